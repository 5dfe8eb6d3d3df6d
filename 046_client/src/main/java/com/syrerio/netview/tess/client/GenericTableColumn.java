/*
 * Table column for the generic field, whose width and visibility live in static fields shared by
 * every instance. The first init seeds them from the base defaults and later inits reuse them.
 * Width changes and setVisible calls update them. parseData turns a numeric cell into a sortable
 * name and number.
 */
package com.syrerio.netview.tess.client;

import com.syrerio.netview.client.CellSorter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class GenericTableColumn extends MyTableColumn {
	static private boolean initialized = false;
	static private int globalWidth;
	static private boolean globalVisible;

	public GenericTableColumn(int aModelIndex) {
		super(aModelIndex);
	resourceBundleKey = "com.syrerio.netview.tess.client.gen_menu_item";
	xmlTag = "generic";
	}
	public void init() {
		if(!initialized) {
			initialized = true;
			globalWidth = initialWidth;
			globalVisible = initialVisible;
		}
		init(globalWidth, globalVisible);
		addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if(getWidth() > 0) {
					globalWidth = getWidth();
				}
			}
		});
	}
	public void setVisible(boolean aVisible) {
		globalVisible = aVisible;
		super.setVisible(aVisible);
	}

	public Object parseData(String theString, boolean encoded) {

		int param = Integer.parseInt(theString);
		String gname = "";
		// Example: "2" yields genericNames[2], while "-1" or any index past the array's end keeps
		// the text "-1".
		if((param >= 0) && (param < EventBrowser.genericNames.length)) {
			gname = EventBrowser.genericNames[param];
		}
		else  {
			gname = Integer.toString(param);
		}

		return new CellSorter(gname, param);
	}

}
