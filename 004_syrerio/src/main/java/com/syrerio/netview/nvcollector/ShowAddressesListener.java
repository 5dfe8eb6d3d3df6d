/*
 * Passes the show-addresses checkbox state to setShowIPAddress on lp and lp1, then refreshes both
 * trees so their labels are built again.
 */
package com.syrerio.netview.nvcollector;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ShowAddressesListener extends SelectionAdapter {
  private final PollerConfigurationsPanel panel;

  ShowAddressesListener(final PollerConfigurationsPanel panel) {
    this.panel = panel;
  } 

		
	public void widgetSelected(SelectionEvent e) {
		panel.lp.setShowIPAddress(panel.showAddresses.getSelection());
		panel.lp1.setShowIPAddress(panel.showAddresses.getSelection());
		panel.targetTreeViewer.refresh();
		panel.expressionTreeviewer.refresh();
	}
}
