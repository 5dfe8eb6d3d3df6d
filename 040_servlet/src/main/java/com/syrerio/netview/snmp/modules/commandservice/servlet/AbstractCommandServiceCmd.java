package com.syrerio.netview.snmp.modules.commandservice.servlet;

import com.syrerio.netview.snmp.modules.commandservice.RemoteCommandInterface;
import com.syrerio.netview.xml.XMLBuffer;

import java.rmi.RemoteException;

/**
 * A command of the command service servlet: runs a data provider through the snmpserver's
 * CommandService and renders its result into xmlbuf.
 */
abstract class AbstractCommandServiceCmd
{
    protected RemoteCommandInterface rci;
    protected String dataClassName;
    protected Object dataObj;
    protected XMLBuffer xmlbuf = new XMLBuffer();
    /** Set by the request's validate=true and debug=true. */
    boolean validate, debug;

    AbstractCommandServiceCmd(RemoteCommandInterface rci)
    {
        this.rci = rci;
    }

    /** Runs the provider; its result and result class are then in dataObj and dataClassName. */
    protected void preexecute(String[] args, String[] types, String className) throws RemoteException
    {
        dataObj = rci.execute(args, types, className);
        dataClassName = null == dataObj ? null : dataObj.getClass().getName();
    }

    protected boolean isValidate()
    {
        return validate;
    }

    protected boolean isDebug()
    {
        return debug;
    }

    public abstract String execute(String[] args, String[] types, String className) throws RemoteException;
}
