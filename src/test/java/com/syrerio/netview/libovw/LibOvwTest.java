package com.syrerio.netview.libovw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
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

    /** OVwDeleteSubmap sends the submap id and the map info as fields of their own. */
    @Test
    public void deleteSubmapSendsTheIdApartFromTheMap() throws Exception {
        final ServerSocket server = new ServerSocket(0);
        final StringBuilder request = new StringBuilder();
        Thread peer = new Thread() {
            public void run() {
                try (Socket s = server.accept()) {
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    in.readFully(new byte[7]);
                    OutputStream out = s.getOutputStream();
                    out.write(String.format("%-10s", "0").getBytes());
                    out.flush();
                    byte[] header = new byte[4];
                    in.readFully(header);
                    byte[] message = new byte[Integer.parseInt(new String(header).trim())];
                    in.readFully(message);
                    request.append(new String(message));
                    out.write(String.format("%-10s", "1").getBytes());
                    out.flush();
                } catch (Exception e) {
                    request.append(e);
                }
            }
        };
        peer.start();
        LibOvw ovw = new LibOvw();
        assertEquals(0, ovw.OVwInitSession("testapp", "127.0.0.1:" + (server.getLocalPort() - LibOvw.wellKnownPort)));
        OVwMapInfo map = new OVwMapInfo();
        map.reasonableValues();
        assertEquals(1, ovw.OVwDeleteSubmap(map, 12));
        peer.join();
        server.close();
        assertTrue(request.toString(), request.toString().endsWith(" 100 12 default 2 1030972229 1031603036 1"));
    }

    /** A symbol verify list read from its text keeps each id in its own field, and is written back the same. */
    @Test
    public void symbolVerifyListReadsTheIdsItWrites() {
        OVwSymbolVerifyList list = OVwSymbolVerifyList.reconstructSymbolVerifyList("1,5,6,7,1");
        assertEquals(5, list.symbols[0].symbol_id);
        assertEquals(6, list.symbols[0].submap_id);
        assertEquals(7, list.symbols[0].object_id);
        assertEquals("1,5,6,7,1", list.toString());
    }
}
