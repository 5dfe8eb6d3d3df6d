package com.syrerio.netview.snmp.modules.commandservice;

import com.syrerio.netview.util.TableData;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Receives the table a data provider built.
 */
public interface RemoteCallBack extends Remote
{
    void dataCallBack(TableData data) throws RemoteException;
}
