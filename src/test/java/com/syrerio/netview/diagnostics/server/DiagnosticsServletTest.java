package com.syrerio.netview.diagnostics.server;

import static org.junit.Assert.*;

import com.syrerio.netview.server.NetViewWebServer;

import java.net.HttpURLConnection;

import org.junit.Test;

/** The system information test of Diagnostics on snmpd at 127.0.0.1 (J33, server side). */
public class DiagnosticsServletTest
{
    static HttpURLConnection get(String path) throws Exception
    {
        return NetViewWebServer.request("/Diagnostics/" + path, "operator", "operator", null);
    }

    @Test
    public void systemInformationOfANode() throws Exception
    {
        HttpURLConnection c = get("Other/System?node1=127.0.0.1");
        assertEquals(200, c.getResponseCode());
        String xml = new String(NetViewWebServer.content(c), "UTF-8");
        assertTrue(xml, xml.startsWith("<diagnostics><table-results><row><cell>MIB Object</cell><cell>Data</cell></row><row><cell>Description</cell><cell>"
                                       + System.getProperty("os.name")));
        assertTrue(xml, xml.contains("<row><cell>Object ID</cell><cell>1.3.6.1.4.1.8072.3.2.10</cell></row>"));
    }

    @Test
    public void unknownNodeOrTestIsNotFound() throws Exception
    {
        assertEquals(404, get("Other/System?node1=nosuchhost.invalid").getResponseCode());
        assertEquals(404, get("Other/NoSuchTest?node1=127.0.0.1").getResponseCode());
    }
}
