/*
 * Marks each configuration selected in the table as "Stopping", refreshes the table and calls
 * sendConfigStuff with that status, all while holding statusLock. With no row selected, an error
 * is shown instead. requestInProgress is raised for the length of the call.
 */
package com.syrerio.netview.nvcollector;

import java.util.Iterator;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class StopConfigsListener extends SelectionAdapter {
  private final PollerConfigurationsPanel panel;

  StopConfigsListener(final PollerConfigurationsPanel panel) {
    this.panel = panel;
  } 

		
	public void widgetSelected(SelectionEvent e) {
		// The flag is set before statusLock is taken and cleared only after it is released.
		panel.requestInProgress = true;
		synchronized (panel.statusLock) {
			StructuredSelection selrow = (StructuredSelection)panel.tbv.getSelection();
			if (selrow.size()==0){
				PollerManager.getManager().openError(panel.theShell,
				                                panel.resBun.getString("CFGSELERR"),
				                                panel.resBun.getString("008I"));
			}
			else {
				Iterator i = selrow.iterator();
				while (i.hasNext()) {
					PollingConfiguration selConfig = (PollingConfiguration)i.next();
					// The status is changed on the model objects first, so the refresh below shows
					// "Stopping" before the request is sent.
					selConfig.setStatus("Stopping");
				}	
				panel.tbv.refresh();
				panel.sendConfigStuff("Stopping");
			}
		}
		panel.requestInProgress = false;
	}
}
