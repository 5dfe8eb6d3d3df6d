/* Stand-in for IBM JSSE's trust manager factory: the JDK's javax.net.ssl.TrustManagerFactory, its default algorithm for IBM's IbmX509. */
package com.ibm.net.ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.NoSuchProviderException;
import java.security.Security;

public class TrustManagerFactory {

    private final javax.net.ssl.TrustManagerFactory factory;

    private TrustManagerFactory(javax.net.ssl.TrustManagerFactory factory) {
        this.factory = factory;
    }

    public static TrustManagerFactory getInstance(String algorithm, String provider) throws GeneralSecurityException {
        if (null == Security.getProvider(provider))
            throw new NoSuchProviderException(provider);
        return new TrustManagerFactory(javax.net.ssl.TrustManagerFactory.getInstance(
            "IbmX509".equals(algorithm) ? javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm() : algorithm));
    }

    public void init(KeyStore keystore) throws GeneralSecurityException {
        factory.init(keystore);
    }

    public TrustManager[] getTrustManagers() {
        javax.net.ssl.TrustManager[] managers = factory.getTrustManagers();
        TrustManager[] result = new TrustManager[managers.length];
        for (int i = 0; i < managers.length; i++)
            result[i] = new TrustManager(managers[i]);
        return result;
    }
}
