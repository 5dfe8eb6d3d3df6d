package com.syrerio.netview.snmp.mibbrowser;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The MIB browser's message dialogs; shown on the event thread, without blocking the caller.
 */
public class BrowserErrorPopup
{
    public static void showMessageDialog(final Component parent, final String text, final String title, final int type)
    {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JOptionPane.showMessageDialog(parent, text, null == title ? BrowserClientResourceBundle.getLocalizedString(BrowserClientResourceBundle.Keys.BROWSER_TITLE) : title, type);
            }
        });
    }
}
