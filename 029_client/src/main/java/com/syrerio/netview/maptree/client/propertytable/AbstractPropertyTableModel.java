package com.syrerio.netview.maptree.client.propertytable;

import com.syrerio.netview.maptree.client.ISubmapViewListener;
import com.syrerio.netview.maptree.client.InnerShape;
import com.syrerio.netview.maptree.client.MapSymbol;
import com.syrerio.netview.maptree.client.MapTreeSymbol;
import com.syrerio.netview.maptree.client.SubmapInfo;
import com.syrerio.netview.maptree.client.toolbar.StatusBar;
import com.syrerio.pfdk.uil.sftable.UilDefaultSFTableModel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Category;

/**
 * Table model for one property set of a submap. Column 0 of each row holds the MapTreeSymbol and
 * the other columns hold its values. Rows are added or removed only on the event dispatch thread
 * through invokeLater.
 */
public class AbstractPropertyTableModel extends AbstractTableModel implements ISubmapViewListener
{
  // Each row is an Object[] holding the symbol in column 0 followed by the
  // values for this property set.
  private Object data[][];
  /**
   * Holds a row for every symbol of the submap, whether it is visible or not. data holds only the
   * visible subset, and data is what the table shows.
   */
  private Object unfilteredData[][];

  private SubmapInfo submapInfo;
  private int numColumns;
  // Index to identify which one of the property sets this model is for.
  private int propertySetIndex;
  private PropertyTable propertyTable;
  private MyNVSFTableModel myNVSFTableModel;
  /**
   * Stays null until updateTimestamp is first called.
   */
  private String timestamp;
  final static Category LOG = Category.getInstance( com.syrerio.netview.maptree.client.propertytable.AbstractPropertyTableModel.class.getName() );

  /**
   * Constructs a TableModel for a table.
   * <p>
   * A table model is created independently of the Table widget.
   * </p>
   * Note that the property sets in the PropertyTable correspond to the
   * tabs in the submap viewer.
   * <p>
   *
   * @param submapInfo - the submap for which this table model is constructed
   * @param propertySetIndex - index of the property set for which this table
   *  model will be used
   * @param numColumns - number of columns in this table for the property set
   * for which this table models data. The property set that this table model
   * models for is specified by the propertySetIndex parameter.
   * @param myNVSFTableModel - A reference to the enclosing PropertyTable's
   * NVSFTableModel, used to translate sorted row indexes.
   * @param propertyTable - reference to the table that will hold this model.
   */
  AbstractPropertyTableModel( SubmapInfo submapInfo, int propertySetIndex, int numColumns, MyNVSFTableModel myNVSFTableModel, PropertyTable propertyTable )
  {
    Vector mapTreeSymbols = submapInfo.getMapTreeSymbols();
    Vector visibleMapTreeSymbols = submapInfo.getVisibleMapTreeSymbols();


    this.numColumns = numColumns;
    this.submapInfo = submapInfo;
    this.propertySetIndex = propertySetIndex;
    this.myNVSFTableModel = myNVSFTableModel;
    this.propertyTable = propertyTable;

    // Each array gets its own row objects filled with "..." placeholders until updateRowData
    // supplies real values.
    data = createEmptyRows( visibleMapTreeSymbols );
    unfilteredData = createEmptyRows( mapTreeSymbols );
  }

  /**
   * True iff this table is for the specified property set.
   */
  public boolean isTableForPropertySet( int propertySetIndex )
  {
    return propertySetIndex == this.propertySetIndex;
  }

  public String getTimestamp() {
    return timestamp;
  }

  public String updateTimestamp() {
    timestamp = StatusBar.getTimestamp();
    return timestamp;
  }

  /**
   * Rebuilds data against the submap's visible symbols. Rows that are kept retain their values and
   * order, and new symbols get rows at the end. unfilteredData gains rows for new symbols and loses
   * rows for symbols no longer in the submap.
   */
  void synchronizeWithSubmap( SubmapInfo submapInfo )
  {
    HashSet myMapTreeSymbols = new HashSet();
    Object newData[][];

    for ( int i = 0; i < data.length; i++ )
    {
      myMapTreeSymbols.add( (MapTreeSymbol ) data[i][0] );
    }

    Vector mapTreeSymbols = submapInfo.getVisibleMapTreeSymbols();
    HashSet symbolsToRemove = new HashSet( myMapTreeSymbols );
    // After retainAll, symbolsToRemove holds the symbols present both in the current rows and in
    // the visible set. Those rows are the ones kept.
    symbolsToRemove.retainAll( mapTreeSymbols );
    HashSet symbolsToAdd = new HashSet( mapTreeSymbols );
    // Visible symbols that have no row yet.
    symbolsToAdd.removeAll( myMapTreeSymbols );
    newData = new Object[symbolsToRemove.size() + symbolsToAdd.size()][];

    int j = 0;

    for ( int i = 0; i < data.length; i++ )
    {
      if ( symbolsToRemove.contains( (MapTreeSymbol )data[i][0] ) )
      {
        newData[j++] = data[i];
      }
    }

    // New rows follow HashSet iteration order, which is unspecified.
    for ( Iterator it = symbolsToAdd.iterator(); it.hasNext(); )
    {
      MapTreeSymbol mapTreeSymbol = (MapTreeSymbol) it.next();
      int unfilteredIndex = getSymbolIndex( mapTreeSymbol, unfilteredData );

      if ( unfilteredIndex == -1 )
      {
        newData[j] = createEmptyRow( mapTreeSymbol );
        unfilteredData = addRowToCellValuesArray( unfilteredData, newData[j] );
      }
      else
      {
        newData[j] = unfilteredData[unfilteredIndex];
      }
      j++;
    }

    Vector allMapTreeSymbols = submapInfo.getMapTreeSymbols();

    for ( int i = unfilteredData.length - 1; i >= 0; i-- )
    {
      if ( !allMapTreeSymbols.contains( unfilteredData[i][0] ) )
      {
        unfilteredData = removeRowFromCellValuesArray( unfilteredData, i );
      }
    }

    data = newData;
    fireTableDataChanged();
  }

  // Creates a row for each of the given MapTreeSymbols.
  // Creates an EMPTY object for each column of each row. (Does NOT set data values!)
  private Object[][] createEmptyRows( Vector visibleMapTreeSymbols )
  {
    Object[][] data = new Object[visibleMapTreeSymbols.size()][];

    for (int i = 0; i < visibleMapTreeSymbols.size(); i++)
    {
      data[i] = createEmptyRow( (MapTreeSymbol) visibleMapTreeSymbols.elementAt( i ) );
    }

    return data;
  }

  /**
   * Creates a row for the specified MapTreeSymbol with all values set to "...".
   */
  private Object[] createEmptyRow( MapTreeSymbol mapTreeSymbol )
  {
    // numColumns must be at least 1, or the assignment to column 0 throws.
    Object newRow[] = new Object[numColumns];
    newRow[0] = mapTreeSymbol;

    for( int column = 1; column < numColumns; column++ )
    {
      newRow[column] = new String( "..." );
    }

    return newRow;
  }

  /**
   * Rebuilds data from unfilteredData, keeping only rows whose symbol is visible now and keeping
   * their unfiltered order. Hidden rows stay in unfilteredData so they can reappear later.
   */
  private void refreshContents()
  {
    if ( data != null )
    {
      Vector filteredRows = new Vector( unfilteredData.length );
      int filteredRowCount = 0;

      for( int i = 0; i < unfilteredData.length; i++ )
      {
        MapTreeSymbol mapTreeSymbol;

        mapTreeSymbol = (MapTreeSymbol) unfilteredData[i][0];

        if ( submapInfo.isMapTreeSymbolVisible( mapTreeSymbol ) )
        {
          filteredRows.addElement( unfilteredData[i] );
          filteredRowCount++;
        }
      }

      data = new Object[filteredRowCount][];

      for ( int i = 0; i < filteredRowCount; i++ )
      {
        data[i] = (Object[]) filteredRows.elementAt( i );
      }

      fireTableDataChanged();
    }

  }

  /////////////////////////////////////////////////////////////////////////////
  //                                                                         //
  // ISubmapViewListener Methods:
  //                                                                         //
  /////////////////////////////////////////////////////////////////////////////
  public void symbolVisiblityFilterHasChanged()
  {
    refreshContents();
  }

  /////////////////////////////////////////////////////////////////////////////
  //                                                                         //
  // AbstractTableModel Methods:
  //                                                                         //
  /////////////////////////////////////////////////////////////////////////////
  public int getRowCount()
  {
    if ( data == null )
    {
      return 0;
    }
    else
    {
      return data.length;
    }
  }

  /**
   * Returns a new array one longer than the input, with row references shared rather than copied.
   * For example, 3 rows become 4, with newRow at index 3.
   */
  private Object[][] addRowToCellValuesArray( Object currentData[][], Object newRow[] )
  {
    Object newMatrix[][] = new Object[currentData.length + 1][];

    for (int i = 0; i < currentData.length; i++)
    {
      newMatrix[i] = currentData[i];
    }
    newMatrix[currentData.length] = newRow;

    return newMatrix;
  }

  /**
   * rowToRemove must be in 0..length-1. For example, removing index 1 from 4 rows copies row 0,
   * then moves rows 2 and 3 down to 1 and 2.
   */
  private Object[][] removeRowFromCellValuesArray( Object currentData[][], int rowToRemove )
  {
    Object newMatrix[][] = new Object[currentData.length - 1][];

    for (int i = 0; i < rowToRemove; i++)
    {
      newMatrix[i] = currentData[i];
    }

    for (int i = rowToRemove + 1; i < currentData.length; i++)
    {
      newMatrix[i - 1] = currentData[i];
    }

    return newMatrix;
  }

  public int getColumnCount()
  {
    return numColumns;
  }

  public Object getValueAt( int rowIndex, int columnIndex )
  {
    // Indices refer to data in model order, not in sorted view order.
    return data[ rowIndex ][ columnIndex ];
  }

  public MapTreeSymbol getMapTreeSymbol( int rowIndex )
  {
    MapTreeSymbol mapTreeSymbol;
        // Translate the sorted row index to the original row index.
    int originalRowIndex = ((UilDefaultSFTableModel) myNVSFTableModel).getOriginalRowIndex( rowIndex );

    mapTreeSymbol = (MapTreeSymbol) data[ originalRowIndex ][ 0 ];

    return mapTreeSymbol;
  }

  /**
   * Compares symbols by identity (==), not equals. Returns the first match, or -1 when there is
   * none.
   */
  private int getSymbolIndex( MapTreeSymbol mapTreeSymbol, Object matrix[][] )
  {
    int symbolIndex = -1;

    for (int i = 0; i < matrix.length; i++)
    {
      MapTreeSymbol thisMapTreeSymbol = (MapTreeSymbol) matrix[i][0];

      if ( mapTreeSymbol == thisMapTreeSymbol )
      {
        symbolIndex = i;
        break;
      }
    }

    return symbolIndex;
  }

  /**
   * A hidden symbol fires no insert event. Its row goes only into unfilteredData, so it can appear
   * once the filter changes.
   */
  private void addRow( MapTreeSymbol mapTreeSymbol, Object newRow[] )
  {
    if ( submapInfo.isMapTreeSymbolVisible( mapTreeSymbol ) )
    {
      data = addRowToCellValuesArray( data, newRow );
      fireTableRowsInserted( data.length - 1, data.length - 1 );
    }

    unfilteredData = addRowToCellValuesArray( unfilteredData, newRow );
  }

  /////////////////////////////////////////////////////////////////////////////
  //                                                                         //
  // ISubmapViewListener Methods:
  //                                                                         //
  /////////////////////////////////////////////////////////////////////////////
  // This is an event handler.
  public void symbolStatusHasChanged( MapSymbol mapSymbol )
  {
    if ( mapSymbol instanceof MapTreeSymbol )
    {
      final MapTreeSymbol mapTreeSymbol = (MapTreeSymbol) mapSymbol;

      // Values do not change here. The table is only redrawn so the symbol column paints the new
      // status, and this is done on the event dispatch thread.
      SwingUtilities.invokeLater( new Runnable()
        {
          public void run()
          {
            if ( data != null )
            {
              fireTableDataChanged();
            }
          }
        }
      );
    }
  }

  public void symbolNormalizeStateHasChanged( MapTreeSymbol mapTreeSymbol )
  {
    SwingUtilities.invokeLater( new Runnable()
      {
        public void run()
        {
          if (data != null)
          {
            fireTableDataChanged();
          }
        }
      }
    );
  }

  public void symbolHasMoved( MapTreeSymbol mapTreeSymbol )
  {
  }

  /**
   * Removes the symbol's row from both arrays. Only removal from data fires an event, because
   * unfilteredData is never displayed.
   */
  public void symbolHasBeenDeleted( MapSymbol mapSymbol )
  {
    if ( mapSymbol instanceof MapTreeSymbol )
    {
      final MapTreeSymbol mapTreeSymbol = (MapTreeSymbol) mapSymbol;

      SwingUtilities.invokeLater( new Runnable()
        {
          public void run()
          {
            if ( data != null )
            {
              int rowIndex = getSymbolIndex( mapTreeSymbol, data );

              if ( rowIndex != -1 )
              {
                data = removeRowFromCellValuesArray( data, rowIndex );
                fireTableRowsDeleted( rowIndex, rowIndex );
              }
            }

            if ( unfilteredData != null )
            {
              int rowIndex = getSymbolIndex( mapTreeSymbol, unfilteredData );

              if ( rowIndex != -1 )
              {
                unfilteredData = removeRowFromCellValuesArray( unfilteredData, rowIndex );
              }
            }
          }
        }
      );
    }
  }

  public void symbolHasBeenCreated( MapSymbol mapSymbol )
  {
    if ( mapSymbol instanceof MapTreeSymbol )
    {
      final MapTreeSymbol mapTreeSymbol = (MapTreeSymbol) mapSymbol;

      // The row is added on the event dispatch thread with placeholder values, and updateRowData
      // fills it later.
      SwingUtilities.invokeLater( new Runnable()
        {
          public void run()
          {
            addRow( mapTreeSymbol, createEmptyRow( mapTreeSymbol ) );
          }
        }
      );
    }
  }

  public void symbolsHaveBeenRepositioned()
  {
  }

  public void innerShapeHasBeenFilledIn( InnerShape innerShape )
  {
  }

  public void innerShapesHaveBeenFilledIn()
  {
  }

  public void submapReachabilityHasChanged()
  {
  }

  public void submapAutoLayoutHasChanged( SubmapInfo submapInfo )
  {
  }


  public void openRowUpdates()
  {
  }

  public void closeRowUpdates()
  {
    // Only the close is forwarded to the PropertyTable; openRowUpdates does nothing.
    propertyTable.closeRowUpdates();
  }

  // Called when the data have changed and we now have a new set of data
  // with which we replace what we have.
  public void updateRowData( final MapTreeSymbol mapTreeSymbol, final Object[] rowData )
  {
          // Symbols with no row are ignored. Element 0 of rowData must be the MapTreeSymbol,
          // because getSymbolIndex casts column 0 on later lookups.
          SwingUtilities.invokeLater( new Runnable()
          {
            public void run()
            {
              int rowIndex = getSymbolIndex( mapTreeSymbol, data );

              if (rowIndex != -1)
              {
                data[rowIndex] = rowData;
                fireTableRowsUpdated( rowIndex, rowIndex );
              }

              rowIndex = getSymbolIndex( mapTreeSymbol, unfilteredData );

              if (rowIndex != -1)
              {
                // The same rowData array is now shared by data and unfilteredData.
                unfilteredData[rowIndex] = rowData;
              }
            }
          }
        );
  }

  /**
   * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError.
   */
  static Class classForName( String className )
  {
    try
    {
      return Class.forName( className );
    }
    catch ( ClassNotFoundException e )
    {
      throw new NoClassDefFoundError( e.getMessage() );
    }
  }

}
