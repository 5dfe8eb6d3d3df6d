/*
 * Defines the English base resource bundle for the server status client: a ListResourceBundle
 * whose getContents hands the key/value table to the java.util.ResourceBundle machinery. The key
 * strings come from the nested Keys interface, and each row of contents pairs one of them with its
 * display text. During class initialization, the CLASS_NAME initializer loads the base bundle
 * class by name and caches it in bundleClass. getLocalizedString passes that base name and a key
 * to ResourceBundleHelper.
 */
package com.syrerio.netview.ovstatus.client;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/** 
 * ResourceBundle for this resource.
 */
public class OVStatusResourceBundle extends ListResourceBundle {
    
    /****************************************************
      * Nested interface that defines the keys for this bundle.
      * It also provides static final fields for the keys.
      ****************************************************/
    public interface Keys {
        /**
         * Every key below starts with this prefix, so DISPLAY_NAME_KEY is
         * "com.syrerio.netview.displayName".
         */
        public static final String NAMESPACE = "com.syrerio.netview";

        /**
         * These are compile-time constants, because NAMESPACE is a constant and the concatenation
         * is folded. Any class that uses them therefore sees the literal string, for example
         * "com.syrerio.netview.displayName".
         */
        public static final String DISPLAY_NAME_KEY = NAMESPACE + ".displayName";
        public static final String SHORT_DESCRIPTION_KEY = NAMESPACE + ".shortDescription";
        public static final String LONG_DESCRIPTION_KEY = NAMESPACE + ".longDescription";

        /**
         * The suffixes are all lowercase, so PROCESS_ID_KEY is "com.syrerio.netview.processid".
         * Each locale bundle must spell every key the same way, or its lookups will not match the
         * base bundle's entries.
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
    static final Object contents[][] = {
        { Keys.DISPLAY_NAME_KEY,            "Server Status"                 },
        { Keys.SHORT_DESCRIPTION_KEY,       "Server Status"                 },
        { Keys.LONG_DESCRIPTION_KEY,        "Get Status of Server Daemons"  },
        { Keys.FETCHING_DATA_KEY,           "Fetching data..."              },
        { Keys.REFRESH_BUTTON_KEY,          "Refresh"                       },
        { Keys.NAME_KEY,                    "Name"                          },
        { Keys.BEHAVIOR_KEY,                "Behavior"                      },
        { Keys.STATE_KEY,                   "State"                         },
        { Keys.PROCESS_ID_KEY,              "Process Id"                     },
        { Keys.LAST_MESSAGE_KEY,            "Last Message"                  },
        { Keys.EXIT_STATUS_KEY,             "Exit Status"                   }            
    };

    // Name of the base bundle used to look up localized strings
    final static String CLASS_NAME = 
        (OVStatusResourceBundle.bundleClass == null ? 
            bundleClass = classForName(
                "com.syrerio.netview.ovstatus.client.OVStatusResourceBundle")
        : OVStatusResourceBundle.bundleClass).getName();
    
    /**
     * This field has no initializer, and it is declared after CLASS_NAME. The Class assigned while
     * CLASS_NAME is initialized therefore survives. Writing "= null" here would reset it to null
     * once CLASS_NAME had already been computed.
     */
    static Class bundleClass;
          
    /****************************************************
     * Returns the contents. This is here to implement
     * ListResourceBundle.
     * 
     * @return Object[][] - The contents.
     ****************************************************/
    public Object[][] getContents() {
        // The static array itself is returned, shared by every instance. ListResourceBundle builds
        // its key lookup from these pairs.
        return contents;
    }
    
    public static String getLocalizedString(String key) {
    	// The key should be one of the Keys constants. Lookup is delegated with the base bundle
    	// name rather than a Class or Locale.
    	return ResourceBundleHelper.getString(CLASS_NAME, key);
    }
    
    /**
     * Class.forName throws the checked ClassNotFoundException, which a static field initializer
     * cannot let escape. This method rethrows it as the unchecked NoClassDefFoundError, keeping
     * only the message.
     */
    static Class classForName(String classname) {
    	 try {
        	return Class.forName(classname);
    	 } catch (ClassNotFoundException cnfe) {
			 throw new NoClassDefFoundError(cnfe.getMessage()); 
    	 }
    }
}
