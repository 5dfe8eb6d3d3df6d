package com.syrerio.netview.securityconsole.server;

import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
* A {@link JPanel} for use with {@link PersistentPD} objects.
*
* To set the frame used by panels that have no {@link JFrame} ancestor, call:
* <code>PanelUI.setStaticFrame(jFrame);</code>
 */
public class PanelUI extends JPanel {
   
   private int dialogResult =0;
   /**
    * Shared by every panel; it is the fallback for panels not placed in a JFrame.
    */
   private static JFrame masterFrame = null;
   /**
    * Records the response to a dialog panel.
    *
    * @see JOptionPane
    */
   public void setDialogResult(int result) {
      
      dialogResult = result;
   }
   
   /**
    * Returns the value of the last dialog response, or 0 if none yet recorded.
    *
    * @see #setDialogResult
    */
   public int getDialogResult() {
      
      return dialogResult;
   }
   
   /**
    * Refreshes the displayed field values; does nothing by default.
    */
   public void showCurrentValues() {}
   
   /**
    * Sets the JFrame used when a panel has no JFrame ancestor.
    */
   public static void setStaticFrame( JFrame frame ) {
      
      masterFrame = frame;
   }
   
   /**
    * Returns the JFrame used when a panel has no JFrame ancestor.
    */
   public static JFrame getStaticFrame() {
      
      return masterFrame;
   }
   
   /**
    * Returns the nearest {@link JFrame} ancestor of this panel, or the static frame if there is none.
    *
    * @see #displayExceptionDialog
    */
   public JFrame getFrame() {
      
      JFrame frame = null;
      Container container = getParent();
      // Stops at the first JFrame ancestor; with none, the loop ends at null, and casting null is
      // allowed.
      while (null != container && !(container instanceof JFrame)) {
         container = container.getParent();
      }
      frame = (JFrame) container;
      
      if ( null == frame ) {
         // Still null if setStaticFrame was never called.
         frame = masterFrame;
      }
      return frame;
   }
   
   /**
    * Modally displays the exception's message in a dialog in the given container.
    *
    * @see #getFrame
    */
   static public void displayExceptionDialog(Container container, Exception e) {
      
      // e.getMessage() may be null for an exception built without a message; the dialog uses the
      // information icon.
      JOptionPane.showMessageDialog(container, e.getMessage(), SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.consoleTitle"), JOptionPane.INFORMATION_MESSAGE);
   }
}
