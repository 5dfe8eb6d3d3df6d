/* Stand-in for trapd as nvsniffer and servmon use it: events sent go to the host's event log, events put there come back to servmon. */
package stubs.trapd;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import stubs.ovwdb.ObjectDatabase;

/**
 * The Trapd natives of nvsniffer and servmon and servmon's EventHandler natives (in the
 * sniffovwdbjni library) call these. A sent event runs the host's event command, which appends it
 * to EVENT_LOG (time, source, event, host, description, data; tab-separated). servmon's event loop
 * hands on the changes of SmartSet membership in the object database, as nvcold reports them
 * (SmartSetManager.objectAdded/objectRemoved, smartSetAdded/smartSetDeleted), and the events
 * appended to EVENT_LOG after it started, for these event names (node by name or address in the
 * host field):
 * <pre>
 *   OV_Node_Up, OV_Node_Down, OV_Node_Marginal, OV_Node_Added      NodeManager.nodeUp/nodeDown/nodeMarginal/addNode
 *   OV_Node_Deleted, OV_Node_Managed, OV_Node_Unmanaged             NodeManager.deleteNode/manageNode/unmanageNode and
 *                                                                   SmartSetManager.*InMemberSmartSets
 *   OV_Node_Force_Poll                                              NodeManager.forcedPoll, SmartSetManager.forcedPollInMemberSmartSets
 *   OV_Node_Address_Changed (data: the new address)                 NodeManager.nodeAddressChanged
 *   OV_Service_Managed, _Unmanaged, _Deleted (data: service object) SmartSetManager.serviceObjectManaged/Unmanaged/Deleted
 *   SERVMON_Action (data: op code), SERVMON_Polling_Changed         Servmon.processServmonActionTrap/processServicePollingFileChangedTrap
 * </pre>
 */
public class TrapdJni
{
    static final String EVENT_COMMAND = "/usr/OV/bin/event";
    static final String EVENT_LOG = "/usr/OV/tmp/events.log";
    static final int SUCCESS = 1, FAILURE = 0, ERROR = -1;

    private static int channel = 0;
    private static long read = -1;
    /** SmartSet memberships ("set\tnode") and sets last seen, and the nvcold events not yet handed on. */
    private static Set<String> members, sets;
    private static final LinkedList<Object[]> pending = new LinkedList<Object[]>();

    /** A connection number, or -1 when the event command is missing. */
    public static synchronized int openEvent() { return new File(EVENT_COMMAND).canExecute() ? ++channel : -1; }

    public static void closeEvent() { }

    /** 0 when the event command logged the event. */
    public static int sendEvent(String event, String host, String description, String data)
    {
        try {
            Process p = new ProcessBuilder(EVENT_COMMAND, "-e", event, "-h", host, "-d", description, "-a", data, "-b", "openview")
                .redirectErrorStream(true).redirectOutput(new File("/dev/null")).start();
            return p.waitFor();
        } catch (IOException | InterruptedException e) {
            return -1;
        }
    }

    /** Events are read from the present end of the log on, SmartSet changes from the present members on. */
    public static synchronized int prepareForReceivingEvents(int fd)
    {
        read = new File(EVENT_LOG).length();
        try {
            members = memberships(ObjectDatabase.open());
        } catch (IOException e) {
            return ERROR;
        }
        sets = setsOf(members);
        return SUCCESS;
    }

    /** Waits for the next event and makes its calls: SUCCESS, FAILURE for an event that isn't servmon's, or ERROR. */
    public static int waitForNextEvent(Object servmon, Object nodeManager, Object smartSetManager)
    {
        try {
            ObjectDatabase db = ObjectDatabase.open();
            while (true) {
                Object[] change = nextChange(db);
                if (change != null) return call(smartSetManager, (String) change[0], Arrays.copyOfRange(change, 1, change.length));
                String line = nextLine();
                if (line != null) return dispatch(line.split("\t", -1), db, servmon, nodeManager, smartSetManager);
                Thread.sleep(200);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return FAILURE;
        } catch (IOException | RuntimeException e) {
            System.err.println("trapd stand-in: " + e);
            return ERROR;
        }
    }

    private static int dispatch(String[] e, ObjectDatabase db, Object servmon, Object nodeManager, Object smartSetManager)
    {
        if (e.length < 6) return FAILURE;
        String ev = e[2], host = e[3], data = e[5];
        int node = db.nodeOf("Selection Name", host);
        if (node == 0) node = db.nodeOf("IP Address", host);
        if (ev.startsWith("OV_Node_")) {
            String what = ev.substring(8);
            if (what.equals("Address_Changed")) return call(nodeManager, "nodeAddressChanged", node, data);
            if (what.equals("Force_Poll"))
                return Math.min(call(nodeManager, "forcedPoll", host), call(smartSetManager, "forcedPollInMemberSmartSets", host));
            String[] nm = { "Up", "nodeUp", "Down", "nodeDown", "Marginal", "nodeMarginal", "Added", "addNode",
                            "Deleted", "deleteNode", "Managed", "manageNode", "Unmanaged", "unmanageNode" };
            String[] sm = { "Deleted", "deleteNodeFromMemberSmartSets", "Managed", "manageNodeInMemberSmartSets",
                            "Unmanaged", "unmanageNodeInMemberSmartSets" };
            int rc = FAILURE;
            for (int i = 0; i < nm.length; i += 2) if (nm[i].equals(what)) rc = call(nodeManager, nm[i + 1], node);
            for (int i = 0; i < sm.length; i += 2) if (sm[i].equals(what)) rc = Math.min(rc, call(smartSetManager, sm[i + 1], node));
            return rc;
        }
        if (ev.startsWith("OV_Service_")) return call(smartSetManager, "serviceObject" + ev.substring(11), db.objectId(data), node);
        if (ev.equals("SERVMON_Action")) return call(servmon, "processServmonActionTrap", Integer.valueOf(data.trim()));
        if (ev.equals("SERVMON_Polling_Changed")) return call(servmon, "processServicePollingFileChangedTrap");
        return FAILURE;
    }

    private static int call(Object target, String method, Object... args)
    {
        return ObjectDatabase.invoke(target, method, args) ? SUCCESS : FAILURE;
    }

    /** Each node's SmartSets, as "set\tnode". */
    private static Set<String> memberships(ObjectDatabase db)
    {
        Set<String> m = new HashSet<String>();
        for (int id : db.select("isNode = TRUE"))
            for (ObjectDatabase.SmartSet s : db.smartSetsOf(id)) m.add(s.name + "\t" + id);
        return m;
    }

    private static Set<String> setsOf(Set<String> memberships)
    {
        Set<String> s = new HashSet<String>();
        for (String m : memberships) s.add(m.substring(0, m.indexOf('\t')));
        return s;
    }

    /** The next SmartSet change nvcold reports, as the SmartSetManager call and its arguments; null if none. */
    private static synchronized Object[] nextChange(ObjectDatabase db)
    {
        if (pending.isEmpty()) {
            Set<String> now = memberships(db), nowSets = setsOf(now);
            for (String s : nowSets) if (sets.add(s)) pending.add(new Object[] { "smartSetAdded", s });
            for (String m : now) if (!members.contains(m)) pending.add(member("objectAdded", m));
            for (String m : members) if (!now.contains(m)) pending.add(member("objectRemoved", m));
            for (Iterator<String> i = sets.iterator(); i.hasNext(); ) {
                String s = i.next();
                if (db.smartSet(s) == null) { i.remove(); pending.add(new Object[] { "smartSetDeleted", s }); }
            }
            members = now;
        }
        return pending.poll();
    }

    private static Object[] member(String call, String membership)
    {
        String[] m = membership.split("\t");
        return new Object[] { call, Integer.valueOf(m[1]), m[0] };
    }

    /** The next whole line appended to the event log; null if none. */
    private static synchronized String nextLine() throws IOException
    {
        File log = new File(EVENT_LOG);
        if (read < 0 || log.length() < read) read = 0;
        if (log.length() == read) return null;
        try (RandomAccessFile f = new RandomAccessFile(log, "r")) {
            f.seek(read);
            byte[] b = new byte[(int) Math.min(f.length() - read, 65536)];
            f.readFully(b);
            String text = new String(b, StandardCharsets.UTF_8);
            int nl = text.indexOf('\n');
            if (nl < 0) return null;
            read += text.substring(0, nl + 1).getBytes(StandardCharsets.UTF_8).length;
            return text.substring(0, nl);
        }
    }
}
