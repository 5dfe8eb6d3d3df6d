package com.syrerio.netview.client;

import com.syrerio.pfdk.uil.sftable.UilSFTable;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/**
 * A sorted table of the console whose rows are selected and opened: Enter runs its default action
 * on the row that has the focus.
 */
public class SelectionTable extends UilSFTable
{
    /**
     * @param scrollPane the scroll pane that shows the table
     */
    public SelectionTable(JScrollPane scrollPane)
    {
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "defaultAction");
        getActionMap().put("defaultAction", new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                defaultAction();
            }
        });
    }

    /**
     * Opens the row that has the focus; a table that opens its rows overrides it.
     */
    protected void defaultAction()
    {
    }

    public void deselectAll()
    {
        clearSelection();
    }

    /**
     * @return the row that has the focus, or -1
     */
    public int getFocus()
    {
        return getSelectionModel().getLeadSelectionIndex();
    }

    /**
     * Gives the row the focus without changing the selection.
     */
    public void setFocus(int row)
    {
        ((DefaultListSelectionModel) getSelectionModel()).moveLeadSelectionIndex(row);
    }
}
