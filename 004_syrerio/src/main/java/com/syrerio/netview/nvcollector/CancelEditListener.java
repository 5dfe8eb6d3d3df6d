/*
 * Ends an edit without saving by resetting the viewers from saveConfig, the copy taken when the
 * edit began, and then disables the edit buttons.
 */
package com.syrerio.netview.nvcollector;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CancelEditListener extends SelectionAdapter {
  private final PollerConfigurationsPanel panel;

  CancelEditListener(final PollerConfigurationsPanel panel) {
    this.panel = panel;
  } 

		
	public void widgetSelected(SelectionEvent e) {
		panel.updateViewers(panel.selConfig,panel.saveConfig);
		panel.setEditButtonsEnable(false);
	}
}
