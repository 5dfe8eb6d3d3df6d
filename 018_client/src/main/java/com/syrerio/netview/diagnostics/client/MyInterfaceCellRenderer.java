package com.syrerio.netview.diagnostics.client;

import com.syrerio.netview.client.NVSFTableModel;
import com.syrerio.netview.util.InterfaceCellRenderer;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Handles the rendering of values of "status", adding an icon based on the
 * IP status of each interface row.
 */

class MyInterfaceCellRenderer extends InterfaceCellRenderer {

 //***********************************************************************
 //  INSTANCE ATTRIBUTES
 //***********************************************************************

  private InterfaceTableModel interfaceTableModel;


 //***********************************************************************
 //  CONSTRUCTORS
 //***********************************************************************

  MyInterfaceCellRenderer(InterfaceTableModel interfaceTableModel) {
    this.interfaceTableModel = interfaceTableModel;
  }


 //***********************************************************************
 //  OVERRIDDEN FUNCTIONS
 //***********************************************************************

  public Component getTableCellRendererComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 boolean hasFocus,
                                                 int row, int column)
  {
    // The superclass prepares the label with the cell's text. Only the icon and the gap are
    // changed here.
    JLabel label = (JLabel) super.getTableCellRendererComponent(
      table, value, isSelected, hasFocus, row, column);

    // The cast holds because models for UilSFTable tables are wrapped in NVSFTableModel. Mapping
    // back to the original row keeps icons correct when the view order differs from arrival order.
    int originalRowIndex =
      ((NVSFTableModel) table.getModel()).getOriginalRowIndex(row);

    // The icon depends on the row's IP status and unreachable flag, not on the text in the cell.
    label.setIcon(getIcon(
      interfaceTableModel.getRowInterfaceIPStatus(originalRowIndex),
      interfaceTableModel.isRowInterfaceUnreachable(originalRowIndex)));

    // Give a small gap between the icon and the text
    label.setIconTextGap(3);

    return label;
  }


}  /***** End of Class: MyInterfaceCellRenderer *****/
