package com.syrerio.netview.maptree.client;

import java.awt.Component;
import java.awt.Graphics;

/**
 * The picture of an inner shape at one size.
 */
abstract class InnerShapeGraphics
{
    /** Half the width of the picture. */
    protected int imageIconRadius;

    /**
     * Paints the picture centered on (x, y) when borderWidth is its imageIconRadius.
     */
    public abstract void draw(Component comp, Graphics g, int x, int y, int borderWidth);
}
