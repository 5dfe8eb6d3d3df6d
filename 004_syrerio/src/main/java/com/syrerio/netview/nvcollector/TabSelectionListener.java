package com.syrerio.netview.nvcollector;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TabItem;

/**
 * This class handles the case when a tab is selected : Retains the selection that was made on the tab when the tab is exited for another tab.
 */
class TabSelectionListener extends SelectionAdapter
{

	private final TabItem targetsTabItem;
	private final TabItem expressionsTabItem;
	private final DataSelection dataSelection;

	/**
	 * Constructor
	 * 
	 * @param dataSelection the DataSelection object.
	 * @param targetsTabItem the targets tab
	 * @param expressionsTabItem the expressions tab
	 */
	TabSelectionListener(DataSelection dataSelection, TabItem targetsTabItem, TabItem expressionsTabItem)
	{
		this.dataSelection = dataSelection;
		this.targetsTabItem = targetsTabItem;
		this.expressionsTabItem = expressionsTabItem;
	}

	public void widgetSelected(SelectionEvent e)
	{
		// On returning to a tab, that tab's earlier selection is restored and revealed. Query
		// blocking is switched on only around setSelection and off straight after it. This applies
		// the restored selection with queries blocked while later user selections are not. Other
		// tabs are ignored.
		if (e.item.equals(this.targetsTabItem))
		{
			dataSelection.targSelector.setBlockQuery(true);
			dataSelection.targetTreeViewer.setSelection(new StructuredSelection(dataSelection.targSelector.getOldSels()), true);
			dataSelection.targSelector.setBlockQuery(false);
		}
		else if (e.item.equals(this.expressionsTabItem))
		{
			dataSelection.expSelector.setBlockQuery(true);
			dataSelection.expressionTreeViewer.setSelection(new StructuredSelection(dataSelection.expSelector.getOldSels()), true);
			dataSelection.expSelector.setBlockQuery(false);
		}
	}

}
