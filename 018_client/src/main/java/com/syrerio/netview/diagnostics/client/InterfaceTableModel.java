package com.syrerio.netview.diagnostics.client;

import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.util.InterfaceCellRenderer;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextArea;

import org.apache.log4j.Category;

/**
 * This class represents tabular data specific to the display of interface
 * status information.
 */

class InterfaceTableModel extends DiagnosticsTableModel {


 //***********************************************************************
 //  INSTANCE ATTRIBUTES
 //***********************************************************************

  // the default attributes for this class can be found in DiagnosticsTableModel

  /** Store Booleans telling whether each row lies in an unreachable area */
  private List inUnreachableAreaValues = new ArrayList();

  /** Store Integers holding the IP status of each row */
  private List ipStatusValues = new ArrayList();


 //***********************************************************************
 //  CLASS ATTRIBUTES
 //***********************************************************************

  // LOG and trace properties

  /** trace -- we use log4j  */
  static final Category LOG = Category.getInstance((InterfaceTableModel.interfaceTableModelClass == null ? (InterfaceTableModel.interfaceTableModelClass = classForName("com.syrerio.netview.diagnostics.client.InterfaceTableModel")) : InterfaceTableModel.interfaceTableModelClass).getName());

  /** the static class instance for this class -- for trace */
  static Class interfaceTableModelClass;


 //***********************************************************************
 //  CONSTRUCTORS
 //***********************************************************************

  /**
   * Creates a model for the interfaces of a single object name.
   *
   */
  public InterfaceTableModel(PropertyPane propertyPane_, URL url_,
                             JTable table_, JTextArea stderrTextArea_,
                             String objectName_, String generalOption_,
                             String specificOption_)
  {
    // This table never has a second object, so toObjectName is null.
    super(propertyPane_, url_, table_, stderrTextArea_, objectName_, null,
      generalOption_, specificOption_);
  }


 //***********************************************************************
 //  HELPER FUNCTIONS
 //***********************************************************************

  private String createStatusCellValue(int status, boolean isInUnreachableArea) {

    // Status 9 is never marked as unreachable
    String statusCellValue =
      (status == 9) || (!isInUnreachableArea)
      ? InterfaceCellRenderer.getLocalizedStatus(status)
      : MessageFormat.format("{0} ({1})",
        new Object[] {
          InterfaceCellRenderer.getLocalizedStatus(status),
          UIResourceBundle.getLocalizedString("com.syrerio.netview.client.unreachable")
        });

    return statusCellValue;
  }

 //***********************************************************************
 //  OVERRIDDEN DiagnosticsTableModel FUNCTIONS
 //***********************************************************************

  public void addInputRow(String[] columnHeaderNames) {
    // If rowIndex is 0, this is the row with table names
    if (0 == rowIndex) {
      super.addInputRow(columnHeaderNames);
    }
    // Otherwise, this is the row that has table data, and includes
    // the inUnreachableArea last value which we want to strip off
    else {
      // Stays 0 when the second cell is missing or not an integer.
      int ipStatus = 0;
      // The last cell of every data row is a flag. It is dropped from the displayed cells, so a
      // row of n cells shows n-1.
      boolean inUnreachableArea =
        ("unreachable".equals(columnHeaderNames[columnHeaderNames.length-1]))
        ? true : false;

      if(LOG.isDebugEnabled()) LOG.debug("addInputRow assignments:\n inUnreachableArea: " + inUnreachableArea);

      String cellValues[] = new String[columnHeaderNames.length-1];
      System.arraycopy(columnHeaderNames, 0, cellValues, 0, columnHeaderNames.length-1);
      try {
        // The second cell must hold an integer status. If it is missing or not numeric, the
        // exception is logged and the raw text is kept in the cell.
        ipStatus = Integer.parseInt(cellValues[1]);
        cellValues[1] = createStatusCellValue(ipStatus, inUnreachableArea);
      }
      catch(Exception e) {
        LOG.error("addInputRow", e);
      }

      // Both lists are filled before the row is posted to the event thread. A row the table can
      // display therefore already has its flag and status, at the same index as in the model.
      inUnreachableAreaValues.add(new Boolean(inUnreachableArea));
      ipStatusValues.add(new Integer(ipStatus));

      super.addInputRow(cellValues);
    }
  }


  /**
   * @param rowIndex represents the index of the row
   * @return the value of the ipStatus for the row
   *
   */
  public int getRowInterfaceIPStatus(int rowIndex) {
    // rowIndex is the model's original row order, not the view order.
    return ((Integer) ipStatusValues.get(rowIndex)).intValue();
  }


  /**
   * @param rowIndex represents the index of the row
   * @return boolean indicating if the row belongs to an unreachable area
   *
   */
  public boolean isRowInterfaceUnreachable(int rowIndex) {
    return ((Boolean) inUnreachableAreaValues.get(rowIndex)).booleanValue();
  }


  /**
   * Compute a column width, reserving a fixed width for the first column
   * when the default width is too narrow.
   *
   */
  protected int getColumnWidth(
    int columnIndex, int numberOfColumns, int defaultWidth, int lastColumnheight)
  {
    // Example with idealTableWidth 600, 4 columns and defaultWidth 100: column 0 gets 120. Each
    // other column gets (600-120-1-3)/3 = 158, and the last gets 158 + 476%158 = 160.
    int columnWidth = defaultWidth;

    // Fixed width of the first (rendered) column
    int RENDERED_WIDTH = 120;

    // When the default width is at least the fixed width, only the last column changes, gaining
    // the remainder.
    if (RENDERED_WIDTH <= defaultWidth) {
      columnWidth = (columnIndex == (numberOfColumns - 1))
        ? defaultWidth + lastColumnheight
        : defaultWidth;
    }
    else {
      // The usual default columnwidth, and the extra space that results
      columnWidth =
        (columnIndex == 0)
        ? RENDERED_WIDTH
        : (idealTableWidth - RENDERED_WIDTH - 1 - (numberOfColumns - 1)) / (numberOfColumns - 1);

      if (columnIndex != 0) {
        lastColumnheight = (idealTableWidth - RENDERED_WIDTH - 1 - (numberOfColumns - 1)) % columnWidth;
        columnWidth += (columnIndex == (numberOfColumns - 1))
          ? lastColumnheight
          : 0;
      }
    }

    return columnWidth;
  }


  /**
   * This method is needed in static code blocks to help initialize
   * <code>LOG Category instances</code>.
   *
   * @param  className the classname to evaluate as a static Class
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException classNotFound) {
      throw new NoClassDefFoundError(classNotFound.getMessage());
    }
  }


}  /***** End of Class: InterfaceTableModel *****/
