package com.syrerio.netview.snmp.modules.mibservice.client;

import com.syrerio.netview.snmp.modules.common.HTTPProxy;
import com.syrerio.netview.snmp.modules.common.HTTPProxyException;

import ibm.nways.jdm.mib.MibOITreeNode;
import ibm.nways.jdm.mib.MibObject;

/**
 * The MIB tree of the snmpserver's MibServer, through the web server's /netview/mibservice/.
 */
public class MibServiceHTTPProxy extends HTTPProxy
{
    static final Class[] STRING = { String.class };

    public MibServiceHTTPProxy(String url)
    {
        super(url);
    }

    public int getServerStatus() throws HTTPProxyException
    {
        return ((Integer)call("getServerStatus", new Class[0], new Object[0])).intValue();
    }

    public MibOITreeNode getOITreeNode(String oid) throws HTTPProxyException
    {
        return (MibOITreeNode)call("getOITreeNode", STRING, new Object[] { oid });
    }

    public MibObject getObject(String moduleName, String name) throws HTTPProxyException
    {
        return (MibObject)call("getObject", new Class[] { String.class, String.class }, new Object[] { moduleName, name });
    }

    public String OIDottedDecimalToSymbolic(String oid) throws HTTPProxyException
    {
        return (String)call("OIDottedDecimalToSymbolic", STRING, new Object[] { oid });
    }
}
