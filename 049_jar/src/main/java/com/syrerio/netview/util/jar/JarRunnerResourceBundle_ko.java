package com.syrerio.netview.util.jar;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * getBundle chooses this class for a Korean default locale. The static helpers here keep their own
 * cached bundle, apart from the base class's.
 */
public class JarRunnerResourceBundle_ko extends ListResourceBundle
    {
    // Keys
    public static interface Keys {
         /**
          * Key strings must match the base bundle's exactly, or lookups for this locale fail.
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
	{ Keys.CLASS_NOT_FOUND, 		"\uD074\uB798\uC2A4\uB97C \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4: {0}" },
	{ Keys.MALFORMED_URL, 			"\uC720\uD6A8\uD558\uC9C0 \uC54A\uC740 URL\uC785\uB2C8\uB2E4: {0}" },
	{ Keys.JAR_LOAD_ERROR, 			"JAR \uD30C\uC77C \uB85C\uB4DC\uD558\uB294 \uC911 I/O \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },
	{ Keys.MANIFEST_MISSING_MAIN_CLASS,	"\uC9C0\uC815\uD55C jar \uD30C\uC77C\uC5D0 'Main-Class' \uC18D\uC131 \uC815\uC758 \uD30C\uC77C \uC18D\uC131\uC774 \uC5C6\uC2B5\uB2C8\uB2E4."},
	{ Keys.NO_MAIN_METHOD, 			"\uD074\uB798\uC2A4\uAC00 ''main'' \uBA54\uC18C\uB4DC\uB97C \uC815\uC758\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4: {0}" },
	{ Keys.USAGE, 				"\uC0AC\uC6A9\uBC95: java JarRunner url [args..]" }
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
	    // Hands out the static table itself rather than a copy.
	    return contents;
        }

	/**
	 * Format the specified message.
	 * @param key a resource bundle message key
	 * @param arg a single object argument
	 */
    public static String format(String key, Object arg)
    {
	// The pattern's {0} is filled from arg. Apostrophes in patterns act as MessageFormat quotes.
	return MessageFormat.format(getLocalizedString(key), arg);
    }


	/**
	 * Return a localized string given its key.
	 * @param key The key of the string to be retrieved.
	 *
	 * @return The localized string.
	 */
	public static String getLocalizedString(String key) {
		String reply = null;
		try {
			// Resolved by the base name and cached in the static field. The chosen subclass
			// follows the default locale.
			if (null == bundle) bundle = ResourceBundle.getBundle(CLASS_NAME);
			reply = bundle.getString(key);
		} catch (MissingResourceException mre) {
			String message = null;
			
			// bundle still null means the bundle itself could not be found, not just a key.
			if (null == bundle) {
				message = "\uB204\uB77D\uB41C \uBC88\uB4E4 `" + CLASS_NAME + "'";
			} else {
				message = "missing key `" + key + "'";
			}
			System.err.println(message);
			// Returning "?" keeps callers from getting null.
			reply = "?";
		}
	
		return reply;
    }

	
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ecnf) {
			// An Error is thrown because the static initializer of CLASS_NAME cannot throw a
			// checked exception.
			throw new NoClassDefFoundError(ecnf.getMessage());
		}
        }
}
