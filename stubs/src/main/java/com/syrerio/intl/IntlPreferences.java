/* Stand-in for the maker's internationalization preferences: how dates and times are written. */
package com.syrerio.intl;

public interface IntlPreferences
{
    /** A java.text.SimpleDateFormat pattern for dates. */
    String getDatePattern();

    /** A java.text.SimpleDateFormat pattern for times of day. */
    String getTimePattern();
}
