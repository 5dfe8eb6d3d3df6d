package com.syrerio.netview.snmp.server;

import static org.junit.Assert.*;

import java.rmi.NotBoundException;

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
    public void stopStartAndUnknownService() throws Exception
    {
        ServerStatus status = new ServerStatus();
        status.init();
        assertTrue(status.stopService("SnmpService"));
        assertEquals("The service is stopped", status.getStatus("SnmpService"));
        try {
            SnmpServer.lookup("SnmpService");
            fail("a stopped service is still bound");
        } catch (NotBoundException e) {
        }
        assertTrue(status.startService("SnmpService"));
        assertEquals("The service is running", status.getStatus("SnmpService"));
        assertNotNull(SnmpServer.lookup("SnmpService"));
        assertNull(status.getStatus("NoSuchService"));
        assertFalse(status.refreshService("NoSuchService"));
        assertFalse(status.stopService(null));
    }
}
