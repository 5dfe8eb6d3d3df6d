package com.syrerio.netview.util.jar;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** This resource bundle provides the localized strings for 
* exceptions and other information.
*/
public class JarRunnerResourceBundle_zh_CN extends ListResourceBundle
    {
    // Keys
    public static interface Keys {
         /**
          * These values must stay identical to the base bundle's keys for lookups to succeed.
          */
         public static final String NAMESPACE                   = "com.syrerio.netview.util.jar";
         public static final String CLASS_NOT_FOUND             = NAMESPACE + ".classnotfound";
         public static final String MALFORMED_URL               = NAMESPACE + ".malformedurl";
         public static final String JAR_LOAD_ERROR              = NAMESPACE + ".jarloaderror";
         public static final String MANIFEST_MISSING_MAIN_CLASS = NAMESPACE + ".missingmain";
         public static final String NO_MAIN_METHOD              = NAMESPACE + ".nomainmethod";
         public static final String USAGE                       = NAMESPACE + ".usage";
    }

    //......................................................................
    // Instance Variables
    //......................................................................
    
    /**
     * This is the list of key-value pairs mapping message key values to
     * the actual messages for the resource bundle.
     */
    static final Object[][] contents = {
	{ Keys.CLASS_NOT_FOUND, 		"\u672A\u627E\u5230\u7C7B\uFF1A{0}" },
	{ Keys.MALFORMED_URL, 			"\u65E0\u6548\u7684 URL\uFF1A{0}" },
	{ Keys.JAR_LOAD_ERROR, 			"\u88C5\u5165 JAR \u6587\u4EF6\u65F6\u51FA\u73B0 I/O \u9519\u8BEF" },
	{ Keys.MANIFEST_MISSING_MAIN_CLASS,	"\u6307\u5B9A\u7684 jar \u6587\u4EF6\u4E0D\u5305\u542B\u201CMain-Class\u201D\u6E05\u5355\u5C5E\u6027"},
	{ Keys.NO_MAIN_METHOD, 			"\u7C7B\u672A\u5B9A\u4E49\u201Cmain\u201D\u65B9\u6CD5\uFF1A{0}" },
	{ Keys.USAGE, 				"\u7528\u6CD5\uFF1Ajava JarRunner url [args..]" }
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
		// Returns the static table directly, not a copy.
		return contents;
    }

	/**
	 * Format the specified message.
	 * @param key a resource bundle message key
	 * @param arg a single object argument
	 */
	public static String format(String key, Object arg)	{
		// arg replaces {0}. MessageFormat treats single quotes as quoting, so a literal apostrophe
		// must be doubled.
		return MessageFormat.format(getLocalizedString(key), arg);
	}


	/**
	 * Return a localized string given its key.
	 *
	 * @param key The key of the string to be retrieved.
	 *
	 * @return The localized string.
	 */
	public static String getLocalizedString(String key) {
		String reply = null;
		try {
			// Fetched once by the base name and cached. The concrete subclass depends on the
			// default locale.
			if (null == bundle) bundle = ResourceBundle.getBundle(CLASS_NAME);
			reply = bundle.getString(key);
		} catch (MissingResourceException mre) {
			String message = null;
			
			// A null bundle means getBundle failed. Otherwise the bundle exists but lacks this
			// key.
			if (null == bundle) {
				message = "\u7F3A\u5C11\u7ED1\u5B9A\u201C" + CLASS_NAME + "\u201D";
			} else {
				message = "\u7F3A\u5C11\u952E\u201C" + key + "\u201D";
			}
			System.err.println(message);
			// "?" guarantees a non-null reply after a failed lookup.
			reply = "?";
		}
	
		return reply;
    }

    /**
     * Loads the named class, turning a missing class into an error.
     */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ecnf) {
			// Turned into an Error so the static CLASS_NAME initializer compiles without a checked
			// exception.
			throw new NoClassDefFoundError(ecnf.getMessage());
		}
	}
}
