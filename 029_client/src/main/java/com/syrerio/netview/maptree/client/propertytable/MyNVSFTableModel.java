/*
 * Sort model for the property table: the symbol column sorts by symbol label through the inherited
 * collator, the other columns by the superclass comparison, and column names are taken from the
 * PropertyTable.
 */
package com.syrerio.netview.maptree.client.propertytable;

import com.syrerio.netview.client.NVSFTableModel;
import com.syrerio.netview.maptree.client.MapSymbol;

class MyNVSFTableModel extends NVSFTableModel
{
  private PropertyTable propertyTable;

  MyNVSFTableModel( PropertyTable propertyTable )
  {
    this.propertyTable = propertyTable;
  }

  public int compareRowsByColumn( int row1, int row2, int column )
  {	
    if ( column == 0 )
    {
      // The symbol column is compared by the labels of the symbols in the original rows.
      MapSymbol mapSymbol1 = propertyTable.getMapTreeSymbolAtOriginalRow( row1 ); 
      MapSymbol mapSymbol2 = propertyTable.getMapTreeSymbolAtOriginalRow( row2 );
            
      int result = super.collator.compare( mapSymbol1.getLabel(), mapSymbol2.getLabel() );
            
      // Any collator result is clamped to -1, 0 or 1; for example 7 becomes 1 and -3 becomes -1.
      if ( result < 0 )
      {
        return -1;
      }
      else if ( result > 0 )
      {
        return 1;
      }
      else
      {
        return 0;
      }
    }
    else
    {
      return super.compareRowsByColumn( row1, row2, column );
    }
  }

  public String getColumnName( int col )
  {
    return propertyTable.getColumnName( col );
  }
}
