package com.syrerio.netview.snmp.modules.commandservice;

import com.syrerio.netview.snmp.server.ServerModule;
import com.syrerio.netview.util.TableData;

import java.rmi.RemoteException;

/**
 * The snmpserver's CommandService service: runs the data providers of the diagnostics tests and
 * waits for their table.
 */
public class CommandService extends ServerModule implements RemoteCommandInterface
{
    /** How long a provider may take, in milliseconds. */
    static long timeout = 120000;

    public String getName()
    {
        return "CommandService";
    }

    protected void init()
    {
    }

    public Object execute(String[] args, String[] types, String className) throws RemoteException
    {
        final TableData[] result = new TableData[1];
        DataProviderInterface provider;
        try {
            provider = (DataProviderInterface)Class.forName(className).newInstance();
        } catch (Exception e) {
            throw new RemoteException("No data provider " + className, e);
        }
        RemoteCallBack callback = new RemoteCallBack() {
            public void dataCallBack(TableData data) {
                synchronized (result) {
                    if (null == result[0]) result[0] = data;
                    result.notifyAll();
                }
            }
        };
        try {
            provider.create(args[0], callback, args.length > 1 ? args[1] : null);
        } catch (Exception e) {
            throw new RemoteException(e.toString(), e);
        }
        provider.go();
        synchronized (result) {
            long end = System.currentTimeMillis() + timeout;
            try {
                for (long left = timeout; null == result[0] && left > 0; left = end - System.currentTimeMillis()) result.wait(left);
            } catch (InterruptedException e) {
            }
        }
        provider.stop();
        if (null == result[0]) {
            provider.closeSession();
            throw new RemoteException("No answer from " + className + " for " + args[0]);
        }
        return result[0];
    }
}
