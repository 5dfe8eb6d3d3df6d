/* Stand-in for the UIL grid-bag helper: fills a container row by row through a GridBagLayout. */
package com.syrerio.pfdk.uil.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;

/**
 * Gives the container a GridBagLayout and places each added item in the next column of the
 * current row, stretched across the width by default. The last item of a row spans the remaining
 * columns; a row left empty becomes a gap.
 */
public class UilGridBagHelper
{
    private static final int GAP = 4;

    private final Container container;
    private final GridBagLayout layout = new GridBagLayout();
    private int row, column;
    private int fill = GridBagConstraints.HORIZONTAL;
    private double weighty;
    private Component last;

    public UilGridBagHelper(Container container)
    {
        this.container = container;
        container.setLayout(layout);
    }

    /** Also makes width x height the container's preferred size. */
    public UilGridBagHelper(Container container, int width, int height)
    {
        this(container);
        container.setPreferredSize(new Dimension(width, height));
    }

    /** @param fill a GridBagConstraints fill for the items added from now on */
    public void setDefaultFill(int fill)
    {
        this.fill = fill;
    }

    /** @param weighty the vertical weight of the items added from now on */
    public void setDefaultWeighty(double weighty)
    {
        this.weighty = weighty;
    }

    public void addItem(Component item)
    {
        container.add(item, new GridBagConstraints(column++, row, 1, 1, 1.0, weighty,
            GridBagConstraints.WEST, fill, new Insets(GAP / 2, GAP, GAP / 2, GAP), 0, 0));
        last = item;
    }

    public void nextColumn()
    {
        column++;
    }

    public void nextRow()
    {
        if (last == null)
            container.add(Box.createVerticalStrut(2 * GAP), new GridBagConstraints(0, row, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        else
        {
            GridBagConstraints c = layout.getConstraints(last);
            c.gridwidth = GridBagConstraints.REMAINDER;
            layout.setConstraints(last, c);
        }
        last = null;
        row++;
        column = 0;
    }
}
