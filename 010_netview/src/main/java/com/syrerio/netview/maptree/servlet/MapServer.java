package com.syrerio.netview.maptree.servlet;

import com.syrerio.netview.scope.webapp.ScopeManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Category;

/**
 * This class represents the per web application "map server". Its client interface to NetView
 * OVw methods is the MapConnection class. It keeps the open map connections keyed by port.
 * 
 * @see com.syrerio.netview.maptree.servlet.MapConnection
 */
public class MapServer {

    /**
     * Null until enableScopeUpdates is called. Only a read-write connection whose map name equals
     * this gets scope updates.
     */
    private String scopingMapName;

    private ScopeManager scopeManager;

    private boolean doHideOutOfScopeInterfaces;

    /**
     * One instance per loaded class, shared by all servlets of the web application.
     */
    private static MapServer instance = null;

    /**
     * Holds open connections keyed by Integer port. Assigned in the constructor, so it exists once
     * createInstance has run.
     */
    static Map mapConnections;

    static Class mapServerClass;

    /**
     * Logger named by the fully qualified class name. The Class object is looked up once and
     * cached in mapServerClass.
     */
    static final Category LOG = Category.getInstance((mapServerClass == null ? (mapServerClass =
            classForName("com.syrerio.netview.maptree.servlet.MapServer")) : mapServerClass)
            .getName());

    /**
     * Private, so the only instance comes from createInstance.
     */
    private MapServer() {
        // The map is shared between request threads, so access to it is synchronized
        mapConnections = Collections.synchronizedMap(new HashMap());

        this.scopingMapName = null;

        this.scopeManager = null;
    }

    /**
     * This method is called to create this web app's MapServer instance, if not yet created
     * 
     * @return A reference to this web app's MapServer
     */
    public static MapServer createInstance() {
        // Builds the instance on the first call only. Later calls return the same object and never
        // null.
        if (null == MapServer.instance) {
            MapServer.instance = new MapServer();
        }
        return MapServer.instance;
    }

    /**
     * This method is called to get this web app's MapServer instance
     * 
     * @return A reference to this web app's MapServer, or null if not yet created
     */
    public static MapServer getInstance() {
        // Returns null until createInstance has run.
        return MapServer.instance;
    }

    /**
     * This method opens a connection to the NetView OVw map identified by the mapName or port
     * parameter IFF a successful connection can be made to NetView's mapping database.
     * 
     * @param mapName
     *            identifies the OVw map to connect to, used only when port is -1
     * @param port
     *            is the port of the map server to connect to, or -1 to look it up by mapName
     * @return A reference to a MapConnection object for the requested map if successful, else null
     */
    private MapConnection openMapConnection(String mapName, int port) {

        if (LOG.isDebugEnabled()) {
            LOG.debug("Entering openMapConnection(\n mapName: " + mapName + "\n port: " + port
                    + ")");
        }

        // First, try to open a new connection
        MapConnection mapConnection = new MapConnection(this, this.scopeManager);

        // A port of -1 means "look the port up by map name". If mapName is also null, portToUse
        // stays -1 and null is returned.
        int portToUse = port;
        if (port == -1 && null != mapName) {
            portToUse = SyncMapConnection.getReadWriteMapServerPort(mapName);
        }
        // A lookup result of -1 counts as "no port". Nothing is opened or cached.
        if (portToUse != -1) {
            boolean opened = mapConnection.open(portToUse);

            if (LOG.isDebugEnabled()) {
                LOG.debug("openMapConnection assignments:\n portToUse: " + portToUse + "\n opened: "
                        + opened);
            }

            // The cache key is the port the connection reports, not portToUse. An existing entry
            // on that port is replaced.
            if (opened) {
                // Scope updates need all three: a scoping map is set, the connection is
                // read-write, and the names match. A read-only connection to the scoping map never
                // gets them.
                if (null != this.scopingMapName && mapConnection.isReadWrite()
                        && this.scopingMapName.equals(mapConnection.getMapName())) {

                    // Enable scoped map operations
                    mapConnection.enableScopeUpdates(this.doHideOutOfScopeInterfaces);
                }

                // Save the MapConnection in the HashMap of open MapConnections
                MapServer.mapConnections.put(new Integer(mapConnection.getPort()), mapConnection);
            } else {
                // A failed open is not cached, so the next request tries again.
                mapConnection = null;
            }
        } else {
            mapConnection = null;
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("Exiting openMapConnection with return value: " + mapConnection);
        }
        return mapConnection;
    }

    /**
     * This method provides access to the open read-write map connection for a given map if it
     * exists, else it attempts a new connection to the identifed map
     * 
     * @param mapName
     *            identifies the OVw map to connect to
     * @return A reference to a MapConnection object for the requested map if successful, else null
     */
    public synchronized MapConnection getMapConnection(String mapName) {
        // Only read-write cached connections match by name. A read-only connection to the same map
        // is ignored, and a new one is opened.
        MapConnection mapConnection = this.getCachedMapConnection(mapName);

        // If no read-write connection is open, open one
        if (null == mapConnection) {
            mapConnection = this.openMapConnection(mapName, -1);
        }
        return mapConnection;
    }

    /**
     * This method provides access to the open map connection on a given port if it exists, else
     * it attempts a new connection on that port
     * 
     * @param port
     *            identifies the map server port to connect to
     * @return A reference to a MapConnection object for the requested map if successful, else null
     */
    public synchronized MapConnection getMapConnection(int port) {
        // Matching by port ignores read-write state.
        MapConnection mapConnection = this.getCachedMapConnection(port);

        // If no connection is open, open one
        if (null == mapConnection) {
            mapConnection = this.openMapConnection(null, port);
        }
        return mapConnection;
    }

    /**
     * This method is used by the ScopeManager to get a reference to the currently opened scoping
     * map connection (if there is one)
     * 
     * @return A reference to a MapConnection object for the open map if successful, else null
     */
    public MapConnection getScopingMapConnection() {
        MapConnection mapConnection = null;

        // Stays null before enableScopeUpdates. Otherwise this may open a new connection.
        if (null != this.scopingMapName) {
            mapConnection = this.getMapConnection(this.scopingMapName);
        }
        return mapConnection;
    }

    /**
     * This method determines if a read-write mapConnection for the given mapName is already open,
     * and if so, it returns a reference to that MapConnection
     * 
     * @param mapName
     *            identifies the OVw map to connect to
     * @return A reference to the open MapConnection for the requested map, else null
     */
    private MapConnection getCachedMapConnection(String mapName) {
        MapConnection mapConnection = null;

        // Search for the MapConnection by the given map name
        Set connSet;
        // Iterating a synchronized map's view must hold the map's lock. Without it, a concurrent
        // put or remove can break the iteration.
        synchronized (mapConnections) {
            connSet = mapConnections.entrySet();

            for (Iterator iter = connSet.iterator(); iter.hasNext();) {
                mapConnection = (MapConnection) ((Map.Entry) iter.next()).getValue();
                // A null mapName never matches. If several connections match, the first in
                // unspecified HashMap order wins.
                if (mapConnection.getMapName().equals(mapName) && mapConnection.isReadWrite()) {
                    break;
                }
                // Reset so a loop that ends without a match returns null.
                mapConnection = null;
            }
        }
        return mapConnection;
    }

    /**
     * This method determines if a mapConnection on the given port is already open, and if so, it
     * returns a reference to that MapConnection
     * 
     * @param port
     *            identifies the map server port
     * @return A reference to the open MapConnection on that port, else null
     */
    private MapConnection getCachedMapConnection(int port) {
        return (MapConnection) MapServer.mapConnections.get(new Integer(port));
    }

    /**
     * This method removes a closed MapConnection from the mapConnections Map
     * 
     * @param mapName
     *            is the name of the map being closed
     * @param mapPort
     *            is the port of the map being closed
     */
    public void mapHasBeenClosed(String mapName, int mapPort) {

        if (LOG.isDebugEnabled()) {
            LOG.debug("Entering mapHasBeenClosed(\n mapName: " + mapName + "\n mapPort: " + mapPort
                    + ")");
        }

        // Removal is keyed by port only. mapName is used just for logging.
        if (null != MapServer.mapConnections.get(new Integer(mapPort))) {
            MapServer.mapConnections.remove(new Integer(mapPort));
        }
    }

    /**
     * This method is called by the MapServerServlet's init() method to enable scope updates on
     * connections to the scoping map
     * 
     * @param scopingMapName
     *            is the name of the NetView OVw map that receives scope updates
     * @param scopeManager
     *            is a reference to the instance of the ScopeManager object that provides the
     *            in-memory representation of the scoped objects
     * @param doHideOutOfScopeInterfaces
     *            is the flag passed to the scoping map connection to control whether out of
     *            scope interfaces are hidden
     */
    public void enableScopeUpdates(String scopingMapName, ScopeManager scopeManager,
            boolean doHideOutOfScopeInterfaces) {
        // Only affects connections opened after this call. Connections already cached keep their
        // current scope setting.
        this.scopingMapName = scopingMapName;
        this.scopeManager = scopeManager;
        this.doHideOutOfScopeInterfaces = doHideOutOfScopeInterfaces;
    }
    
    /**
     * Turns ClassNotFoundException into an Error, so the static logger initializer needs no
     * checked-exception handling.
     */
    static Class classForName(String cl) {
        try {
            return Class.forName(cl);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
