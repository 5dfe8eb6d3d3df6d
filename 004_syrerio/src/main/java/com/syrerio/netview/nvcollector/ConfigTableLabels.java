/*
 * Supplies the cell text for a table whose rows are PollingConfiguration objects: column 0 shows
 * the name, column 1 the status, column 2 the description, and any other column gets null. No
 * images are given, listeners are not kept, and no property change asks for a relabel.
 */
package com.syrerio.netview.nvcollector;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/** 
 * LabelProvider for the configuration table.
 * 
 */
public class ConfigTableLabels implements ITableLabelProvider {
	final static String COPYRIGHT = "Licensed Materials-Property of Example Corp, 0000-XXX\n\n(C)Copyright Example Corp 2006\n(C)Copyright Example Corporation 2006\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

	public Image getColumnImage(Object arg0, int arg1) {
		return null;
	}

	/**
	 * @param ob the PollingConfiguration being displayed in the table
	 * @param index column number indicating the field requested
	 *  
	 */
	public String getColumnText(Object ob, int index) {
		// The cast assumes each row element is a PollingConfiguration; any other type throws
		// ClassCastException.
		PollingConfiguration pc = (PollingConfiguration)ob;
		switch (index) {
			case 0: return (pc.getName());
			case 1: return (pc.getStatus());
			case 2: return (pc.getDescription());
			default: return null;
		}
	}

	public void addListener(ILabelProviderListener arg0) {

	}

	public void dispose() {

	}

	public boolean isLabelProperty(Object arg0, String arg1) {
		return false;
	}

	public void removeListener(ILabelProviderListener arg0) {

	}

}
