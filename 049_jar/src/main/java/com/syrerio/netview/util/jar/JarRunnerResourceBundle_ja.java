package com.syrerio.netview.util.jar;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * getBundle picks this class for a Japanese default locale. Its static fields and methods are
 * separate from the base class's, and JarRunner calls the base class's.
 */
public class JarRunnerResourceBundle_ja extends ListResourceBundle
    {
    // Keys
    public static interface Keys {
         /**
          * Must equal the base bundle's key values exactly, or getString fails for this locale.
          */
         public static final String NAMESPACE                   = "com.syrerio.netview.util.jar";
         public static final String CLASS_NOT_FOUND             = NAMESPACE + ".classnotfound";
         public static final String MALFORMED_URL               = NAMESPACE + ".malformedurl";
         public static final String JAR_LOAD_ERROR              = NAMESPACE + ".jarloaderror";
         public static final String MANIFEST_MISSING_MAIN_CLASS = NAMESPACE + ".missingmain";
         public static final String NO_MAIN_METHOD              = NAMESPACE + ".nomainmethod";
         public static final String USAGE                       = NAMESPACE + ".usage";
    }
    // Contents
    static final Object[][] contents = {
	{ Keys.CLASS_NOT_FOUND,		          /* 0*/ "\u30af\u30e9\u30b9\u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3067\u3057\u305F: {0}" },
	{ Keys.MALFORMED_URL,		          /* 1*/ "\u7121\u52B9\u306A URL: {0}" },
	{ Keys.JAR_LOAD_ERROR,                    /* 2*/ "JAR \u30D5\u30A1\u30A4\u30EB\u306E\u8AAD\u307F\u53D6\u308A\u4E2D\u306B\u5165\u51FA\u529B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F"},
        { Keys.MANIFEST_MISSING_MAIN_CLASS,       /* 3*/ "\u6307\u5B9A\u3055\u308C\u305F jar \u30D5\u30A1\u30A4\u30EB\u304C 'Main-Class' manifest \u5C5E\u6027\u3092\u542B\u3093\u3067\u3044\u307E\u305B\u3093 "},
	{ Keys.NO_MAIN_METHOD,		          /* 4*/ "\u30AF\u30E9\u30B9\u304C ''main'' \u30E1\u30BD\u30C3\u30C9\u3092\u5B9A\u7FA9\u3057\u3066\u3044\u307E\u305B\u3093 :{0}" },
	{ Keys.USAGE,				       /* 5*/ "\u4F7F\u7528\u65B9\u6CD5: java JarRunner url [args..]" }
    };

	/**
	 * The name of the base bundle class, used to look up the
	 * localized resource bundle.
	 */
	static final String CLASS_NAME = 
	    classForName("com.syrerio.netview.util.jar.JarRunnerResourceBundle").getName();
	/**
	 * The singleton resource bundle for a java ResourceBundle that has
	 * the correct classes in its resource search path.
	 */
	static ResourceBundle bundle = null;
	
	/**
         * Get the list of key-value pairs for this resource bundle.
        */
        public Object[][] getContents()	{
	     // Returns the shared static table, not a copy.
	     return contents;
        }

	/**
	 * Format the specified message.
	 * @param key a resource bundle message key
	 * @param arg a single object argument
	 */
	public static String format(String key, Object arg)
	    {
		// The placeholder {0} takes arg. Single quotes in a pattern are quote characters for
		// MessageFormat.
		return MessageFormat.format(getLocalizedString(key), arg);
	}


	/**
	 * Return a localized string given its key.
	 *
	 * @param key The key of the string to be retrieved.
	 *
	 * @return The localized string.
	 */
	public static String getLocalizedString(String key)
	    {
		String reply = null;
		try {
			// Looks up the base name, so the result depends on the default locale, not on this
			// class.
			if (null == bundle) bundle = ResourceBundle.getBundle(CLASS_NAME);
			reply = bundle.getString(key);
		} catch (MissingResourceException mre) {
			String message = null;
			
			// A null bundle means getBundle failed; otherwise only the key was missing.
			if (null == bundle) {
				message = "bundle \u304C\u5931\u308F\u308C\u307E\u3057\u305F`" + CLASS_NAME + "'";
			} else {
				message = "missing key `" + key + "'";
			}
			System.err.println(message);
			// "?" keeps the return value non-null when lookup fails.
			reply = "?";
		}
	
		return reply;
    }

	
	static Class classForName(String className)
	    {
		try
                    {
			return Class.forName(className);
		    }
		catch (ClassNotFoundException ecnf)
		    {
			// Converted to an Error so the static CLASS_NAME initializer needs no
			// checked-exception handling.
			throw new NoClassDefFoundError(ecnf.getMessage());
		    }
        }
}
