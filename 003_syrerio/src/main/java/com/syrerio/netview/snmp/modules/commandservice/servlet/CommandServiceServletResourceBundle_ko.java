package com.syrerio.netview.snmp.modules.commandservice.servlet;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * <code>CommandServiceServletResourceBundle</code> is a resource bundle
 * containing all of the translatable strings for the classes in the 
 * com.syrerio.netview.snmp.modules.commandservice.servlet package. <p>
 */
public class CommandServiceServletResourceBundle_ko extends ListResourceBundle {
    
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
     * The base bundle class must be loadable, or initializing this class fails with
     * NoClassDefFoundError. CLASS_NAME then holds the base bundle's name, not the name of this _ko
     * class.
     */
    static final String CLASS_NAME = CommandServiceServletResourceBundle_ko.loadClass(
                                            "com.syrerio.netview.snmp.modules.commandservice.servlet.CommandServiceServletResourceBundle").getName();

    /**
     * @return all the localized strings and their associated keys
     */
    public Object[][] getContents() { return _contents; }

    /**
     * Public constructor
     */
    public CommandServiceServletResourceBundle_ko() { }

    /**
     * Returns the language-specific string from the the same named array matching
     * the passed key.
     *
     * @param   key     The key to the value in the ResourceBundle
     * @return          The string from the current resource bundle
     */
    public static String getLocalizedString(String key) {
        // The helper receives the base bundle name held in CLASS_NAME, not this class's own name.
        // The other locale variants pass the identical name.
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
            // The Error is unchecked, which a static field initializer needs because a checked
            // ClassNotFoundException cannot be thrown there. The message survives, but the
            // original exception is not chained as the cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
        
        return c;
    }
    
    /**
     * STATIC CONSTANTS
     */
    static final Object[][] _contents = {
        {Keys.NO_DATA,
            "\ub514\ubc14\uc774\uc2a4\ub85c\ubd80\ud130 \ub370\uc774\ud130\uac00 \ub9ac\ud134\ub418\uc9c0 " +
            "\uc54a\uc558\uc2b5\ub2c8\ub2e4."
        },

        {Keys.DONE,
            "\uc644\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4."
        },

        {Keys.WRONG_CLASS,
            "\uc11c\ubc84\ub85c\ubd80\ud130 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc740 \ud074\ub798\uc2a4\uac00 " +
            "\ub9ac\ud134\ub418\uc5c8\uc2b5\ub2c8\ub2e4."
        },

    };
}
