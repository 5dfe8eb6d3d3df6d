/*
 * Builds the main toolbar of a submap view and routes each button click to a PropertyTable.
 * setPropertyTable stores that table for the buttons and also hands it to the icon size panel and
 * both combo boxes, which call it themselves. currentViewType records whether the topology or
 * table view is active: setViewType enables only the controls that fit that view, and setEnabled
 * consults it so it does not re-enable controls the view has turned off. setMagnifier, setFind and
 * setIconSize let outside code show state changed elsewhere without triggering the button actions.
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

public class MainToolBar extends JToolBar implements IMainToolBar, SubmapViewerResourceBundle.Keys
{
    /**
     * View codes passed to setViewType and kept in currentViewType; any value other than
     * TABLE_VIEW is handled as the topology view.
     */
    public static final int TOPOLOGY_VIEW = 0;
    public static final int TABLE_VIEW = 1;
    
    /**
     * Starts at 0, the TOPOLOGY_VIEW value, since nothing assigns it before the constructor calls
     * setViewType.
     */
    private int currentViewType;

    /**
     * Null until setPropertyTable is called; every button listener here dereferences it at click
     * time, so it must be set before the toolbar is used.
     */
    private PropertyTable propertyTable;

    private ViewTypeComboBox viewTypeComboBox;
    private JToggleButton findButton;
    private JToggleButton magnifyButton;
    private IconSizeRadioPanel iconSizeRadioPanel;
    private JButton refreshButton;
    private JButton gotoParentButton;    
    private PropertyTipComboBox propertyTipComboBox;

    public MainToolBar()
    {
        super();
        
        setBorder( new EmptyBorder(4, 4, 4, 4));
        
        propertyTable = null;

        viewTypeComboBox = new ViewTypeComboBox(this);
        // Buttons take the combo box's vertical alignment so they line up with it in the toolbar
        // row, and all share one fixed size.
        float buttonAlignmentY = viewTypeComboBox.getAlignmentY();
        Dimension buttonDimension = new Dimension(23,22);
        
        // Every control kept in a field is created even when it is not added below, so
        // setViewType, setEnabled and the setters can reach it without null checks.
        findButton = createFindButton(buttonAlignmentY, buttonDimension);
        
        gotoParentButton = createGotoParentButton(buttonAlignmentY, buttonDimension);
        
        iconSizeRadioPanel = createIconSizeRadioPanel(buttonDimension);
        
        refreshButton = createRefreshButton(buttonAlignmentY, buttonDimension);        
        
        magnifyButton = createMagnifyButton(buttonAlignmentY, buttonDimension);
        
        propertyTipComboBox = new PropertyTipComboBox();
        
        this.add(viewTypeComboBox);
        
        // When NetViewBase.isFUGUI() returns true, only the view-type combo box and the property
        // tip combo box are placed on the toolbar; the other controls exist but are never added.
        if (!NetViewBase.isFUGUI())
        {
            addSeparator();
            this.add(findButton);
            this.add(gotoParentButton);
            addSeparator();
            
            this.add(iconSizeRadioPanel); 
            
            this.add(magnifyButton);
            addSeparator();
            
            // These three buttons are built inline and kept in no field, so no later method can
            // enable, disable or select them.
            this.add(createInvertSelectionButton(buttonAlignmentY, buttonDimension));
            this.add(createHideSelectedButton(buttonAlignmentY, buttonDimension));
            this.add(createUnhideAllButton(buttonAlignmentY, buttonDimension));        
            addSeparator();
            
            this.add(refreshButton);
        }
        
        addSeparator();
        this.add(propertyTipComboBox);
        
        // Applies the enable state for the initial view, which is topology view because
        // currentViewType is still 0.
        setViewType(currentViewType);

        doLayout();
    }

    
    /**
     * The buttons built here read the propertyTable field directly, while the three child
     * components keep their own reference and so must be given the table here too.
     */
    public void setPropertyTable(PropertyTable propertyTable)
    {
        this.propertyTable = propertyTable;
        iconSizeRadioPanel.setPropertyTable(propertyTable);
        propertyTipComboBox.setPropertyTable(propertyTable);
        viewTypeComboBox.setPropertyTable(propertyTable);
    }
    
    
    /**
     * A plain push button, so no selected icon is passed.
     */
    private JButton createGotoParentButton
    (   
        float buttonAlignmentY,
        Dimension buttonDimension
    )
    {
        JButton button = new JButton();

        ImageIcon gotoParentIcon = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_parent_24.gif"));
        ImageIcon gotoParentMouseOverIcon = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_parent_mouseov_24.gif"));
        ImageIcon gotoParentPushedIcon = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_parent_pushed_24.gif"));
        ImageIcon gotoParentUnavailIcon = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_parent_unavail_24.gif"));

        setButtonAttributes(button, buttonDimension, buttonAlignmentY,
                SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.parent_tooltip"),
                gotoParentIcon, gotoParentMouseOverIcon, gotoParentPushedIcon, gotoParentUnavailIcon, null);

        button.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        propertyTable.navigateToParent();
                    }
                });

        return button;
    }
    
    
    private IconSizeRadioPanel createIconSizeRadioPanel
    (
        Dimension buttonDimension
    )
    {
        // Pins the panel to the preferred size computed from its two fixed-size buttons, so the
        // toolbar layout cannot stretch or shrink it.
        IconSizeRadioPanel panel = new IconSizeRadioPanel(buttonDimension);
        
        Dimension prefSize = panel.getPreferredSize();
        panel.setPreferredSize(prefSize);
        panel.setMinimumSize(prefSize);
        panel.setMaximumSize(prefSize);
        
        return panel;
    }    

    
    private JToggleButton createFindButton(
            float buttonAlignmentY,
            Dimension buttonDimension)
    {
        // The listener below reads this local button, the same object the constructor later stores
        // in the findButton field.
        JToggleButton findButton = new JToggleButton();

        ImageIcon showFindIcon = new ImageIcon(UIUtilities.getImageData("images/TB_show_find_24.gif"));
        ImageIcon showFindMouseOverIcon = new ImageIcon(UIUtilities.getImageData("images/TB_show_find_mouseov_24.gif"));
        ImageIcon showFindPushedIcon = new ImageIcon(UIUtilities.getImageData("images/TB_show_find_pushed_24.gif"));
        ImageIcon showFindUnavailIcon = new ImageIcon(UIUtilities.getImageData("images/TB_show_find_unavail_24.gif"));

        // The pushed icon doubles as the selected icon, so the toggle keeps its pressed look while
        // find is on.
        setButtonAttributes(findButton, buttonDimension, buttonAlignmentY,
                SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.findtooltip"),
                showFindIcon, showFindMouseOverIcon, showFindPushedIcon, showFindUnavailIcon, showFindPushedIcon);

        findButton.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        // isSelected already reflects the toggle made by this click, so true opens
                        // find and false closes it.
                        propertyTable.showFind(findButton.isSelected());
                    }
                });

        return findButton;
    }
    
    private JToggleButton createMagnifyButton(
            float buttonAlignmentY,
            Dimension buttonDimension)
    {
        JToggleButton magnifyButton = new JToggleButton();

        ImageIcon magnifierIcon = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_zoomin_24.gif"));
        ImageIcon magnifierMouseOverIcon = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_zoomin_mouseov_24.gif"));
        ImageIcon magnifierPushedIcon = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_zoomin_pushed_24.gif"));
        ImageIcon magnifierUnavailIcon = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_zoomin_unavail_24.gif"));

        // The pushed image is reused as the selected image so an active magnifier looks held down.
        setButtonAttributes(magnifyButton, buttonDimension, buttonAlignmentY,
                SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.zoom_tooltip"),
                magnifierIcon, magnifierMouseOverIcon, magnifierPushedIcon, magnifierUnavailIcon, magnifierPushedIcon);

        magnifyButton.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        // Passes the new toggle state: true after a click that turns the magnifier
                        // on, false after one that turns it off.
                        propertyTable.showMagnifier(magnifyButton.isSelected());
                    }
                });

        return magnifyButton;
    }
    
    
    private JButton createInvertSelectionButton(
            float buttonAlignmentY,
            Dimension buttonDimension)
    {
        JButton button = new JButton();

        ImageIcon invertIcon = new ImageIcon(UIUtilities.getImageData("images/TB_invert_select_24.gif"));
        ImageIcon invertMouseOverIcon = new ImageIcon(UIUtilities.getImageData("images/TB_invert_select_mouseov_24.gif"));
        ImageIcon invertPushedIcon = new ImageIcon(UIUtilities.getImageData("images/TB_invert_select_pushed_24.gif"));
        ImageIcon invertUnavailIcon = new ImageIcon(UIUtilities.getImageData("images/TB_invert_select_unavail_24.gif"));

        setButtonAttributes(button, buttonDimension, buttonAlignmentY,
                SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.invertselection_tooltip"),
                invertIcon, invertMouseOverIcon, invertPushedIcon, invertUnavailIcon, null);

        button.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        propertyTable.invertSelection();
                    }
                });

        return button;
    }


    private JButton createHideSelectedButton(
            float buttonAlignmentY,
            Dimension buttonDimension)
    {
        JButton button = new JButton();

        ImageIcon hideIcon = new ImageIcon(UIUtilities.getImageData("images/TB_hide_select_24.gif"));
        ImageIcon hideMouseOverIcon = new ImageIcon(UIUtilities.getImageData("images/TB_hide_select_mouseov_24.gif"));
        ImageIcon hidePushedIcon = new ImageIcon(UIUtilities.getImageData("images/TB_hide_select_pushed_24.gif"));
        ImageIcon hideUnavailIcon = new ImageIcon(UIUtilities.getImageData("images/TB_hide_select_unavail_24.gif"));

        setButtonAttributes(button, buttonDimension, buttonAlignmentY,
                SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.hideselected_tooltip"),
                hideIcon, hideMouseOverIcon, hidePushedIcon, hideUnavailIcon, null);

        button.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        propertyTable.hideSelected();
                    }
                });

        return button;
    }
    
    
    private JButton createUnhideAllButton(
            float buttonAlignmentY,
            Dimension buttonDimension)
    {
        JButton button = new JButton();

        ImageIcon showIcon = new ImageIcon(UIUtilities.getImageData("images/TB_unhide_all_24.gif"));
        ImageIcon showMouseOverIcon = new ImageIcon(UIUtilities.getImageData("images/TB_unhide_all_mouseov_24.gif"));
        ImageIcon showPushedIcon = new ImageIcon(UIUtilities.getImageData("images/TB_unhide_all_pushed_24.gif"));
        ImageIcon showUnavailIcon = new ImageIcon(UIUtilities.getImageData("images/TB_unhide_all_unavail_24.gif"));

        setButtonAttributes(button, buttonDimension, buttonAlignmentY,
                SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.unhideall_tooltip"),
                showIcon, showMouseOverIcon, showPushedIcon, showUnavailIcon, null);

        button.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        propertyTable.unhideAll();
                    }
                });

        return button;
    }
    
    
    private JButton createRefreshButton(
            float buttonAlignmentY,
            Dimension buttonDimension)
    {
        JButton button = new JButton();

        ImageIcon refreshIcon = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_refresh_24.gif"));
        ImageIcon refreshMouseOverIcon = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_refresh_mouseov_24.gif"));
        ImageIcon refreshPushedIcon = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_refresh_pushed_24.gif"));
        ImageIcon refreshUnavailIcon = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_refresh_unavail_24.gif"));

        setButtonAttributes(button, buttonDimension, buttonAlignmentY,
                SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.refreshtooltip"),
                refreshIcon, refreshMouseOverIcon, refreshPushedIcon, refreshUnavailIcon, null);

        button.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        propertyTable.refreshTable();                        
                    }
                });

        return button;
    }

    
    /**
     * Uses the tooltip text as the label only when no main icon is given, and applies each other
     * icon only when it is non-null. The rollover icon is also set as the rollover-selected icon
     * so selected toggles still react to hover. One dimension fixes preferred, minimum and maximum
     * size so every button keeps the same size in the toolbar.
     */
    public void setButtonAttributes
    (
        AbstractButton button,
        Dimension dimension,
        float alignmentY,
        String id,
        ImageIcon icon,
        ImageIcon rolloverIcon,
        ImageIcon pressedIcon,
        ImageIcon disabledIcon,
        ImageIcon selectedIcon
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

        button.setAlignmentY(alignmentY);
        button.setToolTipText(id);
        button.setPreferredSize(dimension);
        button.setMinimumSize(dimension);
        button.setMaximumSize(dimension);           
    }

    
    /**
     * The combo box and parent button always follow the flag. Refresh and the icon panel change
     * only in table view, so in topology view they stay disabled as setViewType left them. Find,
     * magnify, the selection buttons and the property tip box are not touched. Example:
     * setEnabled(false) while currentViewType is TOPOLOGY_VIEW disables only the view combo box
     * and the parent button.
     */
    public void setEnabled(boolean enabled)
    {
        viewTypeComboBox.setEnabled(enabled);
        gotoParentButton.setEnabled(enabled);
        
        if (currentViewType == TABLE_VIEW)
        {
            refreshButton.setEnabled(enabled);
            iconSizeRadioPanel.setEnabled(enabled);
        }
    }
    
    
    /**
     * Example: setViewType(TABLE_VIEW) enables refresh and the icon size panel and disables
     * magnify and the property tip box; any other value, such as TOPOLOGY_VIEW, gives the reverse.
     * The view is stored after the changes so setEnabled can read it.
     */
    public void setViewType(int newViewType)
    {
        boolean isTableView = newViewType == TABLE_VIEW; 
        
        magnifyButton.setEnabled(!isTableView);
        refreshButton.setEnabled(isTableView);
        iconSizeRadioPanel.setEnabled(isTableView);
        propertyTipComboBox.setEnabled(!isTableView);
        
        currentViewType = newViewType;
    }


    /**
     * setSelected changes only the shown state and fires no ActionEvent, so the listener that
     * calls showMagnifier does not run.
     */
    public void setMagnifier(boolean selected)
    {
        magnifyButton.setSelected(selected);
    }


    /**
     * Updates the find toggle in the same way, without calling showFind.
     */
    public void setFind(boolean findSelected)
    {
        findButton.setSelected(findSelected);
    }
    
    
    /**
     * Forwards to the icon panel, which selects one of its two grouped buttons without calling the
     * property table.
     */
    public void setIconSize(boolean big)
    {
        iconSizeRadioPanel.setIconSize(big);
    }    
}
