package com.syrerio.netview.snmp.modules.commandservice.modules;

import com.syrerio.netview.snmp.modules.commandservice.RemoteCallBack;
import com.syrerio.netview.util.TableData;

import java.rmi.RemoteException;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * The join point of a data provider's pollers: each poller action registers here, reports when
 * its table is in, and the last one builds the provider's table. A failed poll sends the table
 * as it stands (its header row) and ends the polling.
 */
abstract class AbstractAction
{
    static final Category log = Category.getInstance(AbstractAction.class.getName());

    protected TableData tableData;
    protected RemoteCallBack callback;
    private VlanErrorPolicy errorPolicy;
    private int listeners;
    private int done;
    private boolean failed;

    AbstractAction(TableData tableData, RemoteCallBack callback)
    {
        this.tableData = tableData;
        this.callback = callback;
    }

    void setErrorPolicy(VlanErrorPolicy errorPolicy)
    {
        this.errorPolicy = errorPolicy;
    }

    synchronized void listenerAdded()
    {
        listeners++;
    }

    /** False when this poll (no values) or an earlier one failed. */
    synchronized boolean baseHandle(Vector rowID, Vector newVals)
    {
        if (failed) return false;
        if (null != newVals) return true;
        failed = true;
        log.info("Poll failed; sending the table header only");
        try {
            callback.dataCallBack(tableData);
        } catch (RemoteException e) {
            log.error("Exception sending back data:" + e, e);
        }
        if (null != errorPolicy) errorPolicy.pollFailed();
        return false;
    }

    synchronized void incDone()
    {
        done++;
    }

    synchronized boolean isDone()
    {
        return done == listeners;
    }

    synchronized void clearCount()
    {
        done = 0;
    }

    protected abstract void buildTable();
}
