package com.syrerio.netview.securityconsole.server;

/**
* Thrown when an operation on a {@link PersistentPD} is vetoed by a listener.
*/
public class OperationVetoException extends Exception {
   
   /**
    * @serial
    */
   private OperationEvent event = null;
   
   /**
    * The event holds the operation name and arguments that a listener refused.
    */
   public OperationVetoException(String message, OperationEvent event) {
      
      super(message);
      this.event = event;
   }
   
   public OperationEvent getOperationEvent() {
      
      return event;
   }
}
