package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * The TopologyResourceBundle supplies translations of string keys into the target
 * language.  Currently the only supported language is English.  Any string value
 * which gets displayed to users should have a key entry here so that
 * this class can translate it into the target locale if it isn't English.
 */
public class TopologyResourceBundle extends ListResourceBundle
{
    /**
     * Every key shares the NAMESPACE prefix, and each must have a matching row in contents.
     */
    public interface Keys
    {
        String NAMESPACE =                  "com.syrerio.netview";
        String NO_VALUE_KEY =               NAMESPACE + ".novalue";
        String TRUE         =               NAMESPACE + ".true";
        String FALSE        =               NAMESPACE + ".false";
    }

    /**
     * Each row pairs a key with its English text.
     */
    final static Object[][] contents =
    {
        { Keys.NO_VALUE_KEY,        "No Value"  },
        { Keys.TRUE,                "TRUE"      },
        { Keys.FALSE,               "FALSE"     }
    };
    
    /**
     * Base name under which getLocalizedString looks up this bundle.
     */
    final static String CLASS_NAME = TopologyResourceBundle.class.getName();


    /**
     * Called by ListResourceBundle to build its lookup table. It returns the shared static array.
     */
    public Object[][] getContents()
    {
        return(contents);
    }


    public static String getLocalizedString(String key)
    {
        return(ResourceBundleHelper.getString(CLASS_NAME,key));
    }
    

    // loads the named class, reporting a missing class as NoClassDefFoundError
	static Class classForName(String name)
	{
		try {
			return  Class.forName(name);
		} catch (ClassNotFoundException cnf) {
			throw new NoClassDefFoundError(cnf.getMessage());
		}
	}

} // end of class TopologyResourceBundle
