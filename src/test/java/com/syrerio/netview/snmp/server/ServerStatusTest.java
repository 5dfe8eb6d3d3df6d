package com.syrerio.netview.snmp.server;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/** ServerStatus against the running snmpserver (J75). */
public class ServerStatusTest
{
    @BeforeClass
    public static void startServer() throws Exception
    {
        RunningSnmpServer.start();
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
    public void stopStartAndUnknownService()
    {
        ServerStatus status = new ServerStatus();
        status.init();
        assertTrue(status.stopService("SnmpService"));
        assertEquals("The service is stopped", status.getStatus("SnmpService"));
        assertTrue(status.startService("SnmpService"));
        assertEquals("The service is running", status.getStatus("SnmpService"));
        assertNull(status.getStatus("NoSuchService"));
        assertFalse(status.refreshService("NoSuchService"));
        assertFalse(status.stopService(null));
    }
}
