/*
 * Moves the paged table view back by one page of rowLimit rows and refreshes the label and table.
 * It is inactive when rowLimit is zero or less.
 */
package com.syrerio.netview.nvcollector;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Show the previous range of table output
 */

class PreviousRangeListener extends SelectionAdapter
{

    private final DataSelection dataSelection;

    /**
     * Constructor
     * 
     * @param dataSelection the DataSelection object.
     */
    PreviousRangeListener(DataSelection dataSelection)
    {
        this.dataSelection = dataSelection;
    }

    public void widgetSelected(SelectionEvent e)
    {
        if (dataSelection.rowLimit > 0)
        {
            // The start never goes below zero. With a limit of 100, a start of 100 becomes 0,
            // while a start of 0 or 50 stays unchanged.
            if ((dataSelection.startRange - dataSelection.rowLimit) >= 0)
                dataSelection.startRange = dataSelection.startRange - dataSelection.rowLimit;

            dataSelection.setRowLabel();
            dataSelection.tblRefresh(dataSelection.startRange);
        }
    }

}
