package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * Simplified Chinese resources for the topology classes
 */
public class TopologyResourceBundle_zh_CN extends ListResourceBundle {

  /**
   * Returns the localized contents of this bundle
   * 
   * @return Object[][]
   */
  public Object[][] getContents() {
    // ListResourceBundle reads this to build its lookup table. The shared static array is returned
    // as is, not copied.
    return contents;
  }

  /**
   * Contains the translated bundle keys
   */
  static final Object[][] contents = {

      // Keys
      {Keys.NO_VALUE_KEY, "\u65e0\u503c"},
      {Keys.TRUE, "\u771f"},
      {Keys.FALSE, "\u5047"},};

  /**
   * Interface for the keys in this bundle
   */
  public interface Keys {
    /**
     * All key values are compile-time constants, so they are inlined into the code that uses them.
     */
    static final String NAMESPACE = "com.syrerio.netview";
    static final String NO_VALUE_KEY = NAMESPACE + ".novalue";
    static final String TRUE = NAMESPACE + ".true";
    static final String FALSE = NAMESPACE + ".false";
  }

  // CLASS_NAME names the base bundle used by the localized text lookup code.
  static final String CLASS_NAME;
  static {
    // NOTE: PUT THE ACTUAL CLASS NAME WITHIN loadClass()
    CLASS_NAME = loadClass(
        "com.syrerio.netview.maptree.client.topology.TopologyResourceBundle")
        .getName();
  }

  /**
   * Get a localized string given the key
   * 
   * @param key
   *          The bundle key to look up
   * @return The localized string representing the key
   */
  public static String getLocalizedString(String key) {
    // Call a common method to find the class/key pair.
    return ResourceBundleHelper.getString(CLASS_NAME, key);
  }

  /**
   * Loads the class with the given name.
   * 
   * @param className
   *          The name of the class
   * @return The loaded class
   */
  static Class loadClass(String className) {
    Class retClass;
    try {
      retClass = Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Rethrown as an Error so the failure can leave the static initializer that calls this. Only
      // the message is carried over.
      throw (NoClassDefFoundError) new NoClassDefFoundError(e.getMessage());
    }
    return retClass;
  }
}
