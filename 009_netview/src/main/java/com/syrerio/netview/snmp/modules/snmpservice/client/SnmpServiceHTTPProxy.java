package com.syrerio.netview.snmp.modules.snmpservice.client;

import com.syrerio.netview.snmp.modules.common.HTTPProxy;
import com.syrerio.netview.snmp.modules.common.HTTPProxyException;

import ibm.nways.jdm.snmp.RemoteSession;

import java.util.Vector;

/**
 * SNMP requests through the snmpserver's SnmpService, by way of the web server's
 * /netview/snmpservice/.
 */
public class SnmpServiceHTTPProxy extends HTTPProxy
{
    public SnmpServiceHTTPProxy(String url)
    {
        super(url);
    }

    public RemoteSession makeSession(String target) throws HTTPProxyException
    {
        return (RemoteSession)call("makeSession", new Class[] { String.class }, new Object[] { target });
    }

    public RemoteSession makeSession(String target, int port, String readCommunity, String writeCommunity, int version) throws HTTPProxyException
    {
        return (RemoteSession)call("makeSession", new Class[] { String.class, int.class, String.class, String.class, int.class },
                                   new Object[] { target, Integer.valueOf(port), readCommunity, writeCommunity, Integer.valueOf(version) });
    }

    public Vector getNext(RemoteSession session, Vector varBinds) throws HTTPProxyException
    {
        return (Vector)call("getNext", new Class[] { RemoteSession.class, Vector.class }, new Object[] { session, varBinds });
    }

    public void closeSession(RemoteSession session) throws HTTPProxyException
    {
        call("closeSession", new Class[] { RemoteSession.class }, new Object[] { session });
    }
}
