/*
 * Simplified Chinese variant of the topology bundle; only the no-value text is translated, while
 * true and false keep the default bundle's uppercase text.
 */
package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class TopologyResourceBundle_zh_CN extends ListResourceBundle {
    /**
     * Each row is one key/value pair; a key left out here would be looked up in the parent bundles
     * of the ResourceBundle chain.
     */
    static final Object[][] contents = {
            { "com.syrerio.netview.novalue", "无值" },
            { "com.syrerio.netview.true", "TRUE" },
            { "com.syrerio.netview.false", "FALSE" }
    };
    /**
     * Resolves the base bundle class and caches it, so that every variant reports the same family
     * name.
     */
    static final String CLASS_NAME = (TopologyResourceBundle_zh_CN.topologyResourceBundleClass == null ? (TopologyResourceBundle_zh_CN.topologyResourceBundleClass = classForName("com.syrerio.netview.maptree.client.topology.TopologyResourceBundle")) : TopologyResourceBundle_zh_CN.topologyResourceBundleClass).getName();
    static Class topologyResourceBundleClass;

    public Object[][] getContents() {
        return contents;
    }

    public static String getLocalizedString(String key) {
        return ResourceBundleHelper.getString(CLASS_NAME, key);
    }

    /**
     * Wraps ClassNotFoundException in an unchecked error, because a static initializer may not
     * throw a checked exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public interface Keys {
        public static final String NAMESPACE = "com.syrerio.netview";
        public static final String NO_VALUE_KEY = "com.syrerio.netview.novalue";

        public static final String TRUE = "com.syrerio.netview.true";
        public static final String FALSE = "com.syrerio.netview.false";
    }
}
