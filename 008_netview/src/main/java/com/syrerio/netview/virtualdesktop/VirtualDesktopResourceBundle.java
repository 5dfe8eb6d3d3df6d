package com.syrerio.netview.virtualdesktop;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * English (base) texts of the virtual desktop; the _ja, _ko and _zh_CN bundles hold the same keys.
 */
public class VirtualDesktopResourceBundle extends ListResourceBundle {

  public interface Keys {
    public static final String NAMESPACE = "com.syrerio.netview.virtualdesktop";
    public static final String LAUNCHING = NAMESPACE + ".launching";
    public static final String NETVIEW = NAMESPACE + ".netview";
    public static final String MIBBROWSER = NAMESPACE + ".mibbrowser";
    public static final String WEBCONSOLE = NAMESPACE + ".webconsole";
    public static final String MIBLOADER = NAMESPACE + ".mibloader";
    public static final String WEBCONSOLESECURITY = NAMESPACE + ".webconsolesecurity";
    public static final String SEEDEDITOR = NAMESPACE + ".seededitor";
  }

  final static Object[][] contents = {
    { Keys.NETVIEW, "Tivoli NetView" },
    { Keys.LAUNCHING, "Launching {0}" },
    { Keys.MIBBROWSER, "MIB Browser" },
    { Keys.WEBCONSOLE, "Web Console" },
    { Keys.MIBLOADER, "MIB Loader" },
    { Keys.WEBCONSOLESECURITY, "Web Console Security" },
    { Keys.SEEDEDITOR, "Seed Editor" },
  };

  public Object[][] getContents() {
    return contents;
  }

  static final String CLASS_NAME = VirtualDesktopResourceBundle.class.getName();

  public static String getLocalizedString(String key) {
    return ResourceBundleHelper.getString(CLASS_NAME, key);
  }
}
