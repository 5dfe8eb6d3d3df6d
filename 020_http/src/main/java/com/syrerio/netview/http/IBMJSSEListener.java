/*
 * Serves HTTPS through the IBM JSSE provider, which is registered once when the class loads.
 * createFactory settles the keystore path and both passwords, loads the JKS keystore, and builds
 * an SSLContext from it; it returns that context's server socket factory. newServerSocket limits
 * each socket it makes to the three 3DES suites listed below. When debug logging is on,
 * customizeRequest logs each SSL request's peer certificate chain, cipher suite, peer host and
 * session id.
 */
package com.syrerio.netview.http;

import com.ibm.jsse.IBMJSSEProvider;
import com.ibm.net.ssl.KeyManager;
import com.ibm.net.ssl.KeyManagerFactory;
import com.ibm.net.ssl.SSLContext;
import com.ibm.net.ssl.TrustManager;
import com.ibm.net.ssl.TrustManagerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Security;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.security.cert.X509Certificate;

import org.apache.log4j.Category;
import org.mortbay.http.HttpRequest;
import org.mortbay.http.JsseListener;
import org.mortbay.util.InetAddrPort;
import org.mortbay.util.Password;

public class IBMJSSEListener extends JsseListener {

    static final Category LOG = 
        Category.getInstance(IBMJSSEListener.class.getName());

    static {
        // The factories in createFactory ask for the "IBMJSSE" provider by name, so it must be
        // registered before any of them are requested. This static block runs once per class load,
        // ahead of any instance.
        Security.addProvider(new IBMJSSEProvider());
    }

    /**
     *  Cipher suites enabled on every server socket created by this
     *  listener.
     **/
    static final String[] ENABLED_CIPHER_SUITES = {
            "SSL_RSA_WITH_3DES_EDE_CBC_SHA",
            "SSL_DHE_RSA_WITH_3DES_EDE_CBC_SHA",
            "SSL_DHE_DSS_WITH_3DES_EDE_CBC_SHA"
    };

    /**
     * A value from the jetty.ssl.keystore system property takes precedence over this, even one
     * passed to setKeystore.
     */
    private String _keystore = DEFAULT_KEYSTORE;
    private Password _password;
    private Password _keypassword;

    /* ------------------------------------------------------------------ */
    public void setKeystore( String keystore ) {
        _keystore = keystore;
    }

    /* ------------------------------------------------------------------ */
    public void setPassword(String password) {
        _password = new Password(password);
    }

    /* ------------------------------------------------------------------ */
    public void setKeyPassword(String keypassword) {
        _keypassword = new Password(keypassword);
    }

    /* ------------------------------------------------------------------ */
    /** Constructor.
     */
    public IBMJSSEListener() throws IOException {
        super();
    }

    /* ------------------------------------------------------------------ */
    /** Constructor.
     */
    public IBMJSSEListener(InetAddrPort address) throws IOException {
        super( address);
    }

    /* ------------------------------------------------------------------ */
    /** Create the JSEE SSLServerSocketFactory using info from the keystore.
     */
    protected SSLServerSocketFactory createFactory() throws Exception {
        SSLServerSocketFactory factory = null;

        // The resolved path is written back to the field. If the property is unset, the value from
        // setKeystore or the default is kept.
        _keystore = System.getProperty("jetty.ssl.keystore", _keystore );
        LOG.debug("jetty.ssl.keystore=" + _keystore);

        if ( _password == null ) {
            // Only used when setPassword was never called. Password.getPassword looks the value up
            // under the jetty.ssl.password key.
            _password = Password.getPassword("jetty.ssl.password", null, null);
        }

        // toStarString masks the secret, so the log never holds the plain password.
        LOG.debug("jetty.ssl.password=" + _password.toStarString());

        if ( _keypassword == null ) {
            // The keystore password is passed as the third argument, so unless something else is
            // supplied, the key password equals the store password.
            _keypassword = Password.getPassword("jetty.ssl.keypassword", null,
                                                _password.toString());
        }

        LOG.debug("jetty.ssl.keypassword=" + _keypassword.toStarString());

        try {
            // get an instance of the keystore, load the keystore
            KeyStore keystore = KeyStore.getInstance("JKS");
            FileInputStream keystoreStream =
                    new FileInputStream(new File(_keystore));
            // The finally block closes the file even when load throws, for example on a wrong
            // password or a corrupt file.
            try {
                keystore.load( keystoreStream,
                        _password.toString().toCharArray() );
            } finally {
                keystoreStream.close();
            }
            // get an instance of a KeyManagerFactory, use that
            // to get a set of KeyManagers, then use the KeyManagers with
            // an instance of a SSLContext to create a SSLServerSocketFactory
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("IbmX509", "IBMJSSE");
            kmf.init( keystore, _keypassword.toString().toCharArray() );
            KeyManager[] km = kmf.getKeyManagers();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("IbmX509", "IBMJSSE");
            // The trust managers are built from the same keystore, so it serves as both key store
            // and trust store.
            tmf.init( keystore );
            TrustManager[] tm = tmf.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("SSL");
            SecureRandom secureRandom = SecureRandom.getInstance( "SHA1PRNG" );
            // SSLContext.init must run before getServerSocketFactory. SHA1PRNG supplies the
            // randomness for the handshakes.
            sslContext.init( km, tm, secureRandom );
            factory = sslContext.getServerSocketFactory();
            LOG.debug("SSLServerSocketFactory=" + factory);
        } catch(Exception e) {
            LOG.error("Failed initializing the SSLContext, exception: " + e);
            // The exception is logged here, then rethrown so the caller still sees the failure.
            throw e;
        }
        return factory;
    }

    /* ------------------------------------------------------------------ */
    /**
     * Creates the SSL server socket and restricts it to the
     * enabled cipher suites.
     */
    protected ServerSocket newServerSocket(InetAddrPort address,
                                           int backlog)
            throws IOException {
        SSLServerSocket serverSocket =
                (SSLServerSocket) super.newServerSocket(address, backlog);
        LOG.debug("newServerSocket(), socket= " + serverSocket);
        // This replaces the socket's default suites, so a client can only negotiate one of the
        // three listed.
        serverSocket.setEnabledCipherSuites(ENABLED_CIPHER_SUITES);

        // The check means the enabled suites are not fetched or looped over when debug is off.
        if (LOG.isDebugEnabled()) {
            String cipherSuites[] = serverSocket.getEnabledCipherSuites();
            for(int i=0; i < cipherSuites.length; i++) {
                LOG.debug( "Enabled cipher suite[" + i + "]: " + cipherSuites[i]);
            }
        }
        return serverSocket;
    }

    /* ------------------------------------------------------------------ */
    protected void customizeRequest(Socket socket, HttpRequest request) {
        super.customizeRequest(socket, request);
        /*
         * Log the Certificate Chain, CipherSuite, host, and session id,
         * only if LOG.isDebugEnabled() is on.
         */
        if (LOG.isDebugEnabled()) {
            // Only SSLSocket has session details, so plain sockets skip the logging.
            if (!(socket instanceof SSLSocket)) {
                return;
            }
            try {
                SSLSocket ssl = (SSLSocket) socket;
                // If the handshake has not happened yet, getSession starts it.
                SSLSession session = ssl.getSession();
                // log the certificate chain
                try {
                    // When the client presents no certificates, this throws
                    // SSLPeerUnverifiedException. The empty catch then skips only the chain, and
                    // the cipher suite, host and id are still logged.
                    X509Certificate certChain[] =
                            session.getPeerCertificateChain();
                    LOG.debug("Certificate Chain= ");
                    for (int i=0; i < certChain.length; i++) {
                        LOG.debug("cert[" + i + "]: " + certChain[i]);
                    }
                } catch (SSLPeerUnverifiedException peerNotVerified) {
                }

                // log the cipher suite
                LOG.debug("CipherSuite= " + session.getCipherSuite());

                // log the host
                LOG.debug("peerHost= " + session.getPeerHost());

                // log the session ID
                LOG.debug("sessionID= " + new String(session.getId()));

            } catch (Exception e) {
                // Any other failure is logged and swallowed, so a logging problem never stops the
                // request.
                LOG.error(
                        "Failed looking at session info, exception= " + e );
            }
        }
    }


    /* ------------------------------------------------------------------ */
    /** Logs the server socket, then accepts a connection on it.
     */
    protected Socket accept(ServerSocket ss) throws IOException {
        LOG.debug( "accept(): socket= " + ss);
        return super.accept( ss);
    }
}
