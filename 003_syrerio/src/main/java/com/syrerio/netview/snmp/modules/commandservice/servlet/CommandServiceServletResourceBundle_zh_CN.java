package com.syrerio.netview.snmp.modules.commandservice.servlet;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * <code>CommandServiceServletResourceBundle</code> is a resource bundle
 * containing all of the translatable strings for the classes in the 
 * com.syrerio.netview.snmp.modules.commandservice.servlet package. <p>
 */
public class CommandServiceServletResourceBundle_zh_CN extends ListResourceBundle {
    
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
     * Loading the base bundle class makes a missing base class fail this class's initialization
     * with NoClassDefFoundError. CLASS_NAME keeps the base name rather than this zh_CN class's.
     */
    static final String CLASS_NAME = CommandServiceServletResourceBundle_zh_CN.loadClass(
                                            "com.syrerio.netview.snmp.modules.commandservice.servlet.CommandServiceServletResourceBundle").getName();

    /**
     * @return all the localized strings and their associated keys
     */
    public Object[][] getContents() { return _contents; }

    /**
     * Public constructor
     */
    public CommandServiceServletResourceBundle_zh_CN() { }

    /**
     * Returns the language-specific string from the the same named array matching
     * the passed key.
     *
     * @param   key     The key to the value in the ResourceBundle
     * @return          The string from the current resource bundle
     */
    public static String getLocalizedString(String key) {
        // The lookup goes through the base bundle name in CLASS_NAME, the same name the other
        // locale variants pass.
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
            // This is converted to an unchecked Error because loadClass runs inside a static field
            // initializer, which cannot throw a checked ClassNotFoundException. Only the message
            // is kept, not the cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
        
        return c;
    }
    
    /**
     * STATIC CONSTANTS
     */
    static final Object[][] _contents = {
        {Keys.NO_DATA,
            "\u65E0\u6570\u636E\u4ECE\u8BBE\u5907\u8FD4\u56DE\u3002"
        },

        {Keys.DONE,
            "\u5B8C\u6210\u3002"
        },

        {Keys.WRONG_CLASS,
            "\u4ECE\u670D\u52A1\u5668\u8fd4\u56DE\u7684\u7C7B\u9519\u8BEF\u3002"
        },

    };
}
