package com.syrerio.netview.util;

import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Two-column table of attribute names and their values. A value cell is
 * editable where its editable flag is true; edits are written into the
 * values array.
 */
public class AttributeValueTable extends JTable
{
    private String[] names;
    private Object[] values;
    private Boolean[] editables;

    public AttributeValueTable(String[] names) {
        this(names, new Object[names.length], null);
    }

    public AttributeValueTable(String[] names, Object[] values, Boolean[] editables) {
        this.names = names;
        this.values = values;
        this.editables = editables;
        setModel(new AbstractTableModel() {
            public int getRowCount() {
                return AttributeValueTable.this.names.length;
            }

            public int getColumnCount() {
                return 2;
            }

            public Object getValueAt(int row, int column) {
                if (0 == column) return AttributeValueTable.this.names[row];
                Object[] v = AttributeValueTable.this.values;
                return (row < v.length) ? v[row] : null;
            }

            public boolean isCellEditable(int row, int column) {
                Boolean[] e = AttributeValueTable.this.editables;
                return 1 == column && null != e && row < e.length && Boolean.TRUE.equals(e[row]);
            }

            public void setValueAt(Object value, int row, int column) {
                Object[] v = AttributeValueTable.this.values;
                if (row >= v.length) AttributeValueTable.this.values = v = Arrays.copyOf(v, AttributeValueTable.this.names.length);
                v[row] = value;
                fireTableCellUpdated(row, column);
            }
        });
    }

    public void setValues(Object[] values) {
        setValues(values, editables);
    }

    public void setValues(Object[] values, Boolean[] editables) {
        this.values = values;
        this.editables = editables;
        ((AbstractTableModel) getModel()).fireTableDataChanged();
    }
}
