/*
 * Closes the panel. While the edit-cancel button is enabled, the user is first asked to confirm,
 * and a refusal leaves the panel open.
 */
package com.syrerio.netview.nvcollector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ExitPanelListener extends SelectionAdapter {
  private final PollerConfigurationsPanel panel;

  ExitPanelListener(final PollerConfigurationsPanel panel) {
    this.panel = panel;
  } 

		
	public void widgetSelected(SelectionEvent e) {
		if (panel.editCancel.getEnabled() == true) {
			boolean doCancel = MessageDialog.openConfirm(panel.getShell(),
				panel.resBun.getString("CONFRM"), panel.resBun.getString("048I"));
			if (!doCancel) {
				return;
			}
			panel.close();
		}
		panel.close();
	}
}
