/* Stand-in for the UIL selection-table model: a check-box column in front of another model's rows. */
package com.syrerio.pfdk.uil.sfselectiontable;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Column 0 holds each row's check mark (the user's selection); columns 1.. are the wrapped
 * model's. Checking a row, by the user or through setUserRowSelected, tells the selection
 * listeners which row changed.
 */
public class UilSFSelectionTableModel extends AbstractTableModel implements TableModelListener
{
    private final TableModel model;
    private final List selected = new ArrayList();
    private final List listeners = new ArrayList();

    public UilSFSelectionTableModel(TableModel model)
    {
        this.model = model;
        model.addTableModelListener(this);
        fitSelection();
    }

    /** A one-column list of items under the given column name. */
    public UilSFSelectionTableModel(String columnName, Object[] items)
    {
        this(new DefaultTableModel(column(items), new Object[] {columnName}));
    }

    private static Object[][] column(Object[] items)
    {
        Object[][] rows = new Object[items.length][];
        for (int i = 0; i < items.length; i++)
            rows[i] = new Object[] {items[i]};
        return rows;
    }

    private void fitSelection()
    {
        while (selected.size() < model.getRowCount())
            selected.add(Boolean.FALSE);
        while (selected.size() > model.getRowCount())
            selected.remove(selected.size() - 1);
    }

    public int getTotalRows()
    {
        return model.getRowCount();
    }

    public boolean getUserRowSelected(int row)
    {
        return ((Boolean) selected.get(row)).booleanValue();
    }

    public void setUserRowSelected(int row, boolean isSelected)
    {
        if (getUserRowSelected(row) == isSelected)
            return;
        selected.set(row, Boolean.valueOf(isSelected));
        fireTableCellUpdated(row, 0);
        fireSelectionChanged(row);
    }

    /** Checks or unchecks every row. */
    public void setAllUnfilteredRowsSelected(boolean isSelected)
    {
        for (int i = 0; i < selected.size(); i++)
            selected.set(i, Boolean.valueOf(isSelected));
        if (selected.size() > 0)
        {
            fireTableRowsUpdated(0, selected.size() - 1);
            fireSelectionChanged(0);
        }
    }

    public int getSelectedRowCount()
    {
        int n = 0;
        for (int i = 0; i < selected.size(); i++)
            if (getUserRowSelected(i))
                n++;
        return n;
    }

    /** A copy of every row's check mark, in row order. */
    public Boolean[] getSelectionArray()
    {
        return (Boolean[]) selected.toArray(new Boolean[selected.size()]);
    }

    public void addUilSFSelectionTableSelectionListener(IUilSFSelectionTableSelectionListener l)
    {
        listeners.add(l);
    }

    private void fireSelectionChanged(int startRow)
    {
        UilSFSelectionTableSelectionEvent e = new UilSFSelectionTableSelectionEvent(this, startRow);
        Object[] ls = listeners.toArray();
        for (int i = 0; i < ls.length; i++)
            ((IUilSFSelectionTableSelectionListener) ls[i]).selectionChanged(e);
    }

    public int getRowCount()
    {
        return model.getRowCount();
    }

    public int getColumnCount()
    {
        return model.getColumnCount() + 1;
    }

    public String getColumnName(int column)
    {
        return column == 0 ? " " : model.getColumnName(column - 1);
    }

    public Class getColumnClass(int column)
    {
        return column == 0 ? Boolean.class : model.getColumnClass(column - 1);
    }

    /** Only the check marks can be changed. */
    public boolean isCellEditable(int row, int column)
    {
        return column == 0;
    }

    public Object getValueAt(int row, int column)
    {
        return column == 0 ? selected.get(row) : model.getValueAt(row, column - 1);
    }

    public void setValueAt(Object value, int row, int column)
    {
        if (column == 0)
            setUserRowSelected(row, Boolean.TRUE.equals(value));
        else
            model.setValueAt(value, row, column - 1);
    }

    public void tableChanged(TableModelEvent e)
    {
        fitSelection();
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
            fireTableStructureChanged();
        else
            fireTableDataChanged();
    }
}
