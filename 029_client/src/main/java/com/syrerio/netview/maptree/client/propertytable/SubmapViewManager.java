package com.syrerio.netview.maptree.client.propertytable;

import com.syrerio.netview.maptree.client.MapTreeClient;

import java.util.List;

/**
 * This class maintains the list of view names that can be displayed in the current submap
 * plus the PropertySetTableInfo instances that provide access to the column names for those views.
 */
class SubmapViewManager {
	private MapTreeClient mapTreeClient;
	private List viewNames;
	private PropertySetTableInfo[] tableInfoArray;
	private PropertySetTableInfo lastTableInfo;
	private int curTableWidth;
	private PropertyTable propertyTable;
	
	// this index is used to refer to the topology view. 
	public static final int TOPOLOGY_VIEW_INDEX = 0;
	
	// constructor
	SubmapViewManager(
			MapTreeClient mapTreeClient_, 
			PropertyTable propertyTable_
			) {
		mapTreeClient = mapTreeClient_;
		propertyTable = propertyTable_;
	}

	// activate 
	// Fetches the names of the property table views from the map tree client
	// and puts the topology view in front of them.
	public void activate() {
		viewNames = mapTreeClient.getPropertyTableViewNames();
		// Sized before the topology entry is inserted, so there is one slot per client view. View
		// index i uses slot i - 1.
		tableInfoArray = new PropertySetTableInfo[viewNames.size()];
		// Inserting at index 0 shifts every client view name up by one. This changes the list the
		// client returned.
		viewNames.add(TOPOLOGY_VIEW_INDEX, SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.topologyview"));
	}

	// tableWidthHasChanged
	// This method is to notify us when the width of the jtable changes.
	// The width is kept so it can be passed on to views created later.
	public void tableWidthHasChanged(int newWidth, MySelectionTable table) {
		// The width is stored even when no view is active, so views created later can use it.
		curTableWidth = newWidth;
		if (null != lastTableInfo) {
			lastTableInfo.tableWidthHasChanged(newWidth);
		}
	}
	
	// getSubmapViewNames
	// Return the view names for the current submap as a list. At index 0 is the topology view.
	public List getSubmapViewNames() {
		return viewNames;
	}
	
	// getSubmapViewNameAt
	public String getSubmapViewNameAt(int index) {
		return (String)viewNames.get(index);
	}
	
	// getColumnNames
	private List getColumnNames(final int listIndex) {
		// get the column names for this propertyset from the map tree client
		List columnNames = mapTreeClient.getPropertyTableColumnNames(listIndex);
		
		// add "Label" to the beginning of each list
		columnNames.add(0, SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.label"));
		return columnNames;
	}
	
	// getPropertySetTableInfo
	// Return the PropertySetTableInfo instance for the entry in the list at viewIndex_.
	// No instance is created or maintained for the topology view, so null is returned for it.
	public PropertySetTableInfo getPropertySetTableInfo(int viewIndex_) {
		PropertySetTableInfo t = null;
		
		// The topology view (index 0) and negative indexes return null and leave lastTableInfo
		// untouched.
		if (viewIndex_ > TOPOLOGY_VIEW_INDEX) {
			int listIndex = viewIndex_ - 1;

			// before switching to the new view, save the customizations of the previous view
			if (null != lastTableInfo) {
				// The customizations are saved even when the same view is selected again.
				lastTableInfo.saveCustomizations();
			}

			// Example: viewIndex_ 3 reads slot 2, which is the client's third view.
			t = tableInfoArray[listIndex];
			if (null == t) {
				// create an instance for the new property set
				List columnNames = getColumnNames(listIndex);
				t = new PropertySetTableInfo(propertyTable, columnNames);
				tableInfoArray[listIndex] = t;
				
				// notify the new instance of the current table width so the column sizes can properly be set
				t.tableWidthHasChanged(curTableWidth);
			}
			
			// From now on, only this instance receives width changes.
			lastTableInfo = t;
		}

		return t;
	}	// end of getPropertySetTableInfo
}
