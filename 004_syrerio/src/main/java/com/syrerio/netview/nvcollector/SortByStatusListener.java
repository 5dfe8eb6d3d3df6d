/*
 * Installs a CollectorTableSorter with index 1 on the configurations table, replacing any sorter
 * set earlier, such as the name sort.
 */
package com.syrerio.netview.nvcollector;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SortByStatusListener extends SelectionAdapter {
  private final PollerConfigurationsPanel panel;

  SortByStatusListener(final PollerConfigurationsPanel panel) {
    this.panel = panel;
  } 

		
	public void widgetSelected(SelectionEvent e) {
			panel.tbv.setSorter(new CollectorTableSorter(1,panel.tbv));
	}
}
