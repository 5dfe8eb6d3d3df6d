/*
 * Builds the submap viewer's toolbar: a view-type combo box, icon buttons for find, go to parent,
 * icon size, magnify, invert selection, hide selected, unhide all and refresh, and a property-tip
 * combo box. Each button's listener forwards to one PropertyTable method, read from the shared
 * propertyTable field at click time, so setPropertyTable must run before any button is used.
 * setViewType enables the controls that suit the current view, and setEnabled respects that
 * choice. setMagnifier, setFind and setIconSize let outside code mirror the table's state into the
 * toggles without triggering the listeners.
 */
package com.syrerio.netview.maptree.client.toolbar;

import com.syrerio.netview.client.global.NetViewBase;
import com.syrerio.netview.maptree.client.IMainToolBar;
import com.syrerio.netview.maptree.client.propertytable.PropertyTable;
import com.syrerio.netview.maptree.client.propertytable.SubmapViewerResourceBundle;
import com.syrerio.ui.UIUtilities;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.border.EmptyBorder;

/**
 * Submap Viewer main toolbar
 */
public class MainToolBar
    extends JToolBar 
    implements IMainToolBar, SubmapViewerResourceBundle.Keys 
{
    /**
     * setViewType compares only against TABLE_VIEW, so any value other than 1 is handled as a
     * topology view.
     */
    public final static int TOPOLOGY_VIEW = 0; 
    public final static int TABLE_VIEW = 1; 

    /**
     * Nothing assigns this before the constructor calls setViewType, so it starts at 0,
     * TOPOLOGY_VIEW; afterwards it holds the last value passed to setViewType and decides what
     * setEnabled touches.
     */
    private int currentViewType;
    /**
     * Shared by every button listener and forwarded to the child components by setPropertyTable;
     * it is null until then.
     */
    private PropertyTable propertyTable;
    private ViewTypeComboBox viewTypeComboBox;
    private JToggleButton findButton;
    private IconSizeRadioPanel iconSizeRadioPanel;
    private JButton refreshButton;
    private JButton gotoParentButton;
    private JToggleButton magnifyButton;
    private PropertyTipComboBox propertyTipComboBox;
   
    public MainToolBar()
    {
        setBorder(new EmptyBorder(4, 4, 4, 4));
        
        this.propertyTable = null;
        
        // The combo box gets this toolbar so it can call back into it, for example to setViewType.
        viewTypeComboBox = new ViewTypeComboBox(this);
        
        // Every button takes the combo box's vertical alignment so the row lines up in the
        // toolbar.
        final float alignmentY = viewTypeComboBox.getAlignmentY();
        // One 23 by 22 size is pinned on every button and on each radio button in the icon-size
        // panel.
        final Dimension buttonSize = new Dimension(23, 22);
        
        // These controls are created even when they are not added below, because setViewType and
        // setEnabled use them in every mode.
        findButton = createFindButton(alignmentY, buttonSize);
        gotoParentButton = createGotoParentButton(alignmentY, buttonSize);
        iconSizeRadioPanel = createIconSizeRadioPanel(buttonSize);
        refreshButton = createRefreshButton(alignmentY, buttonSize);
        magnifyButton = createMagnifyButton(alignmentY, buttonSize);
        propertyTipComboBox = new PropertyTipComboBox();
       
        
        add(viewTypeComboBox);

        // In FUGUI mode only the two combo boxes are shown; the buttons exist but are never added.
        if (!NetViewBase.isFUGUI())
        {
            addSeparator();

            add(findButton);
            add(gotoParentButton);

            addSeparator();

            add(iconSizeRadioPanel);
            add(magnifyButton);

            addSeparator();
            // These three buttons are kept in no field, so setEnabled and setViewType never change
            // them.
            add(createInvertSelectionButton(alignmentY, buttonSize));
            add(createHideSelectedButton(alignmentY, buttonSize));
            add(createUnhideAllButton(alignmentY, buttonSize));
            addSeparator();
            add(refreshButton);
        }
        addSeparator();
        add(propertyTipComboBox);        

        // With currentViewType still 0, fullView is false: magnify and the tip combo start enabled
        // while refresh and the icon-size panel start disabled.
        setViewType(currentViewType);
        
        doLayout();        
    }

    /**
     * The icon-size panel and both combo boxes keep their own reference, so each must be updated
     * along with this toolbar's field.
     */
    public void setPropertyTable(PropertyTable propertyTable)
    {
        this.propertyTable = propertyTable;
        iconSizeRadioPanel.setPropertyTable(propertyTable);
        propertyTipComboBox.setPropertyTable(propertyTable);
        viewTypeComboBox.setPropertyTable(propertyTable);
       
    }
    
    private JButton createGotoParentButton(float alignmentY, Dimension buttonSize)
    {
        JButton gotoParentButton = new JButton();
        ImageIcon gotoParentIconUp = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_parent_24.gif"));
        ImageIcon gotoParentIconOver = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_parent_mouseov_24.gif"));
        ImageIcon gotoParentIconDown = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_parent_pushed_24.gif"));
        ImageIcon gotoParentIconDisabled = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_parent_unavail_24.gif"));
    
        // A plain JButton does not stay selected, so no selected icon is given.
        setButtonAttributes(gotoParentButton, buttonSize, alignmentY, SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.parent_tooltip"), gotoParentIconUp, gotoParentIconOver, gotoParentIconDown, gotoParentIconDisabled, null);
        gotoParentButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                propertyTable.navigateToParent();
            }            
        });
        
        return gotoParentButton;
    }

    private IconSizeRadioPanel createIconSizeRadioPanel(Dimension buttonSize)
    {
        // The panel's natural size, with two buttons and no gaps, is pinned as minimum, preferred
        // and maximum so the toolbar layout cannot stretch it past the two buttons.
        IconSizeRadioPanel iconSizeRadioPanel = new IconSizeRadioPanel(buttonSize);

        Dimension preferredSize = iconSizeRadioPanel.getPreferredSize();
        iconSizeRadioPanel.setPreferredSize(preferredSize);
        iconSizeRadioPanel.setMinimumSize(preferredSize);
        iconSizeRadioPanel.setMaximumSize(preferredSize);

        return iconSizeRadioPanel;
    }

    private JToggleButton createFindButton(float alignmentY, Dimension buttonSize)
    {
        JToggleButton findButton = new JToggleButton();
        
        ImageIcon findIconUp = new ImageIcon(UIUtilities.getImageData("images/TB_show_find_24.gif"));
        ImageIcon findIconOver = new ImageIcon(UIUtilities.getImageData("images/TB_show_find_mouseov_24.gif"));
        ImageIcon findIconDown = new ImageIcon(UIUtilities.getImageData("images/TB_show_find_pushed_24.gif"));
        ImageIcon findIconDisabled = new ImageIcon(UIUtilities.getImageData("images/TB_show_find_unavail_24.gif"));
        
        // The pushed icon doubles as the selected icon, so while find is toggled on it keeps
        // looking pressed.
        setButtonAttributes(  findButton, buttonSize, alignmentY, SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.findtooltip"), findIconUp, findIconOver, findIconDown, findIconDisabled, findIconDown);
        findButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                // By the time the listener runs, the toggle has already flipped, so isSelected
                // gives the new on/off state to pass to the table.
                propertyTable.showFind( findButton.isSelected());
            }            
        });
                
        return findButton;
    }

    private JToggleButton createMagnifyButton(float alignmentY, Dimension buttonSize)
    {
        JToggleButton magnifyButton = new JToggleButton();
        ImageIcon magnifyIconUp = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_zoomin_24.gif"));
        ImageIcon magnifyIconOver = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_zoomin_mouseov_24.gif"));
        ImageIcon magnifyIconDown = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_zoomin_pushed_24.gif"));
        ImageIcon magnifyIconDisabled = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_zoomin_unavail_24.gif"));
        
        // The pushed icon is used as the selected icon here too, so the magnifier looks pressed
        // while active.
        setButtonAttributes(magnifyButton, buttonSize, alignmentY, SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.zoom_tooltip"), magnifyIconUp, magnifyIconOver, magnifyIconDown, magnifyIconDisabled, magnifyIconDown);
        magnifyButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                // Like find, this passes the toggle's new state so the table can show or hide the
                // magnifier.
                propertyTable.showMagnifier( magnifyButton.isSelected());
            }            
        });
            
        return magnifyButton;   
    }

    private JButton createInvertSelectionButton(float alignmentY, Dimension buttonSize)
    {
        JButton invertSelectionButton = new JButton();
        ImageIcon invertSelectionIconUp = new ImageIcon(UIUtilities.getImageData("images/TB_invert_select_24.gif"));
        ImageIcon invertSelectionIconOver = new ImageIcon(UIUtilities.getImageData("images/TB_invert_select_mouseov_24.gif"));
        ImageIcon invertSelectionIconDown = new ImageIcon(UIUtilities.getImageData("images/TB_invert_select_pushed_24.gif"));
        ImageIcon invertSelectionIconDisabled = new ImageIcon(UIUtilities.getImageData("images/TB_invert_select_unavail_24.gif"));
               
        setButtonAttributes(invertSelectionButton, buttonSize, alignmentY, SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.invertselection_tooltip"), invertSelectionIconUp, invertSelectionIconOver, invertSelectionIconDown, invertSelectionIconDisabled, null);
        invertSelectionButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                propertyTable.invertSelection();
            }            
        });                
        
        return invertSelectionButton;
    }

    private JButton createHideSelectedButton(float alignmentY, Dimension buttonSize)
    {
        JButton hideSelectedButton = new JButton();
        ImageIcon hideSelectedIconUp = new ImageIcon(UIUtilities.getImageData("images/TB_hide_select_24.gif"));
        ImageIcon hideSelectedIconOver = new ImageIcon(UIUtilities.getImageData("images/TB_hide_select_mouseov_24.gif"));
        ImageIcon hideSelectedIconDown = new ImageIcon(UIUtilities.getImageData("images/TB_hide_select_pushed_24.gif"));
        ImageIcon hideSelectedIconDisabled = new ImageIcon(UIUtilities.getImageData("images/TB_hide_select_unavail_24.gif"));
                
        setButtonAttributes(hideSelectedButton, buttonSize, alignmentY, SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.hideselected_tooltip"), hideSelectedIconUp, hideSelectedIconOver, hideSelectedIconDown, hideSelectedIconDisabled, null);
        hideSelectedButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                propertyTable.hideSelected();
            }            
        });                

        return hideSelectedButton;        
    }
    
    private JButton createUnhideAllButton(float alignmentY, Dimension buttonSize)
    {
        JButton unhideAllButton = new JButton();
        ImageIcon unhideAllIconUp = new ImageIcon(UIUtilities.getImageData("images/TB_unhide_all_24.gif"));
        ImageIcon unhideAllIconOver = new ImageIcon(UIUtilities.getImageData("images/TB_unhide_all_mouseov_24.gif"));
        ImageIcon unhideAllIconDown = new ImageIcon(UIUtilities.getImageData("images/TB_unhide_all_pushed_24.gif"));
        ImageIcon unhideAllIconDisabled = new ImageIcon(UIUtilities.getImageData("images/TB_unhide_all_unavail_24.gif"));
                
        setButtonAttributes(unhideAllButton, buttonSize, alignmentY, SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.unhideall_tooltip"), unhideAllIconUp, unhideAllIconOver, unhideAllIconDown, unhideAllIconDisabled, null);
        unhideAllButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                propertyTable.unhideAll();
            }            
        });
                
        return unhideAllButton;
    }

    private JButton createRefreshButton(float alignmentY, Dimension buttonSize)
    {
        JButton refreshButton = new JButton();
        ImageIcon refreshIconUp = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_refresh_24.gif"));
        ImageIcon refreshIconOver = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_refresh_mouseov_24.gif"));
        ImageIcon refreshIconDown = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_refresh_pushed_24.gif"));
        ImageIcon refreshIconDisabled = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_refresh_unavail_24.gif"));
        
        setButtonAttributes(refreshButton, buttonSize, alignmentY, SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.refreshtooltip"), refreshIconUp, refreshIconOver, refreshIconDown, refreshIconDisabled, null);
        refreshButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                propertyTable.refreshTable();
            }            
        });
                
        return refreshButton;
    }
    
    /**
     * Unlike the icon-size panel's version, this also sets vertical alignment and leaves border
     * painting and selection as they are. A null up icon makes the tooltip text the label; all
     * other null icons are skipped.
     */
    public void setButtonAttributes(AbstractButton button, Dimension buttonSize, float alignmentY, String tooltipText, ImageIcon buttonUpIcon, ImageIcon buttonOverIcon, 
                                    ImageIcon buttonDownIcon, ImageIcon buttonDisabledEnabledIcon, ImageIcon buttonSelectedEnabledIcon)
    {
        if (null != buttonUpIcon)
            button.setIcon(buttonUpIcon);
        else
            button.setText(tooltipText);
        
        if (null != buttonOverIcon)
        {
            button.setRolloverIcon(buttonOverIcon);
            button.setRolloverSelectedIcon(buttonOverIcon);
        }
            
        if (null != buttonDownIcon)
            button.setPressedIcon(buttonDownIcon);
        
        if (null != buttonDisabledEnabledIcon)
            button.setDisabledIcon(buttonDisabledEnabledIcon);
        
        if (null != buttonSelectedEnabledIcon)
            button.setSelectedIcon(buttonSelectedEnabledIcon);
            
        button.setAlignmentY(alignmentY);
        button.setToolTipText(tooltipText);
        button.setPreferredSize(buttonSize);
        button.setMinimumSize(buttonSize);
        button.setMaximumSize(buttonSize);
    }
    
    /**
     * Refresh and icon size change only in table view; in topology view setViewType keeps them
     * disabled, and enabling them here would undo that. Find, magnify, the tip combo and the three
     * selection buttons are not changed.
     */
    public void setEnabled(boolean value)
    {
        viewTypeComboBox.setEnabled(value);
        gotoParentButton.setEnabled(value);
        if (TABLE_VIEW == currentViewType)
        {
            refreshButton.setEnabled(value);
            iconSizeRadioPanel.setEnabled(value);
        }
    }
    
    /**
     * For example, setViewType(TABLE_VIEW) gives fullView true, so refresh and icon size become
     * enabled while magnify and the tip combo become disabled; topology does the reverse.
     */
    public void setViewType(int viewType)
    {
        boolean fullView = viewType == TABLE_VIEW;
       
        magnifyButton.setEnabled( !fullView);
                
        refreshButton.setEnabled(fullView);
        iconSizeRadioPanel.setEnabled(fullView);
        
        propertyTipComboBox.setEnabled( !fullView);
        
        // Stored last, so setEnabled later knows which view's rules to apply.
        currentViewType = viewType;
    }
    
    /**
     * setSelected fires no ActionEvent, so this mirrors the table's magnifier state without
     * calling showMagnifier again.
     */
    public void setMagnifier(boolean value)
    {
        magnifyButton.setSelected(value);
    }
    
    /**
     * Mirrors the find state the same way, without calling showFind again.
     */
    public void setFind(boolean value)
    {
        findButton.setSelected(value);
    }
    
    /**
     * The panel's button group keeps exactly one size button selected after this call.
     */
    public void setIconSize(boolean isIconsBig)
    {
        iconSizeRadioPanel.setIconSize(isIconsBig);
    } 
}
