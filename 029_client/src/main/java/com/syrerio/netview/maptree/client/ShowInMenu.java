package com.syrerio.netview.maptree.client;

import com.syrerio.netview.maptree.FoundSymbolInfo;
import com.syrerio.netview.maptree.FoundSymbolsTableData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.Collator;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.log4j.Category;

/**
 * This class is a menu listing the different submaps on the server where a
 * given string can be found.
 */
class ShowInMenu extends JMenu
{
    /** The width in pixels between the edges of an icon and the beginning of
     *  its associated text. */
    private static final int ICON_TEXT_GAP = 7;

    // Local variables
    private FoundSymbolInfo[] foundSymbolInfos = null;
    private MapTreeClient mapTreeClient = null;

    /** The string that will be used in the menu bar for this menu.  The value
     *  of this variable is set by the function {@link #setMenuLabel setMenuLabel}. */
    private static String menuLabel = null;

    private FoundSymbolInfoComparator foundSymbolInfoComparator = null;

    /** Log4J Logger */
	static final Category LOG = Category.getInstance(ShowInMenu.class.getName());


    /**
     * Constructor.
     * @param mapTreeClient MapTreeClient
     */
    ShowInMenu(MapTreeClient mapTreeClient)
    {
	// Initialize the menu with the string assigned above.
	super(menuLabel);

	this.mapTreeClient = mapTreeClient;
	// The default-locale Collator gives menu items a locale-aware sort order.
	foundSymbolInfoComparator = new FoundSymbolInfoComparator(Collator.getInstance());

    }

    /**
     * Static method to change the string displayed in the menubar     
     * @param label the name of the menu, as it appears on the menubar
     */
    public static void setMenuLabel(String label)
    {
	menuLabel = label;
    }

    /**
     * Gets the MapTreeSymbol icon for a menu item.
     * @param foundSymbolInfo information about the symbol
     * @return MapTreeSymbol an icon that looks like that symbol
     */
    private MapTreeSymbol getMenuItemIcon(FoundSymbolInfo foundSymbolInfo)
    {
	// The icon is drawn from the found symbol's label, type, subtype and status.
	MapTreeSymbol mapTreeSymbol = new MapTreeSymbol
		(
		 mapTreeClient,
		 foundSymbolInfo.getSymbolLabel(),
		 foundSymbolInfo.getType(),
		 foundSymbolInfo.getSubtype(),
		 foundSymbolInfo.getSymbolStatus(),
		 0,
		 0,
		 0
		);

	mapTreeSymbol.setDrawingParameters
		(
		 6,
		 0,
		 0
		);

	return mapTreeSymbol;
    }

    /**
     * Sets the menu items based on the specified FoundSymbolsTableData.  Whenever
     * this method is called, all previous menu items of this menu are removed
     * and replaced with the new set of menu items.
     * @param foundSymbolsTableData FoundSymbolsTableData describing all the information
     * to be displayed.
     * @param symbolTree ISymbolTree
     */
    public void setMenuItems(FoundSymbolsTableData foundSymbolsTableData, final ISymbolTree symbolTree)
    {
	// Get the FoundSymbolInfo objects from foundSymbolsTableData.
	Vector foundSymbolInfosVector = foundSymbolsTableData.getFoundSymbolInfos();
	// Sorting a copied array leaves the order of the Vector in foundSymbolsTableData unchanged. An
	// empty Vector gives an empty menu.
	foundSymbolInfos = new FoundSymbolInfo[foundSymbolInfosVector.size()];
	foundSymbolInfosVector.toArray(foundSymbolInfos);

	// Items appear in the order set by FoundSymbolInfoComparator.
	Arrays.sort(foundSymbolInfos, foundSymbolInfoComparator);

	// Remove any menu items of this menu.
	removeAll();

	// Now, add all the menu items.
	for (int i = 0; i < foundSymbolInfos.length; i++)
	{
	    final FoundSymbolInfo foundSymbolInfo = foundSymbolInfos[i];
            final int itemIndex = i;
	    JMenuItem menuItem = new JMenuItem(
		    foundSymbolInfo.getSubmapName(),
		    getMenuItemIcon(foundSymbolInfo));

	    // Add an ActionListener that expands the tree to the symbol.
	    menuItem.addActionListener(new ActionListener()
	    {
                    // Looked up when the listener is created, so a later setMenuItems() call that
                    // replaces foundSymbolInfos does not change what this item expands to.
                    FoundSymbolInfo fsi = foundSymbolInfos[itemIndex];

		    public void actionPerformed(ActionEvent e)
		    {
			symbolTree.expandPathToSymbol(
				fsi.getSymbolId(),
				fsi.getSubmapId()
			    );
		    }
    
    	    });
    
    	    // Add the JMenuItem to the JMenu.
    	    add(menuItem);
        }
    }

}
