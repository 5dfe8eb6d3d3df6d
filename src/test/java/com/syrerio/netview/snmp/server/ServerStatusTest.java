package com.syrerio.netview.snmp.server;

import static org.junit.Assert.*;

import com.syrerio.netview.auth.client.AuthenticatorHelper;
import com.syrerio.netview.server.NetViewWebServer;
import com.syrerio.netview.snmp.modules.common.HTTPProxyException;
import com.syrerio.netview.snmp.modules.snmpservice.client.SnmpServiceHTTPProxy;

import org.junit.BeforeClass;
import org.junit.Test;

/** ServerStatus against the running snmpserver. */
public class ServerStatusTest
{
    @BeforeClass
    public static void startServer() throws Exception
    {
        RunningSnmpServer.start();
        NetViewWebServer.server();
        AuthenticatorHelper.setCredentials("admin", "admin");
    }

    @Test
    public void listsTheServicesAndTheirStatus()
    {
        ServerStatus status = new ServerStatus();
        assertTrue(status.init());
        assertEquals("[MibServer, SnmpService, CommandService]", status.listServices().toString());
        assertEquals("The service is running", status.getStatus("MibServer"));
    }

    @Test
    public void stopStartAndUnknownService() throws Exception
    {
        ServerStatus status = new ServerStatus();
        status.init();
        // the MIB browser's SNMP calls, through the web server
        SnmpServiceHTTPProxy snmp = new SnmpServiceHTTPProxy(NetViewWebServer.url("/snmpservice/"));
        assertTrue(status.stopService("SnmpService"));
        assertEquals("The service is stopped", status.getStatus("SnmpService"));
        try {
            snmp.makeSession("127.0.0.1");
            fail("a stopped service still answers");
        } catch (HTTPProxyException e) {
            assertEquals("Error: the SNMP server cannot be reached.", e.toDisplayString());
        }
        assertTrue(status.startService("SnmpService"));
        assertEquals("The service is running", status.getStatus("SnmpService"));
        snmp.closeSession(snmp.makeSession("127.0.0.1"));
        assertNull(status.getStatus("NoSuchService"));
        assertFalse(status.refreshService("NoSuchService"));
        assertFalse(status.stopService(null));
    }
}
