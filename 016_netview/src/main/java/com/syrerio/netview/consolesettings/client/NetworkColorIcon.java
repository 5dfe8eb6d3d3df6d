package com.syrerio.netview.consolesettings.client;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Icon drawn as a network symbol: a 40 by 40 circle filled with the status color.
 */
public class NetworkColorIcon implements Icon {

    private static final int SIZE = 40;
    private Color statusColor = null;

    public NetworkColorIcon(Color inStatusColor) {
        statusColor = inStatusColor;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        g.setColor(statusColor);
        g.fillOval(x, y, SIZE - 1, SIZE - 1);
        g.setColor(Color.black);
        g.drawOval(x, y, SIZE - 1, SIZE - 1);
    }

    public int getIconWidth() {
        return SIZE;
    }

    public int getIconHeight() {
        return SIZE;
    }
}
