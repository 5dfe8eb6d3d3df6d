package com.syrerio.netview.snmp.modules.mibservice.server;

import ibm.nways.jdm.mib.MibOITreeNode;
import ibm.nways.jdm.mib.MibObject;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The MIB tree of the snmpserver's MibServer service.
 */
public interface MibServiceRemoteInterface extends Remote
{
    /** A ServerModuleStatus value. */
    int getServerStatus() throws RemoteException;

    /** The node at the dotted OID, or null. */
    MibOITreeNode getOITreeNode(String oid) throws RemoteException;

    MibObject getObject(String moduleName, String name) throws RemoteException;

    /** The OID as the name of its nearest named node and the remaining arcs, or null. */
    String OIDottedDecimalToSymbolic(String oid) throws RemoteException;
}
