/*
 * Sorts the configurations table by installing a CollectorTableSorter with index 0, which replaces
 * whatever sorter was set before.
 */
package com.syrerio.netview.nvcollector;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SortByNameListener extends SelectionAdapter {
  private final PollerConfigurationsPanel panel;

  SortByNameListener(final PollerConfigurationsPanel panel) {
    this.panel = panel;
  } 

		
	public void widgetSelected(SelectionEvent e) {
		panel.tbv.setSorter(new CollectorTableSorter(0,panel.tbv));
	}
}
