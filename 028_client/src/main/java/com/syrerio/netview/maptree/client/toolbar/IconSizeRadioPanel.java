/*
 * Builds a pair of mutually exclusive image radio buttons that switch a PropertyTable between big
 * and small icons. The constructor styles both buttons through setButtonAttributes at one fixed
 * size, starts with the small button selected, and wires each button's listener to the matching
 * PropertyTable method. The listeners read the propertyTable field only at click time, so
 * setPropertyTable must supply a table before the first click. setIconSize and setEnabled let the
 * owning toolbar keep the buttons in step with the table without going back through those
 * listeners.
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

/**
 * RadioPanel for icon size, containing two radio buttons
 */
class IconSizeRadioPanel 
    extends javax.swing.JPanel
    implements SubmapViewerResourceBundle.Keys
{
    /**
     * Target of both button listeners; it stays null until setPropertyTable is called.
     */
    private PropertyTable propertyTable;
    private JRadioButton bigIconsButton;
    private JRadioButton smallIconsButton;
    
    IconSizeRadioPanel(Dimension buttonSize)
    {
        // FlowLayout with zero gaps packs the two buttons edge to edge, so the panel's preferred
        // width is just the sum of the button widths, for example 23 + 23 = 46 with 23 by 22
        // buttons.
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        propertyTable = propertyTable;
        
        bigIconsButton = new JRadioButton();
        ImageIcon bigIconsButtonUpIcon = new ImageIcon(UIUtilities.getImageData("images/TB_bigicon_24.gif"));
        ImageIcon bigIconsButtonOverIcon = new ImageIcon(UIUtilities.getImageData("images/TB_bigicon_mouseov_24.gif"));
        ImageIcon bigIconsButtonDownIcon = new ImageIcon(UIUtilities.getImageData("images/TB_bigicon_pushed_24.gif"));
        ImageIcon bigIconsButtonDisabledEnabledIcon = new ImageIcon(UIUtilities.getImageData("images/TB_bigicon_unavail_24.gif"));
        ImageIcon bigIconsButtonSelectedEnabledIcon = new ImageIcon(UIUtilities.getImageData("images/TB_bigicon_selected_24.gif"));
        
        // The big button starts unselected and the small one below starts selected, so small icons
        // is the state shown at first.
        setButtonAttributes(bigIconsButton, 
                            SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.largeiconstooltip"), 
                            bigIconsButtonUpIcon, 
                            bigIconsButtonOverIcon, 
                            bigIconsButtonDownIcon, 
                            bigIconsButtonDisabledEnabledIcon, 
                            bigIconsButtonSelectedEnabledIcon, 
                            buttonSize,
                            false);
        bigIconsButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                propertyTable.setIconsBig();
            }            
        });
        
        
        smallIconsButton = new JRadioButton(); 
        ImageIcon smallIconsButtonUpIcon = new ImageIcon(UIUtilities.getImageData("images/TB_smallicon_24.gif"));
        ImageIcon smallIconsButtonOverIcon = new ImageIcon(UIUtilities.getImageData("images/TB_smallicon_mouseov_24.gif"));
        ImageIcon smallIconsButtonDownIcon = new ImageIcon(UIUtilities.getImageData("images/TB_smallicon_pushed_24.gif"));
        ImageIcon smallIconsButtonDisabledEnabledIcon = new ImageIcon(UIUtilities.getImageData("images/TB_smallicon_unavail_24.gif"));
        ImageIcon smallIconsButtonSelectedEnabledIcon = new ImageIcon(UIUtilities.getImageData("images/TB_smallicon_selected_24.gif"));
        
        setButtonAttributes(smallIconsButton, 
                            SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.smalliconstooltip"), 
                            smallIconsButtonUpIcon, 
                            smallIconsButtonOverIcon, 
                            smallIconsButtonDownIcon, 
                            smallIconsButtonDisabledEnabledIcon, 
                            smallIconsButtonSelectedEnabledIcon, 
                            buttonSize,
                            true);
        smallIconsButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                propertyTable.setIconsSmall();
            }            
        });
        
        // The group keeps at most one button selected: choosing either one, by click or through
        // setIconSize, clears the other.
        ButtonGroup radioGroup = new ButtonGroup();
        radioGroup.add(bigIconsButton);
        radioGroup.add(smallIconsButton);
        
        add(bigIconsButton);
        add(smallIconsButton);        
    }
    
    public void setPropertyTable(PropertyTable propertyTable)
    {
        this.propertyTable = propertyTable;
    }
    
    /**
     * When no up icon is given, the tooltip text becomes the button label; every other icon is
     * optional and skipped when null. Minimum, preferred and maximum sizes are all pinned to
     * buttonSize, so the layout cannot stretch or shrink the button.
     */
    public void setButtonAttributes(AbstractButton button, String tooltipText, ImageIcon buttonUpIcon, ImageIcon buttonOverIcon, 
                                    ImageIcon buttonDownIcon, ImageIcon buttonDisabledEnabledIcon, 
                                    ImageIcon buttonSelectedEnabledIcon, Dimension buttonSize, boolean isSelected)
    {
        if (null != buttonUpIcon)
            button.setIcon(buttonUpIcon);
        else
            button.setText(tooltipText);
        
        if (null != buttonOverIcon)
        {
            // Reusing the rollover icon for the selected state lets the currently chosen size
            // still highlight under the mouse.
            button.setRolloverIcon(buttonOverIcon);
            button.setRolloverSelectedIcon(buttonOverIcon);
        }
            
        if (null != buttonDownIcon)
            button.setPressedIcon(buttonDownIcon);
        
        if (null != buttonDisabledEnabledIcon)
            button.setDisabledIcon(buttonDisabledEnabledIcon);
        
        if (null != buttonSelectedEnabledIcon)
            button.setSelectedIcon(buttonSelectedEnabledIcon);
            
        button.setToolTipText(tooltipText);
        button.setBorderPainted(true);
        button.setSelected(isSelected);
        button.setPreferredSize(buttonSize);
        button.setMinimumSize(buttonSize);
        button.setMaximumSize(buttonSize);
    }
    
    /**
     * This is the buttonSize passed to the constructor, because setButtonAttributes pinned the
     * preferred size to it.
     */
    public Dimension getButtonDimension()
    {
        return bigIconsButton.getPreferredSize();
    }
    
    /**
     * Enables or disables both buttons together; MainToolBar calls this on view-type changes and
     * on its own setEnabled.
     */
    public void setEnabled(boolean value)
    {
        bigIconsButton.setEnabled(value);        
        smallIconsButton.setEnabled(value);
    }
    
    /**
     * Selecting one button makes the group clear the other. setSelected fires no ActionEvent, so
     * this only mirrors the table's state and does not call setIconsBig or setIconsSmall again.
     */
    public void setIconSize(boolean isIconsBig)
    {
        if (isIconsBig)
            bigIconsButton.setSelected(true);
        else
            smallIconsButton.setSelected(true);
    } 
}
