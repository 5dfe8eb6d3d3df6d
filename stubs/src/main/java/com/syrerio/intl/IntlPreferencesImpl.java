/* Stand-in for the maker's internationalization preferences: the default locale's date and time formats. */
package com.syrerio.intl;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class IntlPreferencesImpl implements IntlPreferences
{
    private static final IntlPreferencesImpl DEFAULT = new IntlPreferencesImpl();

    private final String datePattern =
        ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.MEDIUM)).toPattern();
    private final String timePattern =
        ((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.MEDIUM)).toPattern();

    /** The preferences of the default locale. */
    public static IntlPreferences getDefault()
    {
        return DEFAULT;
    }

    public String getDatePattern()
    {
        return datePattern;
    }

    public String getTimePattern()
    {
        return timePattern;
    }
}
