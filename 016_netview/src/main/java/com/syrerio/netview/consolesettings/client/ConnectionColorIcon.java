/*
 * Draws a Swing icon as a solid bar 85 pixels wide and 1 high in a status color, set in the
 * constructor or later; the color is read on each draw, so a change appears on the next repaint.
 */
package com.syrerio.netview.consolesettings.client;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class ConnectionColorIcon implements Icon {
    private static final String COPYRIGHT = "Licensed Materials-Property of Sample Vendor, 5698-NVW\n\n(C)Copyright Sample Vendor Corp 2005\n(C)Copyright Sample Vendor Corporation 2005\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Sample Vendor Corp";

    /**
     * Nothing changes these sizes, so the icon always reports 85 by 1.
     */
    private int width = 85;
    private int height = 1;
    private Color statusColor = null;

    public ConnectionColorIcon() {

    }

    public ConnectionColorIcon(Color inStatusColor){
        setStatusColor(inStatusColor);
    }

    public void setStatusColor(Color inStatusColor){
        statusColor = inStatusColor;
    }

    public Color getStatusColor(){

        return statusColor;
    }

    /**
     * Fills exactly the reported icon area, starting at the given x and y.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        g.setColor(getStatusColor());
        g.fillRect(x, y, width, height);
    }

    public int getIconWidth() {
        return width;
    }

    public int getIconHeight() {
        return height;
    }
}
