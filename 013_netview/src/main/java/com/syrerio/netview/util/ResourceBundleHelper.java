package com.syrerio.netview.util;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * Performs string localization for the bundle classes: looks a key up in the
 * bundle named by its base class name. The lookup itself is the log4j part's
 * ResourceBundleHelper; a missing bundle or key yields "?".
 */
public class ResourceBundleHelper
{
    public static String getString(String bundleName, String key) {
        return com.syrerio.netview.log4j.ResourceBundleHelper.getString(bundleName, key, null, null);
    }

    /** Looks the key up for the given locale and formats it with args, if any. */
    public static String getString(String bundleName, String key, Object[] args, Locale locale) {
        String s = com.syrerio.netview.log4j.ResourceBundleHelper.getString(bundleName, key, null, locale);
        return (args == null) ? s : MessageFormat.format(s, args);
    }

    public static String format(String bundleName, String key, Object[] args) {
        return com.syrerio.netview.log4j.ResourceBundleHelper.format(bundleName, key, args, null);
    }
}
