/* Stand-in for libsniffovwdbjni and libsniffnvcoldjni, the ovwdb and nvcold calls of nvsniffer and servmon: answered from the ovwdb stand-in. */
package stubs.ovwdb;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * stubs/native/sniffovwdbjni.c and sniffnvcoldjni.c forward the natives of nvsniffer's OVwDb and
 * Nvcold and of servmon's Ovwdb and Nvcold here. Failures give what their wrappers test for (a null
 * id 0, -1 for values and sets, 0 for unset) and leave a code for jniOVwError.
 */
public class SniffJni
{
    static final int OVW_SUCCESS = 0, OVW_FAILED = 1, OVW_DB_ALREADY_INITIALIZED = 20, OVW_DB_CONNECT_ERROR = 21;
    static final int NV_COLLECTION_SUCCESS = 0, NV_COLLECTION_ALREADY_INITIALIZED = 1, NV_COLLECTION_FAILED = 2;
    /** servmon's Nvcold keeps the open call's answer as the channel its events come on. */
    static final int NVCOLD_EVENT_CHANNEL = 1;
    static final String SCHEDULE = "/usr/OV/tmp/nvsniffer.schedule";

    private static ObjectDatabase db, nvcold;
    private static int error;

    // ---- ovwdb (OVwDb.jniOVwDb*, Ovwdb.jniOvwdb*)

    public static synchronized int init()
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

    public static synchronized void done() { db = null; }

    public static int error() { return error; }

    private static int check(boolean ok, int okValue, int failValue)
    {
        error = ok ? OVW_SUCCESS : OVW_FAILED;
        return ok ? okValue : failValue;
    }

    public static int fieldNameToFieldId(String name)
    {
        ObjectDatabase.Field f = db.field(name);
        return check(f != null, f == null ? 0 : f.id, 0);
    }

    public static int createField(String name, int type, int flags)
    {
        int id = db.createField(name, type, flags);
        return check(id != 0, id, 0);
    }

    public static int createObjectBySelectionName(String name)
    {
        int id = db.createObject(name);
        return check(id != 0, id, 0);
    }

    public static int selectionNameToObjectId(String name)
    {
        int id = db.objectId(name);
        return check(id != 0, id, 0);
    }

    public static String objectIdToSelectionName(int id)
    {
        String name = db.get(id, "Selection Name");
        check(name != null, 0, 0);
        return name;
    }

    /** servmon: 0 or the error code. */
    public static int deleteObject(int id) { return check(db.deleteObject(id), OVW_SUCCESS, OVW_FAILED); }

    /** Enum and integer fields alike: -1 when unset. */
    public static int getFieldValue(int objectId, int fieldId)
    {
        Integer v = db.intValue(objectId, fieldId);
        return check(v != null, v == null ? 0 : v, -1);
    }

    public static boolean getFieldBooleanValue(int objectId, int fieldId)
    {
        Integer v = db.intValue(objectId, fieldId);
        return check(v != null, v == null ? 0 : v, 0) != 0;
    }

    public static int setFieldValue(int objectId, int fieldId, int value) { return check(db.set(objectId, fieldId, value), 0, -1); }

    public static int setFieldBooleanValue(int objectId, int fieldId, boolean value) { return check(db.set(objectId, fieldId, value), 0, -1); }

    /** Nonzero when done. */
    public static int unsetFieldValue(int objectId, int fieldId) { return check(db.set(objectId, fieldId, null), 1, 0); }

    /** nvsniffer: the nodes whose selection or host name is the value. */
    public static int listObjectsByFieldValue(Object list, String value)
    {
        String v = value.replace("'", "");
        fill(db, list, db.select("isNode = TRUE && ('Selection Name' = '" + v + "' || 'IP Hostname' = '" + v + "')"));
        return OVW_SUCCESS;
    }

    /** nvsniffer's list of all nodes and servmon's list of IP nodes. */
    public static int listNodes(Object list)
    {
        fill(db, list, db.select("isNode = TRUE && isIP = TRUE"));
        return OVW_SUCCESS;
    }

    /** Fills nvsniffer's ObjectIdList (id, status, address, host name) or servmon's (ids). */
    static void fill(ObjectDatabase db, Object list, List<Integer> ids)
    {
        ObjectDatabase.invoke(list, "setCountAndAllocateArray", ids.size());
        int ipStatus = db.field("IP Status").id;
        for (int i = 0; i < ids.size(); i++) {
            int id = ids.get(i);
            Integer status = db.intValue(id, ipStatus);
            if (!ObjectDatabase.invoke(list, "setObjectIdValues", i, id, status == null ? 1 : status,
                                       db.get(id, "IP Address"), db.get(id, "IP Hostname")))
                ObjectDatabase.invoke(list, "setObjectIdValue", i, id);
        }
    }

    /** servmon's NodeObject: status, host name, address and (if asked) its interfaces' addresses. */
    public static int getNodeObjectValues(Object node, int id, boolean related)
    {
        if (db.object(id) == null) return check(false, 0, OVW_FAILED);
        Integer status = db.intValue(id, db.field("IP Status").id);
        ObjectDatabase.invoke(node, "setOvwStatus", status == null ? 1 : status);
        if (db.get(id, "IP Hostname") != null) ObjectDatabase.invoke(node, "setHostName", db.get(id, "IP Hostname"));
        if (db.get(id, "IP Address") != null) ObjectDatabase.invoke(node, "setPrimaryIpAddr", db.get(id, "IP Address"));
        if (related)
            for (int i : db.select("isInterface = TRUE && 'TopM Node ID' = " + id))
                if (db.get(i, "IP Address") != null) ObjectDatabase.invoke(node, "addSecondaryIpAddr", db.get(i, "IP Address"));
        return check(true, OVW_SUCCESS, 0);
    }

    /** nvsniffer -r: the command is written to the schedule file to run again in that many minutes; 1 when done. */
    public static int scheduleNewInstance(int minutes, String command)
    {
        new File(SCHEDULE).getParentFile().mkdirs();
        try (Writer w = new FileWriter(SCHEDULE, true)) {
            w.write(new Date(System.currentTimeMillis() + minutes * 60000L) + "\t" + command + "\n");
            return 1;
        } catch (IOException e) {
            return 0;
        }
    }

    // ---- nvcold (Nvcold.jniNvCollection*)

    /** nvsniffer: 0, or 1 when already open. */
    public static synchronized int nvcoldOpen()
    {
        if (nvcold != null) return NV_COLLECTION_ALREADY_INITIALIZED;
        try {
            nvcold = ObjectDatabase.open();
            return NV_COLLECTION_SUCCESS;
        } catch (IOException e) {
            System.err.println("nvcold stand-in: " + e);
            return NV_COLLECTION_FAILED;
        }
    }

    /** servmon: the event channel, or -1. */
    public static int nvcoldOpenChannel() { return nvcoldOpen() == NV_COLLECTION_FAILED ? -1 : NVCOLD_EVENT_CHANNEL; }

    public static synchronized void nvcoldDone() { nvcold = null; }

    /** Fills a SmartSet object (nvsniffer's SmartSet, servmon's ServiceSmartSet) with the set's attributes. */
    public static int getInfo(Object set, String name)
    {
        ObjectDatabase.SmartSet s = nvcold.smartSet(name);
        if (s == null) return NV_COLLECTION_FAILED;
        if (s.desc != null) ObjectDatabase.invoke(set, "setDesc", s.desc);
        ObjectDatabase.invoke(set, "setRule", s.rule);
        ObjectDatabase.invoke(set, "setIsService", s.isService);
        if (s.attribute != null) ObjectDatabase.invoke(set, "setSvcAttributeName", s.attribute);
        if (s.label != null) ObjectDatabase.invoke(set, "setSvcLabelName", s.label);
        return NV_COLLECTION_SUCCESS;
    }

    public static int add(String name, String desc, String rule, int isService, String attribute, String label)
    {
        return nvcold.addSmartSet(name, desc, rule, isService, attribute, label) ? NV_COLLECTION_SUCCESS : NV_COLLECTION_FAILED;
    }

    public static int delete(String name, int removeTriggers) { return nvcold.deleteSmartSet(name) ? NV_COLLECTION_SUCCESS : NV_COLLECTION_FAILED; }

    public static int resolve(Object list, String name)
    {
        List<Integer> ids = nvcold.resolve(name);
        if (ids == null) return NV_COLLECTION_FAILED;
        fill(nvcold, list, ids);
        return NV_COLLECTION_SUCCESS;
    }

    /** nvsniffer: adds a filled SmartSet for each set the object is a member of; nonzero if none. */
    public static int getAllForObject(Vector<Object> sets, int id) throws ReflectiveOperationException
    {
        List<ObjectDatabase.SmartSet> member = nvcold.smartSetsOf(id);
        for (ObjectDatabase.SmartSet s : member) {
            Object set = Class.forName("com.syrerio.netview.nvsniffer.SmartSet").getConstructor(String.class).newInstance(s.name);
            getInfo(set, s.name);
            sets.add(set);
        }
        return member.isEmpty() ? NV_COLLECTION_FAILED : NV_COLLECTION_SUCCESS;
    }
}
