package com.syrerio.netview.nvcollector;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PollerConfigurationsPanel$2 extends SelectionAdapter {
  private final PollerConfigurationsPanel panel;

  PollerConfigurationsPanel$2(final PollerConfigurationsPanel panel) {
    this.panel = panel;
  } 

		
	/**
	 * Sorts the configuration table by column 1, with a new sorter on each click.
	 */
	public void widgetSelected(SelectionEvent e) {
			panel.tbv.setSorter(new CollectorTableSorter(1,panel.tbv));
	}
}
