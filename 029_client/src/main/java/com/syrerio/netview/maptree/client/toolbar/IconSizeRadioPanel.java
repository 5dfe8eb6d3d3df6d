/*
 * Builds a two-button panel that switches a property table between big and small icons. The
 * constructor gives each radio button its image set, tooltip and fixed size through
 * setButtonAttributes, then joins both in a ButtonGroup so choosing one clears the other. Clicks
 * call setIconsBig or setIconsSmall on whatever table the propertyTable field holds at click time,
 * so setPropertyTable must run before the user can click. setIconSize lets the owner show a size
 * chosen elsewhere, and setEnabled switches both buttons together.
 */
package com.syrerio.netview.maptree.client.toolbar;

import com.syrerio.netview.maptree.client.propertytable.PropertyTable;
import com.syrerio.netview.maptree.client.propertytable.SubmapViewerResourceBundle;
import com.syrerio.ui.UIUtilities;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

class IconSizeRadioPanel extends JPanel implements SubmapViewerResourceBundle.Keys
{
    private PropertyTable propertyTable;
    private JRadioButton bigIconsButton;
    private JRadioButton smallIconsButton;

    IconSizeRadioPanel
    (
        Dimension buttonDimension
    )
    {
        // Left-aligned flow layout with zero gaps keeps the two buttons packed side by side.
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        
        this.propertyTable = propertyTable;
        
        bigIconsButton = new JRadioButton();

        ImageIcon bigIcon = new ImageIcon(UIUtilities.getImageData("images/TB_bigicon_24.gif"));
        ImageIcon bigMouseOverIcon = new ImageIcon(UIUtilities.getImageData("images/TB_bigicon_mouseov_24.gif"));
        ImageIcon bigPushedIcon = new ImageIcon(UIUtilities.getImageData("images/TB_bigicon_pushed_24.gif"));
        ImageIcon bigUnavailable = new ImageIcon(UIUtilities.getImageData("images/TB_bigicon_unavail_24.gif"));
        ImageIcon bigSelectedIcon = new ImageIcon(UIUtilities.getImageData("images/TB_bigicon_selected_24.gif"));
        
        // The big button starts unselected and the small one selected, so small icons show as the
        // initial choice.
        setButtonAttributes(bigIconsButton,
                SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.largeiconstooltip"),
                bigIcon, bigMouseOverIcon, bigPushedIcon, bigUnavailable, bigSelectedIcon,
                buttonDimension, false);
        // The listener reads the propertyTable field when clicked, not when registered, so the
        // table later given to setPropertyTable is the one that receives setIconsBig.
        bigIconsButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    propertyTable.setIconsBig();
                }
            });
        
        
        smallIconsButton = new JRadioButton();

        ImageIcon smallIcon = new ImageIcon(UIUtilities.getImageData("images/TB_smallicon_24.gif"));
        ImageIcon smallMouseOverIcon = new ImageIcon(UIUtilities.getImageData("images/TB_smallicon_mouseov_24.gif"));
        ImageIcon smallPushedIcon = new ImageIcon(UIUtilities.getImageData("images/TB_smallicon_pushed_24.gif"));
        ImageIcon smallUnavailable = new ImageIcon(UIUtilities.getImageData("images/TB_smallicon_unavail_24.gif"));
        ImageIcon smallSelectedIcon = new ImageIcon(UIUtilities.getImageData("images/TB_smallicon_selected_24.gif"));
        
        setButtonAttributes(smallIconsButton,
                SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.smalliconstooltip"),
                smallIcon, smallMouseOverIcon, smallPushedIcon, smallUnavailable, smallSelectedIcon,
                buttonDimension, true);
        smallIconsButton.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        propertyTable.setIconsSmall();
                    }
                });
        
        // Grouping makes the two buttons exclusive; without it both could show as selected at
        // once.
        ButtonGroup iconSizeButtonGroup = new ButtonGroup();
        iconSizeButtonGroup.add(bigIconsButton);
        iconSizeButtonGroup.add(smallIconsButton);
        
        this.add(bigIconsButton);
        this.add(smallIconsButton);
    }
    
    
    public void setPropertyTable
    (
        PropertyTable propertyTable
    )
    {
        this.propertyTable = propertyTable;
    }
    
    
    /**
     * Uses the tooltip string as button text only when no main icon is given, and applies each
     * other icon only when it is non-null. The rollover icon also serves as the rollover-selected
     * icon, so hovering over the already chosen button still shows the hover image. Preferred,
     * minimum and maximum sizes are all set to one dimension so layouts cannot stretch or shrink
     * the button.
     */
    public void setButtonAttributes
    (
        AbstractButton button,
        String id,
        ImageIcon icon,
        ImageIcon rolloverIcon,
        ImageIcon pressedIcon,
        ImageIcon disabledIcon,
        ImageIcon selectedIcon,
        Dimension dimension,
        boolean selected
    )
    {        
        if (null != icon)
        {
            button.setIcon(icon);
        }
        else
        {
            button.setText(id);
        }

        if (null != rolloverIcon)
        {
            button.setRolloverIcon(rolloverIcon);
            button.setRolloverSelectedIcon(rolloverIcon);
        }

        if (null != pressedIcon)
        {
            button.setPressedIcon(pressedIcon);
        }
        
        if (null != disabledIcon)
        {
            button.setDisabledIcon(disabledIcon);
        }

        if (null != selectedIcon)
        {
            button.setSelectedIcon(selectedIcon);
        }        

        button.setToolTipText(id);    
        button.setBorderPainted(true);
        button.setSelected(selected);
        
        button.setPreferredSize(dimension);
        button.setMinimumSize(dimension);
        button.setMaximumSize(dimension);           
    }
    
    /**
     * Returns the dimension passed to the constructor, because setButtonAttributes set it as the
     * big button's preferred size.
     */
    public Dimension getButtonDimension()
    {
        return bigIconsButton.getPreferredSize();
    }
    
    
    /**
     * super.setEnabled is not called, so only the two buttons change and the panel's own enabled
     * flag stays as it was.
     */
    public void setEnabled(boolean enabled)
    {
        bigIconsButton.setEnabled(enabled);
        smallIconsButton.setEnabled(enabled);
    }
    
    
    /**
     * Selecting one button is enough because the ButtonGroup clears the other. setSelected fires
     * no ActionEvent, so this changes the display without calling back into the property table.
     */
    public void setIconSize(boolean big)
    {
        if (big)
        {
            bigIconsButton.setSelected(true);
        }
        else
        {
            smallIconsButton.setSelected(true);
        }
    }

}
