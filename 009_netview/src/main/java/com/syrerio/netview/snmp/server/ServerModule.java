package com.syrerio.netview.snmp.server;

import java.rmi.Remote;
import java.rmi.server.RemoteObject;

/**
 * A service of the snmpserver. Each is started with the server; when it is Remote, start binds it
 * in the server's registry under its name and stop takes it out, so a stopped service answers no
 * calls.
 */
public abstract class ServerModule
{
    protected volatile int status = ServerModuleStatus.DOWN;

    public abstract String getName();

    /** Loads what the service needs; the status is INIT until this returns. */
    protected abstract void init() throws Exception;

    public synchronized void start()
    {
        status = ServerModuleStatus.INIT;
        try {
            if (this instanceof Remote) SnmpServer.registry.rebind(getName(), RemoteObject.toStub((Remote)this));
            init();
            status = ServerModuleStatus.UP;
        } catch (Exception e) {
            SnmpServer.log.error("Service " + getName() + " failed to start", e);
            status = ServerModuleStatus.DOWN;
        }
    }

    public synchronized void stop()
    {
        status = ServerModuleStatus.DOWN;
        try {
            SnmpServer.registry.unbind(getName());
        } catch (Exception e) {
            // not bound: already stopped
        }
    }

    public void refresh()
    {
        stop();
        start();
    }

    public int getStatus()
    {
        return status;
    }
}
