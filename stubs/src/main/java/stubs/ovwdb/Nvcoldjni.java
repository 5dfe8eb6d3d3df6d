/* Stand-in for the nvcold side of the collector's nvcoldjni library, over the object database stand-in. */
package stubs.ovwdb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class Nvcoldjni
{
    static final int SUCCESS = 0, NOT_OPEN = -1;
    private static ObjectDatabase db;

    public static int open()
    {
        try {
            db = ObjectDatabase.open();
            return SUCCESS;
        } catch (IOException e) {
            System.err.println("nvcold stand-in: " + e);
            return NOT_OPEN;
        }
    }

    public static void done() { db = null; }

    /** Adds a SmartSet object (the caller's class, by name) for each SmartSet any object is in. */
    public static int listCollections(Vector<Object> out) throws ReflectiveOperationException
    {
        if (db == null) return NOT_OPEN;
        List<String> names = new ArrayList<>();
        for (int id : db.select("!(\"Selection Name\" = \"\")"))
            for (ObjectDatabase.SmartSet s : db.smartSetsOf(id))
                if (!names.contains(s.name)) names.add(s.name);
        for (String n : names)
            out.add(Class.forName("com.syrerio.netview.nvcollectord.SmartSet").getConstructor(String.class).newInstance(n));
        return SUCCESS;
    }

    /** Adds each node of a SmartSet to the list; 1 when there is no such set. */
    public static int resolve(Object list, String name)
    {
        if (db == null) return NOT_OPEN;
        List<Integer> ids = db.resolve(name);
        if (ids == null) return 1;
        for (int id : ids) add(list, id);
        return SUCCESS;
    }

    /** Adds each node whose host name or IP address matches the wildcard (* and ?). */
    public static int resolveWildcard(Object list, String pattern)
    {
        if (db == null) return NOT_OPEN;
        String re = pattern.replaceAll("[^*?]+", "\\\\Q$0\\\\E").replace("*", ".*").replace("?", ".");
        for (int id : db.select("(\"isNode\" = \"TRUE\")")) {
            Map<String, String> o = db.object(id);
            if (o.get("Selection Name").matches("(?i)" + re) || String.valueOf(o.get("IP Address")).matches(re)) add(list, id);
        }
        return SUCCESS;
    }

    /** Hands a node's host name, address and status (its IP Status as a number) to the list. */
    private static void add(Object list, int id)
    {
        Integer status = db.intValue(id, db.field("IP Status").id);
        ObjectDatabase.invoke(list, "addNodeObject", db.get(id, "IP Hostname"), db.get(id, "IP Address"), status == null ? 0 : status);
    }
}
