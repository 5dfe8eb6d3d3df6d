package com.syrerio.netview.util;

import com.syrerio.netview.client.UIResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders an interface status cell with a light in the status's map color. Status values are the
 * map's: 0 unset, 1 unknown, 2 normal, 3 marginal, 4 critical, 5 unmanaged, 6 acknowledged,
 * 7 user1, 8 user2, 9 unreachable.
 */
public class InterfaceCellRenderer extends DefaultTableCellRenderer implements UIResourceBundle.Keys
{
    static final String[] STATUS_KEYS = { UNSET, UNKNOWN, NORMAL, MARGINAL, CRITICAL, UNMANAGED, ACKNOWLEDGED, USER1, USER2, UNREACHABLE };
    static final Color[] STATUS_COLORS = { new Color(0, 0, 0), new Color(166, 202, 240), new Color(18, 194, 40), new Color(255, 255, 0),
        new Color(255, 0, 0), new Color(224, 162, 105), new Color(0, 128, 0), new Color(255, 0, 128), new Color(128, 0, 128), new Color(255, 255, 255) };

    public static String getLocalizedStatus(int status)
    {
        return UIResourceBundle.getLocalizedString(STATUS_KEYS[status >= 0 && status < STATUS_KEYS.length ? status : 1]);
    }

    /** A light in the status color, outlined in the unreachable color when the interface is in an unreachable area. */
    public Icon getIcon(int status, final boolean unreachable)
    {
        final Color color = STATUS_COLORS[status >= 0 && status < STATUS_COLORS.length ? status : 1];
        return new Icon() {
            public void paintIcon(Component c, Graphics g, int x, int y) {
                g.setColor(color);
                g.fillRect(x, y, 10, 10);
                g.setColor(unreachable ? STATUS_COLORS[9] : Color.darkGray);
                g.drawRect(x, y, 10, 10);
            }

            public int getIconWidth() { return 11; }

            public int getIconHeight() { return 11; }
        };
    }
}
