package com.syrerio.netview.diagnostics.server;

import static org.junit.Assert.*;

import com.syrerio.netview.server.NetViewWebServer;

import java.io.InputStream;
import java.net.HttpURLConnection;

import org.junit.Test;

/** The tests of Diagnostics on snmpd at 127.0.0.1 (server side). */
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
    public void tablesOfANode() throws Exception
    {
        String xml = new String(NetViewWebServer.content(get("Other/Interfaces?node1=127.0.0.1")), "UTF-8");
        assertTrue(xml, xml.startsWith("<diagnostics><table-results><row><cell>Interface Description</cell><cell>Type</cell><cell>MTU</cell>"));
        assertTrue(xml, xml.contains("<row><cell>lo</cell><cell>24</cell><cell>65536</cell>"));
        xml = new String(NetViewWebServer.content(get("Network/Addresses?node1=127.0.0.1")), "UTF-8");
        assertTrue(xml, xml.contains("<row><cell>127.0.0.1</cell><cell>lo</cell><cell>255.0.0.0</cell><cell>127.0.0.0</cell><cell></cell></row>"));
    }

    @Test
    public void pingStreamsItsLines() throws Exception
    {
        long start = System.currentTimeMillis();
        InputStream in = get("Test/Ping?node1=127.0.0.1").getInputStream();
        StringBuilder xml = new StringBuilder();
        for (int c; !xml.toString().contains("icmp_seq=1 ") && -1 != (c = in.read()); ) xml.append((char)c);
        // the first reply comes before ping has sent the others
        assertTrue(xml.toString(), System.currentTimeMillis() - start < 3000);
        for (int c; -1 != (c = in.read()); ) xml.append((char)c);
        assertTrue(xml.toString(), xml.toString().startsWith("<diagnostics><text-results><line>PING 127.0.0.1 "));
        assertTrue(xml.toString(), xml.toString().contains("<line>5 packets transmitted, 5 received, 0% packet loss"));
        assertTrue(xml.toString(), xml.toString().endsWith("</line></text-results></diagnostics>"));
    }

    @Test
    public void unknownNodeOrTestIsNotFound() throws Exception
    {
        assertEquals(404, get("Other/System?node1=nosuchhost.invalid").getResponseCode());
        assertEquals(404, get("Test/LocateRoute?node1=127.0.0.1&node2=nosuchhost.invalid").getResponseCode());
        assertEquals(404, get("Other/NoSuchTest?node1=127.0.0.1").getResponseCode());
    }
}
