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
public class MapConnectorResourceBundle_ko extends ListResourceBundle {
  /**
   * Keys used to look up resources in this resource bundle.
   */
  public interface Keys {
    /**
     * This is the parent package rather than this class's package. PORT_KEY, for example, is
     * "com.syrerio.netview.port".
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
     * These two keys have no namespace prefix, so callers must look them up by the bare strings.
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
    // ListResourceBundle reads this shared array on first lookup, and every key and value must be
    // non-null.
    return contents; 
  }

  /**
   * Set the mnemonic for the given key on the button.
   */
  public static void setMnemonicFor(AbstractButton button, String key) { 
    // hint stays null unless the key has an entry in mnemonics, which only CANCEL_KEY does.
    Character hint = (Character)mnemonics.get(key);
    MnemonicHelper.setMnemonicFor(button, CLASS_NAME, key, hint);
  }

  /**
   * Return the mnemonic char associated with a given key.
   * 
   * @param key the message key.
   */
  public static char getMnemonicFor(String key) {
    // The key must be present in mnemonics. Any other key yields null, and unboxing it throws
    // NullPointerException.
    return ((Character)mnemonics.get(key)).charValue();
  }

  /**
   * Return the localized string associated with a given key.
   * 
   * @param key the message key.
   */
  public static String getLocalizedString(String key) {
    // Resolves through the base bundle name in CLASS_NAME rather than this class's name.
    return ResourceBundleHelper.getString(CLASS_NAME, key);
  }

  /**
   * The contents of the resource bundle.
   */
  static final Object[][] contents = {
    {
      Keys.DISPLAY_NAME_KEY,
      "\uc5f4\ub9b0 \ub9f5"
    },
    {
      Keys.SHORT_DESCRIPTION_KEY,
      "\uc5f4\ub9b0 \ub9f5"
    },
    {
      Keys.MAP_NAME_KEY,
      "\ub9f5 \uc774\ub984"
    },
    {
      Keys.USER_KEY,
      "\uc0ac\uc6a9\uc790"
    },
    {
      Keys.PERMISSIONS_KEY,
      "\uad8c\ud55c"
    },
    {
      Keys.PORT_KEY,
      "\ud3ec\ud2b8"
    },
    {
      Keys.OPEN_A_MAP_KEY,
      "\ub9f5 \uc5f4\uae30"
    },
    {
      Keys.ERROR_KEY,
      "\uc624\ub958"
    },
    {
      Keys.NO_OPEN_MAPS_KEY,
      "\uc5f4\ub9b0 \ub9f5\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.\n\n\ub9f5\uc744 \uc5f4\ub824\uba74, NetView \uc11c\ubc84\uc5d0\uc11c NetView \ucf58\uc194\uc774\ub098\n\ucf58\uc194 \ub370\ubaac\uc744 \uc2dc\uc791\ud558\uc2ed\uc2dc\uc624."
    },
    {
      Keys.OK_KEY,
      "\ud655\uc778"
    },
    {
      Keys.CANCEL_KEY,
      "\ucde8\uc18c"
    },
    {
      Keys.READ_ONLY_KEY,
      "\uc77d\uae30 \uc804\uc6a9"
    },
    {
      Keys.READ_WRITE_KEY,
      "\uc77d\uae30 \uc4f0\uae30"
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
    // By the time the CLASS_NAME initializer calls this, bundleClass is always null, so the base
    // class is always loaded and initialized here.
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException cnfe) {
        // Turning the checked exception into an Error makes a missing base bundle fail loading of
        // this class.
        throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
