package com.syrerio.netview.util.jar;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *Message resource bundle for this package.
 */
public class JarRunnerResourceBundle_ko extends ListResourceBundle
{
  /**
   * Keys must match the base bundle's keys. A row dropped here makes the lookup fall back to the
   * base bundle's message. {0} is replaced by the argument given to format.
   */
  static final Object[][] contents =
    {
      { Keys.CLASS_NOT_FOUND, "\uD074\uB798\uC2A4\uB97C \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. {0}" },
      { Keys.MALFORMED_URL, "\uC720\uD6A8\uD558\uC9C0 \uC54A\uC740 URL\uC785\uB2C8\uB2E4. {0}" },
      { Keys.JAR_LOAD_ERROR, "JAR \uD30C\uC77C \uB85C\uB4DC\uD558\uB294 \uC911 I/O \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4."},
      { Keys.MANIFEST_MISSING_MAIN_CLASS,
        "\uC9C0\uC815\uD55C jar \uD30C\uC77C\uC5D0 'Main-Class' \uC18D\uC131 \uC815\uC758 \uD30C\uC77C \uC18D\uC131\uC774 \uC5C6\uC2B5\uB2C8\uB2E4."},
      { Keys.NO_MAIN_METHOD, "\uD074\uB798\uC2A4\uAC00 ''main'' \uBA54\uC18C\uB4DC\uB97C \uC815\uC758\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4. {0}" },
      { Keys.USAGE, "\uC0AC\uC6A9\uBC95: java JarRunner url [args..]"}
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
    // This table is read when the lookup map is built. Every row needs a non-null key and value.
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
    // A missing key turns the pattern into "?", so the result is "?". MessageFormat treats single
    // quotes as quoting, so write two for a literal apostrophe.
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
        // The bundle is loaded lazily and cached in this class's own static field. Which variant
        // comes back depends on the default locale, not on this class.
        if ( null == bundle ) bundle = ResourceBundle.getBundle(CLASS_NAME);
        value = bundle.getString(key);
      }
    catch ( MissingResourceException e )
      {
        // A null bundle means the bundle could not be loaded at all. Otherwise only this key was
        // absent.
        System.err.println((null == bundle)
                           ? "missing bundle `" + CLASS_NAME + '\''
                           : "missing key `" + key + '\'');
        value = "?";
      }
    return value;
  }

  /**
   * This resolves the base bundle's name even here. Renaming the base class breaks initialization
   * of this class.
   */
  static final String CLASS_NAME = classForName("com.syrerio.netview.util.jar." +
      "JarRunnerResourceBundle").getName();
  static ResourceBundle bundle = null;

  /**
   * The checked exception is turned into an error because static field initializers may not throw
   * checked exceptions.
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
