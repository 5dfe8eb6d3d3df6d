package com.syrerio.netview.ovwdb2.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.netview.auth.client.AuthenticatorHelper;
import com.syrerio.netview.client.global.NetView;
import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.server.NetViewWebServer;
import com.syrerio.netview.util.ServerHostInfo;

import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The console's object lookups through the web server (/netview/GetOVwObject,
 * /netview/ResolveTarget) over the object database stand-in.
 */
public class OVwdbConnectionTest
{
    static OVwdbConnection conn;

    @BeforeClass
    public static void connect() throws Exception
    {
        AuthenticatorHelper.setCredentials("admin", "admin");
        conn = OVwdbConnection.createInstance();
        conn.setHostNameAndPort(new ServerHostInfo("http", "127.0.0.1", new URL(NetViewWebServer.url("/")).getPort()));
    }

    @Test
    public void objectsByNameAndResolvedTargets()
    {
        int node = conn.selectionNameToObjectId("node1.lab.example");
        assertTrue(node > 0);
        assertEquals(node, conn.hostNameToObjectId("node1.lab.example"));
        assertEquals("127.0.0.1", conn.getOVwObjectField(OVwObjectId.createInstance(node), "IP Address"));
        assertEquals("node1.lab.example", conn.objectIdToSelectionName(node));
        assertEquals(-1, conn.selectionNameToObjectId("no.such.node"));
        assertEquals("node1.lab.example", NetView.resolveTarget("127.0.0.1", "node"));
        assertEquals("", NetView.resolveTarget("no.such.node", "node"));
    }

    /** Protocol and host name set one by one before the port, as their property events do. */
    @Test
    public void serverSetPartByPart() throws Exception
    {
        OVwdbConnection.destroyInstance();
        conn = OVwdbConnection.createInstance();
        conn.setProtocol("http");
        conn.setHostName("127.0.0.1");
        conn.setPort(new URL(NetViewWebServer.url("/")).getPort());
        assertTrue(conn.selectionNameToObjectId("node1.lab.example") > 0);
    }
}
