package com.syrerio.netview.nvcollector;

import com.ibm.log.Level;

import java.io.FileOutputStream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Saves a text, such as the HTML table of DataSelection, to a file the user picks in an SWT save
 * dialog.
 */
class SWTSaveDialog
{
    private Shell shell;
    private String content;
    private String defaultName;
    private String[] extensions;
    private String[] names;
    private String[] filterNames;

    SWTSaveDialog(Shell shell, String content, String defaultName)
    {
        this.shell = shell;
        this.content = content;
        this.defaultName = defaultName;
    }

    void setFileExtensions(String[] extensions)
    {
        this.extensions = extensions;
    }

    void setFileNames(String[] names)
    {
        this.names = names;
    }

    void setFilterNames(String[] filterNames)
    {
        this.filterNames = filterNames;
    }

    /**
     * Opens the dialog and writes the text to the chosen file; a cancelled dialog writes nothing.
     */
    void run()
    {
        FileDialog fd = new FileDialog(shell, SWT.SAVE);
        fd.setFilterPath(PollerGUIUtilities.getUtilities().getSaveDir());
        if (extensions != null)
            fd.setFilterExtensions(extensions);
        if (filterNames != null)
            fd.setFilterNames(filterNames);
        fd.setFileName(names != null && names.length > 0 ? names[0] : defaultName);
        String fname = fd.open();
        if (fname == null)
            return;
        try
        {
            FileOutputStream fos = new FileOutputStream(fname);
            try
            {
                fos.write(content.getBytes());
            }
            finally
            {
                fos.close();
            }
            PollerManager.getManager().openInformation(shell, PollerManager.getManager().getBun().getString("CONFIRMATION"),
                PollerManager.getManager().getBun().getString("022I"));
        }
        catch (Exception e)
        {
            PollerManager.getManager().openError(shell, PollerManager.getManager().getBun().getString("EXPORTERR"),
                PollerManager.getManager().getBun().getString("023E"));
            PollerManager.getManager().getLogOb().exception(Level.ERROR, getClass().getName(), "run", e);
        }
    }
}
