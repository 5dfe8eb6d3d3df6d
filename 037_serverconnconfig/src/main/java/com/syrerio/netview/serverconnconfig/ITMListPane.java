package com.syrerio.netview.serverconnconfig;

import com.syrerio.netview.client.ClosableFrame;

import javax.swing.JDialog;

/**
 * Manipulates the list of ITM data in the configuration file.
 */
class ITMListPane extends ListPane {

  // This method retrieves the class name for the
  // IConnectionData instance that is specific to the particular
  // tab pane.
  protected final String getClassPropertyKey() {
    // Property key naming the IConnectionData class for the ITM list.
    return "com.syrerio.netview.serverconnconfig.itmClassName";
  }

  /**
   * Constructor
   */
  public ITMListPane(String propPrefix, ServerConnConfigPane parent, ClosableFrame frame) {
    // pass required parameters to parent class
    super(propPrefix,
      parent,
      frame,
      ServerConnConfigResourceBundle.getLocalizedString(
      "com.syrerio.netview.serverconnconfig.itm_label"),
      ServerConnConfigResourceBundle.getLocalizedString(
      "com.syrerio.netview.serverconnconfig.itm_description"),
      ServerConnConfigResourceBundle.getLocalizedString(
      "com.syrerio.netview.serverconnconfig.itm_label"));
  }

  /**
   * The dialog gets this pane's connectionData, so its edits work on the same data the list shows.
   */
  public JDialog createEditDialog(Entry entry) {
    return new ServerConnConfigITMInputDialog(frame, this, connectionData, entry);
  }
}
