package com.syrerio.netview.securityconsole.server;

import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.JComponent;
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
    * Lays out the panel's fields; does nothing by default.
    */
   public void build() {}
   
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
    * Returns the component under a label whose text and mnemonic are those of the key in the
    * console's bundle.
    */
   static UilLabelledComponent labelled( String key, JComponent component ) {
      
      UilLabelledComponent labelled = new UilLabelledComponent(SecurityConsoleUI.getNLSString(key), component);
      SecurityConsoleResourceBundle.setMnemonicFor(labelled, key);
      return labelled;
   }
   
   /**
    * Returns a panel holding the components one below the other.
    */
   static JPanel column( JComponent[] components ) {
      
      JPanel column = new JPanel(new GridLayout(0, 1, 0, 5));
      for (int i = 0; i < components.length; i++) {
         column.add(components[i]);
      }
      return column;
   }
   
   /**
    * Modally shows the fields in an OK/Cancel dialog titled by the key's text; true for OK.
    */
   public boolean showDialog( String titleKey, JComponent fields ) {
      
      return JOptionPane.OK_OPTION == JOptionPane.showConfirmDialog(getFrame(), fields, SecurityConsoleUI.getNLSString(titleKey), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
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
