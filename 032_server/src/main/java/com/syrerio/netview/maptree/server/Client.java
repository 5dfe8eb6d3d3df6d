package com.syrerio.netview.maptree.server;

import com.syrerio.netview.maptree.FoundSymbolsTableData;
import com.syrerio.netview.maptree.LocationScopingInfo;
import com.syrerio.netview.maptree.MapTreeProtocol;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * <code>Client</code> services client requests to the MapTree service.
 * 
 * @see com.syrerio.netview.maptree.server.MapTreeServer
 */
class Client extends Thread {

    private Socket              connection;

    private Socket              eventConnection;

    private DataInputStream     input;

    private DataOutputStream    output;

    private DataInputStream     eventInput;

    private DataOutputStream    eventOutput;

    private PropertyTable       propertyTable;

    private Hashtable           submaps;

    private MapTreeServer       mapTreeServer;

    /**
     * a boolean determining whether a client has enabled scoping and therefore
     * should receive unsolicited events when location scoping changes
     */
    private boolean             isScopingEnabled;

    static final Category LOG = Category.getInstance(Client.class.getName());

    /**
     * initial capacity of arrays filled from counted lists on the connection;
     * they grow as the elements arrive
     */
    private static final int INITIAL_ARRAY_CAPACITY = 1024;

    /**
     * Creates a client that services requests arriving over the given
     * connection.
     */
    public Client(Socket server, MapTreeServer mapTreeServer,
            PropertyTable propertyTable) {
        this.mapTreeServer = mapTreeServer;

        this.propertyTable = propertyTable;

        // initially, scoping is not enabled for this client
        isScopingEnabled = false;

        // now cache object ids in a hash table
        submaps = new Hashtable();

        connection = server;
        try {
            input = new DataInputStream(new BufferedInputStream(connection
                    .getInputStream()));
            output = new DataOutputStream(new BufferedOutputStream(connection
                    .getOutputStream()));
        } catch (IOException ex) {
            // Failure to open the streams is logged, not thrown, and the streams stay null.
            LOG.error("Client", ex);
            MapTreeServer.printError(ex.toString());
        }
    }

    /**
     * Sends the given <code>NVEvent</code> to the client.
     * 
     * @param nvEvent
     *            <code>NVEvent</code> to send to the client.
     */
    public synchronized void sendEvent(NVEvent nvEvent) {
        if (LOG.isDebugEnabled())
            LOG.debug("Entering sendEvent(\n nvEvent: " + nvEvent + ")");
        // Events are dropped silently until request 3 has opened the event connection.
        if (null == eventOutput)
            return;
        // Synchronized so events from concurrent callers do not interleave on the event stream.
        try {
            nvEvent.sendToClient(eventOutput);
            eventOutput.flush();
        } catch (SocketException ex) {
            LOG.error("sendEvent", ex);
            MapTreeServer.printError(ex.toString());
            // Only a socket failure drops the client. Other IO errors are logged and the client
            // stays registered.
            mapTreeServer.removeClient(this);
        } catch (IOException ex) {
            LOG.error("sendEvent", ex);
            MapTreeServer.printError(ex.toString());
        }

    }

    /**
     * This client has requested and received a submap; cache the object id.
     */
    private synchronized void cacheSubmap(int pSubmapId) {
        Integer submapId = new Integer(pSubmapId);
        // The Hashtable serves as a set. Key and value are the same Integer, so only presence
        // matters to submapIsCached.
        submaps.put(submapId, submapId);
    }

    /**
     * Indicates whether the submap with the given object id has already been
     * sent to the client.
     * 
     * @param pSubmapId
     * @return <code>true</code> if the submap has already been sent to the
     *         client.
     */
    public synchronized boolean submapIsCached(int pSubmapId) {
        return (null != submaps.get(new Integer(pSubmapId)));
    }

    /**
     * Returns true if this client has enabled location scoping.
     */
    public boolean isScopingEnabled() {
        return isScopingEnabled;
    }

    /**
     * Sends int count of strings and follows with the strings.
     */
    private synchronized void sendStringVector(Enumeration strings, int size)
            throws IOException {
        // The size is written as given, not counted from the enumeration. Callers must pass the
        // real element count or the client will misread the stream.
        output.writeInt(size);
        while (strings.hasMoreElements())
            output.writeUTF((String) strings.nextElement());
    }

    /**
     * Reads the given number of ints from the client.
     */
    private int[] readInts(int count) throws IOException {
        // A negative count throws IOException, which ends the session in run.
        if (count < 0)
            throw new IOException("Invalid element count: " + count);
        // Starts with at most 1024 slots and grows as ints arrive, so memory follows the data
        // actually received rather than the announced count. A count of 0 returns an empty array.
        int[] values = new int[Math.min(count, INITIAL_ARRAY_CAPACITY)];
        for (int iCount = 0; iCount < count; iCount++) {
            if (iCount == values.length) {
                // Each step at most doubles and never passes count. For a count of 3000 the sizes
                // go 1024, 2048, 3000.
                int[] grown = new int[values.length
                        + Math.min(count - values.length, values.length)];
                System.arraycopy(values, 0, grown, 0, values.length);
                values = grown;
            }
            values[iCount] = input.readInt();
        }
        return values;
    }

    /**
     * send cancel confirmation to client to ack client's cancel
     */
    public void sendCancelConfirmation() throws IOException {
        // -1 marks the cancel acknowledgment. It is not flushed here; run flushes after the
        // request.
        output.writeInt(-1);
    }

    /**
     * Terminate the client connection.
     */
    public void close() {
        // The event connection is closed first. Each close failure is logged separately so one
        // does not stop the other.
        if (null != eventConnection)
            try {
                eventConnection.close();
            } catch (IOException ex) {
                LOG.error("close of async connection", ex);
                MapTreeServer.printError(ex.toString());
            }
        if (null != connection)
            try {
                connection.close();
            } catch (IOException ex) {
                LOG.error("close of sync connection", ex);
                MapTreeServer.printError(ex.toString());
            }
    }

    /**
     * Instantiates and returns a list of Root Object selections from the
     * Protocol. These are used to get symbol information filtered by root
     * object selections done in the Map Tree
     */
    private String[] readRootObjectSelectionNames() throws IOException {
        String rootObjectsName[] = null;
        int rootObjectNamesCounter = input.readInt();
        // A count of 0 or less returns null, not an empty array, and reads no strings.
        if (rootObjectNamesCounter > 0) {
            rootObjectsName = new String[Math.min(rootObjectNamesCounter,
                    INITIAL_ARRAY_CAPACITY)];
            for (int iter = 0; iter < rootObjectNamesCounter; iter++) {
                if (iter == rootObjectsName.length) {
                    String[] grown = new String[rootObjectsName.length
                            + Math.min(rootObjectNamesCounter
                                    - rootObjectsName.length,
                                    rootObjectsName.length)];
                    System.arraycopy(rootObjectsName, 0, grown, 0,
                            rootObjectsName.length);
                    rootObjectsName = grown;
                }
                rootObjectsName[iter] = input.readUTF();
            }
        }

        if (LOG.isDebugEnabled()) {
            StringBuffer rootObjectName = new StringBuffer();
            for (int iter = 0; iter < rootObjectNamesCounter; iter++)
                rootObjectName.append("\n ").append(rootObjectsName[iter]);

            LOG.debug("readRootObjectSelectionNames read in the following: "
                    + rootObjectName);
        }

        return rootObjectsName;
    }

    /**
     * Services requests from the client until it asks to stop or the
     * connection fails.
     */
    public void run() {
        boolean done = false;
        while (!done) {
            try {
                int request = input.readInt();

                if (LOG.isDebugEnabled())
                    LOG.debug("Servicing request " + request + " ... ");

                switch (request) {

                case 3:
                    // the client tells us the port of its event listener
                    int eventPort = input.readInt();

                    // The server opens the event connection back to the client's own address, at
                    // the port the client names.
                    Socket previousEventConnection = eventConnection;
                    eventConnection = new Socket(connection.getInetAddress(),
                            eventPort);

                    eventInput = new DataInputStream(new BufferedInputStream(
                            eventConnection.getInputStream()));
                    synchronized (this) {
                        eventOutput = new DataOutputStream(new BufferedOutputStream(
                                eventConnection.getOutputStream()));
                        if (null != previousEventConnection)
                            try {
                                previousEventConnection.close();
                            } catch (IOException ex) {
                                LOG.error("close of previous async connection", ex);
                                MapTreeServer.printError(ex.toString());
                            }
                    }
                    break;

                case 4:
                    // Reply order is map name, read-only flag, then Unix flag.
                    output.writeUTF(mapTreeServer.getMapName());
                    output.writeBoolean(mapTreeServer.isReadOnly());
                    output.writeBoolean(mapTreeServer.runningOnUnix());
                    break;

                case 20:
                    int submapId = input.readInt();

                    Submap requestedSubmap = mapTreeServer
                            .handleGetSubmapAndSymbols(submapId);
                    if (null == requestedSubmap)
                        throw new IOException("Unknown submap: " + submapId);
                    requestedSubmap.sendToClient(output);
                    // Cached only after the send returns, so a failed send leaves the submap
                    // unmarked.
                    cacheSubmap(submapId);

                    break;

                case 21:
                    String nodeName = input.readUTF();
                    Vector idParentPath = mapTreeServer.getNodeParentPath(
                            nodeName, null, null);
                    MapTreeProtocol.sendIntegers(output, idParentPath);
                    break;

                case 22:
                    int submapID = input.readInt();
                    int symbolID = input.readInt();
                    Vector symIdParentPath = mapTreeServer.getSymbolParentPath(
                            submapID, symbolID, null);
                    MapTreeProtocol.sendIntegers(output, symIdParentPath);
                    break;

                case 23:
                    submapID = input.readInt();
                    symbolID = input.readInt();
                    String regexString = input.readUTF();
                    FoundSymbolsTableData symbTableData = mapTreeServer
                            .getMatchingSymbols(submapID, symbolID,
                                    regexString, null);
                    symbTableData.sendToClient(output);
                    break;

                case 24:
                    // need to get the data and send it over as an event
                    submapID = input.readInt();
                    symbolID = input.readInt();
                    symbTableData = mapTreeServer.getOtherSymbols(submapID,
                            symbolID, null);

                    // Unlike request 25, the result goes over the event connection and nothing is
                    // written to output. Without an event connection the result is lost.
                    sendEvent(new ExplorerOtherSymbolsEvent(symbTableData));

                    break;

                case 25:
                    submapID = input.readInt();
                    symbolID = input.readInt();

                    symbTableData = mapTreeServer.getOtherSymbols(submapID,
                            symbolID, null);

                    symbTableData.sendToClient(output);

                    break;

                case 26:

                    String[] rootObjectsName = readRootObjectSelectionNames();

                    requestedSubmap = mapTreeServer
                            .handleGetCustomSubmapAndSymbols(rootObjectsName);

                    /*
                     * Before sending out the root submap back to the client -
                     * need to make sure all sub-submaps are visited and cached
                     * as well.
                     */

                    Vector subMapSymbolVector = requestedSubmap
                            .getMapNodeSymbols();
                    int subMapSymbolVecSize = subMapSymbolVector.size();

                    int symbolSubmapId;
                    // Each child submap is loaded and marked cached before the root is sent, so
                    // submapIsCached reports them as sent even though only the root submap goes to
                    // the client.
                    for (int iCount = 0; iCount < subMapSymbolVecSize; iCount++) {

                        MapNodeSymbol tempSymbol = (MapNodeSymbol) subMapSymbolVector
                                .elementAt(iCount);

                        symbolSubmapId = tempSymbol.getSubmapId();

                        mapTreeServer.handleGetSubmapAndSymbols(symbolSubmapId);
                        cacheSubmap(symbolSubmapId);
                    }

                    requestedSubmap.sendToClient(output);
                    break;

                case 40:
                    Vector tableNames = propertyTable.getSetNames();
                    sendStringVector(tableNames.elements(), tableNames.size());
                    break;

                case 41:
                    int tableID = input.readInt();
                    Vector colNames = propertyTable.getColumnNames(tableID);

                    sendStringVector(colNames.elements(), colNames.size());
                    break;

                case 42:

                    tableID = input.readInt();
                    submapID = input.readInt();
                    Submap submap = mapTreeServer.getSubmap(submapID);

                    int numSymbols = input.readInt();
                    // Keeps numSymbols * 2 within int range. The largest accepted count,
                    // 1073741823, gives 2147483646 ints.
                    if (numSymbols < 0 || numSymbols > Integer.MAX_VALUE / 2)
                        throw new IOException("Invalid symbol count: "
                                + numSymbols);
                    // Pairs arrive interleaved as symbol id, object id, symbol id, object id, and
                    // so on.
                    int[] pairs = readInts(numSymbols * 2);
                    int[] symbols = new int[numSymbols];
                    int[] objects = new int[numSymbols];

                    for (int iCount = 0; iCount < numSymbols; iCount++) {
                        symbols[iCount] = pairs[2 * iCount];
                        objects[iCount] = pairs[2 * iCount + 1];
                    }

                    for (int iCount = 0; iCount < numSymbols; iCount++) {
                        symbolID = symbols[iCount];
                        int ovwdbObjId = objects[iCount];

                        // An object id of 0 means the client sent none, so it is taken from the
                        // symbol in the submap.
                        if (ovwdbObjId == 0) {
                            if (null == submap)
                                throw new IOException("Unknown submap: "
                                        + submapID);
                            ovwdbObjId = submap.getMapNodeSymbol(symbolID)
                                    .getOvwdbObject().getId();
                        }

                        // if we receive a cancel request, we keep checking
                        // for it so long as we stay in this loop

                        if (input.available() > 0) {
                            /*
                             * read in the cancel command.
                             */

                            input.readInt();
                            // Any pending byte counts as a cancel. One int is consumed and -1 is
                            // written where the next attribute reply would go. The break leaves
                            // only the symbol loop, so the reply is still flushed after the
                            // switch.
                            sendCancelConfirmation();
                            MapTreeServer
                                    .printError("**************** CANCELED!!!");
                            break;
                        }

                        // nope! keep going...

                        Vector attrValues = propertyTable
                                .getSymbolCellValues(symbolID, ovwdbObjId, tableID);

                        // One counted string list goes back per symbol, in request order, until
                        // the end or a cancel.
                        sendStringVector(attrValues.elements(), attrValues
                                .size());
                    }

                    break;

                case 50:

                    int parentId = input.readInt();
                    submap = mapTreeServer.getSubmap(parentId);
                    int parentObjId = (null != submap) ? submap
                            .getParentObjectId() : 0;

                    // Request 50 writes nothing to output. Its only reply is this event, which
                    // sendEvent flushes on the event stream. A parent object id of 0 sends nothing
                    // at all.
                    if (parentObjId != 0)
                        sendEvent(new OvwSubmapSymbolsRepositionedEvent(
                                mapTreeServer, parentObjId, submap));

                    break;

                case 51:
                    int parentID = input.readInt();
                    submap = mapTreeServer.getSubmap(parentID);
                    int objId = -1;

                    // The reply is the layout appearance count, the child count, then id, x, y and
                    // placement type per child. A missing submap or a negative parent object id
                    // gets -1 and 0 instead.
                    if (null != submap)
                        if (submap.getParentObjectId() >= 0) {
                            Vector childrenVec = submap.getMapNodeSymbols();
                            int size = childrenVec.size();
                            int useApp = submap.getLayoutAppearanceCount();

                            output.writeInt(useApp);
                            output.writeInt(size);

                            for (int iCtr = 0; iCtr < size; iCtr++) {
                                MapNodeSymbol tempSym = (MapNodeSymbol) childrenVec
                                        .elementAt(iCtr);

                                output.writeInt(tempSym.getId());
                                output.writeInt(tempSym.getSubmapXPosition());
                                output.writeInt(tempSym.getSubmapYPosition());
                                output.writeInt(tempSym.getPlacementType());
                            }
                        } else {
                            output.writeInt(objId);
                            output.writeInt(0); // zero children, i.e., default
                                                // placement.
                        }
                    else {
                        output.writeInt(objId);
                        output.writeInt(0); // zero children, i.e., default
                                            // placement.
                    }

                    break;

                // requests related to client-side location scoping
                case 320:

                    // The flag is set before the reply is sent, so it stays set even if sending
                    // fails.
                    isScopingEnabled = true;
                    LocationScopingInfo locationScopingInfo = mapTreeServer
                            .handleGetLocationScopingInfo();
                    locationScopingInfo.sendToClient(output);
                    break;

                // state changing requests

                // ack state
                case 500:
                    boolean state = input.readBoolean();
                    numSymbols = input.readInt();
                    // The ids are read even for a count of 0 so the stream stays aligned. The
                    // server is called only for a positive count.
                    symbols = readInts(numSymbols);

                    // make sure there are at least some symbols to connect
                    if (numSymbols > 0) {
                        mapTreeServer.handleSetAcknowledgeState(state,
                                symbols);
                    }

                    break;

                // manage state
                case 501:
                    state = input.readBoolean();
                    numSymbols = input.readInt();
                    // Same rule as request 500: ids are always consumed, and the server is called
                    // only for a positive count.
                    symbols = readInts(numSymbols);

                    // make sure there are at least some symbols to connect
                    if (numSymbols > 0) {
                        mapTreeServer.handleSetManageState(state, symbols);
                    }

                    break;

                // delete symbols from submap
                case 510:
                    numSymbols = input.readInt();
                    symbols = readInts(numSymbols);

                    // make sure there are at least some symbols to connect

                    if (numSymbols > 0) {
                        // we delete all symbols matching the 'key' object
                        mapTreeServer.deleteAllSymbolsForObjects(symbols);
                    }

                    break;

                // symbol visibility state
                case 511:
                    state = input.readBoolean();
                    numSymbols = input.readInt();
                    symbols = readInts(numSymbols);

                    // make sure there are at least some symbols to connect
                    if (numSymbols > 0) {
                        mapTreeServer.handleSetSymbolVisibilityState(state,
                                symbols);
                    }

                    break;

                // set collection on/off state
                case 512:
                    state = input.readBoolean(); // on/off state
                    numSymbols = input.readInt(); // number of symbols in the
                    // array
                    symbols = readInts(numSymbols); // read array of
                    // objects based on

                    // make sure there are at least some symbols to toggle
                    if (numSymbols > 0)
                        mapTreeServer.handleSetInterfaceAndNodeVisibilityState(
                                state, symbols);

                    break;

                case 1000:
                    // Ends the loop after this pass. The reply stream is still flushed and the
                    // client removed below.
                    done = true;
                    break;

                case 200:
                    // A cancel that arrives outside the request 42 loop is acknowledged here with
                    // the same -1.
                    sendCancelConfirmation();
                    break;

                /*
                 * These requests are part of the set of requests that provide
                 * the ability to filter symbol results based on root object
                 * selections done in the maptree.
                 */
                case 300:
                    submapID = input.readInt();
                    symbolID = input.readInt();
                    regexString = input.readUTF();
                    rootObjectsName = readRootObjectSelectionNames();
                    symbTableData = mapTreeServer.getMatchingSymbols(submapID,
                            symbolID, regexString, rootObjectsName);
                    symbTableData.sendToClient(output);
                    break;

                case 301:
                    // need to get the data and send it over as an event
                    submapID = input.readInt();
                    symbolID = input.readInt();
                    rootObjectsName = readRootObjectSelectionNames();
                    symbTableData = mapTreeServer.getOtherSymbols(submapID,
                            symbolID, rootObjectsName);
                    sendEvent(new ExplorerOtherSymbolsEvent(symbTableData));
                    break;

                case 302:
                    submapID = input.readInt();
                    symbolID = input.readInt();
                    rootObjectsName = readRootObjectSelectionNames();
                    symIdParentPath = mapTreeServer.getSymbolParentPath(
                            submapID, symbolID, rootObjectsName);
                    MapTreeProtocol.sendIntegers(output, symIdParentPath);
                    break;

                case 303:
                    nodeName = input.readUTF();
                    rootObjectsName = readRootObjectSelectionNames();
                    idParentPath = mapTreeServer.getNodeParentPath(nodeName,
                            null, rootObjectsName);
                    MapTreeProtocol.sendIntegers(output, idParentPath);
                    break;

                case 306:
                    submapID = input.readInt();
                    symbolID = input.readInt();
                    rootObjectsName = readRootObjectSelectionNames();
                    symbTableData = mapTreeServer.getOtherSymbols(submapID,
                            symbolID, rootObjectsName);
                    symbTableData.sendToClient(output);
                    break;

                default:
                    // Unknown codes read no arguments and write no reply.
                    break;
                }

                // requests 50 and 11 leave the reply stream unflushed
                if (request != 50 && request != 11)
                    output.flush();

                if (LOG.isDebugEnabled())
                    LOG.debug("Done servicing request.");
            } catch (SocketException ex) {
                LOG.debug("run", ex);
                // The socket case removes the client here. Every exit from the loop also reaches
                // the removal after the loop.
                mapTreeServer.removeClient(this);
                done = true;
            } catch (IOException ex) {
                LOG.error("run", ex);
                // Any other IO failure, including a count rejected by readInts, ends the session.
                done = true;
            }
        }
        mapTreeServer.removeClient(this);
    }
}
