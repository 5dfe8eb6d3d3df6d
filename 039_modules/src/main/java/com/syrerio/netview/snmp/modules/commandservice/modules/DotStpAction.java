package com.syrerio.netview.snmp.modules.commandservice.modules;

import ibm.nways.jdm.snmp.OneShotPollingAction;

import java.util.HashMap;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * Handles one poll of the dot1dStpPortTable columns (state, enable) for one session: one StpEntry
 * per bridge port, keyed by port number, then reports to base like IfTableAction.
 */
class DotStpAction implements OneShotPollingAction
{
    static final Category log = Category.getInstance(DotStpAction.class.getName());
    protected AbstractAction base;
    protected Object data;

    public DotStpAction(AbstractAction base, Object dataobj)
    {
        this.base = base;
        this.data = dataobj;
        base.listenerAdded();
    }

    public void handle(Vector rowID, Vector newVals)
    {
        if (false == base.baseHandle(rowID, newVals)) return;
        for (int index = 0; index < rowID.size(); ++index) {
            Vector v = (Vector)newVals.elementAt(index);
            StpEntry entry = new StpEntry();
            entry.portNum = Integer.parseInt((String)rowID.elementAt(index));
            entry.portStatus = ((Integer)v.elementAt(0)).intValue();
            ((HashMap)data).put(new Integer(entry.portNum), entry);
        }
        if (log.isDebugEnabled()) log.debug("Data=" + data);
        synchronized (base) {
            base.incDone();
            if (base.isDone()) base.buildTable();
        }
    }

    /** The port's dot1dStpPortState: 1 disabled, 2 blocking, 3 listening, 4 learning, 5 forwarding, 6 broken. */
    public class StpEntry
    {
        int portNum = -1;
        int portStatus = 0;

        public String toString()
        {
            return "StpEntry[port=" + portNum + ", portStatus=" + portStatus + "]";
        }
    }
}
