package com.syrerio.netview.nvcollector;

import com.ibm.log.Level;

import java.util.Arrays;
import java.util.Vector;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Opens a blocking graph of the table rows, ordered by time even when the table is sorted by
 * value.
 */
class GraphListener extends SelectionAdapter
{

    private final DataSelection dataSelection;

 
    /**
     * Constructor
     * 
     * @param dataSelection the DataSelection object.
     */
    GraphListener(DataSelection dataSelection)
    {
        this.dataSelection = dataSelection;
    }
    
    public void widgetSelected(SelectionEvent e)
    {
        //
        // When the table is sorted by value, the graph data is
        // sorted by time instead.
        //

        IStructuredContentProvider iscp = (IStructuredContentProvider) dataSelection.tbv.getContentProvider();

        DataSelection.beanComparator bc = dataSelection.new beanComparator();

        Table tbl = dataSelection.tbv.getTable();
        // Data objects are collected in the table's display order. This list is the graph input
        // unless the value branch below replaces it.
        TableItem[] itms = tbl.getItems();
        Object[] theobs = new Object[itms.length];
        for (int i = 0; i < itms.length; i++)
        {
            theobs[i] = itms[i].getData();
        }

        DataSelection.dataTabProvider dtp = (DataSelection.dataTabProvider) dataSelection.tbv.getContentProvider();
        // Column 5 is the value column. Any other sort order is graphed as displayed.
        if (dtp.getSortCol() == 5)
        {
            if (dataSelection.rowLimit > 0) // with a row limit, sort the objects already in the table
            {
                dataSelection.log.text(Level.DEBUG_MIN, this.getClass().getName(), "graphButton", "Sorting output");
                bc.setSortCol(0); // sort by time
                Arrays.sort(theobs, bc);
                dataSelection.log.text(Level.DEBUG_MIN, this.getClass().getName(), "graphButton", "Output sorted");
            }
            else
            {
                try
                {
                    // re-run the queries sorted by time and use every row number
                    dtp.setSortCol(0);
                    // Re-queries in time order, then uses row numbers 1 to the result set size as
                    // graph input, so 250 rows give 1..250. An empty result gives 0 and leads to
                    // the error dialog. The sort column is then set back to 5.
                    dataSelection.doQueries(dataSelection.ptecQueries, false);

                    Vector<Integer> newints = new Vector<Integer>();
                    dataSelection.rs.last();
                    int theSize = dataSelection.rs.getRow();
                    for (int srt = 1; srt <= theSize; srt++)
                        newints.add(new Integer(srt));
                    theobs = newints.toArray();
                    dtp.setSortCol(5);
                }
                catch (Exception sqe)
                {
                    dataSelection.log.exception(Level.ERROR, this.getClass().getName(), "graph", sqe);
                    // On a query failure the sort column is set back to 5, the exception is
                    // logged and the graph error dialog is shown instead of a graph.
                    dtp.setSortCol(5);
                    PollerManager.getManager().openError(dataSelection.getShell(), dataSelection.resBun.getString("GRAPHERR"), dataSelection.resBun.getString("027E"));
                    return;
                }
            }

        }

        // graphBeans holds either table data objects or Integer row numbers, depending on the
        // branch taken above.
        dataSelection.graphBeans = new Vector<Object>(Arrays.asList(theobs));

        // An empty input shows the graph error instead. The graph dialog blocks until it is
        // closed.
        if (dataSelection.graphBeans.size() > 0)
        {
            GraphData graph = new GraphData(dataSelection.getShell(), dataSelection.rs, dataSelection.graphBeans);
            graph.setBlockOnOpen(true);
            graph.open();
        }
        else
            PollerManager.getManager().openError(dataSelection.getShell(), dataSelection.resBun.getString("GRAPHERR"), dataSelection.resBun.getString("027E"));
    }

}
