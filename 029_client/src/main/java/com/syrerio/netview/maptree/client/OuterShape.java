package com.syrerio.netview.maptree.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * The outer shape of the symbols of a symbol class ("square", "circle" or "diamond"), drawn in the
 * symbol's status color within a square of twice the symbol's radius.
 */
class OuterShape
{
    private final String symbolClassName;
    private final String shape;

    OuterShape(String symbolClassName, String shape)
    {
        this.symbolClassName = symbolClassName;
        this.shape = shape;
    }

    String getSymbolClassName()
    {
        return symbolClassName;
    }

    void draw(Graphics g, Color color, int x, int y, int radius)
    {
        int d = 2 * radius;
        int[] xs = { x + radius, x + d, x + radius, x };
        int[] ys = { y, y + radius, y + d, y + radius };
        g.setColor(color);
        if ("circle".equals(shape))
            g.fillOval(x, y, d, d);
        else if ("diamond".equals(shape))
            g.fillPolygon(xs, ys, 4);
        else
            g.fillRect(x, y, d, d);
        g.setColor(Color.black);
        if ("circle".equals(shape))
            g.drawOval(x, y, d, d);
        else if ("diamond".equals(shape))
            g.drawPolygon(xs, ys, 4);
        else
            g.drawRect(x, y, d, d);
    }

    Dimension getCenterOffset(int radius)
    {
        return new Dimension(radius, radius);
    }

    Dimension getDimensions(int radius)
    {
        return new Dimension(2 * radius, 2 * radius);
    }
}
