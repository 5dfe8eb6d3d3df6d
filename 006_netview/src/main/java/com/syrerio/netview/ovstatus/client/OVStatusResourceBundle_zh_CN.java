/*
 * Supplies the zh_CN locale variant of the server status strings as a ListResourceBundle.
 * Following the ResourceBundle naming convention, the base name plus "_zh_CN" makes it the
 * candidate for that locale. Its Keys interface repeats the base bundle's key strings so entries
 * line up. Its CLASS_NAME loads and names the base bundle class, not this one. As a result,
 * getLocalizedString here passes the same base name to ResourceBundleHelper as the English bundle
 * does.
 */
package com.syrerio.netview.ovstatus.client;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * The class name must keep the exact "_zh_CN" suffix after the base name, or ResourceBundle will
 * not find this variant for that locale.
 */
public class OVStatusResourceBundle_zh_CN extends ListResourceBundle {
    /****************************************************
      * Nested interface that defines the keys for this bundle.
      * It also provides static final fields for the keys.
      ****************************************************/
    public interface Keys {
        /**
         * Must equal the base bundle's prefix, e.g. NAME_KEY is "com.syrerio.netview.name" in both.
         */
        public static final String NAMESPACE = "com.syrerio.netview";

        /**
         * Each constant here must be identical to the base bundle's. A typo would make this locale
         * fall back to the base text for that key.
         */
        public static final String DISPLAY_NAME_KEY = NAMESPACE + ".displayName";
        public static final String SHORT_DESCRIPTION_KEY = NAMESPACE + ".shortDescription";
        public static final String LONG_DESCRIPTION_KEY = NAMESPACE + ".longDescription";

        public static final String FETCHING_DATA_KEY = NAMESPACE + ".fetching";
        public static final String REFRESH_BUTTON_KEY = NAMESPACE + ".refresh";
        public static final String NAME_KEY = NAMESPACE + ".name";
        public static final String BEHAVIOR_KEY = NAMESPACE + ".behavior";
        public static final String STATE_KEY = NAMESPACE + ".state";
        /**
         * This resolves to "com.syrerio.netview.processid", matching the base bundle's
         * PROCESS_ID_KEY character for character.
         */
        public static final String PROCESS_ID_KEY = NAMESPACE + ".processid";
        public static final String LAST_MESSAGE_KEY = NAMESPACE + ".lastmessage";
        public static final String EXIT_STATUS_KEY = NAMESPACE + ".exitstatus";
    }

    /****************************************************
     * Lookup table to map keys to values.
     ****************************************************/
    static final Object contents[][] =
    {
      {Keys.DISPLAY_NAME_KEY, "\u670d\u52a1\u5668\u72b6\u6001"},
      {Keys.SHORT_DESCRIPTION_KEY, "\u670d\u52a1\u5668\u72b6\u6001"},
      {Keys.LONG_DESCRIPTION_KEY, "\u83b7\u53d6\u670d\u52a1\u5668\u5b88\u62a4\u7a0b\u5e8f\u7684\u72b6\u6001"},
      {Keys.FETCHING_DATA_KEY, "\u6b63\u5728\u63d0\u53d6\u6570\u636e..."},
      {Keys.REFRESH_BUTTON_KEY, "\u5237\u65b0"},
      {Keys.NAME_KEY, "\u540d\u79f0"},
      {Keys.BEHAVIOR_KEY, "\u884c\u4e3a"},
      {Keys.STATE_KEY, "\u72b6\u6001"},
      {Keys.PROCESS_ID_KEY, "\u8fdb\u7a0b\u6807\u8bc6"},
      {Keys.LAST_MESSAGE_KEY, "\u6700\u540e\u4e00\u6761\u6d88\u606f"},
      {Keys.EXIT_STATUS_KEY, "\u9000\u51fa\u72b6\u6001"}
    };

    // Name of the base bundle used to look up localized strings
    final static String CLASS_NAME = 
        (OVStatusResourceBundle_zh_CN.bundleClass == null ? 
            bundleClass = classForName(
                "com.syrerio.netview.ovstatus.client.OVStatusResourceBundle")
        : OVStatusResourceBundle_zh_CN.bundleClass).getName();
    
    /**
     * No initializer is given, so the value stored while CLASS_NAME was evaluated above is kept
     * rather than overwritten.
     */
    static Class bundleClass;
          
    /****************************************************
     * Returns the contents. This is here to implement
     * ListResourceBundle.
     * 
     * @return Object[][] - The contents.
     ****************************************************/
    public Object[][] getContents() {
        // ResourceBundle builds this bundle's lookup table from these rows.
        return contents;
    }
    
    public static String getLocalizedString(String key) {
    	// CLASS_NAME holds the base bundle's name, so calling this on the zh_CN class passes the
    	// same name as the base class would.
    	return ResourceBundleHelper.getString(CLASS_NAME, key);
    }
    
    static Class classForName(String classname) {
    	 try {
        	// A missing base class surfaces as NoClassDefFoundError while this class is being
        	// initialized.
        	return Class.forName(classname);
    	 } catch (ClassNotFoundException cnfe) {
			 throw new NoClassDefFoundError(cnfe.getMessage()); 
    	 }
    }
}
