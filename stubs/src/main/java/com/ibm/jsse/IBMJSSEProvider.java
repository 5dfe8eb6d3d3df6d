/* Stand-in for IBM's JSSE security provider: registered under its name; com.ibm.net.ssl hands its work on to the JDK's JSSE. */
package com.ibm.jsse;

import java.security.Provider;

public class IBMJSSEProvider extends Provider {

    public IBMJSSEProvider() {
        super("IBMJSSE", 1.0, "IBMJSSE stand-in: key, trust and SSL context services of the JDK's JSSE");
    }
}
