/* Stand-in for the zce actions' zcejni library: ServiceImpact's ovwdb calls, answered from the object database stand-in. */
package stubs.ovwdb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** stubs/native/zcejni.c forwards the natives of com.syrerio.zce.actions.util.ServiceImpact here. */
public class Zcejni
{
    private static ObjectDatabase db;
    /** The node fields that tell a node's services (servmon's fields), in the order registered. */
    private static final List<String> monitored = new ArrayList<>();

    /** jniInitialize: true once the database is read. */
    public static boolean initialize()
    {
        try {
            db = ObjectDatabase.open();
            return true;
        } catch (IOException e) {
            System.err.println("zcejni stand-in: " + e);
            return false;
        }
    }

    public static synchronized void addMonitoredField(String name)
    {
        if (!monitored.contains(name)) monitored.add(name);
    }

    /** The monitored fields set TRUE on a node, or null if it has none. */
    public static synchronized String[] servicesOf(int node)
    {
        List<String> on = new ArrayList<>();
        for (String f : monitored) if ("TRUE".equalsIgnoreCase(db.get(node, f))) on.add(f);
        return on.isEmpty() ? null : on.toArray(new String[0]);
    }

    /** As servicesOf, for the node of a host name, address or selection name; null if there is no such node. */
    public static String[] servicesOfHost(String host)
    {
        int node = db.nodeOf("IP Hostname", host);
        if (node == 0) node = db.nodeOf("IP Address", host);
        if (node == 0) node = db.nodeOf("Selection Name", host);
        return node == 0 ? null : servicesOf(node);
    }

    /** The nodes with an interface in the network of this address or name, or null if there is no such network. */
    public static int[] nodesOfNetwork(String network)
    {
        for (int net : db.select("(\"isNetwork\" = \"TRUE\")")) {
            if (!network.equals(db.get(net, "Network Address")) && !network.equals(db.get(net, "Selection Name"))) continue;
            TreeSet<Integer> nodes = new TreeSet<>();
            for (int i : db.select("(\"isInterface\" = \"TRUE\") && (\"TopM Network ID\" = \"" + net + "\")"))
                if (db.get(i, "TopM Node ID") != null) nodes.add(Integer.valueOf(db.get(i, "TopM Node ID")));
            return nodes.stream().mapToInt(Integer::intValue).toArray();
        }
        return null;
    }

    /** An object's host name (its selection name when it has none). */
    public static String hostname(int id)
    {
        String name = db.get(id, "IP Hostname");
        return name != null ? name : db.get(id, "Selection Name");
    }
}
