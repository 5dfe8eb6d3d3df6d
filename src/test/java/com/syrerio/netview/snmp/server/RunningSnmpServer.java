package com.syrerio.netview.snmp.server;

/** The snmpserver as its README command starts it, in this JVM; started once for all the tests of a run. */
public class RunningSnmpServer
{
    private static SnmpServer server;

    public static synchronized void start() throws Exception
    {
        if (null == server) {
            server = new SnmpServer();
            server.start(SnmpServer.getPort());
        }
    }
}
