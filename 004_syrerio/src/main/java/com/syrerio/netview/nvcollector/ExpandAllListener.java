package com.syrerio.netview.nvcollector;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Expand everything in the target and expression tabs
 */
class ExpandAllListener extends SelectionAdapter {

	private final DataSelection dataSelection;
 
    /**
     * Constructor
     * 
     * @param dataSelection the DataSelection object.
     */
    ExpandAllListener(DataSelection dataSelection){
        this.dataSelection = dataSelection;
    }
    
	/**
	 * Both the target tree and the expression tree are fully expanded, whichever tab is showing.
	 */
	public void widgetSelected(SelectionEvent e)
	{
	    dataSelection.targetTreeViewer.expandAll();
	    dataSelection.expressionTreeViewer.expandAll();
	}

}
