/*
 * Holds the client-side state of one submap: its node and connection symbols keyed by symbol id,
 * plus the status filter, sorter, selection, inner shapes, property table models and layout
 * counters. The constructor copies every symbol out of a Submap and registers node object ids with
 * the OVwdb cache when the client mode allows it. Query methods filter node symbols by status,
 * hidden flag and placement type, then sort them through the SubmapSorter unless the layout style
 * rules sorting out. The two layout counters and a waiting flag decide when
 * refreshCurrentNodePositionsIfNeeded asks the view listener for new node positions. Inner shapes
 * are collected lazily on the first ensureAllInnerShapesExist call and are then kept up to date by
 * addNodeSymbol.
 */
package com.syrerio.netview.maptree.client;

import com.syrerio.netview.client.global.NetView;
import com.syrerio.netview.client.global.NetViewBase;
import com.syrerio.netview.maptree.Submap;
import com.syrerio.netview.maptree.client.propertytable.AbstractPropertyTableModel;
import com.syrerio.netview.maptree.client.propertytable.SubmapViewerResourceBundle;
import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.client.OVwdbCache;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * the MapTree object area that stores information referenced
 * by the application and map objects.
 */
public class SubmapInfo {

  /**
   * Layout style codes compared against the value read from the Submap; isSortingEnabled turns
   * sorting off for POINT_TO_POINT_LAYOUT and STAR_LAYOUT only.
   */
  public static final int POINT_TO_POINT_LAYOUT = 1;
  public static final int ROW_COLUMN_LAYOUT = 2;
  public static final int MULTIPLE_CONNECTION_LAYOUT = 6;
  public static final int BUS_LAYOUT = 3;
  
  private int layoutStyle;
  private boolean doUseAutoLayout;
  MapTreeClient mapTreeClient;
  int id;
  private String name;
  /**
   * Keyed by Integer symbol id with MapTreeSymbol values; adding a symbol whose id is already
   * present replaces the earlier entry.
   */
  private Hashtable nodeSymbols;
  /**
   * Keyed by Integer symbol id with MapConnectionSymbol values, using the same
   * replace-on-duplicate rule as the node map.
   */
  private Hashtable connectionSymbols;
  /**
   * Stays null until getMissingInnerShapes first builds it; each key is its own value, so equal
   * shapes collapse into one entry, and removeSymbol leaves entries in place.
   */
  private Hashtable innerShapes;
  private Vector treeNodes;
  private SymbolStatusFilter symbolStatusFilter;
  private SubmapSorter submapSorter;
  /**
   * Fixed in the constructor; when true, each node symbol added also has its object id passed to
   * OVwdbCache.
   */
  private boolean isOVwdbCacheEnabled;
  /**
   * the layout call count recorded for this submap when its layout
   * was last changed.
   */
  int layoutTransitionCount;
  /**
   * the layout call count recorded for this submap when the latest
   * node positions were received.
   * <br><br>
   * When this differs from {@link #layoutTransitionCount}, the current
   * node positions have not yet been requested for this submap.
   */
  int layoutAppearanceCount;
  /**
   * Set when a refresh thread is started and cleared only by setLayoutAppearanceCount, so only one
   * position request is outstanding per submap.
   */
  private boolean waitingForNewNodePositions;
  public static final int NO_LAYOUT = 0;
  public static final int STAR_LAYOUT = 4;
  public static final int RING_LAYOUT = 5; 
  public static final int TREE_LAYOUT = 7;
  
  /**
   * Searched in insertion order by property set id in getPropertyTableModel.
   */
  private Vector tableModels = new Vector();
  
  /**
   * Null until setParentNetworkSymbol is called; isInUnreachableNetwork then reports false.
   */
  private MapTreeSymbol parentNetworkSymbol;

static final Category LOG = Category.getInstance(SubmapInfo.class.getName());

public SubmapInfo(Submap submap, int submapId,
    MapTreeClient mapTreeClient) throws IOException {
  this.id = submapId;
  layoutStyle = submap.getLayoutStyle();
  doUseAutoLayout = submap.isAutoLayoutEnabled();
  this.mapTreeClient = mapTreeClient;
  nodeSymbols = new Hashtable();
  connectionSymbols = new Hashtable();
  treeNodes = new Vector();
  symbolStatusFilter = new SymbolStatusFilter();
  submapSorter = new SubmapSorter(0);
  isOVwdbCacheEnabled
  = NetViewBase.isNetViewClient() || NetViewBase.isFUGUI();

  // Submap id 1 gets the localized root name unless the scope is exactly "ANY"; for example, id 1
  // under scope "ANY", or id 2 under any scope, keeps the name stored in the Submap.
  if (1 == submapId
	  && ! "ANY".equals(NetView.getScope())) {
	  name = SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.root");
  } else {
	  name = submap.getSubmapName();
  }
  Vector nodeSymbolOVwObjectIds = null;
  if (isOVwdbCacheEnabled) {
	  // object ids are collected here and cached together after the loop
	  nodeSymbolOVwObjectIds = new Vector();
  }
  Iterator symbols = submap.getNodeSymbols().iterator();
  while (symbols.hasNext()) {
    Submap.NodeSymbol symbol = (Submap.NodeSymbol)symbols.next();
    
    // with auto layout on, a symbol without placement type is treated as placed
    int defaultedPlacement;
    // With auto layout off, a placement type of 0 is kept, so
    // getVisibleAndPlacedMapTreeSymbols(false) lists that symbol as unplaced.
    if (doUseAutoLayout && (0 == symbol.placementType)) {
    	defaultedPlacement = 1;
    } else {
    	defaultedPlacement = symbol.placementType;
    }
    
    MapTreeSymbol nodeSymbol = new MapTreeSymbol(mapTreeClient, this /* submapInfo */,
        symbol.label,
        symbol.symbolStatus,
        symbol.symbolId,
        symbol.objectId,
        symbol.childSubmapId,
        symbol.symbolType,
        symbol.symbolSubtype,
        symbol.planeType,
     	defaultedPlacement,
    	symbol.xPosition,
    	symbol.yPosition,
        symbol.predecessorSymbolId,
        symbol.properties);
    // addNodeSymbol also caches this single object id when caching is on; innerShapes is still
    // null here, so no shapes are collected yet.
    addNodeSymbol(nodeSymbol);
	if (null != nodeSymbolOVwObjectIds) {
		nodeSymbolOVwObjectIds.addElement
		(OVwObjectId.createInstance(nodeSymbol.getObjectId()));
	}
  }
  
  // Hands all node object ids collected in the loop to the cache in one call; skipped when the
  // vector was never created.
  if (null != nodeSymbolOVwObjectIds) {
	  OVwdbCache.getInstance().cache(nodeSymbolOVwObjectIds);
  }
  
  // Endpoint ids are stored as given and resolved later through getMapTreeSymbol, which is why
  // node symbols are loaded first.
  symbols = submap.getConnectionSymbols().iterator();
  while (symbols.hasNext()) {
    Submap.ConnectionSymbol symbol = (Submap.ConnectionSymbol)symbols.next();
    MapConnectionSymbol connectionSymbol = new MapConnectionSymbol(
      mapTreeClient, this /* submapInfo */, symbol.label,
      symbol.symbolStatus,
      symbol.symbolId,
      symbol.objectId,
      symbol.childSubmapId,
      symbol.symbolType,
      symbol.symbolSubtype,
      symbol.planeType,
      symbol.symbol1EndpointId,
      symbol.symbol2EndpointId);
    addConnectionSymbol(connectionSymbol);    
  }
}

/**
 * Returns the submap ID.
 */
public int getSubmapId() {
  return id;
}

/**
 * Debug output is guarded by isDebugEnabled so the message string is built only when it will be
 * logged.
 */
public void setLayoutTransitionCount(int layoutTransitionCount) {
  if (LOG.isDebugEnabled())
    LOG.debug("Entering setLayoutTransitionCount(\n layoutTransitionCount: "
      + layoutTransitionCount
      + ")");
  this.layoutTransitionCount = layoutTransitionCount;
}

public int getLayoutTransitionCount() {
  return layoutTransitionCount;
}

public void setLayoutAppearanceCount(int layoutAppearanceCount) {
  if (LOG.isDebugEnabled())
    LOG.debug("Entering setLayoutAppearanceCount(\n layoutAppearanceCount: "
      + layoutAppearanceCount
      + ")");
  // Clearing the flag here lets the next refresh call send another request if the counters differ
  // again.
  waitingForNewNodePositions = false;
  this.layoutAppearanceCount = layoutAppearanceCount;
}

public int getLayoutAppearanceCount() {
  return layoutAppearanceCount;
}

/**
 * Sends a request only when the counters differ and none is pending; for example, transition 5 and
 * appearance 4 start one thread, a second call before setLayoutAppearanceCount does nothing, and
 * after setLayoutAppearanceCount(5) the counters match and no request is made.
 */
public void refreshCurrentNodePositionsIfNeeded(
    final ISubmapViewListener submapViewListener
  ) {
  if (LOG.isDebugEnabled())
    LOG.debug("Entering requestCurrentNodePositionsIfNeeded()");
  if ((layoutTransitionCount != layoutAppearanceCount)
    && !waitingForNewNodePositions) {
    if (LOG.isDebugEnabled())
      LOG.debug(" sending out a request"
        + "\n submapId: " + id
        + "\n layoutTransitionCount: " + layoutTransitionCount
      + "\n layoutAppearanceCount: " + layoutAppearanceCount);
    waitingForNewNodePositions = true;
    // The listener is called on a new thread so the caller does not wait for it; the flag is set
    // before the thread starts.
    Thread refreshThread = new Thread() {
        public void run() {
          submapViewListener.refreshCurrentNodePositions(id);          
        }
    };
    refreshThread.start();    
  } else {
	    if (LOG.isDebugEnabled())
	      LOG.debug(" not sending out a request");
  }
}

/**
 * For example, ROW_COLUMN_LAYOUT (2) and TREE_LAYOUT (7) sort symbols, while POINT_TO_POINT_LAYOUT
 * (1) and STAR_LAYOUT (4) keep enumeration order.
 */
public boolean isSortingEnabled() {
  return (layoutStyle != POINT_TO_POINT_LAYOUT) &&
    (layoutStyle != STAR_LAYOUT);
}

public void setAutoLayoutEnabled(boolean isEnabled) {
    doUseAutoLayout = isEnabled;
}

public boolean isAutoLayoutEnabled() {
    return doUseAutoLayout;
}

public void setSortingIndex(int sortingIndex) {
  if (LOG.isDebugEnabled())
    LOG.debug("Entering setSortingIndex(\n sortingIndex: "
        + sortingIndex
        + ")");
  submapSorter.setSortingIndex(sortingIndex);
}

public int getSortingIndex() {
  return submapSorter.getSortingIndex();
}

public void addTreeNodeReference(Object treeNode) {
  treeNodes.addElement(treeNode);
}

public Enumeration getTreeNodeReferences() {
  return treeNodes.elements();
}

/**
 * Anything that is not a MapTreeSymbol is cast to MapConnectionSymbol, so callers must pass one of
 * these two types or the cast throws ClassCastException.
 */
public void addSymbol(MapSymbol symbol) {
  if (symbol instanceof MapTreeSymbol) {
    addNodeSymbol((MapTreeSymbol)symbol);
  } else {
    addConnectionSymbol((MapConnectionSymbol)symbol);
  }
}

/**
 * Shapes join innerShapes only after the table has been built; before that, getInnerShapes picks
 * them up from nodeSymbols when it builds the table.
 */
private void addNodeSymbol(MapTreeSymbol symbol) {
  if (null != innerShapes) {
	InnerShape innerShape = symbol.getInnerShape();
	innerShapes.put(innerShape, innerShape);
  }
  if (isOVwdbCacheEnabled) {
    OVwdbCache.getInstance().cache(OVwObjectId.createInstance(
        symbol.getObjectId()));          
  }
  nodeSymbols.put(new Integer(symbol.getSymbolId()), symbol);  
}

private void addConnectionSymbol(MapConnectionSymbol symbol) {
  connectionSymbols.put(new Integer(symbol.getSymbolId()), symbol);
}

/**
 * The same instanceof split as addSymbol picks the map; removing an id that is not present leaves
 * both maps unchanged.
 */
public void removeSymbol(MapSymbol mapSymbol) {
  if (LOG.isDebugEnabled())
    LOG.debug("Entering removeSymbol(\n mapSymbol: "
      + mapSymbol
      + ")");
  if (mapSymbol instanceof MapTreeSymbol) {
    nodeSymbols.remove(new Integer(mapSymbol.getSymbolId()));    
  } else {
    connectionSymbols.remove(new Integer(mapSymbol.getSymbolId()));
  }
}

public MapTreeSymbol getMapTreeSymbol(int symbolId) {
  return (MapTreeSymbol)nodeSymbols.get(new Integer(symbolId));
}

public MapConnectionSymbol getMapConnectionSymbol(int symbolId) {
  return (MapConnectionSymbol)connectionSymbols.get(new Integer(symbolId));
  
}

/**
 * The node map is checked first, so if a node and a connection share an id, the node is returned;
 * null if neither map has it.
 */
public MapSymbol getMapSymbol(int symbolId) {
  MapSymbol mapSymbol = getMapTreeSymbol(symbolId);
  if (mapSymbol == null) {
    mapSymbol = getMapConnectionSymbol(symbolId);    
  }
  return mapSymbol;
}

public int getId() {
  return id;
}

public String getName() {
  return name;
}

/**
 * Returns a new Vector on each call, so callers may change it freely; its order follows Hashtable
 * enumeration rather than insertion order.
 */
public Vector getMapTreeSymbols() {
  Vector symbols = new Vector();
  Enumeration symbolEnum = nodeSymbols.elements();
  while (symbolEnum.hasMoreElements()) {
    symbols.addElement(symbolEnum.nextElement());
  }
  return symbols;
}

public Vector getMapConnectionSymbols() {
  Vector symbols = new Vector();
  Enumeration symbolEnum = connectionSymbols.elements();
  while (symbolEnum.hasMoreElements()) {
    symbols.addElement(symbolEnum.nextElement());    
  }
  return symbols;
}

/**
 * A symbol is visible when the status filter accepts its status and it is not hidden; the result
 * is sorted only when isSortingEnabled allows it.
 */
public Vector getVisibleMapTreeSymbols() {
  Vector visibleSymbols = new Vector();
  Enumeration nodeEnum = nodeSymbols.elements();
  while (nodeEnum.hasMoreElements()) {
    MapTreeSymbol mapTreeSymbol = (MapTreeSymbol)nodeEnum.nextElement();
    if (isMapTreeSymbolVisible(mapTreeSymbol)) {
      visibleSymbols.addElement(mapTreeSymbol);
    }    
  }
  
  if (isSortingEnabled()) {
    return submapSorter.getSortedSymbols(visibleSymbols);
  } else {
    return visibleSymbols;
  }   
}

/**
 * isPlaced picks which of the two mutually exclusive tests applies, so each symbol is added at
 * most once.
 */
public Vector getVisibleAndPlacedMapTreeSymbols(boolean isPlaced) {
  Vector visibleAndPlacedSymbols = new Vector();
  Enumeration nodeEnum = nodeSymbols.elements();
  while (nodeEnum.hasMoreElements()) {
    MapTreeSymbol mapTreeSymbol = (MapTreeSymbol)nodeEnum.nextElement();
    if (isPlaced && isMapTreeSymbolVisibleAndPlaced(mapTreeSymbol)) {
      visibleAndPlacedSymbols.addElement(mapTreeSymbol);
    }
    if (!isPlaced && isMapTreeSymbolVisibleAndUnplaced(mapTreeSymbol)) {
      visibleAndPlacedSymbols.addElement(mapTreeSymbol);
    }
  }
  
  if (isSortingEnabled()) {
    return submapSorter.getSortedSymbols(visibleAndPlacedSymbols);
  } else {
    return visibleAndPlacedSymbols;
  }
}

public boolean isMapTreeSymbolVisible(MapTreeSymbol mapTreeSymbol) {
  return symbolStatusFilter.isStatusTypeVisible(mapTreeSymbol.getStatus())
      && (!mapTreeSymbol.isHidden());
}

public boolean isMapTreeSymbolPlaced(MapTreeSymbol mapTreeSymbol) {
  return 0 != mapTreeSymbol.getPlacementType();
}

public boolean isMapTreeSymbolVisibleAndPlaced(MapTreeSymbol mapTreeSymbol) {
  return isMapTreeSymbolVisible(mapTreeSymbol)
      && isMapTreeSymbolPlaced(mapTreeSymbol);
}

public boolean isMapTreeSymbolVisibleAndUnplaced(MapTreeSymbol mapTreeSymbol) {
  return isMapTreeSymbolVisible(mapTreeSymbol)
      && !isMapTreeSymbolPlaced(mapTreeSymbol);
}

/**
 * Only node symbols are checked; the loop stops at the first selected one, and an empty submap
 * returns false.
 */
public boolean atLeastOneSymbolIsSelected() {
  boolean atLeastOneSymbolIsSelected = false;
  Enumeration nodeEnum = nodeSymbols.elements();
  while (nodeEnum.hasMoreElements()) {
    MapTreeSymbol mapTreeSymbol = (MapTreeSymbol)nodeEnum.nextElement();
    if (mapTreeSymbol.isSelected()) {
      atLeastOneSymbolIsSelected = true;
      break;
    }    
  }
  
  return atLeastOneSymbolIsSelected;
}


/**
 * Hidden symbols keep their selection state, and setSelected is called only on symbols whose state
 * actually changes.
 */
public void selectAll() {
  Enumeration nodeEnum = nodeSymbols.elements();
  while (nodeEnum.hasMoreElements()) {
    MapSymbol mapTreeSymbol = (MapTreeSymbol)nodeEnum.nextElement();
    if (!mapTreeSymbol.isHidden() && !mapTreeSymbol.isSelected()) {
      mapTreeSymbol.setSelected(true);
    }
  }

}

public void deselectAll() {
  Enumeration nodeEnum = nodeSymbols.elements();
  while (nodeEnum.hasMoreElements()) {
    MapSymbol mapTreeSymbol = (MapTreeSymbol)nodeEnum.nextElement();
    if (!mapTreeSymbol.isHidden() && mapTreeSymbol.isSelected()) {
      mapTreeSymbol.setSelected(false);
    }
  }
}

/**
 * Unlike selectAll and deselectAll, this clears the highlight on hidden symbols too.
 */
public void unhighlightAll() {
  Enumeration nodeEnum = nodeSymbols.elements();
  while (nodeEnum.hasMoreElements()) {
    MapTreeSymbol symbol = (MapTreeSymbol)nodeEnum.nextElement();
    symbol.setHighlighted(false);
  }

}

public Vector sortSymbolsByLabel(Vector symbols) {
  return submapSorter.getSymbolsSortedByLabel(symbols);
}

/**
 * Only node symbols are considered; the status filter plays no part here.
 */
public Vector getHiddenMapTreeSymbols() {
  Vector hiddenSymbols = new Vector();
  Enumeration nodeEnum = nodeSymbols.elements();
  while (nodeEnum.hasMoreElements()) {
    MapSymbol symbol = (MapTreeSymbol)nodeEnum.nextElement();
    if (symbol.isHidden()) {
      hiddenSymbols.addElement(symbol);
    }    
  }
  return hiddenSymbols;
}

public void unhideAllHiddenSymbols() {
  Enumeration nodeEnum = nodeSymbols.elements();
  while (nodeEnum.hasMoreElements()) {
    MapSymbol symbol = (MapTreeSymbol)nodeEnum.nextElement();
    if (symbol.isHidden()) {
      symbol.setHidden(false);
    }    
  }
}

/**
 * An endpoint id of 0 means there is no endpoint on that side; for example, endpoints (7, 0) are
 * shown if node 7 exists and is visible and placed, (7, 9) need both nodes to be, and (0, 0) are
 * never shown.
 */
public Vector getVisibleMapConnectionSymbols() {
  Vector connections = new Vector();
  Enumeration connectionSymbolEnum = connectionSymbols.elements();
  while (connectionSymbolEnum.hasMoreElements()) {
    MapConnectionSymbol connectionSymbol = (MapConnectionSymbol)connectionSymbolEnum.nextElement();
    MapTreeSymbol endpoint1Symbol =
      getMapTreeSymbol(connectionSymbol.getEndpoint1SymbolId());
    MapTreeSymbol endpoint2Symbol =
        getMapTreeSymbol(connectionSymbol.getEndpoint2SymbolId());
    if ((connectionSymbol.getEndpoint1SymbolId() != 0)
      && (connectionSymbol.getEndpoint2SymbolId() == 0)) {
      if (null != endpoint1Symbol) 
    	if (isMapTreeSymbolVisibleAndPlaced(endpoint1Symbol)) {
	      connections.addElement(connectionSymbol);
	    }
    }
    if ((connectionSymbol.getEndpoint1SymbolId() == 0)
      && (connectionSymbol.getEndpoint2SymbolId() != 0)) {
      if (null != endpoint2Symbol) 
      if (isMapTreeSymbolVisibleAndPlaced(endpoint2Symbol)) {
        connections.addElement(connectionSymbol);
      }
    }
    if ((connectionSymbol.getEndpoint1SymbolId() != 0)
      && (connectionSymbol.getEndpoint2SymbolId() != 0)) {
      // A connection whose endpoint node is not in this submap is skipped.
      if (null == endpoint1Symbol) continue;
      if (null == endpoint2Symbol) continue;
      if (isMapTreeSymbolVisibleAndPlaced(endpoint1Symbol)
        && isMapTreeSymbolVisibleAndPlaced(endpoint2Symbol)) {
        connections.addElement(connectionSymbol);
      }
    }
    
  }
  return connections;
}

public boolean isStatusTypeVisible(int status) {
  return symbolStatusFilter.isStatusTypeVisible(status);
}

public void setStatusTypeVisibility(int statusType, boolean isVisible) {
  if (LOG.isDebugEnabled())
    LOG.debug("Entering setStatusTypeVisibility"
      + "(\n statusType: " + statusType
      + "\n visible: " + isVisible
      + ")");
  symbolStatusFilter.setStatusTypeVisibility(statusType, isVisible);
}

/**
 * Collects the inner shapes of all node symbols.
 */
private Hashtable getInnerShapes() {
  Hashtable table = new Hashtable();
  Enumeration symbolEnum = nodeSymbols.elements();
  while (symbolEnum.hasMoreElements()) {
    MapTreeSymbol mapTreeSymbol = (MapTreeSymbol)symbolEnum.nextElement();
    InnerShape innerShape = mapTreeSymbol.getInnerShape();
    table.put(innerShape, innerShape);     
  }
  return table;
}

public int getLayoutStyle() {
  return layoutStyle;
}

/**
 * Builds the shape table on first use, then returns each shape lacking graphics at this scale
 * factor after switching it to the missing-shape placeholder.
 */
private Vector getMissingInnerShapes(int scaleFactor) {
    if (null == this.innerShapes) {
        this.innerShapes = getInnerShapes();
    }
  Vector innerShapes = new Vector();
  Enumeration innerShapeEnum = this.innerShapes.elements();
  while (innerShapeEnum.hasMoreElements()) {
    InnerShape innerShape = (InnerShape)innerShapeEnum.nextElement();
    if (!innerShape.shapeExists(scaleFactor)) {
      innerShapes.addElement(innerShape);
      innerShape.useMissingInnerShape(scaleFactor);        
    }
  }
  return innerShapes;
}

/**
 * Requests the graphics of all inner shapes that do not exist yet
 * for the given size.
 * 
 * @param scaleFactor
 */
public void ensureAllInnerShapesExist(int scaleFactor)
{
  if (LOG.isDebugEnabled())
    LOG.debug("Entering ensureAllInnerShapesExist(\n radius: "
      + scaleFactor + ")");  
  // The server is asked only when something is missing, and all missing shapes go in a single
  // request.
  Vector innerShapes = getMissingInnerShapes(scaleFactor);
  if (innerShapes.size() > 0) {
    if (LOG.isDebugEnabled())
      LOG.debug(" asking server for "
          + innerShapes.size() + " shape(s)");
    InnerShape.createSymbolTypeGraphics(innerShapes, scaleFactor);
  }
  
}

/**
 * Linear search that stops at the first model accepting the property set id; an empty list or no
 * match returns null.
 */
public AbstractPropertyTableModel getPropertyTableModel(
  int propertySetId) {
  int tableModelIndex = 0;
  AbstractPropertyTableModel tableModel = null;
  boolean correctTableModelFound = false;
  while (tableModelIndex < tableModels.size() && !correctTableModelFound) {
    tableModel = (AbstractPropertyTableModel)tableModels.elementAt(
      tableModelIndex);
    correctTableModelFound = tableModel.isTableForPropertySet(propertySetId);
    // The index moves past the match before the loop test, but tableModel still holds the matching
    // model.
    tableModelIndex++;
  }
  return correctTableModelFound ? tableModel : null;
}

/**
 * No duplicate check is made; later lookups return the earliest matching model.
 */
public void addPropertyTableModel(AbstractPropertyTableModel tableModel) {
  tableModels.addElement(tableModel);
}

/**
 * Removes only the first model matching the id and returns it, or null if there is none.
 */
public AbstractPropertyTableModel removePropertyTableModel(
  int propertySetId) {
  AbstractPropertyTableModel tableModel =
    getPropertyTableModel(propertySetId);
  if (tableModel != null) {
    tableModels.removeElement(tableModel);    
  }
  return tableModel;
}

public void setParentNetworkSymbol(MapTreeSymbol parentNetworkSymbol) {
  this.parentNetworkSymbol = parentNetworkSymbol;
}

public MapTreeSymbol getParentNetworkSymbol() {
  return parentNetworkSymbol;
}

/**
 * Returns true if the parent network symbol of this submap is set
 * and has the unreachable status.
 *
 * @return  whether the submap is in an unreachable network
 */
public boolean isInUnreachableNetwork()
{
  return (null != parentNetworkSymbol) &&
  (parentNetworkSymbol.getStatus() == 9);
}

}
