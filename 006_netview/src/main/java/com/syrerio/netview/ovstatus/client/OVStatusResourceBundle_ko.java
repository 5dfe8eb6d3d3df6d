package com.syrerio.netview.ovstatus.client;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * ResourceBundle for the server status client in Korean.
 */
public class OVStatusResourceBundle_ko extends ListResourceBundle {
    /****************************************************
      * Nested interface that defines the keys for this bundle.
      * It also provides static final fields for the keys.
      ****************************************************/
    public interface Keys {
        /**
         * Must equal the base bundle's prefix, so every key here matches one there, e.g.
         * "com.syrerio.netview.state".
         */
        public static final String NAMESPACE = "com.syrerio.netview";

        public static final String DISPLAY_NAME_KEY = NAMESPACE + ".displayName";
        public static final String SHORT_DESCRIPTION_KEY = NAMESPACE + ".shortDescription";
        public static final String LONG_DESCRIPTION_KEY = NAMESPACE + ".longDescription";

        /**
         * A key missing or misspelled in this table is not found here for that lookup.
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
      {Keys.DISPLAY_NAME_KEY, "\uc11c\ubc84 \uc0c1\ud0dc"},
      {Keys.SHORT_DESCRIPTION_KEY, "\uc11c\ubc84 \uc0c1\ud0dc"},
      {Keys.LONG_DESCRIPTION_KEY, "\uc11c\ubc84 \ub370\ubaac\uc758 \uc0c1\ud0dc \ubc1b\uae30"},
      {Keys.FETCHING_DATA_KEY, "\ub370\uc774\ud130 \uac00\uc838\uc624\ub294 \uc911..."},
      {Keys.REFRESH_BUTTON_KEY, "\uc0c8\ub85c \uace0\uce68"},
      {Keys.NAME_KEY, "\uc774\ub984"},
      {Keys.BEHAVIOR_KEY, "\uc791\ub3d9"},
      {Keys.STATE_KEY, "\uc0c1\ud0dc"},
      {Keys.PROCESS_ID_KEY, "\ud504\ub85c\uc138\uc2a4 ID"},
      {Keys.LAST_MESSAGE_KEY, "\ucd5c\uc885 \uba54\uc2dc\uc9c0"},
      {Keys.EXIT_STATUS_KEY, "\uc885\ub8cc \uc0c1\ud0dc"}
    };

    // Name of the base bundle used to look up localized strings
    final static String CLASS_NAME = 
        (OVStatusResourceBundle_ko.bundleClass == null ? 
            bundleClass = classForName(
                "com.syrerio.netview.ovstatus.client.OVStatusResourceBundle")
        : OVStatusResourceBundle_ko.bundleClass).getName();
    
    /**
     * Leave without an initializer: CLASS_NAME sets it first, and an explicit "= null" would run
     * later and reset it.
     */
    static Class bundleClass;
          
    /****************************************************
     * Returns the contents. This is here to implement
     * ListResourceBundle.
     * 
     * @return Object[][] - The contents.
     ****************************************************/
    public Object[][] getContents() {
        // The static array is shared by every instance; a null key or value in it makes
        // ListResourceBundle throw NullPointerException.
        return contents;
    }
    
    public static String getLocalizedString(String key) {
    	// CLASS_NAME holds the base bundle's class name, not this class's.
    	return ResourceBundleHelper.getString(CLASS_NAME, key);
    }
    
    static Class classForName(String classname) {
    	 try {
        	return Class.forName(classname);
    	 } catch (ClassNotFoundException cnfe) {
			 // The checked exception is rethrown as an Error because a static initializer may not
			 // throw one.
			 throw new NoClassDefFoundError(cnfe.getMessage()); 
    	 }
    }
}
