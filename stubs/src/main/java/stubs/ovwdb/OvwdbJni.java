/* Stand-in for libovwdbjni, the native side of OVwdbInterface: its calls answered from the ovwdb stand-in. */
package stubs.ovwdb;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * stubs/native/ovwdbjni.c forwards each native method of OVwdbInterface here, the calling object
 * first. Object ids not found are -1, names and addresses null, as OVwdbInterface's callers test.
 */
public class OvwdbJni
{
    static final int OVW_SUCCESS = 0, OVW_DB_ALREADY_INITIALIZED = 20, OVW_DB_CONNECT_ERROR = 21;
    /** The OVwdbInterface callback that registers a field of each type (ObjectDatabase.INT..ENUM). */
    static final String[] ADD_FIELD_INFO = { null, "addIntFieldInfo", "addBooleanFieldInfo", "addStringFieldInfo", "addEnumFieldInfo" };

    private static ObjectDatabase db;

    public static synchronized int open(Object self)
    {
        if (db != null) return OVW_DB_ALREADY_INITIALIZED;
        try {
            db = ObjectDatabase.open();
            return OVW_SUCCESS;
        } catch (IOException e) {
            System.err.println("ovwdb stand-in: " + e);
            return OVW_DB_CONNECT_ERROR;
        }
    }

    public static synchronized void close(Object self) { db = null; }

    /** Registers every field through the caller's add*FieldInfo. */
    public static void openFieldInfoCache(Object self)
    {
        for (ObjectDatabase.Field f : db.fields()) {
            if (f.type == ObjectDatabase.ENUM) ObjectDatabase.invoke(self, ADD_FIELD_INFO[f.type], f.name, f.id, f.flags, f.values);
            else ObjectDatabase.invoke(self, ADD_FIELD_INFO[f.type], f.name, f.id, f.flags);
        }
    }

    public static int[] getNodeInterfaceObjectIds(Object self, int nodeId)
    {
        return ids(db.select("isInterface = TRUE && 'TopM Node ID' = " + nodeId));
    }

    public static int[] getNetworkInterfaceObjectIds(Object self, int networkId)
    {
        return ids(db.select("isInterface = TRUE && 'TopM Network ID' = " + networkId));
    }

    /** Unset values read as 0. */
    public static int[] getIntFieldValuesByObjects(Object self, int[] objectIds, int field)
    {
        int[] values = new int[objectIds.length];
        for (int i = 0; i < objectIds.length; i++) {
            Integer v = db.intValue(objectIds[i], field);
            values[i] = v == null ? 0 : v;
        }
        return values;
    }

    public static boolean[] getBooleanFieldValuesByObjects(Object self, int[] objectIds, int field, boolean defaultValue)
    {
        boolean[] values = new boolean[objectIds.length];
        for (int i = 0; i < objectIds.length; i++) {
            Integer v = db.intValue(objectIds[i], field);
            values[i] = v == null ? defaultValue : v != 0;
        }
        return values;
    }

    /** The objects whose boolean (capability) field is TRUE. */
    public static int[] getObjectsByCapability(Object self, int capability)
    {
        ObjectDatabase.Field f = db.field(capability);
        return f == null ? new int[0] : ids(db.select("'" + f.name + "' = TRUE"));
    }

    public static Properties getObjectFieldValues(Object self, int objectId)
    {
        Map<String, String> o = db.object(objectId);
        if (o == null) return null;
        Properties p = new Properties();
        p.putAll(o);
        return p;
    }

    public static int selectionNameToObjectId(Object self, String name) { return found(db.objectId(name)); }

    public static String objectIdToSelectionName(Object self, int id) { return db.get(id, "Selection Name"); }

    public static int hostNameToObjectId(Object self, String hostname) { return found(db.nodeOf("IP Hostname", hostname)); }

    public static int ipAddressToObjectId(Object self, String ipaddr) { return found(db.nodeOf("IP Address", ipaddr)); }

    public static String getIPAddressFieldValue(Object self, int id) { return db.get(id, "IP Address"); }

    public static int macAddressToObjectId(Object self, String macAddr) { return found(db.nodeOf("SNMP ifPhysAddr", macAddr)); }

    /** The selection name of the node the target names (by selection name, host name or address), or null. */
    public static String resolveTarget(Object self, String reqtarget, String choice)
    {
        for (String field : new String[] { "Selection Name", "IP Hostname", "IP Address" }) {
            int id = db.nodeOf(field, reqtarget);
            if (id != 0) return db.get(id, "Selection Name");
        }
        return null;
    }

    /**
     * Hands the caller's addNodeService each service object of the node (TopM Node ID, with a
     * Service Status): its name ("host:SmartSet.CF" less host and suffix), status and down time.
     */
    public static int getNodeServiceInfoInternal(Object self, int id)
    {
        ObjectDatabase.Field status = db.field("Service Status"), downTime = db.field("Down Time");
        List<Integer> services = db.select("'TopM Node ID' = " + id + " && 'Service Status' != ''");
        for (int s : services) {
            String name = db.get(s, "Selection Name");
            name = name.substring(name.lastIndexOf(':') + 1);
            if (name.endsWith(".CF")) name = name.substring(0, name.length() - 3);
            Integer down = db.intValue(s, downTime.id);
            ObjectDatabase.invoke(self, "addNodeService", name, db.intValue(s, status.id), down == null ? 0 : down);
        }
        return services.size();
    }

    private static int found(int id) { return id == 0 ? -1 : id; }

    static int[] ids(List<Integer> list)
    {
        int[] a = new int[list.size()];
        for (int i = 0; i < a.length; i++) a[i] = list.get(i);
        return a;
    }
}
