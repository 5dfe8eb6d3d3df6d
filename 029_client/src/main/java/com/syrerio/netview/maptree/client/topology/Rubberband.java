package com.syrerio.netview.maptree.client.topology;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * A band stretched with the mouse over a component from where the mouse is pressed to where it is
 * dragged, drawn in XOR mode: the last band is drawn again to erase it before the next is drawn.
 */
public abstract class Rubberband
{
    private final Point anchor = new Point();
    private final Point stretched = new Point();
    private final Point last = new Point();
    private boolean isActive;
    private boolean isDragging;

    public Rubberband()
    {
    }

    public Rubberband(final Component component)
    {
        component.addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                if (isActive)
                {
                    anchor.setLocation(e.getPoint());
                    stretched.setLocation(e.getPoint());
                    last.setLocation(e.getPoint());
                }
            }

            public void mouseReleased(MouseEvent e)
            {
                if (isActive && isDragging)
                {
                    isDragging = false;
                    Graphics g = component.getGraphics();
                    if (null != g)
                    {
                        g.setXORMode(component.getBackground());
                        drawNext(g);
                        g.dispose();
                    }
                    stretched.setLocation(e.getPoint());
                    rubberbandEnded(e);
                }
            }
        });
        component.addMouseMotionListener(new MouseMotionAdapter()
        {
            public void mouseDragged(MouseEvent e)
            {
                if (isActive)
                {
                    isDragging = true;
                    last.setLocation(stretched);
                    stretched.setLocation(e.getPoint());
                    Graphics g = component.getGraphics();
                    if (null != g)
                    {
                        g.setXORMode(component.getBackground());
                        drawLast(g);
                        drawNext(g);
                        g.dispose();
                    }
                }
            }
        });
    }

    public void setActive(boolean isActive)
    {
        this.isActive = isActive;
    }

    public boolean isDragging()
    {
        return isDragging;
    }

    /**
     * The band as stretched now.
     */
    public Rectangle getBounds()
    {
        return bounds(stretched);
    }

    /**
     * The band as drawn before the last move.
     */
    public Rectangle lastBounds()
    {
        return bounds(last);
    }

    private Rectangle bounds(Point end)
    {
        return new Rectangle(Math.min(anchor.x, end.x), Math.min(anchor.y, end.y),
                             Math.abs(end.x - anchor.x), Math.abs(end.y - anchor.y));
    }

    /**
     * Called when the mouse is released at the end of a drag.
     */
    protected void rubberbandEnded(MouseEvent e)
    {
    }

    public abstract void drawLast(Graphics g);

    public abstract void drawNext(Graphics g);
}
