package com.syrerio.netview.serverconnconfig;

import com.ibm.ps.uil.util.UilButtonPanelBean;
import com.syrerio.netview.client.ClosableFrame;
import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Adds or edits one monitoring server of the list: host, port, user and password. OK verifies the
 * account with the server; a failed check offers to keep the settings anyway, drop them, or retry.
 */
class ServerConnConfigITMInputDialog extends JDialog implements ServerConnConfigResourceBundle.Keys {

  private final ListPane listPane;
  private final IConnectionData connectionData;
  private final Entry oldEntry;
  private final JButton okButton;
  private final InputPane inputPane;

  /** entry is the server to edit, or null to add one. */
  public ServerConnConfigITMInputDialog(ClosableFrame frame, ListPane listPane, IConnectionData connectionData, Entry entry) {
    super(frame, ServerConnConfigResourceBundle.getLocalizedString(ITM_DIALOG_LABEL), true);
    this.listPane = listPane;
    this.connectionData = connectionData;
    this.oldEntry = entry;
    okButton = ServerConnConfigPane.createButton(OK_KEY, true);
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        inputPane.apply();
      }
    });
    JButton cancelButton = ServerConnConfigPane.createButton(CANCEL_KEY, true);
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        dispose();
      }
    });

    inputPane = new InputPane("itm_dialog", listPane.parent,
                              ServerConnConfigResourceBundle.getLocalizedString(ITM_DIALOG_LABEL),
                              ServerConnConfigResourceBundle.getLocalizedString(ITM_DIALOG_DESCRIPTION)) {
      protected boolean showHost() { return true; }
      protected boolean showPort() { return true; }
      protected boolean showUser() { return true; }
      protected boolean showPassword() { return true; }
      protected String getClassPropertyKey() { return null; }
      public void init() { displayEntry(ServerConnConfigITMInputDialog.this.oldEntry); }
      public void apply() { verifyAndUpdate(); }
      public void enableButtons(boolean enable) { okButton.setEnabled(enable); }
      public void clickDefaultButton() { okButton.doClick(); }
    };
    inputPane.connectionData = connectionData;
    inputPane.init();
    okButton.setEnabled(inputPane.checkFields());

    UilButtonPanelBean buttonPanel = new UilButtonPanelBean();
    buttonPanel.add(okButton);
    buttonPanel.add(cancelButton);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(inputPane, BorderLayout.CENTER);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    getRootPane().setDefaultButton(okButton);
    pack();
    setLocationRelativeTo(frame);
  }

  private void verifyAndUpdate() {
    StringBuffer errors = new StringBuffer();
    if (!inputPane.verifyEntry(errors)) {
      JOptionPane.showMessageDialog(this, errors.toString(),
          UIResourceBundle.getLocalizedString("com.syrerio.netview.client.error"), JOptionPane.ERROR_MESSAGE);
      return;
    }
    final Entry newEntry = inputPane.getNewEntry();
    final StringBuffer verifyErrors = new StringBuffer();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    new SwingWorker() {
      public Object construct() {
        return new Boolean(connectionData.verify(newEntry, verifyErrors));
      }
      public void finished() {
        setCursor(Cursor.getDefaultCursor());
        int choice = 0;
        if (getValue().equals(Boolean.FALSE)) {
          // 0 keeps the settings anyway, 1 drops them, anything else returns to the dialog
          Object[] options = { ServerConnConfigResourceBundle.getLocalizedString(SAVE_KEY),
                               ServerConnConfigResourceBundle.getLocalizedString(DISCARD_CHANGES_KEY),
                               ServerConnConfigResourceBundle.getLocalizedString(RETRY_KEY) };
          choice = JOptionPane.showOptionDialog(ServerConnConfigITMInputDialog.this,
              verifyErrors + "\n\n" + ServerConnConfigResourceBundle.getLocalizedString(SAVE_SETTINGS_ANYWAY),
              UIResourceBundle.getLocalizedString("com.syrerio.netview.client.error"),
              JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
        }
        if (choice == 0) listPane.update(oldEntry, newEntry);
        if (choice == 0 || choice == 1) dispose();
      }
    }.start();
  }
}
