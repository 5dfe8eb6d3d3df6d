package com.syrerio.netview.snmp.modules.commandservice.servlet;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * English (base) texts of the SNMP command service servlet; the _ja, _ko and _zh_CN bundles hold
 * the same keys.
 */
public class CommandServiceServletResourceBundle extends ListResourceBundle {

    public interface Keys {
        public static final String NAMESPACE = "com.syrerio.netview";
        public static final String NO_DATA = NAMESPACE + ".no_data";
        public static final String DONE = NAMESPACE + ".done";
        public static final String WRONG_CLASS = NAMESPACE + ".wrong_class";
    }

    static final String CLASS_NAME = CommandServiceServletResourceBundle.class.getName();

    public Object[][] getContents() { return _contents; }

    public static String getLocalizedString(String key) {
        return ResourceBundleHelper.getString(CLASS_NAME, key);
    }

    static final Object[][] _contents = {
        { Keys.NO_DATA, "No data was returned from the device." },
        { Keys.DONE, "Done." },
        { Keys.WRONG_CLASS, "The server returned the wrong class." },
    };
}
