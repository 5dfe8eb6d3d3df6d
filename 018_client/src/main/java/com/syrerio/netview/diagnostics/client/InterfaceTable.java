package com.syrerio.netview.diagnostics.client;

import com.syrerio.pfdk.uil.sftable.UilSFTable;

import java.net.URL;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableColumn;

/**
 * A table for interface data.  The reason this class exists is to have a
 * special TableModel and a special cell renderer for the first column.
 */

class InterfaceTable extends UilSFTable {

  /** Handler of HTTP data */
  private InterfaceTableModel interfaceTableModel;

  /** Render cells based on status, etc. */
  private MyInterfaceCellRenderer interfaceCellRenderer;

  /** Number of table columns; used to set the TableCellRenderer */
  private int numColumns;


  /**
   * The model is created here, but fetching only starts when openDataFetching is called. Callers
   * can add listeners first.
   */
  public InterfaceTable(
    PropertyPane propertyPane, URL url, JTextArea stderrTextArea,
    String objectName, String generalOption, String specificOption)
  {
    super();

    // Associate our TableModel with the JTable
    interfaceTableModel = new InterfaceTableModel(propertyPane, url, this, stderrTextArea,
      objectName, generalOption, specificOption);

    // Columns are not resized automatically
    autoResizeMode = JTable.AUTO_RESIZE_OFF;

    // No horizontal table lines are shown
    showHorizontalLines = false;

    // Our TableCellRenderer is responsible for displaying an icon, so create it.
    interfaceCellRenderer =
      new MyInterfaceCellRenderer(interfaceTableModel);

    // Counted up in addColumn(TableColumn) below
    numColumns = 0;
  }


  /**
   * Override the default implementation to add the appropriate TableCellRenderer
   * for only the first column.
   *
   */
  public void addColumn(TableColumn tableColumn) {
    super.addColumn(tableColumn);

    // tableColumn should be the first column if this is the first we are adding
    if (numColumns == 0) {
      tableColumn.setCellRenderer(interfaceCellRenderer);
    }

    numColumns++;
  }

  public void openDataFetching(){
    interfaceTableModel.openDataFetching();
  }
}  /***** End of Class: InterfaceTable *****/
