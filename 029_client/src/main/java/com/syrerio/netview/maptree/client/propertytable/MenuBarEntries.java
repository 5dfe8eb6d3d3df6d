/*
 * Adds the property table's Edit, Submap and View menus to a menu bar, in that order.
 */
package com.syrerio.netview.maptree.client.propertytable;

import com.syrerio.netview.maptree.client.MapTreeClient;

import javax.swing.JMenuBar;

class MenuBarEntries
{
  MenuBarEntries( MapTreeClient mapTreeClient, PropertyTable propertyTable, JMenuBar menuBar )
  {
    SortByMenu sortByMenu;

    // Sort By is handed to SubmapMenu rather than added to the bar here.
    sortByMenu = new SortByMenu( mapTreeClient, propertyTable );

    menuBar.add( new EditMenu( mapTreeClient, propertyTable ) );
    menuBar.add( new SubmapMenu( mapTreeClient, propertyTable, sortByMenu ) );
    menuBar.add( new ViewMenu( mapTreeClient, propertyTable ) );
  }
}
