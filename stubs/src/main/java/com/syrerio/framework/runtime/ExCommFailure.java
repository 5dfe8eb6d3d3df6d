/* Stand-in for the framework's communication failure: the TME host could not be reached. */
package com.syrerio.framework.runtime;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.SystemException;

public class ExCommFailure extends SystemException {

    public ExCommFailure(String reason) {
        super(reason, 0, CompletionStatus.COMPLETED_MAYBE);
    }
}
