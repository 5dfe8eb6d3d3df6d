package com.syrerio.netview.broadcast.client;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * Resource bundle for messages associated with the broadcast display
 *
 */
public class BroadcastResourceBundle_zh_CN extends ListResourceBundle {
  /**
   * Keys used to look up resources in this resource bundle.
   */
  public interface Keys {
    final String NAMESPACE = "com.syrerio.netview.broadcast.client";

    /**
     * Full key is "com.syrerio.netview.broadcast.client.outofmemorymsg". It has to equal the base
     * bundle's key for this text to override it.
     */
    final String OUT_OF_MEMORY_MSG = NAMESPACE + "." + "outofmemorymsg";
  }

  /**
   * Get the contents of the locale specific <code>ResourceBundle</code> subclasses.
   *
   * @return the array containing the contents as name value pairs
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Return the localized string associated with a given key.
   *
   * @param key the message key.
   */
  public static String getLocalizedString(String key) {
    return ResourceBundleHelper.getString(CLASS_NAME, key);
  }

  /**
   * The contents of the resource bundle.
   */
  static final Object[][] contents = {
    {
      Keys.OUT_OF_MEMORY_MSG,
      "Web \u670d\u52a1\u5668\u4e0d\u7a33\u5b9a\u3002\n\u7ed3\u679c\u4e0d\u53ef\u9884\u6d4b\u3002\n\n\u8bf7\u8054\u7cfb NetView \u7ba1\u7406\u5458\u3002"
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
      // Class.forName also initializes the base bundle class, running its static initializers
      // before CLASS_NAME gets its value.
      return Class.forName(className);
    }
    catch (ClassNotFoundException cnfe) {
        // Wrapping the checked exception in an Error lets the static field initializer call this
        // without a throws clause.
        throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
