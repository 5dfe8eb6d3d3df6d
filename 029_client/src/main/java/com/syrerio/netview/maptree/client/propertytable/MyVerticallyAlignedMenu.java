/*
 * Base class for the property table's menus. Its helpers create a localized item, attach its icon,
 * an optional disabled icon and a mnemonic, and add it to a menu. As a MenuListener it copies the
 * table's view mode and transaction state into protected fields on each menuSelected, but only
 * after a subclass registers it with addMenuListener.
 */
package com.syrerio.netview.maptree.client.propertytable;

import com.syrerio.netview.maptree.client.MapTreeClient;
import com.syrerio.netview.util.VerticallyAlignedMenu;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class MyVerticallyAlignedMenu extends VerticallyAlignedMenu implements MenuListener, SubmapViewerResourceBundle.Keys
{
  protected MapTreeClient mapTreeClient;
  protected PropertyTable propertyTable;
  protected boolean inTopologyView;
  protected boolean transactionInProgress;

  MyVerticallyAlignedMenu( String menuName, MapTreeClient mapTreeClient, PropertyTable propertyTable )
  {
    super( menuName );
    this.mapTreeClient = mapTreeClient;
    this.propertyTable = propertyTable;
    // Until the first menuSelected, the view is taken to be topology and no transaction is in
    // progress.
    inTopologyView = true;
  }


  protected JMenuItem addMenuItem( String key, String iconResourceName, String disabledIconResourceName )
  {
    JMenuItem mi;

    mi = new JMenuItem( SubmapViewerResourceBundle.getLocalizedString( key ) );

    super.addIconToItem( mi, iconResourceName );

    if ( disabledIconResourceName != null )
    {
      super.addDisabledIconToItem( mi, disabledIconResourceName );
    }

    SubmapViewerResourceBundle.setMnemonicFor( mi, key );

    add( mi );

    return mi;
  }

  /**
   * Unlike addMenuItem, which adds to this menu, this adds the item to the menu passed in.
   */
  protected JCheckBoxMenuItem addCheckBoxMenuItem( String key, String iconResourceName, String disabledIconResourceName, JMenu menu )
  {
    JCheckBoxMenuItem menuItem;

    menuItem = new JCheckBoxMenuItem( SubmapViewerResourceBundle.getLocalizedString( key ) );

    super.addIconToItem( menuItem, iconResourceName );

    if ( disabledIconResourceName != null )
    {
      super.addDisabledIconToItem( menuItem, disabledIconResourceName );
    }

    SubmapViewerResourceBundle.setMnemonicFor( menuItem, key );

    menu.add( menuItem );

    return menuItem;
  }

  // Records whether we are in "topology" view mode and whether a
  // transaction is in progress, for use by other methods.
  public void menuSelected( MenuEvent e )
  {
    inTopologyView = propertyTable.viewIsSetToTopology();
    transactionInProgress = propertyTable.transactionInProgress();
  }

  /**
   * Closing or cancelling the menu leaves the recorded state as it was.
   */
  public void menuDeselected( MenuEvent e ) {}

  public void menuCanceled( MenuEvent e ) {}

}
