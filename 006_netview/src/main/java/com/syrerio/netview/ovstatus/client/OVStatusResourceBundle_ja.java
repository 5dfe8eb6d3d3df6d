package com.syrerio.netview.ovstatus.client;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * ResourceBundle for the server status client in Japanese.
 */
public class OVStatusResourceBundle_ja extends ListResourceBundle {
    /****************************************************
      * Nested interface that defines the keys for this bundle.
      * It also provides static final fields for the keys.
      ****************************************************/
    public interface Keys {
        /**
         * Must equal the base bundle's prefix, so DISPLAY_NAME_KEY here is
         * "com.syrerio.netview.displayName" as it is there.
         */
        public static final String NAMESPACE = "com.syrerio.netview";

        public static final String DISPLAY_NAME_KEY = NAMESPACE + ".displayName";
        public static final String SHORT_DESCRIPTION_KEY = NAMESPACE + ".shortDescription";
        public static final String LONG_DESCRIPTION_KEY = NAMESPACE + ".longDescription";

        /**
         * Each key string must equal the base bundle's, or that entry would not be found and the
         * value would come from elsewhere.
         */
        public static final String FETCHING_DATA_KEY = NAMESPACE + ".fetching";
        public static final String REFRESH_BUTTON_KEY = NAMESPACE + ".refresh";
        public static final String NAME_KEY = NAMESPACE + ".name";
        public static final String BEHAVIOR_KEY = NAMESPACE + ".behavior";
        public static final String STATE_KEY = NAMESPACE + ".state";
        public static final String PROCESS_ID_KEY = NAMESPACE + ".processid";
        public static final String LAST_MESSAGE_KEY = NAMESPACE + ".lastmessage";
        public static final String EXIT_STATUS_KEY = NAMESPACE + ".exitstatus";
    }

    /****************************************************
     * Lookup table to map keys to values.
     ****************************************************/
    static final Object contents[][] =
    {
      {Keys.DISPLAY_NAME_KEY, "\u30b5\u30fc\u30d0\u30fc\u72b6\u6cc1"},
      {Keys.SHORT_DESCRIPTION_KEY, "\u30b5\u30fc\u30d0\u30fc\u72b6\u6cc1"},
      {Keys.LONG_DESCRIPTION_KEY, "\u30b5\u30fc\u30d0\u30fc\u30fb\u30c7\u30fc\u30e2\u30f3\u306e\u72b6\u6cc1\u3092\u53d6\u5f97\u3057\u307e\u3059\u3002"},
      {Keys.FETCHING_DATA_KEY, "\u30c7\u30fc\u30bf\u306e\u53d6\u308a\u51fa\u3057..."},
      {Keys.REFRESH_BUTTON_KEY, "\u6700\u65b0\u8868\u793a"},
      {Keys.NAME_KEY, "\u540d\u524d"},
      {Keys.BEHAVIOR_KEY, "\u52d5\u4f5c"},
      {Keys.STATE_KEY, "\u72b6\u614b"},
      {Keys.PROCESS_ID_KEY, "\u30d7\u30ed\u30bb\u30b9 ID"},
      {Keys.LAST_MESSAGE_KEY, "\u6700\u7d42\u30e1\u30c3\u30bb\u30fc\u30b8"},
      {Keys.EXIT_STATUS_KEY, "\u7d42\u4e86\u72b6\u6cc1"}
    };

    // Name of the base bundle used to look up localized strings
    final static String CLASS_NAME = 
        (OVStatusResourceBundle_ja.bundleClass == null ? 
            bundleClass = classForName(
                "com.syrerio.netview.ovstatus.client.OVStatusResourceBundle")
        : OVStatusResourceBundle_ja.bundleClass).getName();
    
    /**
     * Must stay without an initializer: CLASS_NAME assigns it while it is still null, and "= null"
     * here would clear it again.
     */
    static Class bundleClass;
          
    /****************************************************
     * Returns the contents. This is here to implement
     * ListResourceBundle.
     * 
     * @return Object[][] - The contents.
     ****************************************************/
    public Object[][] getContents() {
        // Shared static array; a null key or value makes ListResourceBundle throw
        // NullPointerException.
        return contents;
    }
    
    public static String getLocalizedString(String key) {
    	// CLASS_NAME names the base bundle class, not this one, so this call passes the same name
    	// as the base bundle does.
    	return ResourceBundleHelper.getString(CLASS_NAME, key);
    }
    
    static Class classForName(String classname) {
    	 try {
        	return Class.forName(classname);
    	 } catch (ClassNotFoundException cnfe) {
			 // Checked exceptions cannot leave a static initializer, hence the Error.
			 throw new NoClassDefFoundError(cnfe.getMessage()); 
    	 }
    }
}
