package com.syrerio.netview.maptree.client;

import com.syrerio.netview.client.global.NetView;
import com.syrerio.netview.http.HTTPHelper;
import com.syrerio.netview.maptree.IPropertySetData;
import com.syrerio.netview.maptree.PropertySetData;
import com.syrerio.netview.maptree.client.propertytable.SubmapViewerResourceBundle;
import com.syrerio.netview.ui.MonitorCancelListener;
import com.syrerio.netview.ui.WellBehavedProgressMonitor;
import com.syrerio.netview.util.ResourceBundleHelper;

import java.awt.Component;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.apache.log4j.Category;

/**
 * Performs processing to gather data for a PropertySet view.  This class is
 * responsible for invoking the servlet, and updating the ProgressMonitor.
 * It also updates the PropertySetTable as the data becomes available.
 */
class PropertyTableThread extends Thread implements IPropertySetData,
													MonitorCancelListener
{
    private MapTreeClient mapTreeClient = null;
    private SubmapInfo submapInfo = null;
    private int propertySetIndex = -1;
    private int numColumns= -1;

    // All visible symbols that need to updated
    private Vector visibleSymbols = null;

    private WellBehavedProgressMonitor wellBehavedProgressMonitor = null;
    private RowChangeListener rowChangeListener = null;
    // The current visibleSymbols index
    private int rowIndex = 0;
    private boolean isClosed = false;
    // Each PropertyTableThread receives a unique id.
    // This id is passed to the servlet, so that a transaction
    // (and its cancelGetPropertySetCellData request) can be identified.
    private int propertySetDataId = -1;
    // Total number of instances of this class.  Incremented during
    // the constructor.  Also used to generate a unique propertySetDataId.
    private static int propertySetTally = 0;

	/** Log4J Category being used by this class. */
	static final Category LOG = Category.getInstance(PropertyTableThread.class.getName());


    /**
     * Constructor
     * @param mapTreeClient MapTreeClient
     * @param submapInfo SubmapInfo
     * @param propertySetIndex int
     * @param numColumns int
     * @param visibleSymbols Vector
     * @param rowChangeListener RowChangeListener
     * @param progressMessage
     * @param windowTitle
     */
    PropertyTableThread(MapTreeClient mapTreeClient,
            SubmapInfo submapInfo,
            int propertySetIndex,
            int numColumns,
            Vector visibleSymbols,
            RowChangeListener rowChangeListener,
	    String progressMessage,
	    String windowTitle)
    {
        this.mapTreeClient = mapTreeClient;
        this.submapInfo = submapInfo;
        this.propertySetIndex = propertySetIndex;
        this.numColumns = numColumns;
        this.visibleSymbols = visibleSymbols;
        this.rowChangeListener = rowChangeListener;
        this.rowIndex = 0;
	this.isClosed = false;
        // Each instance takes the next value of the static tally, so ids differ between instances.
        // The same id goes with both the data request and the cancel request, letting the servlet
        // match a cancel to its transaction.
        this.propertySetDataId = propertySetTally++;
        
	// Create the ProgressMonitor in the well-behaved state.
        WellBehavedProgressMonitor well = new WellBehavedProgressMonitor(
			(Component)rowChangeListener, windowTitle, "", 0,
			visibleSymbols.size(), progressMessage);
	// Registering here makes the monitor's cancel button call canceled().
	well.addCancelListener(this);
        wellBehavedProgressMonitor = well;
    }


    /**
     * Called by WellBehavedProgressMonitor when the cancel button is
     * chosen.
     */
    public void canceled()
    {
        // The servlet is told to stop first. closeRowUpdates() then finishes the client side; it
        // does nothing if run() has already closed.
        sendCancel();
	closeRowUpdates();
    }


    /**
     * Called as each set of row data comes in from the servlet.
     * This method updates the PropertyTable with the new information.
     * @param symbolId int
     * @param cellData List
     */
    public void rowAdded(int symbolId, List cellData)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering rowAdded(\n" +
                    " symbolId: " + symbolId + "\n" +
                    " cellData: " + cellData + ")");
        }

	// Don't waste time if the user has canceled the transaction.
        if (wellBehavedProgressMonitor.isCanceled())
        {
            // A canceled transaction neither updates the table nor advances rowIndex.
            return;
        }

        // Search visibleSymbols for a match by symbolId, starting at rowIndex.
        // Skip any visibleSymbols entries that aren't matched.
        int matchIndex = rowIndex;
        // Rows are expected in the same order as the symbolId parameters posted in run().
        // Searching forward from rowIndex skips symbols the servlet returned no row for; those
        // rows keep their old data.
        while (matchIndex < visibleSymbols.size() &&
               ((MapTreeSymbol)visibleSymbols.get(matchIndex)).getSymbolId() != symbolId)
        {
            matchIndex++;
        }

        // With no match the table and rowIndex are left alone, so the rows after this one still
        // find their symbols, but progress is still posted.
        if (matchIndex < visibleSymbols.size())
        {
            MapTreeSymbol symbol = (MapTreeSymbol)visibleSymbols.get(matchIndex);
            // Moves past the matched symbol, so the next search starts after it.
            rowIndex = matchIndex + 1;
            // We have to do some processing of the cellData values:
            // 1. The first column holds the MapTreeSymbol itself.
            // 2. Substitute localized display strings for returned strings,
            //    "{Failed}" and "{Timed Out}"
            // 3. Pad any missing columns with empty strings.

            Object[] rowData = new Object[numColumns];
	    // Column 0 is the symbol, so cellData fills columns 1 to numColumns-1. Extra cells are
	    // dropped and missing ones become "". For example, numColumns 4 and two cells give
	    // [symbol, c1, c2, ""].
	    int i = 0;
	    rowData[i++] = symbol;
	    for (Iterator it = cellData.iterator();
		 it.hasNext() && i < numColumns; )
	    {
		String cell = (String) it.next();
		// Any brace-wrapped value loses its braces; only "Failed" and "Timed Out" are then
		// replaced by localized text. A null cell is stored as null.
		if (cell != null &&
		    cell.startsWith("{") && cell.endsWith("}"))
		{
		    cell = cell.substring(1, cell.length() - 1);
		    if (cell.equals("Failed"))
		    {
			cell = ResourceBundleHelper.getString(
			    SubmapViewerResourceBundle.class.getName(),
			    "com.syrerio.netview.failed");
		    }
		    else if (cell.equals("Timed Out"))
		    {
			cell = ResourceBundleHelper.getString(
			    SubmapViewerResourceBundle.class.getName(),
			    "com.syrerio.netview.timedout");
		    }
		}
		rowData[i++] = cell;
	    }
	    while (i < numColumns)
	    {
		rowData[i++] = "";
	    }

            // Update the table.
            rowChangeListener.updateRowData(symbol, rowData);
        }

	// Send row update to the WellBehavedProgressMonitor.
	Runnable eventDispatchExpressionSetProgress = new Runnable()
	{
	    public void run()
	    {
		// Don't waste time if canceled.
		if (!wellBehavedProgressMonitor.isCanceled())
		{
		    // Runs later on the event dispatch thread, so it shows the value rowIndex holds at
		    // that moment, not when it was queued.
		    wellBehavedProgressMonitor.setProgress(rowIndex);
		}
	    }
	};
	SwingUtilities.invokeLater(eventDispatchExpressionSetProgress);
    }


    /**
     * Called as each set of cell data comes in from the servlet.  Not
     * supported; row data is handled by rowAdded().
     * @param symbolId int
     * @param cellIndex int
     * @param cell String
     */
    public void cellAdded(int symbolId, int cellIndex, String cell)
    {
        // Rows arrive only through rowAdded(); cell-level callbacks are logged and ignored.
        LOG.error("PropertyTableThread hasn't implemented cellAdded()!");
    }


    /**
     * Sends a cancel request to the servlet.
     */
    private void sendCancel()
    {
	try
	{
	    // Any failure here is only logged, so cancelling never throws into the monitor's cancel
	    // handling.
	    HTTPHelper httpHelper = new HTTPHelper(new URL(
		mapTreeClient.getProtocol(),
		mapTreeClient.getHostName(),
		mapTreeClient.getPort(),
		"/netview/MapServer/cancelGetPropertySetCellData" +
		"?" + mapTreeClient.getMapParameter() +
		"&clientId=" + NetView.getEventServer().getClientId() +
		"&propertySetDataId=" + propertySetDataId));
	    int status = httpHelper.doGet();

	    if (status != HttpURLConnection.HTTP_OK)
	    {
		LOG.error("sendCancel received a bad HTTP response code: " +
		    status);
	    }
	}

	catch (Exception e)
	{
	    LOG.error("sendCancel", e);
	}
    }


    /**
     * Close the row updates from the servlet.
     */
    public void closeRowUpdates()
    {
	// Both canceled() and run() call this. The flag makes sure only the first call notifies
	// mapTreeClient and closes the listener.
	if (!isClosed)
	{
	    isClosed = true;
	    // This notification runs on the calling thread. The listener and cursor changes below are
	    // queued to the event dispatch thread.
	    mapTreeClient.threadedTransactionHasCompleted();

	    // The stuff below is done on the event dispatch thread.
	    Runnable eventDispatchExpressionCloseRowUpdates =
		new Runnable()
	    {
		public void run()
		{
		    rowChangeListener.closeRowUpdates();
		    mapTreeClient.hideWaitCursor();
		}
	    };
	    SwingUtilities.invokeLater(eventDispatchExpressionCloseRowUpdates);
	}
    }


    /**
     * Performs the work of a Thread.
     */
    public void run()
    {
        if (LOG.isDebugEnabled())
        {
	    LOG.debug("Entering run()");
        }

	mapTreeClient.showWaitCursorInSwing();

	try
	{
	    int numVisibleSymbols = visibleSymbols.size();
	    // Opened even when there are no symbols, so the closeRowUpdates() call below always has a
	    // matching open.
	    rowChangeListener.openRowUpdates();

	    // If there are no visible symbols, there is nothing to update.
	    if (numVisibleSymbols > 0)
	    {
		// Do a POST and send the form data as the body of the request.
		StringBuffer httpParameters = new StringBuffer();
		httpParameters.append(
			mapTreeClient.getMapParameter() +
			"&clientId=" + NetView.getEventServer().getClientId() +
			"&propertySetIndex=" + propertySetIndex +
			"&submapId=" + submapInfo.getId() +
			"&propertySetDataId=" + propertySetDataId);

		// symbolId and objectId repeat once per symbol, in visibleSymbols order. rowAdded()
		// depends on this order.
		for (int i = 0; i < numVisibleSymbols; i++)
		{
		    MapSymbol symbol = (MapTreeSymbol)visibleSymbols.elementAt(i);
		    httpParameters.append("&symbolId=" + symbol.getSymbolId());
		    httpParameters.append("&objectId=" + symbol.getObjectId());
		}

		// Command the server to perform the retrieval.
		// All new row data will go to rowAdded().
		HTTPHelper httpHelper = new HTTPHelper(new URL(
			mapTreeClient.getProtocol(),
			mapTreeClient.getHostName(),
			mapTreeClient.getPort(),
			"/netview/MapServer/getPropertySetCellData"));
		int httpStatus = httpHelper.doPost(httpParameters.toString());

		if (httpStatus == HttpURLConnection.HTTP_OK)
		{
		    // Parse the inputStream to process each row of data.
		    PropertySetData propertySetData = new PropertySetData(this);
		    // The parser is given this object and calls rowAdded() as rows are read.
		    propertySetData.doParse(httpHelper.getInputStream());
		}

		else
		{
		    LOG.error("run received a bad HTTP response code: " +
			httpStatus);
		}
	    }
	}

	// Log an error message for any exceptions which may have occurred.
	catch (Exception e)
	{
	    LOG.error("run", e);
	}

	finally
	{
	    // Reached after an empty symbol list, a parsed response, a bad status code or a failed
	    // request.
	    closeRowUpdates();

	    // Get rid of the ProgressMonitor.
	    Runnable eventDispatchExpressionClose =
		new Runnable()
	    {
		public void run()
		{
		    // Queued from finally, so the monitor is closed on every path, including exceptions.
		    wellBehavedProgressMonitor.close();
		}
	    };
	    SwingUtilities.invokeLater(eventDispatchExpressionClose);
	}


        if (LOG.isDebugEnabled())
        {
	    LOG.debug("Exiting run");
        }
    }

}
