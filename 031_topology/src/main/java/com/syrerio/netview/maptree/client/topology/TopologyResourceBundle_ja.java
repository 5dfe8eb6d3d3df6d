/*
 * Japanese variant of the topology bundle, with the same three keys and Japanese values;
 * ResourceBundle finds it through the _ja suffix on the base name.
 */
package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class TopologyResourceBundle_ja extends ListResourceBundle {
    static final Object[][] contents = { { "com.syrerio.netview.novalue", "値なし" }, { "com.syrerio.netview.true", "true (真)" }, {
            "com.syrerio.netview.false", "false (偽)" } };
    /**
     * Looks up the base TopologyResourceBundle class, not this one, so getLocalizedString here
     * passes the same family name as the default bundle does.
     */
    static final String CLASS_NAME = (TopologyResourceBundle_ja.topologyResourceBundleClass == null ? (TopologyResourceBundle_ja.topologyResourceBundleClass = classForName("com.syrerio.netview.maptree.client.topology.TopologyResourceBundle")) : TopologyResourceBundle_ja.topologyResourceBundleClass)
            .getName();
    static Class topologyResourceBundleClass;

    /**
     * Returns the shared static array itself, not a copy; each key in it must equal a constant in
     * Keys.
     */
    public Object[][] getContents() {
        return contents;
    }

    public static String getLocalizedString(String key) {
        return ResourceBundleHelper.getString(CLASS_NAME, key);
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * These constants repeat the keys in contents, and each key begins with NAMESPACE.
     */
    public interface Keys {
        public static final String NAMESPACE = "com.syrerio.netview";
        public static final String NO_VALUE_KEY = "com.syrerio.netview.novalue";

        public static final String TRUE = "com.syrerio.netview.true";
        public static final String FALSE = "com.syrerio.netview.false";
    }
}
