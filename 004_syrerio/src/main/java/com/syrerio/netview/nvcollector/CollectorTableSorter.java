package com.syrerio.netview.nvcollector;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * 
 * Class used to sort table rows
 * 
 */

public class CollectorTableSorter extends ViewerSorter {

	static final String COPYRIGHT = 
		CollectConstants.COPYRIGHT;

	// instance variables
	int sortCol;
	TableViewer tv;

	/**
	 * Constructor saves table column to be sorted
	 */
	public CollectorTableSorter(int incol, TableViewer intv) {

		/*
		 * Save the reference to the table viewer and determine 
		 * which column will be used for sorting. 
		 */
		tv = intv;
		sortCol = incol;

	}

	/**
	 * Overrides compare function
	 */
	public int compare ( Viewer vw, Object ob1, Object ob2) {

		// vw must be a TableViewer with an ITableLabelProvider, or the casts throw. Rows are
		// ordered by the shown text of column sortCol, using the inherited locale-aware collator.
		ITableLabelProvider ilp = (ITableLabelProvider)((TableViewer)vw).getLabelProvider();
		return( collator.compare( ilp.getColumnText( ob1, sortCol )
				, ilp.getColumnText( ob2, sortCol ) ) );
	}
}
