package com.syrerio.netview.maptree.client.propertytable;

import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.maptree.client.MapTreeClient;
import com.syrerio.netview.util.VerticallyAlignedMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;

/**
 *
 * This class implements the menu entries on the "View" menu on the menubar.
 */
class ViewMenu extends MyVerticallyAlignedMenu {
	private JMenuItem parentMenuItem;
	private JCheckBoxMenuItem largeMenuItem;
	private JCheckBoxMenuItem smallMenuItem;
	private JCheckBoxMenuItem zoomMenuItem;

	
	/**
	 * Constructor.
	 * 
	 * @param mapTreeClient_	The MapTreeClient instance.
	 * 
	 * @param propertyTable_	The PropertyTable instance for which this class is managing the menu.
	 */
	ViewMenu(MapTreeClient mapTreeClient_, PropertyTable propertyTable_) {
		super(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.menu.view"),
				mapTreeClient_,
				propertyTable_);
		
		UIResourceBundle.setMnemonicFor(this, "com.syrerio.netview.client.menu.view");
		
		// add the Parent menu item
		parentMenuItem = addMenuItem("com.syrerio.netview.parent",
				"com/syrerio/pfdk/uil/resources/icons/images/TB_parent_24.gif",
				"com/syrerio/pfdk/uil/resources/icons/images/TB_parent_unavail_24.gif");
		// The Parent item stays enabled in topology view. Only a running transaction disables it.
		SubmapViewerResourceBundle.setShortcutFor(parentMenuItem, "com.syrerio.netview.parent");
		parentMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				propertyTable.navigateToParent();
			}
		});
		addSeparator();
		
		// add the Icon Size menu item
		JMenu iconSizeMenu = new JMenu(SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.iconsize"));
		ImageIcon transparentIcon = getTransparentIcon();
		// A transparent icon keeps the submenu's text lined up with the icon-bearing items.
		iconSizeMenu.setIcon(transparentIcon);
		iconSizeMenu.setSelectedIcon(transparentIcon);
		iconSizeMenu.setPressedIcon(transparentIcon);
		SubmapViewerResourceBundle.setMnemonicFor(iconSizeMenu, "com.syrerio.netview.iconsize");
		
		// add the large menu item
		largeMenuItem = addCheckBoxMenuItem("com.syrerio.netview.large",
				"images/TB_bigicon_24.gif",
				"images/TB_bigicon_unavail_24.gif",
				iconSizeMenu);
		largeMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				propertyTable.setIconsBig();
			}
		});

		// add the small menu item
		smallMenuItem = addCheckBoxMenuItem("com.syrerio.netview.small",
				"images/TB_smallicon_24.gif",
				"images/TB_smallicon_unavail_24.gif",
				iconSizeMenu);
		smallMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				propertyTable.setIconsSmall();
			}
		});
		
		// we do not allow changing icon size when in topology view
		largeMenuItem.setEnabled(!inTopologyView);
		smallMenuItem.setEnabled(!inTopologyView);
		
		add(iconSizeMenu);
		
		// add the Zoom menu item
		zoomMenuItem = addCheckBoxMenuItem("com.syrerio.netview.zoom",
				"com/syrerio/pfdk/uil/resources/icons/images/TB_zoomin_24.gif",
				"com/syrerio/pfdk/uil/resources/icons/images/TB_zoomin_unavail_24.gif",
				this);
		SubmapViewerResourceBundle.setShortcutFor(zoomMenuItem, "com.syrerio.netview.zoom");
		zoomMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// inverse the usingMagnifier flag in the property table
				boolean usingMagnifier = !propertyTable.usingMagnifier();
				propertyTable.showMagnifier(usingMagnifier);
			}
		});
		
		addMenuListener(this);
	}					// end of ViewMenu constructor

	
	// menuSelected
	public void menuSelected(MenuEvent e) {
		super.menuSelected(e);

		// set the enabled state of the Parent menu item
		parentMenuItem.setEnabled(!transactionInProgress);

		// check the menu item that matches the current icon size
		boolean usingLargeIcons = propertyTable.usingLargeIcons();
		// Exactly one of Large and Small is checked, matching the table's current size.
		largeMenuItem.setState(usingLargeIcons);
		smallMenuItem.setState(!usingLargeIcons);
		
		// disable the large and small icon menu items if a transaction is in progress or we're in topology view
		largeMenuItem.setEnabled(!inTopologyView && !transactionInProgress);
		smallMenuItem.setEnabled(!inTopologyView && !transactionInProgress);
		
		// ensure the check mark for zoom is set properly, zooming is only available in topology view
		zoomMenuItem.setState(propertyTable.usingMagnifier());
		// Zoom is enabled in the opposite case to the icon size items: only in topology view,
		// whether or not a transaction is running.
		zoomMenuItem.setEnabled(inTopologyView);
	}	// end of menuSelected
}	// end of class ViewMenu
