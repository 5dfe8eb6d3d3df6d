package com.syrerio.netview.snmp.modules.commandservice;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The snmpserver's CommandService: runs a data provider and returns what it produced.
 */
public interface RemoteCommandInterface extends Remote
{
    /**
     * Runs the data provider class on args[0] (the host) with args[1] (its extra data; types names
     * their types) and returns its result, a TableData.
     */
    Object execute(String[] args, String[] types, String className) throws RemoteException;
}
