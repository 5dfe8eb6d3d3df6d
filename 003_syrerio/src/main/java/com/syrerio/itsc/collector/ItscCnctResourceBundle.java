package com.syrerio.itsc.collector;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * English (base) texts for the collector's save and WebSphere connection results; the _ja, _ko
 * and _zh_CN bundles hold the same keys.
 */
public class ItscCnctResourceBundle extends ListResourceBundle
{
  static final Object contents[][] = {
    { Keys.SUCCESSFUL_SAVE, "\nThe settings were saved successfully.\n" },
    { Keys.SUCCESSFUL_CONNECT, "\nConnected to WebSphere successfully.\n" },
    { Keys.SAVE_FAILED, "\nAn error occurred while saving the settings.\n" },
    // 0 = WAS.host, 1 = the error
    { Keys.CONNECT_FAILED, "\nCannot connect to the WebSphere Application Server on {0}.\n {1}\n" },
    // 0 = WAS.user, 1 = WAS.host, 2 = the error
    { Keys.USER_FAILED, "\nThe password for WebSphere user ID {0} on {1} is not correct.\n{2}\n"
                        + "\nEnter the user ID or the password again.\n" },
    { Keys.NOT_CONFIGURED, "\nNo WebSphere host is configured. The nvexportd daemon stops.\n" },
    // 0 = localhost
    { Keys.NO_LOCALHOST, "\n{0} is not a valid fully qualified host name.\n\n"
                         + "Enter a fully qualified host name, such as abc.xyz.com." },
    { Keys.MAKE_SURE_WAS_RUNNING, "\nCannot connect to the WebSphere Application Server on {0}.\n"
                                  + " Make sure that the WebSphere Application Server is running, or check the queue name.\n" },
  };

  static final String CLASS_NAME = ItscCnctResourceBundle.class.getName();

  public Object[][] getContents()
  {
    return contents;
  }

  public static String getLocalizedString(String sKey)
  {
    return ResourceBundleHelper.getString(CLASS_NAME, sKey);
  }

  public interface Keys
  {
    public final static String NAMESPACE = "com.syrerio.itsc.collector";
    public final static String SUCCESSFUL_SAVE = NAMESPACE + ".success_save";
    public final static String SUCCESSFUL_CONNECT = NAMESPACE + ".success_connect";
    public final static String SAVE_FAILED = NAMESPACE + ".save_failed";
    public final static String CONNECT_FAILED = NAMESPACE + ".connect_failed";
    public final static String USER_FAILED = NAMESPACE + ".user_failed";
    public final static String NOT_CONFIGURED = NAMESPACE + ".not_configured";
    public final static String NO_LOCALHOST = NAMESPACE + ".no_localhost";
    public final static String MAKE_SURE_WAS_RUNNING = NAMESPACE + ".is_WAS_running";
  }
}
