package com.syrerio.netview.broadcast.client;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * English (base) messages of the broadcast display; the _ja, _ko and _zh_CN bundles hold the
 * same keys.
 */
public class BroadcastResourceBundle extends ListResourceBundle {
  public interface Keys {
    final String NAMESPACE = "com.syrerio.netview.broadcast.client";
    final String OUT_OF_MEMORY_MSG = NAMESPACE + "." + "outofmemorymsg";
  }

  public Object[][] getContents() {
    return contents;
  }

  public static String getLocalizedString(String key) {
    return ResourceBundleHelper.getString(CLASS_NAME, key);
  }

  static final Object[][] contents = {
    { Keys.OUT_OF_MEMORY_MSG, "The Web Server is unstable.\nThe results are unpredictable.\n\nContact your NetView administrator." },
  };

  public static final String CLASS_NAME = BroadcastResourceBundle.class.getName();
}
