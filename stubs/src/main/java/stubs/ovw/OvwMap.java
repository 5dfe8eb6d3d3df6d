/* Stand-in for the ovw map session behind the map tree server (JNI library ovwjni): map contents, map changes and their callbacks. */
package stubs.ovw;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import stubs.ovwdb.ObjectDatabase;

/**
 * The ovw session of one map server process, on the map named by the system property ovw.mapName
 * (default "default") and the objects of the object database. Each native method of
 * OvwEventDispatcher and OvwInterface comes here with its object first; the session answers by
 * calling back the map server's methods, as the native library does. Map changes queue their
 * callbacks for the dispatcher's thread, which runs them in listenForEvents.
 */
public class OvwMap
{
    /** The object fields a search looks at, by search category. */
    private static final String[] SEARCH_FIELDS = { "Selection Name", "IP Hostname", "IP Address" };

    private static Object dispatcher;
    private static MapData map;
    private static ObjectDatabase db;
    private static boolean connected;
    private static final CountDownLatch session = new CountDownLatch(1);
    private static final BlockingQueue<Runnable> callbacks = new LinkedBlockingQueue<>();

    /** Opens the map and tells the dispatcher it is open. The location flags have nothing to act on: the map's networks don't change. */
    public static boolean connect(Object dispatcher, String locationMapName, boolean invokeCallbacks, boolean setLocationIdField,
                                  boolean synchronizeSubLocations, boolean synchronizeNetworks)
    {
        try {
            map = MapData.load(System.getProperty("ovw.mapName", "default"));
            db = ObjectDatabase.open();
            OvwMap.dispatcher = dispatcher;
            call(dispatcher, "mapOpenCB", map.name, map.readOnly, map.root);
            connected = true;
        } catch (IOException e) {
            System.err.println("ovw stand-in: cannot open the map: " + e);
        } finally {
            session.countDown();
        }
        return connected;
    }

    public static void listenForEvents(Object dispatcher) throws InterruptedException
    {
        while (connected) callbacks.take().run();
    }

    /** Waits for the dispatcher's connect; whether the map is open. */
    public static boolean awaitSession(Object ovwInterface) throws InterruptedException
    {
        session.await();
        return connected;
    }

    /** Adds the submap (the root one for an id of 0 or less) and its symbols to the map server. */
    public static void getSubmapAndSymbols(Object ovwInterface, int submapId)
    {
        MapData.Submap s = map.submaps.get(submapId > 0 ? submapId : map.root);
        if (s == null) return;
        Object server = field(ovwInterface, "mapTreeServer");
        call(dispatcher, "addSubmap", s.parent, s.id, s.name, s.layout, s.autoLayout, "");
        for (MapData.Symbol sym : map.symbolsOn(s.id)) {
            if (sym.isConnection())
                call(server, "addConnectionSymbol", sym.id, sym.submap, sym.type, label(sym), status(sym.object), sym.object,
                     objectType(sym.object), sym.hidden ? 0 : 1, true, sym.from, sym.to);
            else addNodeSymbol(server, sym, 0);
            call(dispatcher, "setOvwdbObjectFieldValues", sym.object, fieldValues(sym.object));
        }
    }

    /** Files a symbol of the object (on the submap so named, if a name is given) under the custom root submap. */
    public static void getNodeSymbol(Object ovwInterface, int submapId, String selectionName, String parentSubmapName)
    {
        for (MapData.Symbol sym : map.symbolsOf(db.objectId(selectionName)))
            if (!sym.isConnection() && (parentSubmapName.isEmpty() || parentSubmapName.equals(map.submaps.get(sym.submap).name))) {
                addNodeSymbol(field(ovwInterface, "mapTreeServer"), sym, submapId);
                call(dispatcher, "setOvwdbObjectFieldValues", sym.object, fieldValues(sym.object));
                return;
            }
    }

    private static void addNodeSymbol(Object server, MapData.Symbol sym, int underlyingSubmapId)
    {
        Object node = call(server, "addNodeSymbol", sym.id, sym.submap, sym.type, label(sym), label(sym), status(sym.object), sym.object,
                           objectType(sym.object), sym.hidden ? 0 : 1, false, 0, 0, 0, 0, underlyingSubmapId);
        call(node, "setPosition", sym.x, sym.y);
        if (sym.placement != 0) call(node, "setPlacementType", sym.placement);
        call(node, "setPredecessorSymbolId", sym.predecessor);
        if (map.childSubmap(sym.object) != 0) call(call(node, "getOvwdbObject"), "submapHasBeenCreated", map.childSubmap(sym.object));
    }

    /** Each location and each network found on the submaps below it. */
    public static void loadLocationScopingInfo(Object ovwInterface)
    {
        for (int location : db.select("isLocation = TRUE"))
            for (int submap : submapsBelow(map.childSubmap(location), new HashSet<>()))
                for (MapData.Symbol sym : map.symbolsOn(submap))
                    if ("TRUE".equals(db.get(sym.object, "isNetwork"))) call(dispatcher, "addParentLocationInfo", sym.object, location);
    }

    /** The path to a symbol of the node named by host name, address or selection name. */
    public static void loadNodeParentPath(Object ovwInterface, String node, String nodeSymbol)
    {
        int object = 0;
        for (String f : SEARCH_FIELDS) if (object == 0) object = db.nodeOf(f, node);
        int target = object;
        addPath(sym -> sym.object == target && !sym.isConnection());
    }

    public static void loadSymbolParentPath(Object ovwInterface, int symbolId, int submapId)
    {
        addPath(sym -> sym.id == symbolId);
    }

    /** The symbols of the object other than the given one. */
    public static void loadOtherSymbols(Object ovwInterface, int symbolId, int objectId)
    {
        Set<Integer> submaps = searchedSubmaps();
        for (MapData.Symbol sym : map.symbolsOf(objectId))
            if (sym.id != symbolId && submaps.contains(sym.submap)) addFoundSymbol(sym);
    }

    /**
     * The symbols whose object's selection name, host name or address (category 0, 1, 2) matches
     * the query exactly, with * and ? wildcards, or as a regular expression (match type 0, 1, 2).
     */
    public static void loadMatchingSymbols(Object ovwInterface, int category, int matchType, String query)
    {
        String field = SEARCH_FIELDS[Math.max(0, Math.min(category, 2))];
        Pattern pattern = matchType == 2 ? Pattern.compile(query)
            : Pattern.compile(matchType == 1 ? Pattern.quote(query).replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q") : Pattern.quote(query),
                              Pattern.CASE_INSENSITIVE);
        Set<Integer> submaps = searchedSubmaps();
        for (MapData.Symbol sym : new ArrayList<>(map.symbols.values())) {
            String value = db.get(sym.object, field);
            if (value != null && submaps.contains(sym.submap) && pattern.matcher(value).matches()) addFoundSymbol(sym);
        }
    }

    public static void setAcknowledgeState(Object ovwInterface, boolean acknowledge, int count)
    {
        setStatus((int[]) call(dispatcher, "getAckObjectList", count), acknowledge ? "Acknowledged" : "Unknown");
    }

    /** Unmanaged objects get the status Unmanaged; managed ones Unknown, until they are polled. */
    public static void setManageState(Object ovwInterface, boolean manage, int count)
    {
        setStatus((int[]) call(dispatcher, "getManageObjectList", count), manage ? "Unknown" : "Unmanaged");
    }

    public static void deleteSymbols(Object ovwInterface, int count)
    {
        List<MapData.Symbol> deleted = new ArrayList<>();
        for (int object : (int[]) call(dispatcher, "getDeleteSymbolsObjectIds"))
            for (MapData.Symbol sym : map.symbolsOf(object)) {
                map.delete(sym);
                deleted.add(sym);
            }
        queueMapSync(deleted, "symbolDeletedCB");
    }

    public static void changeSymbolVisibility(Object ovwInterface, boolean hide, int count)
    {
        List<MapData.Symbol> symbols = new ArrayList<>();
        for (int id : (int[]) call(dispatcher, "getVisibilityStateSymbolIds"))
            if (map.symbols.get(id) != null) symbols.add(map.symbols.get(id));
        setHidden(symbols, hide);
    }

    /** Hides or shows the symbols of each interface and of its node. */
    public static void changeInterfaceAndNodeVisibility(Object ovwInterface, boolean hide, int count)
    {
        List<MapData.Symbol> symbols = new ArrayList<>();
        for (int id : (int[]) call(dispatcher, "getInterfaceAndNodeVisibilityStateObjectIds")) {
            symbols.addAll(map.symbolsOf(id));
            String node = db.get(id, "TopM Node ID");
            if (node != null) symbols.addAll(map.symbolsOf(Integer.parseInt(node)));
        }
        setHidden(symbols, hide);
    }

    private static void setHidden(List<MapData.Symbol> symbols, boolean hide)
    {
        for (MapData.Symbol sym : symbols) sym.hidden = hide;
        queueMapSync(symbols, hide ? "symbolHiddenCB" : "symbolUnhiddenCB");
    }

    /** Queues one callback per symbol, within a map synchronization. */
    private static void queueMapSync(List<MapData.Symbol> symbols, String callback)
    {
        callbacks.add(() -> {
            call(dispatcher, "beginMapSync");
            for (MapData.Symbol sym : symbols) call(dispatcher, callback, sym.id, sym.submap, !sym.isConnection());
            call(dispatcher, "endMapSync");
        });
    }

    /** Sets the objects' IP Status and queues a status change for each of their symbols. */
    private static void setStatus(int[] objects, String status)
    {
        ObjectDatabase.Field field = db.field("IP Status");
        int value = Arrays.asList(field.values).indexOf(status);
        for (int object : objects)
            if (db.set(object, field.id, value))
                for (MapData.Symbol sym : map.symbolsOf(object))
                    callbacks.add(() -> call(dispatcher, "symbolStatusChangeCB", sym.id, sym.submap, value, !sym.isConnection()));
    }

    private static void addPath(Predicate<MapData.Symbol> target)
    {
        String[] roots = (String[]) call(dispatcher, "getRootObjectSelectionNames");
        List<Integer> path = null;
        if (roots == null) path = path(map.root, target, new ArrayList<>(), new HashSet<>());
        else for (String root : roots)
            for (MapData.Symbol sym : map.symbolsOf(db.objectId(root)))
                if (path == null && !sym.isConnection())
                    path = target.test(sym) ? new ArrayList<>(Collections.singletonList(sym.id))
                        : path(map.childSubmap(sym.object), target, new ArrayList<>(Collections.singletonList(sym.id)), new HashSet<>());
        if (path != null) for (int id : path) call(dispatcher, "addParentPathInfo", id);
    }

    /** The symbol ids from the submap down to a target symbol, after the prefix; null if none is below. */
    private static List<Integer> path(int submap, Predicate<MapData.Symbol> target, List<Integer> prefix, Set<Integer> seen)
    {
        if (submap == 0 || !seen.add(submap)) return null;
        for (MapData.Symbol sym : map.symbolsOn(submap))
            if (target.test(sym)) {
                prefix.add(sym.id);
                return prefix;
            }
        for (MapData.Symbol sym : map.symbolsOn(submap))
            if (!sym.isConnection()) {
                List<Integer> p = new ArrayList<>(prefix);
                p.add(sym.id);
                if ((p = path(map.childSubmap(sym.object), target, p, seen)) != null) return p;
            }
        return null;
    }

    /** The submap and those its symbols open, and so on down. */
    private static Set<Integer> submapsBelow(int submap, Set<Integer> below)
    {
        if (submap != 0 && below.add(submap))
            for (MapData.Symbol sym : map.symbolsOn(submap)) submapsBelow(map.childSubmap(sym.object), below);
        return below;
    }

    /** The submaps below the root objects of the request, or the whole map when it names none. */
    private static Set<Integer> searchedSubmaps()
    {
        String[] roots = (String[]) call(dispatcher, "getRootObjectSelectionNames");
        if (roots == null) return submapsBelow(map.root, new HashSet<>());
        Set<Integer> submaps = new HashSet<>();
        for (String root : roots) submapsBelow(map.childSubmap(db.objectId(root)), submaps);
        return submaps;
    }

    private static void addFoundSymbol(MapData.Symbol sym)
    {
        String name = db.get(sym.object, "Selection Name");
        call(dispatcher, "addFoundSymbolInfo", label(sym), map.submaps.get(sym.submap).name, name == null ? "" : name, sym.object, sym.id,
             sym.submap, sym.type, status(sym.object));
    }

    private static String label(MapData.Symbol sym)
    {
        String name = db.get(sym.object, "Selection Name");
        return sym.label != null ? sym.label : name != null ? name : "";
    }

    /** The index of the object's IP Status; 0 (Unset) when it has none. */
    private static int status(int object)
    {
        Integer value = db.intValue(object, db.field("IP Status").id);
        return value == null ? 0 : value;
    }

    /** 1 node, 2 interface, 3 network, 4 location, 0 other. */
    private static int objectType(int object)
    {
        String[] kinds = { "isNode", "isInterface", "isNetwork", "isLocation" };
        for (int i = 0; i < kinds.length; i++) if ("TRUE".equals(db.get(object, kinds[i]))) return i + 1;
        return 0;
    }

    private static Properties fieldValues(int object)
    {
        Properties values = new Properties();
        if (db.object(object) != null) values.putAll(db.object(object));
        return values;
    }

    private static Object field(Object target, String name)
    {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Calls a method by name and number of arguments, as JNI may call private and package-private ones too. */
    static Object call(Object target, String name, Object... args)
    {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    try {
                        m.setAccessible(true);
                        return m.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
        throw new IllegalArgumentException("no method " + name + " with " + args.length + " arguments in " + target.getClass());
    }
}
