package com.syrerio.netview.util.jar;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *Message resource bundle for this package.
 */
public class JarRunnerResourceBundle extends ListResourceBundle
{
  /**
   * Each row pairs a key from Keys with its message. Locale variants must use the same keys.
   * Messages containing {0} are meant for format, which fills in one argument.
   */
  static final Object[][] contents =
    {
      { Keys.CLASS_NOT_FOUND, "Class not found: {0}" },
      { Keys.MALFORMED_URL, "Invalid URL: {0}" },
      { Keys.JAR_LOAD_ERROR, "I/O error while loading JAR file"},
      { Keys.MANIFEST_MISSING_MAIN_CLASS,
        "Specified jar file does not contain a 'Main-Class' manifest attribute"},
      { Keys.NO_MAIN_METHOD, "Class does not define a ''main'' method: {0}" },
      { Keys.USAGE, "Usage: java JarRunner url [args..]"}
    };

  /**
   * Public interface defining the keys used by the resource bundle.
   * The convention is that the keys are of the form "<package>.<key>".
   */
  public static interface Keys
  {
    /**
     * The package-based namespace qualifier for this bundle.
     */
    public static final String NAMESPACE = "com.syrerio.netview.util.jar";

    /**
     * Key for the error message indicating that a class was not found.
     * <p>Message: <code>Class not found: {0}</code></p>
     *<p>Arguments:</p>
     *<ol>
     *  <li>&nbsp;class name</li>
     *</ol>
     */
    public static final String CLASS_NOT_FOUND = NAMESPACE + ".classnotfound";

    /**
     * Key for the error message indicating that an invalid url was encountered.
     * <p>Message: <code>Invalid URL: {0}</code></p>
     *<p>Arguments:</p>
     *<ol>
     *  <li>&nbsp;jar file url</li>
     *</ol>
     */
    public static final String MALFORMED_URL = NAMESPACE + ".malformedurl";

    /**
     * Key for the error message indicating that there was a problem loading the JAR file.
     * <p>Message: <code>I/O error while loading JAR file</code></p>
     */
    public static final String JAR_LOAD_ERROR = NAMESPACE + ".jarloaderror";

    /**
     * Key for the error message indicating that no class name could be found in the
     *manifest file attributes
     * <p>Message: <code>Specified jar file does not contain a 'Main-Class' manifest attribute</code></p>
     */
    public static final String MANIFEST_MISSING_MAIN_CLASS = NAMESPACE + ".missingmain";

    /**
     * Key for the error message indicating that no 'main' method could be found in the
     * specified class.
     * <p>Message: <code>Class does not define a 'main' method: {0}</code></p>
     *<p>Arguments:</p>
     *<ol>
     *  <li>&nbsp;class name</li>
     *</ol>
     */
    public static final String NO_MAIN_METHOD = NAMESPACE + ".nomainmethod";

    /**
     * Key for usage message. No arguments.
     * <p>Message: <code>Usage: java JarRunner url [args..]</code></p>
     */
    public static final String USAGE = NAMESPACE + ".usage";
  }

  /**
   *Returns a handle to this resource bundle's contents.
   *@return contents
   */
  public Object[][] getContents()
  {
    // ListResourceBundle reads this table when it builds its lookup map. A null key or value in a
    // row makes that lookup throw.
    return contents;
  }

  /**
   * Formats the specified message string with the single specified argument.
   * @param key message key
   * @param arg argument to format the message with, or null
   * @return formatted message
   */
  public static String format(final String key, final Object arg)
  {
    // An unknown key gives the pattern "?", so the result is "?". MessageFormat treats a single
    // quote as a quoting mark, so a literal apostrophe must be written twice.
    return MessageFormat.format(getLocalizedString(key), arg);
  }

  /**
   * Returns the value corresponding to the specified key, or "?" if it
   * cannot be found.
   * @param key message key
   * @return bundle value
   */
  public static String getLocalizedString(final String key)
  {
    String value = null;
    try
      {
        // The bundle is loaded once and cached. getBundle picks the variant for the default locale
        // and falls back to this base class.
        if ( null == bundle ) bundle = ResourceBundle.getBundle(CLASS_NAME);
        value = bundle.getString(key);
      }
    catch ( MissingResourceException e )
      {
        // If bundle is still null here, getBundle itself failed. Otherwise only this key was
        // absent.
        System.err.println((null == bundle)
                           ? "missing bundle `" + CLASS_NAME + '\''
                           : "missing key `" + key + '\'');
        value = "?";
      }
    return value;
  }

  /**
   * Going through Class.forName makes a renamed base class fail during class initialization
   * instead of at the first lookup.
   */
  static final String CLASS_NAME = classForName("com.syrerio.netview.util.jar." +
      "JarRunnerResourceBundle").getName();
  static ResourceBundle bundle = null;

  /**
   * The checked exception is wrapped in an error so this call can appear in a static field
   * initializer.
   */
  static Class classForName(final String name)
  {
    try
      {
        return Class.forName(name);
      }
    catch ( ClassNotFoundException cnf )
      {
        throw new NoClassDefFoundError(cnf.getMessage());
      }
  }
}
