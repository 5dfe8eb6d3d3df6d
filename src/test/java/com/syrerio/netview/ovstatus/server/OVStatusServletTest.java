package com.syrerio.netview.ovstatus.server;

import static com.syrerio.netview.server.NetViewWebServer.content;
import static com.syrerio.netview.server.NetViewWebServer.request;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Daemon status from the running web server (/netview/ServerStatus).
 */
public class OVStatusServletTest
{
    @Test
    public void daemonStatusAsXml() throws Exception
    {
        Runtime.getRuntime().exec("/usr/OV/bin/ovstart netmon").waitFor();
        String xml = new String(content(request("/ServerStatus?daemon=netmon&daemon=-x", "operator", "operator", null)), "UTF-8");
        assertTrue(xml, xml.matches("<\\?xml .*\\?><ovstatus><object-manager><name>netmon</name>.*<state>RUNNING</state>.*</object-manager></ovstatus>"));
    }
}
