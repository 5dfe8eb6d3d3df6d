package com.syrerio.netview.nvcollector;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * This class handles the press of the 'Help' button
 */
class HelpListener extends SelectionAdapter
{

	private final DataSelection dataSelection;

	/**
	 * Constructor
	 * 
	 * @param dataSelection the DataSelection object.
	 */
	HelpListener(DataSelection dataSelection)
	{
		this.dataSelection = dataSelection;
	}

	/**
	 * Every press opens the same help page, snmpdata_topic.html, through the poller manager.
	 */
	public void widgetSelected(SelectionEvent e)
	{
		PollerManager.getManager().showHelp("snmpdata_topic.html");
	}

}
