/*
 * Opens a modal wizard dialog to add items to the panel's selected configuration, sized from the
 * display. When the dialog ends with OK, both trees and the excluded-targets table are refreshed.
 */
package com.syrerio.netview.nvcollector;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

class AddToConfigListener extends SelectionAdapter {
  private final PollerConfigurationsPanel panel;

  AddToConfigListener(final PollerConfigurationsPanel panel) {
    this.panel = panel;
  } 

		
	public void widgetSelected(SelectionEvent e) {
		final CollectorWizard atw = new CollectorWizard(panel.selConfig);
		final AddTargExpDialog ated = new AddTargExpDialog(panel.getShell(), atw);
		ated.setBlockOnOpen(true);
		
		//Set up the correct sizing for this dialog
		Rectangle dispSize = Display.getDefault().getClientArea();
		// The page is 70% of the display's width and 60% of its height, truncated by intValue; a
		// 1920x1080 client area gives 1344 by 648.
		Double hHint = new Double(dispSize.height * 0.6);
		Double wHint = new Double(dispSize.width * 0.7);
		ated.setPageSize(wHint.intValue(),hHint.intValue());
		int rc = ated.open();
		if (rc==Window.OK) {
			panel.targetTreeViewer.refresh();
			panel.expressionTreeviewer.refresh();
            panel.excltb.setInput(panel.getExcludedStuff(panel.configs));
		}
	}
}
