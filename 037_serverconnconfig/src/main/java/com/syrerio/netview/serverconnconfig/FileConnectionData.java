package com.syrerio.netview.serverconnconfig;

import com.syrerio.netview.util.Base64Codec;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Collection;
import java.util.Properties;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * Connection data of one server, kept in a properties file of the properties directory; the
 * password is stored base64-encoded, as in itm_servers.conf.
 */
abstract class FileConnectionData implements IConnectionData {

  static final Category LOG = Category.getInstance(FileConnectionData.class.getName());

  private final String fileName;
  private String file;
  private Entry entry = null;

  FileConnectionData(String fileName) {
    this.fileName = fileName;
    file = fileName;
  }

  public void setPropertiesDir(String dir) {
    file = dir + fileName;
    entry = null;
    try {
      Properties props = new Properties();
      FileInputStream in = new FileInputStream(file);
      try {
        props.load(in);
      } finally {
        in.close();
      }
      if (props.getProperty("hostname") != null || props.getProperty("database") != null) {
        entry = new Entry();
        entry.setDBName(props.getProperty("database"));
        entry.setNodeName(props.getProperty("node"));
        entry.setHostname(props.getProperty("hostname"));
        entry.setPort(Integer.parseInt(props.getProperty("port", "0")));
        entry.setUser(props.getProperty("user"));
        entry.setPassword(new String(Base64Codec.decode(props.getProperty("password", ""))));
      }
    } catch (FileNotFoundException e) {
      // not configured yet
    } catch (Exception e) {
      entry = null;
      LOG.error("failed to read " + file, e);
    }
  }

  public void setScriptDir(String dir) {
  }

  public Collection getEntries() {
    Vector entries = new Vector();
    if (entry != null) entries.addElement(entry);
    return entries;
  }

  public Entry getDefaultEntry() {
    return null;
  }

  /** Only the first entry is kept; an empty collection clears the settings. */
  public void setEntries(Collection entries) {
    entry = entries.isEmpty() ? null : (Entry) entries.iterator().next();
  }

  public boolean save(StringBuffer errMsgBuf) {
    Properties props = new Properties();
    try {
      if (entry != null) {
        set(props, "database", entry.getDBName());
        set(props, "node", entry.getNodeName());
        // a local entry (no host) is kept under the local host's name, as InputPane.displayEntry reads it
        set(props, "hostname", entry.getHostname() != null ? entry.getHostname() : InetAddress.getLocalHost().getHostName());
        props.setProperty("port", Integer.toString(entry.getPort()));
        set(props, "user", entry.getUser());
        if (entry.getPassword() != null) props.setProperty("password", new String(Base64Codec.encode(entry.getPassword())));
      }
      FileOutputStream out = new FileOutputStream(file);
      try {
        props.store(out, fileName);
      } finally {
        out.close();
      }
      return true;
    } catch (IOException e) {
      LOG.error("failed to write " + file, e);
      errMsgBuf.append(e.getMessage());
      return false;
    }
  }

  private static void set(Properties props, String key, String value) {
    if (value != null) props.setProperty(key, value);
  }
}
