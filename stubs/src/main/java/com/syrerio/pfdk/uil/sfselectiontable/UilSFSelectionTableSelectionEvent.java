/* Stand-in for the UIL selection-table event: the first row whose check mark changed. */
package com.syrerio.pfdk.uil.sfselectiontable;

import java.util.EventObject;

public class UilSFSelectionTableSelectionEvent extends EventObject
{
    private final int startRow;

    public UilSFSelectionTableSelectionEvent(Object source, int startRow)
    {
        super(source);
        this.startRow = startRow;
    }

    public int getStartRow()
    {
        return startRow;
    }
}
