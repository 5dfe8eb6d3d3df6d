/* Stand-in for IBM JSSE's key manager factory: the JDK's javax.net.ssl.KeyManagerFactory, its default algorithm for IBM's IbmX509. */
package com.ibm.net.ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.NoSuchProviderException;
import java.security.Security;

public class KeyManagerFactory {

    private final javax.net.ssl.KeyManagerFactory factory;

    private KeyManagerFactory(javax.net.ssl.KeyManagerFactory factory) {
        this.factory = factory;
    }

    public static KeyManagerFactory getInstance(String algorithm, String provider) throws GeneralSecurityException {
        if (null == Security.getProvider(provider))
            throw new NoSuchProviderException(provider);
        return new KeyManagerFactory(javax.net.ssl.KeyManagerFactory.getInstance(
            "IbmX509".equals(algorithm) ? javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm() : algorithm));
    }

    public void init(KeyStore keystore, char[] password) throws GeneralSecurityException {
        factory.init(keystore, password);
    }

    public KeyManager[] getKeyManagers() {
        javax.net.ssl.KeyManager[] managers = factory.getKeyManagers();
        KeyManager[] result = new KeyManager[managers.length];
        for (int i = 0; i < managers.length; i++)
            result[i] = new KeyManager(managers[i]);
        return result;
    }
}
