package com.syrerio.netview.broadcast.client;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * Resource bundle for messages associated with the broadcast display
 *
 */
public class BroadcastResourceBundle_ja extends ListResourceBundle {
  /**
   * Keys used to look up resources in this resource bundle.
   */
  public interface Keys {
    /**
     * Key constants are built from this namespace. For example, OUT_OF_MEMORY_MSG becomes
     * "com.syrerio.netview.broadcast.client.outofmemorymsg".
     */
    final String NAMESPACE = "com.syrerio.netview.broadcast.client";

    /**
     * This key must equal the one in the base bundle and the other locales, or this entry won't
     * replace the base text.
     */
    final String OUT_OF_MEMORY_MSG = NAMESPACE + "." + "outofmemorymsg";
  }

  /**
   * Get the contents of the locale specific <code>ResourceBundle</code> subclasses.
   *
   * @return the array containing the contents as name value pairs
   */
  public Object[][] getContents() {
    // The shared static array is returned as is. ListResourceBundle requires every key and value
    // in it to be non-null.
    return contents;
  }

  /**
   * Return the localized string associated with a given key.
   *
   * @param key the message key.
   */
  public static String getLocalizedString(String key) {
    // Looks up under the base bundle name held in CLASS_NAME, not under this locale class's own
    // name.
    return ResourceBundleHelper.getString(CLASS_NAME, key);
  }

  /**
   * The contents of the resource bundle.
   */
  static final Object[][] contents = {
    {
      Keys.OUT_OF_MEMORY_MSG,
      "Web \u30b5\u30fc\u30d0\u30fc\u304c\u4e0d\u5b89\u5b9a\u3067\u3059\u3002\n\u7d50\u679c\u306f\u4e88\u671f\u3067\u304d\u307e\u305b\u3093\u3002\n\nNetView \u30a2\u30c9\u30df\u30cb\u30b9\u30c8\u30ec\u30fc\u30bf\u30fc\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
    },
  };

  /**
   * Cached Class object of the base bundle, resolved in the static initializer.
   */
  static Class bundleClass = null;
  // name of the base bundle the localized strings are looked up under
  public static final String CLASS_NAME =
     (bundleClass == null
       ? (bundleClass = classForName("com.syrerio.netview.broadcast.client.BroadcastResourceBundle"))
       : bundleClass).getName();

  /**
   * get the Class object associated with the given class name
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException cnfe) {
        // Rethrown as an Error so the static CLASS_NAME initializer can call this. If the base
        // class is missing, loading this class fails.
        throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
