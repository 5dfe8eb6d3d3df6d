package com.syrerio.netview.nvcollector;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Collapse all the folders in the target and expression tabs.
 */
class CollapseAllListener extends SelectionAdapter {

	private final DataSelection dataSelection;
 
    /**
     * Constructor
     * 
     * @param dataSelection the DataSelection object.
     */
    CollapseAllListener(DataSelection dataSelection){
        this.dataSelection = dataSelection;
    }
    
	/**
	 * Both the target tree and the expression tree are fully collapsed, whichever tab is showing.
	 */
	public void widgetSelected(SelectionEvent e)
	{
	    dataSelection.targetTreeViewer.collapseAll();
	    dataSelection.expressionTreeViewer.collapseAll();
	}

}
