/*
 * Starts an edit on exactly one configuration chosen in the table. Selecting zero rows or several
 * rows shows an error. A single row becomes the panel's selConfig, a copy of it is kept in
 * saveConfig for a cancel to restore, and the edit buttons are enabled.
 */
package com.syrerio.netview.nvcollector;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class EditConfigListener extends SelectionAdapter {
  private final PollerConfigurationsPanel panel;

  EditConfigListener(final PollerConfigurationsPanel panel) {
    this.panel = panel;
  } 

		
	public void widgetSelected(SelectionEvent e) {
		StructuredSelection selrow = (StructuredSelection)panel.tbv.getSelection();
		if (selrow.size()>1){
			PollerManager.getManager().openError(panel.theShell,
				                            panel.resBun.getString("CFGSELERR"),
				                            panel.resBun.getString("007E"));
		}
		else if (selrow.size()==0){
			PollerManager.getManager().openError(panel.theShell,
				                            panel.resBun.getString("CFGSELERR"),
				                            panel.resBun.getString("008I"));																			
		}
		else {
			// Table rows are PollingConfiguration objects and are cast directly.
			panel.selConfig = (PollingConfiguration)selrow.getFirstElement();
			panel.saveConfig = panel.selConfig.copy();
			panel.setEditButtonsEnable(true);
		}
	}
}
