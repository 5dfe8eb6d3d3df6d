package com.syrerio.netview.snmp.modules.commandservice.servlet;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * <code>CommandServiceServletResourceBundle</code> is a resource bundle
 * containing all of the translatable strings for the classes in the 
 * com.syrerio.netview.snmp.modules.commandservice.servlet package. <p>
 */
public class CommandServiceServletResourceBundle_ja extends ListResourceBundle {
    
    /**
     * Contains the interface that hold all the keys for the resource bundle
     */
    public interface Keys {
        
        /** 
         * Namespace for these keys 
         */
        public static final String NAMESPACE    = "com.syrerio.netview";

        /** 
         * The data did not return from the device key
         */
        public static final String NO_DATA        = "com.syrerio.netview.no_data";
        
        /** 
         * The command has completed processing
         */
        public static final String DONE             = "com.syrerio.netview.done";
        
        /** 
         * Wrong class returned from the server
         */
        public static final String WRONG_CLASS      = "com.syrerio.netview.wrong_class";
    }

    /**
     * Initializing this class loads the base bundle class by name, so it fails with
     * NoClassDefFoundError when that class is absent. The name kept is the base bundle's, not this
     * locale class's.
     */
    static final String CLASS_NAME = CommandServiceServletResourceBundle_ja.loadClass(
                                            "com.syrerio.netview.snmp.modules.commandservice.servlet.CommandServiceServletResourceBundle").getName();

    /**
     * @return all the localized strings and their associated keys
     */
    public Object[][] getContents() { return _contents; }

    /**
     * Public constructor
     */
    public CommandServiceServletResourceBundle_ja() { }

    /**
     * Returns the language-specific string from the the same named array matching
     * the passed key.
     *
     * @param   key     The key to the value in the ResourceBundle
     * @return          The string from the current resource bundle
     */
    public static String getLocalizedString(String key) {
        // The lookup is keyed by the base bundle name in CLASS_NAME rather than by this class. The
        // ja, ko and zh_CN variants therefore all pass the same name here.
        return ResourceBundleHelper.getString(
                CLASS_NAME,
                key
        );
    }
    
    /**
     * Returns the Class for the given String. This method is required
     * so that NoClassDefFoundError is thrown as opposed to ClassNotFoundException.
     * 
     * @param   className       The String name of the class to retrieve
     * @throws  NoClassDefFoundError if the only class for this resource
     *                          bundle is not found
     */
    static Class loadClass(String className) {
        Class c;
        
        try {
            c = Class.forName(className);
        } catch (ClassNotFoundException e) {
            // An unchecked Error is needed because this runs from a static field initializer,
            // where a checked ClassNotFoundException cannot be thrown. Only the message is carried
            // over; the original exception is not attached as the cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
        
        return c;
    }
    
    /**
     * STATIC CONSTANTS
     */
    static final Object[][] _contents = {
        {Keys.NO_DATA,
            "\u30c7\u30d0\u30a4\u30b9\u304b\u3089\u623b\u3055\u308c" +
            "\u305f\u30c7\u30fc\u30bf\u306f\u3042\u308a\u307e\u305b" +
            "\u3093\u3002"
        },
        
        {Keys.DONE,
            "\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002"
        },
        
        {Keys.WRONG_CLASS,
            "\u30b5\u30fc\u30d0\u30fc\u304b\u3089\u8aa4\u3063\u305f" +
            "\u30af\u30e9\u30b9\u304c\u623b\u3055\u308c\u307e\u3057" +
            "\u305f\u3002"
        },
    };
}
