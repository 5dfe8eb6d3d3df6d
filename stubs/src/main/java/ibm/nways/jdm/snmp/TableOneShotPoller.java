/* Stand-in for the JDM one-shot table poller: walks table columns once and hands the rows to its action. */
package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.OID;

import java.util.Vector;

public class TableOneShotPoller
{
    private final OneShotPollingAction action;
    private final OID[] columns;

    public TableOneShotPoller(SnmpSession session, OneShotPollingAction action, String[] oids)
    {
        this.action = action;
        columns = new OID[oids.length];
        for (int i = 0; i < oids.length; i++) columns[i] = new OID(oids[i]);
    }

    /**
     * Walks the columns side by side with get-next until the first one leaves its column. Each row
     * gives its index (the OID suffix, as text) and its values in column order, null where a column
     * has no value. A failed request hands null for both.
     */
    void poll(SnmpSession session)
    {
        Vector rowIDs = new Vector(), rows = new Vector();
        OID[] next = (OID[])columns.clone();
        while (true) {
            SnmpPDU pdu = session.makePDU();
            pdu.operation = 1;
            for (int i = 0; i < next.length; i++) pdu.addVarBind(next[i]);
            SnmpPDU reply = session.send(pdu);
            // noSuchName on a get-next is the end of the agent's view
            if (reply.errorStatus == 2) break;
            if (reply.errorStatus != 0) {
                action.handle(null, null);
                return;
            }
            OID first = reply.varBindAt(0).getOID();
            if (!first.startsWith(columns[0]) || first.equals(columns[0])) break;
            String index = first.toString().substring(columns[0].toString().length() + 1);
            Vector row = new Vector();
            for (int i = 0; i < columns.length; i++) {
                SnmpVarBind vb = reply.varBindAt(i);
                next[i] = vb.getOID();
                row.add(vb.getOID().toString().equals(columns[i] + "." + index) ? vb.getVar() : null);
            }
            rowIDs.add(index);
            rows.add(row);
        }
        action.handle(rowIDs, rows);
    }
}
