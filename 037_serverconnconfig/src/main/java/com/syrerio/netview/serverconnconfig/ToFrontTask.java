package com.syrerio.netview.serverconnconfig;

import java.util.TimerTask;

import javax.swing.SwingUtilities;

// Timer task that asks the Swing thread to bring the owner's dialog to front.
class ToFrontTask extends java.util.TimerTask {

  final PulsatingWickyDialog owner;
  
  ToFrontTask(PulsatingWickyDialog owner) {
    super();
    this.owner = owner;
  }
  
  public void run() {
    // Runs on the timer thread, so the dialog is only touched after handing off to the Swing event
    // thread.
    SwingUtilities.invokeLater( new ToFrontCheck( this ) );
  }
}
