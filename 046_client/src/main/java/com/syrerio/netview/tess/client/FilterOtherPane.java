/*
 * Builds a panel with two selection tables, one for event categories and one for severities, and
 * turns their checked rows into a query fragment. Each table has a checkbox above it. The
 * constructor lays both tables out and sets the starting state: the categories box is checked with
 * all unfiltered rows selected except row 7, and the severities box is cleared with its table
 * grayed. The two listener classes keep each table in step with its box. They gray a table whose
 * box is cleared and undo selections made in it. save copies the box states and row selections
 * into fields, and restore writes them back, falling back to the constructor's defaults when
 * nothing was saved.
 */
package com.syrerio.netview.tess.client;

import com.syrerio.pfdk.uil.sfselectiontable.IUilSFSelectionTableSelectionListener;
import com.syrerio.pfdk.uil.sfselectiontable.UilSFSelectionTable;
import com.syrerio.pfdk.uil.sfselectiontable.UilSFSelectionTableModel;
import com.syrerio.pfdk.uil.sfselectiontable.UilSFSelectionTableSelectionEvent;
import com.syrerio.pfdk.uil.util.UilGridBagHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.log4j.Category;

public class FilterOtherPane extends JPanel {

  /**
   * Category row that starts deselected while every other unfiltered row starts selected; restore
   * uses the same default when no category selection was saved.
   */
  static int LOG_ONLY_CAT_INDEX = 0x7;
  /**
   * Snapshot fields written by save and read by restore; their initial values match the
   * constructor's starting state, so a restore before any save reproduces it.
   */
  boolean categoriesCheckBox_value = true;
  Boolean category_value[] = null;
  boolean severitiesCheckBox_value = false;
  Boolean severity_value[] = null;

  /**
   * Both models take a heading and the row names; a row's position in these lists is the number
   * written into the filter string.
   */
  private UilSFSelectionTableModel severityTableModel = new UilSFSelectionTableModel(
      TessResourceBundle.getLocalizedString(
          "com.syrerio.netview.tess.client.data"),
      TessUtil.getSeverityNames(null));

  private UilSFSelectionTableModel categoryTableModel = new UilSFSelectionTableModel(
      TessResourceBundle.getLocalizedString(
          "com.syrerio.netview.tess.client.data"),
      EventBrowser.categoryNames);

  private UilSFSelectionTable severityList = new UilSFSelectionTable(severityTableModel);

  private UilSFSelectionTable categoryList = new UilSFSelectionTable(categoryTableModel);

  private JCheckBox categoriesCheckBox = new JCheckBox(
      TessResourceBundle.getLocalizedString(
          "com.syrerio.netview.tess.client.eventswithcategories"));

  private JCheckBox severitiesCheckBox = new JCheckBox(
      TessResourceBundle.getLocalizedString(
          "com.syrerio.netview.tess.client.eventswithseverities"));

  private TableListener tableListen = new TableListener();

  final int CATEGORY_ARRAY_SIZE = 8;


  static final Category LOG = Category.
      getInstance(FilterOtherPane.class.getName());



  public FilterOtherPane() {
    JPanel mainPanel = new JPanel();
    this.setLayout(new BorderLayout());
    setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    mainPanel.setLayout(new GridBagLayout());

    TableListener stl = new TableListener();
    severityList.setForeground(Color.gray);
    severityList.addUilSFSelectionTableSelectionListener(stl);

    // Select everything, then clear row 7, giving the default category selection.
    categoryList.setAllUnfilteredRowsSelected(true);
    categoryTableModel.setUserRowSelected(LOG_ONLY_CAT_INDEX, false);
    categoryList.setForeground(Color.black);
    categoryList.addUilSFSelectionTableSelectionListener(stl);

    JScrollPane categoryPane = new JScrollPane(categoryList);
    JScrollPane severityPane = new JScrollPane(severityList);

    // Each scroll pane's minimum height is its table's preferred height plus 45 pixels, so the
    // full list stays visible at the smallest layout.
    Dimension sevDimension = this.severityList.getPreferredSize();
    sevDimension.height += 45;
    Dimension eventDimension = this.categoryList.getPreferredSize();
    eventDimension.height += 45;
    severityPane.setMinimumSize(sevDimension);
    categoryPane.setMinimumSize(eventDimension);

    // Only the category pane starts enabled, matching the starting checkbox states (categories
    // checked, severities cleared).
    categoryPane.setEnabled(true);
    severityPane.setEnabled(false);

    UilGridBagHelper bagHelper = new UilGridBagHelper(mainPanel, 350, 290);

    // For the check boxes provide mnemonics
    TessResourceBundle.setMnemonicFor(categoriesCheckBox, "com.syrerio.netview.tess.client.eventswithcategories");
    TessResourceBundle.setMnemonicFor(severitiesCheckBox, "com.syrerio.netview.tess.client.eventswithseverities");

    JPanel categoryPanel = new JPanel();
    categoryPanel.setLayout(new BorderLayout());
    categoryPanel.add(categoriesCheckBox, BorderLayout.NORTH);
    categoryPanel.add(categoryPane, BorderLayout.CENTER);
    categoriesCheckBox.setSelected(true);

    JPanel severityPanel = new JPanel();
    severityPanel.setLayout(new BorderLayout());
    severityPanel.add(severitiesCheckBox, BorderLayout.NORTH);
    severityPanel.add(severityPane, BorderLayout.CENTER);

    // Categories go on the first grid row and severities on the second, each in a panel with its
    // checkbox above the table.
    bagHelper.addItem(categoryPanel);
    bagHelper.nextRow();

    bagHelper.addItem(severityPanel);
    bagHelper.nextRow();


    this.add(mainPanel, BorderLayout.CENTER);


    CheckBoxListener checkBoxListen = new CheckBoxListener();
    categoriesCheckBox.addItemListener(checkBoxListen);
    severitiesCheckBox.addItemListener(checkBoxListen);

    Dimension dimension = new Dimension(475, 375);
    this.setPreferredSize(dimension);
    this.setMinimumSize(dimension);


  }

  /**
   * Each selected row adds its index, joined by "+" and prefixed by "category=" or "severity=";
   * the two parts are joined by "&" when the category part is non-empty. For example, categories
   * 0, 2 and 5 with severity 1 give "category=0+2+5&severity=1", and the same with the severity
   * box cleared gives "category=0+2+5". With both boxes cleared the result is "".
   */
  public String getOtherFilterString() {
    String otherString = "";
    String catString = "";
    String sevString = "";
    boolean catSelected = false;

    if (categoriesCheckBox.isSelected()) {
      String filterCats = "";

      UilSFSelectionTableModel model = (UilSFSelectionTableModel) categoryList.getModel();

      int numSelected = model.getSelectedRowCount();
      if (LOG.isDebugEnabled()) {
        LOG.debug("category # of rows selected : " + numSelected);
      }
      // With no row selected, filterCats stays empty and the category part drops out of the result
      // entirely.
      if (numSelected > 0) {
        catSelected = true;
        filterCats += "category=";
        int counter = 0;
        for (int row = 0; row < model.getRowCount(); row++) {
          if (model.getUserRowSelected(row)) {
            filterCats += "" + row;
            counter++;
            // Comparing counter with the selected count puts "+" between indices but not after the
            // last one.
            if (counter < numSelected) {
              filterCats += "+";
            }
          }
        }
      }
      catString = filterCats;
    }
    otherString = catString;
    if (severitiesCheckBox.isSelected()) {
      String filterSevs = "";

      UilSFSelectionTableModel model = (UilSFSelectionTableModel) severityList.getModel();

      int numSelected = model.getSelectedRowCount();
      if (numSelected > 0) {
        filterSevs += "severity=";
        int counter = 0;
        for (int row = 0; row < model.getRowCount(); row++) {
          if (model.getUserRowSelected(row)) {
            filterSevs += "" + row;
            counter++;
            if (counter < numSelected) {
              filterSevs += "+";
            }
          }
        }
      }
      sevString = filterSevs;

      if (catString.length() > 0) {
        otherString = catString + "&" + sevString;
      }
      else {
        otherString = sevString;
      }
    }


    return otherString;
  }

  /**
   * Snapshots the two box states and each table's per-row selection array for a later restore.
   */
  public void save() {
    categoriesCheckBox_value = categoriesCheckBox.isSelected();
    category_value = categoryTableModel.getSelectionArray();
    severitiesCheckBox_value = severitiesCheckBox.isSelected();
    severity_value = severityTableModel.getSelectionArray();
  }

  /**
   * Reapplies the snapshot, setting row i from element i of each saved array. A null category
   * array gives all unfiltered rows selected except row 7, and a null severity array clears every
   * severity row.
   */
  public void restore() {
    categoriesCheckBox.setSelected(categoriesCheckBox_value);
    if (category_value != null)
      for (int i = 0; i < category_value.length; i++)
        categoryTableModel.setUserRowSelected(i, category_value[i].booleanValue());
    else {
      categoryTableModel.setAllUnfilteredRowsSelected(true);
      categoryTableModel.setUserRowSelected(LOG_ONLY_CAT_INDEX, false);
    }
    severitiesCheckBox.setSelected(severitiesCheckBox_value);
    if (severity_value != null)
      for (int i = 0; i < severity_value.length; i++)
        severityTableModel.setUserRowSelected(i, severity_value[i].booleanValue());
    else for (int i = 0; i < severityTableModel.getTotalRows(); i++)
      severityTableModel.setUserRowSelected(i, false);
  }

  class CheckBoxListener implements ItemListener {
    /**
     * Only recolors the matching table: gray when its box is cleared, black when it is checked.
     * The table stays clickable, and TableListener undoes selections made while the box is
     * cleared.
     */
    public void itemStateChanged(ItemEvent e) {
      ItemSelectable selected = e.getItemSelectable();
      if (selected == categoriesCheckBox) {
        int state = e.getStateChange();
        if (state == ItemEvent.DESELECTED) {
          categoryList.setForeground(Color.gray);
        }
        else {
          categoryList.setForeground(Color.black);
        }
      } // end if selected equals categories
      else if (selected == severitiesCheckBox) {
        int state = e.getStateChange();
        if (state == ItemEvent.DESELECTED) {
          severityList.setForeground(Color.gray);
        }
        else {
          severityList.setForeground(Color.black);
        }
      } // end if selected equals severities

    }
  }

  class TableListener implements IUilSFSelectionTableSelectionListener {

    /**
     * In a table whose box is cleared, the event's start row is deselected again and the table
     * stays gray, so a cleared table does not build up selections. With the box checked, the table
     * is simply shown black.
     */
    public void selectionChanged(UilSFSelectionTableSelectionEvent ste) {
      java.lang.Object source = ste.getSource();
      if (source == categoryList) {
        if (categoriesCheckBox.isSelected() == false) {
          categoryTableModel.setUserRowSelected(ste.getStartRow(), false);
          categoryList.setForeground(Color.gray);
        }
        else categoryList.setForeground(Color.black);
      }
      if (source == severityList) {
        if (severitiesCheckBox.isSelected() == false) {
          severityTableModel.setUserRowSelected(ste.getStartRow(), false);
          severityList.setForeground(Color.gray);
        }
        else severityList.setForeground(Color.black);
      }
    }
  }
}
