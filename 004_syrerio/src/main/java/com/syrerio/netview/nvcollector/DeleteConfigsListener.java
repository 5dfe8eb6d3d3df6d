/*
 * Deletes the configurations selected in the panel's table after asking the user to confirm each
 * one. It then sends a single "Stopping" notice and empties the target, expression and exclusion
 * views. The work runs while holding the panel's statusLock, with requestInProgress set to true
 * before the lock is taken and set back to false after it is released. An empty selection only
 * shows an error.
 */
package com.syrerio.netview.nvcollector;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class DeleteConfigsListener extends SelectionAdapter
{
    private final PollerConfigurationsPanel panel;
    DeleteConfigsListener(PollerConfigurationsPanel pp)
    {
        panel = pp;
    }
    public void widgetSelected(SelectionEvent e)
    {
        // Confirmed configurations are collected first and removed only after every prompt is
        // answered, so declining one leaves it in place.
        Vector delCons = new Vector();
        panel.requestInProgress = true;
        synchronized(panel.statusLock)
        {
            StructuredSelection selrows = (StructuredSelection)panel.tbv.getSelection();
            if(selrows.size() == 0)
            {
                PollerManager.getManager().openError(panel.theShell, 
                    panel.resBun.getString("CFGSELERR"),
                        panel.resBun.getString("008I"));
            }
            else
            {
                for(Iterator i = selrows.iterator(); i.hasNext(); )
                {
                    PollingConfiguration workConfig = (PollingConfiguration)i.next();
                    // Each selected configuration gets its own confirmation; with 3 selected and 2
                    // confirmed, only those 2 are deleted.
                    if(MessageDialog.openConfirm(panel.theShell, 
                        panel.resBun.getString("DELCONLAB"),
                            MessageFormat.format(panel.resBun.getString(
                                "DELCONFIRM"), 
                                    new Object[] {workConfig.getName()})))
                    {
                        delCons.add(workConfig);
                    }
                }
                
                // If nothing was confirmed, no configuration is removed and no "Stopping" notice
                // is sent, but the button check below still runs.
                if(delCons.size() > 0)
                {
                    for(Enumeration de = delCons.elements(); de.hasMoreElements(); )
                    {
                        PollingConfiguration dc = (PollingConfiguration)de.nextElement();
                        // Each configuration is removed from both the pmc model and the table
                        // viewer, so the two stay in step.
                        panel.pmc.removeConfig(dc);
                        panel.tbv.remove(dc);
                    }
                    // This notice is sent once for the whole batch, after all removals are done.
                    panel.sendConfigStuff("Stopping");
                    // The detail views are reset to empty inputs rather than kept, since they may
                    // have been showing a deleted configuration.
                    panel.targetsRoot.setConfigs(new Vector());
                    panel.expressionsRoot.setConfigs(new Vector());
                    panel.targetTreeViewer.refresh();
                    panel.expressionTreeviewer.refresh();
                    panel.excltb.setInput(new Vector());
                }
                // The selection is read again after the removals; if it is now empty, the four
                // action buttons are disabled.
                selrows = (StructuredSelection)panel.tbv.getSelection();
                if(selrows.size() == 0)
                {
                    panel.editButton.setEnabled(false);
                    panel.deleteButton.setEnabled(false);
                    panel.collectButton.setEnabled(false);
                    panel.suspendButton.setEnabled(false);
                }
            }
        }
        panel.requestInProgress = false;
    }
}
