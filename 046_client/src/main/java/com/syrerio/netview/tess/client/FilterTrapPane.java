/*
 * Builds a panel for filtering events by SNMP trap. At construction it fetches the trap list from
 * the server and fills a table with one row per trap, wrapped in a selection table. A checkbox
 * turns the filter on, and a combo box chooses between including and excluding the selected traps.
 * getTrapFilterString turns that state into query parameters by looking up each selected row by
 * index in trapLinkList, so table rows and list entries must stay in the same order. save and
 * restore snapshot and reapply the checkbox, the combo index and the row selections.
 */
package com.syrerio.netview.tess.client;

import com.syrerio.intl.IntlPreferences;
import com.syrerio.intl.IntlPreferencesImpl;
import com.syrerio.netview.http.HTTPHelper;
import com.syrerio.pfdk.uil.sfselectiontable.IUilSFSelectionTableSelectionListener;
import com.syrerio.pfdk.uil.sfselectiontable.UilSFSelectionTable;
import com.syrerio.pfdk.uil.sfselectiontable.UilSFSelectionTableModel;
import com.syrerio.pfdk.uil.sfselectiontable.UilSFSelectionTableSelectionEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Category;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.input.SAXHandler;
import org.xml.sax.XMLReader;

public class FilterTrapPane extends JPanel {
  private EventBrowser tess;
  /**
   * Only these four columns are added, although each trap carries six values; the generic and
   * specific ids used in the filter string are read from trapLinkList, not from the table.
   */
  static final String[] columnNames = new String[] {TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.enterprise"),
  TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.name"), TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.number"),
  TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.oid")};
  /**
   * Combo index 0 means include the selected traps and index 1 means exclude them, as mapped in
   * getTrapFilterString.
   */
  static final String[] trapComboChoices = new String[] {TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.includeeventsforselectedtraps"),
                                                         TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.excludeeventsforselectedtraps")};
  /**
   * Labels for generic trap ids 0 through 5, indexed directly by the parsed generic id.
   */
  static final String[] genericEvents = new String[] {TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.cold_start"), TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.warm_start"),
                                                      TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.link_down"), TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.link_up"), TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.auth_fail"),
                                                      TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.egp_loss")};


  /** Logging for this class */
  static final Category LOG = Category.getInstance(FilterTrapPane.class.getName());

  // used by save and restore routines
  boolean trapCheckBox_value = false;
  /**
   * Starting snapshot values: box cleared, first combo choice, no saved row selection.
   */
  int trapComboBox_value = 0;
  Boolean[] trapSelection_value = null;

  private IntlPreferences intlPrefs_ = IntlPreferencesImpl.getDefault();

  // the DefaultTableModel is a nice convenience method for loading
  // tabular data
  private DefaultTableModel trapDataTableModel = new DefaultTableModel();

  // the UilSFSelectionTableModel just wraps the DefaultTableModel
  // and provides us with a selection model.
  private UilSFSelectionTableModel trapSelectionTableModel;

  private UilSFSelectionTable trapSelectionTable;
  private JCheckBox trapCheckBox = new JCheckBox();
  private JComboBox trapComboBox = new JNVComboBox(this,trapComboChoices);
  /**
   * Kept current by ComboBoxListener; it is -1 when the combo has no selection, which
   * getTrapFilterString treats as no filter.
   */
  private int selectedComboIndex = 0;
  /**
   * One String[6] per trap in server order: enterprise name, trap name, trap number, enterprise
   * OID, generic id, specific id.
   */
  private LinkedList trapLinkList = new LinkedList();



  public FilterTrapPane(EventBrowser tess) {

    this.tess = tess;
    // The trap list is loaded first, so the data model already holds its columns and rows when the
    // selection model wraps it below and when the table's preferred size is taken.
    this.readTrapdFile();

    this.setLayout(new BorderLayout());
    // put empty border space around panel
    setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    // Only the first column reports itself editable.
    trapSelectionTableModel = new UilSFSelectionTableModel(trapDataTableModel) {
      public boolean isCellEditable(int row, int column) {
        return (column == 0);
      }
    };
    trapSelectionTable = new UilSFSelectionTable(trapSelectionTableModel, intlPrefs_);
    JScrollPane trapTablePane = new JScrollPane(trapSelectionTable);
    Dimension trapSelectionTableDimension = trapSelectionTable.getPreferredSize();
    trapSelectionTable.setPreferredScrollableViewportSize(trapSelectionTableDimension);
    trapSelectionTable.setForeground(Color.gray);

    // add a listener to the table...
    TableListener tblister = new TableListener();
    trapSelectionTable.addUilSFSelectionTableSelectionListener(tblister);

    JPanel checkPanel = new JPanel();
    checkPanel.setLayout(new BorderLayout());
    checkPanel.add(trapCheckBox,BorderLayout.NORTH);
    // The combo stays disabled until the checkbox is checked; CheckBoxListener and TableListener
    // toggle it afterwards.
    trapComboBox.setEnabled(false);

    JPanel trapPanel = new JPanel();
    trapPanel.setLayout(new BorderLayout());
    trapPanel.add(trapComboBox,BorderLayout.NORTH);
    trapPanel.add(trapTablePane, BorderLayout.CENTER);

    this.add(checkPanel, BorderLayout.WEST);
    this.add(trapPanel, BorderLayout.CENTER);


    CheckBoxListener checkBoxListener = new CheckBoxListener();
    trapCheckBox.addItemListener(checkBoxListener);

    ComboBoxListener comboListener = new ComboBoxListener();
    trapComboBox.addActionListener(comboListener);

    Dimension dimension = new Dimension(475, 375);
    this.setPreferredSize(dimension);
    this.setMinimumSize(dimension);
  }

  /**
   * Adds one model column per localized header; readTrapdFile calls it once per call, after the
   * rows are collected.
   */
  public void addColumnsToTable() {
    for (int i = 0; i < columnNames.length; i++ ) {
      String column_name = columnNames[i];
      trapDataTableModel.addColumn(column_name);
    }
  }

  /**
   * Performs an HTTP GET on the trap-list servlet, parses the XML reply and turns each enterprise
   * element into a six-value row. Any exception is printed and swallowed. The columns are still
   * added along with whatever rows were collected before the failure, possibly none.
   */
  public void readTrapdFile() {
    // loads the trap list from the server and fills the table with it
    String enterpriseHeading = null;
    String trapName = null;
    String genericId = null;
    String specificId = null;
    String trapNumber = null;
    String enterpriseOID = null;
    SAXBuilder sb = new SAXBuilder(false) {
      // do not resolve external entities in the server's reply
      protected void configureParser(XMLReader parser, SAXHandler handler) throws Exception {
        super.configureParser(parser, handler);
        parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
        parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      }
    };
    Element enterpriseElement = null;

    try {
      String webServlet = new String(tess.getProtocol() + "://" + tess.getHostName() + ":" + tess.getPort().intValue() +
                                     "/netview/EventBrowser/getTrapList");
      HTTPHelper httpHelper = new HTTPHelper(webServlet);
      int rcode = httpHelper.doGet();
      // Any status other than 200 skips parsing, leaving a table with headers and no rows.
      if (rcode == HttpURLConnection.HTTP_OK) {
        Document doc = sb.build(httpHelper.getInputStream());
        Element root = doc.getRootElement();

        for (Iterator it = root.getChildren("enterprise").iterator(); it.hasNext(); ) {
          enterpriseElement = (Element) it.next();
          // A missing child element makes getChild return null, and the getText call then throws;
          // a non-numeric generic id throws NumberFormatException. Either one ends the loop
          // through the catch, keeping the rows added so far.
          enterpriseHeading = (enterpriseElement.getChild("enterprise_name")).getText();
          enterpriseOID = (enterpriseElement.getChild("enterprise_oid")).getText();
          trapName = (enterpriseElement.getChild("trap_name")).getText();
          genericId = (enterpriseElement.getChild("generic_id")).getText();
          specificId = (enterpriseElement.getChild("specific_id")).getText();
          // Generic id 6 uses the specific id, 0 to 5 use the matching label, and anything else
          // uses the specific id. For example, "2" gives genericEvents[2], the link-down label;
          // "6" with specific id "12" gives "12"; "9" also gives the specific id.
          int gindex = Integer.parseInt(genericId);
          // according to SNMP V1 spec, generic and enterprise specific...
          if (gindex == 6) {
            // use the specific ID as the trap number
            trapNumber = specificId;
          }
          else {
            if ((gindex > -1) && (gindex < 6)) {
              trapNumber = genericEvents[gindex];
            }
            else {
              // for anything else, use the specific ID as the trap number
              trapNumber = specificId;
            }
          }
          String[] rowData = new String[] {enterpriseHeading, trapName, trapNumber,
              enterpriseOID, genericId, specificId};
          trapLinkList.add(rowData);
        }

      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

    // Columns are added even when the request failed, so the table always has its headers.
    this.addColumnsToTable();
    for (int j = 0; j < trapLinkList.size(); j++) {
      trapDataTableModel.addRow((Object[]) trapLinkList.get(j));
    }

  }

  /**
   * Returns "" unless the box is checked, at least one row is selected and the combo index is 0 or
   * 1. For example, two selected rows with include chosen on a name-based server give
   * "numTraps=2&includeTraps=true&enterprise=<name> <generic> <specific>&enterprise=<name>
   * <generic> <specific>".
   */
  public String getTrapFilterString() {
    String returnString = "";
    if (trapCheckBox.isSelected()) {

      // Rows are scanned by their base-model index, which is also the index into trapLinkList.
      UilSFSelectionTableModel m = (UilSFSelectionTableModel)trapSelectionTable.getBaseModel();
      int selected_rows = m.getSelectedRowCount();

      // something is checked...and a selection is made in the drop list
      if ( (selected_rows > 0) && (selectedComboIndex >= 0) ) {
        returnString += "numTraps=" + selected_rows + "&";
        if (selectedComboIndex == 0) {
          returnString += "includeTraps=true";
        }
        if (selectedComboIndex == 1) {
          returnString += "includeTraps=false";
        }
        returnString += "&enterprise=";

        int counter=0;
        for (int row=0; row < m.getTotalRows(); row++) {
          if (m.getUserRowSelected(row)) {
            String[] enterpriseData = (String[])trapLinkList.get(row);
            // When getServerType is true the enterprise name is sent, otherwise its OID; either is
            // followed by the generic and specific ids, separated by spaces.
            if (tess.getServerType())
               returnString += enterpriseData[0] + " " + enterpriseData[4] + " " + enterpriseData[5];
            else
               returnString += enterpriseData[3] + " " + enterpriseData[4] + " " + enterpriseData[5];
            counter++;
            // counter against selected_rows places "&enterprise=" between entries, not after the
            // last one.
            if (counter < selected_rows)
               returnString += "&enterprise=";
          } //if row is selected
        } //for row
      } //if rows are selected
    } //if checkbox is selected
    if(LOG.isDebugEnabled()) {
      LOG.debug(" trapFilterString : "+returnString);
    }
    return returnString;
  }

  /**
   * Snapshots the checkbox, the combo index and the per-row selection array for a later restore.
   */
  public void save() {
    trapCheckBox_value = trapCheckBox.isSelected();
    trapComboBox_value = trapComboBox.getSelectedIndex();
    trapSelection_value = trapSelectionTableModel.getSelectionArray();
  }
  /**
   * A checkbox state change made here fires CheckBoxListener, which resets the combo's enabled
   * state and the table color. A null saved array clears every row.
   */
  public void restore() {
    trapCheckBox.setSelected(trapCheckBox_value);
    trapComboBox.setSelectedIndex(trapComboBox_value);
    if (trapSelection_value != null)
      for (int i = 0; i < trapSelection_value.length; i++)
        trapSelectionTableModel.setUserRowSelected(i, trapSelection_value[i].booleanValue());

    else for (int i = 0; i < trapSelectionTableModel.getTotalRows(); i++)
      trapSelectionTableModel.setUserRowSelected(i, false);
  }




  class ComboBoxListener implements ActionListener{

    /**
     * Records the chosen index so getTrapFilterString can pick include or exclude without reading
     * the combo.
     */
    public void actionPerformed(ActionEvent e) {
      if ( e.getSource() == trapComboBox ) {
        selectedComboIndex=trapComboBox.getSelectedIndex();
      }//e.source
    }//actionPerformed
  }//class

  class CheckBoxListener implements ItemListener {
    /**
     * Checking the box enables the combo and shows the table in black; clearing it disables the
     * combo and grays the table, which stays clickable.
     */
    public void itemStateChanged(ItemEvent e) {
      ItemSelectable selected = e.getItemSelectable();

      if (selected==trapCheckBox) {
        int state = e.getStateChange();
        if (state == ItemEvent.DESELECTED) {
          trapComboBox.setEnabled(false);
          trapSelectionTable.setForeground(Color.gray);
        }//state
        else {
          trapComboBox.setEnabled(true);
          trapSelectionTable.setForeground(Color.black);
        }
      }//selected
    }//item
  }

  class TableListener implements IUilSFSelectionTableSelectionListener {

    /**
     * Any selection change while the box is cleared deselects the event's start row, keeps the
     * combo disabled and grays the table, so selections cannot build up while the filter is off.
     */
    public void selectionChanged(UilSFSelectionTableSelectionEvent ste) {
      java.lang.Object source  = ste.getSource();
      if ( source == trapSelectionTable ) {
        if (trapCheckBox.isSelected() == false) {
          trapComboBox.setEnabled(false);
          trapSelectionTableModel.setUserRowSelected(ste.getStartRow(), false);
          trapSelectionTable.setForeground(Color.gray);
        }
        else {
          trapComboBox.setEnabled(true);
          trapSelectionTable.setForeground(Color.black);
        }
      } // end if source == trapSelectionTable
    }
  }

  static class JNVComboBox extends JComboBox {
    private final FilterTrapPane filterPane;

    public JNVComboBox(FilterTrapPane filterPane, Object[] items) {
      super(items);
      this.filterPane = filterPane;
    }

    /**
     * After normal focus handling, gaining focus opens the popup if it is not already shown, so
     * the two choices appear as soon as the combo is reached.
     */
    protected void processFocusEvent(FocusEvent e) {
      super.processFocusEvent(e);
      if (e.getID() == FocusEvent.FOCUS_GAINED) {
        // show the popup, if not shown
        if (!this.isPopupVisible()) {
          this.showPopup();
        }
      }
    }
  }

}
