package com.syrerio.netview.snmp.modules.commandservice;

import ibm.nways.jdm.snmp.SnmpSocketException;
import ibm.nways.jdm.snmp.SnmpUnknownHostException;

/**
 * A command service data provider (a test such as test.PortAvail): created for a host, it polls
 * when told to go and hands its table to the callback.
 */
public interface DataProviderInterface
{
    void create(String hostName, RemoteCallBack callback, Object extra) throws SnmpUnknownHostException, SnmpSocketException;

    void go();

    void stop();

    void closeSession();
}
