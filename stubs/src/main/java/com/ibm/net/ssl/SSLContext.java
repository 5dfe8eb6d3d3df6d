/* Stand-in for IBM JSSE's SSL context: the JDK's javax.net.ssl.SSLContext; its server sockets take IBM's cipher suite names, enabling those the JDK has. */
package com.ibm.net.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;

import org.apache.log4j.Logger;

public class SSLContext {

    static final Logger LOG = Logger.getLogger(SSLContext.class);

    private final javax.net.ssl.SSLContext context;

    private SSLContext(javax.net.ssl.SSLContext context) {
        this.context = context;
    }

    public static SSLContext getInstance(String protocol) throws GeneralSecurityException {
        return new SSLContext(javax.net.ssl.SSLContext.getInstance(protocol));
    }

    public void init(KeyManager[] km, TrustManager[] tm, SecureRandom random) throws GeneralSecurityException {
        javax.net.ssl.KeyManager[] keyManagers = new javax.net.ssl.KeyManager[km.length];
        for (int i = 0; i < km.length; i++)
            keyManagers[i] = km[i].manager;
        javax.net.ssl.TrustManager[] trustManagers = new javax.net.ssl.TrustManager[tm.length];
        for (int i = 0; i < tm.length; i++)
            trustManagers[i] = tm[i].manager;
        context.init(keyManagers, trustManagers, random);
    }

    public SSLServerSocketFactory getServerSocketFactory() {
        final SSLServerSocketFactory factory = context.getServerSocketFactory();
        return new SSLServerSocketFactory() {
            public String[] getDefaultCipherSuites() { return factory.getDefaultCipherSuites(); }
            public String[] getSupportedCipherSuites() { return factory.getSupportedCipherSuites(); }
            public ServerSocket createServerSocket(int port) throws IOException {
                return new CipherSuiteServerSocket((SSLServerSocket)factory.createServerSocket(port));
            }
            public ServerSocket createServerSocket(int port, int backlog) throws IOException {
                return new CipherSuiteServerSocket((SSLServerSocket)factory.createServerSocket(port, backlog));
            }
            public ServerSocket createServerSocket(int port, int backlog, InetAddress address) throws IOException {
                return new CipherSuiteServerSocket((SSLServerSocket)factory.createServerSocket(port, backlog, address));
            }
        };
    }

    /**
     * The JDK's server socket. Of the cipher suites set, those the JDK has are enabled; when it has
     * none of them (the 40 bit export suites are gone from it), its defaults stay enabled.
     */
    static class CipherSuiteServerSocket extends SSLServerSocket {

        private final SSLServerSocket socket;

        CipherSuiteServerSocket(SSLServerSocket socket) throws IOException {
            this.socket = socket;
        }

        public void setEnabledCipherSuites(String[] suites) {
            List supported = Arrays.asList(socket.getSupportedCipherSuites());
            List enabled = new ArrayList();
            for (int i = 0; i < suites.length; i++) {
                if (supported.contains(suites[i]))
                    enabled.add(suites[i]);
            }
            if (enabled.isEmpty())
                LOG.warn("none of the cipher suites " + Arrays.asList(suites) + " is supported, keeping "
                         + Arrays.asList(socket.getEnabledCipherSuites()));
            else
                socket.setEnabledCipherSuites((String[])enabled.toArray(new String[enabled.size()]));
        }

        public String[] getEnabledCipherSuites() { return socket.getEnabledCipherSuites(); }
        public String[] getSupportedCipherSuites() { return socket.getSupportedCipherSuites(); }
        public String[] getSupportedProtocols() { return socket.getSupportedProtocols(); }
        public String[] getEnabledProtocols() { return socket.getEnabledProtocols(); }
        public void setEnabledProtocols(String[] protocols) { socket.setEnabledProtocols(protocols); }
        public void setNeedClientAuth(boolean need) { socket.setNeedClientAuth(need); }
        public boolean getNeedClientAuth() { return socket.getNeedClientAuth(); }
        public void setWantClientAuth(boolean want) { socket.setWantClientAuth(want); }
        public boolean getWantClientAuth() { return socket.getWantClientAuth(); }
        public void setUseClientMode(boolean mode) { socket.setUseClientMode(mode); }
        public boolean getUseClientMode() { return socket.getUseClientMode(); }
        public void setEnableSessionCreation(boolean flag) { socket.setEnableSessionCreation(flag); }
        public boolean getEnableSessionCreation() { return socket.getEnableSessionCreation(); }
        public java.net.Socket accept() throws IOException { return socket.accept(); }
        public void close() throws IOException { socket.close(); }
        public boolean isClosed() { return socket.isClosed(); }
        public boolean isBound() { return socket.isBound(); }
        public InetAddress getInetAddress() { return socket.getInetAddress(); }
        public int getLocalPort() { return socket.getLocalPort(); }
        public SocketAddress getLocalSocketAddress() { return socket.getLocalSocketAddress(); }
        public void setSoTimeout(int timeout) throws java.net.SocketException { socket.setSoTimeout(timeout); }
        public int getSoTimeout() throws IOException { return socket.getSoTimeout(); }
        public String toString() { return socket.toString(); }
    }
}
