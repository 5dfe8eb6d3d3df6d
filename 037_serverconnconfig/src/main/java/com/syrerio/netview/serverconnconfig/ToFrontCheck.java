package com.syrerio.netview.serverconnconfig;

// Runs on the Swing thread and brings the dialog to front unless it has
// been stopped.
class ToFrontCheck implements Runnable {
  
  private final ToFrontTask task;
  
  ToFrontCheck(ToFrontTask task) {
    super();
    this.task = task;  
  }
  
  public void run() {
    // stop() may run after this check was queued, and the flag keeps a stopped dialog from being
    // raised again.
    if (!task.owner.isDone) {
      task.owner.dialog.toFront(); 
    }
  }
}
