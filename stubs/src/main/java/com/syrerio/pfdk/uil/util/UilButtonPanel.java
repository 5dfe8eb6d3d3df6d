/* Stand-in for the UIL button panel: equal-sized buttons in a centred row or a top-aligned column. */
package com.syrerio.pfdk.uil.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Lays out its children at the size of the largest one, spacerSize apart and spacerSize from the
 * edges: side by side and centred for SwingConstants.HORIZONTAL (0), stacked from the top for
 * SwingConstants.VERTICAL (1).
 */
public class UilButtonPanel extends JPanel
{
    private int orientation;
    private int spacerSize = 6;

    public UilButtonPanel()
    {
        this(SwingConstants.HORIZONTAL);
    }

    public UilButtonPanel(int orientation)
    {
        this.orientation = orientation;
        setLayout(new ButtonLayout());
    }

    public void setOrientation(int orientation)
    {
        this.orientation = orientation;
        revalidate();
    }

    public int getSpacerSize()
    {
        return spacerSize;
    }

    public void setSpacerSize(int spacerSize)
    {
        this.spacerSize = spacerSize;
        revalidate();
    }

    private class ButtonLayout implements LayoutManager
    {
        public void addLayoutComponent(String name, Component comp) {}

        public void removeLayoutComponent(Component comp) {}

        /** Returns {cell width, cell height, number of visible children}. */
        private int[] cells(Container parent)
        {
            int[] c = new int[3];
            for (int i = 0; i < parent.getComponentCount(); i++)
            {
                Component comp = parent.getComponent(i);
                if (!comp.isVisible())
                    continue;
                Dimension d = comp.getPreferredSize();
                c[0] = Math.max(c[0], d.width);
                c[1] = Math.max(c[1], d.height);
                c[2]++;
            }
            return c;
        }

        public Dimension preferredLayoutSize(Container parent)
        {
            int[] c = cells(parent);
            Insets in = parent.getInsets();
            int along = c[2] * (orientation == SwingConstants.VERTICAL ? c[1] : c[0])
                + (c[2] + 1) * spacerSize;
            int across = (orientation == SwingConstants.VERTICAL ? c[0] : c[1]) + 2 * spacerSize;
            return orientation == SwingConstants.VERTICAL
                ? new Dimension(across + in.left + in.right, along + in.top + in.bottom)
                : new Dimension(along + in.left + in.right, across + in.top + in.bottom);
        }

        public Dimension minimumLayoutSize(Container parent)
        {
            return preferredLayoutSize(parent);
        }

        public void layoutContainer(Container parent)
        {
            int[] c = cells(parent);
            Insets in = parent.getInsets();
            int x = in.left + spacerSize, y = in.top + spacerSize;
            if (orientation != SwingConstants.VERTICAL)
                x = Math.max(x, (parent.getWidth() - preferredLayoutSize(parent).width) / 2 + x);
            for (int i = 0; i < parent.getComponentCount(); i++)
            {
                Component comp = parent.getComponent(i);
                if (!comp.isVisible())
                    continue;
                comp.setBounds(x, y, c[0], c[1]);
                if (orientation == SwingConstants.VERTICAL)
                    y += c[1] + spacerSize;
                else
                    x += c[0] + spacerSize;
            }
        }
    }
}
