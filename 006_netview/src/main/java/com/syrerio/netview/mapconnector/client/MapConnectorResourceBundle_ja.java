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
public class MapConnectorResourceBundle_ja extends ListResourceBundle {
  /**
   * Keys used to look up resources in this resource bundle.
   */
  public interface Keys {
    /**
     * This is the parent package, not this class's package, so keys read like
     * "com.syrerio.netview.cancel".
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
     * Unlike the other keys, these two carry no namespace prefix. Lookups must use the bare
     * "readonly" and "readwrite".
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
    // Null for any key without an entry in mnemonics, and only CANCEL_KEY has one. The null is
    // passed on as is.
    Character hint = (Character)mnemonics.get(key);
    MnemonicHelper.setMnemonicFor(button, CLASS_NAME, key, hint);
  }

  /**
   * Return the mnemonic char associated with a given key.
   * 
   * @param key the message key.
   */
  public static char getMnemonicFor(String key) {
    // Only keys present in mnemonics may be passed. Any key but CANCEL_KEY makes the unboxing
    // throw NullPointerException.
    return ((Character)mnemonics.get(key)).charValue();
  }

  /**
   * Return the localized string associated with a given key.
   * 
   * @param key the message key.
   */
  public static String getLocalizedString(String key) {
    // Looks up under the base bundle name in CLASS_NAME, not this locale class's name.
    return ResourceBundleHelper.getString(CLASS_NAME, key);
  }

  /**
   * The contents of the resource bundle.
   */
  static final Object[][] contents = {
    {
      Keys.DISPLAY_NAME_KEY,
      "\u30de\u30c3\u30d7\u3092\u30aa\u30fc\u30d7\u30f3"
    },
    {
      Keys.SHORT_DESCRIPTION_KEY,
      "\u30de\u30c3\u30d7\u3092\u30aa\u30fc\u30d7\u30f3"
    },
    {
      Keys.MAP_NAME_KEY,
      "\u30de\u30c3\u30d7\u540d"
    },
    {
      Keys.USER_KEY,
      "\u30e6\u30fc\u30b6\u30fc"
    },
    {
      Keys.PERMISSIONS_KEY,
      "\u8a31\u53ef"
    },
    {
      Keys.PORT_KEY,
      "\u30dd\u30fc\u30c8"
    },
    {
      Keys.OPEN_A_MAP_KEY,
      "\u30de\u30c3\u30d7\u3092\u30aa\u30fc\u30d7\u30f3"
    },
    {
      Keys.ERROR_KEY,
      "\u30a8\u30e9\u30fc"
    },
    {
      Keys.NO_OPEN_MAPS_KEY,
      "\u30aa\u30fc\u30d7\u30f3\u3057\u305f\u30de\u30c3\u30d7\u304c\u3042\u308a\u307e\u305b\u3093\u3002\n\n\u30de\u30c3\u30d7\u3092\u30aa\u30fc\u30d7\u30f3\u3059\u308b\u306b\u306f\u3001NetView \u30b5\u30fc\u30d0\u30fc\u3067 NetView \u30b3\u30f3\u30bd\u30fc\u30eb\n\u307e\u305f\u306f\u30b3\u30f3\u30bd\u30fc\u30eb\u30fb\u30c7\u30fc\u30e2\u30f3\u3092\u958b\u59cb\u3057\u307e\u3059\u3002"
    },
    {
      Keys.OK_KEY,
      "OK"
    },
    {
      Keys.CANCEL_KEY,
      "\u53d6\u6d88"
    },
    {
      Keys.READ_ONLY_KEY,
      "\u8aad\u307f\u53d6\u308a\u5c02\u7528"
    },
    {
      Keys.READ_WRITE_KEY,
      "\u8aad\u307f\u53d6\u308a/\u66f8\u304d\u8fbc\u307f"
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
    // Called from the CLASS_NAME initializer, which runs right after bundleClass is set to null,
    // so this load always happens once.
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException cnfe) {
        // A missing base class becomes an Error, which fails initialization of this class.
        throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
