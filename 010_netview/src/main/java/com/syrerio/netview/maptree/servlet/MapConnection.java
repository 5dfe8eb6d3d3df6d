/*
 * Talks to the map server for one open map over the request and reply streams inherited from
 * SyncMapConnection. Each request writes a leading int code and its arguments to output, flushes,
 * then reads the reply from input and usually renders it as XML for a web console client.
 * Unrestricted users get the plain requests; restricted users get variants that also send their
 * root object selection names, and interface symbols can also be filtered by IP address when
 * hiding is enabled. Because requests and replies share one stream pair, the request methods that
 * use it are synchronized on this object, except initMapInfo, which open calls before the event
 * receiver starts. Events from the NVEventReceiver come back through handleEvent and go to the
 * reference-counted client list or, for scoping events, to the ScopeManager.
 */
package com.syrerio.netview.maptree.servlet;

import com.syrerio.netview.auth.server.UserPrincipal;
import com.syrerio.netview.eventchannel.DistributedEvent;
import com.syrerio.netview.maptree.CurrentNodePositions;
import com.syrerio.netview.maptree.EventConverter;
import com.syrerio.netview.maptree.FoundSymbolInfo;
import com.syrerio.netview.maptree.FoundSymbolsTableData;
import com.syrerio.netview.maptree.LocationScopingInfo;
import com.syrerio.netview.maptree.MapInformation;
import com.syrerio.netview.maptree.MapServerConstants;
import com.syrerio.netview.maptree.MapTreeProtocol;
import com.syrerio.netview.maptree.PropertySetInfo;
import com.syrerio.netview.maptree.Submap;
import com.syrerio.netview.maptree.SymbolParentPath;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionIfc;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionManager;
import com.syrerio.netview.scope.webapp.ScopeManager;
import com.syrerio.netview.server.WebConsoleClient;
import com.syrerio.netview.xml.XMLBuffer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * MapConnection extends SyncMapConnection in order to provide communication 
 * with the MapServer application for the purposes of receiving event 
 * updates and retrieving symbol information.
 */
public class MapConnection extends SyncMapConnection implements MapServerConstants
{
    // MapConnection instance variables
    private NVEventReceiver nvEventReceiver;
    /**
     * Owner of this connection; mapHasBeenClosed reports the closed map's name and port back to it
     * so it can drop this connection.
     */
    private MapServer mapServer;
    /**
     * Holds each ClientMapConnection at most once, because addClient and removeClient only change
     * it when a client's instance count passes between 0 and 1. It is also the lock for every
     * iteration and change, since handleEvent walks it from the receiver's thread without holding
     * this object's monitor.
     */
    private List clients; //list of ClientMapConnection objects
    /**
     * Receives the initial LocationScopingInfo and later ScopingEvents; the per-request methods
     * take their own ScopeManager argument instead of using this field.
     */
    private ScopeManager scopeManager;
    /**
     * Lazily filled by getPropertySetInfo and then reused for every caller of this map connection;
     * it stays null until one full fetch has succeeded.
     */
    private PropertySetInfo propertySetInfo;
    /**
     * Stays false until enableScopeUpdates is called; while false, handleEvent drops ScopingEvents
     * instead of passing them on.
     */
    private boolean doEnableScopeUpdates;
    /**
     * When false, restricted users still see every interface symbol in submaps and search results;
     * only the scoped requests sent to the server limit what they get.
     */
    private boolean doHideOutOfScopeInterfaces;
    /**
     * One converter serves all events, so each event is converted once no matter how many clients
     * receive it.
     */
    private EventConverter eventConverter;
    
    // constants
    private static final int ROOT_SUBMAP_ID = 1;
    
    // logging category
    static final Category LOG = Category.getInstance(
        (MapConnection.mapConnectionClass == null
         ? (MapConnection.mapConnectionClass = 
           classForName("com.syrerio.netview.maptree.servlet.MapConnection"))
         : MapConnection.mapConnectionClass).getName());
    /**
     * Holds the Class object cached by the LOG initializer. It has no initializer of its own, so
     * the value stored while LOG is built is not reset afterwards.
     */
    static Class mapConnectionClass;

    /**
     * Constructor.  Initializes instance variables.
     * 
     * @param mapServer     MapServer instance
     * @param scopeManager  ScopeManager instance
     */
    MapConnection(MapServer mapServer, ScopeManager scopeManager)
    {        
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering MapConnection(\n"
                + " mapServer: " + mapServer + "\n"
                + " scopeManager: " + scopeManager + ")");
        }

        // Initialize instance variables
        this.mapServer = mapServer;
        // The constructor sends nothing to the server; the socket is only set up later by open.
        this.scopeManager = scopeManager;
        // Starts with no clients; addClient adds entries as web consoles open this map.
        this.clients = new ArrayList();
        // Scope updates and interface hiding both start switched off until enableScopeUpdates
        // turns them on.
        this.doEnableScopeUpdates = false;
        this.doHideOutOfScopeInterfaces = false;
        this.eventConverter = new EventConverter();

        LOG.debug("Exiting MapConnection");
    }

    /**
     * Enables dynamic updating for location/scope events. 
     * 
     * @param doHideOutOfScopeInterfaces    Whether out-of-scope interfaces the
     *                                      user is not allowed to see shall be 
     *                                      hidden.
     */
    public void enableScopeUpdates(boolean doHideOutOfScopeInterfaces)
    {
        // The log text names enableLocationUpdates although the method is enableScopeUpdates.
        LOG.debug("Entering enableLocationUpdates()");

        // The flags are set before the initial request, so any ScopingEvent that handleEvent gets
        // from then on is passed to the ScopeManager.
        doEnableScopeUpdates = true;
        // The value is read on each submap, search and event delivery, so a later call can switch
        // hiding on or off for all clients.
        this.doHideOutOfScopeInterfaces = doHideOutOfScopeInterfaces;
        
        // Send the initial Scoping event
        inititializeLocationUpdating();
    }

    /**
     * Sends the server the scoping request and passes the returned
     * location scoping information to the scope manager.
     */
    public synchronized void inititializeLocationUpdating()
    {
        LOG.debug("Entering inititializeLocationUpdating()");

        try
        {
            // Request code 320 takes no arguments; the reply is parsed in full by the
            // LocationScopingInfo constructor.
            output.writeInt(320);
            output.flush();

            // The constructor reads straight from input, so the whole reply must be consumed here
            // before any other request uses the stream.
            LocationScopingInfo scopingInfo = new LocationScopingInfo(input);
            scopeManager.setScopingInfo(scopingInfo);
        }
        catch(IOException e)
        {
            // A failed exchange is only logged, so the ScopeManager keeps whatever scoping
            // information it had before.
            LOG.error("inititializeLocationUpdating", e);
        }

        LOG.debug("Exiting inititializeLocationUpdating");
    }

    public String toString()
    {
        // The map name is null until initMapInfo has run, so a connection whose open failed prints
        // as null.
        return this.mapName;
    }

    /**
     * Returns the name of the map associated with this MapConnection object.
     *
     * @return The map name.
     */
    public String getMapName()
    {
        // Set from the server reply in initMapInfo; clients look up their ClientMapConnection by
        // this name.
        return this.mapName;
    }

    /**
     * Returns whether the map associated this MapConnection object
     * is a read-write map.
     *
     * @return <code>true</code> if the map is read-write.
     *         <code>false</code> otherwise.
     */
    public boolean isReadWrite()
    {
        // Holds the inverse of the flag the server sends in initMapInfo.
        return this.isReadWrite;
    }

    /**
     * Opens a MapConnection object.
     * 
     * @param port  The port on which to establish a socket connection.
     * 
     * @return <code>true</code> if successful, 
     *         <code>false</code> otherwise.
     */
    public boolean open(int port)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering open(\n"
                + " port: " + port + ")");
        }

        // The base class sets up the socket and streams; nothing else is done if that fails.
        boolean isOpen = super.open(port);
        
        if (isOpen)
        {
            try
            {
                // Map information is read before the event receiver is started, so the request's
                // reply is read before the receiver exists, and mapName is set before any client
                // is keyed by it.
                initMapInfo();

                // start the NVEventReceiver
                this.nvEventReceiver = new NVEventReceiver(this);
                // The receiver is handed this connection's output stream and calls back into
                // handleEvent for each event it gets.
                this.nvEventReceiver.open(this.output);
                this.nvEventReceiver.start();
            }
            catch(IOException e)
            {
                // On failure the base connection is closed without informing the server, and open
                // reports false, so the caller must not use this object.
                super.close(false);
                isOpen = false;
                LOG.error("open", e);
            }
        }

        if (LOG.isDebugEnabled())
        {
            LOG.debug("Exiting open with return value: " + isOpen);
        }
        return isOpen;
    }
    
    /**
     * Closes the NVEventReceiver and superclass before closing this MapConnection.
     *  
     * @param doInformServer    Whether the NetView server shall be informed of the 
     *                          map's being closed.
     */
    public void close(boolean doInformServer)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering close(\n"
                + " doInformServer: " + doInformServer + ")");
        }

        // The receiver is null when open never got far enough to create it.
        if (nvEventReceiver != null)
        {
            // The receiver is shut down before the base connection, so it is stopped before the
            // shared streams go away.
            nvEventReceiver.close();
        }

        // Whether the server is told depends on the caller; mapHasBeenClosed passes false.
        super.close(doInformServer);            
    }    

    /**
     * Closes this MapConnection, removes it from all clients and informs
     * the MapServer that the map has been closed.
     */
    public void mapHasBeenClosed()
    {
        // First close and clean up this MapConnection object.  Next, 
        // inform the MapServer that this MapConnection is going away so it 
        // can remove it from its map of MapConnections.
        close(false);

        // Remove this map connection from all clients hashtables.
        synchronized (this.clients)
        {
            // Each client's ClientMapInfo drops its entry for this map by name, so later lookups
            // through getClientMapConnection for this map return nothing.
            for (ListIterator iter = this.clients.listIterator();
                 iter.hasNext(); /* empty */ )
            {
                ClientMapConnection clientMapConnection 
                    = (ClientMapConnection)iter.next();
                clientMapConnection.getWebConsoleClient().getClientMapInfo().removeMapConnection(this.mapName); 
            }

            // The list is emptied while still holding its lock, so no event delivery in
            // handleEvent can reach a client of the closed map.
            this.clients.clear();
        }

        // The MapServer is told last, after all local state has been cleared.
        this.mapServer.mapHasBeenClosed(this.mapName, this.port);
    }

    /* Map Event Methods */

    /**
     * Handles an event received from the server.
     *
     * @param nvEvent   The event to be handled.
     */
    public void handleEvent(NVEvent nvEvent)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering handleEvent(\n"
                + " nvEvent: " + nvEvent + ")");
        }

        // Only ScopingEvents take the second path; every other event type goes to the clients.
        if (!(nvEvent instanceof ScopingEvent))
        {
            // The event is converted once here and the same DistributedEvent is shared by all
            // clients in the loop.
            DistributedEvent distributedEvent 
                = this.eventConverter.toDistributedEvent(nvEvent.getEventType(), 
                                                         nvEvent.toXML());
            // Locking the list keeps addClient, removeClient or mapHasBeenClosed from changing it
            // during the walk, which would make the iterator fail.
            synchronized (this.clients)
            {
                for (ListIterator iter = this.clients.listIterator();
                     iter.hasNext(); /* empty */ )
                {
                    ClientMapConnection clientMapConnection 
                        = (ClientMapConnection)iter.next();
                    // Each client gets the raw event, its converted form and the current hiding
                    // flag, so any per-client filtering happens inside ClientMapConnection.
                    clientMapConnection.handleEvent(nvEvent, distributedEvent, this.doHideOutOfScopeInterfaces);
                }
            }
        }
        else if (doEnableScopeUpdates)
        {
            // Scoping events change what users may see, so they go to the ScopeManager instead of
            // the clients, and only once enableScopeUpdates has been called.
            ScopingEvent scopingEvent = (ScopingEvent)nvEvent;
            scopeManager.handleEvent(scopingEvent);
        }

        LOG.debug("Exiting handleEvent");
    }

    public synchronized void addClient(WebConsoleClient webConsoleClient)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering addClient(\n"
                + " webConsoleClient: " + webConsoleClient + ")");
        }

        // The ClientMapConnection comes from the web console's own ClientMapInfo, keyed by this
        // map's name.
        ClientMapConnection clientMapConnection = getClientMapConnection(webConsoleClient);

        // Make sure the new ClientMapConnection has a reference to the WebConsoleClient
        clientMapConnection.setWebConsoleClient(webConsoleClient);

        // Counts how many submap explorers of this client use the map; only the first one adds the
        // client to the list. For example, two explorers give counts 1 then 2, and only the first
        // call adds.
        int count = clientMapConnection.incrementSubmapExplorerInstanceCount();
        
        if (count == 1)
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug("Adding client: " + clientMapConnection);
            }
            synchronized (this.clients)
            {
                // The list lock is taken inside this method's own lock because handleEvent uses
                // only the list lock.
                this.clients.add(clientMapConnection);
            }
        }

        LOG.debug("Exiting addClient");
    }

    public synchronized void removeClient(WebConsoleClient webConsoleClient)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering removeClient(\n"
                + " webConsoleClient: " + webConsoleClient + ")");
        }

        ClientMapConnection clientMapConnection = getClientMapConnection(webConsoleClient);
        
        // Mirrors addClient: the client leaves the list only when its last explorer is gone. With
        // two explorers, the first removal gives count 1 and the client stays; the second gives 0
        // and removes it.
        int count = clientMapConnection.decrementSubmapExplorerInstanceCount();
        
        if (count == 0)
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug("Removing client: " + clientMapConnection);
            }
            synchronized (this.clients)
            {
                this.clients.remove(clientMapConnection);
            }
        }

        LOG.debug("Exiting removeClient");
    }

    public synchronized void listClients(XMLBuffer xmlBuf)
    {
        // Writes one element per client inside a ClientList element; an empty list yields just the
        // start and end tags.
        xmlBuf.appendStartTag("ClientList");

        synchronized (this.clients)
        {
            // The client list's own lock is held during the walk because handleEvent iterates the
            // list without this object's monitor.
            for(Iterator iter = this.clients.iterator(); 
                iter.hasNext(); /* empty */ )
            {
                ClientMapConnection clientMapConnection = (ClientMapConnection)iter.next();
                xmlBuf.append(clientMapConnection.toXML());
            }
        }
        xmlBuf.appendEndTag("ClientList");
    }

    private void writeRootObjectSelectionNames(List rootObjectSelectionNames)
        throws IOException
    {
        // Writes the count first and then each name with writeUTF, so an empty list sends just 0.
        // Callers write the request code before this and flush after it.
        output.writeInt(rootObjectSelectionNames.size());
        for (ListIterator iter = rootObjectSelectionNames.listIterator();
             iter.hasNext(); /* empty */ )
        {
            String rootObjectSelectionName = (String)iter.next();
            output.writeUTF(rootObjectSelectionName);
        }
    }

    private ClientMapConnection getClientMapConnection(WebConsoleClient webConsoleClient)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering getClientMapConnection(\n"
                + " webConsoleClient: " + webConsoleClient + ")");
        }

        ClientMapConnection clientMapConnection = null;
        
        // A null web console client yields null, and callers then treat the request as coming from
        // a client with nothing cached.
        if (null != webConsoleClient)
        {
            // Lookup is by map name, so one web console client has at most one ClientMapConnection
            // per map.
            clientMapConnection 
                = webConsoleClient.getClientMapInfo().getClientMapConnection(this.mapName);
        }

        if (LOG.isDebugEnabled())
        {
            LOG.debug("Exiting getClientMapConnection with return value: " 
                      + clientMapConnection);
        }
        return clientMapConnection;
    }

    private boolean isMapNodeSymbolInScope(MapNodeSymbol mapNodeSymbol, 
                                           UserPrincipal userPrincipal, 
                                           ScopeManager scopeManager)
    {
        // Symbols are in scope by default; only a node of type "Cards" whose properties carry an
        // "IP Address" entry is checked against the user's scope.
        boolean result = true;
        
        String symbolType = mapNodeSymbol.getType();
        if ("Cards".equals(symbolType))
        {
            Hashtable nodeProperties = mapNodeSymbol.getProperties();
            if (null != nodeProperties)
            {
                String ipAddress = (String)nodeProperties.get("IP Address");

                if (null != ipAddress)
                {
                    // For example, a "Cards" node without properties or without an IP address
                    // stays visible, while one with an address outside the user's scope is
                    // dropped.
                    result = scopeManager.isIPAddressInScope(userPrincipal, ipAddress);
                }
            }
        }
            
        return result;
    }

    /**
     * Determines if the FoundSymbolInfo passed in is in scope
     * by looking for its IP address - if it is of an Interface type.
     * 
     * @param foundSymbolInfo   The FoundSymbolInfo being looked at.
     * @param ovwdbConnection   The connection to ovwdb that will be used to find the IP address.
     * @return <code>true</code> if the FoundSymbolInfo 
     *         is in scope, <code>false</code> otherwise.
     */
    private boolean isFoundSymbolInfoInScope(FoundSymbolInfo foundSymbolInfo, 
                                             OVwdbConnectionIfc ovwdbConnection, 
                                             UserPrincipal userPrincipal,
                                             ScopeManager scopeManager)
    {
        // Same rule as isMapNodeSymbolInScope, but a found symbol carries no properties, so the
        // interface's IP address is looked up by object id through the ovwdb connection.
        boolean result = true;
        
        String symbolType = foundSymbolInfo.getType();
        if ("Cards".equals(symbolType))
        {
            String ipAddress =ovwdbConnection.
                getInterfaceIPAddress(foundSymbolInfo.getObjectId());
            // When no address is found the symbol is kept.
            if (null != ipAddress)
            {
                result = scopeManager.isIPAddressInScope(userPrincipal, ipAddress);
            }
        }
            
        return result;
    }

    /**
     * Writes the XML representation of the requested Submap to the writer.
     * The symbol information is obtained from the server and, if the
     * client has a ClientMapConnection, the submap and its symbols are
     * added to the client's caches before the XML is written.
     * 
     * @param webConsoleClient Identifies the client making the request.
     */
    public synchronized void getSubmapSymbols(
        UserPrincipal    userPrincipal,
        ScopeManager     scopeManager,
        WebConsoleClient webConsoleClient,
        OutputStreamWriter      writer,
        int              submapId)
        throws IOException
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering getSubmapSymbols(\n"
                + " userPrincipal: " + userPrincipal + "\n"
                + " scopeManager: " + scopeManager + "\n"
                + " webConsoleClient: " + webConsoleClient + "\n"
                + " writer: " + writer + "\n"
                + " submapId: " + submapId + ")");
        }

        // Scope is checked once per request; an unrestricted user is never filtered below, even
        // when hiding is enabled.
        boolean isScopeUnrestricted = scopeManager.isScopeUnrestricted(userPrincipal);
        ClientMapConnection clientMapConnection 
            = getClientMapConnection(webConsoleClient);

        // A restricted user without a ClientMapConnection gets nothing: no request is sent and
        // nothing is written to the writer. This also means clientMapConnection is never null
        // below when the scope is restricted.
        if ((null == clientMapConnection) && (! isScopeUnrestricted))
        {
            return;
        }

        // The && binds tighter than ||, so the plain request is sent when the scope is
        // unrestricted or when a non-root submap is already in the client's cache. For example, a
        // restricted user asking for submap 7 that is cached gets code 20, while submap 1 always
        // goes through the scoped request.
        if (isScopeUnrestricted
            || (ROOT_SUBMAP_ID != submapId)
            && clientMapConnection.isChildSubmapIdInCache(submapId))
        {
            // Unrestricted scope, or a child submap that is
            // in the client's Submap cache
            output.writeInt(20);
            output.writeInt(submapId);
            // Both branches send a request whose reply has the same layout, which is read below.
            output.flush();
        }
        else
        {
            // The root (top-level) submap or the child submap is
            // not yet in the user's submap cache.
            if (0 == scopeManager.
                getRootObjectSelectionNames(userPrincipal).size())
            {
                // Nothing is in scope for the user; nothing is written.
                LOG.debug("Exiting getSubmapSymbols - no submap/location in scope");
                // Returning before any request is sent keeps the stream aligned, because the
                // server owes no reply; the writer gets no XML at all.
                return;
            }

            // Limit the scope of what the user can see by 
            // sending a list of in-scope locations/submaps.
            output.writeInt(26);
            // The root names are fetched again for the request instead of reusing the list just
            // checked for size.
            writeRootObjectSelectionNames(scopeManager.
                 getRootObjectSelectionNames(userPrincipal));
            output.flush();
        }
        
        // Use a list to store the requested MapSymbol objects
        List symbolList = new ArrayList();

        // Use a list to store the connection symbols which will be 
        // reused as well
        List connectionSymbolList = new ArrayList();
        // Instantiate a submap to return to the client
        Submap submap;
        
        // Read the symbols returned by the server
        
        // The submap header comes first: name, width, height and a flag.
        String submapName = input.readUTF();
        // The header is read in this order to match the reply: name, width, height, then a flag
        // passed to the Submap as it is.
        int submapWidth   = input.readInt();
        int submapHeight  = input.readInt();
        boolean submapFlag = input.readBoolean();
        // The Submap is built with the requested id, not an id from the reply.
        submap = new Submap(submapName, submapId, submapWidth, submapHeight, submapFlag);

        // Get the node symbols.
        int count = input.readInt();
        // Every node symbol in the reply is parsed, even the dropped ones, so that the connection
        // symbols that follow are read from the right place.
        for (int isub = 0; isub < count; ++isub)
        {
            MapNodeSymbol mapNodeSymbol = (MapNodeSymbol)MapSymbol.parseNewInstance(input);

            // A node is kept when the scope is unrestricted, when hiding is off, or when its IP
            // check passes; short-circuiting means the IP check only runs for restricted users
            // with hiding on.
            if (isScopeUnrestricted 
                ||
                !doHideOutOfScopeInterfaces
                ||
                isMapNodeSymbolInScope(mapNodeSymbol, userPrincipal, scopeManager))
            {
                // Add the MapNodeSymbol to the current submap list
                symbolList.add(mapNodeSymbol);
                // Add a NodeSymbol to the submap
                submap.addNodeSymbol(mapNodeSymbol.toNodeSymbol(submapId));
            }
            // Else this MapSymbol is out of scope
        }
        
        // Get the connection symbols.
        count = input.readInt();
        // Connection symbols are not checked for scope; each one is added to the submap and
        // cached.
        for (int ison = 0; ison < count; ++ison)
        {
            MapConnectionSymbol mapConnectionSymbol 
                = (MapConnectionSymbol)MapSymbol.parseNewInstance(input);
            // Save MapConnection
            connectionSymbolList.add(mapConnectionSymbol);
            // Add a ConnectionSymbol to the submap
            submap.addConnectionSymbol(mapConnectionSymbol.toConnectionSymbol());
        }

        // Only clients with a ClientMapConnection get the submap and its symbols cached; an
        // unrestricted user without one still gets the XML.
        if (null != clientMapConnection)
        {
            // Add this submap to the client submap cache
            clientMapConnection.addSubmapToCache(submapId);

            // Add all MapSymbol and MapConnectionSymbol objects 
            // to the user's symbol cache
            clientMapConnection.addSymbolsToCache(symbolList);
            // Node and connection symbols go to the same symbol cache in two separate calls.
            clientMapConnection.addSymbolsToCache(connectionSymbolList);
        }
            
        // The XML is written only after the whole reply has been read and cached, so a read
        // failure leaves the writer untouched.
        submap.writeXML(writer);
        LOG.debug("Exiting getSubmapSymbols");
    }

    /**
     * Requests the parent path of a node from the server and appends
     * its XML representation to the given buffer.
     * 
     * @param nodeIdentifier The hostname or IP address of the node.
     * @param xmlbuf The XMLBuffer object the XML representation is
     *               appended to.
     */
    public synchronized void getNodeParentPath(
        UserPrincipal    userPrincipal,
        ScopeManager     scopeManager,
        WebConsoleClient webConsoleClient,
        XMLBuffer        xmlbuf,
        String           nodeIdentifier)
        throws IOException
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering getNodeParentPath(\n"
                + " userPrincipal: " + userPrincipal + "\n"
                + " scopeManager: " + scopeManager + "\n"
                + " webConsoleClient: " + webConsoleClient + "\n"
                + " xmlbuf: " + xmlbuf + "\n"
                + " hostnameOrIPAddress: " + nodeIdentifier + ")");
        }

        // Unrestricted users get the plain request; others are passed to getNodeParentPathInScope
        // with their root object selection names.
        if (scopeManager.isScopeUnrestricted(userPrincipal))
        {
            // Request code 21 carries only the node's hostname or IP address.
            output.writeInt(21);
            output.writeUTF(nodeIdentifier);
            output.flush();

            SymbolParentPath symbolPath = new SymbolParentPath();
            // The reply is a length followed by that many symbol ids, added to the path in the
            // order received; a length of 0 gives an empty path.
            int listLength = input.readInt();
            if (LOG.isDebugEnabled())
            {
                LOG.debug("getNodeParentPath: the returned symbol path length is: " 
                          + listLength);
            }
            
            // build the symbol parent path list
            for (int i = 0; i < listLength; ++ i)
            {
                symbolPath.addSymbolId(new Integer(input.readInt()));
            }
            xmlbuf.append(symbolPath.toXML());
        }
        else
        {
            // The root names list is passed on as it is, even when it is empty.
            getNodeParentPathInScope(userPrincipal,
                                     webConsoleClient,
                                     xmlbuf,
                                     nodeIdentifier,
                                     scopeManager.getRootObjectSelectionNames(userPrincipal));
        }
       
        LOG.debug("Exiting getNodeParentPath");
    }

    public synchronized void getNodeParentPathInScope(
        UserPrincipal    userPrincipal,
        WebConsoleClient webConsoleClient,
        XMLBuffer        xmlbuf,
        String           nodeIdentifier,
        List             rootObjectSelectionNames)
        throws IOException
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering getNodeParentPathInScope(\n"
                + " userPrincipal: " + userPrincipal + "\n"
                + " webConsoleClient: " + webConsoleClient + "\n"
                + " xmlbuf: " + xmlbuf + "\n"
                + " hostnameOrIPAddress: " + nodeIdentifier + "\n"
                + " rootObjectSelectionNames: " + rootObjectSelectionNames + ")");
        }

        // Request code 303 carries the node identifier followed by the counted list of root object
        // selection names.
        output.writeInt(303);
        output.writeUTF(nodeIdentifier);
        writeRootObjectSelectionNames(rootObjectSelectionNames);
        output.flush();

        SymbolParentPath symbolPath = new SymbolParentPath();
        int listLength = input.readInt();
        if (LOG.isDebugEnabled())
        {
            LOG.debug("getNodeParentPathInScope: the returned symbol path length is: " 
                      + listLength);
        }
            
        // The reply has the same layout as the unrestricted request: a count, then that many
        // symbol ids.
        for (int i = 0; i < listLength; ++ i)
        {
            symbolPath.addSymbolId(new Integer(input.readInt()));
        }

        xmlbuf.append(symbolPath.toXML());
       
        LOG.debug("Exiting getNodeParentPathInScope");
    }


    public synchronized void getSymbols(    
        UserPrincipal    userPrincipal,
        WebConsoleClient webConsoleClient,
        XMLBuffer        xmlbuf,
        List             rootObjectSelectionNames)
        throws IOException
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering getSymbols(\n"
                + " userPrincipal: " + userPrincipal + "\n"
                + " webConsoleClient: " + webConsoleClient + "\n"
                + " xmlbuf: " + xmlbuf + "\n"
                + " rootObjectSelectionNames: " + rootObjectSelectionNames + ")");
        }

        // Uses the same scoped request code 26 as getSubmapSymbols, with the caller's root names,
        // so the reply starts with the same submap header.
        output.writeInt(26);
        writeRootObjectSelectionNames(rootObjectSelectionNames);
        output.flush();

        // Use a list to store the requested MapSymbol objects
        List symbolList = new ArrayList();

        // Use a list to store the connection symbols which will be 
        // reused as well
        List connectionSymbolList = new ArrayList();

        // Read the symbols returned by the MW server

        // The submap header of the reply (name, two ints and a flag, as getSubmapSymbols reads it)
        // is not needed here.
        input.readUTF();
        // The header fields are read and discarded so the symbol count that follows is read from
        // the right place.
        input.readInt();
        input.readInt();
        input.readBoolean();
        int count         = input.readInt();

        if (LOG.isDebugEnabled())
        {
            LOG.debug("getSymbols assignments:\n" 
                      + " numSymbols: " + count);
        }
        
        // Nodes and connections go into one SymbolInfo element, each rendered with its toString
        // output; no scope filtering is done here.
        xmlbuf.appendStartTag("SymbolInfo");

        for (int isub = 0; isub < count; ++isub)
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug("getSymbols assignments:\n" 
                          + " count: " + isub);
            }
            MapNodeSymbol mapNodeSymbol 
                = (MapNodeSymbol)MapSymbol.parseNewInstance(input);

            // Add the MapNodeSymbol to the current submap list
            symbolList.add(mapNodeSymbol);
            // The parsed node is also added to symbolList, which is not read again in this method.
            xmlbuf.appendElement("Node", mapNodeSymbol.toString());
        }

        // Get the connection symbols.
        count = input.readInt();

        // The second count is read only after all node symbols, matching the reply order of
        // getSubmapSymbols.
        for (int ison = 0; ison < count; ++ison)
        {
            MapConnectionSymbol mapConnectionSymbol 
                = (MapConnectionSymbol)MapSymbol.parseNewInstance(input);

            // Save MapConnection
            connectionSymbolList.add(mapConnectionSymbol);
            // Connection symbols become Connection elements in the same SymbolInfo element as the
            // nodes.
            xmlbuf.appendElement("Connection", mapConnectionSymbol.toString());
        }

        xmlbuf.appendEndTag("SymbolInfo");

        LOG.debug("Exiting getSymbols");
    }
    
    
    public synchronized void getSymbolParentPath(
        UserPrincipal    userPrincipal,
        ScopeManager     scopeManager,
        WebConsoleClient webConsoleClient,
        XMLBuffer        xmlbuf,
        int              symbolId,
        int              submapId)
        throws IOException
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering getSymbolParentPath(\n"
                + " userPrincipal: " + userPrincipal + "\n"
                + " scopeManager: " + scopeManager + "\n"
                + " webConsoleClient: " + webConsoleClient + "\n"
                + " xmlbuf: " + xmlbuf + "\n"
                + " symbolId: " + symbolId + "\n"
                + " submapId: " + submapId + ")");
        }

        // Unrestricted users send code 22 with the symbol and submap ids; others go through
        // getSymbolParentPathInScope.
        if (scopeManager.isScopeUnrestricted(userPrincipal))
        {
            output.writeInt(22);
            output.writeInt(symbolId);
            output.writeInt(submapId);
            output.flush();
            
            SymbolParentPath symbolPath = new SymbolParentPath();
            // The reply is a length followed by that many symbol ids, kept in the order received.
            int listLength = input.readInt();
            if (LOG.isDebugEnabled())
            {
                LOG.debug("getSymbolParentPath: the returned symbol path length is: " 
                          + listLength);
            }
            
            // build the symbol parent path list
            for (int i = 0; i < listLength; ++ i)
            {
                symbolPath.addSymbolId(new Integer(input.readInt()));
            }
            xmlbuf.append(symbolPath.toXML());
        }
        else
        {
            // Scoped users pass their root object selection names so the server can limit the path
            // to their locations.
            getSymbolParentPathInScope(userPrincipal, 
                                       webConsoleClient,
                                       xmlbuf,
                                       symbolId,
                                       submapId,
                                       scopeManager.getRootObjectSelectionNames(userPrincipal));
        }
       
        LOG.debug("Exiting getSymbolParentPath");
    }

    public synchronized void getSymbolParentPathInScope(
        UserPrincipal    userPrincipal,
        WebConsoleClient webConsoleClient,
        XMLBuffer        xmlbuf,
        int              symbolId,
        int              submapId,
        List             rootObjectSelectionNames)
        throws IOException
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering getSymbolParentPathInScope(\n"
                + " userPrincipal: " + userPrincipal + "\n"
                + " webConsoleClient: " + webConsoleClient + "\n"
                + " xmlbuf: " + xmlbuf + "\n"
                + " symbolId: " + symbolId + "\n"
                + " submapId: " + submapId + "\n"
                + " rootObjectSelectionNames: " + rootObjectSelectionNames + ")");
        }

        // Request code 302 carries the symbol id, submap id and the counted root names, in that
        // order.
        output.writeInt(302);
        output.writeInt(symbolId);
        output.writeInt(submapId);
        writeRootObjectSelectionNames(rootObjectSelectionNames);
        output.flush();

        SymbolParentPath symbolPath = new SymbolParentPath();
        int listLength = input.readInt();
        if (LOG.isDebugEnabled())
        {
            LOG.debug("getSymbolParentPathInScope: the returned symbol path length is: " 
                      + listLength);
        }
            
        // Reads the same count-then-ids reply as the unrestricted variant.
        for (int i = 0; i < listLength; ++ i)
        {
            symbolPath.addSymbolId(new Integer(input.readInt()));
        }
        xmlbuf.append(symbolPath.toXML());
       
        LOG.debug("Exiting getSymbolParentPathInScope");
    }

    /**
     * Retrieves the symbols matching the query from the server and
     * appends their XML representation to the given buffer.  Users with
     * a restricted scope only get the symbols in their scope.
     *
     * @param xmlbuf The XMLBuffer the found symbols are appended to.
     * @param searchString The query string to be executed.
     */
    public synchronized void getMatchingSymbols(
        UserPrincipal    userPrincipal,
        ScopeManager     scopeManager,
        WebConsoleClient webConsoleClient,
        XMLBuffer        xmlbuf,
        int              searchCategory,
        int              searchType,
        String           searchString)
        throws IOException
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering getMatchingSymbols(\n"
                + " userPrincipal: " + userPrincipal + "\n"
                + " scopeManager: " + scopeManager + "\n"
                + " webConsoleClient: " + webConsoleClient + "\n"
                + " xmlbuf: " + xmlbuf + "\n"
                + " queryCategoryType: " + searchCategory + "\n"
                + " queryMatchType: " + searchType + "\n"
                + " queryString: " + searchString + ")");
        }

        // Unrestricted users get every match from request 23; restricted users go through
        // getMatchingSymbolsInScope, which may also filter interfaces.
        if (scopeManager.isScopeUnrestricted(userPrincipal))
        {
            output.writeInt(23);
            output.writeInt(searchCategory);
            output.writeInt(searchType);
            output.writeUTF(searchString);
            output.flush();
            // FoundSymbolsTableData reads the reply itself, so it must be built before any other
            // use of the stream.
            FoundSymbolsTableData foundSymbolsTableData = new FoundSymbolsTableData(input);
            xmlbuf.append(foundSymbolsTableData.toXML());
        }
        else
        {
            getMatchingSymbolsInScope(userPrincipal,
                                      scopeManager,
                                      webConsoleClient,
                                      xmlbuf,
                                      searchCategory,
                                      searchType,
                                      searchString,
                                      scopeManager.getRootObjectSelectionNames(userPrincipal));
        }
        
        LOG.debug("Exiting getMatchingSymbols");
    }

    public synchronized void getMatchingSymbolsInScope(
        UserPrincipal    userPrincipal,
        ScopeManager     scopeManager,
        WebConsoleClient webConsoleClient,
        XMLBuffer        xmlbuf,
        int              searchCategory,
        int              searchType,
        String           searchString,
        List             rootObjectSelectionNames)
        throws IOException
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering getMatchingSymbolsInScope(\n"
                + " userPrincipal: " + userPrincipal + "\n"
                + " scopeManager: " + scopeManager + "\n"
                + " webConsoleClient: " + webConsoleClient + "\n"
                + " xmlbuf: " + xmlbuf + "\n"
                + " queryCategoryType: " + searchCategory + "\n"
                + " queryMatchType: " + searchType + "\n"
                + " queryString: " + searchString + "\n"
                + " rootObjectSelectionNames: " + rootObjectSelectionNames + ")");
        }

        // Request code 300 carries the search category, match type and string, followed by the
        // counted root names.
        output.writeInt(300);
        output.writeInt(searchCategory);
        output.writeInt(searchType);
        output.writeUTF(searchString);
        writeRootObjectSelectionNames(rootObjectSelectionNames);
        output.flush();
        
        // The whole reply is read before any filtering, so the stream is free again even when the
        // ovwdb lookups below are slow.
        FoundSymbolsTableData foundSymbolsTableData = new FoundSymbolsTableData(input);
        // The reply is used as it is when the scope is unrestricted, when hiding is off, or when
        // the search category is 1; this method is public, so the scope is checked again here.
        if (scopeManager.isScopeUnrestricted(userPrincipal)
            ||
            false == doHideOutOfScopeInterfaces
            ||
            1 == searchCategory)
        {
            xmlbuf.append(foundSymbolsTableData.toXML());
        }
        else
        {
            // Filtering needs the ovwdb connection to look up each interface's IP address.
            OVwdbConnectionIfc ovwdbConnection = OVwdbConnectionManager.getConnection();

            Vector foundSymbolInfos = foundSymbolsTableData.getFoundSymbolInfos();
            Vector retainedFoundSymbolInfos = new Vector();
            // look through the returns and eliminate the out-of-scope interfaces
            for (int i = 0; i < foundSymbolInfos.size(); ++i)
            {
                // Keeps only found symbols that pass the check. For example, three results with
                // one "Cards" entry whose address is out of scope leave two.
                FoundSymbolInfo foundSymbolInfo =
                    (FoundSymbolInfo)foundSymbolInfos.elementAt(i);
                
                if (isFoundSymbolInfoInScope(foundSymbolInfo,
                                             ovwdbConnection,
                                             userPrincipal,
                                             scopeManager))
                {
                    retainedFoundSymbolInfos.add(foundSymbolInfo);
                }
            }
            // The filtered list replaces the original in the same table object before it is
            // rendered.
            foundSymbolsTableData.setFoundSymbolInfos(retainedFoundSymbolInfos);
            xmlbuf.append(foundSymbolsTableData.toXML());
        }
         
        LOG.debug("Exiting getMatchingSymbolsInScope");
    }


    public synchronized void getOtherSymbols(
        UserPrincipal    userPrincipal,
        ScopeManager     scopeManager,
        WebConsoleClient webConsoleClient,
        XMLBuffer        xmlbuf,
        int              symbolId,
        int              objectId)
        throws IOException
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering getOtherSymbols(\n"
                + " userPrincipal: " + userPrincipal + "\n"
                + " scopeManager: " + scopeManager + "\n"
                + " webConsoleClient: " + webConsoleClient + "\n"
                + " xmlbuf: " + xmlbuf + "\n"
                + " symbolId: " + symbolId + "\n"
                + " objectId: " + objectId + ")");
        }

        // Unrestricted users send code 25 with the symbol and object ids; others go through
        // getOtherSymbolsInScope.
        if (scopeManager.isScopeUnrestricted(userPrincipal))
        {
            output.writeInt(25);
            output.writeInt(symbolId);
            output.writeInt(objectId);
            output.flush();
            // The found-symbols reply is rendered without any IP filtering, unlike the search
            // results.
            FoundSymbolsTableData foundSymbolsTableData = new FoundSymbolsTableData(input);
            xmlbuf.append(foundSymbolsTableData.toXML());
        }
        else
        {
            getOtherSymbolsInScope(userPrincipal,
                                   webConsoleClient,
                                   xmlbuf,
                                   symbolId,
                                   objectId,
                                   scopeManager.getRootObjectSelectionNames(userPrincipal));
        }
        
        LOG.debug("Exiting getOtherSymbols");
    }

    public synchronized void getOtherSymbolsInScope(
        UserPrincipal    userPrincipal,
        WebConsoleClient webConsoleClient,
        XMLBuffer        xmlbuf,
        int              symbolId,
        int              objectId,
        List             rootObjectSelectionNames)
        throws IOException
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering getOtherSymbolsInScope(\n"
                + " userPrincipal: " + userPrincipal + "\n"
                + " webConsoleClient: " + webConsoleClient + "\n"
                + " xmlbuf: " + xmlbuf + "\n"
                + " symbolId: " + symbolId + "\n"
                + " objectId: " + objectId + "\n"
                + " rootObjectSelectionNames: " + rootObjectSelectionNames + ")");
        }

        // Request code 306 carries the symbol id, object id and counted root names; the reply is
        // not filtered here either.
        output.writeInt(306);
        output.writeInt(symbolId);
        output.writeInt(objectId);
        writeRootObjectSelectionNames(rootObjectSelectionNames);
        output.flush();
        FoundSymbolsTableData foundSymbolsTableData = new FoundSymbolsTableData(input);
        
        xmlbuf.append(foundSymbolsTableData.toXML());
        LOG.debug("Exiting getOtherSymbolsInScope");
    }

    /**
     * Initializes global MapTree information, such as whether the map
     * may be modified.  This information is persisted locally as part
     * of the MapConnection object.
     * 
     * @exception IOException Thrown if the interaction with the server fails
     */
    public void initMapInfo()
        throws IOException
    {
        // Request code 4 takes no arguments; the reply gives the map name and two flags, which are
        // kept in fields for later requests.
        output.writeInt(4);
        output.flush();
        this.mapName        = input.readUTF();
        // The server's first flag is true for a read-only map, so it is inverted here; getMapInfo
        // inverts it back when it reports read-only state.
        this.isReadWrite    = ! input.readBoolean();
        // isRunningOnUnix is stored as sent and reported through getMapInfo and passed on to
        // ephemeral connections.
        this.isRunningOnUnix = input.readBoolean();

    }

    public void getMapInfo(
        UserPrincipal    userPrincipal,
        WebConsoleClient webConsoleClient,
        XMLBuffer        xmlbuf)
        throws IOException
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering getMapInfo(\n"
                + " userPrincipal: " + userPrincipal + "\n"
                + " webConsoleClient: " + webConsoleClient + "\n"
                + " xmlbuf: " + xmlbuf + ")");
        }

        // No server request is made: the XML is built from the values cached by initMapInfo, which
        // is why this method does not lock the streams.
        xmlbuf.append(new MapInformation(mapName, !isReadWrite, isRunningOnUnix).toXML());
        if (LOG.isDebugEnabled())
        {
            LOG.debug("getMapInfo\n" 
                      + " mapName: " + this.mapName + "\n"
                      + " isReadOnly: " + !this.isReadWrite + "\n"
                      + " isRunningOnUnix: " + this.isRunningOnUnix);
        }
    
        LOG.debug("Exiting getMapInfo");
    }

    public synchronized void getCurrentNodePositions(
        UserPrincipal    userPrincipal,
        WebConsoleClient webConsoleClient,
        XMLBuffer        xmlbuf,
        int              submapId)
        throws IOException
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering getCurrentNodePositions(\n"
                + " userPrincipal: " + userPrincipal + "\n"
                + " webConsoleClient: " + webConsoleClient + "\n"
                + " xmlbuf: " + xmlbuf + "\n"
                + " submapId: " + submapId + ")");
        }

        // Request code 51 asks for the current node positions of one submap.
        output.writeInt(51);
        output.writeInt(submapId);
        output.flush();

        // The reply starts with a hierarchy mode and a count; each position then takes four ints:
        // symbol id, x, y and flags.
        int hierarchyMode      = input.readInt();
        int submapNumPositions = input.readInt();

        // The list is sized from the count in the reply before it is filled.
        List positionsList = new ArrayList(submapNumPositions);
        for (int i = 0; i < submapNumPositions; ++i)
        {
            int symbolId = input.readInt();
            int posX     = input.readInt();
            int posY     = input.readInt();
            int flags    = input.readInt();
            positionsList.add(new CurrentNodePositions.SymbolPosition(symbolId, 
                                                                      posX,
                                                                      posY,
                                                                      flags));
        }
        // The hierarchy mode is passed through as it is to CurrentNodePositions.
        CurrentNodePositions currentNodePositions 
            = new CurrentNodePositions(hierarchyMode, positionsList);
        xmlbuf.append(currentNodePositions.toXML());

        LOG.debug("Exiting getCurrentNodePositions");
    }

    public synchronized void setAcknowledgeState(
        UserPrincipal    userPrincipal,
        ScopeManager     scopeManager,
        WebConsoleClient webConsoleClient,
        XMLBuffer        xmlbuf,
        boolean          doAcknowledge,
        int[]            objectIdentifiers)
        throws IOException
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering setAcknowledgeState(\n"
                + " userPrincipal: " + userPrincipal + "\n"
                + " scopeManager: " + scopeManager + "\n"
                + " webConsoleClient: " + webConsoleClient + "\n"
                + " xmlbuf: " + xmlbuf + "\n"
                + " doAcknowledge: " + doAcknowledge + "\n"
                + " objectIds: " + objectIdentifiers + ")");
        }

        // Each id is kept only if the scope is unrestricted or the id is in the client's cache; a
        // restricted user without a ClientMapConnection has every id dropped.
        ClientMapConnection clientMapConnection 
            = getClientMapConnection(webConsoleClient);
        
        boolean isScopeUnrestricted = scopeManager.isScopeUnrestricted(userPrincipal);

        // Kept ids are packed to the front of this array and only the first verifiedCount are
        // sent. For example, ids 5, 9 and 12 with only 9 cached send a count of 1 and then 9.
        int[] verifiedIdentifiers = new int[objectIdentifiers.length];
        int  verifiedCount = 0;

        for (int index = 0; index < objectIdentifiers.length; ++index)
        {
            if (isScopeUnrestricted
                ||
                (null != clientMapConnection
                 && clientMapConnection.isObjectIdInCache(objectIdentifiers[index])))
            {
                verifiedIdentifiers[verifiedCount] = objectIdentifiers[index];
                ++verifiedCount;
            }
        }

        // When no id is kept, nothing is sent at all; an empty array behaves the same way.
        if (verifiedCount > 0)
        {
            // Request code 500 carries the acknowledge flag, the count and the ids; no reply is
            // read and xmlbuf is left untouched.
            output.writeInt(500);
            output.writeBoolean(doAcknowledge);
            output.writeInt(verifiedCount);
            for (int index = 0; index < verifiedCount; ++index)
            {
                output.writeInt(verifiedIdentifiers[index]);
            }
            output.flush();
        }
        
        LOG.debug("Exiting setAcknowledgeState");
    }

    public synchronized void setManageState(
        UserPrincipal    userPrincipal,
        ScopeManager     scopeManager,
        WebConsoleClient webConsoleClient,
        XMLBuffer        xmlbuf,
        boolean          doManage,
        int[]            objectIdentifiers)
        throws IOException
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering setManageState(\n"
                + " userPrincipal: " + userPrincipal + "\n"
                + " scopeManager: " + scopeManager + "\n"
                + " webConsoleClient: " + webConsoleClient + "\n"
                + " xmlbuf: " + xmlbuf + "\n"
                + " doManage: " + doManage + "\n"
                + " objectIds: " + objectIdentifiers + ")");
        }

        // Checks ids the same way as setAcknowledgeState, keeping only those allowed by scope or
        // cache.
        ClientMapConnection clientMapConnection 
            = getClientMapConnection(webConsoleClient);
        boolean isScopeUnrestricted = scopeManager.isScopeUnrestricted(userPrincipal);
        
        int[] verifiedIdentifiers = new int[objectIdentifiers.length];
        int  verifiedCount = 0;

        for (int index = 0; index < objectIdentifiers.length; ++index)
        {
            if (isScopeUnrestricted
                ||
                (null != clientMapConnection
                 && clientMapConnection.isObjectIdInCache(objectIdentifiers[index])))
            {
                verifiedIdentifiers[verifiedCount] = objectIdentifiers[index];
                ++verifiedCount;
            }
        }

        // As with acknowledging, an empty result sends nothing to the server.
        if (verifiedCount > 0)
        {
            // Request code 501 carries the manage flag, the count and the kept ids, and no reply
            // is read.
            output.writeInt(501);
            output.writeBoolean(doManage);
            output.writeInt(verifiedCount);
            for (int index = 0; index < verifiedCount; ++index)
            {
                output.writeInt(verifiedIdentifiers[index]);
            }
            output.flush();
        }
       
        LOG.debug("Exiting setManageState");
    }

    public synchronized boolean isSelectionNameInScope(UserPrincipal userPrincipal,
                                                       String objectSelectionName,
                                                       List   rootObjectSelectionNames)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering isSelectionNameInScope(\n"
                + " userPrincipal: " + userPrincipal + "\n"
                + " selectionName: " + objectSelectionName + "\n"
                + " rootObjectSelectionNames: " + rootObjectSelectionNames + ")");
        }

        boolean result = false;
        try
        {
            // Reuses the scoped search request 300 with category 0 and match type 0, searching for
            // the selection name within the given root names.
            output.writeInt(300);
            output.writeInt(0);
            output.writeInt(0);
            output.writeUTF(objectSelectionName);
            writeRootObjectSelectionNames(rootObjectSelectionNames);
            output.flush();
            FoundSymbolsTableData foundSymbolsTableData = new FoundSymbolsTableData(input);
            
            // The name is in scope when the search finds at least one symbol or when the name is
            // itself one of the roots. For example, a root name with no matches still returns
            // true.
            result = (0 < foundSymbolsTableData.getCount())
                ||
                rootObjectSelectionNames.contains(objectSelectionName);
        }
        catch (IOException ioex)
        {
            // A failed exchange is logged and the method returns false, so a broken connection
            // denies access.
            LOG.error("isSelectionNameInScope", ioex);
        }

        if (LOG.isDebugEnabled())
        {
            LOG.debug("Exiting isSelectionNameInScope with return value: " + result);        
        }
        return result;
    }

    public synchronized void getPropertySetNames(
        UserPrincipal    userPrincipal,
        WebConsoleClient webConsoleClient,
        XMLBuffer        xmlbuf)
        throws IOException
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering getPropertySetNames(\n"
                + " userPrincipal: " + userPrincipal + "\n"
                + " webConsoleClient: " + webConsoleClient + "\n"
                + " xmlbuf: " + xmlbuf + ")");
        }

        // Request code 40 returns the property set names, read as one string array.
        output.writeInt(40);
        output.flush();
        String[] propertySetNames 
            = MapTreeProtocol.receiveStrings(input, -1);

        xmlbuf.appendStartTag("PropertySetNames");
        // Each name becomes a PropertySetName element in reply order; an empty reply gives just
        // the enclosing tags.
        for (int i = 0; i < propertySetNames.length; ++i)
        {
            xmlbuf.appendElement("PropertySetName", propertySetNames[i]);
        }
        xmlbuf.appendEndTag("PropertySetNames");

        LOG.debug("Exiting getPropertySetNames");
    }

    public synchronized void getPropertySetColumnNames(
        UserPrincipal    userPrincipal,
        WebConsoleClient webConsoleClient,
        XMLBuffer        xmlbuf,
        int              propertySetId)
        throws IOException
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering getPropertySetColumnNames(\n"
                + " userPrincipal: " + userPrincipal + "\n"
                + " webConsoleClient: " + webConsoleClient + "\n"
                + " xmlbuf: " + xmlbuf + "\n"
                + " propertySetIndex: " + propertySetId + ")");
        }

        // Request code 41 takes the property set's index and returns its column names.
        output.writeInt(41);
        output.writeInt(propertySetId);
        output.flush();
        String[] columnNames 
            = MapTreeProtocol.receiveStrings(input, -1);

        xmlbuf.appendStartTag("PropertySetColumnNames");
        for (int i = 0; i < columnNames.length; ++i)
        {
            xmlbuf.appendElement("ColumnName", columnNames[i]);
        }
        xmlbuf.appendEndTag("PropertySetColumnNames");

        LOG.debug("Exiting getPropertySetColumnNames");
    }

    public synchronized void getPropertySetInfo(
        UserPrincipal    userPrincipal,
        WebConsoleClient webConsoleClient,
        XMLBuffer        xmlbuf)
        throws IOException
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering getPropertySetInfo(\n"
                + " userPrincipal: " + userPrincipal + "\n"
                + " webConsoleClient: " + webConsoleClient + "\n"
                + " xmlbuf: " + xmlbuf + ")");
        }

        // The names and columns are fetched only on the first call and reused after that for every
        // user of this map.
        if (null == propertySetInfo)
        {
            // Fetch and cache the property set names and their column names
            PropertySetInfo newPropertySetInfo = new PropertySetInfo();
            // Requests the names with code 40, then for each name requests its columns with code
            // 41 and the name's position in the list, starting at 0.
            output.writeInt(40);
            output.flush();
            List propertySetNames = MapTreeProtocol.receiveListOfStrings(input);
            ListIterator iter = propertySetNames.listIterator();
            int propertySetIndex = 0;
            while (iter.hasNext())
            {
                String propertySetName = (String)iter.next();
                output.writeInt(41);
                // The index sent must match the name's position in the list, so the counter is
                // advanced after each set, whether or not it has columns.
                output.writeInt(propertySetIndex);
                output.flush();
                List columnNames = MapTreeProtocol.receiveListOfStrings(input);
                newPropertySetInfo.addPropertySet(propertySetName, columnNames);
                ++propertySetIndex;
            }
            // The cache field is set only after every property set has been read; if an exception
            // is thrown partway, it stays null and the next call fetches again.
            propertySetInfo = newPropertySetInfo;
        }

        xmlbuf.append(propertySetInfo.toXML());
            
        LOG.debug("Exiting getPropertySetInfo");
    }

    public void getPropertySetCellData(
        UserPrincipal    userPrincipal,
        ScopeManager     scopeManager,
        WebConsoleClient webConsoleClient,
        OutputStreamWriter      writer,
        int              applicationIndex,
        int              submapId,
        int[]            symbolIds,
        int[]            objectIds,
        int              requestId)
        throws IOException
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering getPropertySetCellData(\n"
                + " userPrincipal: " + userPrincipal + "\n"
                + " scopeManager: " + scopeManager + "\n"
                + " webConsoleClient: " + webConsoleClient + "\n"
                + " writer: " + writer + "\n"
                + " propertySetIndex: " + applicationIndex + "\n"
                + " submapId: " + submapId + "\n"
                + " symbolIds: " + symbolIds + "\n"
                + " objectIds: " + objectIds + "\n"
                + " propertySetDataId: " + requestId + ")");
        }

        // This method is not synchronized: the request uses a separate connection opened on the
        // same port, so a long cell-data transfer does not hold the shared streams.
        ClientMapConnection clientMapConnection 
            = getClientMapConnection(webConsoleClient);

        boolean isScopeUnrestricted 
            = scopeManager.isScopeUnrestricted(userPrincipal);

        // open a separate connection to the MW server for this request
        EphemeralMapConnection ephemeralMapConnection 
            = new EphemeralMapConnection();

        // If the extra connection cannot be opened, nothing is written and no exception is thrown.
        if (ephemeralMapConnection.open(port))
        {
            // The extra connection is given the map values cached by initMapInfo instead of
            // requesting them again.
            ephemeralMapConnection.setMapName(mapName);
            ephemeralMapConnection.setReadWrite(isReadWrite);
            ephemeralMapConnection.setRunningOnUnix(isRunningOnUnix);

            if (null != clientMapConnection)
            {
                // Registering under the request id lets cancelGetPropertySetCellData find this
                // connection while the transfer runs; clients without a ClientMapConnection cannot
                // cancel.
                clientMapConnection.addEphemeralMapConnection(requestId, ephemeralMapConnection); //store this so user can cancel action
            }
            
            // Runs before close and before the registration is removed. This call
            // writes the cell data directly to the writer.
            try
            {
                // The ephemeral connection writes the cell data straight to the writer and gets
                // the scope flag and client connection to use for its own checks.
                ephemeralMapConnection.getPropertySetCellData(
                    writer, 
                    isScopeUnrestricted,
                    clientMapConnection,
                    applicationIndex, 
                    submapId, 
                    symbolIds, 
                    objectIds);
            }
            finally
            {
                // The finally block closes the connection and removes the registration even when
                // the transfer fails, so a stale request id cannot be cancelled later.
                ephemeralMapConnection.close();

                if (null != clientMapConnection)
                {
                    clientMapConnection.removeEphemeralMapConnection(requestId); 
                }
            }
        }

        LOG.debug("Exiting getPropertySetCellData");
    }

    public void cancelGetPropertySetCellData(
        UserPrincipal    userPrincipal,
        WebConsoleClient webConsoleClient,
        int              requestId)
        throws IOException
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering cancelGetPropertySetCellData(\n"
                + " userPrincipal: " + userPrincipal + "\n"
                + " webConsoleClient: " + webConsoleClient + "\n"
                + " propertySetDataId: " + requestId + ")");
        }

        // Looks up the running request by its id through the client's ClientMapConnection.
        ClientMapConnection clientMapConnection = getClientMapConnection(webConsoleClient);
        EphemeralMapConnection ephemeralMapConnection 
            = (null == clientMapConnection)
              ? null
              : clientMapConnection.getEphemeralMapConnection(requestId);

        // A request that has already finished has been unregistered, so cancelling it does
        // nothing.
        if (null != ephemeralMapConnection)
        {
            ephemeralMapConnection.cancel();
        }
        // else ephemeral map connection has already closed

        LOG.debug("Exiting cancelGetPropertySetCellData");
    }

    /**
     * Used by the LOG initializer to load this class by name; a ClassNotFoundException becomes a
     * NoClassDefFoundError with the same message.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
