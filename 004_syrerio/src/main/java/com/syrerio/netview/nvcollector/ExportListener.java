/*
 * Writes the rows currently chosen in the data table to a comma-separated file picked through a
 * save dialog. The rows are read again from the shared result set on DataSelection: either in the
 * row order held in valueSorted, or from the first row to the last. A header line taken from the
 * resource bundle comes first, and a message box reports success or failure.
 */
package com.syrerio.netview.nvcollector;

import com.ibm.log.Level;

import java.io.FileOutputStream;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;

/**
 * Exports the data to a comma-separated file
 */

class ExportListener extends SelectionAdapter
{

    private final DataSelection dataSelection;

 
    /**
     * Constructor
     * 
     * @param dataSelection the DataSelection object.
     */
    ExportListener(DataSelection dataSelection)
    {
        this.dataSelection = dataSelection;
    }
    
    public void widgetSelected(SelectionEvent e)
    {
        // The dialog starts in the utilities' save directory, and its chosen folder and file name
        // are read back once open returns.
        FileDialog fd = new FileDialog(dataSelection.getShell(), SWT.SAVE);
        fd.setFilterPath(PollerGUIUtilities.getUtilities().getSaveDir());
        fd.open();

        String dir = fd.getFilterPath();
        String fname = fd.getFileName();

        // A cancelled dialog gives a null or empty file name, so nothing is written.
        if (fname == null || fname.length() <= 0)
            return;

        // The folder and the file name come back separately, so they are joined with the platform
        // separator.
        fname = dir + System.getProperty("file.separator") + fname;
        DataSelection.dataTabProvider dtp = (DataSelection.dataTabProvider) dataSelection.tbv.getContentProvider();
        // When the filter leaves no rows, the method returns without writing a file or showing any
        // message.
        if (dtp.getFilteredSize() > 0)
        {
            FileOutputStream fos = null;
            try
            {
                fos = new FileOutputStream(fname);
                String headercols = dataSelection.resBun.getString("TIME") + "," + dataSelection.resBun.getString("Configuration") 
                        + "," + dataSelection.resBun.getString("Target") + "," + dataSelection.resBun.getString("Expression") 
                        + "," + dataSelection.resBun.getString("Instance") + "," + dataSelection.resBun.getString("VALUE") + "\n";
                // getBytes uses the platform default charset, so the file's encoding depends on
                // where it runs.
                fos.write(headercols.getBytes());
                
                // A non-empty valueSorted holds 1-based result-set row numbers in display order.
                // Each one moves the cursor with absolute before the columns are read, so the file
                // keeps that order.
                if (dataSelection.valueSorted.size() > 0)
                {
                    Iterator i = dataSelection.valueSorted.iterator();
                    while (i.hasNext())
                    {
                        Integer wi = (Integer) i.next();
                        dataSelection.rs.absolute(wi.intValue());
                        String time = dataSelection.rs.getString("msmt_time");
                        String host = dataSelection.rs.getString("hostname");
                        String expr = dataSelection.rs.getString("expr_name");
                        String config = dataSelection.rs.getString("configuration");
                        String instance = dataSelection.rs.getString("instance");
                        String value = dataSelection.rs.getString("msmt_value");
                        DataTableBean dtb = new DataTableBean(time, config, host, expr, instance, value);
                        // The field order here must match the header: time, configuration,
                        // hostname as target, expression, instance, value.
                        String outStr = dtb.getTime() + "," + dtb.getConfig() + "," + dtb.getTarget() + "," + dtb.getExpression() + "," + dtb.getInstance() + "," + dtb.getValue() + "\n";
                        fos.write(outStr.getBytes());                        
                    }

                }
                else
                {
                    // absolute(0) puts the cursor before the first row, so the next() loop visits
                    // every row starting at row 1, wherever an earlier call left it.
                    dataSelection.rs.absolute(0);
                    while (dataSelection.rs.next())
                    {
                        String time = dataSelection.rs.getString("msmt_time");
                        String host = dataSelection.rs.getString("hostname");
                        String expr = dataSelection.rs.getString("expr_name");
                        String config = dataSelection.rs.getString("configuration");
                        String instance = dataSelection.rs.getString("instance");
                        String value = dataSelection.rs.getString("msmt_value");
                        DataTableBean dtb = new DataTableBean(time, config, host, expr, instance, value);
                        String outStr = dtb.getTime() + "," + dtb.getConfig() + "," + dtb.getTarget() + "," + dtb.getExpression() + "," + dtb.getInstance() + "," + dtb.getValue() + "\n";
                        fos.write(outStr.getBytes());                        
                    }
                }

                // The stream is closed before the success message, so the file is complete by the
                // time the user sees it.
                fos.close();
                PollerManager.getManager().openInformation(dataSelection.getShell(), dataSelection.resBun.getString("022I"),dataSelection.resBun.getString("022I"));
            }
            catch (Exception ee)
            {
                // Any failure while writing closes the stream if it was opened. A failing close is
                // ignored, so the error dialog and the log entry still follow.
                if (fos != null)
                {
                    try
                    {
                        fos.close();
                    }
                    catch (Exception ce)
                    {
                    }
                }
                PollerManager.getManager().openError(dataSelection.getShell(), dataSelection.resBun.getString("EXPORTERR"), dataSelection.resBun.getString("023E"));
                dataSelection.log.exception(Level.ERROR, this.getClass().getName(), "widgetSelected", ee);
            }
        }
    }

}
