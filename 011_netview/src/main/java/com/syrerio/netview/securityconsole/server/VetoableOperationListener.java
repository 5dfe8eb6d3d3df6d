package com.syrerio.netview.securityconsole.server;

import java.util.EventListener;

/**
 * Asked before an operation is carried out; it refuses the operation by throwing.
 */
public interface VetoableOperationListener extends EventListener {

   public void vetoableOperation(OperationEvent e) throws OperationVetoException;
}
