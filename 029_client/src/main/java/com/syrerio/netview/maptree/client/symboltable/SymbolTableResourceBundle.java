/*
 * Holds the English display strings for the symbol table and find panel as a ListResourceBundle,
 * and names their keys in the Keys interface that Locate and SymbolTable implement.
 * getLocalizedString passes this bundle's class name and a key to ResourceBundleHelper, which
 * performs the lookup. CLASS_NAME is fixed during static initialization by loading the class by
 * its literal name, so renaming or moving the class means changing that string as well.
 */
package com.syrerio.netview.maptree.client.symboltable;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class SymbolTableResourceBundle extends ListResourceBundle
{
    /**
     * Each entry pairs a key with its display text. A key must equal its Keys constant exactly,
     * e.g. NAMESPACE + ".label" gives "com.syrerio.netview.label"; otherwise the lookup misses.
     */
    static final Object[][] contents = { 
                                         { "com.syrerio.netview.find",                           "Find" },            
                                        
                                         { "com.syrerio.netview.quickfind",                      "QuickFind" },    

                                         { "com.syrerio.netview.byobjectname",                   "By Object Name" }, 
                                        
                                         { "com.syrerio.netview.byhostname",                     "By Hostname" },          
                                         
                                         { "com.syrerio.netview.byipaddr",                       "By IP Address" },     
                                         
                                         { "com.syrerio.netview.exactly",                        "Exactly" },            
                                        
                                         { "com.syrerio.netview.usingwildcards",                 "Using Wildcards" },   
                                        
                                         { "com.syrerio.netview.usingaregularexpression",        "Using a Regular Expression" }, 
                                         
                                         { "com.syrerio.netview.matchstrings",                   "Match Strings" },         
                                         
                                         { "com.syrerio.netview.label",                          "Label" },                    
                                         
                                         { "com.syrerio.netview.submap",                         "Submap" },                
                                         
                                         { "com.syrerio.netview.objectname",                     "Object Name" },              
                                                                                    
                                         { "com.syrerio.netview.find_tooltip",                   "Find" },              
                                        
                                         { "com.syrerio.netview.find_results_tooltip",           "Find Results" },       

                                         { "com.syrerio.netview.open_submap_tooltip",            "Open Submap" }
                                       };

    // used to look up localized strings
    static final String CLASS_NAME = classForName("com.syrerio.netview.maptree.client.symboltable.SymbolTableResourceBundle").getName();

    /**
     * ListResourceBundle reads its key and value pairs from this array; the shared array itself is
     * returned.
     */
    public Object[][] getContents() 
    { 
        return contents; 
    }

    /**
     * SymbolTableModel calls this from a static initializer with literal keys, so every key it
     * uses needs an entry in contents.
     */
    public static String getLocalizedString(String key) 
    {
        return ResourceBundleHelper.getString(CLASS_NAME, key);
    }
	
    /**
     * Turns the checked ClassNotFoundException into an error so the method can be used in a static
     * field initializer. If that error is thrown there, the class fails to initialize.
     */
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Implementing classes can use these constants without qualifying them. Each value must match
     * a key in contents, or the lookup for it finds nothing.
     */
    public interface Keys 
    { 
        /**
         * Prefix shared by every key, joined to each suffix with a dot.
         */
        static final String NAMESPACE = "com.syrerio.netview";

        static final String FIND_KEY = NAMESPACE + "." + "find";
        static final String QUICKFIND_KEY = NAMESPACE + "." + "quickfind";

        static final String BY_OBJECTNAME_KEY = NAMESPACE + "." + "byobjectname";
        static final String BY_HOSTNAME_KEY = NAMESPACE + "." + "byhostname";
        static final String BY_IPADDR_KEY = NAMESPACE + "." + "byipaddr";

        static final String EXACTLY_KEY = NAMESPACE + "." + "exactly";
        static final String USING_WILDCARDS_KEY = NAMESPACE + "." + "usingwildcards";
        static final String USING_A_REGULAR_EXPRESSION_KEY = NAMESPACE + "." + "usingaregularexpression";

        static final String MATCH_STRINGS_KEY = NAMESPACE + "." + "matchstrings" ;
        static final String LABEL_KEY = NAMESPACE + "." + "label";
        static final String SUBMAP_KEY = NAMESPACE + "." + "submap";
        static final String OBJECT_NAME_KEY = NAMESPACE + "." + "objectname";

        /**
         * The tooltip keys carry an underscore suffix, so FIND_TOOLTIP_KEY and FIND_KEY map to
         * separate entries even though both display Find.
         */
        static final String FIND_TOOLTIP_KEY = NAMESPACE + "." + "find_tooltip";
        static final String FIND_RESULTS_TOOLTIP_KEY = NAMESPACE + "." + "find_results_tooltip";
        static final String OPEN_SUBMAP_TOOLTIP_KEY = NAMESPACE + "." + "open_submap_tooltip";
    }
}
