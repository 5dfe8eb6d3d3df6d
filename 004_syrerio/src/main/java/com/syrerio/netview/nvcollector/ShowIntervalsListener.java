/*
 * Rebuilds both tree roots from panel.configs with layouts chosen by the show-intervals checkbox.
 * The new roots are set as viewer input, so each tree is rebuilt from scratch.
 */
package com.syrerio.netview.nvcollector;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ShowIntervalsListener extends SelectionAdapter {
  private final PollerConfigurationsPanel panel;

  ShowIntervalsListener(final PollerConfigurationsPanel panel) {
    this.panel = panel;
  } 

		
	public void widgetSelected(SelectionEvent e) {
		int tStuc[];
		int tStuc1[];
		boolean val = panel.showIntervals.getSelection();
		
		// Each checkbox state picks one layout array per tree: the first goes to the targets tree,
		// the second to the expressions tree.
		if (val == true) {
			tStuc = CollectConstants.TIETHtree;
			tStuc1 = CollectConstants.EITTHtree;
		}
		else {
			tStuc = CollectConstants.TETHtree;
			tStuc1 = CollectConstants.ETTHtree;
		}
		panel.targetsRoot = new TreeRootNode(tStuc,panel.configs);					
		panel.expressionsRoot = new TreeRootNode(tStuc1,panel.configs);
	
		panel.targetTreeViewer.setInput(panel.targetsRoot);
		panel.expressionTreeviewer.setInput(panel.expressionsRoot);
	}
}
