package com.syrerio.netview.diagnostics.client;

import com.syrerio.netview.client.NVSFTableModel;
import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.client.global.NetView;
import com.syrerio.netview.diagnostics.DiagnosticsConstants;
import com.syrerio.netview.http.HTTPHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.sftable.UilSFTable;

import java.awt.FontMetrics;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import org.apache.log4j.Category;

/**
 * This class represents tabular data fetched from a URL.  As the output
 * is parsed, an instance of this class collects each row and fires events
 * for tables listening for changes to the model.
 *
 * <P>Since this class is informed of content by parsing XML content, it is
 * also assumed just like the JTable itself, that the first row of the table
 * are the column header names.  Thereafter, each row consists of one or more
 * columns.
 *
 * <P>Each instance of this class is associated with one Thread.  This Thread
 * gets started by openDataFetching().
 */

class DiagnosticsTableModel extends AbstractTableModel implements DiagnosticsConstants, Runnable, IDiagnosticsInputHandler {

 //***********************************************************************
 //  INSTANCE ATTRIBUTES
 //***********************************************************************

  /** the PropertyPane that owns this model */
  protected PropertyPane propertyPane;
  /** a list of row values */
  protected Vector rows;
  /** number of logical table columns */
  protected int numColumns;
  /** number of logical table rows */
  protected int numRows;
  /** the JTable that will display the model */
  protected JTable table;
  /** stderr text coming from the Command Service */
  protected JTextArea stderrTextArea;
  /** the Thread started by openDataFetching() */
  protected Thread thread;
  /** the current logical row index as new rows are added */
  protected int rowIndex;
  /** the URL to fetch the XML content from */
  protected URL url;
  /** the name of the object to diagnose */
  protected String objectName = null;
  /** the second object name, used with the option that takes two objects */
  protected String toObjectName = null;
  /** the selected General Option */
  protected String generalOption = null;
  /** the selected Specific Option */
  protected String specificOption = null;
  /** the width of the JTable within the TableContentTabbedPane */
  protected int idealTableWidth;
  /** true until the first stderr line has been appended */
  protected boolean isFirstLine;
  /** error msg */
  protected String errorMessage = null;


 //***********************************************************************
 //  CLASS ATTRIBUTES
 //***********************************************************************

  static final int COMMANDSERVICE_ERROR_CODE = 150;


  // LOG and trace properties

  /** trace -- we use log4j  */
  static final Category LOG = Category.getInstance((DiagnosticsTableModel.diagnosticsTableModelClass == null ? (DiagnosticsTableModel.diagnosticsTableModelClass = classForName("com.syrerio.netview.diagnostics.client.DiagnosticsTableModel")) : DiagnosticsTableModel.diagnosticsTableModelClass).getName());

  /** the static class instance for this class -- for trace */
  static Class diagnosticsTableModelClass;


 //***********************************************************************
 //  CONSTRUCTORS
 //***********************************************************************

  /**
   * Creates a model for a single object name.
   *
   */
  public DiagnosticsTableModel(PropertyPane propertyPane_, URL url_,
                               JTable table_, JTextArea stderrTextArea_,
                               String objectName_)
  {
    propertyPane = propertyPane_;
    url = url_;
    table = table_;
    stderrTextArea = stderrTextArea_;

    rows = new Vector();
    rowIndex = 0;
    this.objectName = objectName_;
  }


  /**
   * Creates a model that also knows a second object name and the selected
   * options.
   *
   */
  public DiagnosticsTableModel(PropertyPane propertyPane_, URL url_,
                               JTable table_, JTextArea stderrTextArea_,
                               String objectName_, String toObjectName_,
                               String generalOption_, String specificOption_)
  {
    this(propertyPane_, url_, table_, stderrTextArea_, objectName_);

    this.toObjectName = toObjectName_;
    this.generalOption = generalOption_;
    this.specificOption = specificOption_;
  }


 //***********************************************************************
 //  JAVA BEAN PROPERTY ACCESSORS AND MUTATORS
 //***********************************************************************

  /**
   * This method starts the thread associated with this object which will
   * fetch the data and fire TableModelChanged events <i>after</i> the caller
   * has added any custom listeners for this class.
   *
   */
  public void openDataFetching() {
    isFirstLine = true;
    thread = new Thread(this);
    thread.start();
  }


  /**
   * Does nothing.
   *
   */
  public void closeDataFetching() {
  }


 //***********************************************************************
 //  HELPER FUNCTIONS
 //***********************************************************************

  private int getColumnWidth(String columnName) {
    FontMetrics fontMetrics = table.getFontMetrics(table.getFont());
    return fontMetrics.stringWidth(columnName);
  }


  /**
   * Add a set of logical columns to the internal Vector.
   *
   */
  private void addTableColumns(String cellValues[]) {

    // The width is read from the PropertyPane each time columns are built. The subclass's width
    // calculation uses this stored value.
    idealTableWidth = propertyPane.getIdealTableWidth();
    // Automatic column creation is switched off so that setModel below keeps the TableColumns
    // built here instead of rebuilding them from the model.
    table.setAutoCreateColumnsFromModel(false);

    for (int i = 0; i < cellValues.length; i++) {
      TableColumn tableColumn = new TableColumn();
      tableColumn.setHeaderValue(cellValues[i]);
      tableColumn.setModelIndex(i);
      // The preferred width is the pixel width of the header text in the table's current font.
      tableColumn.setPreferredWidth(getColumnWidth(cellValues[i]));
      table.addColumn(tableColumn);
    }

    // Set before setModel so the table sees the right column count when it queries the model.
    numColumns = cellValues.length;

    // If the table is an UilSFTable, we must wrap its TableModel with an
    // NVSFTableModel.  Otherwise use this original implementation
    if (table instanceof UilSFTable) {
      table.setModel(new NVSFTableModel(this));
    }
    else {
      table.setModel(this);
    }
  }


  /**
   * Add a row of values to the internal Vector.
   *
   */
  private void addTableRow(String cellValues[]) {

    String empty = new String("");

    // Every stored row has exactly numColumns cells, so getValueAt can index any visible column.
    // For example, with 3 columns a row ["a","b"] is stored as ["a","b",""], and a row of 4 cells
    // keeps only its first 3.
    if (numColumns == cellValues.length) {  // simple case; same number in each...
      rows.addElement(cellValues);
    }
    else {    // fit the row to the number of columns, padding with empty cells
      String newRow[] = new String[numColumns];
      for (int i = 0; i < numColumns; i++) {
        newRow[i] = (i < cellValues.length) ? cellValues[i] : empty;
      }
      rows.addElement(newRow);
    }

    numRows = rows.size();

    // Rows are only ever appended, so the inserted range is the single last index.
    fireTableRowsInserted(numRows - 1, numRows - 1);
  }


 //***********************************************************************
 //  OVERRIDDEN FUNCTIONS
 //***********************************************************************

  /**
   * Implements method of abstract superclass -- return number of rows in
   * model.
   *
   * @see        javax.swing.table.TableModel#getRowCount
   */
  public int getRowCount() {
    return numRows;
  }


  /**
   * Implements method of abstract superclass -- return number of columns in
   * model.
   *
   * @see        javax.swing.table.TableModel#getColumnCount
   */
  public int getColumnCount() {
    return numColumns;
  }


  /**
   * Implements method of abstract superclass -- return value found in the
   * cell.
   *
   * @see        javax.swing.table.TableModel#getValueAt
   */
  public Object getValueAt(int row, int column) {
    // Rows hold String arrays in arrival order. The row index is the model's own order, not a
    // sorted view's.
    return ((String [] )rows.elementAt(row))[column];
  }


 //***********************************************************************
 //  EVENT HANDLING
 //***********************************************************************

  /* IDiagnosticsInputHandler methods */

  /**
   * Append a stderr line to the stderr text area, preceded by a "\n" except
   * for the first added line.
   *
   */
  public void addInputLine(String line, boolean isStderrLine) {
    // The message string is built only when debug is enabled, so normal runs avoid the
    // concatenation.
    if(LOG.isDebugEnabled()) LOG.debug("Entering addInputLine(\n line: "+line+"\n isStderrLine: "+isStderrLine+")");

    // The parser calls this on its own thread; the text area is changed on the event thread.
    if (!SwingUtilities.isEventDispatchThread()) {
      final String queuedLine = line;
      final boolean queuedIsStderrLine = isStderrLine;
      SwingUtilities.invokeLater(
        new Runnable() {
          public void run() {
            addInputLine(queuedLine, queuedIsStderrLine);
          }
        }
      );
      return;
    }

    // Only stderr lines are shown. Lines without the stderr flag are ignored here.
    if (isStderrLine) {
      // The first line gets no leading "\n", so the text area never starts with a blank line.
      // openDataFetching resets the flag for each fetch.
      if (isFirstLine) {
        isFirstLine = false;
      }
      else {
        stderrTextArea.append("\n");
      }
      stderrTextArea.append(line);
      // Moving the caret to the end keeps the newest stderr line scrolled into view.
      stderrTextArea.setCaretPosition((stderrTextArea.getDocument()).getLength());
    }
  }


  /**
   * Represents one row of table data as assembled by the parser.  If the
   * <code>rowIndex</code> attribute is 0 this signals a call from
   * DocumentParser to start a table.  This is manifested by all column header
   * names being described first.  At this point column attributes must be set
   * on the JTable.  All thereafter the data is considered to be table data
   * (one row in the Vector of logical rows).
   *
   * @param columnHeaderNames String[]
   */
  public void addInputRow(String[] columnHeaderNames) {

  	if(LOG.isDebugEnabled()) {
      StringBuffer cellValueBuffer = new StringBuffer();
      for (int i=0; i < columnHeaderNames.length; i++) {
        cellValueBuffer.append("\n  [" + i +"]: ");
        cellValueBuffer.append(columnHeaderNames[i]);
      }
    LOG.debug("Entering addInputRow(\n cellValues: "+cellValueBuffer+")");
  	}

    // The first row from the parser is always the header. rowIndex counts rows handed over on the
    // parse thread, not rows already added on the event thread.
    if (rowIndex == 0) {
      // Call to addTableColumns must happen on the EventQueue thread
      SwingUtilities.invokeLater(
        new Runnable() {
          public void run() {
            addTableColumns(columnHeaderNames);
          }
        }
      );
    }
    else {
      // Call to addTableRow must happen on the EventQueue thread
      SwingUtilities.invokeLater(
        new Runnable() {
          public void run() {
            addTableRow(columnHeaderNames);
          }
        }
      );
    }
    // Incremented on the parse thread for every row, header included. A model is built for one
    // fetch, since nothing resets this count.
    rowIndex++;
  }


  /**
   * Called when the input document ends.
   */
  public void inputHasCompleted() {
    // Queued behind the rows and lines the parser added, so completion follows them.
    if (!SwingUtilities.isEventDispatchThread()) {
      SwingUtilities.invokeLater(
        new Runnable() {
          public void run() {
            inputHasCompleted();
          }
        }
      );
      return;
    }
    propertyPane.transactionHasCompleted();
  }


 //***********************************************************************
 //  Runnable FUNCTIONS
 //***********************************************************************

  /**
   * Called by Thread.start() to start table data acquisition.  The HTTP
   * request that generates the data gets started using the current value of
   * the <code>url</code> attribute.  If a successful response is had this
   * data is then parsed by the DocumentParser class.
   */
  public void run() {
    boolean error = false;

    try {
      if (LOG.isDebugEnabled()) LOG.debug("run(), objectName=" + objectName
              + ", URL=" + url);

      // Create HTTPHelper and issue it.
      HTTPHelper httpHelper = new HTTPHelper(url);
      // doGet is called at most twice on the same helper.
      int responseCode = httpHelper.doGet();

      if (LOG.isDebugEnabled()) LOG.debug("run(), HTTPHelper.doget(), responseCode=" + responseCode);

      // If no content (204) or no response code (-1) came back,
      // try the request a second time
      if ( (responseCode == HttpURLConnection.HTTP_NO_CONTENT) || (responseCode == -1) ) {
         if (LOG.isDebugEnabled()) LOG.debug("run(), no HTTP content returned, retrying one more time");
         responseCode = httpHelper.doGet();
         if (LOG.isDebugEnabled()) LOG.debug("run(), HTTPHelper.doget() 2nd try, responseCode=" + responseCode);
      }

      // Assumption:  The output received in the inputStream is of the
      // form expected by DocumentParser.doParse().
      if (responseCode == HttpURLConnection.HTTP_OK) {

        // doParse catches and prints its own exceptions, so a parse failure does not reach the
        // catch below.
        DocumentParser.doParse(httpHelper.getInputStream(), this);

      }
      else {

        // Determine error message based on response code
        switch(responseCode) {
          // This response code is handled before the standard HTTP codes.
          case COMMANDSERVICE_ERROR_CODE:
            errorMessage = UIResourceBundle.getLocalizedString(
              "com.syrerio.netview.client.scinternalservererror");
            break;

          case HttpURLConnection.HTTP_NO_CONTENT:

            // The option that takes two object names gets its own message
            if (generalOption != null && generalOption.equals(GENERAL_OPTIONS[0]) && specificOption != null &&  specificOption.equals(SPECIFIC_OPTIONS[0][5]))
              errorMessage = ResourceBundleHelper.format(
                "com.syrerio.netview.client.UIResourceBundle",
                "com.syrerio.netview.client.xory", new String []
                { objectName, toObjectName, NetView.getUserName() } );
            else
              errorMessage = ResourceBundleHelper.format(
                "com.syrerio.netview.client.UIResourceBundle",
                "com.syrerio.netview.client.scnocontent", new String []
                { objectName, NetView.getUserName() } );
            break;

          case HttpURLConnection.HTTP_NOT_FOUND:

            // The option that takes two object names gets its own message
            if (generalOption != null && generalOption.equals(GENERAL_OPTIONS[0]) && specificOption != null &&  specificOption.equals(SPECIFIC_OPTIONS[0][5]))
              errorMessage = ResourceBundleHelper.format(
                "com.syrerio.netview.client.UIResourceBundle",
                "com.syrerio.netview.client.xorynotfound",
                new String [] { objectName, toObjectName } );
            else
              errorMessage = ResourceBundleHelper.format(
                "com.syrerio.netview.client.UIResourceBundle",
                "com.syrerio.netview.client.scnotfound", new String []
                { objectName, NetView.getUserName() } );
            break;

          default:

            // Unknown codes produce "<unspecified failure> <error> <code>", for example ending in
            // " 500" for a 500 response.
            errorMessage = (DiagnosticsResourceBundle.getLocalizedString(
              "com.syrerio.netview.unspecifiedfailure"))
              + " "
              + (UIResourceBundle.getLocalizedString(
              "com.syrerio.netview.client.error")) + " " + responseCode;
        }

        error = true;
      }

      // Report the error on the EventQueue thread
      if (error) {
        // The text area and the pane are Swing components, so the error is reported on the event
        // thread. inputHasCompleted runs after the message has been appended.
        SwingUtilities.invokeLater(
          new Runnable() {
            public void run() {

              addInputLine(errorMessage, true);

              inputHasCompleted();

              // Return focus to To: Name or IP Address text entry field
              if (generalOption != null && generalOption.equals(GENERAL_OPTIONS[0]) && specificOption != null &&  specificOption.equals(SPECIFIC_OPTIONS[0][5]))
                propertyPane.getDiagnostics().toNameOrIPAddressEntryRequestFocus();
            }
          }
        );
      }
    }
    catch (Exception e) {

      LOG.error("run", e);

      // Unexpected error
      errorMessage = DiagnosticsResourceBundle.getLocalizedString(
        "com.syrerio.netview.unspecifiedfailure");

      // Same ordering as the HTTP error path: first the message, then completion. This way the
      // pane is always told the transaction ended.
      SwingUtilities.invokeLater(
        new Runnable() {
          public void run() {
            addInputLine(errorMessage, true);
            inputHasCompleted();
          }
        }
      );
    }
  }


  /**
   * This method is needed in static code blocks to help initialize
   * <code>LOG Category instances</code>.
   *
   * @param  className the classname to evaluate as a static Class
   */
  static Class classForName(String className) {
    // Converts the checked exception to an Error so it can be called from the static initializer
    // of LOG.
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException classNotFound) {
      throw new NoClassDefFoundError(classNotFound.getMessage());
    }
  }


}  /***** End of Class: DiagnosticsTableModel *****/
