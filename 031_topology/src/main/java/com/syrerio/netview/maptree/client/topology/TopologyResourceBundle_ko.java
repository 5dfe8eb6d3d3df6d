/*
 * Korean variant of the topology bundle, with the same three keys and Korean values;
 * ResourceBundle finds it through the _ko suffix on the base name.
 */
package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class TopologyResourceBundle_ko extends ListResourceBundle {
    static final Object[][] contents = { { "com.syrerio.netview.novalue", "값 없음" }, { "com.syrerio.netview.true", "참" }, {
            "com.syrerio.netview.false", "거짓" } };
    /**
     * The cached class is the base bundle, so CLASS_NAME holds the default bundle's name rather
     * than this variant's.
     */
    static final String CLASS_NAME = (TopologyResourceBundle_ko.topologyResourceBundleClass == null ? (TopologyResourceBundle_ko.topologyResourceBundleClass = classForName("com.syrerio.netview.maptree.client.topology.TopologyResourceBundle")) : TopologyResourceBundle_ko.topologyResourceBundleClass)
            .getName();
    static Class topologyResourceBundleClass;

    public Object[][] getContents() {
        return contents;
    }

    /**
     * Calling this on the Korean class or on the default class sends ResourceBundleHelper
     * identical arguments.
     */
    public static String getLocalizedString(String key) {
        return ResourceBundleHelper.getString(CLASS_NAME, key);
    }

    /**
     * Turns a missing class into NoClassDefFoundError so that it can be called from the CLASS_NAME
     * initializer.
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
