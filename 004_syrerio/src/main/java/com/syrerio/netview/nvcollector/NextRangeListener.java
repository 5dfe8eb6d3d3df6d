/*
 * Moves the paged table view forward by one page of rowLimit rows, then refreshes the row label
 * and the table. It does nothing when rowLimit is zero or less.
 */
package com.syrerio.netview.nvcollector;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Show the next range of table output
 */
class NextRangeListener extends SelectionAdapter
{

    private final DataSelection dataSelection;

    /**
     * Constructor
     * 
     * @param dataSelection the DataSelection object.
     */
    NextRangeListener(DataSelection dataSelection)
    {
        this.dataSelection = dataSelection;
    }

    public void widgetSelected(SelectionEvent e)
    {
        if (dataSelection.rowLimit > 0)
        {

            int tblSize;

            DataSelection.dataTabProvider dtp = (DataSelection.dataTabProvider) dataSelection.tbv.getContentProvider();
            tblSize = dtp.getFilteredSize();

            // The start only advances while rows remain past the current page. With 250 filtered
            // rows and a limit of 100, a start of 100 moves to 200 because 150 > 100, but a start
            // of 200 stays put because 50 is not greater than 100.
            if ((tblSize - dataSelection.startRange) > dataSelection.rowLimit)
                dataSelection.startRange = dataSelection.startRange + dataSelection.rowLimit;

            // The label and table are refreshed even when the start did not move.
            dataSelection.setRowLabel();
            dataSelection.tblRefresh(dataSelection.startRange);
        }
    }

}
