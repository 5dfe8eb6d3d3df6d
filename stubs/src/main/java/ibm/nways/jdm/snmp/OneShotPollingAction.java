/* Stand-in for the JDM one-shot polling callback: receives the rows a poller read. */
package ibm.nways.jdm.snmp;

import java.util.Vector;

public interface OneShotPollingAction
{
    /** Row indexes and, for each row, its values in column order; both null when the poll failed. */
    void handle(Vector rowIDs, Vector newVals);
}
