package com.syrerio.netview.snmp.server;

/**
 * A service of the snmpserver. Each is started with the server and bound in its registry under
 * its name when it is Remote.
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
