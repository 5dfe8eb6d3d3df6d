/*
 * Receives distributed events from an event server, converts each into a submap-explorer event,
 * and applies those that name this dispatcher's map to the client's cached submaps, symbols and
 * objects. After each cache update it passes the event and the updated objects to the registered
 * map, submap or symbol listeners. The intended order is to construct the dispatcher, register
 * listeners, call startListening, and later call stopListening. All incoming events go through the
 * synchronized handleDistributedEvent, which holds the client's busy flag while an event is
 * applied. Symbols in star layouts are chained by predecessor ids, and the create, move and delete
 * handlers relink that chain.
 */
package com.syrerio.netview.maptree.client;

import com.syrerio.netview.eventchannel.DistributedEvent;
import com.syrerio.netview.eventchannel.server.DistributedEventListener;
import com.syrerio.netview.eventchannel.server.EventServer;
import com.syrerio.netview.maptree.ConnectionCreatedEvent;
import com.syrerio.netview.maptree.EventConverter;
import com.syrerio.netview.maptree.MapClosedEvent;
import com.syrerio.netview.maptree.MapEvent;
import com.syrerio.netview.maptree.NodeCreatedEvent;
import com.syrerio.netview.maptree.SubmapAutoLayoutChangeEvent;
import com.syrerio.netview.maptree.SubmapCreatedEvent;
import com.syrerio.netview.maptree.SubmapDeletedEvent;
import com.syrerio.netview.maptree.SubmapEvent;
import com.syrerio.netview.maptree.SubmapExplorerEvent;
import com.syrerio.netview.maptree.SymbolDeletedEvent;
import com.syrerio.netview.maptree.SymbolEvent;
import com.syrerio.netview.maptree.SymbolMovedEvent;
import com.syrerio.netview.maptree.SymbolNormalizeChangeEvent;
import com.syrerio.netview.maptree.SymbolStatusChangeEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Category;

public class EventDispatcher
implements DistributedEventListener {
    /**
     * Source of every cached SubmapInfo, symbol and object that the handlers change, and owner of
     * the busy flag taken around each event.
     */
    private MapTreeClient mapTreeClient;
    /**
     * Events whose map name differs from this value are only logged and never applied; it must be
     * non-null because equals is called on it for every event.
     */
    private String mapName;
    private EventServer eventServer;
    /**
     * Turns each raw DistributedEvent into the typed SubmapExplorerEvent that the instanceof
     * dispatch below relies on.
     */
    private EventConverter eventConverter;
    /**
     * The three listener lists are plain ArrayLists, so a listener added twice is called twice per
     * event, and one remove call drops only one of those entries.
     */
    private List submapEventListeners;
    private List symbolEventListeners;
    private List mapEventListeners;
    /**
     * Logger named after this class's fully qualified name; the Class object is resolved once
     * through loadClass and kept in eventDispatcherClass.
     */
    static final Category LOG = Category.getInstance((EventDispatcher.eventDispatcherClass == null ? (EventDispatcher.eventDispatcherClass = EventDispatcher.loadClass("com.syrerio.netview.maptree.client.EventDispatcher")) : EventDispatcher.eventDispatcherClass).getName());
    static Class eventDispatcherClass;

    /**
     * Only stores the collaborators and creates empty listener lists; no events arrive until
     * startListening registers the dispatcher with the event server.
     */
    public EventDispatcher(MapTreeClient mapTreeClient, String mapName, EventServer eventServer) {
        if (LOG.isDebugEnabled()) {
            LOG.debug(new StringBuffer().append("Entering EventDispatcher(\n mapTreeClient: ").append(mapTreeClient).append("\n mapName: ").append(mapName).append("\n eventServer: ").append(eventServer).append(")").toString());
        }
        this.mapTreeClient = mapTreeClient;
        this.mapName = mapName;
        this.eventServer = eventServer;
        this.eventConverter = new EventConverter();
        this.submapEventListeners = new ArrayList();
        this.symbolEventListeners = new ArrayList();
        this.mapEventListeners = new ArrayList();
    }

    /**
     * Listeners must not add or remove listeners from inside a callback, because dispatch walks
     * these lists with ArrayList iterators, which throw ConcurrentModificationException when the
     * list changes mid-iteration.
     */
    public void addMapEventListener(MapEventListener listener) {
        this.mapEventListeners.add(listener);
    }

    public void removeMapEventListener(MapEventListener listener) {
        this.mapEventListeners.remove(listener);
    }

    public void addSubmapEventListener(SubmapEventListener listener) {
        this.submapEventListeners.add(listener);
    }

    public void removeSubmapEventListener(SubmapEventListener listener) {
        this.submapEventListeners.remove(listener);
    }

    public void addSymbolEventListener(SymbolEventListener listener) {
        this.symbolEventListeners.add(listener);
    }

    public void removeSymbolEventListener(SymbolEventListener listener) {
        this.symbolEventListeners.remove(listener);
    }

    /**
     * Registers this dispatcher with the event server under the name "SubmapExplorer", after which
     * the server calls handleDistributedEvent for incoming events.
     */
    public void startListening() {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Entering startListening()");
        }
        this.eventServer.addListener("SubmapExplorer", this);
    }

    /**
     * Unregisters this dispatcher so the event server stops delivering events to it.
     */
    public void stopListening() {
        this.eventServer.removeListener(this);
    }

    /**
     * Debug-only trace of a predecessor-chain move, called before the symbol's fields are updated,
     * so getPlacementType still gives the old value. Neighbour ids that are not in the cache for
     * the submap print as an empty label.
     */
    private static void logSymbolMovedEvent(MapTreeClient mapTreeClient, MapTreeSymbol mapTreeSymbol, int submapId, int placementType, int oldPredecessorSymbolId, int newPredecessorSymbolId, int oldSuccessorSymbolId, int newSuccessorSymbolId) {
        StringBuffer sb = new StringBuffer();
        MapTreeSymbol oldPredecessorSymbol = mapTreeClient.getCachedMapTreeSymbol(oldPredecessorSymbolId, submapId);
        MapTreeSymbol newPredecessorSymbol = mapTreeClient.getCachedMapTreeSymbol(newPredecessorSymbolId, submapId);
        MapTreeSymbol oldSuccessorSymbol = mapTreeClient.getCachedMapTreeSymbol(oldSuccessorSymbolId, submapId);
        MapTreeSymbol newSuccessorSymbol = mapTreeClient.getCachedMapTreeSymbol(newSuccessorSymbolId, submapId);
        sb.append(new StringBuffer().append("Symbol with label:").append(mapTreeSymbol.getLabel()).append(" and symbolId:").append(mapTreeSymbol.getSymbolId()).append(" has moved.\n").toString());
        sb.append(new StringBuffer().append(" old value for placementType: ").append(mapTreeSymbol.getPlacementType()).toString());
        sb.append(new StringBuffer().append(" new value for placementType: ").append(placementType).toString());
        sb.append(new StringBuffer().append(" oldPredecessorSymbolId: ").append(oldPredecessorSymbolId).append("\n newPredecessorSymbolId: ").append(newPredecessorSymbolId).append("\n oldSuccessorSymbolId: ").append(oldSuccessorSymbolId).append("\n newSuccessorSymbolId: ").append(newSuccessorSymbolId).toString());
        sb.append(new StringBuffer().append("\n oldPredecessorSymbol: ").append(oldPredecessorSymbol == null ? "" : oldPredecessorSymbol.getLabel()).append("\n newPredecessorSymbol: ").append(newPredecessorSymbol == null ? "" : newPredecessorSymbol.getLabel()).append("\n oldSuccessorSymbol: ").append(oldSuccessorSymbol == null ? "" : oldSuccessorSymbol.getLabel()).append("\n newSuccessorSymbol: ").append(newSuccessorSymbol == null ? "" : newSuccessorSymbol.getLabel()).toString());
        LOG.debug(new StringBuffer().append("logParsedData ").append(sb.toString()).toString());
    }

    /**
     * Applies the change only if the parent object is in the client's cache; for an unknown parent
     * nothing is updated and no listener is called.
     */
    private void handleSubmapCreatedEvent(SubmapCreatedEvent submapCreatedEvent) {
        Iterator it;
        int parentObjectId = submapCreatedEvent.getParentObjectId();
        OvwdbObject ovwdbObject = this.mapTreeClient.getOvwdbObject(parentObjectId);
        if (null != ovwdbObject) {
            // The object is updated before the loop so every listener sees it already marked as
            // having the new submap.
            ovwdbObject.submapHasBeenCreated(submapCreatedEvent.getSubmapId());
            it = this.submapEventListeners.iterator();
            while (it.hasNext()) {
                SubmapEventListener eventListener = (SubmapEventListener)it.next();
                eventListener.handleSubmapCreatedEvent(submapCreatedEvent, ovwdbObject);
            }
        }
    }

    /**
     * Same pattern as submap creation: an uncached parent object means the event is dropped
     * without notifying listeners.
     */
    private void handleSubmapDeletedEvent(SubmapDeletedEvent submapDeletedEvent) {
        Iterator it;
        int parentObjectId = submapDeletedEvent.getParentObjectId();
        OvwdbObject ovwdbObject = this.mapTreeClient.getOvwdbObject(parentObjectId);
        if (null != ovwdbObject) {
            ovwdbObject.submapHasBeenDeleted();
            it = this.submapEventListeners.iterator();
            while (it.hasNext()) {
                SubmapEventListener eventListener = (SubmapEventListener)it.next();
                eventListener.handleSubmapDeletedEvent(submapDeletedEvent, ovwdbObject);
            }
        }
    }

    /**
     * Unlike the symbol handlers, there is no fallback to submap id 1, so a change for an uncached
     * submap is ignored.
     */
    private void handleSubmapAutoLayoutChangeEvent(SubmapAutoLayoutChangeEvent submapAutoLayoutChangeEvent) {
        Iterator it;
        boolean autoLayoutEnabled = submapAutoLayoutChangeEvent.isAutoLayoutEnabled();
        int submapId = submapAutoLayoutChangeEvent.getSubmapId();
        SubmapInfo submapInfo = this.mapTreeClient.getCachedSubmapInfo(submapId);
        if (null != submapInfo) {
            submapInfo.setAutoLayoutEnabled(autoLayoutEnabled);
            submapInfo.setLayoutTransitionCount(submapAutoLayoutChangeEvent.getLayoutTransitionCount());
            it = this.submapEventListeners.iterator();
            while (it.hasNext()) {
                SubmapEventListener submapEventListener = (SubmapEventListener)it.next();
                submapEventListener.handleSubmapAutoLayoutChangeEvent(submapAutoLayoutChangeEvent, submapInfo);
            }
        }
    }

    /**
     * Updates the cached symbol's status and tells symbol listeners both the new and the previous
     * status.
     */
    private void handleSymbolStatusChangeEvent(SymbolStatusChangeEvent symbolStatusChangeEvent) {
        int submapId = symbolStatusChangeEvent.getSubmapId();
        int symbolId = symbolStatusChangeEvent.getSymbolId();
        SubmapInfo submapInfo = this.mapTreeClient.getCachedSubmapInfo(submapId);
        MapSymbol mapSymbol = this.mapTreeClient.getCachedMapSymbol(symbolId, submapId);
        // When the event's submap is not cached, both the submap and the symbol are looked up
        // again under submap id 1; if either is still missing, the event is dropped.
        if (null == submapInfo) {
            submapInfo = this.mapTreeClient.getCachedSubmapInfo(1);
            mapSymbol = this.mapTreeClient.getCachedMapSymbol(symbolId, 1);
        }
        if (mapSymbol != null && submapInfo != null) {
            // Read before setStatus overwrites it, so listeners receive the value the symbol had
            // before this event.
            int oldStatus = mapSymbol.getStatus();
            mapSymbol.setStatus(symbolStatusChangeEvent.getSymbolStatus());
            Iterator it = this.symbolEventListeners.iterator();
            while (it.hasNext()) {
                SymbolEventListener symbolEventlistener = (SymbolEventListener)it.next();
                symbolEventlistener.handleSymbolStatusChangeEvent(symbolStatusChangeEvent, submapInfo, mapSymbol, oldStatus);
            }
        }
    }

    /**
     * Uses the same fallback to submap id 1 as the status handler, then stores the normalized flag
     * before notifying listeners.
     */
    private void handleSymbolNormalizeChangeEvent(SymbolNormalizeChangeEvent symbolNormalizeChangeEvent) {
        int submapId = symbolNormalizeChangeEvent.getSubmapId();
        int symbolId = symbolNormalizeChangeEvent.getSymbolId();
        SubmapInfo submapInfo = this.mapTreeClient.getCachedSubmapInfo(submapId);
        MapTreeSymbol mapTreeSymbol = this.mapTreeClient.getCachedMapTreeSymbol(symbolId, submapId);
        if (null == submapInfo) {
            submapInfo = this.mapTreeClient.getCachedSubmapInfo(1);
            mapTreeSymbol = this.mapTreeClient.getCachedMapTreeSymbol(symbolId, 1);
        }
        if (mapTreeSymbol != null && submapInfo != null) {
            mapTreeSymbol.setNormalized(symbolNormalizeChangeEvent.isNormalized());
            Iterator it = this.symbolEventListeners.iterator();
            while (it.hasNext()) {
                SymbolEventListener symbolEventlistener = (SymbolEventListener)it.next();
                symbolEventlistener.handleSymbolNormalizeChangeEvent(symbolNormalizeChangeEvent, submapInfo, mapTreeSymbol);
            }
        }
    }

    /**
     * Stores the new position, placement type and layout transition count on the cached symbol
     * and, for symbols chained by predecessor ids, moves the symbol within that chain.
     */
    private void handleSymbolMovedEvent(SymbolMovedEvent symbolMovedEvent) {
        int submapId = symbolMovedEvent.getSubmapId();
        int symbolId = symbolMovedEvent.getSymbolId();
        SubmapInfo submapInfo = this.mapTreeClient.getCachedSubmapInfo(submapId);
        MapTreeSymbol mapTreeSymbol = this.mapTreeClient.getCachedMapTreeSymbol(symbolId, submapId);
        boolean treeMarkedDirty = false;
        if (null == submapInfo) {
            submapInfo = this.mapTreeClient.getCachedSubmapInfo(1);
            mapTreeSymbol = this.mapTreeClient.getCachedMapTreeSymbol(symbolId, 1);
            if (null != mapTreeSymbol) {
                treeMarkedDirty = true;
            }
        }
        if (mapTreeSymbol != null && submapInfo != null) {
            int transitionCount = symbolMovedEvent.getLayoutTransitionCount();
            int x = symbolMovedEvent.getSubmapXPosition();
            int y = symbolMovedEvent.getSubmapYPosition();
            int placementType = symbolMovedEvent.getPlacementType();
            int newPredIdx = symbolMovedEvent.getNewPredecessorSymbolId();
            int oldSuccIdx = symbolMovedEvent.getOldSuccessorSymbolId();
            int newSuccIdx = symbolMovedEvent.getNewSuccessorSymbolId();
            // The submap's transition count is taken from the event as given, not incremented
            // locally.
            submapInfo.setLayoutTransitionCount(transitionCount);
            mapTreeSymbol.setPosition(x, y);
            // This tests the symbol's placement type from before the move, because
            // setPlacementType runs only after the relinking, so a symbol that becomes type 2 with
            // this event is not relinked here.
            if (2 == mapTreeSymbol.getPlacementType()) {
                // Captured before setPredecessorSymbolId changes it; the old successor needs this
                // value to close the gap the symbol leaves.
                int oldPredecessorSymbolId = mapTreeSymbol.getPredecessorSymbolId();
                if (LOG.isDebugEnabled()) {
                    EventDispatcher.logSymbolMovedEvent(this.mapTreeClient, mapTreeSymbol, submapId, placementType, oldPredecessorSymbolId, newPredIdx, oldSuccIdx, newSuccIdx);
                }
                // Example: with 7 after 5 and 9 after 7, moving 7 behind 9 with new successor 11
                // sets 7's predecessor to 9, then 9's to 5 and 11's to 7.
                mapTreeSymbol.setPredecessorSymbolId(newPredIdx);
                // A successor id of 0 means there is no neighbour to relink, and a successor that
                // is not cached is skipped without error.
                if (0 != oldSuccIdx) {
                    MapTreeSymbol oldSucc = this.mapTreeClient.getCachedMapTreeSymbol(oldSuccIdx, submapId);
                    if (oldSucc != null) {
                        oldSucc.setPredecessorSymbolId(oldPredecessorSymbolId);
                    }
                }
                if (0 != newSuccIdx) {
                    MapTreeSymbol newSucc = this.mapTreeClient.getCachedMapTreeSymbol(newSuccIdx, submapId);
                    if (newSucc != null) {
                        newSucc.setPredecessorSymbolId(mapTreeSymbol.getSymbolId());
                    }
                }
            }
            // Updated last so the relink check above used the previous placement type; listeners
            // then see the new one.
            mapTreeSymbol.setPlacementType(placementType);
            Iterator it = this.symbolEventListeners.iterator();
            while (it.hasNext()) {
                SymbolEventListener symbolEventlistener = (SymbolEventListener)it.next();
                symbolEventlistener.handleSymbolMovedEvent(symbolMovedEvent, submapInfo, mapTreeSymbol);
            }
        }
    }

    /**
     * Relinks the predecessor chain around the deleted symbol if needed, removes it from its
     * cached submap, and then notifies symbol listeners.
     */
    private void handleSymbolDeletedEvent(SymbolDeletedEvent symbolDeletedEvent) {
        int submapId = symbolDeletedEvent.getSubmapId();
        int symbolId = symbolDeletedEvent.getSymbolId();
        SubmapInfo submapInfo = this.mapTreeClient.getCachedSubmapInfo(submapId);
        MapSymbol mapSymbol = this.mapTreeClient.getCachedMapSymbol(symbolId, submapId);
        if (null == submapInfo) {
            submapInfo = this.mapTreeClient.getCachedSubmapInfo(1);
            mapSymbol = this.mapTreeClient.getCachedMapSymbol(symbolId, 1);
        }
        if (mapSymbol != null && submapInfo != null) {
            int layoutTransitionCount = symbolDeletedEvent.getLayoutTransitionCount();
            int oldSuccIdx = symbolDeletedEvent.getSuccessorSymbolId();
            submapInfo.setLayoutTransitionCount(layoutTransitionCount);
            // Relinking happens only for a MapTreeSymbol with placement type 2 in a submap whose
            // layout style is STAR_LAYOUT; other symbols are just removed.
            if (mapSymbol instanceof MapTreeSymbol && submapInfo.getLayoutStyle() == SubmapInfo.STAR_LAYOUT && 2 == ((MapTreeSymbol)mapSymbol).getPlacementType()) {
                MapTreeSymbol mts = (MapTreeSymbol)mapSymbol;
                // Example: with 7 after 5 and 9 after 7, deleting 7 with successor 9 sets 9's
                // predecessor to 5, so the chain skips the removed symbol.
                MapTreeSymbol succ = (MapTreeSymbol)this.mapTreeClient.getCachedMapSymbol(oldSuccIdx, submapId);
                if (null != succ) {
                    succ.setPredecessorSymbolId(mts.getPredecessorSymbolId());
                }
            }
            // The symbol leaves the submap before listeners run, but they still get the removed
            // object for their own cleanup.
            submapInfo.removeSymbol(mapSymbol);
            Iterator it = this.symbolEventListeners.iterator();
            while (it.hasNext()) {
                SymbolEventListener symbolEventlistener = (SymbolEventListener)it.next();
                symbolEventlistener.handleSymbolDeletedEvent(symbolDeletedEvent, submapInfo, mapSymbol);
            }
        }
    }

    /**
     * Builds a MapTreeSymbol from the event fields and adds it to the cached submap; an event for
     * an uncached submap is dropped, with no fallback to submap id 1.
     */
    private void handleNodeCreatedEvent(NodeCreatedEvent nodeCreatedEvent) {
        int submapId = nodeCreatedEvent.getSubmapId();
        int symbolId = nodeCreatedEvent.getSymbolId();
        SubmapInfo submapInfo = this.mapTreeClient.getCachedSubmapInfo(submapId);
        if (submapInfo != null) {
            String label = nodeCreatedEvent.getLabel();
            int status = nodeCreatedEvent.getSymbolStatus();
            int objectId = nodeCreatedEvent.getObjectId();
            int childSubmapHandle = nodeCreatedEvent.getChildSubmapId();
            String symbolClassName = nodeCreatedEvent.getSymbolClass();
            String symbolTypeName = nodeCreatedEvent.getSymbolType();
            int planeBits = nodeCreatedEvent.getPlaneType();
            int placementType = nodeCreatedEvent.getPlacementType();
            int x = nodeCreatedEvent.getSubmapXPosition();
            int y = nodeCreatedEvent.getSubmapYPosition();
            int predecessorIndex = nodeCreatedEvent.getPredessorSymbolId();
            Properties properties = nodeCreatedEvent.getProperties();
            MapTreeSymbol mapTreeSymbol = new MapTreeSymbol(this.mapTreeClient, submapInfo, label, status, symbolId, objectId, childSubmapHandle, symbolClassName, symbolTypeName, planeBits, placementType, x, y, predecessorIndex, properties);
            submapInfo.setLayoutTransitionCount(nodeCreatedEvent.getLayoutTransitionCount());
            // The new symbol already carries its predecessor from the event. Inserting 7 with
            // predecessor 5 and successor 9 sets 9's predecessor to 7, giving 5, 7, 9.
            if (submapInfo.getLayoutStyle() == SubmapInfo.STAR_LAYOUT && 2 == placementType) {
                MapTreeSymbol succSymbol = (MapTreeSymbol)this.mapTreeClient.getCachedMapSymbol(nodeCreatedEvent.getSuccessorSymbolId(), submapId);
                if (null != succSymbol) {
                    succSymbol.setPredecessorSymbolId(symbolId);
                }
            }
            // The symbol is added after the chain is adjusted and before listeners run, so
            // callbacks can find it in the submap.
            submapInfo.addSymbol(mapTreeSymbol);
            Iterator it = this.symbolEventListeners.iterator();
            while (it.hasNext()) {
                SymbolEventListener symbolEventlistener = (SymbolEventListener)it.next();
                symbolEventlistener.handleNodeCreatedEvent(nodeCreatedEvent, submapInfo, mapTreeSymbol);
            }
        }
    }

    /**
     * Connections join two endpoint symbol ids and take no part in the predecessor chain, so this
     * handler only builds the symbol, adds it and notifies listeners.
     */
    private void handleConnectionCreatedEvent(ConnectionCreatedEvent connectionCreatedEvent) {
        int submapId = connectionCreatedEvent.getSubmapId();
        int symbolId = connectionCreatedEvent.getSymbolId();
        SubmapInfo submapInfo = this.mapTreeClient.getCachedSubmapInfo(submapId);
        if (submapInfo != null) {
            String label = connectionCreatedEvent.getLabel();
            int status = connectionCreatedEvent.getSymbolStatus();
            int objectId = connectionCreatedEvent.getObjectId();
            int childSubmapHandle = connectionCreatedEvent.getChildSubmapId();
            String symbolClassName = connectionCreatedEvent.getSymbolClass();
            String symbolTypeName = connectionCreatedEvent.getSymbolType();
            int planeBits = connectionCreatedEvent.getPlaneType();
            int endpoint1SymbolId = connectionCreatedEvent.getSymbol1EndpointId();
            int endpoint2SymbolId = connectionCreatedEvent.getSymbol2EndpointId();
            MapConnectionSymbol mapConnectionSymbol = new MapConnectionSymbol(this.mapTreeClient, submapInfo, label, status, symbolId, objectId, childSubmapHandle, symbolClassName, symbolTypeName, planeBits, endpoint1SymbolId, endpoint2SymbolId);
            submapInfo.setLayoutTransitionCount(connectionCreatedEvent.getLayoutTransitionCount());
            submapInfo.addSymbol(mapConnectionSymbol);
            Iterator it = this.symbolEventListeners.iterator();
            while (it.hasNext()) {
                SymbolEventListener symbolEventlistener = (SymbolEventListener)it.next();
                symbolEventlistener.handleConnectionCreatedEvent(connectionCreatedEvent, submapInfo, mapConnectionSymbol);
            }
        }
    }

    /**
     * Map events touch no cache and go straight to the map listeners.
     */
    private void handleMapClosedEvent(MapClosedEvent mapClosedEvent) {
        Iterator it = this.mapEventListeners.iterator();
        while (it.hasNext()) {
            MapEventListener listener = (MapEventListener)it.next();
            listener.handleMapClosedEvent(mapClosedEvent);
        }
    }

    /**
     * Only MapClosedEvent is handled; any other MapEvent subtype is ignored.
     */
    private void handleMapEvent(MapEvent mapEvent) {
        if (mapEvent instanceof MapClosedEvent) {
            this.handleMapClosedEvent((MapClosedEvent)mapEvent);
        }
    }

    /**
     * Event types not matched here are ignored silently.
     */
    private void handleSubmapEvent(SubmapEvent submapEvent) {
        if (submapEvent instanceof SubmapCreatedEvent) {
            this.handleSubmapCreatedEvent((SubmapCreatedEvent)submapEvent);
        } else if (submapEvent instanceof SubmapDeletedEvent) {
            this.handleSubmapDeletedEvent((SubmapDeletedEvent)submapEvent);
        } else if (submapEvent instanceof SubmapAutoLayoutChangeEvent) {
            this.handleSubmapAutoLayoutChangeEvent((SubmapAutoLayoutChangeEvent)submapEvent);
        }
    }

    /**
     * Routes by concrete type; a subtype not in this chain is logged but otherwise ignored.
     */
    private void handleSymbolEvent(SymbolEvent symbolEvent) {
        if (LOG.isDebugEnabled()) {
            LOG.debug(new StringBuffer().append("Entering handleSymbolEvent(\n symbolEvent: ").append(symbolEvent).append(")").toString());
        }
        if (symbolEvent instanceof SymbolStatusChangeEvent) {
            this.handleSymbolStatusChangeEvent((SymbolStatusChangeEvent)symbolEvent);
        } else if (symbolEvent instanceof SymbolMovedEvent) {
            this.handleSymbolMovedEvent((SymbolMovedEvent)symbolEvent);
        } else if (symbolEvent instanceof SymbolDeletedEvent) {
            this.handleSymbolDeletedEvent((SymbolDeletedEvent)symbolEvent);
        } else if (symbolEvent instanceof NodeCreatedEvent) {
            this.handleNodeCreatedEvent((NodeCreatedEvent)symbolEvent);
        } else if (symbolEvent instanceof ConnectionCreatedEvent) {
            this.handleConnectionCreatedEvent((ConnectionCreatedEvent)symbolEvent);
        } else if (symbolEvent instanceof SymbolNormalizeChangeEvent) {
            this.handleSymbolNormalizeChangeEvent((SymbolNormalizeChangeEvent)symbolEvent);
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("Exiting handleSymbolEvent");
        }
    }

    @Override
    public synchronized void handleDistributedEvent(DistributedEvent distributedEvent) {
        if (LOG.isDebugEnabled()) {
            LOG.debug(new StringBuffer().append("Entering handleDistributedEvent(\n distributedEvent: ").append(distributedEvent).append(")").toString());
        }
        // Conversion happens before the busy flag is taken and before the map name is checked, so
        // every delivered event is converted.
        SubmapExplorerEvent seEvent = this.eventConverter.toSubmapExplorerEvent(distributedEvent);
        // If the first grab of the busy flag fails and the client reports busy, the loop retries
        // the grab under "clientFlag" with no pause until it succeeds. If the client is not busy,
        // processing goes ahead without a grab.
        if (!this.mapTreeClient.grabBusyFlag("busyFlag")) {
            boolean setClientFlag = this.mapTreeClient.isBusy();
            // spin until the client flag can be grabbed
            while (setClientFlag) {
                if (!this.mapTreeClient.grabBusyFlag("clientFlag")) continue;
                setClientFlag = false;
            }
        }
        // The finally block calls releaseBusyFlag on every path, including events for other maps
        // and exceptions thrown by handlers or listeners.
        try {
        // A null map name on the event makes equals return false, so such events are treated as
        // belonging to another map.
        if (this.mapName.equals(seEvent.getMapName())) {
            if (seEvent instanceof SymbolEvent) {
                this.handleSymbolEvent((SymbolEvent)seEvent);
            } else if (seEvent instanceof SubmapEvent) {
                this.handleSubmapEvent((SubmapEvent)seEvent);
            } else if (seEvent instanceof MapEvent) {
                this.handleMapEvent((MapEvent)seEvent);
            }
        } else if (LOG.isDebugEnabled()) {
            LOG.debug(new StringBuffer().append("Not attempting to handle this event as it's for a different map\n this.mapName:").append(this.mapName).append("\n seEvent.getMapName():").append(seEvent.getMapName()).toString());
        }
        } finally {
            this.mapTreeClient.releaseBusyFlag();
        }
    }

    /**
     * Resolves a class by name and rethrows a missing class as NoClassDefFoundError, so static
     * initialization fails with an Error instead of a checked exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }
}
