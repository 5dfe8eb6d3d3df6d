/* Stand-in for IBM JSSE's HTTPS URL connection: the JDK's javax.net.ssl.HttpsURLConnection. */
package com.ibm.net.ssl;

import java.net.URL;

public abstract class HttpsURLConnection extends javax.net.ssl.HttpsURLConnection {

    protected HttpsURLConnection(URL url) {
        super(url);
    }
}
