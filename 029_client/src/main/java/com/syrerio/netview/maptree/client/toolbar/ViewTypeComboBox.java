/*
 * Lists the property table's submap views and, on selection, sets the main toolbar's view type and
 * passes the chosen view index to the table. Items are filled only by setPropertyTable, which also
 * selects the first view and sets view type 0.
 */
package com.syrerio.netview.maptree.client.toolbar;

import com.syrerio.netview.maptree.client.propertytable.PropertyTable;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComboBox;

class ViewTypeComboBox extends JComboBox
{

    private MainToolBar mainToolBar;

    private PropertyTable propertyTable;


    ViewTypeComboBox(MainToolBar mainToolBar)
    {
        this.mainToolBar = mainToolBar;

        addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // the first view is view type 0, all others are view type 1
                    ViewTypeComboBox.this.mainToolBar.
                        setViewType(getSelectedIndex() == 0?
                                        0:
                                        1);
                    propertyTable.
                        submapViewIndexHasChanged(getSelectedIndex());
                }
            });
    }


    public void setPropertyTable(PropertyTable propertyTable)
    {
        this.propertyTable = propertyTable;
        // The list index of each name becomes the view index passed to submapViewIndexHasChanged.
        addViewNames(propertyTable.getSubmapViewNames());
    }


    private void addViewNames(List viewNames)
    {
        for (int i = 0; i < viewNames.size(); i++)
            addItem(viewNames.get(i));

        // Lets the open list show every view name without a scroll bar.
        setMaximumRowCount(viewNames.size());

            Dimension d = getPreferredSize();
            setPreferredSize(d);
            setMinimumSize(d);
            setMaximumSize(d);

        // Starts on the first view and sets view type 0 directly, the same type the listener gives
        // index 0.
        setSelectedIndex(0);
        mainToolBar.setViewType(0);
    }
}
