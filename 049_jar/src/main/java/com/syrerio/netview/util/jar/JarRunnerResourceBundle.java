package com.syrerio.netview.util.jar;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This resource bundle provides the localized strings for 
 * exceptions and other information.
 */
public class JarRunnerResourceBundle extends ListResourceBundle
    {
    
    //......................................................................
    // Resource Bundle Keys
    //......................................................................

    /**
     * The message keys, all within one namespace.
     */
    
    public static interface Keys {
		/**
		 * Every key carries the package name as prefix. Each localized bundle declares the same
		 * values, so all copies must stay identical or lookups fall back to "?".
		 */
		public static final String NAMESPACE	= "com.syrerio.netview.util.jar";
		public static final String CLASS_NOT_FOUND = NAMESPACE + ".classnotfound";
		public static final String MALFORMED_URL = NAMESPACE + ".malformedurl";
		public static final String JAR_LOAD_ERROR = NAMESPACE + ".jarloaderror";
		public static final String MANIFEST_MISSING_MAIN_CLASS = NAMESPACE + ".missingmain";
		public static final String NO_MAIN_METHOD = NAMESPACE + ".nomainmethod";
		public static final String USAGE = NAMESPACE + ".usage";
    }

    //......................................................................
    // Instance Variables
    //......................................................................
    
    /**
     * This is the list of key-value pairs mapping message key values to
     * the actual messages for the resource bundle.
     */
    static final Object[][] contents = {
		{ Keys.CLASS_NOT_FOUND, 		"Class not found: {0}" },
		{ Keys.MALFORMED_URL, 			"Invalid URL: {0}" },
		{ Keys.JAR_LOAD_ERROR, 			"I/O error while loading JAR file" },
		{ Keys.MANIFEST_MISSING_MAIN_CLASS,	"Specified jar file does not contain a 'Main-Class' manifest attribute"},
		{ Keys.NO_MAIN_METHOD, 			"Class does not define a ''main'' method: {0}" },
		{ Keys.USAGE, 				"Usage: java JarRunner url [args..]" }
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
		// Returns the shared static table itself, not a copy.
		return contents;
    }

	/**
	 * Format the specified message.
	 * @param key a resource bundle message key
	 * @param arg a single object argument
	 */
	public static String format(String key, Object arg)	{
		// MessageFormat treats single quotes as quoting, and a literal apostrophe must be doubled.
		// A "?" fallback has no placeholder, so arg is dropped.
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
			// Loaded once and kept in the static field. getBundle chooses a locale-specific
			// subclass by the default locale, falling back to this class.
			if (null == bundle) bundle = ResourceBundle.getBundle(CLASS_NAME);
			reply = bundle.getString(key);
		} catch (MissingResourceException mre) {
			String message = null;
			
			// bundle still null means getBundle itself failed. Otherwise only the key was absent.
			if (null == bundle) {
				message = "missing bundle `" + CLASS_NAME + "'";
			} else {
				message = "missing key `" + key + "'";
			}
			System.err.println(message);
			// Callers always get a non-null string, so error reporting can still finish.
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
			// Rethrown as an Error because the static CLASS_NAME initializer cannot throw a
			// checked exception.
			throw new NoClassDefFoundError(ecnf.getMessage());
		}
	}

	
}
