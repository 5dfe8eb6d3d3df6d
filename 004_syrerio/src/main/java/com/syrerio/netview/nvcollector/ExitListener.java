package com.syrerio.netview.nvcollector;

import com.ibm.log.Level;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * This class handles the press of the 'Exit' button
 */
class ExitListener extends SelectionAdapter
{

    private final DataSelection dataSelection;

    /**
     * Constructor
     * 
     * @param dataSelection the DataSelection object.
     */
    ExitListener(DataSelection dataSelection)
	{
	this.dataSelection = dataSelection;
	}

    public void widgetSelected(SelectionEvent e)
    {
	// The query is closed before its connection. If either close throws, the rest is skipped and
	// the error logged, but the window still closes.
	try
	{
	    dataSelection.query.close();
	    dataSelection.db_con.close();
	}
	catch (Exception ee)
	{
	    dataSelection.log.exception(Level.ERROR, this.getClass().getName(), "exitButton", ee);
	}
	dataSelection.close();
    }

}
