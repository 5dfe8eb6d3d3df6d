/*
 * Wraps a ServerConnConfigPane, built with the given parent frame, in a panel that fills its
 * center and keeps a 10-pixel margin on every side.
 */
package com.syrerio.netview.serverconnconfig;

import com.syrerio.netview.client.ClosableFrame;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * This class is for the ServerConnConfig panel
 *
 */
class ServerConnConfigPanel extends JPanel {

  // Creates the ServerConnConfigPanel
  public ServerConnConfigPanel(ClosableFrame parent) {
    setLayout(new BorderLayout());
    setLayout(new BorderLayout());
    this.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
    ServerConnConfigPane svrCfgPane = 
          new ServerConnConfigPane(parent);
    // CENTER in a BorderLayout gives the pane all the space left inside the empty border.
    add(svrCfgPane, BorderLayout.CENTER);
  }
}
