/*
 * Draws each property table cell with the label that DefaultTableCellRenderer reuses: the symbol
 * column as the symbol's icon and normalized label, other columns as plain text. Focus is drawn
 * only in the first view column of the anchor row, and the symbol is looked up through the model's
 * sort translation.
 */
package com.syrerio.netview.maptree.client.propertytable;

import com.syrerio.netview.maptree.client.MapTreeSymbol;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class MyTableCellRenderer extends DefaultTableCellRenderer
{
  /**
   * Pixel gap between the symbol icon and its text; other columns reset gap and icon to none
   * because the same label renders every cell.
   */
  private static final int ICON_TEXT_GAP = 7;
  private AbstractPropertyTableModel abstractPropertyTableModel;
  /**
   * Stays 0 until setRadius is called.
   */
  private int radiusToUse;

  public MyTableCellRenderer(AbstractPropertyTableModel abstractPropertyTableModel)
  {
    this.abstractPropertyTableModel = abstractPropertyTableModel;
  }

  public void setRadius(int radius)
  {
    radiusToUse = radius;
  }

  public Component getTableCellRendererComponent( JTable table,
                                                  Object value,
                                                  boolean isSelected,
                                                  boolean hasFocus,
                                                  int rowIndex,
                                                  int columnViewIndex)
  {
    JLabel component;
    boolean myHasFocus;

    // Only the first view column shows focus, and only for the anchor row.
    if ( columnViewIndex == 0 )
    {
      myHasFocus = false;

      if ( table.hasFocus() && (table.getSelectionModel().getAnchorSelectionIndex() == rowIndex) )
        myHasFocus = true;

    }
    else
    {
      myHasFocus = false;
    }

    component = (JLabel) super.getTableCellRendererComponent( table, value, isSelected, myHasFocus, rowIndex, columnViewIndex );

      int columnModelIndex;

      columnModelIndex = table.convertColumnIndexToModel( columnViewIndex );

      // The first model column shows the symbol as an icon with its label.
      if ( columnModelIndex == 0 )
      {
        // rowIndex is the view's sorted row; getMapTreeSymbol maps it back to the original row
        // before reading the symbol.
        MapTreeSymbol mapTreeSymbol;

        // The symbol needs the radius so it paints its icon, text and status in the right place.
        mapTreeSymbol = abstractPropertyTableModel.getMapTreeSymbol( rowIndex );

        mapTreeSymbol.setDrawingParameters(radiusToUse,-2,-2);

        component.setText( mapTreeSymbol.getNormalizedLabel() );
        component.setIcon( mapTreeSymbol );
        component.setIconTextGap( ICON_TEXT_GAP );
      }
      else
      {
        // The text comes from the table by view column, which the table maps to its model column,
        // and replaces the text the superclass set from value.
        component.setText( table.getValueAt(rowIndex, columnViewIndex).toString() );
        component.setIcon(null);
        component.setIconTextGap( 0 );
      }

    return component;

  }

}
