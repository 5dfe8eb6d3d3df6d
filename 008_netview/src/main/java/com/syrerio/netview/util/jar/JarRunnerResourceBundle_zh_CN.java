package com.syrerio.netview.util.jar;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *Message resource bundle for this package.
 */
public class JarRunnerResourceBundle_zh_CN extends ListResourceBundle
{
  /**
   * Keys must match the base bundle's keys. An absent row falls back to the base message through
   * the parent chain. Each {0} is filled in by format.
   */
  static final Object[][] contents =
    {
      { Keys.CLASS_NOT_FOUND, "\u672A\u627E\u5230\u7C7B\uFF1A{0}" },
      { Keys.MALFORMED_URL, "\u65E0\u6548\u7684 URL\uFF1A{0}" },
      { Keys.JAR_LOAD_ERROR, "\u88C5\u5165 JAR \u6587\u4EF6\u65F6\u51FA\u73B0 I/O \u9519\u8BEF"},
      { Keys.MANIFEST_MISSING_MAIN_CLASS,
        "\u6307\u5B9A\u7684 jar \u6587\u4EF6\u4E0D\u5305\u542B\u201CMain-Class\u201D\u6E05\u5355\u5C5E\u6027"},
      { Keys.NO_MAIN_METHOD, "\u7C7B\u672A\u5B9A\u4E49\u201Cmain\u201D\u65B9\u6CD5\uFF1A{0}" },
      { Keys.USAGE, "\u7528\u6CD5\uFF1Ajava JarRunner url [args..]"}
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
    // ListResourceBundle builds its lookup map from this table. A null key or value there throws.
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
    // An unknown key makes the pattern "?", so the result is "?". MessageFormat reads single
    // quotes as quoting marks, so a literal one must be doubled.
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
        // The bundle is cached after the first call. The default locale picks the variant, because
        // CLASS_NAME is the base bundle's name.
        if ( null == bundle ) bundle = ResourceBundle.getBundle(CLASS_NAME);
        value = bundle.getString(key);
      }
    catch ( MissingResourceException e )
      {
        // bundle is still null only if getBundle failed. Otherwise just this key was missing.
        System.err.println((null == bundle)
                           ? "missing bundle `" + CLASS_NAME + '\''
                           : "missing key `" + key + '\'');
        value = "?";
      }
    return value;
  }

  /**
   * This resolves the base class name, so getBundle starts its locale search there even from this
   * variant.
   */
  static final String CLASS_NAME = classForName("com.syrerio.netview.util.jar." +
      "JarRunnerResourceBundle").getName();
  static ResourceBundle bundle = null;

  /**
   * Rethrowing as an error lets the call sit in a static field initializer.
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
