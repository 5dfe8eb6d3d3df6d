/*
 * Opens the sort/filter dialogue for the table column under the cursor when the user
 * default-selects a cell, for example by pressing Enter or double-clicking. Plain selection does
 * nothing.
 */
package com.syrerio.netview.nvcollector;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class FilterDialogueListener extends SelectionAdapter
{


    private final DataSelection dataSelection;

    /**
     * Constructor
     * 
     * @param dataSelection the DataSelection object.
     */
    FilterDialogueListener(DataSelection dataSelection)
    {
        this.dataSelection = dataSelection;
    }


    public void widgetSelected(SelectionEvent e)
    {
    }

    /**
     * Pop up the filter dialogue of the column under the cursor
     */
    public void widgetDefaultSelected(SelectionEvent e)
    {
        // The cursor's column index picks one of six per-column filter objects on DataSelection.
        // Index 0 is time, then configuration, target, expression, instance and value.
        int col = dataSelection.cursor.getColumn();
        DataSelection.dataTabSortFilter dtsf = null;
        switch (col)
        {
        case 0:
            dtsf = dataSelection.timef;
            break;
        case 1:
            dtsf = dataSelection.configf;
            break;
        case 2:
            dtsf = dataSelection.targf;
            break;
        case 3:
            dtsf = dataSelection.expf;
            break;
        case 4:
            dtsf = dataSelection.instf;
            break;
        case 5:
            dtsf = dataSelection.valf;
            break;
        default:
            break;
        }

        // A column outside 0 to 5, or a filter object not yet set, leaves dtsf null, so no
        // dialogue opens.
        if (dtsf == null)
            return;
        dtsf.driveDialogue();
    }

}
