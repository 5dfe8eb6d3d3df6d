/* Stand-in for the UIL sortable table: a JTable that sorts its UilDefaultSFTableModel by header clicks. */
package com.syrerio.pfdk.uil.sftable;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A click on a column header sorts by that column, ascending first and reversed on the next click
 * of the same header. Sorting needs the model to be a UilDefaultSFTableModel.
 */
public class UilSFTable extends JTable
{
    public UilSFTable()
    {
        listenToHeader();
    }

    public UilSFTable(UilDefaultSFTableModel model)
    {
        super(model);
        listenToHeader();
    }

    private void listenToHeader()
    {
        getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e)
            {
                int view = columnAtPoint(e.getPoint());
                if (view < 0)
                    return;
                int column = convertColumnIndexToModel(view);
                sortByColumn(column, column != getColumnCurrentlySorted() || !getCurrentlySortedAscending());
            }
        });
    }

    /** The number of rows shown. */
    public int getCurrentlyDisplayedRows()
    {
        return getModel() == null ? 0 : getModel().getRowCount();
    }

    public void sortByColumn(int column, boolean ascending)
    {
        TableModel model = getModel();
        if (model instanceof UilDefaultSFTableModel)
        {
            ((UilDefaultSFTableModel) model).sortByColumn(column, ascending);
            getTableHeader().repaint();
        }
    }

    /** The model column sorted by, -1 when unsorted. */
    public int getColumnCurrentlySorted()
    {
        TableModel model = getModel();
        return model instanceof UilDefaultSFTableModel
            ? ((UilDefaultSFTableModel) model).getColumnCurrentlySorted() : -1;
    }

    public boolean getCurrentlySortedAscending()
    {
        TableModel model = getModel();
        return !(model instanceof UilDefaultSFTableModel)
            || ((UilDefaultSFTableModel) model).getCurrentlySortedAscending();
    }
}
