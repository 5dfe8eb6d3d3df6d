/*
 * Provides the zh_CN-locale text for each of the fifteen key constants in Keys through
 * ListResourceBundle, which reads the table from getContents to answer getString lookups. Class
 * initialization loads the base bundle class by its fully qualified name, caches it and records
 * its name in CLASS_NAME. getLocalizedString then sends that name and a key to
 * ResourceBundleHelper.
 */
package com.syrerio.netview.maptree.client.symboltable;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class SymbolTableResourceBundle_zh_CN extends ListResourceBundle {
    /**
     * Kept public and argument-free because ResourceBundle.getBundle instantiates the bundle class
     * reflectively.
     */
    public SymbolTableResourceBundle_zh_CN() {
        super();
    }

    /**
     * Rows must be a String key followed by a non-null value; the trailing comma after the last
     * row is legal and adds no empty row.
     */
    static final Object[][] contents =
    {
    	{ Keys.FIND_KEY, "\u67E5\u627E"},
        { Keys.QUICKFIND_KEY, "\u5FEB\u901F\u67E5\u627E"},
        { Keys.BY_OBJECTNAME_KEY, "\u6309\u5BF9\u8C61\u540D\u79F0"},
        { Keys.BY_HOSTNAME_KEY, "\u6309\u4E3B\u673A\u540D"},
        { Keys.BY_IPADDR_KEY, "\u6309 IP \u5730\u5740"},
        { Keys.EXACTLY_KEY, "\u7CBE\u786E\u5339\u914D"},
        { Keys.USING_WILDCARDS_KEY, "\u4F7F\u7528\u901A\u914D\u7B26"},
        { Keys.USING_A_REGULAR_EXPRESSION_KEY, "\u4F7F\u7528\u6B63\u5219\u8868\u8FBE\u5F0F"},
        { Keys.MATCH_STRINGS_KEY, "\u5339\u914D\u5B57\u7B26\u4E32"},
        { Keys.LABEL_KEY, "\u6807\u7B7E"},
        { Keys.SUBMAP_KEY, "\u5B50\u56FE"},
        { Keys.OBJECT_NAME_KEY, "\u5BF9\u8C61\u540D\u79F0"},
        { Keys.FIND_TOOLTIP_KEY, "\u67E5\u627E"},
        { Keys.FIND_RESULTS_TOOLTIP_KEY, "\u67E5\u627E\u7ED3\u679C"},
        { Keys.OPEN_SUBMAP_TOOLTIP_KEY, "\u6253\u5F00\u5B50\u56FE"},
    };

    public Object[][] getContents() {
        return contents;
    }

    // Lookups go through the base bundle name, not this locale's class name.
    final static String CLASS_NAME = (SymbolTableResourceBundle_zh_CN.symbolTableBundleClass == null?
    		SymbolTableResourceBundle_zh_CN.symbolTableBundleClass = loadClass("com.syrerio.netview.maptree.client.symboltable.SymbolTableResourceBundle") :
    		SymbolTableResourceBundle_zh_CN.symbolTableBundleClass).getName();

    /**
     * Has no initializer: CLASS_NAME, declared earlier, assigns this field during class
     * initialization, and an initializer here would run afterwards and overwrite it. Because the
     * field is null when CLASS_NAME is evaluated, the ternary always calls loadClass.
     */
    static Class symbolTableBundleClass;

    public static String getLocalizedString(String key) {
        return ResourceBundleHelper.getString(CLASS_NAME,key);
    }

    /**
     * A field initializer cannot call Class.forName directly because of its checked exception.
     * Wrapping the call here lets the CLASS_NAME initializer use it, with any failure raised as
     * NoClassDefFoundError.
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
     * A misspelled key value makes lookups miss. For example, OPEN_SUBMAP_TOOLTIP_KEY is
     * "com.syrerio.netview.open_submap_tooltip".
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
