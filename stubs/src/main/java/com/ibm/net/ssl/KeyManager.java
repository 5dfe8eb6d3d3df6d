/* Stand-in for IBM JSSE's key manager: holds the JDK's javax.net.ssl.KeyManager. */
package com.ibm.net.ssl;

public class KeyManager {

    final javax.net.ssl.KeyManager manager;

    KeyManager(javax.net.ssl.KeyManager manager) {
        this.manager = manager;
    }
}
