/*
 * Keeps an in-memory tree of submaps, each holding node and connection symbols, filled through
 * OvwInterface, and serves it to socket clients. loadTree must run first: it creates the
 * OvwInterface and PropertyTable and fetches the root submap, and the synchronized handle methods
 * use that interface without a null check. serviceClientRequests then opens the listening socket,
 * publishes a MapInfo record with the port and parent process id, and starts one Client thread per
 * connection. Events reach those clients through distributeEvent. A map close empties the tables,
 * and the next handle call fetches the root again.
 */
package com.syrerio.netview.maptree.server;

import com.syrerio.netview.maptree.FoundSymbolsTableData;
import com.syrerio.netview.maptree.LocationScopingInfo;
import com.syrerio.netview.maptree.MapInfo;
import com.syrerio.netview.util.UtilInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * Shared by the listener loop and every Client thread, so the request handlers are synchronized on
 * this instance.
 */
public class MapTreeServer {
    /**
     * Id passed to OvwInterface to fetch the top of the tree; handleGetSubmapAndSymbols also
     * treats any id at or below zero as a request for the stored root.
     */
    private static final int ROOT_SUBMAP_ID = 0;
    private Vector clients;
    private OvwInterface ovwInterface;
    private Submap rootSubmap;
    /**
     * Submaps keyed by Integer id; addSubmap overwrites an entry with the same id.
     */
    private Hashtable submaps = new Hashtable();
    /**
     * One OvwdbObject per object handle, shared by every symbol that refers to that handle.
     */
    private Hashtable ovwdbObjects = new Hashtable();
    /**
     * Submap that received the last symbol, kept so that runs of symbols for the same submap skip
     * the table lookup.
     */
    private Submap lastSubmap;
    private PropertyTable propertyTable;
    private ServerSocket server;
    private String mapName;
    private boolean isReadOnly;
    private int parentProcessId;
    /**
     * Stays -1 until serviceClientRequests binds the socket; mapHasBeenOpened uses that value to
     * tell whether a MapInfo record can be written yet.
     */
    private int portBeingUsed; 

    /**
     * Set for any os.name starting with "Windows"; it selects file logging in printError and turns
     * off the MapInfo purge.
     */
    public static boolean runningOnWindowsNT = false;

    private static Properties properties;

    static final Category LOG = Category.getInstance( MapTreeServer.class.getName());

    /**
     * Runs once when the class loads, so the properties are read before any OvwInterface is built
     * in loadTree.
     */
    static 
    {
      UtilInterface.open();
      properties = MapTreeServer.getProperties();
      if(System.getProperty("os.name").startsWith("Windows"))
      	runningOnWindowsNT = true;
    }

    /**
     * Simply the inverse of the Windows flag; no other operating system is told apart.
     */
    public boolean runningOnUnix()
    {
    	boolean runningOnUnix = !runningOnWindowsNT;
    	return runningOnUnix;
    }
    
    /**
     * The port and parent pid start at -1 so that mapHasBeenOpened defers its MapInfo record until
     * the socket exists.
     */
    public MapTreeServer()
    {
        clients = new Vector();
        portBeingUsed = -1;
        parentProcessId = -1;
    }
    
    /**
     * The visibility flag and type are handed to the Submap unchanged; this method only records it
     * and picks the root.
     */
    public Submap addSubmap(int parentSubmapId, int submapId, String mapName,
                            int submapType, boolean visibility)
    {
        Submap submap = new Submap(parentSubmapId, submapId, mapName, submapType, visibility);
        submaps.put(new Integer(submapId), submap);
        // The first submap stored becomes the root. loadTree fetches ROOT_SUBMAP_ID before
        // anything else so that this is the real root, and after a map close the handle methods
        // fetch it again before any other submap.
        if (submaps.size() == 1) {
            rootSubmap = submap;
        }
        return submap;
    }
    
    public Submap getSubmap(int submapId)
    {
        return (Submap) submaps.get(new Integer(submapId));
    }
    
    /**
     * Returns the existing object when the handle is already known, so the type passed on a later
     * call is ignored for that handle.
     */
    private OvwdbObject addOvwdbObject(int objectId, int objectType)
    {
        OvwdbObject ovwdbObject = getOvwdbObject(objectId);
        if (ovwdbObject == null) {
            ovwdbObject = new OvwdbObject(objectId, objectType);
            ovwdbObjects.put(new Integer(objectId), ovwdbObject);
        }
        return ovwdbObject;
    }
    
    public OvwdbObject getOvwdbObject(int objectId)
    {
        return (OvwdbObject) ovwdbObjects.get(new Integer(objectId));
    }
    
    /**
     * Builds the symbol with the original containerSubmapId and then decides separately which
     * submap stores it. A nonzero underlyingSubmapId takes that role: with containerSubmapId 5 and
     * underlyingSubmapId 12, the symbol still records 5 but is added to submap 12.
     */
    public MapNodeSymbol addNodeSymbol(
            int symbolHandle,
            int containerSubmapId,
            String onmSymbolType,
            String symbolLabel,
            String firstLabel,
            int nodeStatus,
            int ovwdbObjectHandle,
            int ovwdbObjectType,
            int visibility,
            boolean bitmapDirectionEast,
            int bitmapHandle1,
            int bitmapHandle2,
            int bitmapHandle3,
            int bitmapHandle4,
            int underlyingSubmapId
            )
    {
        OvwdbObject ovwdbObject = addOvwdbObject(
                ovwdbObjectHandle,
                ovwdbObjectType
                );
        MapNodeSymbol ns = new MapNodeSymbol(
                symbolHandle,
                containerSubmapId,
                onmSymbolType,
                symbolLabel,
                firstLabel,
                nodeStatus,
                bitmapDirectionEast,
                ovwdbObject,
                visibility,
                bitmapHandle1,
                bitmapHandle2,
                bitmapHandle3,
                bitmapHandle4);
        // Zero means no underlying submap, so the symbol stays in its container.
        if (0 != underlyingSubmapId) {
            containerSubmapId = underlyingSubmapId;
        }
        Submap submap = null;
        if (lastSubmap != null  // There is a cache
            && containerSubmapId == lastSubmap.getId()  // The submap matched what we are looking for
            && containerSubmapId != Submap.FAKE_SUBMAP_ID)  // And the custom root submap is never taken from the cache
        {
            submap = lastSubmap;
        }
        else
        {
            submap = getSubmap(containerSubmapId);
        }
        if (null != submap)
        {
            // the client occasionally asks about submaps we don't know about;
            // those symbols are not added to any submap
	    		    submap.addMapNodeSymbol(ns);
        }
				// The cache is updated even when submap is null, so the next lookup goes back to the
				// table.
				lastSubmap = submap;
        return ns;
    }
    
    /**
     * Unlike addNodeSymbol, the cache here is used even for the custom root id, and the submap
     * returned by the lookup is used without a null check.
     */
    public MapConnectionSymbol addConnectionSymbol(
            int connectionSymbolHandle,
            int submapId,
            String onmSymbolType,
            String symbolLabel,
            int connectionStatus,
            int netObjHandle,
            int netObjType,
            int visibility,
            boolean autoEndpoints,
            int netObjSrcHandle,
            int netObjDestHandle
            )
    {
        OvwdbObject ovwdbObject = addOvwdbObject(netObjHandle, netObjType);
        MapConnectionSymbol nc = new MapConnectionSymbol(
                connectionSymbolHandle,
                onmSymbolType,
                symbolLabel,
                connectionStatus,
                autoEndpoints,
                ovwdbObject,  // connObject
                visibility,
                netObjSrcHandle,
                netObjDestHandle);
        // Reuses the cached submap when its id matches, otherwise looks it up by id; the result
        // becomes the new cache.
        Submap submap = lastSubmap;
        if (submap == null
                || submap.getId() != submapId)
        {
            submap = getSubmap(submapId);
        }
        submap.addMapConnectionSymbol(nc);
        lastSubmap = submap;
        return nc;
    }
    
    /**
     * On Windows each message is appended with an HH:mm:ss time stamp to a log file that is opened
     * and closed per call. Elsewhere it goes to standard output. Being static synchronized,
     * concurrent callers never interleave their appends.
     */
    static synchronized void printError(String errorMessage)
    {
        if (runningOnWindowsNT)
        {
        	try
        	{
	            PrintWriter out = new PrintWriter(new FileOutputStream("/usr/OV/log/maptree.log", true));
	            SimpleDateFormat formatter = new SimpleDateFormat ("HH:mm:ss");
	            String dateString = formatter.format(new Date());
	            out.println(dateString+"\t"+errorMessage);
	            out.close();
	        }
	        catch (java.io.IOException ioe)
	        {
	        	ioe.printStackTrace();
	        }
	        
        }
        else
        {
            System.out.println(errorMessage);
        }
    }
    
    /**
     * Returns false and leaves the property table unset when connectToOvw fails. The root submap
     * is fetched last because PropertyTable needs the interface and the interface needs the table
     * before any symbols arrive.
     */
    public boolean loadTree()
    {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Entering loadTree()");
        }
        printError("Starting maptreeserver");
		boolean ret = false;		
        ovwInterface = new OvwInterface(this, properties);
        if (ovwInterface.connectToOvw())
        {
            ret = true;
            propertyTable = new PropertyTable(this, ovwInterface);
            ovwInterface.setPropertyTable(propertyTable);
            ovwInterface.getSubmapAndSymbols(ROOT_SUBMAP_ID);
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("Exiting loadTree with return value: " + ret);
        }
        return ret;
    }
    
    /**
     * Ids above zero are looked up and, if missing, fetched once and looked up again, so null
     * comes back when the fetch stores nothing under that id. Ids of zero or below return the
     * root.
     */
    public synchronized Submap handleGetSubmapAndSymbols(int submapId)
    {
        Submap submap;
        // After handleMapCloseEvent the root is null, so it is fetched again before any other
        // submap and becomes the first entry that addSubmap records.
        if (rootSubmap == null) {  // the map was closed
            ovwInterface.getSubmapAndSymbols(ROOT_SUBMAP_ID);
        }
        if (submapId > 0) {
            submap = (Submap) submaps.get(new Integer(submapId));
            if (submap == null) {
                ovwInterface.getSubmapAndSymbols(submapId);
                submap = (Submap) submaps.get(new Integer(submapId));
            }
        }
        else {
            submap = rootSubmap;
        }
        return submap;
    }

    public synchronized LocationScopingInfo handleGetLocationScopingInfo()
    {
        return ovwInterface.getLocationScopingInfo();        
    }
    
    /**
     * Loads the properties file once and caches the result. A missing or unreadable file leaves an
     * empty Properties object, so callers always get a non-null value.
     */
    public static Properties getProperties()
    {
        if (properties == null) {
            properties = new Properties();
            // Built with File.separator, so on Windows it resolves against the root of the current
            // drive.
            File propFile = new File(File.separator + "usr" + File.separator + "OV" + File.separator + "conf" + File.separator + "MapServer.properties");
            if (propFile.exists()) {
            	if (LOG.isInfoEnabled()) {
            		LOG.info("Loading properties file: " + propFile.toString());
            	}
                FileInputStream in = null;
                try {
                    in = new FileInputStream(propFile);
                    properties.load(in);
                }
                catch (IOException e) {
                    LOG.error("getProperties", e);
                }
                finally {
                    if (in != null) {
                        try {
                            in.close();
                        }
                        catch (IOException e) {
                            LOG.error("getProperties", e);
                        }
                    }
                }
            }
        }
        return properties;
    }
    
    /**
     * Loads the root first so that the custom submap is not the first entry and cannot become
     * rootSubmap. Each name in the array is then looked up under the FAKE_SUBMAP_ID container, and
     * a null array just yields an empty custom submap.
     */
    public synchronized Submap handleGetCustomSubmapAndSymbols(String[] customMapNames)
    {
        // Get the symbols
        int customMapId = Submap.FAKE_SUBMAP_ID;
        String parentSubmapName = "";
        handleGetSubmapAndSymbols(ROOT_SUBMAP_ID);  // loads the root first after a map close
        // Uses the fake id as both parent and own id, which replaces any custom submap built by an
        // earlier call.
        Submap rootSubmapForCustomMap = addSubmap(customMapId, customMapId, "Custom Root Submap", Submap.ROW_COLUMN_LAYOUT, true);
        for (int x = 0; null != customMapNames && x < customMapNames.length; x++ )
        {
            ovwInterface.getNodeSymbol(customMapId, customMapNames[x], parentSubmapName);
        }
        return rootSubmapForCustomMap;
    }

    /**
     * The list is handed over before the state call, and the state call gets only the count, so
     * the two steps must keep this order.
     */
    public synchronized void handleSetAcknowledgeState(boolean acknowledge, int[] nodeHandles) {
        ovwInterface.setAckList(nodeHandles);
        ovwInterface.setAcknowledgeState(acknowledge, nodeHandles.length);
    }

    /**
     * Same two-step handoff as the acknowledge case: the handle list first, then the state with
     * the list length.
     */
    public synchronized void handleSetManageState(boolean manage, int[] nodeHandles) {
        ovwInterface.setManageList(nodeHandles);
        ovwInterface.setManageState(manage, nodeHandles.length);
    }

    /**
     * The message array is passed through unchanged to OvwInterface; the server adds no handling
     * of its own.
     */
    public synchronized Vector getNodeParentPath(String ipAddress, String nodeSymbol, String[] message) {
    	return ovwInterface.getNodeParentPath(ipAddress, nodeSymbol, message);
    }
    
    public synchronized Vector getSymbolParentPath(int symbolHandle, int descSubmapId, String[] message) {
    	return ovwInterface.getSymbolParentPath(symbolHandle, descSubmapId, message);
    }

    public synchronized FoundSymbolsTableData getOtherSymbols(int causeSymbolHandle, int causeSubmapId, String[] message) {
        return ovwInterface.getOtherSymbols(causeSymbolHandle, causeSubmapId, message);
    }

    public synchronized FoundSymbolsTableData getMatchingSymbols(int descSymbolHandle, int descSubmapId, String descSymbolLabel, String[] message) {
        return ovwInterface.getMatchingSymbols(descSymbolHandle, descSubmapId, descSymbolLabel, message);
    }

    public synchronized void deleteAllSymbolsForObjects(int[] handles) {
        ovwInterface.deleteAllSymbolsForObjects(handles);
    }

    public synchronized void handleSetSymbolVisibilityState(boolean hide, int[] handles) {
		ovwInterface.setSymbolVisibilityState(hide, handles);
	}

    public synchronized void handleSetInterfaceAndNodeVisibilityState(boolean hide, int[] handles) {
    	ovwInterface.setInterfaceAndNodeVisibilityState(hide, handles);
    }

    /**
     * Looks only in the named parent submap, so it returns null when that submap is not loaded or
     * does not hold the handle.
     */
    public MapNodeSymbol getMapNodeSymbol(int symbolHandle, int parentSubmapId) {
        MapNodeSymbol nodeSymbol = null;
        Submap parentSubmap = getSubmap(parentSubmapId);
        if (parentSubmap != null) {
            nodeSymbol = parentSubmap.getMapNodeSymbol(symbolHandle);
        }
        return nodeSymbol;
    }

    public MapConnectionSymbol getMapConnectionSymbol(int connSymbolHandle, int parentSubmapId) {
        MapConnectionSymbol connSymbol = null;
        Submap parentSubmap = getSubmap(parentSubmapId);
        if (parentSubmap != null) {
            connSymbol = parentSubmap.getMapConnectionSymbol(connSymbolHandle);
        }
        return connSymbol;	
    }

    /**
     * Unlike the handle methods this is not synchronized; the new tables become visible to the
     * next handle call, which then reloads the root.
     */
    public void handleMapCloseEvent(String mapName)
    {
        // The tables are replaced rather than cleared, and lastSubmap and rootSubmap are dropped
        // so that they cannot point into the closed map.
        submaps = new Hashtable();
        ovwdbObjects = new Hashtable();
        lastSubmap = null;
        rootSubmap = null;
    }
    
    /**
     * When the socket is not bound yet, only the name and mode are stored, and
     * serviceClientRequests publishes them once the port is known.
     */
    public synchronized void mapHasBeenOpened(String mapName, boolean isReadOnly)
    {
        this.mapName = mapName;
        this.isReadOnly = isReadOnly;
        if (portBeingUsed != -1)
        {
            MapInfo.addMapInfo(
                    parentProcessId,
                    this.mapName,
                    "",  // hostname
                    this.isReadOnly ? "readonly" : "readwrite",  // readWriteStatus
                    portBeingUsed
                    );
        }
    }
    
    /**
     * Removes this server's MapInfo record and tells every client the session ended before exiting
     * the JVM, so exit comes last.
     */
    public void handleEndSessionEvent()
    {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Entering handleEndSessionEvent()");
        }
				MapInfo.removeMapInfo(parentProcessId);
        distributeEvent(new OvwEndSessionEvent(this));
        System.exit(0);
    }
    
    public synchronized String getMapName()
    {
        return mapName;
    }
    
    public boolean isReadOnly()
    {
        return isReadOnly;
    }
    
    /**
     * Symbol events go only to clients that cache the event's submap, scoping events only to
     * clients with scoping enabled, and every other event to all clients.
     */
    public void distributeEvent(NVEvent nvEvent)
    {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Entering distributeEvent(\n nvEvent: " + nvEvent + ")");
        }
        // Iterates a snapshot, so a client added or removed during delivery does not disturb the
        // loop; a client added mid-loop misses this event.
        Vector clientsCopy = (Vector) clients.clone(); //So we lock less
        int limit = clientsCopy.size();
        for (int i = 0; i < limit; i++ )
        {
            Client c = (Client) clientsCopy.elementAt(i);
            if ( nvEvent instanceof OvwSymbolEvent ) {
                if ( c.submapIsCached( ((OvwSymbolEvent)nvEvent).getSubmapId() ) ) {
                    c.sendEvent(nvEvent);
                }
            } else if (nvEvent instanceof ScopingEvent) {
                if (c.isScopingEnabled()) {
                    c.sendEvent(nvEvent);
                }
            } else {
                c.sendEvent(nvEvent);
            }
        }
    }

    public synchronized void addClient(Client client)
    {
        clients.addElement(client);
    }

    /**
     * Closes the client after it leaves the list, so later broadcasts never reach a closed client.
     */
    public synchronized void removeClient(Client client)
    {
        clients.removeElement(client);
        client.close();
    }

	/**
	 * The purge runs on its own thread, and the caller goes on to publish its record without
	 * waiting. Nothing is purged on Windows or when the vector is empty.
	 */
	public void removeNonexistentMapInfos(Vector mapInfoVector, int currMapserversParentPid)
	{
		if (runningOnUnix() && mapInfoVector.size() > 0)
		{
			MapInfoPurger purger = new MapInfoPurger(mapInfoVector, currMapserversParentPid);
			purger.start();
		}
	}
    
    /**
     * Runs until the socket fails: it binds, publishes the MapInfo record, then accepts forever.
     * An IOException is logged and printed, and the method returns.
     */
    public void serviceClientRequests()
    {
        try {			
            // Without the portToUse system property the port stays 0, so the system picks a free
            // port; a non-numeric value throws NumberFormatException, which this catch does not
            // handle.
            int portToUse = 0;
            String portString = System.getProperties().getProperty("portToUse");
            if (portString != null)
            { 
            	portToUse = Integer.parseInt(portString); 
            }

            server = new ServerSocket(portToUse, 100);
            // Reads the actual bound port, which differs from portToUse when that was 0; clients
            // find the server through this value in MapInfo.
            portBeingUsed = server.getLocalPort();
            parentProcessId = UtilInterface.getParentPid();

            Vector mapInfoVector = MapInfo.getMapInfoVector();
        	// Purges stale records before adding this server's own, passing its parent pid to the
        	// purger.
        	removeNonexistentMapInfos(mapInfoVector, parentProcessId);

            MapInfo.addMapInfo(
                    parentProcessId,
                    mapName, 
                    "",  // hostname
                    isReadOnly ? "readonly" : "readwrite",  // readWriteStatus
                    portBeingUsed
                    );

            String message = "Server is ready to accept connections on port " + portBeingUsed;
            LOG.info( message );
            printError(message);
            
            // Each connection becomes a Client thread that is started before it joins the client
            // list, so it can briefly run before it receives broadcasts.
            while (true) {
                Socket client = server.accept();
                Client c = new Client(client, this, propertyTable);
                c.start();
                addClient(c);
            }
        } catch (IOException ioe) {
            LOG.error( "serviceClientRequests", ioe );
            printError(ioe.toString());
        }
    }
}
