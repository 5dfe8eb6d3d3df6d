package com.syrerio.netview.maptree.server;

import com.syrerio.netview.maptree.FoundSymbolInfo;
import com.syrerio.netview.maptree.FoundSymbolsTableData;
import com.syrerio.netview.maptree.LocationScopingInfo;

import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

/**
 * The map server's access to the ovw map, through the native library ovwjni. The native methods
 * answer by calling back the MapTreeServer, and the OvwEventDispatcher, which hands on to the
 * add* methods here the results they build up and takes from the get* methods here the ids a
 * request works on.
 */
class OvwInterface
{
    private MapTreeServer mapTreeServer;
    private Properties properties;
    private OvwEventDispatcher ovwEventDispatcher;

    private Vector parentPath;
    private LocationScopingInfo locationScopingInfo;
    private FoundSymbolsTableData foundSymbolsTableData;

    private String[] rootObjectSelectionNames;
    private ArrayList ackList = new ArrayList();
    private ArrayList manageList = new ArrayList();
    private int[] visibilityStateSymbolIds;
    private int[] interfaceAndNodeVisibilityStateObjectIds;
    private int[] deleteSymbolsObjectIds;

    OvwInterface(MapTreeServer mapTreeServer, Properties properties)
    {
        this.mapTreeServer = mapTreeServer;
        this.properties = properties;
    }

    /**
     * Starts the event dispatcher, which opens the ovw session on the map; returns whether it
     * could.
     */
    public boolean connectToOvw()
    {
        System.loadLibrary("ovwjni");
        ovwEventDispatcher = new OvwEventDispatcher(mapTreeServer, properties, this);
        ovwEventDispatcher.start();
        return awaitSession();
    }

    private native boolean awaitSession();

    public void setPropertyTable(PropertyTable propertyTable)
    {
        ovwEventDispatcher.setPropertyTable(propertyTable);
    }

    /**
     * Adds the submap and its symbols to the MapTreeServer; an id of 0 or less is the root submap.
     */
    public native void getSubmapAndSymbols(int submapId);

    /**
     * Adds a symbol of the named object to the given (custom root) submap.
     *
     * @param parentSubmapName the name of the submap the symbol is taken from; "" for any
     */
    public native void getNodeSymbol(int submapId, String selectionName, String parentSubmapName);

    public synchronized LocationScopingInfo getLocationScopingInfo()
    {
        locationScopingInfo = new LocationScopingInfo();
        loadLocationScopingInfo();
        return locationScopingInfo;
    }

    private native void loadLocationScopingInfo();

    /**
     * The symbol ids from the root submap (or from a symbol of one of the root objects) down to a
     * symbol of the node named by host name or IP address; empty when there is none.
     */
    public synchronized Vector getNodeParentPath(String nodeName, String nodeSymbol, String[] rootObjectSelectionNames)
    {
        this.rootObjectSelectionNames = rootObjectSelectionNames;
        parentPath = new Vector();
        loadNodeParentPath(nodeName, nodeSymbol);
        return parentPath;
    }

    private native void loadNodeParentPath(String nodeName, String nodeSymbol);

    public synchronized Vector getSymbolParentPath(int symbolId, int submapId, String[] rootObjectSelectionNames)
    {
        this.rootObjectSelectionNames = rootObjectSelectionNames;
        parentPath = new Vector();
        loadSymbolParentPath(symbolId, submapId);
        return parentPath;
    }

    private native void loadSymbolParentPath(int symbolId, int submapId);

    /**
     * The other symbols of the object, below the root objects if any are given.
     */
    public synchronized FoundSymbolsTableData getOtherSymbols(int symbolId, int objectId, String[] rootObjectSelectionNames)
    {
        this.rootObjectSelectionNames = rootObjectSelectionNames;
        foundSymbolsTableData = new FoundSymbolsTableData();
        loadOtherSymbols(symbolId, objectId);
        return foundSymbolsTableData;
    }

    private native void loadOtherSymbols(int symbolId, int objectId);

    /**
     * The symbols whose object's selection name, host name or IP address (category 0, 1, 2)
     * matches the query exactly, with wildcards or as a regular expression (match type 0, 1, 2).
     */
    public synchronized FoundSymbolsTableData getMatchingSymbols(int category, int matchType, String query,
                                                                 String[] rootObjectSelectionNames)
    {
        this.rootObjectSelectionNames = rootObjectSelectionNames;
        foundSymbolsTableData = new FoundSymbolsTableData();
        loadMatchingSymbols(category, matchType, query);
        return foundSymbolsTableData;
    }

    private native void loadMatchingSymbols(int category, int matchType, String query);

    public void setAckList(int[] objectIds)
    {
        ackList = toList(objectIds);
    }

    /**
     * Acknowledges the objects of the ack list, or takes the acknowledgement back.
     */
    public native void setAcknowledgeState(boolean acknowledge, int count);

    public void setManageList(int[] objectIds)
    {
        manageList = toList(objectIds);
    }

    public native void setManageState(boolean manage, int count);

    public synchronized void deleteAllSymbolsForObjects(int[] objectIds)
    {
        deleteSymbolsObjectIds = objectIds;
        deleteSymbols(objectIds.length);
    }

    private native void deleteSymbols(int count);

    public synchronized void setSymbolVisibilityState(boolean hide, int[] symbolIds)
    {
        visibilityStateSymbolIds = symbolIds;
        changeSymbolVisibility(hide, symbolIds.length);
    }

    private native void changeSymbolVisibility(boolean hide, int count);

    /**
     * Hides or shows the symbols of the interfaces and of their nodes.
     */
    public synchronized void setInterfaceAndNodeVisibilityState(boolean hide, int[] interfaceObjectIds)
    {
        interfaceAndNodeVisibilityStateObjectIds = interfaceObjectIds;
        changeInterfaceAndNodeVisibility(hide, interfaceObjectIds.length);
    }

    private native void changeInterfaceAndNodeVisibility(boolean hide, int count);

    public void addParentPathInfo(int symbolId)
    {
        parentPath.addElement(new Integer(symbolId));
    }

    public void addParentLocationInfo(int networkObjectId, int locationObjectId)
    {
        locationScopingInfo.addNetwork(networkObjectId, locationObjectId);
    }

    public void addFoundSymbolInfo(String symbolLabel, String submapName, String objectSelectionName,
                                   int objectId, int symbolId, int submapId,
                                   String symbolClass, String symbolType, int status)
    {
        foundSymbolsTableData.addFoundSymbolInfo(new FoundSymbolInfo(symbolLabel, submapName, objectSelectionName,
            objectId, symbolId, submapId, symbolClass, symbolType, status));
    }

    /**
     * Returns null when the request is not restricted to root objects.
     */
    public String[] getRootObjectSelectionNames()
    {
        return rootObjectSelectionNames;
    }

    public ArrayList getAckList()
    {
        return ackList;
    }

    public ArrayList getManageList()
    {
        return manageList;
    }

    public int[] getVisibilityStateSymbolIds()
    {
        return visibilityStateSymbolIds;
    }

    public int[] getInterfaceAndNodeVisibilityStateObjectIds()
    {
        return interfaceAndNodeVisibilityStateObjectIds;
    }

    public int[] getDeleteSymbolsObjectIds()
    {
        return deleteSymbolsObjectIds;
    }

    private static ArrayList toList(int[] ids)
    {
        ArrayList list = new ArrayList();
        for (int i = 0; i < ids.length; i++)
        {
            list.add(new Integer(ids[i]));
        }
        return list;
    }
}
