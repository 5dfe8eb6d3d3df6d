package com.syrerio.netview.securityconsole.server;

import java.util.EventObject;

/**
* An event that indicates that an operation has been invoked, and any arguments that were passed.
 */
public class OperationEvent extends EventObject {
   /**
    * @serial
    */
   private String operationName = null;
   
   /**
    * @serial
    */
   private Object[] argv = null;
   
   /**
    * Constructs an <code>OperationEvent</code> to notify listeners the named <code>operationName</code> was invoked from the given <code>source</code> with the given <code>argv</code>.
    */
   public OperationEvent(Object source, String operationName, Object[] argv) {
      
      // EventObject rejects a null source with IllegalArgumentException.
      super(source);
      this.operationName = operationName;
      this.argv = argv;
   }
   
   /**
    * Returns the name of the operation being invoked.
    */
   public String getOperationName() {
      
      return operationName;
   }
   
   /**
    * Returns the value of the <var>i</var>th argument passed as inputs to the operation.
    */
   public Object getArg(int i) {
      
      // Throws ArrayIndexOutOfBoundsException when i is outside argv, and NullPointerException if
      // argv is null.
      return argv[i];
   }
   
   /**
    * Returns all the arguments passed as inputs to the operation.
    */
   public Object[] getArgv() {
      
      // Returns the array itself, so edits by one listener are seen by all.
      return argv;
   }
}
