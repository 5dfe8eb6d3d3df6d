package com.syrerio.netview.diagnostics.client;

/**
 *  Specifies the interface between the DocumentHandler used with the
 *  DocumentParser to convey the elements parsed from XML data to the
 *  DiagnosticsTableModel class
 */
interface IDiagnosticsInputHandler {

  /**
   * @param line the String containing the XML line element text
   * @param isErrorLine boolean indicates if the input is from stderr (true)
   *
   */
  public void addInputLine(String line, boolean isErrorLine);

  /**
   * @param cellValues the cell values of one row, one String per column
   *
   */
  public void addInputRow(String[] cellValues);

  /**
   * Called when the input document ends.
   */
  public void inputHasCompleted();

}  /***** End of Interface: IDiagnosticsInputHandler *****/
