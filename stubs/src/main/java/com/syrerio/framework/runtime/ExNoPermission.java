/* Stand-in for the framework's login refusal: the server turned the TME user or password down. */
package com.syrerio.framework.runtime;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.SystemException;

public class ExNoPermission extends SystemException {

    public ExNoPermission() {
        super("login refused", 0, CompletionStatus.COMPLETED_NO);
    }
}
