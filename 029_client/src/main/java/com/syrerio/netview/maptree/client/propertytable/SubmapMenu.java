package com.syrerio.netview.maptree.client.propertytable;

import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.maptree.client.MapSymbol;
import com.syrerio.netview.maptree.client.MapTreeClient;
import com.syrerio.netview.util.VerticallyAlignedMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;

/**
 * This class implements the "Submap" menu on the menubar.
 */
class SubmapMenu extends MyVerticallyAlignedMenu {
	private JMenuItem openMenuItem;
	private JMenuItem refreshMenuItem;
	

	/**
	 * Constructor
	 * 
	 * @param mapTreeClient_		The MapTreeClient instance.
	 * 
	 * @param propertyTable_		The PropertyTable instance for which this class is managing the menu.
	 * 
	 * @param viewListMenu_			The submenu added at the end of this menu.
	 */
	SubmapMenu(MapTreeClient mapTreeClient_, PropertyTable propertyTable_, JMenu viewListMenu_) {
		super(SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.submap"), 
				mapTreeClient_, 
				propertyTable_);
		
		SubmapViewerResourceBundle.setMnemonicFor(this, "com.syrerio.netview.submap");

		// The Open item has no icons.
		openMenuItem = addMenuItem("com.syrerio.netview.open", null, null);
		
		SubmapViewerResourceBundle.setShortcutFor(openMenuItem, "com.syrerio.netview.open");
		openMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				propertyTable.openFocused();
			}
		});
		
		addSeparator();
	
		refreshMenuItem = addMenuItem("com.syrerio.netview.refresh",
				"com/syrerio/pfdk/uil/resources/icons/images/TB_refresh_24.gif",
				"com/syrerio/pfdk/uil/resources/icons/images/TB_refresh_unavail_24.gif");
		// This shortcut is looked up in UIResourceBundle under the toolbar refresh key, unlike
		// Open, which uses SubmapViewerResourceBundle.
		UIResourceBundle.setShortcutFor(refreshMenuItem, "com.syrerio.netview.client.buttons.refresh");
		refreshMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				propertyTable.refreshTable();
			}
		});
		// Initial state only. menuSelected recomputes it each time the menu opens.
		refreshMenuItem.setEnabled(!inTopologyView);
		
		// give the submenu a transparent icon so it lines up with the menu items
		ImageIcon transparentIcon = getTransparentIcon();
		viewListMenu_.setIcon(transparentIcon);
		viewListMenu_.setSelectedIcon(transparentIcon);
		viewListMenu_.setPressedIcon(transparentIcon);
		add(viewListMenu_);
		
		addMenuListener(this);
	}				// end of SubmapMenu constructor

	// menuSelected
	public void menuSelected(MenuEvent e) {
		super.menuSelected(e);

		// enable/disable menu items based on current state
		MapSymbol mapSymbol = super.propertyTable.getFocused();
		// Open is enabled only when a symbol has focus and has a child submap. A child submap id
		// of 0 means it has none.
		openMenuItem.setEnabled((null != mapSymbol) && (0 != mapSymbol.getChildSubmapId()));
		// Refresh is off in topology view and while a transaction is running.
		refreshMenuItem.setEnabled(!inTopologyView && !transactionInProgress); 
	}	// end of menuSelected
}	// end of class SubmapMenu
