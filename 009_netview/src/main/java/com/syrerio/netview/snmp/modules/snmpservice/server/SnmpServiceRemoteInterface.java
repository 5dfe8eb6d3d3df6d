package com.syrerio.netview.snmp.modules.snmpservice.server;

import ibm.nways.jdm.snmp.RemoteSession;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * SNMP requests of the snmpserver's SnmpService service on behalf of its clients.
 */
public interface SnmpServiceRemoteInterface extends Remote
{
    /** A session to the target with the communities and settings of the NetView SNMP configuration. */
    RemoteSession makeSession(String target) throws RemoteException;

    /** A session with the given communities (null: the configured ones) and version; port -1 is 161. */
    RemoteSession makeSession(String target, int port, String readCommunity, String writeCommunity, int version) throws RemoteException;

    /** The get-next answers for the bindings (SnmpVarBind), or null at the end of the agent's view. */
    Vector getNext(RemoteSession session, Vector varBinds) throws RemoteException;

    void closeSession(RemoteSession session) throws RemoteException;
}
