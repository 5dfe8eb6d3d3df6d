/* Stand-in for the texts of the RAS trace pages (English). */
package com.syrerio.nv390.nls;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

public class RasResBundle extends ListResourceBundle
{
    private static final Object[][] contents = {
        { "BROWSER_TITLE_RAS", "NetView Trace Levels" },
        { "BROWSER_TITLE_TRACE", "NetView Trace" },
        { "TITLE", "Trace Levels" },
        { "DESCRIPTION", "Select trace groups, then set their trace level." },
        { "CN_LOG_GROUP", "Trace Group" },
        { "CN_LOG_LEVEL", "Trace Level" },
        { "NONE", "None" },
        { "EVENT", "Event" },
        { "ENTRY_EXIT", "Entry/Exit" },
        { "DEBUG", "Debug" },
        { "ALL", "All" },
        { "OTHER", "Other" },
        { "TRACE_MBUTTON_LABEL", "Set Trace Level" },
        { "TRACE_RAS_HYPERLINK", "Trace Levels" },
        { "TRACE_LOG4J_HYPERLINK", "Log4j Trace" },
        { "CNM1240E", "Trace levels can only be set on a WebSphere Express server." },
    };

    protected Object[][] getContents()
    {
        return contents;
    }

    public static String getNLS(Locale locale, String key)
    {
        return ResourceBundle.getBundle(RasResBundle.class.getName(), locale).getString(key);
    }
}
