/* Stand-in for the UIL sortable table model: a sorted view over another table model. */
package com.syrerio.pfdk.uil.sftable;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Shows the rows of the wrapped model in sorted order; getOriginalRowIndex maps a shown row back
 * to the wrapped model. The sort column and direction are kept, and the rows are sorted again
 * whenever the wrapped model adds, removes or replaces rows.
 */
public class UilDefaultSFTableModel extends AbstractTableModel implements TableModelListener
{
    protected TableModel model;
    private Integer[] rows = new Integer[0];
    private int sortColumn = -1;
    private boolean ascending = true;

    public UilDefaultSFTableModel()
    {
    }

    public UilDefaultSFTableModel(TableModel model)
    {
        setModel(model);
    }

    public void setModel(TableModel model)
    {
        if (this.model != null)
            this.model.removeTableModelListener(this);
        this.model = model;
        model.addTableModelListener(this);
        reindex();
        fireTableDataChanged();
    }

    private void reindex()
    {
        int n = model == null ? 0 : model.getRowCount();
        rows = new Integer[n];
        for (int i = 0; i < n; i++)
            rows[i] = new Integer(i);
        if (sortColumn >= 0 && sortColumn < model.getColumnCount())
            Arrays.sort(rows, new Comparator() {
                public int compare(Object a, Object b)
                {
                    int r = compareRowsByColumn(((Integer) a).intValue(), ((Integer) b).intValue(),
                        sortColumn);
                    return ascending ? r : -r;
                }
            });
    }

    /** Sorts the rows by a column of the wrapped model; a negative column restores model order. */
    public void sortByColumn(int column, boolean ascending)
    {
        sortColumn = column;
        this.ascending = ascending;
        reindex();
        fireTableDataChanged();
    }

    public int getColumnCurrentlySorted()
    {
        return sortColumn;
    }

    public boolean getCurrentlySortedAscending()
    {
        return ascending;
    }

    /**
     * Compares two rows of the wrapped model (original indexes) by a column: nulls first, then
     * numbers, dates and booleans by value, other values of one class by compareTo, else by text.
     */
    public int compareRowsByColumn(int row1, int row2, int column)
    {
        Object a = model.getValueAt(row1, column), b = model.getValueAt(row2, column);
        if (a == null || b == null)
            return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number)
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Date && b instanceof Date)
            return ((Date) a).compareTo((Date) b);
        if (a instanceof Boolean && b instanceof Boolean)
            return a.equals(b) ? 0 : (a.equals(Boolean.FALSE) ? -1 : 1);
        if (a instanceof Comparable && a.getClass() == b.getClass())
            return ((Comparable) a).compareTo(b);
        return a.toString().compareTo(b.toString());
    }

    /** The row of the wrapped model shown at row. */
    public int getOriginalRowIndex(int row)
    {
        return rows[row].intValue();
    }

    public int getRowCount()
    {
        return rows.length;
    }

    public int getColumnCount()
    {
        return model == null ? 0 : model.getColumnCount();
    }

    public String getColumnName(int column)
    {
        return model.getColumnName(column);
    }

    public Class getColumnClass(int column)
    {
        return model.getColumnClass(column);
    }

    public boolean isCellEditable(int row, int column)
    {
        return model.isCellEditable(getOriginalRowIndex(row), column);
    }

    public Object getValueAt(int row, int column)
    {
        return model.getValueAt(getOriginalRowIndex(row), column);
    }

    public void setValueAt(Object value, int row, int column)
    {
        model.setValueAt(value, getOriginalRowIndex(row), column);
    }

    /**
     * Passes on changes of the wrapped model: updates of known rows as updates of the rows shown,
     * anything else after sorting again.
     */
    public void tableChanged(TableModelEvent e)
    {
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
        {
            reindex();
            fireTableStructureChanged();
        }
        else if (e.getType() == TableModelEvent.UPDATE && e.getLastRow() < rows.length
                 && rows.length == model.getRowCount())
        {
            for (int i = 0; i < rows.length; i++)
            {
                int r = rows[i].intValue();
                if (r >= e.getFirstRow() && r <= e.getLastRow())
                    fireTableChanged(new TableModelEvent(this, i, i, e.getColumn()));
            }
        }
        else if (sortColumn < 0)
        {
            reindex();
            fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(),
                e.getColumn(), e.getType()));
        }
        else
        {
            reindex();
            fireTableDataChanged();
        }
    }
}
