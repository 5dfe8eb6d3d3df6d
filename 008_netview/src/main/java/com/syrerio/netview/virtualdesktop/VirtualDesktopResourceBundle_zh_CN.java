/*
 * Provides the Simplified Chinese strings for the virtual desktop package. Entries pair namespaced
 * keys from Keys with their text, and ListResourceBundle reads them through getContents.
 * getLocalizedString routes each lookup through ResourceBundleHelper under the base bundle's class
 * name, which CLASS_NAME loads and stores once during static initialization.
 */
package com.syrerio.netview.virtualdesktop;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class VirtualDesktopResourceBundle_zh_CN extends ListResourceBundle {

  /**
   * These key strings are repeated in each locale bundle, and lookups match them exactly, so a key
   * changed here but not in the other bundles no longer finds this entry.
   */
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
    { Keys.LAUNCHING, "\u6b63\u5728\u542f\u52a8 {0}" },
    { Keys.MIBBROWSER, "MIB \u6d4f\u89c8\u5668" },
    { Keys.WEBCONSOLE, "Web \u63a7\u5236\u53f0" },
    { Keys.MIBLOADER, "MIB \u88c5\u5165\u5668" },
    { Keys.WEBCONSOLESECURITY, "Web Console Security" },
    { Keys.SEEDEDITOR, "\u79cd\u5b50\u6587\u4ef6\u7f16\u8f91\u5668" },
  };

  /**
   * Returns the shared static array itself, not a copy.
   */
  public Object[][] getContents() {
    return contents;
  }

  // Lookups go through the base bundle's class name
  static final String CLASS_NAME = (VirtualDesktopResourceBundle_zh_CN.baseBundleClass != null ? VirtualDesktopResourceBundle_zh_CN.baseBundleClass : (baseBundleClass = loadClass("com.syrerio.netview.virtualdesktop.VirtualDesktopResourceBundle"))).getName();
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
