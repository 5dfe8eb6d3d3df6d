package com.syrerio.netview.objectproperties.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.netview.server.NetViewWebServer;

import java.net.HttpURLConnection;

import org.junit.Test;

/**
 * The object properties pages of the running web server for the stand-in nodes (object
 * database and event log of the NetView host stand-in in /usr/OV).
 */
public class ObjPropOutputServletTest
{
    static String get(String path, int status) throws Exception
    {
        HttpURLConnection c = NetViewWebServer.request(path, "admin", "admin", null);
        assertEquals(path, status, c.getResponseCode());
        return new String(NetViewWebServer.content(c), "UTF-8");
    }

    @Test
    public void pagesOfANode() throws Exception
    {
        String general = get("/ObjectProperties/html/exec/General?node1=node1.lab.example", 200);
        assertTrue(general, general.contains("<th>IP Address</th><td>127.0.0.1</td>"));
        assertTrue(general.contains("<th>SNMP Supported</th><td>TRUE</td>"));

        String other = get("/ObjectProperties/html/exec/Other?node1=router1.lab.example", 200);
        assertTrue(other, other.contains("<th>Description</th><td>Lab router</td>"));
        // its second interface is on the unreachable network 127.0.1
        assertTrue(other.contains("<tr><td>ge-0/0/0</td>"));
        assertTrue(other.contains("<tr class=\"unreachable\"><td>ge-0/0/1</td>"));
        assertTrue(get("/ObjectProperties/html/exec/Other?node1=node1.lab.example", 200)
            .contains("<td>Web_Servers</td>"));

        // the events of node1 only, once the event listener has read the log
        String events = "";
        for (int i = 0; i < 50 && !events.contains("Cold Start"); i++, Thread.sleep(200))
            events = get("/ObjectProperties/html/exec/Events?node1=node1.lab.example", 200);
        assertTrue(events, events.contains("<td>Indeterminate</td><td>Cold Start</td>"));
        assertFalse(events.contains("Node Down"));

        String links = get("/ObjectProperties/html/outline?node1=node1.lab.example&title=node1", 200);
        assertTrue(links, links.contains("href=\"ObjectProperties/html/exec/Events?node1=node1.lab.example\""));
        assertTrue(links.contains("href=\"ObjectProperties/html/exec/General?node1=node1.lab.example\""));
    }

    @Test
    public void unknownNodeIsNotFound() throws Exception
    {
        get("/ObjectProperties/html/exec/General?node1=no.such.node", 404);
        get("/ObjectProperties/exec/Other?node1=no.such.node", 404);
        get("/GetObjPropOther?nodename=no.such.node", 404);
    }
}
