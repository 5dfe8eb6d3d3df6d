package com.syrerio.netview.tess.client;

import java.util.Locale;

/**
 * This is a collection of various TESS utilities.
 */
public class TessUtil
{
    /**
     * This string array is used for looking up severity strings (the
     * index into the array is the severity code).
     */
    public static String[] severityNames =
    {
        "com.syrerio.netview.tess.client.cleared",
        "com.syrerio.netview.tess.client.indeterminate",
        "com.syrerio.netview.tess.client.warning",
        "com.syrerio.netview.tess.client.minor",
        "com.syrerio.netview.tess.client.critical",
        "com.syrerio.netview.tess.client.major"
    };

    /**
     * Given the severity code as an integer, return the localized name
     * of the severity.
     * @param num  The severity code.
     * @param locale  The locale to use when getting the severity name string
     *                from the resource bundles.
     * @return  The severity name, or the code itself if it is out of range.
     */
    public static String getSeverityName(int num, Locale locale)
    {
        // The array index is the code, so 4 gives the critical key and 5 the major key. Codes such
        // as -1 or 6 fall through to the plain number.
        if (num >= 0 && num < severityNames.length)
        {
            return TessResourceBundle.getLocalizedString(severityNames[num],
                                                         locale);
        }
        else
        {
            // Out-of-range codes come back as digits, e.g. 7 gives "7".
            return "" + num;
        }
    }

    /**
     * Given the severity code as a string, return the localized name of
     * the severity.
     * @param num  The severity code.
     * @param locale  The locale to use when getting the severity name string
     *                from the resource bundles.
     * @return  The severity name, or num itself if it is not a number.
     */
    public static String getSeverityName(String num, Locale locale)
    {
        try
        {
            // parseInt throws NumberFormatException for null too, so null comes back as null. "
            // 12", with a space, is not a number and is returned unchanged.
            return getSeverityName(Integer.parseInt(num), locale);
        }
        catch (NumberFormatException e)
        {
            return num;
        }
    }

    /**
     * Return an array of localized severity name strings.   This is an array
     * formed from the elements of the severityNames array, where each element
     * of the severityNames array is non-localized, whereas this array of
     * strings is in the language of locale.
     * @param locale  The locale to use when getting the severity name strings
     *                from the resource bundles.
     * @return  The array of localized severity name strings.
     */
    public static String[] getSeverityNames(Locale locale)
    {
        // Same order and length as severityNames, so entry i is the localized name for code i.
        String[] retArray = new String[severityNames.length];
        for (int i = 0; i < severityNames.length; i++)
        {
            retArray[i] =
                TessResourceBundle.getLocalizedString(severityNames[i],
                                                      locale);
        }
        return retArray;
    }
}
