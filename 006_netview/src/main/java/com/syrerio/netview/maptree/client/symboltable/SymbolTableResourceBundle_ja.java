/*
 * Supplies the ja-locale text for the keys declared in Keys through the standard ResourceBundle
 * scheme: ListResourceBundle takes the fixed table from getContents and builds its lookup from it.
 * During class initialization the base bundle class is loaded by name and its name is kept in
 * CLASS_NAME. getLocalizedString hands that name, along with a key, to ResourceBundleHelper.
 */
package com.syrerio.netview.maptree.client.symboltable;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class SymbolTableResourceBundle_ja extends ListResourceBundle {
    /**
     * ResourceBundle.getBundle creates locale bundles reflectively, so this public no-argument
     * constructor must stay.
     */
    public SymbolTableResourceBundle_ja() {
        super();
    }

    /**
     * Each row is a key from Keys and its text; ListResourceBundle rejects a null key or value
     * with a NullPointerException when it first builds its lookup.
     */
    static final Object[][] contents =
    {
    	{ Keys.FIND_KEY, "\u691C\u7D22"},
        { Keys.QUICKFIND_KEY, "\u30AF\u30A4\u30C3\u30AF\u691C\u7D22"},
        { Keys.BY_OBJECTNAME_KEY, "\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u540D\u3067\u691C\u7D22"},
        { Keys.BY_HOSTNAME_KEY, "\u30DB\u30B9\u30C8\u540D\u3067\u691C\u7D22"},
        { Keys.BY_IPADDR_KEY, "IP \u30A2\u30C9\u30EC\u30B9\u3067\u691C\u7D22"},
        { Keys.EXACTLY_KEY, "\u5B8C\u5168\u4E00\u81F4"},
        { Keys.USING_WILDCARDS_KEY, "\u30EF\u30A4\u30EB\u30C9\u30AB\u30FC\u30C9\u306E\u4F7F\u7528"},
        { Keys.USING_A_REGULAR_EXPRESSION_KEY, "\u6B63\u898F\u8868\u73FE\u306E\u4F7F\u7528"},
        { Keys.MATCH_STRINGS_KEY, "\u691C\u7D22\u30B9\u30C8\u30EA\u30F3\u30B0"},
        { Keys.LABEL_KEY, "\u30E9\u30D9\u30EB"},
        { Keys.SUBMAP_KEY, "\u30B5\u30D6\u30DE\u30C3\u30D7"},
        { Keys.OBJECT_NAME_KEY, "\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u540D"},
        { Keys.FIND_TOOLTIP_KEY, "\u691C\u7D22"},
        { Keys.FIND_RESULTS_TOOLTIP_KEY, "\u691C\u7D22\u7D50\u679C"},
        { Keys.OPEN_SUBMAP_TOOLTIP_KEY, "\u30B5\u30D6\u30DE\u30C3\u30D7\u3092\u30AA\u30FC\u30D7\u30F3"},
    };

    public Object[][] getContents() {
        return contents;
    }

    // Lookups go through the base bundle name, not this locale's class name.
    final static String CLASS_NAME = (SymbolTableResourceBundle_ja.symbolTableBundleClass == null?
    		SymbolTableResourceBundle_ja.symbolTableBundleClass = loadClass("com.syrerio.netview.maptree.client.symboltable.SymbolTableResourceBundle") :
    		SymbolTableResourceBundle_ja.symbolTableBundleClass).getName();

    /**
     * Declared after CLASS_NAME and with no initializer, so it keeps the class stored while
     * CLASS_NAME was being initialized. At that moment it is still null, so the loadClass branch
     * of the ternary is the one taken. An explicit "= null" here would wipe the stored class once
     * initialization reached this line.
     */
    static Class symbolTableBundleClass;

    public static String getLocalizedString(String key) {
        return ResourceBundleHelper.getString(CLASS_NAME,key);
    }

    /**
     * Turns the checked ClassNotFoundException into an Error so the call can run inside a static
     * field initializer. A missing class then fails class initialization, and this bundle class
     * cannot be used afterwards.
     */
    static Class loadClass(String clazzName) {
        Class clazz = null;

        try {
            clazz = Class.forName(clazzName);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }

        return clazz;
    }

    /**
     * Keys match by string value, so each must equal the key used by the other locale bundles,
     * e.g. "com.syrerio.netview.find".
     */
    public interface Keys {
        String NAMESPACE = "com.syrerio.netview";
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
