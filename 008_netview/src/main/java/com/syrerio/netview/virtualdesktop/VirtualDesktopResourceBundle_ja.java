/*
 * Supplies the Japanese strings for the virtual desktop package as key/text pairs that
 * ListResourceBundle reads through getContents. Keys builds every key by adding a short suffix to
 * the package namespace, and contents pairs each key with its text. The static getLocalizedString
 * passes a key to ResourceBundleHelper together with CLASS_NAME, which is resolved once during
 * class initialization to the base bundle's name rather than this class's name.
 */
package com.syrerio.netview.virtualdesktop;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class VirtualDesktopResourceBundle_ja extends ListResourceBundle {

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
    { Keys.LAUNCHING, "{0} \u306e\u7acb\u3061\u4e0a\u3052" },
    { Keys.MIBBROWSER, "MIB \u30d6\u30e9\u30a6\u30b6\u30fc" },
    { Keys.WEBCONSOLE, "Web \u30b3\u30f3\u30bd\u30fc\u30eb" },
    { Keys.MIBLOADER, "MIB \u30ed\u30fc\u30c0\u30fc" },
    { Keys.WEBCONSOLESECURITY, "Web \u30b3\u30f3\u30bd\u30fc\u30eb\u30fb\u30bb\u30ad\u30e5\u30ea\u30c6\u30a3\u30fc" },
    { Keys.SEEDEDITOR, "\u30b7\u30fc\u30c9\u30fb\u30a8\u30c7\u30a3\u30bf\u30fc" },
  };

  public Object[][] getContents() {
    return contents;
  }

  // Lookups go through the base bundle's class name
  static final String CLASS_NAME = (VirtualDesktopResourceBundle_ja.baseBundleClass != null ? VirtualDesktopResourceBundle_ja.baseBundleClass : (baseBundleClass = loadClass("com.syrerio.netview.virtualdesktop.VirtualDesktopResourceBundle"))).getName();
  static Class baseBundleClass;

  public static String getLocalizedString(String key) {
    return ResourceBundleHelper.getString(CLASS_NAME, key);
  }

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
