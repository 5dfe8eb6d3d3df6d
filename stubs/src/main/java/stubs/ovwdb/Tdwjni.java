/* Stand-in for the TDW daemon's tdwjni library: its ovwdb and nvcold (SmartSet) calls, answered from the object database stand-in. */
package stubs.ovwdb;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;

/** stubs/native/tdwjni.c forwards the natives of com.syrerio.netview.tdw.TDWHelper here. */
public class Tdwjni
{
    static final int SUCCESS = 0, FAILED = 1, NO_SUCH_SMARTSET = 12;
    private static ObjectDatabase db;

    /** jniOvwDbInit and jniNvCollectionOpen: 0 once the database is read. */
    public static int open()
    {
        try {
            db = ObjectDatabase.open();
            return SUCCESS;
        } catch (IOException e) {
            System.err.println("tdwjni stand-in: " + e);
            return FAILED;
        }
    }

    public static void done() { db = null; }

    /** Sets the list's nodeList to the names of a SmartSet's members (left null if it has none); 12 if there is no such set. */
    public static int resolve(Object list, String name) throws ReflectiveOperationException
    {
        if (db == null) return FAILED;
        List<Integer> ids = db.resolve(name);
        if (ids == null) return NO_SUCH_SMARTSET;
        Vector<String> nodes = new Vector<>();
        for (int id : ids) nodes.add(db.get(id, "Selection Name"));
        if (!nodes.isEmpty()) {
            Field f = list.getClass().getDeclaredField("nodeList");
            f.setAccessible(true);
            f.set(list, nodes);
        }
        return SUCCESS;
    }
}
