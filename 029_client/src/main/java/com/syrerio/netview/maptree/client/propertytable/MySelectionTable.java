package com.syrerio.netview.maptree.client.propertytable;

import com.syrerio.netview.client.SelectionTable;

import javax.swing.JScrollPane;

class MySelectionTable extends SelectionTable
{
  /**
   * Used by defaultAction to open the focused item.
   */
  PropertyTable parent;

  MySelectionTable( PropertyTable parent, JScrollPane scrollPane )
  {
    super( scrollPane );

    this.parent = parent;
  }


  // The default action opens the focused item in the table.
  protected void defaultAction() {
     parent.openFocused();
  }

}
