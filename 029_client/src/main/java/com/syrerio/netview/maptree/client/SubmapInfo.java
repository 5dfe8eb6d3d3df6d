/*
 * Keeps the client-side state of one submap: its node symbols and connection symbols, each held in
 * a Hashtable keyed by symbol id, plus the status filter, sorter, inner-shape table and property
 * table models that work on them. The constructor turns the Submap's node entries into
 * MapTreeSymbol objects, optionally warms the OVwdbCache with their object ids, and then builds
 * MapConnectionSymbol objects. Query methods copy the tables into new Vectors, filtered by status
 * and hidden flag and sorted unless the layout forbids it. The layout counters and
 * waitingForNewNodePositions together allow at most one background node-position refresh to be
 * outstanding at a time.
 */
package com.syrerio.netview.maptree.client;

import com.syrerio.netview.client.global.NetView;
import com.syrerio.netview.maptree.Submap;
import com.syrerio.netview.maptree.client.propertytable.AbstractPropertyTableModel;
import com.syrerio.netview.maptree.client.propertytable.SubmapViewerResourceBundle;
import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.client.OVwdbCache;

import java.io.IOException;
import java.text.Collator;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Category;

public class SubmapInfo
{
    /**
     * Each debug message below is built only inside an isDebugEnabled check, so the string
     * concatenation costs nothing when debug logging is off.
     */
    static final Category LOG = Category.getInstance(SubmapInfo.class
            .getName());

    /**
     * Values compared against layoutStyle, which comes from Submap.getLayoutStyle(); within this
     * class only POINT_TO_POINT_LAYOUT and STAR_LAYOUT are tested, in isSortingEnabled.
     */
    public static final int NO_LAYOUT = 0;
    public static final int POINT_TO_POINT_LAYOUT = 1;
    public static final int ROW_COLUMN_LAYOUT = 2;
    public static final int BUS_LAYOUT = 3;
    public static final int STAR_LAYOUT = 4;
    public static final int RING_LAYOUT = 5;
    public static final int MULTIPLE_CONNECTION_LAYOUT = 6;
    public static final int TREE_LAYOUT = 7;

    private String name;
    /**
     * Maps an Integer symbol id to its MapTreeSymbol; putting a second symbol with the same id
     * replaces the first.
     */
    private Hashtable nodeSymbols;
    /**
     * Maps an Integer symbol id to its MapConnectionSymbol, kept apart from nodeSymbols, so a node
     * and a connection may share an id.
     */
    private Hashtable connectionSymbols;
    /**
     * Stays null until getMissingInnerShapes first builds it; after that addNodeSymbol keeps it
     * current. Each shape is stored as both key and value, so shapes the Hashtable finds equal are
     * held once.
     */
    private Hashtable innerShapes;
    private int layoutStyle;
    private boolean doUseAutoLayout;
    /**
     * Tree node references added through addTreeNodeReference; this class never removes them.
     */
    private Vector treeNodes;
    /**
     * Property table models, searched linearly by property set id in getPropertyTableModel.
     */
    private Vector tableModels = new Vector();
    /**
     * Null until setParentNetworkSymbol is called; isInUnreachableNetwork returns false while it
     * is null.
     */
    private MapTreeSymbol parentNetworkSymbol;

    MapTreeClient mapTreeClient;

    /**
     * Submap id 1 gets special naming in the constructor.
     */
    int id;
    private SymbolStatusFilter symbolStatusFilter;
    /**
     * Starts with sorting index 0 until setSortingIndex changes it.
     */
    private SubmapSorter submapSorter;
    /**
     * Fixed once in the constructor; every OVwdbCache call and every use of objectIds is guarded
     * by it.
     */
    private boolean isOVwdbCacheEnabled;

    private MapSymbolLabelComparator mapSymbolLabelComparator;

    // Used when tracking the most recent node positions received from
    // the server that corresponds with the last layout event received
    int layoutTransitionCount;
    /**
     * When this differs from layoutTransitionCount, the node positions held here are older than
     * the latest layout event.
     */
    int layoutAppearanceCount;
    /**
     * Set to true when a refresh thread starts and cleared only by setLayoutAppearanceCount, so
     * repeated refresh calls cannot start a second request.
     */
    private boolean waitingForNewNodePositions;

    /**
     * Node symbols are added before connection symbols, so by the time connections exist their
     * endpoint ids can be looked up in nodeSymbols.
     */
    public SubmapInfo(Submap submap, int id,
    	MapTreeClient mapTreeClient) throws IOException
    {
        this.id = id;
        this.name = submap.getSubmapName();
        this.layoutStyle = submap.getLayoutStyle();
        this.doUseAutoLayout = submap.isAutoLayoutEnabled();

        this.mapTreeClient = mapTreeClient;

        nodeSymbols = new Hashtable();
        connectionSymbols = new Hashtable();
        treeNodes = new Vector();
        symbolStatusFilter = new SymbolStatusFilter();
        submapSorter = new SubmapSorter(0);
        isOVwdbCacheEnabled = NetView.isNetViewClient() || NetView.isFUGUI();

        // Only submap 1 is renamed, and only when the scope is not "ANY": with scope "ANY" the
        // name stays as submap.getSubmapName(); with any other scope it becomes the localized root
        // label.
        if (1 == id)
        {
            // Retrieve the current scope from NetView
            String currentScope = NetView.getScope();
            if (!("ANY".equals(currentScope)))
            {
                // Not any so use the localized root name for the 1st submap
                this.name = SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.root");
            }
        }

        // The Collator follows the default locale, so sortSymbolsByLabel orders labels by locale
        // rules rather than by raw character codes.
        Collator collator = Collator.getInstance();
        mapSymbolLabelComparator = new MapSymbolLabelComparator(collator);

        // objectIds stays null when caching is off, which is safe only because each later use
        // checks isOVwdbCacheEnabled first.
        Vector objectIds = null;

        // Initialize for OVwdbCache usage if needed
        if (isOVwdbCacheEnabled)
        {
            objectIds = new Vector();
        }

        List list = submap.getNodeSymbols();

        Iterator iterator = list.iterator();
        Submap.NodeSymbol nodeSymbol;
        MapTreeSymbol mapTreeSymbol;
        while (iterator.hasNext())
        {
            nodeSymbol = (Submap.NodeSymbol) iterator.next();

            // If using auto-layout and the symbol is unplaced (0),
            // use placement type 1 for the symbol.
            int placementType;
            // With auto-layout on, a symbol whose placement type is 0 is given 1, so
            // isMapTreeSymbolPlaced treats it as placed and it appears in the placed list; with
            // auto-layout off it keeps 0 and counts as unplaced.
            if (doUseAutoLayout 
            		        && 0 == nodeSymbol.placementType)
            {
                placementType = 1;
            }
            else
            {
                placementType = nodeSymbol.placementType;
            }

            mapTreeSymbol = new MapTreeSymbol(this.mapTreeClient,
                this, nodeSymbol.label, nodeSymbol.symbolStatus,
                nodeSymbol.symbolId, nodeSymbol.objectId,
                nodeSymbol.childSubmapId, nodeSymbol.symbolType,
                nodeSymbol.symbolSubtype, nodeSymbol.planeType, placementType,
                nodeSymbol.xPosition, nodeSymbol.yPosition,
                nodeSymbol.predecessorSymbolId, nodeSymbol.properties);

            // addNodeSymbol also hands this symbol's object id to the cache on its own;
            // innerShapes is still null during construction, so that step is skipped here.
            addNodeSymbol(mapTreeSymbol);

            if (isOVwdbCacheEnabled)
            {
                objectIds.addElement(OVwObjectId
                        .createInstance(mapTreeSymbol.getObjectId()));
            }
        }

        // Passes every collected object id to the cache in a single call after the node loop ends.
        if (isOVwdbCacheEnabled)
        {
            // Get all of the objects and cache them just in one request
            OVwdbCache.getInstance().cache(objectIds);
        }

        // Connection endpoints are stored only as symbol ids; they are resolved against
        // nodeSymbols later, in getVisibleMapConnectionSymbols, so a connection whose endpoint is
        // absent is kept but never returned as visible.
        list = submap.getConnectionSymbols();
        iterator = list.iterator();
        Submap.ConnectionSymbol connectionSymbol;
        MapConnectionSymbol mapConnectionSymbol;
        while (iterator.hasNext())
        {
            connectionSymbol = (Submap.ConnectionSymbol) iterator.next();

            mapConnectionSymbol = new MapConnectionSymbol(this.mapTreeClient,
                this, connectionSymbol.label,
                connectionSymbol.symbolStatus, connectionSymbol.symbolId,
                connectionSymbol.objectId, connectionSymbol.childSubmapId,
                connectionSymbol.symbolType, connectionSymbol.symbolSubtype,
                connectionSymbol.planeType, connectionSymbol.symbol1EndpointId,
                connectionSymbol.symbol2EndpointId); 

            addConnectionSymbol(mapConnectionSymbol);
        }
    }

    public int getSubmapId()
    {
        return id;
    }

    /**
     * Recording a new layout event count that differs from layoutAppearanceCount makes the next
     * refreshCurrentNodePositionsIfNeeded call start a request.
     */
    public void setLayoutTransitionCount(int layoutTransitionCount)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering setLayoutTransitionCount(\n"
                    + " layoutTransitionCount: " + layoutTransitionCount + ")");
        }

        this.layoutTransitionCount = layoutTransitionCount;
    }

    public int getLayoutTransitionCount()
    {
        return layoutTransitionCount;
    }

    /**
     * Besides storing the count, this clears the waiting flag so a later mismatch can trigger a
     * fresh request.
     */
    public void setLayoutAppearanceCount(int layoutAppearanceCount)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering setLayoutAppearanceCount(\n"
                    + " layoutAppearanceCount: " + layoutAppearanceCount + ")");
        }

        waitingForNewNodePositions = false;
        this.layoutAppearanceCount = layoutAppearanceCount;
    }

    public int getLayoutAppearanceCount()
    {
        return layoutAppearanceCount;
    }

    /**
     * A request is sent only when the two counts differ and none is pending. Example: transition
     * count 5, appearance count 4, not waiting: the flag is set and a thread is started; a second
     * call before setLayoutAppearanceCount logs that nothing is sent. If both counts are 4,
     * nothing is sent either.
     */
    public void refreshCurrentNodePositionsIfNeeded(
            final ISubmapViewListener submapViewListener)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering requestCurrentNodePositionsIfNeeded()");
        }

        if (layoutTransitionCount != layoutAppearanceCount
                && !waitingForNewNodePositions)
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug(" sending out a request\n" + " submapId: " + id
                        + "\n" + " layoutTransitionCount: "
                        + layoutTransitionCount + "\n"
                        + " layoutAppearanceCount: " + layoutAppearanceCount);
            }

            waitingForNewNodePositions = true;
            // The refresh runs on a new thread, so the caller is not blocked; the listener is
            // notified on that thread, after refreshCurrentNodePositions returns. If that call
            // throws, the listener is not notified and the flag stays set until
            // setLayoutAppearanceCount runs.
            Thread thread = new Thread()
            {
                public void run()
                {
                    mapTreeClient.refreshCurrentNodePositions(SubmapInfo.this);
                    submapViewListener.symbolsHaveBeenRepositioned();
                }
            };
            thread.start();
        }
        else
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug(" not sending out a request");
            }
        }
    }

    /**
     * Returns false only for POINT_TO_POINT_LAYOUT and STAR_LAYOUT; any other value, including
     * NO_LAYOUT or an unknown number, leaves sorting allowed.
     */
    public boolean isSortingEnabled()
    {
        boolean sortingAllowed = true;

        switch (layoutStyle)
        {
            case POINT_TO_POINT_LAYOUT:
            case STAR_LAYOUT:
                sortingAllowed = false;
                break;

            default:
        }

        return sortingAllowed;
    }

    /**
     * Changing this later does not revisit placement types already assigned in the constructor; it
     * only changes what isAutoLayoutEnabled reports.
     */
    public void setAutoLayoutEnabled(boolean doUseAutoLayout)
    {
        this.doUseAutoLayout = doUseAutoLayout;
    }

    public boolean isAutoLayoutEnabled()
    {
        return this.doUseAutoLayout;
    }

    /**
     * The new index affects the visible-symbol queries only while isSortingEnabled returns true.
     */
    public void setSortingIndex(int sortingIndex)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering setSortingIndex(\n" + " sortingIndex: "
                    + sortingIndex + ")");
        }

        submapSorter.setSortingIndex(sortingIndex);
    }

    public int getSortingIndex()
    {
        return submapSorter.getSortingIndex();
    }

    public void addTreeNodeReference(Object treeNode)
    {
        treeNodes.addElement(treeNode);
    }

    public Enumeration getTreeNodeReferences()
    {
        return treeNodes.elements();
    }

    /**
     * Anything that is not a MapTreeSymbol is cast to MapConnectionSymbol, so another MapSymbol
     * subtype causes a ClassCastException.
     */
    public void addSymbol(MapSymbol mapSymbol)
    {
        if (mapSymbol instanceof MapTreeSymbol)
        {
            addNodeSymbol((MapTreeSymbol)mapSymbol);
        }
        else
        {
            addConnectionSymbol((MapConnectionSymbol)mapSymbol);
        }
    }

    /**
     * Once innerShapes has been built it is never rebuilt, so each new node's shape must be added
     * here or getMissingInnerShapes would never check it.
     */
    private void addNodeSymbol(MapTreeSymbol nodeSymbol)
    {
        if (innerShapes != null)
        {
            // The hashtable is already in use. Therefore we need to add
            // this one to it as well (this isn't done by the constructor).
            InnerShape innerShape = nodeSymbol.getInnerShape();
            innerShapes.put(innerShape, innerShape);
        }

        if (isOVwdbCacheEnabled)
        {
            // Get any necessary objects and cache them
            OVwdbCache.getInstance().cache(
                OVwObjectId.createInstance(nodeSymbol.getObjectId()));
        }

        // A symbol with an id already present replaces the earlier entry.
        nodeSymbols.put(Integer.valueOf(nodeSymbol.getSymbolId()), nodeSymbol);
    }

    private void addConnectionSymbol(MapConnectionSymbol connectionSymbol)
    {
        connectionSymbols.put(Integer.valueOf(connectionSymbol.getSymbolId()),
            connectionSymbol);
    }

    /**
     * The table is chosen by runtime type and the entry is removed by id; innerShapes and
     * treeNodes are left as they are.
     */
    public void removeSymbol(MapSymbol mapSymbol)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering removeSymbol(\n" + " mapSymbol: " + mapSymbol
                    + ")");
        }

        if (mapSymbol instanceof MapTreeSymbol)
        {
            nodeSymbols.remove(Integer.valueOf(mapSymbol.getSymbolId()));
        }
        else
        {
            connectionSymbols.remove(Integer.valueOf(mapSymbol.getSymbolId()));
        }
    }

    /**
     * Returns null when no node symbol has this id; new Integer and Integer.valueOf keys compare
     * equal, so lookups match entries put with either.
     */
    public MapTreeSymbol getMapTreeSymbol(int symbolId)
    {
        return (MapTreeSymbol) nodeSymbols.get(new Integer(symbolId));
    }

    public MapConnectionSymbol getMapConnectionSymbol(int symbolId)
    {
        return (MapConnectionSymbol) connectionSymbols.get(new Integer(
            symbolId));
    }

    /**
     * The node table is searched first, so if a node and a connection share an id the node is
     * returned; null when neither has it.
     */
    public MapSymbol getMapSymbol(int symbolId)
    {
    	MapSymbol mapSymbol = getMapTreeSymbol(symbolId);
    	if (mapSymbol == null)
    	{
    		mapSymbol = getMapConnectionSymbol(symbolId);
    	}
    	
    	return mapSymbol;
    }
    
    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Returns a new Vector in Hashtable enumeration order, unsorted and unfiltered; changing the
     * Vector does not change this submap.
     */
    public Vector getMapTreeSymbols()
    {
        Vector mapTreeSymbols = new Vector();

        // Copy all MapTreeSymbols from hastable to vector
        Enumeration enumeration = nodeSymbols.elements();
        while (enumeration.hasMoreElements())
        {
            mapTreeSymbols.addElement(enumeration.nextElement());
        }

        return mapTreeSymbols;
    }

    /**
     * Adds all node symbols first, then only those connections whose getChildSubmapId() is
     * non-zero.
     */
    public Vector getMapTreeAndMetaConnSymbols()
    {
        Vector treeAndConnSymbols = new Vector();
        MapConnectionSymbol connSymbol = null;

        // Copy all MapTreeSymbols from hastable to vector
        Enumeration enumeration = nodeSymbols.elements();
        while (enumeration.hasMoreElements())
        {
            treeAndConnSymbols.addElement(enumeration.nextElement());
        }

        // Copy all MetaConnection Symbols from hastable to vector
        enumeration = connectionSymbols.elements();
        while (enumeration.hasMoreElements())
        {
             connSymbol = (MapConnectionSymbol) enumeration.nextElement();
             if ( 0 != connSymbol.getChildSubmapId())
             	treeAndConnSymbols.addElement(connSymbol);
        }

        return treeAndConnSymbols;
    }
    
    /**
     * Returns every connection symbol in enumeration order, with no visibility check.
     */
    public Vector getMapConnectionSymbols()
    {
        Vector mapConnectionSymbols = new Vector();

        // Copy all MapConnectionSymbols from hashtable to vector
        Enumeration enumeration = connectionSymbols.elements();
        while (enumeration.hasMoreElements())
        {
            mapConnectionSymbols.addElement(enumeration.nextElement());
        }

        return mapConnectionSymbols;
    }

    /**
     * A symbol is included when the status filter shows its status and it is not hidden; the
     * result is sorted by submapSorter unless the layout disables sorting, in which case
     * enumeration order is kept.
     */
    public Vector getVisibleMapTreeSymbols()
    {

        Vector visibleMapTreeSymbols = new Vector();
        MapTreeSymbol mapTreeSymbol;

        Enumeration enumeration = nodeSymbols.elements();
        while (enumeration.hasMoreElements())
        {
            mapTreeSymbol = (MapTreeSymbol) enumeration.nextElement();
            if (isMapTreeSymbolVisible(mapTreeSymbol))
            {
                visibleMapTreeSymbols.addElement(mapTreeSymbol);
            }
        }

        if (isSortingEnabled())
        {
            return submapSorter.getSortedSymbols(visibleMapTreeSymbols);
        }
        else
        {
            return visibleMapTreeSymbols;
        }
    }

    /**
     * isPlaced true returns visible placed symbols, false returns visible unplaced ones; for each
     * symbol at most one of the two checks can pass, so no symbol is added twice.
     */
    public Vector getVisibleAndPlacedMapTreeSymbols(boolean isPlaced)
    {

        Vector mapTreeSymbols = new Vector();
        MapTreeSymbol mapTreeSymbol;

        Enumeration enumeration = nodeSymbols.elements();
        while (enumeration.hasMoreElements())
        {
            mapTreeSymbol = (MapTreeSymbol) enumeration.nextElement();
            if (isPlaced && isMapTreeSymbolVisibleAndPlaced(mapTreeSymbol))
            {
                mapTreeSymbols.addElement(mapTreeSymbol);
            }
            if (!isPlaced && isMapTreeSymbolVisibleAndUnplaced(mapTreeSymbol))
            {
                mapTreeSymbols.addElement(mapTreeSymbol);
            }
        }

        if (isSortingEnabled())
        {
            return submapSorter.getSortedSymbols(mapTreeSymbols);
        }
        else
        {
            return mapTreeSymbols;
        }
    }

    /**
     * The status filter is checked first; the hidden flag matters only when the status is shown.
     */
    public boolean isMapTreeSymbolVisible(MapTreeSymbol mapTreeSymbol)
    {
        boolean isVisible = false;

        if (symbolStatusFilter
                .isStatusTypeVisible(mapTreeSymbol.getStatus()))
        {
            // The symbol is of the correct status type so check if
            // it is also not hidden
            isVisible = !mapTreeSymbol.isHidden();
        }    
        return isVisible;
    }

    /**
     * Only placement type 0 counts as unplaced; every other value, including the 1 assigned under
     * auto-layout, counts as placed.
     */
    public boolean isMapTreeSymbolPlaced(MapTreeSymbol mapTreeSymbol)
    {
        return (0 != mapTreeSymbol.getPlacementType());
    }

    public boolean isMapTreeSymbolVisibleAndPlaced(MapTreeSymbol mapTreeSymbol)
    {
        return (isMapTreeSymbolVisible(mapTreeSymbol) && isMapTreeSymbolPlaced(mapTreeSymbol));
    }

    public boolean isMapTreeSymbolVisibleAndUnplaced(MapTreeSymbol mapTreeSymbol)
    {
        return (isMapTreeSymbolVisible(mapTreeSymbol) && !isMapTreeSymbolPlaced(mapTreeSymbol));
    }

    /**
     * Stops at the first selected symbol; hidden symbols are checked too, unlike in selectAll.
     */
    public boolean atLeastOneSymbolIsSelected()
    {
        boolean atLeastOneSymbolIsSelected = false;

        MapTreeSymbol mapTreeSymbol;

        Enumeration enumeration = nodeSymbols.elements();
        while (enumeration.hasMoreElements())
        {
            mapTreeSymbol = (MapTreeSymbol) enumeration.nextElement();

            if (mapTreeSymbol.isSelected())
            {
                atLeastOneSymbolIsSelected = true;
                break;
            }
        }

        return atLeastOneSymbolIsSelected;
    }

    /**
     * Hidden symbols are skipped, but the status filter is not consulted, so a symbol filtered out
     * by status is still selected; setSelected is called only when the state actually changes.
     */
    public void selectAll()
    {
        MapTreeSymbol mapTreeSymbol;

        Enumeration enumeration = nodeSymbols.elements();
        while (enumeration.hasMoreElements())
        {
            mapTreeSymbol = (MapTreeSymbol) enumeration.nextElement();

            if (!mapTreeSymbol.isHidden())
            {
                if (!mapTreeSymbol.isSelected())
                {
                    // Symbol is not hidden and is not selected
                    // so select it
                    mapTreeSymbol.setSelected(true);
                }
            }
        }
    }

    /**
     * Mirrors selectAll: hidden symbols keep their selection, and setSelected is called only on
     * symbols that are selected.
     */
    public void deselectAll()
    {
        MapTreeSymbol mapTreeSymbol;

        Enumeration enumeration = nodeSymbols.elements();
        while (enumeration.hasMoreElements())
        {
            mapTreeSymbol = (MapTreeSymbol) enumeration.nextElement();

            if (!mapTreeSymbol.isHidden())
            {
                if (mapTreeSymbol.isSelected())
                {
                    // Symbol is not hidden and is selected
                    // so deselect it
                    mapTreeSymbol.setSelected(false);
                }
            }
        }
    }

    /**
     * Unhighlight any highlighted MapTreeSymbols
     */
    public void unhighlightAll()
    {
        MapTreeSymbol mapTreeSymbol;

        Enumeration enumeration = nodeSymbols.elements();
        while (enumeration.hasMoreElements())
        {
            mapTreeSymbol = (MapTreeSymbol) enumeration.nextElement();
            // Called on every node, hidden or not, without checking whether it is highlighted.
            mapTreeSymbol.setHighlighted(false);
        }
    }

    /**
     * Copies the Vector into an array and sorts that, leaving the input Vector untouched;
     * Arrays.sort on objects is stable, so equal labels keep their input order. A non-MapSymbol
     * element causes an ArrayStoreException.
     */
    public MapSymbol[] sortSymbolsByLabel(Vector symbolsToBeSorted)
    {

        MapSymbol[] mapSymbols = (MapSymbol[]) symbolsToBeSorted
                .toArray(new MapSymbol[0]);

        Arrays.sort(mapSymbols, mapSymbolLabelComparator);

        return mapSymbols;
    }

    /**
     * Collects hidden symbols whatever their status, since the status filter is not applied here.
     */
    public Vector getHiddenMapTreeSymbols()
    {

        Vector hiddenMapTreeSymbols = new Vector();
        MapTreeSymbol mapTreeSymbol;

        Enumeration enumeration = nodeSymbols.elements();
        while (enumeration.hasMoreElements())
        {
            mapTreeSymbol = (MapTreeSymbol) enumeration.nextElement();
            if (mapTreeSymbol.isHidden())
            {
                hiddenMapTreeSymbols.addElement(mapTreeSymbol);
            }
        }

        return hiddenMapTreeSymbols;
    }

    /**
     * Clears the hidden flag on each hidden node; status filtering still applies to later
     * visibility checks.
     */
    public void unhideAllHiddenSymbols()
    {

        MapTreeSymbol mapTreeSymbol;

        Enumeration enumeration = nodeSymbols.elements();
        while (enumeration.hasMoreElements())
        {
            mapTreeSymbol = (MapTreeSymbol) enumeration.nextElement();
            if (mapTreeSymbol.isHidden())
            {
                mapTreeSymbol.setHidden(false);
            }
        }
    }

    /**
     * An endpoint id of 0 means unused, and the three conditions below cannot all hold at once, so
     * each connection is added at most once. Example: endpoint ids 12 and 0: included only if node
     * 12 exists, is visible and is placed. Ids 0 and 0: never included. An id not found in
     * nodeSymbols: excluded.
     */
    public Vector getVisibleMapConnectionSymbols()
    {

        Vector mapConnectionSymbols = new Vector();
        MapConnectionSymbol mapConnectionSymbol;
        MapTreeSymbol mapTreeSymbol1;
        MapTreeSymbol mapTreeSymbol2;

        Enumeration enumeration = connectionSymbols.elements();
        while (enumeration.hasMoreElements())
        {
            // Determine if each endpoint of connectionSymbol is visible
            mapConnectionSymbol = (MapConnectionSymbol) enumeration.nextElement();

            mapTreeSymbol1 = getMapTreeSymbol(mapConnectionSymbol
                    .getEndpoint1SymbolId());
            mapTreeSymbol2 = getMapTreeSymbol(mapConnectionSymbol
                    .getEndpoint2SymbolId());

            // If only endpoint1 is used; only include the
            // connection if its endpoint is valid and visible.
            if ((mapConnectionSymbol.getEndpoint1SymbolId() != 0)
                    && (mapConnectionSymbol.getEndpoint2SymbolId() == 0)
                    && (null != mapTreeSymbol1)
                    && isMapTreeSymbolVisibleAndPlaced(mapTreeSymbol1))
            {
                mapConnectionSymbols.addElement(mapConnectionSymbol);
            }

            // If only endpoint2 is used; only include the
            // connection if its endpoint is valid and visible.
            if ((mapConnectionSymbol.getEndpoint1SymbolId() == 0)
                    && (mapConnectionSymbol.getEndpoint2SymbolId() != 0)
                    && (null != mapTreeSymbol2)
                    && isMapTreeSymbolVisibleAndPlaced(mapTreeSymbol2))
            {
                mapConnectionSymbols.addElement(mapConnectionSymbol);
            }

            // If both endpoints are used, then include the connection
            // if both endpoints are valid and visible.
            if (mapConnectionSymbol.getEndpoint1SymbolId() != 0
                    && mapConnectionSymbol.getEndpoint2SymbolId() != 0
                    && mapTreeSymbol1 != null
                    && mapTreeSymbol2 != null
                    && (isMapTreeSymbolVisibleAndPlaced(mapTreeSymbol1))
                    && (isMapTreeSymbolVisibleAndPlaced(mapTreeSymbol2)))
            {
                mapConnectionSymbols.addElement(mapConnectionSymbol);
            }
        }

        return mapConnectionSymbols;
    }

    /**
     * No filtered lists are cached, so a visibility change made through setStatusTypeVisibility
     * shows up in the next query.
     */
    public boolean isStatusTypeVisible(int statusType)
    {
        return symbolStatusFilter.isStatusTypeVisible(statusType);
    }

    public void setStatusTypeVisibility(int statusType, boolean isVisible)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering setStatusTypeVisibility(\n"
                    + " statusType: " + statusType + "\n" + " visible: "
                    + isVisible + ")");
        }

        symbolStatusFilter.setStatusTypeVisibility(statusType, isVisible);
    }

    /**
     * Builds the table from every current node symbol, hidden or not; equal shapes collapse into
     * one entry.
     */
    private Hashtable getInnerShapes()
    {
        Hashtable innerShapes = new Hashtable();
        MapTreeSymbol mapTreeSymbol;

        Enumeration enumeration = nodeSymbols.elements();
        while (enumeration.hasMoreElements())
        {
            mapTreeSymbol = (MapTreeSymbol) enumeration.nextElement();
            InnerShape innerShape = mapTreeSymbol.getInnerShape();
            innerShapes.put(innerShape, innerShape);
        }

        return innerShapes;
    }

    public int getLayoutStyle()
    {
        return this.layoutStyle;
    }

    /**
     * Each shape missing this size is marked through useMissingInnerShape and added to the result;
     * because the table holds each shape once, a shape shared by several symbols is requested only
     * once.
     */
    private Vector getMissingInnerShapes(int shapeSize)
    {
        // The innerShapes hashtable is created only when first needed.
        if (innerShapes == null)
        {
            innerShapes = getInnerShapes();
        }
        Vector missingInnerShapes = new Vector();
        InnerShape innerShape;

        Enumeration enumeration = innerShapes.elements();
        while (enumeration.hasMoreElements())
        {
            innerShape = (InnerShape) enumeration.nextElement();
            if (!innerShape.shapeExists(shapeSize))
            {
                missingInnerShapes.addElement(innerShape);
                innerShape.useMissingInnerShape(shapeSize);
            }
        }

        return missingInnerShapes;
    }

    /**
     * The server is asked for graphics only when at least one shape is missing; otherwise the call
     * returns without a request.
     */
    public void ensureAllInnerShapesExist(int shapeSize)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering ensureAllInnerShapesExist(\n" + " radius: "
                    + shapeSize + ")");
        }

        Vector missingShapes = getMissingInnerShapes(shapeSize);

        if (missingShapes.size() > 0)
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug(" asking server for " + missingShapes.size()
                        + " shape(s)");
            }

            InnerShape.createSymbolTypeGraphics(missingShapes, shapeSize);
        }
    }

    /**
     * foundModel must be checked after the loop, because tableModel still holds the last model
     * examined when none matched; the first matching model wins.
     */
    public AbstractPropertyTableModel getPropertyTableModel(int propertySetId)
    {
        int i = 0;
        AbstractPropertyTableModel tableModel = null;
        boolean foundModel = false;

        while (i < tableModels.size() && !foundModel)
        {
            tableModel = (AbstractPropertyTableModel) tableModels.elementAt(i);
            foundModel = tableModel.isTableForPropertySet(propertySetId);
            i++;
        }

        if (foundModel)
        {
            return tableModel;
        }
        else
        {
            return null;
        }
    }

    /**
     * Duplicates are not checked, so adding the same model twice leaves two entries.
     */
    public void addPropertyTableModel(AbstractPropertyTableModel tableModel)
    {
        tableModels.addElement(tableModel);
    }

    /**
     * Removes only the first model that matches and returns it, or returns null with nothing
     * removed.
     */
    public AbstractPropertyTableModel removePropertyTableModel(int propertySetId)
    {
        AbstractPropertyTableModel tableModel = getPropertyTableModel(propertySetId);
        if (tableModel != null)
        {
            tableModels.removeElement(tableModel);
        }
        return tableModel;
    }

    public void setParentNetworkSymbol(MapTreeSymbol parentNetworkSymbol)
    {
        this.parentNetworkSymbol = parentNetworkSymbol;
    }

    public MapTreeSymbol getParentNetworkSymbol()
    {
        return parentNetworkSymbol;
    }

    /**
     * Returns false whenever no parent network symbol has been set.
     */
    public boolean isInUnreachableNetwork()
    {
        // Status 9 marks an unreachable network
        return null != parentNetworkSymbol
                && parentNetworkSymbol.getStatus() == MapSymbol.UNREACHABLE_STATUS;
    }
}
