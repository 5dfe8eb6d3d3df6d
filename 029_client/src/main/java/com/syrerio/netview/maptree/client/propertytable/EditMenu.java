/*
 * Builds the Edit menu of the property table window, whose items hide, unhide, select and find
 * symbols by forwarding each click to the shared PropertyTable. Items are added in order, in three
 * groups split by separators. The menu registers itself as its own MenuListener, so each time it
 * opens, menuSelected refreshes the inherited view state, copies the table's find state into the
 * Find check mark and enables Hide Selected only when at least one symbol is selected.
 */
package com.syrerio.netview.maptree.client.propertytable;

import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.maptree.client.MapTreeClient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;

class EditMenu extends MyVerticallyAlignedMenu
{
  /**
   * Kept as fields because menuSelected updates them every time the menu opens; the other items
   * are only wired up in the constructor.
   */
  private JMenuItem hideMenuItem;
  private JCheckBoxMenuItem findMenuItem;

  EditMenu( MapTreeClient mapTreeClient, PropertyTable propertyTable )
  {
    super( UIResourceBundle.getLocalizedString( "com.syrerio.netview.client.menu.edit" ), mapTreeClient, propertyTable );

    UIResourceBundle.setMnemonicFor( this, "com.syrerio.netview.client.menu.edit" );

    hideMenuItem = addMenuItem( "com.syrerio.netview.hideselected", "images/TB_hide_select_24.gif",
                                                         "images/TB_hide_select_unavail_24.gif" );
    SubmapViewerResourceBundle.setShortcutFor( hideMenuItem, "com.syrerio.netview.hideselected" );

    hideMenuItem.addActionListener( new ActionListener()
      {
        public void actionPerformed( ActionEvent e )
        {
          propertyTable.hideSelected();
        }
      }
    );

    JMenuItem hideUnselectedMenuItem = addMenuItem( "com.syrerio.netview.hideunselected", null, null );

    hideUnselectedMenuItem.addActionListener( new ActionListener()
      {
        public void actionPerformed( ActionEvent e )
        {
          propertyTable.hideUnselected();
        }
      }
    );

    JMenuItem unhideAllMenuItem = addMenuItem( "com.syrerio.netview.unhideall", "images/TB_unhide_all_24.gif",
                                                         "images/TB_unhide_all_unavail_24.gif" );
    SubmapViewerResourceBundle.setShortcutFor( unhideAllMenuItem, "com.syrerio.netview.unhideall" );

    unhideAllMenuItem.addActionListener( new ActionListener()
      {
        public void actionPerformed( ActionEvent e )
        {
          propertyTable.unhideAll();
        }
      }
    );


    addSeparator();

    JMenuItem selectAllMenuItem = addMenuItem( "com.syrerio.netview.selectall", null, null );
    // This shortcut is looked up in UIResourceBundle under the client-wide edit menu key, unlike
    // the SubmapViewerResourceBundle keys used for the hide and deselect items.
    UIResourceBundle.setShortcutFor( selectAllMenuItem, "com.syrerio.netview.client.menu.edit.selectall" );

    selectAllMenuItem.addActionListener( new ActionListener()
      {
        public void actionPerformed( ActionEvent e )
        {
          propertyTable.selectAll();
        }
      }
    );

    JMenuItem deselectAllMenuItem = addMenuItem( "com.syrerio.netview.deselectall", null, null );
    SubmapViewerResourceBundle.setShortcutFor( deselectAllMenuItem, "com.syrerio.netview.deselectall" );

    deselectAllMenuItem.addActionListener( new ActionListener()
      {
        public void actionPerformed( ActionEvent e )
        {
          propertyTable.deselectAll();
        }
      }
    );

    JMenuItem invertMenuItem = addMenuItem( "com.syrerio.netview.invertselection", "images/TB_invert_select_24.gif",
                                                                                  "images/TB_invert_select_unavail_24.gif" );

    invertMenuItem.addActionListener( new ActionListener()
      {
        public void actionPerformed( ActionEvent e )
        {
          propertyTable.invertSelection();
        }
      }
    );

    addSeparator();

    // Passing this as the target menu puts the check box into the Edit menu, after the second
    // separator.
    findMenuItem = addCheckBoxMenuItem( "com.syrerio.netview.find", "images/TB_show_find_24.gif", "images/TB_show_find_unavail_24.gif", this );

    findMenuItem.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        boolean newShowingState;

        // The new state is the inverse of the table's own find state, not of the check box, so the
        // table decides; menuSelected later copies that state back into the check mark.
        newShowingState = ! propertyTable.showingFind();

        propertyTable.showFind( newShowingState );

      }
    }
    );


    UIResourceBundle.setShortcutFor( findMenuItem, "com.syrerio.netview.client.menu.edit.find" );
    // Without this registration menuSelected would never run, and the Find check mark and the Hide
    // Selected enablement would stay as first built.
    addMenuListener( this );

  }

  public void menuSelected( MenuEvent e )
  {
    // Calling super first refreshes inTopologyView and transactionInProgress before this menu's
    // items are updated.
    super.menuSelected( e );

    findMenuItem.setState( super.propertyTable.showingFind() );

    hideMenuItem.setEnabled( super.propertyTable.atLeastOneSymbolIsSelected() );
  }

}
