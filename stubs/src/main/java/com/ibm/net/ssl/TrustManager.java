/* Stand-in for IBM JSSE's trust manager: holds the JDK's javax.net.ssl.TrustManager. */
package com.ibm.net.ssl;

public class TrustManager {

    final javax.net.ssl.TrustManager manager;

    TrustManager(javax.net.ssl.TrustManager manager) {
        this.manager = manager;
    }
}
