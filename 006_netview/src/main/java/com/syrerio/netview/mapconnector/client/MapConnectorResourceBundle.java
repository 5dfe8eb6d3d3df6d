package com.syrerio.netview.mapconnector.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;

/**
 * English (base) texts of the Open Map dialog; the _ja, _ko and _zh_CN bundles hold the same keys.
 */
public class MapConnectorResourceBundle extends ListResourceBundle {
  public interface Keys {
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
    final String READ_ONLY_KEY = "readonly";
    final String READ_WRITE_KEY = "readwrite";
  }

  public Object[][] getContents() {
    return contents;
  }

  public static void setMnemonicFor(AbstractButton button, String key) {
    MnemonicHelper.setMnemonicFor(button, CLASS_NAME, key, (Character)mnemonics.get(key));
  }

  public static char getMnemonicFor(String key) {
    return ((Character)mnemonics.get(key)).charValue();
  }

  public static String getLocalizedString(String key) {
    return ResourceBundleHelper.getString(CLASS_NAME, key);
  }

  static final Object[][] contents = {
    { Keys.DISPLAY_NAME_KEY, "Open Map" },
    { Keys.SHORT_DESCRIPTION_KEY, "Open Map" },
    { Keys.MAP_NAME_KEY, "Map Name" },
    { Keys.USER_KEY, "User" },
    { Keys.PERMISSIONS_KEY, "Permissions" },
    { Keys.PORT_KEY, "Port" },
    { Keys.OPEN_A_MAP_KEY, "Open a Map" },
    { Keys.ERROR_KEY, "Error" },
    { Keys.NO_OPEN_MAPS_KEY, "There are no open maps.\n\nTo open a map, start the NetView console\nor the console daemon on the NetView server." },
    { Keys.OK_KEY, "OK" },
    { Keys.CANCEL_KEY, "Cancel" },
    { Keys.READ_ONLY_KEY, "Read-only" },
    { Keys.READ_WRITE_KEY, "Read-write" },
  };

  static final Hashtable mnemonics = new Hashtable();
  static {
    mnemonics.put(Keys.CANCEL_KEY, new Character('C'));
  }

  static final String CLASS_NAME = MapConnectorResourceBundle.class.getName();
}
