package com.syrerio.netview.mapconnector.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;

/**
 * The resource bundle for the map connector client.
 *
 */
public class MapConnectorResourceBundle_zh_CN extends ListResourceBundle {
  /**
   * Keys used to look up resources in this resource bundle.
   */
  public interface Keys {
    /**
     * Keys use the parent package as prefix, so ERROR_KEY is "com.syrerio.netview.error", not
     * something under the mapconnector package.
     */
    final String NAMESPACE = "com.syrerio.netview";

    final String DISPLAY_NAME_KEY = NAMESPACE + "." + "displayName";
    final String SHORT_DESCRIPTION_KEY = NAMESPACE + "." + "shortDescription";
    final String MAP_NAME_KEY = NAMESPACE + "." + "mapname";
    final String USER_KEY = NAMESPACE + "." + "user";
    final String PERMISSIONS_KEY = NAMESPACE + "." + "permissions";
    final String PORT_KEY = NAMESPACE + "." + "port";
    final String OPEN_A_MAP_KEY = NAMESPACE + "." + "openamap";
    final String ERROR_KEY = NAMESPACE + "." + "error";
    final String NO_OPEN_MAPS_KEY = NAMESPACE + "." + "noopenmaps";
    final String OK_KEY = NAMESPACE + "." + "ok";
    final String CANCEL_KEY = NAMESPACE + "." + "cancel";
    /**
     * No namespace prefix here, unlike the other keys. These must match the base bundle's
     * "readonly" and "readwrite" exactly.
     */
    final String READ_ONLY_KEY = "readonly";
    final String READ_WRITE_KEY = "readwrite";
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
   * Set the mnemonic for the given key on the button.
   */
  public static void setMnemonicFor(AbstractButton button, String key) { 
    // Null for every key except CANCEL_KEY, the only entry in mnemonics. Null is handed on
    // unchanged.
    Character hint = (Character)mnemonics.get(key);
    MnemonicHelper.setMnemonicFor(button, CLASS_NAME, key, hint);
  }

  /**
   * Return the mnemonic char associated with a given key.
   * 
   * @param key the message key.
   */
  public static char getMnemonicFor(String key) {
    // Callers may pass only keys present in mnemonics. Others give null, and unboxing it throws
    // NullPointerException.
    return ((Character)mnemonics.get(key)).charValue();
  }

  /**
   * Return the localized string associated with a given key.
   * 
   * @param key the message key.
   */
  public static String getLocalizedString(String key) {
    // The lookup uses the base bundle name from CLASS_NAME, not this locale class's own name.
    return ResourceBundleHelper.getString(CLASS_NAME, key);
  }

  /**
   * The contents of the resource bundle.
   */
  static final Object[][] contents = {
    {
      Keys.DISPLAY_NAME_KEY,
      "\u6253\u5f00\u56fe"
    },
    {
      Keys.SHORT_DESCRIPTION_KEY,
      "\u6253\u5f00\u56fe"
    },
    {
      Keys.MAP_NAME_KEY,
      "\u56fe\u540d\u79f0"
    },
    {
      Keys.USER_KEY,
      "\u7528\u6237"
    },
    {
      Keys.PERMISSIONS_KEY,
      "\u8bb8\u53ef\u6743"
    },
    {
      Keys.PORT_KEY,
      "\u7aef\u53e3"
    },
    {
      Keys.OPEN_A_MAP_KEY,
      "\u6253\u5f00\u56fe"
    },
    {
      Keys.ERROR_KEY,
      "\u9519\u8bef"
    },
    {
      Keys.NO_OPEN_MAPS_KEY,
      "\u6ca1\u6709\u6253\u5f00\u7684\u56fe\u3002\n\n\u8981\u6253\u5f00\u56fe\uff0c\u8bf7\u542f\u52a8 NetView \u670d\u52a1\u5668\u4e0a\u7684\nNetView \u63a7\u5236\u53f0\u6216\u63a7\u5236\u53f0\u5b88\u62a4\u7a0b\u5e8f\u3002"
    },
    {
      Keys.OK_KEY,
      "\u786e\u5b9a"
    },
    {
      Keys.CANCEL_KEY,
      "\u53d6\u6d88"
    },
    {
      Keys.READ_ONLY_KEY,
      "\u53ea\u8bfb"
    },
    {
      Keys.READ_WRITE_KEY,
      "\u8bfb\u5199"
    },
  };

  /**
   *  The table of mnemonic hints
   */
  static final Hashtable mnemonics = new Hashtable();
  static {
    // these are key/value pairs
    mnemonics.put(Keys.CANCEL_KEY, new Character('C'));
  }

  /**
   * Cached Class object of the base bundle, resolved in the static initializer.
   */
  static Class bundleClass = null;
  // name of the base bundle the localized strings are looked up under
  static final String CLASS_NAME =
     (bundleClass == null
       ? (bundleClass = classForName("com.syrerio.netview.mapconnector.client.MapConnectorResourceBundle"))
       : bundleClass).getName();

  /**
   * get the Class object associated with the given class name
   */
  static Class classForName(String className) {
    try {
      // Class.forName also runs the base bundle's static initializers before CLASS_NAME is set.
      return Class.forName(className);
    }
    catch (ClassNotFoundException cnfe) {
        // Rethrown as an Error so the static CLASS_NAME initializer needs no throws clause. A
        // missing base class then fails this class's initialization.
        throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
