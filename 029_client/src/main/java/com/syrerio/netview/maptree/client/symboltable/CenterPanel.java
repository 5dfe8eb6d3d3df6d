/*
 * Shows the find results table inside Locate and forwards its events to Locate: each selection
 * change asks Locate to re-evaluate the open-submap button, and an open request from Enter or a
 * double-click goes to Locate.open.
 */
package com.syrerio.netview.maptree.client.symboltable;

import com.syrerio.netview.maptree.client.MapTreeClient;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class CenterPanel extends SymbolTable
{
    private Locate locate = null;

    CenterPanel(MapTreeClient mapTreeClient, Locate locate)
    {
        // Passes null as the symbol tree because opening a result goes through Locate.open
        // instead.
        super(mapTreeClient, null);
        this.locate = locate;

        ((JTable)table).getSelectionModel().addListSelectionListener
        (
            new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent e)
                {
                    ListSelectionModel listSelectionModel = (ListSelectionModel) e.getSource();
                    CenterPanel.this.locate.enableOpenSubmapButton(listSelectionModel);
                }
            }
        );
    }

    protected void open()
    {
        locate.open();
    }
}
