/* Stand-in for the UIL selection-table listener: told when rows are checked or unchecked. */
package com.syrerio.pfdk.uil.sfselectiontable;

import java.util.EventListener;

public interface IUilSFSelectionTableSelectionListener extends EventListener
{
    void selectionChanged(UilSFSelectionTableSelectionEvent event);
}
