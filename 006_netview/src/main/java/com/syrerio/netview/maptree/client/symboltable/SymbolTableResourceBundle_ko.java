/*
 * Holds the ko-locale strings for the keys in Keys and exposes them to java.util.ResourceBundle:
 * getContents returns the fixed two-column table that ListResourceBundle turns into its lookup.
 * Static initialization resolves the base bundle class by name, caches it in
 * symbolTableBundleClass and stores its name in CLASS_NAME. getLocalizedString passes that name
 * with each key to ResourceBundleHelper.
 */
package com.syrerio.netview.maptree.client.symboltable;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class SymbolTableResourceBundle_ko extends ListResourceBundle {
    public SymbolTableResourceBundle_ko() {
        super();
    }

    static final Object[][] contents =
    {
    	{ Keys.FIND_KEY, "\ucc3e\uae30"},
        { Keys.QUICKFIND_KEY, "\ube60\ub978 \ucc3e\uae30"},
        { Keys.BY_OBJECTNAME_KEY, "\uc624\ube0c\uc81d\ud2b8 \uc774\ub984\ubcc4"},
        { Keys.BY_HOSTNAME_KEY, "\ud638\uc2a4\ud2b8 \uc774\ub984\ubcc4"},
        { Keys.BY_IPADDR_KEY, "IP \uc8fc\uc18c\ubcc4"},
        { Keys.EXACTLY_KEY, "\uc815\ud655\ud788 \uc77c\uce58"},
        { Keys.USING_WILDCARDS_KEY, "\uc640\uc77c\ub4dc\uce74\ub4dc \uc0ac\uc6a9"},
        { Keys.USING_A_REGULAR_EXPRESSION_KEY, "\uc77c\ubc18 \ud45c\ud604\uc2dd \uc0ac\uc6a9"},
        { Keys.MATCH_STRINGS_KEY, "\uc77c\uce58 \ubb38\uc790\uc5f4"},
        { Keys.LABEL_KEY, "\ub808\uc774\ube14"},
        { Keys.SUBMAP_KEY, "\uc11c\ube0c\ub9f5"},
        { Keys.OBJECT_NAME_KEY, "\uc624\ube0c\uc81d\ud2b8 \uc774\ub984"},
        { Keys.FIND_TOOLTIP_KEY, "\ucc3e\uae30"},
        { Keys.FIND_RESULTS_TOOLTIP_KEY, "\ucc3e\uc740 \uacb0\uacfc"},
        { Keys.OPEN_SUBMAP_TOOLTIP_KEY, "\uc5f4\ub9b0 \uc11c\ube0c\ub9f5"},
    };

    /**
     * ListResourceBundle calls this on its first lookup and puts the rows into its own map; the
     * static array itself is returned, not a copy.
     */
    public Object[][] getContents() {
        return contents;
    }

    // Lookups go through the base bundle name, not this locale's class name.
    final static String CLASS_NAME = (SymbolTableResourceBundle_ko.symbolTableBundleClass == null?
    		SymbolTableResourceBundle_ko.symbolTableBundleClass = loadClass("com.syrerio.netview.maptree.client.symboltable.SymbolTableResourceBundle") :
    		SymbolTableResourceBundle_ko.symbolTableBundleClass).getName();

    static Class symbolTableBundleClass;

    /**
     * Static, so it needs no bundle instance; the string comes from ResourceBundleHelper for
     * CLASS_NAME and the key, not necessarily from this class's table.
     */
    public static String getLocalizedString(String key) {
        return ResourceBundleHelper.getString(CLASS_NAME,key);
    }

    static Class loadClass(String clazzName) {
        Class clazz = null;

        try {
            // Class.forName also initializes the loaded class. A missing class surfaces as a
            // NoClassDefFoundError that carries only the original message, without the exception
            // as its cause.
            clazz = Class.forName(clazzName);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }

        return clazz;
    }

    /**
     * The other locale classes keep their own copies of these keys, and the values must stay
     * identical, e.g. "com.syrerio.netview.label".
     */
    public interface Keys {
        String NAMESPACE = "com.syrerio.netview";
        /**
         * Each key is a compile-time constant built from NAMESPACE, e.g. FIND_KEY is
         * "com.syrerio.netview.find", so classes using it inline the value and must be recompiled
         * if it changes.
         */
        String FIND_KEY = NAMESPACE + ".find";
        String QUICKFIND_KEY = NAMESPACE + ".quickfind";
        String BY_OBJECTNAME_KEY = NAMESPACE + ".byobjectname";
        String BY_HOSTNAME_KEY = NAMESPACE + ".byhostname";
        String BY_IPADDR_KEY = NAMESPACE + ".byipaddr";
        String EXACTLY_KEY = NAMESPACE + ".exactly";
        String USING_WILDCARDS_KEY = NAMESPACE + ".usingwildcards";
        String USING_A_REGULAR_EXPRESSION_KEY = NAMESPACE + ".usingaregularexpression";
        String MATCH_STRINGS_KEY = NAMESPACE + ".matchstrings";
        String LABEL_KEY = NAMESPACE + ".label";
        String SUBMAP_KEY = NAMESPACE + ".submap";
        String OBJECT_NAME_KEY = NAMESPACE + ".objectname";
        String FIND_TOOLTIP_KEY = NAMESPACE + ".find_tooltip";
        String FIND_RESULTS_TOOLTIP_KEY = NAMESPACE + ".find_results_tooltip";
        String OPEN_SUBMAP_TOOLTIP_KEY = NAMESPACE + ".open_submap_tooltip";
    }
}
