/*
 * Builds a Swing panel for editing the status colors of objects and connections, plus a
 * background-map option, and writes the choices through ConsoleSettingsUtils. The constructor lays
 * out two tabs and a button row, then wires the buttons. Each color button and both Set buttons
 * route through actionPerformed, which opens a color chooser, stores the pick in per-index pending
 * maps and updates that button's icon. OK and Apply push the pending maps and the checkbox state
 * to ConsoleSettingsUtils, save preferences and repaint every internal frame of the desktop; Reset
 * and Default refill the pending state from saved values or constants. A static SpringLayout
 * helper aligns the connection buttons in a grid, and a property listener keeps host, port and
 * protocol fields.
 */
package com.syrerio.netview.consolesettings.client;

import com.syrerio.netview.client.FrameFactory;
import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.client.global.NetView;
import com.syrerio.netview.consolesettings.ConsoleSettingsConstants;
import com.syrerio.netview.consolesettings.ConsoleSettingsUtils;
import com.syrerio.netview.util.ServerHostInfo;
import com.syrerio.netview.warf2.WARFRegistry;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.Spring;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import org.apache.log4j.Category;

/**
 * Console Settings Panel
 */
public class ConsoleSettings extends JPanel implements ConsoleSettingsConstants, ActionListener,
        UIResourceBundle.Keys, ConsoleSettingsResourceBundle.Keys, PropertyChangeListener {

  
  private static final String COPYRIGHT = 
    "Licensed Materials-Property of IBM, 5698-NVW\n\n" +
    "(C)Copyright IBM Corp 2005\n" +
    "(C)Copyright IBM Corporation 2005\n\n"
    + "All rights reserved\n\n"
    + "US Government Users Restricted Rights:\n"
    + "\tUse, duplication, or disclosure restricted\n" 
    + "\tby GSA ADP Schedule Contract with IBM Corp";

  /**
   * Display names for the statuses, resolved once when the class loads. Position i is the UI index
   * used by the combos, the buttons and the pending maps, and it pairs with status number i + 1 in
   * ConsoleSettingsUtils; for example, entry 0 goes with getObjectStatusColor(1). The button loops
   * index this array up to NUM_STATUS_COLORS, so that count must not exceed its length.
   */
  private static String statusList[] = {
    UIResourceBundle.getLocalizedString("com.syrerio.netview.client.unknown"),
    UIResourceBundle.getLocalizedString("com.syrerio.netview.client.normal"),
    UIResourceBundle.getLocalizedString("com.syrerio.netview.client.marginal"),
    UIResourceBundle.getLocalizedString("com.syrerio.netview.client.critical"),
    UIResourceBundle.getLocalizedString("com.syrerio.netview.client.unmanaged"),
    UIResourceBundle.getLocalizedString("com.syrerio.netview.client.acknowledged"),
    UIResourceBundle.getLocalizedString("com.syrerio.netview.client.user1"),
    UIResourceBundle.getLocalizedString("com.syrerio.netview.client.user2"),
    UIResourceBundle.getLocalizedString("com.syrerio.netview.client.unreachable") };

  /**
   * Width in pixels of the horizontal struts placed around the combo rows and the hint label.
   */
  private static final int COMPONENT_GAP = 5;
  /**
   * Pixel offset added to each status label's x position, and also used as slack in the
   * column-width formula.
   */
  private static final int LABEL_X_MARGIN = 3;

  /**
   * Action command of the object Set button. Each object color button uses this string as a prefix
   * followed by its index, for example ObjectColor3, and actionPerformed tells the two forms apart
   * by exact match versus prefix.
   */
  private static final String OBJECT_COLOR_AC = "ObjectColor";
  /**
   * Same scheme for connections: the bare string comes from the connection Set button, and the
   * suffixed form, for example ConnColor3, comes from a connection color button.
   */
  private static final String CONNECTION_COLOR_AC = "ConnColor";

  private JButton setObjColorButton = null;
  private JButton setConnColorButton = null;
  private JComboBox objColorList = null;
  private JComboBox connColorList = null;
  //options
  private JCheckBox bgMapCb = null;

  private JButton okBtn = null;
  private JButton cancelBtn = null;
  private JButton applyBtn = null;

  private JButton resetBtn = null;
  private JButton defaultBtn = null;

  private JButton objectColorButtons[] = new JButton[ NUM_STATUS_COLORS ];
  private JButton connectionColorButtons[] = new JButton[ NUM_STATUS_COLORS ];

  /**
   * Pending object colors keyed by Integer UI index. The map holds only the entries chosen since
   * the panel opened, or all of them after Reset or Default. getInitColor reads it before the
   * saved values, and saveStatusColor hands the whole map over; the map is not cleared after a
   * save.
   */
  private HashMap newObjectColors = new HashMap();
  private HashMap newConnColors = new HashMap();

  private boolean newBgMapEnabled;
  
  // Log4j category:
  static final Category LOG = Category.getInstance(ConsoleSettings.class.getName());
  
  /**
   * Connection details filled through the setters or propertyChange and returned by the getters.
   */
  private String protocol = null;
  private String host     = null;
  private Integer port    = null;

  /**
   * Console Settings constructor
   */
  public ConsoleSettings() {
    this.setLayout(new BorderLayout());
    // Fixed size of the main panel. It is applied as preferred, minimum and maximum size, so the
    // layout keeps the panel at 370 by 485 pixels inside the scroll pane.
    final int width = 370, height = 485;
    final Dimension size = new Dimension(width, height);

    // create here a panel and give it the size we want:
    final JPanel mainpanel = new JPanel(new BorderLayout());
    mainpanel.setPreferredSize(size);
    mainpanel.setMinimumSize(size);
    mainpanel.setMaximumSize(size);
    
    // Creates every button, combo and checkbox field. The listener registrations below dereference
    // okBtn and the other buttons, so this call must come first.
    addComponents(mainpanel);
    
    // make the OK button the default button:
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        // The lookup is deferred to a later event because during construction the panel has no
        // parent yet. If the panel is then not inside a JInternalFrame, as with main's JFrame, no
        // default button is set.
        JInternalFrame parentFrame = getParentFrame();
        if (parentFrame != null) {
          parentFrame.getRootPane().setDefaultButton(okBtn);
        }
      }
    });
    
    // we don't add the mainpanel to this ConsoleSettings, but instead a scrollPane
    // so we always can see all components, even if the window is too small:
    this.add(new JScrollPane(mainpanel), BorderLayout.CENTER);

    // OK saves the pending state, raises the client's global status-changed flag, then disposes
    // the enclosing internal frame.
    okBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        saveStatusColor();
        NetView.setStatusColorChanged(true);
        closeFrame();
      }
    });

    // Cancel only closes the window. Pending colors live in this panel's maps, so they are dropped
    // without ever reaching ConsoleSettingsUtils.
    cancelBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        closeFrame();
      }
    });

    // Apply does the same save as OK but leaves the window open, so further edits build on the
    // same pending maps.
    applyBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        saveStatusColor();
        NetView.setStatusColorChanged(true);
      }
    });

    // Reset reloads the currently saved colors into both pending maps and the button icons, using
    // the index + 1 status numbering, and resyncs the checkbox from the saved background-map
    // setting. Nothing is written until OK or Apply.
    resetBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {

        for (int i = 0; i < NUM_STATUS_COLORS; i++) {
          setNewColor(i, ConsoleSettingsUtils.getObjectStatusColor(i + 1), true);
          setNewColor(i, ConsoleSettingsUtils.getConnectionStatusColor(i + 1), false);
        }

        setNewBgMapEnabled(ConsoleSettingsUtils.isBackgroundMapEnabled());
      }
    });

    // Default fills every index from the constant default arrays and clears the checkbox through
    // the int overload, where 0 means off. Like Reset, it only changes pending state.
    defaultBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {

        for (int i = 0; i < NUM_STATUS_COLORS; i++) {
          setNewColor(i, OBJECT_STATUS_COLOR_DEFAULT_VALUES[ i ], true);
          setNewColor(i, CONNECTION_STATUS_COLOR_DEFAULT_VALUES[ i ], false);
        }

        setNewBgMapEnabled(0);
      }
    });

  }

  /**
   * Handle the Actions of the different buttons
   * @param evt
   */
  public void actionPerformed(ActionEvent evt) {

    // Dispatch for the Set buttons and every color button. Exact commands come from the Set
    // buttons and take the index from the combo selection; suffixed commands carry the index, so
    // ConnColor5 gives index 5. The equals tests must run before the startsWith tests, because a
    // bare command also matches its own prefix and parsing its empty suffix would throw
    // NumberFormatException.
    int index = -1;
    boolean isObjColor = false;
    String cmd = evt.getActionCommand();

    if (cmd.equals(OBJECT_COLOR_AC)) {

      isObjColor = true;
      index = objColorList.getSelectedIndex();

    } else if (cmd.equals(CONNECTION_COLOR_AC)) {

      isObjColor = false;
      index = connColorList.getSelectedIndex();

    } else if (cmd.startsWith(OBJECT_COLOR_AC)) {

      isObjColor = true;
      index = Integer.parseInt(cmd.substring(OBJECT_COLOR_AC.length()));

    } else if (cmd.startsWith(CONNECTION_COLOR_AC)) {

      isObjColor = false;
      index = Integer.parseInt(cmd.substring(CONNECTION_COLOR_AC.length()));
    }

    // The chooser opens at the pending color for this index if there is one, otherwise at the
    // saved color.
    Color initColor = getInitColor(index, isObjColor);
    Color newColor = JColorChooser.showDialog(this,
        ConsoleSettingsResourceBundle.getLocalizedString("com.syrerio.netview.consolesettings..colorchoosertitle"), initColor);

    if ( LOG.isDebugEnabled() ) {
      LOG.debug("index=" + index + ",isObject=" + isObjColor + 
                ",initial color=" + initColor + ",new color=" + newColor);
    }

    // showDialog returns null when the user cancels the chooser, which leaves the pending state
    // untouched.
    if (newColor != null) {
      setNewColor(index, newColor, isObjColor);
    }
  }

  /**
   * @param enabled
   */
  private void setNewBgMapEnabled(int enabled) {

    // Integer form of the flag: only 1 selects the checkbox, and any other value clears it.
    this.bgMapCb.setSelected( enabled == 1 );
    return;
  }

  /**
   * @param enabled
   */
  private void setNewBgMapEnabled( boolean enabled ) {

    // Boolean form, used by Reset with the saved setting.
    this.bgMapCb.setSelected(enabled);
    return;
  }

  /**
   * Set new color for index
   * @param index
   * @param color
   * @param isObject
   */
  private void setNewColor(int index, Color color, boolean isObject) {

    // Records the pending color under the boxed index and swaps the button's icon so the grid
    // previews the choice. The button arrays are filled in makeStatusColorPanel, so the panel must
    // be built first and index must lie in 0 to NUM_STATUS_COLORS - 1.
    if (isObject) {

      this.newObjectColors.put(new Integer(index), color);

      NetworkColorIcon icon = new NetworkColorIcon(color);
      this.objectColorButtons[ index ].setIcon(icon);

    } else {

      this.newConnColors.put(new Integer(index), color);

      ConnectionColorIcon icon = new ConnectionColorIcon(color);
      this.connectionColorButtons[ index ].setIcon(icon);
    }

    return;
  }

  /**
   * @return whether the background map checkbox is selected
   */
  private boolean getBgMapEnabled() {

    return (this.bgMapCb.isSelected());
  }

  /**
   * Save the chosen colors and options, then refresh the UI
   */
  public void saveStatusColor() {

    // Pending colors and the checkbox state are pushed into ConsoleSettingsUtils before saving, so
    // saveUserPreferences writes the new values.
    ConsoleSettingsUtils.updateColors(this.newObjectColors, this.newConnColors);
    ConsoleSettingsUtils.setBackgroundMapEnabled(getBgMapEnabled());

    try {

      // An IOException here only shows an error dialog. The in-memory settings set just above stay
      // applied, and the UI is still refreshed.
      ConsoleSettingsUtils.saveUserPreferences();
    } catch (IOException ioe) {

      JOptionPane.showMessageDialog(this,
          ConsoleSettingsResourceBundle.getLocalizedString("com.syrerio.netview.consolesettings..failedtosavepreferences"), 
          UIResourceBundle.getLocalizedString("com.syrerio.netview.client.error"), JOptionPane.ERROR_MESSAGE);
    }
    refreshUI();
    return;
  }

  /**
   * Refresh UI
   */
  private void refreshUI() {

    JInternalFrame[] topWindows = null;
    JDesktopPane desktopPane = null;

    try {
      // Reaches the desktop by looking up the FrameFactory in the registry. Any exception,
      // including a failed cast, leaves desktopPane null, and the refresh is then skipped.
      desktopPane = ((FrameFactory) WARFRegistry.getInstance().lookup("FrameFactory")).getDesktopPane();
    } catch (Exception e) {}

    if (desktopPane == null) { return; }

    topWindows = desktopPane.getAllFrames();

    int length = topWindows.length;

    if (0 == length) { return; }

    // repaint all internal frames
    for (int i = 0; i < length; i++) {
      // Repainting each internal frame makes every open view draw again after the settings change.
      topWindows[ i ].repaint();
    }
    return;
  }

  /**
   * Close console settings
   */
  private void closeFrame() {
    // Disposes the enclosing internal frame when there is one. When the panel is hosted elsewhere,
    // as in main, the call does nothing.
    JInternalFrame myFrame = this.getParentFrame();
    if (myFrame != null) {
      myFrame.dispose();
    }
    return;
  }

  /**
   * Get color for index
   * @param index
   * @param isObject
   */
  private Color getInitColor(int index, boolean isObject) {

    // The pending color wins. Otherwise the saved color is fetched with the 1-based status number,
    // so index 2 reads status 3.
    Color retColor = null;

    if (isObject) {

      if (this.newObjectColors.containsKey(new Integer(index))) {

        retColor = (Color) this.newObjectColors.get(new Integer(index));

      } else {

        retColor = ConsoleSettingsUtils.getObjectStatusColor(index + 1);
      }

    } else {

      if (this.newConnColors.containsKey(new Integer(index))) {

        retColor = (Color) this.newConnColors.get(new Integer(index));

      } else {

        retColor = ConsoleSettingsUtils.getConnectionStatusColor(index + 1);
      }
    }
    return (retColor);
  }

  /**
   * Add the components in the specific panel
   * @param statusColorsPanel
   */
  private void addComponents(JPanel statusColorsPanel) {

    // Builds the two tabs, status colors first and options second, then the button row along the
    // south edge in the order OK, Apply, Reset, Default, Cancel.
    JTabbedPane tabbedPane = new JTabbedPane();

    // first add the status color tab:
    JPanel statusColorPanel = makeStatusColorPanel();

    tabbedPane.addTab(ConsoleSettingsResourceBundle.getLocalizedString("com.syrerio.netview.consolesettings..statuscolorpane"), statusColorPanel);

    JPanel optionsPanel = makeOthersPanel();

    tabbedPane.addTab(ConsoleSettingsResourceBundle.getLocalizedString("com.syrerio.netview.consolesettings..otherspane"), optionsPanel);

    // add tabbedPane into the statusPanel:
    statusColorsPanel.add(tabbedPane, BorderLayout.CENTER);
    
    // OK gets no mnemonic, unlike the other buttons; the constructor later makes it the frame's
    // default button.
    okBtn = new JButton();
    String ok = UIResourceBundle.getLocalizedString("com.syrerio.netview.client.buttons.ok");
    okBtn.setText(ok);
    okBtn.setForeground(Color.black);

    cancelBtn = new JButton();
    String cancel = UIResourceBundle.getLocalizedString("com.syrerio.netview.client.buttons.cancel");
    UIResourceBundle.setMnemonicFor(this.cancelBtn, "com.syrerio.netview.client.buttons.cancel");
    cancelBtn.setText(cancel);
    cancelBtn.setForeground(Color.black);

    applyBtn = new JButton();
    String apply = UIResourceBundle.getLocalizedString("com.syrerio.netview.client.buttons.apply");
    UIResourceBundle.setMnemonicFor(this.applyBtn, "com.syrerio.netview.client.buttons.apply");
    applyBtn.setText(apply);
    applyBtn.setForeground(Color.black);

    resetBtn = new JButton();
    String reset = UIResourceBundle.getLocalizedString("com.syrerio.netview.client.buttons.reset");
    UIResourceBundle.setMnemonicFor(this.resetBtn, "com.syrerio.netview.client.buttons.reset");
    resetBtn.setText(reset);
    resetBtn.setForeground(Color.black);

    defaultBtn = new JButton();
    String def = ConsoleSettingsResourceBundle.getLocalizedString("com.syrerio.netview.consolesettings..default");
    ConsoleSettingsResourceBundle.setMnemonicFor(this.defaultBtn, "com.syrerio.netview.consolesettings..default");
    defaultBtn.setText(def);
    defaultBtn.setForeground(Color.black);

    JPanel p = new JPanel();
    p.add(okBtn);
    p.add(applyBtn);
    p.add(resetBtn);
    p.add(defaultBtn);
    p.add(cancelBtn);

    statusColorsPanel.add(p, BorderLayout.SOUTH);
    
    return;
  }

  /**
   * Create a pane for options
   */
  private JPanel makeOthersPanel() {

    JPanel options = new JPanel();

    String bgMap = ConsoleSettingsResourceBundle.getLocalizedString("com.syrerio.netview.consolesettings..backgroundmap");

    // The checkbox starts from the saved background-map setting.
    boolean isBgMap = ConsoleSettingsUtils.isBackgroundMapEnabled();

    // Create bgMap
    this.bgMapCb = new JCheckBox(bgMap);
    bgMapCb.setSelected(isBgMap);

    // add the bgMap checkbox to the panel:
    options.add(bgMapCb, BorderLayout.CENTER);

    return (options);
  }

  /**
   * Create a pane for all options
   */
  private JPanel makeStatusColorPanel() {

    JPanel drawingOptions = new JPanel(new BorderLayout());
    // Both combos share statusList, so a combo's selected index is the same UI index the color
    // buttons use.
    this.objColorList = new JComboBox(this.statusList);
    String objectColors = ConsoleSettingsResourceBundle.getLocalizedString("com.syrerio.netview.consolesettings..objectcolors");
    UilLabelledComponent lc = new UilLabelledComponent(objectColors, this.objColorList);

    this.connColorList = new JComboBox(this.statusList);
    String connectionColors = ConsoleSettingsResourceBundle.getLocalizedString("com.syrerio.netview.consolesettings..connectioncolors");
    UilLabelledComponent connLc = new UilLabelledComponent(connectionColors, this.connColorList);

    // Need to create a labeless labelled component so we can place it with the
    // component's upper left registered with the combos', to get them properly
    // aligned:
    this.setObjColorButton = new JButton(ConsoleSettingsResourceBundle.getLocalizedString("com.syrerio.netview.consolesettings..set"));
    ConsoleSettingsResourceBundle.setMnemonicFor(this.setObjColorButton, "com.syrerio.netview.consolesettings..set");
    // create a labelless Component for this button:
    UilLabelledComponent setObjColorLc = new UilLabelledComponent(this.setObjColorButton);

    // must set min- and max size to prevent LabelledComponent from expanding it to fit
    // the label size:
    final Dimension prefSize = setObjColorLc.getPreferredSize();
    setObjColorLc.setMinimumSize(prefSize);
    setObjColorLc.setMaximumSize(prefSize);

    // Exact command with no suffix, so actionPerformed takes the index from the object combo.
    this.setObjColorButton.setActionCommand(OBJECT_COLOR_AC);
    this.setObjColorButton.addActionListener(this);

    this.setConnColorButton = new JButton(ConsoleSettingsResourceBundle.getLocalizedString("com.syrerio.netview.consolesettings..set"));
    ConsoleSettingsResourceBundle.setMnemonicFor(this.setConnColorButton, "com.syrerio.netview.consolesettings..set");
    // create a labelless Component for this button:
    UilLabelledComponent setConnColorLc = new UilLabelledComponent(this.setConnColorButton);

    // must set min- and max size to prevent LabelledComponent from expanding it to fit
    // the label size:
    final Dimension pref = setConnColorLc.getPreferredSize();
    setConnColorLc.setMinimumSize(pref);
    setConnColorLc.setMaximumSize(pref);

    this.setConnColorButton.setActionCommand(CONNECTION_COLOR_AC);
    this.setConnColorButton.addActionListener(this);

    JPanel objColorPanel = new JPanel();
    objColorPanel.setLayout(new BoxLayout(objColorPanel, BoxLayout.X_AXIS));
    // Add some space:
    objColorPanel.add(Box.createHorizontalStrut(COMPONENT_GAP));
    objColorPanel.add(lc);
    // Add some space:
    objColorPanel.add(Box.createHorizontalStrut(COMPONENT_GAP));
    objColorPanel.add(setObjColorLc);
    // Add some space:
    objColorPanel.add(Box.createHorizontalStrut(COMPONENT_GAP));

    JPanel connColorPanel = new JPanel();
    connColorPanel.setLayout(new BoxLayout(connColorPanel, BoxLayout.X_AXIS));
    // Add some space:
    connColorPanel.add(Box.createHorizontalStrut(COMPONENT_GAP));
    connColorPanel.add(connLc);
    // Add some space:
    connColorPanel.add(Box.createHorizontalStrut(COMPONENT_GAP));
    connColorPanel.add(setConnColorLc);
    // Add some space:
    connColorPanel.add(Box.createHorizontalStrut(COMPONENT_GAP));

    // put both combo-panels into another panel, one above the other:
    JPanel combos_panel = new JPanel(new BorderLayout());
    combos_panel.add(objColorPanel, BorderLayout.NORTH);
    combos_panel.add(connColorPanel, BorderLayout.CENTER);

    // add that panel to the top:
    drawingOptions.add(combos_panel, BorderLayout.NORTH);

    // Now add the objects and connections panel:

    // panels with color icon:
    JPanel objectColorsPanel = new JPanel(null);
    // Null layout, so every child must be placed with setBounds below. The explicit font fixes the
    // metrics used for sizing the labels.
    objectColorsPanel.setBorder(BorderFactory.createTitledBorder(ConsoleSettingsResourceBundle.getLocalizedString("com.syrerio.netview.consolesettings..objects")));
    objectColorsPanel.setFont(new Font("Dialog", Font.PLAIN, 12));

    // Calculate the bounding boxes for the buttons and labels:

    FontMetrics fm = objectColorsPanel.getFontMetrics(objectColorsPanel.getFont());

    // Pixel constants for the hand-placed three-column object grid.
    final int TOP_MARGIN = 20;
    final int LEFT_MARGIN = 30;
    final int BUTTON_LABEL_VERTICAL_GAP = 1;
    final int COLUMN_MIN_WIDTH = 120;
    final int STATUS_LABEL_MIN_HEIGHT = 65;

    int current_x = LEFT_MARGIN;
    int current_y = TOP_MARGIN;

    Border raisedBevelBorder = BorderFactory.createRaisedBevelBorder();
    int lineHeight = fm.getHeight();

    // Places the object buttons in a three-column grid filled row by row: column nStatus % 3 and
    // row nStatus / 3, so status 4 lands in the middle of the second row.
    for (int nStatus = 0; nStatus < ConsoleSettingsConstants.NUM_STATUS_COLORS; nStatus++) {

      NetworkColorIcon icon = new NetworkColorIcon(
          ConsoleSettingsUtils.getObjectStatusColor(nStatus + 1));

      this.objectColorButtons[ nStatus ] = new JButton((String) null, icon);
      this.objectColorButtons[ nStatus ].setBorder(raisedBevelBorder);

      String status_str = statusList[ nStatus ];
      JLabel statusLabel = new JLabel(status_str);

      // first calculate the sizes of the three equally spaced columns needed
      // to be sure that the longest text leaves at least a LABEL_X_MARGIN space to
      // the next column's text-items:

      int button_width = icon.getIconWidth() + 12;
      int button_height = icon.getIconHeight() + 12;
      int textwidth = fm.stringWidth(status_str) + 6;
      // column_width is the larger of 120 and a centering term. For example, a 52-pixel button
      // with a 50-pixel label gives 26 - 25 + 3 = 4, so 120 is used. The value is recomputed for
      // each status, so each button's x uses its own label's result.
      int column_width = Math.max(COLUMN_MIN_WIDTH, button_width / 2 - textwidth / 2
          + LABEL_X_MARGIN);
      // Row height is at least 65; otherwise it is the button height plus one text line plus a
      // 1-pixel gap.
      int row_height = Math.max(STATUS_LABEL_MIN_HEIGHT, button_height + lineHeight
          + BUTTON_LABEL_VERTICAL_GAP);

      // With column_width 120, status 4 sits at x = 30 + 1 * 120 = 150 and y = 20 + 1 *
      // row_height.
      int x = current_x + ((nStatus % 3) * column_width);
      int y = current_y + ((nStatus / 3) * row_height);

      // Centres the label under its button: the button centre minus half the label width, shifted
      // by LABEL_X_MARGIN. The label sits 1 pixel below the button.
      int labelPosx = x + button_width / 2 - textwidth / 2 + LABEL_X_MARGIN;
      int labelPosy = y + button_height + 1;

      objectColorsPanel.add(this.objectColorButtons[ nStatus ]);
      objectColorsPanel.add(statusLabel);

      this.objectColorButtons[ nStatus ].setBounds(x, y, button_width, button_height);
      statusLabel.setBounds(labelPosx, labelPosy, textwidth, lineHeight);

      // The suffix carries the index, for example ObjectColor4, which actionPerformed parses back.
      this.objectColorButtons[ nStatus ].setActionCommand(OBJECT_COLOR_AC + nStatus);
      this.objectColorButtons[ nStatus ].addActionListener(this);
    }

    // SpringLayout panel sized by makeCompactGrid below. The buttons are added in index order, so
    // child r * 3 + c is status r * 3 + c.
    JPanel connectionColorsPanel = new JPanel(new SpringLayout());
    connectionColorsPanel.setBorder(BorderFactory.createTitledBorder(ConsoleSettingsResourceBundle.getLocalizedString("com.syrerio.netview.consolesettings..connections")));

    Border emptyBorder = BorderFactory.createEmptyBorder();

    for (int nStatus = 0; nStatus < ConsoleSettingsConstants.NUM_STATUS_COLORS; nStatus++) {

      ConnectionColorIcon icon = new ConnectionColorIcon(ConsoleSettingsUtils
          .getConnectionStatusColor(nStatus + 1));

      // Connection buttons show the status name centred under the icon, with no gap, no border and
      // no opaque background, so they read as icon plus caption while staying clickable.
      this.connectionColorButtons[ nStatus ] = new JButton(statusList[ nStatus ], icon);

      this.connectionColorButtons[ nStatus ].setOpaque(false);
      this.connectionColorButtons[ nStatus ].setHorizontalTextPosition( SwingConstants.CENTER );
      this.connectionColorButtons[ nStatus ].setVerticalTextPosition( SwingConstants.BOTTOM );
      this.connectionColorButtons[ nStatus ].setIconTextGap(0);
      this.connectionColorButtons[ nStatus ].setBorder(emptyBorder);

      connectionColorsPanel.add(this.connectionColorButtons[ nStatus ]);

      this.connectionColorButtons[ nStatus ].setActionCommand(CONNECTION_COLOR_AC + nStatus);
      this.connectionColorButtons[ nStatus ].addActionListener(this);
    }
    
    // make the grid:    
    makeCompactGrid(connectionColorsPanel, // parent
               3, 3, //rows, cols
               15, 5,        //x, y
               30, 5);       //xPad, yPad

    JPanel statusObjectsPanel = new JPanel(new BorderLayout());    
    statusObjectsPanel.add(objectColorsPanel, BorderLayout.CENTER);
    statusObjectsPanel.add(connectionColorsPanel, BorderLayout.SOUTH);

    JPanel statusObjectsOuterPanel = new JPanel();
    statusObjectsOuterPanel.setLayout(new BoxLayout(statusObjectsOuterPanel,
        BoxLayout.X_AXIS));
    // Add some space:
    statusObjectsOuterPanel.add(Box.createHorizontalStrut(COMPONENT_GAP));
    JLabel hintLabel = new JLabel(ConsoleSettingsResourceBundle.getLocalizedString("com.syrerio.netview.consolesettings..hintlabel"));
    hintLabel.setFont(new Font("Dialog", Font.ITALIC, 11));
    statusObjectsOuterPanel.add(hintLabel);
    
    statusObjectsPanel.add(statusObjectsOuterPanel, BorderLayout.NORTH);
    
    // add the objects+connections panel to the topllevel drawingOptions pane:
    drawingOptions.add(statusObjectsPanel, BorderLayout.CENTER);
    return (drawingOptions);
  }
  
  /**
   * get the parent frame for this component
   * @return the parent JInternalFrame if we're in one
   */
  private JInternalFrame getParentFrame() {
    // Walks up the containment chain and returns the first JInternalFrame ancestor, or null if the
    // panel is not inside one.
    Component parent = this.getParent();
    while (parent != null) {
      if (parent instanceof JInternalFrame) {
        return (JInternalFrame) parent;
      }
      parent = parent.getParent();
    }
    // not found
    return null;
  }
  
  //////////////////////////////// Spring Layout Stuff ///////////////
  
  /* Used by makeCompactGrid. */
  private static SpringLayout.Constraints getConstraintsForCell(int row, int col, Container parent, int cols) {
      SpringLayout layout = (SpringLayout) parent.getLayout();
      // Child index is row * cols + col, so cells are read in row-major order. The parent must use
      // SpringLayout and hold at least rows * cols children.
      Component c = parent.getComponent(row * cols + col);
      return layout.getConstraints(c);
  }
  
  public static void makeCompactGrid(Container parent, int rows, int cols, int initialX, int initialY, int xPad, int yPad) {
    
    SpringLayout layout;
    try {
        // A parent with another layout manager fails this cast; the error is logged and the grid
        // is left alone.
        layout = (SpringLayout) parent.getLayout();
    } catch (ClassCastException exc) {
        LOG.error("The first argument to makeCompactGrid must use SpringLayout.");
        return;
    }
    // Align all cells in each column and make them the same width.
    Spring x = Spring.constant(initialX);
    // Each column's width is the largest preferred width among its cells. Every cell in the column
    // gets that width and the running x, and x then advances by the width plus xPad. With initialX
    // 15 and xPad 30, column 1 starts at 15 + width0 + 30.
    for (int c = 0; c < cols; c++) {
      
      Spring width = Spring.constant(0);
      for (int r = 0; r < rows; r++) {
        width = Spring.max(width, getConstraintsForCell(r, c, parent, cols).getWidth());
      }
      
      for (int r = 0; r < rows; r++) {
        SpringLayout.Constraints constraints = getConstraintsForCell(r, c, parent, cols);
        constraints.setX(x);
        constraints.setWidth(width);
      }
      x = Spring.sum(x, Spring.sum(width, Spring.constant(xPad)));
    }
    
    // Align all cells in each row and make them the same height:
    Spring y = Spring.constant(initialY);
    // Rows mirror the columns: y starts at initialY and grows by each row's tallest cell plus
    // yPad.
    for (int r = 0; r < rows; r++) {
      Spring height = Spring.constant(0);
      for (int c = 0; c < cols; c++) {
        height = Spring.max(height, getConstraintsForCell(r, c, parent, cols).getHeight());
      }
      
      for (int c = 0; c < cols; c++) {
        SpringLayout.Constraints constraints = getConstraintsForCell(r, c, parent, cols);
        constraints.setY(y);
        constraints.setHeight(height);
      }
      y = Spring.sum(y, Spring.sum(height, Spring.constant(yPad)));
    }
    
    // set the parent's size
    SpringLayout.Constraints pCons = layout.getConstraints(parent);
    // Tying the parent's south and east edges to the final y and x gives it a preferred size that
    // covers the grid plus one trailing pad in each direction.
    pCons.setConstraint(SpringLayout.SOUTH, y);
    pCons.setConstraint(SpringLayout.EAST, x);
  }


  /**
   * When properties change, we change them on the bean.
   */
  public void propertyChange(PropertyChangeEvent evt) {
    // Dispatches on the property name, and any other name is ignored. The casts expect a String,
    // an Integer and a ServerHostInfo value respectively.
    if (evt.getPropertyName().equals("HostName")) {
      setHostName((String) evt.getNewValue());
    } else if (evt.getPropertyName().equals("Port")) {
      setPort((Integer) evt.getNewValue());
    } else if (evt.getPropertyName().equals("HostNameAndPort")) {
      setHostNameAndPort((ServerHostInfo) evt.getNewValue());
    }
  }
  
  public String getProtocol() {
    return this.protocol;
  }
  public void setProtocol(final String protocol) {
    this.protocol = protocol;
  }
  
  public String getHostName() {
    return this.host;
  }
  public void setHostName(final String host) {
    this.host = host;
  }
  
  public Integer getPort() {
    return this.port;
  }
  public void setPort(final Integer port) {
    this.port = port;
  }
  public void setHostNameAndPort(final ServerHostInfo si) {
    // Copies all three parts from the ServerHostInfo at once. si must not be null, and its port is
    // wrapped in a new Integer.
    this.protocol = si.getProtocol();
    this.host = si.getHostname();
    this.port = new Integer( si.getPort() );
  }
  
  //
  // a main to test this panel without starting the whole application:
  //
  public static void main(String[] args) {
    
    // first initialize the colors of ConsoleSettingsUtils:
    ConsoleSettingsUtils.initColors();

    //  create the panel:
    final String connKey = "com.syrerio.netview.consolesettings..displayName";
    // Colors are initialised first because the constructor builds its icons from
    // ConsoleSettingsUtils. The panel sits in a plain JFrame, so OK and Cancel find no internal
    // frame to close, and the window closes only through EXIT_ON_CLOSE.
    String displayName = ConsoleSettingsResourceBundle.getLocalizedString(connKey);
    final JFrame frame = new JFrame(displayName);
    frame.getContentPane().add(new ConsoleSettings());
    frame.pack();              // size now frame according to contents
    frame.validate();
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setVisible(true);
  }
  
} // end class ConsoleSettings
