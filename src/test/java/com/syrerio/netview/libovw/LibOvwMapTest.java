package com.syrerio.netview.libovw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

import stubs.ovw.OvwProxy;

public class LibOvwMapTest
{
    /** A session on the host's OVw proxy reads the open map and lists its submaps. */
    @Test
    public void listsTheSubmapsOfTheMap() throws Exception
    {
        ServerSocket free = new ServerSocket(0);
        final int session = free.getLocalPort() - LibOvw.wellKnownPort;
        free.close();
        Thread proxy = new Thread() {
            public void run() {
                try { OvwProxy.main(new String[] { String.valueOf(session) }); } catch (Exception e) { }
            }
        };
        proxy.setDaemon(true);
        proxy.start();
        for (int i = 0; i < 50; i++) {
            try { new Socket("127.0.0.1", LibOvw.wellKnownPort + session).close(); break; } catch (Exception e) { Thread.sleep(100); }
        }

        LibOvw ovw = new LibOvw();
        assertEquals(0, ovw.OVwInitSession("test", "127.0.0.1:" + session));
        OVwMapInfo map = ovw.OVwGetMapInfo();
        assertEquals("default", map.map_name);
        assertEquals(1, map.root_submap_id);
        OVwSubmapList submaps = ovw.OVwListSubmaps(map, "*", LibOvw.ovwAnySubmapType, null);
        assertEquals(8, submaps.count);
        assertEquals("Lab", submaps.submaps[1].submap_name);
        assertEquals(401, submaps.submaps[1].parent_object_id);
        assertNull(ovw.OVwListSubmaps(map, "Zzz*", LibOvw.ovwAnySubmapType, null));
        assertEquals("127.0.0", ovw.OVwGetSubmapInfo(map, 3).submap_name);
        assertNull(ovw.OVwGetObjectInfo(map, 101));   // not served: a failure, and the session goes on
        assertEquals("Lab", ovw.OVwGetSubmapInfo(map, 2).submap_name);
        ovw.OVwDone();
    }
}
