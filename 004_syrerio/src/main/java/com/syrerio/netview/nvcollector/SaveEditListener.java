/*
 * Writes pmc to conf/nvcollector.cfg under the path from getOVpath. It then redraws the viewers
 * with the selected configuration passed as both the current and the saved state, and disables the
 * edit buttons.
 */
package com.syrerio.netview.nvcollector;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SaveEditListener extends SelectionAdapter {
  private final PollerConfigurationsPanel panel;

  SaveEditListener(final PollerConfigurationsPanel panel) {
    this.panel = panel;
  } 

		
	public void widgetSelected(SelectionEvent e) {
		PollerGUIUtilities.getUtilities().saveConfig(panel.pmc, 
                                                PollerGUIUtilities.getUtilities().getOVpath() + "conf" 
                                                + System.getProperty("file.separator") + "nvcollector.cfg");
		panel.updateViewers(panel.selConfig,panel.selConfig);
		panel.setEditButtonsEnable(false);
	}
}
