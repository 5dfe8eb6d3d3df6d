package com.syrerio.netview.libovw;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class LibOvwTest {

    /** A session starts when the server answers the application name with status 0, and not otherwise. */
    @Test
    public void initSessionReadsTheServersStatus() throws Exception {
        assertEquals(0, session("0"));
        assertEquals(-1, session("1"));
    }

    private int session(final String status) throws Exception {
        final ServerSocket server = new ServerSocket(0);
        final StringBuilder appName = new StringBuilder();
        Thread peer = new Thread() {
            public void run() {
                try (Socket s = server.accept()) {
                    InputStream in = s.getInputStream();
                    byte[] b = new byte[7];
                    int n = 0;
                    while (n < b.length) n += in.read(b, n, b.length - n);
                    appName.append(new String(b));
                    OutputStream out = s.getOutputStream();
                    out.write(String.format("%-10s", status).getBytes());
                    out.flush();
                    Thread.sleep(200);
                } catch (Exception e) {
                    appName.append(e);
                }
            }
        };
        peer.start();
        int rc = new LibOvw().OVwInitSession("testapp", "127.0.0.1:" + (server.getLocalPort() - LibOvw.wellKnownPort));
        peer.join();
        server.close();
        assertEquals("testapp", appName.toString());
        return rc;
    }
}
