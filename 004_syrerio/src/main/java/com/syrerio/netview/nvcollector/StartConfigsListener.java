/*
 * Marks each selected configuration "Starting" when it has at least one target and at least one
 * expression, and shows a separate error for each configuration missing either. After the table is
 * refreshed, one "Starting" notice goes out through sendConfigStuff, and only if at least one
 * configuration qualified. The work runs under statusLock, with the requestInProgress flag set
 * around it.
 */
package com.syrerio.netview.nvcollector;

import java.text.MessageFormat;
import java.util.Iterator;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class StartConfigsListener extends SelectionAdapter
{
    private final PollerConfigurationsPanel panel;
    StartConfigsListener(PollerConfigurationsPanel pp)
    {
        panel = pp;
    }
    public void widgetSelected(SelectionEvent e)
    {
        panel.requestInProgress = true;
        // Counts the configurations that pass the check. With 3 selected and one lacking
        // expressions, the count is 2 and one error dialog is shown.
        int validStarts = 0;
        synchronized(panel.statusLock)
        {
            StructuredSelection selrow = (StructuredSelection)panel.tbv.getSelection();
            if(selrow.size() == 0)
            {
                PollerManager.getManager().openError(panel.theShell, 
                    panel.resBun.getString("CFGSELERR"),
                        panel.resBun.getString("008I"));
            }
            else
            {
                for(Iterator i = selrow.iterator(); i.hasNext(); )
                {
                    PollingConfiguration selConfig = (PollingConfiguration)i.next();
                    // An empty target list or an empty expression list is enough to skip the
                    // configuration, and it keeps its current status.
                    if((selConfig.getTargets().size() == 0) || 
                        (selConfig.getExpressions().size() == 0))
                    {
                        PollerManager.getManager().openError(panel.theShell, 
                            panel.resBun.getString("CFGSELERR"),
                                MessageFormat.format(
                                    panel.resBun.getString("082E"),
                                        new Object[] {selConfig.getName()}));
                        continue;
                    }
                    // The status is set on the configuration object itself; the refresh below
                    // makes the table show it.
                    selConfig.setStatus("Starting");
                    validStarts++;
                }
                // The refresh runs even when no configuration qualified.
                panel.tbv.refresh();
                // The notice is sent once per click, not once for each configuration.
                if(validStarts > 0)
                    panel.sendConfigStuff("Starting");
            }
        }
        panel.requestInProgress = false;
    }
}
