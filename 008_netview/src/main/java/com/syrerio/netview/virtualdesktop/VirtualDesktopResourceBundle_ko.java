/*
 * Holds the Korean strings for the virtual desktop package, keyed by namespaced constants from
 * Keys and exposed to ListResourceBundle through getContents. getLocalizedString does not read
 * this table directly. It passes the key with the base bundle's class name, computed once into
 * CLASS_NAME, to ResourceBundleHelper.
 */
package com.syrerio.netview.virtualdesktop;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class VirtualDesktopResourceBundle_ko extends ListResourceBundle {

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
    { Keys.LAUNCHING, "{0} \uc2dc\uc791 \uc911" },
    { Keys.MIBBROWSER, "MIB \ube0c\ub77c\uc6b0\uc800" },
    { Keys.WEBCONSOLE, "\uc6f9 \ucf58\uc194" },
    { Keys.MIBLOADER, "MIB \ub85c\ub354" },
    { Keys.WEBCONSOLESECURITY, "\uc6f9 \ucf58\uc194 \ubcf4\uc548" },
    { Keys.SEEDEDITOR, "Seed \ud3b8\uc9d1\uae30" },
  };

  public Object[][] getContents() {
    return contents;
  }

  // Lookups go through the base bundle's class name
  static final String CLASS_NAME = (VirtualDesktopResourceBundle_ko.baseBundleClass != null ? VirtualDesktopResourceBundle_ko.baseBundleClass : (baseBundleClass = loadClass("com.syrerio.netview.virtualdesktop.VirtualDesktopResourceBundle"))).getName();
  /**
   * Declared after CLASS_NAME with no initializer, so the class assigned inside CLASS_NAME's
   * expression is not overwritten afterwards; adding an explicit null initializer here would clear
   * it.
   */
  static Class baseBundleClass;

  public static String getLocalizedString(String key) {
    return ResourceBundleHelper.getString(CLASS_NAME, key);
  }

  /**
   * Turns the checked ClassNotFoundException into an Error because a static field initializer
   * cannot throw a checked exception; as an Error it leaves the failed class initialization
   * without being wrapped.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
