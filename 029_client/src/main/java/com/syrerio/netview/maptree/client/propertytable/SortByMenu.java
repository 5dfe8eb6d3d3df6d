package com.syrerio.netview.maptree.client.propertytable;

import com.syrerio.netview.maptree.client.MapTreeClient;
import com.syrerio.netview.maptree.client.SubmapInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.event.MenuEvent;

/**
 * This class implements the "Sort by" menu.  Its items are enabled only when the
 * property table is in topology view and sorting is enabled for the submap.
 */
class SortByMenu extends MyVerticallyAlignedMenu {
	/**
	 * Stays null until the menu is first opened, so the setCheckBoxAtItem(0) in the constructor
	 * only sets the check marks and saves nothing.
	 */
	private SubmapInfo submapInfo;

	// keys for the menu items
	private String[] sortItemKeys = {
		"com.syrerio.netview.label",
		"com.syrerio.netview.objectname",
		"com.syrerio.netview.ipaddress",
		"com.syrerio.netview.macaddress",
		"com.syrerio.netview.subnetmask",
		"com.syrerio.netview.systemobjectid",
		"com.syrerio.netview.systemlocation",
		"com.syrerio.netview.systemdescription",
		"com.syrerio.netview.systemcontact",
		"com.syrerio.netview.vendor",
		"com.syrerio.netview.type",
		"com.syrerio.netview.status",
		"com.syrerio.netview.none"
	};
	
	
	/**
	 * Constructor.
	 * 
	 * @param mapTreeClient_		The MapTreeClient instance.
	 * 
	 * @param propertyTable_		The PropertyTable instance for which this class is managing the menu.
	 */
	SortByMenu(MapTreeClient mapTreeClient_, PropertyTable propertyTable_) {
		super(SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.sortby"), 
				mapTreeClient_, 
				propertyTable_);
		
		SubmapViewerResourceBundle.setMnemonicFor(this, "com.syrerio.netview.sortby");
		
		// create a listener to process selection of the sort by menu items
		ActionListener menuItemListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// determine which menu item was selected and set the checkbox accordingly

				JCheckBoxMenuItem sourceObj = (JCheckBoxMenuItem)e.getSource();
				// Menu position i is matched to sortItemKeys[i], so this menu must hold exactly
				// these items in this order.
				for (int i = 0; i < sortItemKeys.length; i++) {
					if (getItem(i) == sourceObj) {
						// Checks only the chosen item and clears the others, so the menu acts like
						// a radio group.
						setCheckBoxAtItem(i);
						break;
					}
				}
			}
		};
		
		// create the menu items, ensure all are initially unchecked, and add the
		// action listener defined above
		for (int i = 0; i < sortItemKeys.length; i++) {
			JCheckBoxMenuItem cbmi = new JCheckBoxMenuItem(SubmapViewerResourceBundle.getLocalizedString(sortItemKeys[i]), false);
			SubmapViewerResourceBundle.setMnemonicFor(cbmi, sortItemKeys[i]);
			cbmi.addActionListener(menuItemListener);
			add(cbmi);
		}
		
		// initialize the checked menu item to the first one in the list
		setCheckBoxAtItem(0);
		
		// add this object as the menu listener for the parent class' menu
		addMenuListener(this);
	}	// end of SortByMenu constructor

	
	// setItemsEnabled
	private void setItemsEnabled(boolean b) {
		for (int i = 0; i < sortItemKeys.length; i++) {
			JCheckBoxMenuItem item = (JCheckBoxMenuItem)getItem(i);
			item.setEnabled(b);
			// Also clears every check mark. If sorting is disabled for the submap, no item stays
			// checked.
			item.setState(false);
		}
	}
	
	// setCheckBoxAtItem
	public void setCheckBoxAtItem(int index_) {
		// ensure the check box is placed at the right menu item
		for (int i = 0; i < sortItemKeys.length; i++) {
			JCheckBoxMenuItem item = (JCheckBoxMenuItem)getItem(i);
			// Exactly one item is checked for an index inside the array. An index outside it
			// leaves none checked, but it is still saved below.
			item.setState(index_ == i);
		}
		
		// save the new selection in the corresponding SubmapInfo instance
		if (null != submapInfo)  {
			submapInfo.setSortingIndex(index_);
			// The table is told about the change only after the new index has been stored in the
			// SubmapInfo.
			super.propertyTable.submapSortIndexHasChanged();
		}
	}
	
	// menuSelected
	public void menuSelected(MenuEvent event) {
		super.menuSelected(event);

		// The menu follows whichever submap the table shows when it is opened. The result is
		// dereferenced below without a null check.
		submapInfo = super.propertyTable.getSubmapInfo();
        setItemsEnabled(super.inTopologyView && submapInfo.isSortingEnabled());
        
        // set the checkbox at the corresponding menu item if sorting is enabled for the submap
        if (submapInfo.isSortingEnabled()) {
        	// This must come after setItemsEnabled, which cleared all checks. It also stores the
        	// index again and notifies the table each time the menu opens.
        	setCheckBoxAtItem(submapInfo.getSortingIndex());
        }
	}	// end of menuSelected
}	// end of class SortByMenu
