package com.syrerio.netview.maptree.client.propertytable;

import java.util.List;

class PropertySetTableInfo
{
  private List columnNames;
  private PropertyTableColumnModel columnModel;
  /**
   * Null until widths are saved or computed. While null, restoreCustomizations does nothing.
   */
  private int[] columnCellWidths;
  private MySelectionTable table;

  PropertySetTableInfo( PropertyTable parent, List columnNames )
  {
    this.columnNames = columnNames;
  }

  public MySelectionTable getTable()
  {
    return table;
  }

  public void setTable( MySelectionTable table )
  {
    this.table = table;
  }

  /**
   * getPropertyTableColumnModel must have been called first, or columnModel is null.
   */
  public void saveCustomizations()
  {
    columnCellWidths = columnModel.getHeaderCellWidths();
  }

  public void restoreCustomizations()
  {
    if ( columnCellWidths != null )
    {
      columnModel.setHeaderCellWidths( columnCellWidths );
    }
  }

  /**
   * This only fills columnCellWidths; restoreCustomizations applies them. columnNames must not be
   * empty, or the division throws ArithmeticException. For example, width 500 with 3 columns gives
   * 164, 164 and 166.
   */
  public void tableWidthHasChanged( int totalTableWidth )
  {
    // If the table widths have not been saved previously, then we make
    // these cell widths be equal.  If the columns have already been saved
    // off then we do not do this.
    if ( columnCellWidths == null )
    {
      int minimumColumnWidth = totalTableWidth / columnNames.size();
      int extraPixels = totalTableWidth % columnNames.size();
      columnCellWidths = new int[columnNames.size()];

      // Set all the column's width equally.  The last column gets an extra
      // pixel for every extraPixel.  There is a fudge of two per column.
      for ( int i = 0; i < columnNames.size(); i++ )
      {
        columnCellWidths[i] = minimumColumnWidth - 2;
      }

      columnCellWidths[columnNames.size() - 1] = columnCellWidths[columnNames.size() - 1] + extraPixels;
    }
  }

  public PropertyTableColumnModel getPropertyTableColumnModel()
  {
    // Each call replaces the stored model, so saved widths apply to the latest one.
    columnModel = new PropertyTableColumnModel( columnNames );
    return columnModel;
  }

  public void removeMinMaxForHeaderCellWidths()
  {
    columnModel.removeMinMaxForHeaderCellWidths();
  }
}
