/*
 * Toggle button for one symbol status, drawn as a 16 by 16 icon filled with that status's color.
 * The up and pressed icons differ only in the outer frame, light gray when up and black when
 * pressed. A click reports the status and a show flag to the owning StatusFilterToolBar, where
 * pressed means hidden. Both icon builders reuse one static ImageMaker, clearing and refilling it
 * on each call, so builds must not overlap.
 */
package com.syrerio.netview.maptree.client.toolbar;

import com.syrerio.netview.maptree.client.MapSymbol;
import com.syrerio.netview.util.ImageMaker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

class SymbolStatusToggleButton extends JToggleButton
{

    /**
     * Shared by every button; each icon build resets it with clear before setting dimensions,
     * colors and rows.
     */
    private static ImageMaker imageMaker = new ImageMaker();

    private StatusFilterToolBar statusFilterToolBar;

    /**
     * The status this button filters, passed unchanged to the toolbar on every click.
     */
    private int symbolStatus;


    SymbolStatusToggleButton(final StatusFilterToolBar statusFilterToolBar,
                             int symbolStatus,
                             String toolTipText,
                             Dimension size)
    {
        this.statusFilterToolBar = statusFilterToolBar;
        this.symbolStatus = symbolStatus;

        // Both icons use the same status color, so only the frame tells the states apart.
        Color c = MapSymbol.getStatusColor(symbolStatus);
        setIcon(getUnselectedImageIcon(c));
        setSelectedIcon(getSelectedImageIcon(c));
        setToolTipText(toolTipText);
        setBorderPainted(true);
        setPreferredSize(size);
        setMinimumSize(size);
        setMaximumSize(size);

        addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent actionEvent)
                {
                    // A toggle button flips its state before firing the action, so pressing it
                    // reads isSelected true and sends show false.
                    SymbolStatusToggleButton.this.statusFilterToolBar.
                        toggleSymbolStatusButton(SymbolStatusToggleButton.this.symbolStatus,
                                                 !isSelected());
                }
            });

    }


    /**
     * Status color icon.
     */

    private ImageIcon getUnselectedImageIcon(Color c)
    {
        imageMaker.clear();

        imageMaker.setDimensions(16, 16);

        // Frame and inner ring are both light gray, so the colored square sits on plain gray when
        // the button is up.
        imageMaker.setColor('x', Color.lightGray.getRGB());
        imageMaker.setColor('.', Color.lightGray.getRGB());
        imageMaker.setColor('_', c.getRGB());

        // Each string is one 16-pixel row: x is the outer frame, . a one-pixel ring and _ a 12 by
        // 12 block of the status color.
        imageMaker.setPixels("xxxxxxxxxxxxxxxx");
        imageMaker.setPixels("x..............x");
        imageMaker.setPixels("x.____________.x");
        imageMaker.setPixels("x.____________.x");
        imageMaker.setPixels("x.____________.x");
        imageMaker.setPixels("x.____________.x");
        imageMaker.setPixels("x.____________.x");
        imageMaker.setPixels("x.____________.x");
        imageMaker.setPixels("x.____________.x");
        imageMaker.setPixels("x.____________.x");
        imageMaker.setPixels("x.____________.x");
        imageMaker.setPixels("x.____________.x");
        imageMaker.setPixels("x.____________.x");
        imageMaker.setPixels("x.____________.x");
        imageMaker.setPixels("x..............x");
        imageMaker.setPixels("xxxxxxxxxxxxxxxx");

        Image image = imageMaker.createImage(this);

        return new ImageIcon(image);
    }


    /**
     * Status color icon with a black frame.
     */

    private ImageIcon getSelectedImageIcon(Color c)
    {
        imageMaker.clear();

        imageMaker.setDimensions(16, 16);

        // The only change from the unselected icon: the outer frame is black.
        imageMaker.setColor('x', Color.black.getRGB());
        imageMaker.setColor('.', Color.lightGray.getRGB());
        imageMaker.setColor('_', c.getRGB());

        imageMaker.setPixels("xxxxxxxxxxxxxxxx");
        imageMaker.setPixels("x..............x");
        imageMaker.setPixels("x.____________.x");
        imageMaker.setPixels("x.____________.x");
        imageMaker.setPixels("x.____________.x");
        imageMaker.setPixels("x.____________.x");
        imageMaker.setPixels("x.____________.x");
        imageMaker.setPixels("x.____________.x");
        imageMaker.setPixels("x.____________.x");
        imageMaker.setPixels("x.____________.x");
        imageMaker.setPixels("x.____________.x");
        imageMaker.setPixels("x.____________.x");
        imageMaker.setPixels("x.____________.x");
        imageMaker.setPixels("x.____________.x");
        imageMaker.setPixels("x..............x");
        imageMaker.setPixels("xxxxxxxxxxxxxxxx");

        Image image = imageMaker.createImage(this);

        return new ImageIcon(image);
    }


    /**
     * Lets StatusFilterToolBar.submapHasChanged ask the submap whether this button's status is
     * visible.
     */
    public int getSymbolStatusType()
    {
        return symbolStatus;
    }
}
