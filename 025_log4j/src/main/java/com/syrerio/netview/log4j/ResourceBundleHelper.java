/*
 * Looks up localized message patterns in resource bundles and fills them in with MessageFormat.
 * format calls getString, which picks the bundle name and class loader from the given class, then
 * getStringHelper loads the bundle for a locale and reads the key. A failed lookup is logged and
 * replaced by the pattern "?", so the formatted result is "?" rather than an exception.
 */
package com.syrerio.netview.log4j;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.helpers.LogLog;

/**
 * Performs string localization.
 */
public class ResourceBundleHelper
{
    public static String format(String rb, String m, Object[] params, Class cls) {
        String patternValue = getString(rb, m, cls);
        String rv = MessageFormat.format(patternValue, params);
        LogLog.debug("format pattern =`" + patternValue + "' return value=`" + rv + "'");
        return rv;
    }
  
    public static String getString(String rb, String m, Class cls) {
        if (null != cls) {
            // Without a bundle name the bundle is named after the class itself, so a class
            // com.x.Foo uses the bundle com.x.Foo, loaded through that class's loader.
            if (null == rb) {
                rb = cls.getName();
            }
            return getString(rb, m, cls.getClassLoader(), null);
        }
        return getString(rb, m, null, null);
    }
  
    public static String getString(String rb, String m, ClassLoader cl, Locale locale) {
        String rv = null;

        rv = getStringHelper(rb, m, cl, locale);

        if (rv == null) rv = "?";
        return rv;
    }

    private static String getStringHelper(String rb, String m, ClassLoader cl, Locale locale) {
        String rv = null;
        ResourceBundle rbo = null;

        try {
            // A null loader falls back to this helper's own loader and a null locale to the
            // default locale.
            if (null == cl) cl = ResourceBundleHelper.class.getClassLoader();
            if (null == locale) locale = Locale.getDefault();
            rbo = ResourceBundle.getBundle (rb, locale, cl);
            rv = rbo.getString(m);
        }
        catch (MissingResourceException mre) {
            String msg = null;
            if (null == rbo) msg = "Couldn't load resource bundle `" + rb + "'.";
            else msg = "Missing key `" + m + "'" + " in resource bundle '" + rb + "'.";
            LogLog.error(msg, mre);
        }
        
        return rv;
    }

}
