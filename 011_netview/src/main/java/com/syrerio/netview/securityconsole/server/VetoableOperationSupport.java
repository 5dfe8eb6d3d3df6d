package com.syrerio.netview.securityconsole.server;

import java.util.Vector;

/**
 * Keeps the VetoableOperationListeners of a source and asks them before an operation.
 */
public class VetoableOperationSupport {

   private Object source = null;
   private Vector listeners = new Vector();

   public VetoableOperationSupport(Object source) {

      this.source = source;
   }

   public void addVetoableOperationListener(VetoableOperationListener l) {

      listeners.addElement(l);
   }

   public void removeVetoableOperationListener(VetoableOperationListener l) {

      listeners.removeElement(l);
   }

   /**
    * Asks every listener in turn; the first veto stops the operation.
    */
   public void fireVetoableOperation(String operationName, Object arg) throws OperationVetoException {

      OperationEvent e = new OperationEvent(source, operationName, new Object[] { arg });
      Vector copy = (Vector)listeners.clone();
      for (int i = 0; i < copy.size(); i++) {
         ((VetoableOperationListener)copy.elementAt(i)).vetoableOperation(e);
      }
   }
}
