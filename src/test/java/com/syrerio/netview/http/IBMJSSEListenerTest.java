package com.syrerio.netview.http;

import static org.junit.Assert.assertEquals;

import com.syrerio.netview.server.NetViewWebServer;

import java.io.File;
import java.net.ServerSocket;
import java.net.URL;
import java.security.cert.X509Certificate;
import java.util.Scanner;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.junit.Test;

/**
 * The HTTPS listener, added to the running web server as jetty.xml adds it with SSL on, serving
 * a servlet from a JKS keystore.
 */
public class IBMJSSEListenerTest
{
    @Test
    public void servesTheWebApplicationOverHttps() throws Exception
    {
        File keystore = File.createTempFile("keystore", ".jks");
        keystore.delete();
        assertEquals(0, new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
            "-keystore", keystore.getPath(), "-storetype", "JKS", "-storepass", "secret", "-keypass", "secret",
            "-alias", "jetty", "-dname", "CN=localhost", "-keyalg", "RSA", "-validity", "1").inheritIO().start().waitFor());
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        IBMJSSEListener listener = new IBMJSSEListener();
        listener.setHost("127.0.0.1");
        listener.setPort(port);
        listener.setKeystore(keystore.getPath());
        listener.setPassword("secret");
        listener.setKeyPassword("secret");
        NetViewWebServer.server().addListener(listener);
        listener.start();
        try
        {
            SSLContext trustAll = SSLContext.getInstance("TLS");
            trustAll.init(null, new TrustManager[] { new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] c, String a) {}
                public void checkServerTrusted(X509Certificate[] c, String a) {}
                public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
            } }, null);
            HttpsURLConnection c = (HttpsURLConnection)new URL("https://127.0.0.1:" + port + "/netview/GetSSLPort").openConnection();
            c.setSSLSocketFactory(trustAll.getSocketFactory());
            c.setHostnameVerifier((host, session) -> true);
            assertEquals("-1", new Scanner(c.getInputStream()).nextLine());
        }
        finally
        {
            listener.stop();
            keystore.delete();
        }
    }
}
