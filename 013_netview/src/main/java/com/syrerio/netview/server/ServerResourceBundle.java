package com.syrerio.netview.server;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Messages the server command servlet answers in the client's language.
 */
public class ServerResourceBundle extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents;
    }

    static final Object[][] contents =
    {
        {"com.syrerio.netview.oldertraniderror", "This command has already been run or has expired. Run it again from the console."},
        {"com.syrerio.netview.identitychangederror", "This command was requested by another user."},
    };

    public static String getLocalizedString(String key, Locale locale)
    {
        return ResourceBundle.getBundle(ServerResourceBundle.class.getName(), locale).getString(key);
    }
}
