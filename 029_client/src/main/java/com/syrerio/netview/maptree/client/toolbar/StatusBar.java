/*
 * Shows a "last updated" message in a toolbar label, built from a localized pattern. getTimestamp
 * formats the current time in the short date and time style of the default locale, and callers
 * pass that string or any other to displayTimestamp.
 */
package com.syrerio.netview.maptree.client.toolbar;

import com.syrerio.netview.maptree.client.propertytable.SubmapViewerResourceBundle;

import java.text.DateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JToolBar;
import javax.swing.border.EmptyBorder;

public class StatusBar extends JToolBar
                       implements SubmapViewerResourceBundle.Keys
{

    private JLabel timestampLabel;

    private static DateFormat formatter =
        DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);


    public StatusBar()
    {
        setBorder(new EmptyBorder(4, 4, 4, 4));
        timestampLabel = new JLabel();
        add(timestampLabel);
    }


    public static String getTimestamp()
    {
        Date now = new Date(System.currentTimeMillis());
        return formatter.format(now);
    }


    public void displayTimestamp(String timestamp)
    {
        // The timestamp is the single argument filled into the localized message pattern.
        Object[] arguments = new Object[] { timestamp } ;
        timestampLabel.
            setText(SubmapViewerResourceBundle.format("com.syrerio.netview.lastupdated", arguments));
    }


    public void clearTimestamp()
    {
        // A single space rather than empty text keeps the label's height, so the bar does not
        // collapse.
        timestampLabel.setText(" ");
    }
}
