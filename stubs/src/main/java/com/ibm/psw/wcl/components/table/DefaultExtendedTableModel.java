/* Stand-in for the WCL table model: Swing's table model plus the selected rows and their listeners. */
package com.ibm.psw.wcl.components.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;

public class DefaultExtendedTableModel extends DefaultTableModel
{
    private int[] selected = new int[0];
    private final List selectionListeners = new ArrayList();

    public void addListSelectionListener(IExtendedListSelectionListener listener)
    {
        selectionListeners.add(listener);
    }

    int[] getSelectedRows()
    {
        return (int[]) selected.clone();
    }

    /** Selects these rows alone, telling the listeners when that changes the selection. */
    void setSelectedRows(int[] rows)
    {
        rows = (int[]) rows.clone();
        Arrays.sort(rows);
        if (Arrays.equals(rows, selected))
            return;
        selected = rows;
        for (int i = 0; i < selectionListeners.size(); i++)
            ((IExtendedListSelectionListener) selectionListeners.get(i)).valueChanged(new ExtendedListSelectionEvent(this));
    }
}
