package com.syrerio.netview.snmp.server;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Control of the snmpserver's services, bound as "SnmpServer" in the server's RMI registry.
 */
public interface SnmpServerRemoteInterface extends Remote
{
    ServerModuleStatus getStatus(String serviceName) throws RemoteException;

    void stopService(String serviceName) throws RemoteException;

    void startService(String serviceName) throws RemoteException;

    void refreshService(String serviceName) throws RemoteException;

    /** The names of the loaded services. */
    Vector listServices() throws RemoteException;
}
