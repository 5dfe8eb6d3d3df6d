/* Stand-in for the UIL selection table: a table whose rows the user checks in its first column. */
package com.syrerio.pfdk.uil.sfselectiontable;

import com.syrerio.intl.IntlPreferences;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

/**
 * Shows a UilSFSelectionTableModel; the narrow first column holds the check boxes. Selection
 * listeners get the events of the model with this table as their source.
 */
public class UilSFSelectionTable extends JTable
{
    private final List listeners = new ArrayList();

    public UilSFSelectionTable(UilSFSelectionTableModel model)
    {
        super(model);
        getColumnModel().getColumn(0).setMaxWidth(30);
        setShowGrid(false);
        model.addUilSFSelectionTableSelectionListener(new IUilSFSelectionTableSelectionListener() {
            public void selectionChanged(UilSFSelectionTableSelectionEvent e)
            {
                UilSFSelectionTableSelectionEvent mine =
                    new UilSFSelectionTableSelectionEvent(UilSFSelectionTable.this, e.getStartRow());
                Object[] ls = listeners.toArray();
                for (int i = 0; i < ls.length; i++)
                    ((IUilSFSelectionTableSelectionListener) ls[i]).selectionChanged(mine);
            }
        });
    }

    /** @param preferences the user's date and time formats; the cells here hold no dates */
    public UilSFSelectionTable(UilSFSelectionTableModel model, IntlPreferences preferences)
    {
        this(model);
    }

    public UilSFSelectionTableModel getBaseModel()
    {
        return (UilSFSelectionTableModel) getModel();
    }

    public void setAllUnfilteredRowsSelected(boolean isSelected)
    {
        getBaseModel().setAllUnfilteredRowsSelected(isSelected);
    }

    public void addUilSFSelectionTableSelectionListener(IUilSFSelectionTableSelectionListener l)
    {
        listeners.add(l);
    }
}
