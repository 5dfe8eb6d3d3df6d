package com.syrerio.netview.ua;

import com.syrerio.netview.client.global.NetViewBase;
import com.syrerio.ui.UIUtilities;

/**
 * Help of the web console: a help id names a page of the help documents the web server serves
 * (docs/<language>/<help id>.htm).
 */
public class HelpServiceManager
{
    /** The help of the web console's main window, for panes that name none. */
    static final String DEFAULT_HELP_ID = "anm_wc_win_webconsole";

    public static String getDefaultHelpID()
    {
        return DEFAULT_HELP_ID;
    }

    /** Shows the help page of helpId in the browser. */
    static void showHelp(String helpId)
    {
        UIUtilities.showDocument(NetViewBase.getProtocol() + "://" + NetViewBase.getHostName() + ":"
                                 + NetViewBase.getPort() + "/docs/" + java.util.Locale.getDefault().getLanguage()
                                 + "/" + helpId + ".htm");
    }
}
