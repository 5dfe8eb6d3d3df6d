/*
 * Reads a Base64-encoded user name and password from a properties file and hands them to Java's
 * Authenticator mechanism when a matching server asks for credentials. The file is opened anew on
 * every request, so edits take effect without a restart. Any failure to find or read the file is
 * logged and yields no credentials. The main method installs an instance as the default
 * authenticator for one URL and prints that URL's body line by line.
 */
package com.syrerio.zce.actions.util;

import com.syrerio.netview.util.Base64Codec;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Authenticator;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * <code>MyAuthenticator</code> should be set as the default authenticator
 * using the static setDefault() method in Authenticator class. It gives the
 * stored credentials only to the server it is built for (same protocol, host
 * and port), never to another host or to a proxy; built without a server,
 * it gives them to none.
 */
public class MyAuthenticator extends Authenticator {

    static final Logger LOG = Logger.getLogger(MyAuthenticator.class);

    public static final String FS = File.separator;
    /**
     * Built with the platform separator, so it is an absolute path under the file-system root.
     */
    public static final String DEFAULT_WAS_CONFIG_FILE =
        FS + "usr" + FS + "OV" + FS + "conf" + FS + "nvexportd.properties";
    
    /**
     * Kept by the no-argument constructor; the other constructors replace it.
     */
    private String configFileName = DEFAULT_WAS_CONFIG_FILE;
    private URL server = null;

    public MyAuthenticator() {
    }

    public MyAuthenticator(final String confFile) {
        setConfigFile(confFile);
    }

    public MyAuthenticator(final String confFile, final URL server) {
        setConfigFile(confFile);
        this.server = server;
    }
    protected PasswordAuthentication getPasswordAuthentication() {
        PasswordAuthentication ret = null;
        FileInputStream is = null;
        if (null == server || getRequestorType() != RequestorType.SERVER
            || !server.getProtocol().equalsIgnoreCase(getRequestingProtocol())
            || !server.getHost().equalsIgnoreCase(getRequestingHost())
            || (-1 == server.getPort() ? server.getDefaultPort() : server.getPort()) != getRequestingPort()) {
            return ret;
        }
        try {
            is = new FileInputStream(configFileName);
            Properties prop = new Properties();
            prop.load(is);
            // Both values are Base64-decoded and turned into text with the platform default
            // charset.
            byte[] pBytes = Base64Codec.decode(prop.getProperty("WebsphereUser"));
            String uname = new String(pBytes);
            pBytes = Base64Codec.decode(prop.getProperty("WebspherePassword"));
            String pwd = new String(pBytes);
            LOG.debug("WebsphereUser="+uname);
            ret = new PasswordAuthentication(uname, pwd.toCharArray());
        } catch (FileNotFoundException e) {
            LOG.error("Error finding file: " + configFileName);
        } catch (IOException e) {
            LOG.error(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LOG.error(e);
                }
            }
        }
        return ret;
    }

    final String getConfigFile() {
        return configFileName;
    }
    final void setConfigFile(final String confFile) {
        configFileName = confFile;
    }

    public static void main(String[] args) {
        // Exactly one argument, the URL, is required; anything else prints usage and exits with
        // status 1.
        if (1 != args.length) {
            System.err.println("Usage: java MyAuthenticator url");
            System.exit(1);
        }

        try {
            URL url = new URL(args[0]);

            // need to authenticate against the WAS server
            //  for URLs of necessary form
            Authenticator.setDefault(new MyAuthenticator(DEFAULT_WAS_CONFIG_FILE, url));

            // Reading the stream sends the request; if the server demands authentication, the JDK
            // asks the default authenticator installed above.
            InputStream is = url.openConnection().getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(is));
            String line = null;
            while (null != (line = in.readLine())) {
                System.out.println(line);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
