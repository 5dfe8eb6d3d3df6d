package com.syrerio.netview.broadcast.client;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * Resource bundle for messages associated with the broadcast display
 *
 */
public class BroadcastResourceBundle_ko extends ListResourceBundle {
  /**
   * Keys used to look up resources in this resource bundle.
   */
  public interface Keys {
    final String NAMESPACE = "com.syrerio.netview.broadcast.client";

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
    // The lookup uses the base bundle name from CLASS_NAME rather than this locale class's name.
    return ResourceBundleHelper.getString(CLASS_NAME, key);
  }

  /**
   * The contents of the resource bundle.
   */
  static final Object[][] contents = {
    {
      Keys.OUT_OF_MEMORY_MSG,
      "\uc6f9 \uc11c\ubc84\uac00 \ubd88\uc548\uc815\ud569\ub2c8\ub2e4.\n\uacb0\uacfc\ub97c \uc608\uc0c1\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.\n\nNetView \uad00\ub9ac\uc790\uc5d0\uac8c \ubb38\uc758\ud558\uc2ed\uc2dc\uc624."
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
        // The call runs from a static field initializer, so a missing base bundle surfaces as
        // NoClassDefFoundError while this class initializes.
        throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
