package com.syrerio.netview.serverconnconfig;

import com.ibm.ps.uil.util.UilPulsatingWicky;
import com.syrerio.ui.UIUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.Timer;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 *  Swing modeless dialog containing a pulsating wicky bar
 */
public class PulsatingWickyDialog {
  
  /**
   * isDone is written by stop() and toFront() and read by ToFrontCheck on the Swing thread. When
   * it is true, any queued to-front requests do nothing.
   */
  UilPulsatingWicky myBar = null;
  JDialog dialog = null;
  Timer timer = null;
  boolean isDone = false;
  
  /**
    * Constructs a modeless swing dialog with a message and a pulsating bar
    * @param frame The component to set this dialog relative.
    * @param title The title of the dialog
    * @param message The message on the pulsating bar
    * @param barStartIcon The icon that is displayed in the starting state.
    * @param barAnimIcon The icon that is animated in between ending and starting.
    */
  public PulsatingWickyDialog(Component frame, 
                              String title,
                              String message,
                              ImageIcon barStartIcon,
                              ImageIcon barAnimIcon) {

    // Load default bar images if not specified
    if (barStartIcon == null) {
      // A null icon falls back to the bundled stopped or working bar image, so callers may pass
      // null for either.
      barStartIcon = new ImageIcon(UIUtilities.getImageData("images/stoppedbar.gif"));
    }
    if (barAnimIcon == null) {
      barAnimIcon = new ImageIcon(UIUtilities.getImageData("images/workingbar.gif"));
    }


    myBar = new UilPulsatingWicky(barStartIcon, barAnimIcon);

    Object[] ob = {message, myBar};
    // A single empty label as the only option replaces JOptionPane's default OK button. The dialog
    // therefore has no button that closes it, and only stop() hides it.
    Object[] okObjArray = {new JLabel()};
    JOptionPane optionPane = new JOptionPane(ob,
			     JOptionPane.INFORMATION_MESSAGE,
			     JOptionPane.DEFAULT_OPTION,
			     null,
			     okObjArray,
			     null);
    // A null component gives JOptionPane's shared hidden frame as the owner.
    Frame parent = JOptionPane.getFrameForComponent(frame);
    // Modeless, so setVisible(true) in start() returns without blocking the caller.
    dialog = new JDialog(parent, title, false);

    Container contentPane = dialog.getContentPane();
    contentPane.setLayout(new BorderLayout());
    contentPane.add(optionPane, BorderLayout.CENTER);    
    // Pack first so that the centering below uses the final size.
    dialog.pack();
							    
    dialog.setLocationRelativeTo(frame);
  }
  
  /** 
    * Shows the dialog and starts the bar pulsating.
    */
  public void start() 
  {
    dialog.setVisible(true);
    // Queued so that the extra toFront runs after the events caused by showing the dialog.
    SwingUtilities.invokeLater(new Runnable() {
       public void run() { dialog.toFront(); }
    } );
    myBar.startPulsating();
  }
  
  /**
    * Shows the dialog and optionally starts a timer to keep the
    * dialog always at front
    */
  public void start(boolean enablePersistentWindow) {
    start();
    // Once enabled, the dialog is raised every 500 ms until stop() cancels the timer.
    if (enablePersistentWindow)
      toFront();
  }
  
  /**
    * Stops and hides this dialog, sets isDone = true. This function will also 
    * cancel the timer if started
    */
  public void stop() 
  {
    // The timer is null when toFront() was never called. Cancelling prevents new runs, and checks
    // already queued see isDone and skip.
    if (timer != null)
      timer.cancel();
      
    isDone = true;
    myBar.stopPulsating();
    dialog.setVisible(false);
  }
  
  /**
    * Starts a timer that will keep the window at front
    */
  public void toFront() {
    // Cleared so that a dialog stopped earlier is raised again after a restart.
    isDone = false;
    // new Timer() uses a non-daemon thread, which keeps the JVM alive until stop() cancels it.
    timer = new java.util.Timer();
    // The first run happens at once, then one every 500 ms.
    ToFrontTask task = new ToFrontTask( this );
    // try setting it every 500 milliseconds
    timer.schedule(task, 0, 500);
  }

  // test client
  public static void main(String[] args) {
      JFrame f = new JFrame("test");
      f.setSize( new Dimension(300, 300) );
      f.setVisible(true);
      f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      PulsatingWickyDialog diag = new PulsatingWickyDialog(f, 
                                   "PulsatingWicky Test",
                                   "Launching ...", 
                                   null,
                                   null);
      diag.start();
      System.out.println("sleeping");
      try {
        // The bar pulses for ten seconds while this thread sleeps.
        Thread.sleep(10000);
      } catch (InterruptedException e) {
        System.out.println("awoke from sleep by interrupted exception:" + e);
      }

      System.out.println("awoke!");
      diag.stop();
  }
}
