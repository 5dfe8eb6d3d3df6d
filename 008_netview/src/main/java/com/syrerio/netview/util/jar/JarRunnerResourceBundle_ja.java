package com.syrerio.netview.util.jar;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *Message resource bundle for this package.
 */
public class JarRunnerResourceBundle_ja extends ListResourceBundle
{
  /**
   * Keys must equal those of the base bundle. A row left out here makes lookups fall back to the
   * base message through the parent chain. Each {0} is filled in by format.
   */
  static final Object[][] contents =
    {
      { Keys.CLASS_NOT_FOUND, "\u30AF\u30E9\u30B9\u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3067\u3057\u305F: {0}" },
      { Keys.MALFORMED_URL, "\u7121\u52B9\u306A URL: {0}" },
      { Keys.JAR_LOAD_ERROR, "JAR \u30D5\u30A1\u30A4\u30EB\u306E\u8AAD\u307F\u53D6\u308A\u4E2D\u306B\u5165\u51FA\u529B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F"},
      { Keys.MANIFEST_MISSING_MAIN_CLASS,
        "\u6307\u5B9A\u3055\u308C\u305F jar \u30D5\u30A1\u30A4\u30EB\u304C 'Main-Class' manifest \u5C5E\u6027\u3092\u542B\u3093\u3067\u3044\u307E\u305B\u3093"},
      { Keys.NO_MAIN_METHOD, "\u30AF\u30E9\u30B9\u304C ''main'' \u30E1\u30BD\u30C3\u30C9\u3092\u5B9A\u7FA9\u3057\u3066\u3044\u307E\u305B\u3093 :{0}" },
      { Keys.USAGE, "\u4F7F\u7528\u65B9\u6CD5: java JarRunner url [args..]"}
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
    // ListResourceBundle reads this table when it builds its lookup map. A null key or value here
    // makes that lookup throw.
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
    // An unknown key gives the pattern "?", so the result is "?". To MessageFormat, single quotes
    // in a pattern mark quoted text, and a literal apostrophe needs two.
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
        // The default locale chooses the bundle, not this class, because CLASS_NAME names the base
        // bundle. The result is cached in this class's own static field, apart from the base
        // class's field.
        if ( null == bundle ) bundle = ResourceBundle.getBundle(CLASS_NAME);
        value = bundle.getString(key);
      }
    catch ( MissingResourceException e )
      {
        // bundle stays null only when getBundle failed. Otherwise the key alone was missing.
        System.err.println((null == bundle)
                           ? "missing bundle `" + CLASS_NAME + '\''
                           : "missing key `" + key + '\'');
        value = "?";
      }
    return value;
  }

  /**
   * This names the base class even in this variant, so getBundle applies the usual locale search
   * from the base name.
   */
  static final String CLASS_NAME = classForName("com.syrerio.netview.util.jar." +
      "JarRunnerResourceBundle").getName();
  static ResourceBundle bundle = null;

  /**
   * A checked exception cannot escape a static field initializer, so it is rethrown as an error.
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
