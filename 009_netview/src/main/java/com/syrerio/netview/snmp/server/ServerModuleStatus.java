package com.syrerio.netview.snmp.server;

import java.io.Serializable;

/**
 * The state of one snmpserver service: UP, DOWN or INIT (still loading).
 */
public class ServerModuleStatus implements Serializable, ServerModuleResourceBundle.Keys
{
    public static final int UP = 0;
    public static final int DOWN = 1;
    public static final int INIT = 2;

    private final int status;

    public ServerModuleStatus(int status)
    {
        this.status = status;
    }

    public int getStatus()
    {
        return status;
    }

    public String toDisplayString()
    {
        return ServerModuleResourceBundle.getLocalizedString(status == UP ? STATUS_UP : status == INIT ? STATUS_INIT : STATUS_DOWN);
    }
}
