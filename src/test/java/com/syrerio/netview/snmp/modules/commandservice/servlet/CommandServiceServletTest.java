package com.syrerio.netview.snmp.modules.commandservice.servlet;

import static org.junit.Assert.*;

import com.syrerio.netview.server.NetViewWebServer;
import com.syrerio.netview.snmp.server.RunningSnmpServer;

import java.net.HttpURLConnection;

import org.junit.BeforeClass;
import org.junit.Test;

/** The inactive-port test through the web server and the snmpserver, on snmpd at 127.0.0.1. */
public class CommandServiceServletTest
{
    @BeforeClass
    public static void startServers() throws Exception
    {
        RunningSnmpServer.start();
    }

    static String get(String query, int expectedCode) throws Exception
    {
        HttpURLConnection c = NetViewWebServer.request("/commandservice?" + query, "admin", "admin", null);
        assertEquals(expectedCode, c.getResponseCode());
        return new String(NetViewWebServer.content(c), "UTF-8");
    }

    @Test
    public void portAvailOfAHostWithoutBridgePortsIsTheHeaderAndNoData() throws Exception
    {
        assertEquals("<diagnostics><table-results><row><cell>Port Number</cell><cell>IP Status</cell><cell>Spanning Tree Status</cell></row>"
                     + "</table-results><text-results><line io=\"stderr\">No data was returned from the device.</line></text-results></diagnostics>",
                     get("hostname=127.0.0.1&service=test.PortAvail&otherData=", 200));
    }

    @Test
    public void unknownHostAndUnknownService() throws Exception
    {
        String xml = get("hostname=nosuchhost.invalid&service=test.PortAvail&otherData=", 200);
        assertTrue(xml, xml.matches("<diagnostics><text-results><line io=\"stderr\">.*SnmpUnknownHostException: nosuchhost.invalid</line></text-results></diagnostics>"));
        get("hostname=127.0.0.1&service=test.NoSuchTest", 404);
    }
}
