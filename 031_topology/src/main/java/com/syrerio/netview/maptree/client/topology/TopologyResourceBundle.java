/*
 * Supplies the default text for three topology display keys (no value, true, false) as a
 * ListResourceBundle, and offers a static lookup that passes keys to ResourceBundleHelper together
 * with this bundle family's class name.
 */
package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class TopologyResourceBundle extends ListResourceBundle {
    static final Object[][] contents = { { "com.syrerio.netview.novalue", "No Value" }, { "com.syrerio.netview.true", "TRUE" }, {
            "com.syrerio.netview.false", "FALSE" } };
    /**
     * Resolves the class by name once and caches it in topologyResourceBundleClass; that field has
     * no initializer of its own, so the value assigned here is kept after class initialization.
     */
    static final String CLASS_NAME = (TopologyResourceBundle.topologyResourceBundleClass == null ? (TopologyResourceBundle.topologyResourceBundleClass = classForName("com.syrerio.netview.maptree.client.topology.TopologyResourceBundle")) : TopologyResourceBundle.topologyResourceBundleClass)
            .getName();
    static Class topologyResourceBundleClass;

    public Object[][] getContents() {
        return contents;
    }

    public static String getLocalizedString(String key) {
        return ResourceBundleHelper.getString(CLASS_NAME, key);
    }

    /**
     * Rethrows ClassNotFoundException as an unchecked error because a static field initializer
     * cannot throw a checked exception.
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
