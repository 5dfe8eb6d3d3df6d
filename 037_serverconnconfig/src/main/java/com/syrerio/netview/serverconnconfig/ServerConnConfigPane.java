package com.syrerio.netview.serverconnconfig;

import com.ibm.ps.uil.util.UilButtonPanelBean;
import com.syrerio.netview.client.ClosableFrame;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The wizard: the chosen panes one at a time, with Back, Next (Finish on the last pane) and
 * Cancel. Next applies the shown pane; the pane calls showNext() once its settings are handled,
 * and showNext() after the last pane ends the program.
 */
class ServerConnConfigPane extends JPanel implements ServerConnConfigResourceBundle.Keys {

  static final String osName = System.getProperty("os.name");
  static boolean isAix = (osName != null) && (osName.indexOf("AIX") >= 0);
  static boolean isWindows = (osName != null) && osName.startsWith("Windows");
  /** Prefix of the /usr/OV paths on Windows, from the NV_DRIVE system property. */
  static String nvDrive = isWindows ? System.getProperty("NV_DRIVE", "") : "";
  /** Directory of the configuration files, ending in a separator. */
  static String propertiesDir = nvDrive + File.separator + "usr" + File.separator + "OV" +
                                File.separator + "conf" + File.separator;
  static String db2User = null;
  static String db2File = null;
  static String sqlFile = nvDrive + File.separator + "usr" + File.separator + "OV" +
                          File.separator + "log" + File.separator + "nvcreatedb2.log";
  static boolean displayCancelBtn = true;
  static boolean showDB2Pane = false;
  static boolean showITMPane = false;
  static boolean showWasPane = false;

  private final ClosableFrame frame;
  private final Vector panes = new Vector();
  private final Vector initialized = new Vector();
  private final CardLayout cardLayout = new CardLayout();
  private final JPanel cardPanel = new JPanel(cardLayout);
  private final JButton backButton;
  private final JButton nextButton;
  private int current = -1;

  public ServerConnConfigPane(ClosableFrame frame) {
    this.frame = frame;
    backButton = createButton(BACK_KEY, true);
    backButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        showPane(current - 1);
      }
    });
    nextButton = createButton(NEXT_KEY, true);
    nextButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        ((BasePane) panes.elementAt(current)).apply();
      }
    });
    UilButtonPanelBean buttonPanel = new UilButtonPanelBean();
    buttonPanel.add(backButton);
    buttonPanel.add(nextButton);
    if (displayCancelBtn) {
      JButton cancelButton = createButton(CANCEL_KEY, true);
      cancelButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          ServerConnConfigPane.this.frame.doWindowClosing();
        }
      });
      buttonPanel.add(cancelButton);
    }
    if (showDB2Pane) panes.addElement(new DB2InputPane("db2", this));
    if (showITMPane) panes.addElement(new ITMListPane("itm", this, frame));
    if (showWasPane) panes.addElement(new WasInputPane("was", this));
    for (int i = 0; i < panes.size(); i++) {
      cardPanel.add((BasePane) panes.elementAt(i), panes.elementAt(i).toString());
    }

    setLayout(new BorderLayout());
    add(cardPanel, BorderLayout.CENTER);
    add(buttonPanel, BorderLayout.SOUTH);
    frame.getRootPane().setDefaultButton(nextButton);
    showPane(0);
  }

  /** A button with the text and, when withMnemonic, the mnemonic of the bundle key. */
  static JButton createButton(String key, boolean withMnemonic) {
    JButton button = new JButton(ServerConnConfigResourceBundle.getLocalizedString(key));
    if (withMnemonic) ServerConnConfigResourceBundle.setMnemonicFor(button, key);
    return button;
  }

  /** Shows pane i, initializing it the first time it becomes active. */
  private void showPane(int i) {
    current = i;
    BasePane pane = (BasePane) panes.elementAt(i);
    if (!initialized.contains(pane)) {
      initialized.addElement(pane);
      pane.init();
    }
    cardLayout.show(cardPanel, pane.toString());
    backButton.setEnabled(i > 0);
    String key = (i == panes.size() - 1) ? FINISH_KEY : NEXT_KEY;
    nextButton.setText(ServerConnConfigResourceBundle.getLocalizedString(key));
    ServerConnConfigResourceBundle.setMnemonicFor(nextButton, key);
  }

  /** Moves on to the next pane; after the last one the program ends. */
  public void showNext() {
    if (current + 1 < panes.size()) {
      showPane(current + 1);
    } else {
      ServerConnConfig.exit();
    }
  }

  public void showWaitCursor() {
    frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  }

  public void hideWaitCursor() {
    frame.setCursor(Cursor.getDefaultCursor());
  }

  public void enableButtons(boolean enable) {
    nextButton.setEnabled(enable);
  }

  public void clickDefaultButton() {
    nextButton.doClick();
  }
}
