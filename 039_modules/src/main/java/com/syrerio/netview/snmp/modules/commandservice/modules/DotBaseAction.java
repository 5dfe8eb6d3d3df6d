package com.syrerio.netview.snmp.modules.commandservice.modules;

import ibm.nways.jdm.snmp.OneShotPollingAction;

import java.util.LinkedList;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * Handles one poll of dot1dBasePortIfIndex for one session: one BaseEntry per bridge port (its
 * number and interface index), in port order, then reports to base like IfTableAction.
 */
class DotBaseAction implements OneShotPollingAction
{
    static final Category log = Category.getInstance(DotBaseAction.class.getName());
    protected AbstractAction base;
    protected Object data;

    public DotBaseAction(AbstractAction base, Object dataobj)
    {
        this.base = base;
        this.data = dataobj;
        base.listenerAdded();
    }

    public void handle(Vector rowID, Vector newVals)
    {
        if (false == base.baseHandle(rowID, newVals)) return;
        for (int index = 0; index < rowID.size(); ++index) {
            BaseEntry entry = new BaseEntry();
            entry.portNum = Integer.parseInt((String)rowID.elementAt(index));
            entry.ifIndex = ((Integer)((Vector)newVals.elementAt(index)).elementAt(0)).intValue();
            ((LinkedList)data).add(entry);
        }
        if (log.isDebugEnabled()) log.debug("Data=" + data);
        synchronized (base) {
            base.incDone();
            if (base.isDone()) base.buildTable();
        }
    }

    public class BaseEntry
    {
        int portNum = -1;
        int ifIndex = -1;

        public String toString()
        {
            return "BaseEntry[port=" + portNum + ", ifIndex=" + ifIndex + "]";
        }
    }
}
