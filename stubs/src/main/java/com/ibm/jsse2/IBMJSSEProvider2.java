/* Stand-in for IBM's second JSSE security provider: registered under the name callers look up; the JDK's JSSE does the SSL work. */
package com.ibm.jsse2;

import java.security.Provider;

public class IBMJSSEProvider2 extends Provider {

    public IBMJSSEProvider2() {
        super("com.ibm.jsse2.IBMJSSEProvider2", 1.0, "IBMJSSE2 stand-in: SSL contexts come from the JDK's JSSE");
    }
}
