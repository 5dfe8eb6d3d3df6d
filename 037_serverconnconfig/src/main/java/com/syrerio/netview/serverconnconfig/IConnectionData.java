package com.syrerio.netview.serverconnconfig;

import java.util.Collection;

/**
 * Blueprint for files which manipulate connection data.
 */
public interface IConnectionData {

  // Verifies the given entry; errors are appended to the buffer.
  boolean verify(Entry entry, StringBuffer errMsgBuf);

  // Saves the configuration; errors are appended to the buffer.
  boolean save(StringBuffer errMsgBuf);

  // Set properties directory.
  public void setPropertiesDir(String dir);

  // Set the script directory.
  public void setScriptDir(String dir);

  // Gets the entries.
  public Collection getEntries();

  // Gets the default configuration.
  public Entry getDefaultEntry();

  // Sets the collection of new entries.
  public void setEntries(Collection entries);

}
