package com.syrerio.netview.nvcollector;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Simply set the selected item to "none selected"
 */

class ClearSelectionListener extends SelectionAdapter
{
    private final DataSelection dataSelection;

   /**
    * Constructor
    * 
    * @param dataSelection the DataSelection object.
    */
    ClearSelectionListener(DataSelection dataSelection)
   {
       this.dataSelection = dataSelection;
   }
   
    /**
     * Index -1 matches no row, so this deselects every row without selecting another.
     */
    public void widgetSelected(SelectionEvent e)
    {
       dataSelection.dataTable.setSelection(-1);
    }
}
