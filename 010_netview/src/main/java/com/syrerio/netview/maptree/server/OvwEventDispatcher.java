/*
 * Keeps a MapTreeServer's cache of submaps, objects and symbols in step with map change
 * notifications, and turns those changes into events for clients. run() reads location-tracking
 * settings from the properties, calls the native connect, then calls the native listenForEvents.
 * Symbol create, delete, hide and unhide handlers put their events in mapSynchEvents, and those
 * events reach clients only when endMapSync runs. Status, move, normalize, submap, map open and
 * close, and scoping handlers call distributeEvent at once. In stacked layouts each node symbol
 * stores its predecessor's id, so the handlers relink that chain and send neighbour ids along with
 * the submap's layout transition count.
 */
package com.syrerio.netview.maptree.server;

import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

import org.apache.log4j.Category;

class OvwEventDispatcher
  extends Thread
{
  /**
   * Server that holds the cache; every lookup, add and distributeEvent call in this class goes
   * through it.
   */
  private MapTreeServer mapTreeServer;
  /**
   * Set after construction by setPropertyTable; getSymbolRowData needs it to be set first.
   */
  private PropertyTable propertyTable;
  /**
   * Read only in run(), where it supplies the location-tracking settings passed to connect.
   */
  private Properties properties;
  /**
   * Target of the addParent/addFound calls and source of the root name, ack, manage, visibility
   * and delete id lists.
   */
  private OvwInterface ovwInterface;

  // During a map synchronization session, the following set
  // maintains the list of events to be sent out to clients when
  // the map synchronization session ends.
  private Vector mapSynchEvents;
  /**
   * Set true by beginMapSync and false by endMapSync.
   */
  private boolean doUseMapSyncMode;

  static final Category LOG = Category.getInstance(OvwEventDispatcher.class.getName());

  /**
   * Native method implemented outside Java; run() passes it the map name and the four flags it
   * reads from the properties.
   */
  private native boolean connect(
    String mapName,
    boolean invokeCallbacks,
    boolean setLocationIdField,
    boolean synchronizeSubLocations,
    boolean synchronizeNetworks);

  private native void listenForEvents();

  /**
   * Creates the dispatcher with an empty event queue and sync mode off; the property table is
   * attached later.
   */
  OvwEventDispatcher(
    MapTreeServer mapTreeServer,
    Properties props,
    OvwInterface ovwInterface)
  {
    this.mapTreeServer = mapTreeServer;
    this.properties = props;
    this.ovwInterface = ovwInterface;
    mapSynchEvents = new Vector();
    doUseMapSyncMode = false;
  }

  /**
   * Clearing the queue here drops any events left from an earlier session, because endMapSync does
   * not empty the list.
   */
  public void beginMapSync()
  {
    if (LOG.isDebugEnabled())
      LOG.debug("Entering beginMapSync()");

    mapSynchEvents.clear();
    doUseMapSyncMode = true;
  }

  /**
   * Distributes the queued events in the order they were added. The list keeps its entries after
   * this, until the next beginMapSync clears it.
   */
  public void endMapSync()
  {
    if (LOG.isDebugEnabled())
      LOG.debug("Entering endMapSync()");

    for (int i = 0; i < mapSynchEvents.size(); i++)
      mapTreeServer.distributeEvent((OvwEvent) mapSynchEvents.elementAt(i));

    doUseMapSyncMode = false;
  }

  public void setPropertyTable(PropertyTable propertyTable)
  {
    this.propertyTable = propertyTable;
  }

  /**
   * True when the server already caches the submap. The other cache checks below work the same way
   * by id.
   */
  public boolean submapInCache(int submapId)
  {
    return null != mapTreeServer.getSubmap(submapId);
  }

  public boolean ovwdbObjectInCache(int ovwdbObjectId)
  {
    return null != mapTreeServer.getOvwdbObject(ovwdbObjectId);
  }

  public boolean symbolInCache(int symbolId, int submapId)
  {
    return null != mapTreeServer.getMapNodeSymbol(symbolId, submapId);
  }

  /**
   * Does nothing when the submap is not cached; otherwise it has the submap bring its layout
   * appearance count in line.
   */
  public void synchronizeLayoutAppearance(int submapId)
  {
    if (LOG.isDebugEnabled())
      LOG.debug("Entering synchronizeLayoutAppearance(\n submapId: " + submapId + ")");

    Submap submap = mapTreeServer.getSubmap(submapId);
    if (submap != null)
    {
      submap.synchronizeLayoutAppearanceCount();
      if (LOG.isDebugEnabled())
        LOG.debug("the layoutAppearanceCount is now set to " + submap.getLayoutAppearanceCount());
    }
  }

  /**
   * Marks the symbol hidden in its parent submap, bumps the submap's layout transition count, and
   * queues a deleted event so that clients drop the symbol.
   */
  public void hideSymbol(Submap parentSubmap, MapSymbol mapSymbol, boolean isNodeSymbol)
  {
    int successorSymbolId = 0;

    if (isNodeSymbol == true)
    {
      MapNodeSymbol mapNodeSymbol = (MapNodeSymbol) mapSymbol;

      // stacked layout style and stacked placement type
      if (4 == parentSubmap.getLayoutStyle()
        && 2 == mapNodeSymbol.getPlacementType())
      {
        // Taken before the symbol is hidden, so it names the next visible symbol after the one
        // about to disappear, where clients close the gap.
        successorSymbolId = parentSubmap.getNextVisibleSuccessorSymbolId(mapNodeSymbol);
      }

      if (mapNodeSymbol != null)
      {
        parentSubmap.setMapNodeSymbolHidden(mapNodeSymbol, true);
      }

    }
    else
    {
      parentSubmap.setMapConnectionSymbolHidden((MapConnectionSymbol) mapSymbol, true);
    }

    // Each visibility change advances the count, and the new value travels with the event.
    int layoutTransitionCount = parentSubmap.incrementLayoutTransitionCount();

    if (mapSymbol != null)
    {
    mapSynchEvents.addElement(
      new OvwSymbolDeletedEvent(
        mapSymbol,
        parentSubmap.getId(),
        layoutTransitionCount,
        successorSymbolId));
    }
  }

  /**
   * Mirror of hideSymbol: it clears the hidden flag, bumps the transition count and queues a
   * created event so that clients show the symbol again.
   */
  public void unhideSymbol(Submap parentSubmap, MapSymbol mapSymbol, boolean isNodeSymbol)
  {
    int predecessorSymbolId = 0;
    int successorSymbolId = 0;

    if (isNodeSymbol == true)
    {
      MapNodeSymbol mapNodeSymbol = (MapNodeSymbol) mapSymbol;
      if (mapNodeSymbol != null)
      {
        parentSubmap.setMapNodeSymbolHidden(mapNodeSymbol, false);
      }

      // stacked layout style and stacked placement type
      if (4 == parentSubmap.getLayoutStyle()
        && 2 == mapNodeSymbol.getPlacementType())
      {
        // Unlike hideSymbol, the neighbours are looked up after the symbol is made visible, so
        // they are the visible symbols on each side of where it reappears.
        predecessorSymbolId = parentSubmap.getNextVisiblePredecessorSymbolId(mapNodeSymbol);
        successorSymbolId = parentSubmap.getNextVisibleSuccessorSymbolId(mapNodeSymbol);
      }
    }
    else
    {
      parentSubmap.setMapConnectionSymbolHidden((MapConnectionSymbol) mapSymbol, false);
    }

    int layoutTransitionCount = parentSubmap.incrementLayoutTransitionCount();

    if (LOG.isDebugEnabled())
      LOG.debug("unhideSymbol"
        + " \n symbol: "
        + mapSymbol
        + "\n successorSymbolId: "
        + successorSymbolId);

    if (mapSymbol != null)
    {
    mapSynchEvents.addElement(
      new OvwSymbolCreatedEvent(
        mapSymbol,
        parentSubmap.getId(),
        layoutTransitionCount,
        predecessorSymbolId,
        successorSymbolId));
    }
  }

  /**
   * Acts only when the flag would really change: hide on a visible symbol, unhide on a hidden one.
   * Repeated hide or unhide notices therefore queue no duplicate events, and nothing happens when
   * the submap is not cached.
   */
  private void maybeToggleSymbolVisiblity(
    int symbolId,
    int submapId,
    boolean isNodeSymbol,
    boolean hideSymbol)
  {
    Submap parentSubmap = mapTreeServer.getSubmap(submapId);
    if (null != parentSubmap)
    {
      MapSymbol mapSymbol = null;

      if (isNodeSymbol == true)
      {
        mapSymbol = parentSubmap.getMapNodeSymbol(symbolId);
      }
      else
      {
        mapSymbol = parentSubmap.getMapConnectionSymbol(symbolId);
      }
      if (hideSymbol && !mapSymbol.isHidden())
      {
        hideSymbol(parentSubmap, mapSymbol, isNodeSymbol);
      }
      else if (!hideSymbol && mapSymbol.isHidden())
      {
        unhideSymbol(parentSubmap, mapSymbol, isNodeSymbol);
      }
    }
  }

  // event handler for ovw session end.
  public void endSessionCB()
  {
    if (LOG.isDebugEnabled())
      LOG.debug("Entering endSessionCB()");

    mapTreeServer.handleEndSessionEvent();

    if (LOG.isDebugEnabled())
      LOG.debug("Exiting endSessionCB");

  } // end of void endSessionCB(void)

  // event handler for symbol delete.
  public void symbolDeletedCB(int symbolId, int submapId, boolean isNodeSymbol)
  {
    if (LOG.isDebugEnabled())
      LOG.debug(
        "Entering symbolDeletedCB(\n symbolId: "
          + symbolId
          + "\n submapId: "
          + submapId
          + "\n isNodeSymbol: "
          + isNodeSymbol
          + ")");

    try
    {
      Submap parentSubmap = mapTreeServer.getSubmap(submapId);
      MapSymbol mapSymbol = null;
      int successorSymbolId = 0;

      if (parentSubmap != null)
      {

        // The count is bumped once the submap is found, before the symbol lookup, so it advances
        // even if the symbol turns out not to be cached.
        int layoutTransitionCount = parentSubmap.incrementLayoutTransitionCount();

        if (isNodeSymbol == true)
        {
          MapNodeSymbol toBeDeletedSymbol = parentSubmap.getMapNodeSymbol(symbolId);
          // stacked layout style and stacked placement type
          if (4 == parentSubmap.getLayoutStyle()
            && 2 == toBeDeletedSymbol.getPlacementType())
          {
            successorSymbolId = parentSubmap.getNextVisibleSuccessorSymbolId(toBeDeletedSymbol);

            // now, we need to change the predecessorId of its successor
            // to be that of its predecessor.

            MapNodeSymbol toBeDeletedSymbolsSuccessor = parentSubmap.getSuccessorMapNodeSymbol(symbolId);
            if (null != toBeDeletedSymbolsSuccessor)
            {
              toBeDeletedSymbolsSuccessor.setPredecessorSymbolId(toBeDeletedSymbol.getPredecessorSymbolId());
            }
          }

          mapSymbol = toBeDeletedSymbol;
          if (mapSymbol != null)
          {
          // The event is built before removal so it still holds the symbol; successorSymbolId
          // stays 0 unless the stacked branch set it.
          mapSynchEvents.addElement(
            new OvwSymbolDeletedEvent(
              mapSymbol,
              submapId,
              layoutTransitionCount,
              successorSymbolId));

          parentSubmap.removeMapNodeSymbol((MapNodeSymbol) mapSymbol);
          }
        }
        else
        {
          // Connection symbols take part in no chain, so the event carries successor 0.
          mapSymbol = parentSubmap.getMapConnectionSymbol(symbolId);
          if (mapSymbol != null)
          {
          mapSynchEvents.addElement(
            new OvwSymbolDeletedEvent(
              mapSymbol,
              submapId,
              layoutTransitionCount,
              successorSymbolId));
          parentSubmap.removeMapConnectionSymbol((MapConnectionSymbol) mapSymbol);
          }
        }
      }

    }
    catch (Exception e)
    {
      LOG.error("symbolDeletedCB", e);
    }

    if (LOG.isDebugEnabled())
      LOG.debug("Exiting symbolDeletedCB");

  } // end of void OvwEventDispatcher.symbolDeletedCB(int symbolId, int submapId, boolean
  // isNodeSymbol)

  // event handler for symbol creation.
  public void symbolCreatedCB(MapSymbol mapSymbol, int submapId)
  {
    if (LOG.isDebugEnabled())
      LOG.debug(
        "Entering symbolCreatedCB(" + "\n mapSymbol: " + mapSymbol + "\n submapId: " + submapId + ")");

    if (mapSymbol != null)
    {
      try
      {
        Submap parentSubmap = mapTreeServer.getSubmap(submapId);
        int predecessorSymbolId = 0;
        int successorSymbolId = 0;
        // Uses the parent submap without a null check, so a submap missing from the cache ends in
        // the catch block below and no event is queued.
        int layoutTransitionCount = parentSubmap.incrementLayoutTransitionCount();

        if (mapSymbol instanceof MapNodeSymbol)
        {
          MapNodeSymbol newlyCreatedSymbol = (MapNodeSymbol) mapSymbol;
          // stacked layout style and stacked placement type
          if (4 == parentSubmap.getLayoutStyle()
            && 2 == newlyCreatedSymbol.getPlacementType())

          {

            // now, we need to change the predecessorId of its successor
            // to the newly created symbol.

            MapNodeSymbol newlyCreatedSymbolsSuccessor =
              parentSubmap.getSuccessorMapNodeSymbol(
                newlyCreatedSymbol.getPredecessorSymbolId(),
                newlyCreatedSymbol.getId());

            if (null != newlyCreatedSymbolsSuccessor)
            {
              newlyCreatedSymbolsSuccessor.setPredecessorSymbolId(newlyCreatedSymbol.getId());
            }

            // Computed after relinking so that the ids describe the symbol's final position.
            predecessorSymbolId = parentSubmap.getNextVisiblePredecessorSymbolId(newlyCreatedSymbol);
            successorSymbolId = parentSubmap.getNextVisibleSuccessorSymbolId(newlyCreatedSymbol);
          }
        }

        mapSynchEvents.addElement(
          new OvwSymbolCreatedEvent(
            mapSymbol,
            submapId,
            layoutTransitionCount,
            predecessorSymbolId,
            successorSymbolId));
      }
      catch (Exception e)
      {
        LOG.error("symbolCreatedCB", e);
      }
    }
    if (LOG.isDebugEnabled())
      LOG.debug("Exiting symbolCreatedCB");

  } // end of void OvwEventDispatcher.symbolCreatedCB(MapSymbol mapSymbol, int submapId)

  // event handler for symbol hide.
  public void symbolHiddenCB(int symbolId, int submapId, boolean isNodeSymbol)
  {
    if (LOG.isDebugEnabled())
      LOG.debug(
        "Entering symbolHiddenCB("
          + "\n symbolId: "
          + symbolId
          + "\n submapId: "
          + submapId
          + "\n isNodeSymbol: "
          + isNodeSymbol
          + ")");

    try
    {
      if ((symbolId != 0) && (submapId != 0))
      {
        maybeToggleSymbolVisiblity(symbolId, submapId, isNodeSymbol, true);
      }
    }
    catch (Exception e)
    {
      LOG.error("symbolHiddenCB", e);
    }
    if (LOG.isDebugEnabled())
      LOG.debug("Exiting symbolHiddenCB");

  }

  // event handler for symbol unhide.
  public void symbolUnhiddenCB(int symbolId, int submapId, boolean isNodeSymbol)
  {
    if (LOG.isDebugEnabled())
      LOG.debug(
        "Entering symbolUnhiddenCB("
          + "\n symbolId: "
          + symbolId
          + "\n submapId: "
          + submapId
          + "\n isNodeSymbol: "
          + isNodeSymbol
          + ")");
    try
    {
      if ((symbolId != 0) && (submapId != 0))
      {
        maybeToggleSymbolVisiblity(symbolId, submapId, isNodeSymbol, false);
      }
    }
    catch (Exception e)
    {
      LOG.error("symbolUnhiddenCB", e);
    }
    if (LOG.isDebugEnabled())
      LOG.debug("Exiting symbolUnhiddenCB");

  }

  // event handler for symbol status change.
  public void symbolStatusChangeCB(int symbolId, int submapId, int itsStatus, boolean isNodeSymbol)
  {
    if (LOG.isDebugEnabled())
      LOG.debug(
        "Entering symbolStatusChangeCB("
          + "\n symbolId: "
          + symbolId
          + "\n submapId: "
          + submapId
          + "\n status: "
          + itsStatus
          + "\n isNodeSymbol: "
          + isNodeSymbol
          + ")");

    try
    {
      MapSymbol mapSymbol = null;

      if ((submapId != 0) && (symbolId != 0))
      {
        if (isNodeSymbol == true)
        {
          mapSymbol = mapTreeServer.getMapNodeSymbol(symbolId, submapId);
        }
        else
        {
          mapSymbol = mapTreeServer.getMapConnectionSymbol(symbolId, submapId);
        }
      }

      if (mapSymbol != null)
      {
        mapSymbol.setStatus(itsStatus);

        mapTreeServer.distributeEvent(new OvwSymbolStatusChangeEvent(mapSymbol, submapId));
      }
    }
    catch (Exception e)
    {
      LOG.error("symbolStatusChangeCB", e);
    }

    if (LOG.isDebugEnabled())
      LOG.debug("Exiting symbolStatusChangeCB");

  }

  // event handler for symbol move.
  public void symbolMovedCB(
    int symbolId,
    int submapId,
    int placementType,
    int x,
    int y,
    int newPredecessorSymbolId,
    boolean calledAsAResultOfSymbolDrag,
    boolean doDeferUpdatingClients,
    boolean doSendAllSubmapSymbolPositions)
  {
    if (LOG.isDebugEnabled())
    {
      LOG.debug(
        "Entering symbolMovedCB("
          + "\n symbolId: "
          + symbolId
          + "\n submapId: "
          + submapId
          + "\n placementType: "
          + placementType
          + "\n x: "
          + x
          + "\n y: "
          + y
          + "\n predecessorSymbolId: "
          + newPredecessorSymbolId
          + "\n calledAsAResultOfSymbolDrag: "
          + calledAsAResultOfSymbolDrag
          + "\n doDeferUpdatingClients: "
          + doDeferUpdatingClients
          + "\n doSendAllSubmapSymbolPositions: "
          + doSendAllSubmapSymbolPositions
          + ")");
    }
    // Stays -1 only when the symbol is not cached, and in that case no event is sent.
    int layoutTransitionCount = -1;

    try
    {
      MapNodeSymbol mapNodeSymbol = mapTreeServer.getMapNodeSymbol(symbolId, submapId);
      int move_predSymbolId = 0;
      int move_succSymbolId = 0;
      int newPredSymbolId = 0;
      boolean doUpdateClients = true;

      if (mapNodeSymbol != null)
      {
        Submap parentSubmap = mapTreeServer.getSubmap(submapId);

        layoutTransitionCount = parentSubmap.getLayoutTransitionCount();

        // placement type 1 is free form
        boolean isAFreeFormSymbolBeingMoved = ((mapNodeSymbol.getPlacementType() == 1)
          && (placementType == 1)
          && (x != mapNodeSymbol.getSubmapXPosition() || y != mapNodeSymbol.getSubmapYPosition()));

        // A drag on a submap with auto layout on is ignored: the position is not stored and
        // clients are not told. The placement type below is still applied.
        if (isAFreeFormSymbolBeingMoved
          && parentSubmap.isAutoLayoutEnabled()
          && calledAsAResultOfSymbolDrag)
        {
          LOG.debug("Although the native console user has moved a symbol, we're ignoring it as auto layout is on.");
          doUpdateClients = false;
        }
        else
          mapNodeSymbol.setPosition(x, y);

        mapNodeSymbol.setPlacementType(placementType);
        // stacked layout style and stacked placement type
        if (4 == parentSubmap.getLayoutStyle()
          && 2 == placementType)
        {
          int currentPredecessorSymbolId = mapNodeSymbol.getPredecessorSymbolId();

          // Stacked symbol dropped behind the predecessor it already has, so there is nothing to
          // tell clients.
          if (currentPredecessorSymbolId == newPredecessorSymbolId)
          {
            doUpdateClients = false;
          }
          else
          {
            // Get mapNodeSymbol's successor, that is the symbol whose
            // predecessorSymbolId equals mapNodeSymbol.getId()
            MapNodeSymbol toBeMovedSymbolsSuccessor = parentSubmap.getSuccessorMapNodeSymbol(symbolId);

            // Get the current successor of the new predecessor
            MapNodeSymbol newPredecessorsOriginalSuccessor =
              parentSubmap.getSuccessorMapNodeSymbol(newPredecessorSymbolId);

            // These two ids are read before relinking, so they describe the old neighbourhoods:
            // the visible symbol that followed the moved one, and the visible symbol that followed
            // the new predecessor.
            if (null == toBeMovedSymbolsSuccessor)
            {
              move_succSymbolId = 0;
            }
            else
            {
              move_succSymbolId = parentSubmap.getNextVisibleSuccessorSymbolId(symbolId);
            }
            if (null == newPredecessorsOriginalSuccessor)
            {
              newPredSymbolId = 0;
            }
            else
            {
              newPredSymbolId = parentSubmap.getNextVisibleSuccessorSymbolId(newPredecessorSymbolId);
            }

            // Three relinks move the symbol. Example: with A, B, C and D, E, moving B behind D
            // sets B's predecessor to D, C's predecessor to A and E's predecessor to B, giving A,
            // C and D, B, E.
            mapNodeSymbol.setPredecessorSymbolId(newPredecessorSymbolId);

            if (null != toBeMovedSymbolsSuccessor)
            {
              toBeMovedSymbolsSuccessor.setPredecessorSymbolId(currentPredecessorSymbolId);
            }

            if (null != newPredecessorsOriginalSuccessor)
            {
              newPredecessorsOriginalSuccessor.setPredecessorSymbolId(symbolId);
            }

            // Read after relinking, so it is the visible symbol now in front of the moved one.
            move_predSymbolId = parentSubmap.getNextVisiblePredecessorSymbolId(mapNodeSymbol);
          }
        }
        else
        {
          // Only a drag of a non-stacked symbol advances the transition count; other moves send
          // the current count.
          if (calledAsAResultOfSymbolDrag == true)
          {
            layoutTransitionCount = parentSubmap.incrementLayoutTransitionCount();
          }
        }
      }

      // Either flag holds back the event, leaving clients to be updated by another path.
      if (!doDeferUpdatingClients && !doSendAllSubmapSymbolPositions && mapNodeSymbol != null)
      {
        if (doUpdateClients)
        {
          mapTreeServer.distributeEvent(
            new OvwSymbolMovedEvent(
              mapNodeSymbol,
              submapId,
              layoutTransitionCount,
              placementType,
              move_succSymbolId,
              newPredSymbolId,
              move_predSymbolId));
        }
      }
    }
    catch (Exception e)
    {
      LOG.error("symbolMovedCB", e);
    }

    if (LOG.isDebugEnabled())
      LOG.debug("Exiting symbolMovedCB");

  } // end of void OvwEventDispatcher.symbolMovedCB

  // event handler for symbol normalization.
  public void symbolNormalizeChangeCB(int symbolId, int submapId, boolean isNormalized)
  {
    if (LOG.isDebugEnabled())
      LOG.debug(
        "Entering symbolNormalizeChangeCB("
          + "\n symbolId: "
          + symbolId
          + "\n submapId: "
          + submapId
          + "\n isNormalized: "
          + isNormalized
          + ")");

    try
    {
      MapNodeSymbol mapNodeSymbol = mapTreeServer.getMapNodeSymbol(symbolId, submapId);
      if (mapNodeSymbol != null)
      {
        mapNodeSymbol.setNormalized(isNormalized);

        mapTreeServer.distributeEvent(
          new OvwSymbolNormalizeChangeEvent(mapNodeSymbol, submapId, isNormalized));
      }
    }
    catch (Exception e)
    {
      LOG.error("symbolNormalizeChangeCB", e);
    }

    if (LOG.isDebugEnabled())
      LOG.debug("Exiting symbolNormalizeChangeCB");

  }

  // event handler for submap creation.
  public void submapCreatedCB(int submapId, int parentOvwdbObjectId)
  {
    if (LOG.isDebugEnabled())
      LOG.debug(
        "Entering submapCreatedCB("
          + "\n submapId: "
          + submapId
          + "\n parentOvwdbObjectId: "
          + parentOvwdbObjectId
          + ")");

    try
    {
      OvwdbObject parentOvwdbObject = mapTreeServer.getOvwdbObject(parentOvwdbObjectId);
      if (parentOvwdbObject != null)
      {
        parentOvwdbObject.submapHasBeenCreated(submapId);

        mapTreeServer.distributeEvent(
          new OvwSubmapCreatedEvent(mapTreeServer, parentOvwdbObjectId, submapId));
      }
    }
    catch (Exception e)
    {
      LOG.error("submapCreatedCB", e);
    }

    if (LOG.isDebugEnabled())
      LOG.debug("Exiting submapCreatedCB");

  }

  // event handler for submap deletion.
  public void submapDeletedCB(int submapId, int parentOvwdbObjectId)
  {
    if (LOG.isDebugEnabled())
      LOG.debug(
        "Entering submapDeletedCB("
          + "\n submapId: "
          + submapId
          + "\n parentOvwdbObjectId: "
          + parentOvwdbObjectId
          + ")");

    try
    {
      OvwdbObject parentOvwdbObject = mapTreeServer.getOvwdbObject(parentOvwdbObjectId);
      if (parentOvwdbObject != null)
      {
        parentOvwdbObject.submapHasBeenDeleted();
      }

      mapTreeServer.distributeEvent(
        new OvwSubmapDeletedEvent(mapTreeServer, parentOvwdbObjectId, submapId));
    }
    catch (Exception e)
    {
      LOG.error("submapDeletedCB", e);
    }

    if (LOG.isDebugEnabled())
      LOG.debug("Exiting submapDeletedCB");

  }

  // event handler for a submap that has changed to or from auto-layout.
  public void submapAutoLayoutChangeCB(
    int submapId,
    int parentOvwdbObjectId,
    boolean doUseAutoLayout)
  {
    if (LOG.isDebugEnabled())
      LOG.debug(
        "Entering submapAutoLayoutChangeCB("
          + "\n submapId: "
          + submapId
          + "\n parentOvwdbObjectId: "
          + parentOvwdbObjectId
          + "\n doUseAutoLayout: "
          + doUseAutoLayout
          + ")");

    try
    {
      Submap submap = mapTreeServer.getSubmap(submapId);
      if (null != submap)
      {
        submap.setAutoLayoutEnabled(doUseAutoLayout);

        int layoutAppearanceCount = -1;
        if (doUseAutoLayout)
        {
          layoutAppearanceCount = submap.incrementLayoutTransitionCount();
        }
        else
        {
          layoutAppearanceCount = submap.getLayoutTransitionCount();
        }

        mapTreeServer.distributeEvent(
          new OvwSubmapAutoLayoutChangeEvent(
            mapTreeServer,
            parentOvwdbObjectId,
            submapId,
            doUseAutoLayout,
            layoutAppearanceCount));
      }

    }
    catch (Exception e)
    {
      LOG.error("submapAutoLayoutChangeCB", e);
    }

    if (LOG.isDebugEnabled())
      LOG.debug("Exiting submapAutoLayoutChangeCB");

  }

  // event handler for map open.
  public void mapOpenCB(String mapName, boolean isReadOnly, int rootSubmapId)
  {
    if (LOG.isDebugEnabled())
      LOG.debug(
        "Entering mapOpenCB("
          + "\n mapName: "
          + mapName
          + "\n isReadOnly: "
          + isReadOnly
          + "\n rootSubmapId: "
          + rootSubmapId
          + ")");

    try
    {
      Submap rootSubmap = mapTreeServer.getSubmap(rootSubmapId);
      mapTreeServer.mapHasBeenOpened(mapName, isReadOnly);
      mapTreeServer.distributeEvent(new OvwMapOpenEvent(rootSubmap, mapName));
    }
    catch (Exception e)
    {
      LOG.error("mapOpenCB", e);
    }

    if (LOG.isDebugEnabled())
      LOG.debug("Exiting mapOpenCB");

  }

  // event handler for map close.
  public void mapCloseCB(String mapName, int rootSubmapId)
  {
    if (LOG.isDebugEnabled())
      LOG.debug(
        "Entering mapCloseCB(" +
        "\n mapName: " +
        mapName +
        "\n rootSubmapId: " +
        rootSubmapId +
        ")" );

    try
    {
      Submap rootSubmap = mapTreeServer.getSubmap(rootSubmapId);
      mapTreeServer.handleMapCloseEvent(mapName);
      mapTreeServer.distributeEvent(new OvwMapCloseEvent(rootSubmap, mapName));
    }
    catch (Exception e)
    {
      LOG.error("mapCloseCB", e);
    }

    if (LOG.isDebugEnabled())
      LOG.debug("Exiting mapCloseCB");

  }

  // event handler for networkCreated.
  public void scopingNetworkCreatedCB(
    int networkObjectId,
    int []parentLocationObjectIds)
  {
    if (LOG.isDebugEnabled())
      LOG.debug(
        "Entering scopingNetworkCreatedCB("
          + "\n networkObjectId: "
          + networkObjectId
          + "\n parentLocationObjectIds: "
          + parentLocationObjectIds
          + ")");

    try
    {
      mapTreeServer.distributeEvent(
        new NetworkCreatedEvent(mapTreeServer, networkObjectId, parentLocationObjectIds));
    }
    catch (Exception e)
    {
      LOG.error("scopingNetworkCreatedCB", e);
    }

    if (LOG.isDebugEnabled())
      LOG.debug("Exiting scopingNetworkCreatedCB");

  }

  // event handler for interfacesCreated.
  public void scopingInterfacesCreatedCB(
    int []interfaceObjectIds,
    int []nodeObjectIds)
  {
    if (LOG.isDebugEnabled())
      LOG.debug(
        "Entering scopingInterfacesCreatedCB("
          + "\n interfaceObjectIds: "
          + interfaceObjectIds
          + "\n nodeObjectIds: "
          + nodeObjectIds
          + ")");

    try
    {
      mapTreeServer.distributeEvent(
        new InterfacesCreatedEvent(mapTreeServer, interfaceObjectIds, nodeObjectIds));
    }
    catch (Exception e)
    {
      LOG.error("scopingInterfacesCreatedCB", e);
    }

    if (LOG.isDebugEnabled())
      LOG.debug("Exiting scopingInterfacesCreatedCB");

  }

  // event handler for interfacesDeleted.
  public void scopingInterfacesDeletedCB(int []interfaceObjectIds)
  {
    if (LOG.isDebugEnabled())
      LOG.debug(
        "Entering scopingInterfacesDeletedCB("
          + "\n interfaceObjectIds: "
          + interfaceObjectIds
          + ")");

    try
    {
      mapTreeServer.distributeEvent(
        new InterfacesDeletedEvent(mapTreeServer, interfaceObjectIds));
    }
    catch (Exception e)
    {
      LOG.error("scopingInterfacesDeletedCB", e);
    }

    if (LOG.isDebugEnabled())
      LOG.debug("Exiting scopingInterfacesDeletedCB");

  }

  /**
   * Forwards to the server and returns the submap it creates. backgroundGraphicsFile appears only
   * in the debug message.
   */
  public Submap addSubmap(
    int parentObjectId,
    int submapId,
    String submapName,
    int layoutStyle,
    boolean doUseAutoLayout,
    String backgroundGraphicsFile)
  {
    if (LOG.isDebugEnabled())
      LOG.debug(
        "Entering addSubmap(\n parentObjectId: "
          + parentObjectId
          + "\n submapId: "
          + submapId
          + "\n submapName: "
          + submapName
          + "\n layoutStyle: "
          + layoutStyle
          + "\n doUseAutoLayout: "
          + doUseAutoLayout
          + "\n backgroundGraphicsFile: "
          + backgroundGraphicsFile
          + ")");

    Submap newSubmap =
      mapTreeServer.addSubmap(
        parentObjectId,
        submapId,
        submapName,
        layoutStyle,
        doUseAutoLayout);

    if (LOG.isDebugEnabled())
      LOG.debug("Exiting addSubmap with return value: " + newSubmap);

    return newSubmap;
  }

  /**
   * The addParent and addFound methods pass their data through to ovwInterface.
   */
  public void addParentPathInfo(int symbolID)
  {
    if (LOG.isDebugEnabled())
      LOG.debug("Entering addParentPathInfo(\n symbolId: " + symbolID + ")");

    ovwInterface.addParentPathInfo(symbolID);

    if (LOG.isDebugEnabled())
      LOG.debug("Exiting addParentPathInfo");

  }

  public void addParentLocationInfo(int networkObjectID, int locationObjectID)
  {
    if (LOG.isDebugEnabled())
      LOG.debug(
        "Entering addParentLocationInfo("
          + "\n networkObjectId: "
          + networkObjectID
          + "\n locationObjectId: "
          + locationObjectID
          + ")");

    ovwInterface.addParentLocationInfo(networkObjectID, locationObjectID);

    if (LOG.isDebugEnabled())
      LOG.debug("Exiting addParentLocationInfo");

  }

  /**
   * symbolClass is split at its first colon: "A:B" gives class "A" and type "B", and "A:B:C" gives
   * "A" and "B:C". Without a colon indexOf yields -1 and substring throws
   * StringIndexOutOfBoundsException, which this method does not catch.
   */
  public void addFoundSymbolInfo(
    String symbolLabel,
    String submapName,
    String objectSelectionName,
    int objectID,
    int symbolID,
    int parentSubmapID,
    String symbolClass,
    int status)
  {
    if (LOG.isDebugEnabled())
      LOG.debug(
        "Entering addFoundSymbolInfo("
          + "\n symbolLabel: "
          + symbolLabel
          + "\n submapName: "
          + submapName
          + "\n objectSelectionName: "
          + objectSelectionName
          + "\n objectId: "
          + objectID
          + "\n symbolId: "
          + symbolID
          + "\n submapId: "
          + parentSubmapID
          + "\n symbolType: "
          + symbolClass
          + "\n symbolStatus: "
          + status
          + ")");

    int colonIndex = symbolClass.indexOf(':');
    String classPart = symbolClass.substring(0, colonIndex);
    String typePart = symbolClass.substring(colonIndex + 1);

    ovwInterface.addFoundSymbolInfo(
      symbolLabel,
      submapName,
      objectSelectionName,
      objectID,
      symbolID,
      parentSubmapID,
      classPart,
      typePart,
      status);

    if (LOG.isDebugEnabled())
      LOG.debug("Exiting addFoundSymbolInfo");
  }

  /**
   * Returns the new symbol, or null when the symbol is already cached. An iconShape of -1 makes
   * the server add the symbol even if it is already cached.
   */
  public MapNodeSymbol addNodeSymbol(
    int symbolId,
    int submapId,
    String symbolLabel,
    String objectSelectionName,
    String objectClassName,
    int autoLayoutLogicalPosition,
    int iconId,
    int submapXPosition,
    int submapYPosition,
    boolean isHidden,
    int status,
    int placementType,
    int lineStyle,
    int predecessorSymbolId,
    int iconShape)
  {
    MapNodeSymbol newMapNodeSymbol = null;

    if (iconShape == -1 || !symbolInCache(symbolId, submapId))
    {
      newMapNodeSymbol =
        mapTreeServer.addNodeSymbol(
          symbolId,
          submapId,
          symbolLabel,
          objectSelectionName,
          objectClassName,
          iconId,
          submapXPosition,
          submapYPosition,
          autoLayoutLogicalPosition,
          isHidden,
          status,
          placementType,
          lineStyle,
          predecessorSymbolId,
          iconShape);
    }

    return newMapNodeSymbol;
  }

  /**
   * Adds the connection only when it is not already cached, and returns null otherwise.
   */
  public MapConnectionSymbol addConnectionSymbol(
    int symbolId,
    int submapId,
    String symbolLabel,
    String objectSelectionName,
    int lineIconId,
    int fromSymbolId,
    int toSymbolId,
    int iconShape,
    boolean isHidden,
    int status,
    int lineStyle)
  {
    MapConnectionSymbol newMapConnectionSymbol = null;

    if (!symbolInCache(symbolId, submapId))
    {

      newMapConnectionSymbol =
        mapTreeServer.addConnectionSymbol(
          symbolId,
          submapId,
          symbolLabel,
          objectSelectionName,
          fromSymbolId,
          toSymbolId,
          iconShape,
          lineIconId,
          isHidden,
          status,
          lineStyle);

    }

    return newMapConnectionSymbol;
  }

  /**
   * Fetches the row text and also stores it back into the property table before returning it;
   * propertyTable must already be set.
   */
  public String getSymbolRowData(int symbolId, int submapId, int rowIndex)
  {
    String rowData = propertyTable.getSymbolRowData(symbolId, submapId, rowIndex);
    propertyTable.setRowData(rowData);
    return rowData;
  }

  /**
   * Expects the object to be cached; a missing object makes getOvwdbObject's result null and the
   * call throws NullPointerException.
   */
  public boolean ovwdbObjectFieldValuesInCache(int ovwdbObjectId)
  {
    return (mapTreeServer.getOvwdbObject(ovwdbObjectId)).getFieldValues() != null;
  }

  public void setOvwdbObjectFieldValues(int ovwdbObjectId, Properties fieldValues)
  {
    (mapTreeServer.getOvwdbObject(ovwdbObjectId)).setFieldValues(fieldValues);
  }

  /**
   * Adds this class's name as a prefix and hands the message to the server's printError.
   */
  private static void printError(String errorMessage)
  {
    MapTreeServer.printError("OvwEventDispatcher: " + errorMessage);
  }

  /**
   * Returns a list containing the selectionNames of each of the topmost maps.
   */
  public String[] getRootObjectSelectionNames()
  {
    return ovwInterface.getRootObjectSelectionNames();
  }

  /**
   * Copies the Integer list from ovwInterface into an int array of the same length; every element
   * must be an Integer or the cast throws. numObjects is only written to the debug log.
   */
  public int[] getAckObjectList(int numObjects)
  {
    if (LOG.isDebugEnabled())
      LOG.debug("Entering getAckObjectList(" + "\n numObjs: " + numObjects + ")");

    int []objArray;

    ArrayList objVect = ovwInterface.getAckList();

    objArray = new int[objVect.size()];

    Integer tmp;
    tmp = new Integer(0);
    for (int i = 0; i < objVect.size(); i++)
    {
      tmp = (Integer) objVect.get(i);
      objArray[i] = tmp.intValue();
    }

    if (LOG.isDebugEnabled())
      LOG.debug("getAckObjectList:" + "\n objArray is " + objArray.toString() + "\n objVect is " + objVect.toString());

    if (LOG.isDebugEnabled())
      LOG.debug("Exiting getAckObjectList with return value: " + objArray);

    return objArray;
  }

  /**
   * Same conversion as getAckObjectList, applied to the manage list.
   */
  public int[] getManageObjectList(int numObjects)
  {
    if (LOG.isDebugEnabled())
      LOG.debug("Entering getManageObjectList(" + "\n numObjs: " + numObjects + ")");

    int []objArray;

    ArrayList objVect = ovwInterface.getManageList();

    objArray = new int[objVect.size()];

    Integer tmp;
    tmp = new Integer(0);
    for (int i = 0; i < objVect.size(); i++)
    {
      tmp = (Integer) objVect.get(i);
      objArray[i] = tmp.intValue();
    }

    if (LOG.isDebugEnabled())
      LOG.debug("getManageObjectList:" + "\n objArray is " + objArray.toString() + "\n objVect is " + objVect.toString());

    if (LOG.isDebugEnabled())
      LOG.debug("Exiting getManageObjectList with return value: " + objArray);

    return objArray;
  }

  public int[] getVisibilityStateSymbolIds()
  {
    return ovwInterface.getVisibilityStateSymbolIds();
  }

  public int[] getInterfaceAndNodeVisibilityStateObjectIds()
  {
    return ovwInterface.getInterfaceAndNodeVisibilityStateObjectIds();
  }

  public int[] getDeleteSymbolsObjectIds()
  {
    return ovwInterface.getDeleteSymbolsObjectIds();
  }

  /**
   * Entry point of the thread. A missing key, or an empty property set, keeps each default. A flag
   * is true only when its value equals "true" in any case, so "TRUE" counts but "yes" gives false.
   */
  public void run()
  {
    String mapToTrackGeoyLocation = "default";
    boolean invokeJavaCallbacksForLocationUpdates = true;
    boolean setLocationIDFieldInCallbacks = false;
    boolean synchronizeLocationIDFieldInSubLocations = false;
    boolean synchronizeLocationIDFieldInNetworks = false;

    if (!properties.isEmpty())
    {
      mapToTrackGeoyLocation =
        properties.getProperty("com.syrerio.netview.maptree.server.MapServer.mapNameForLocationTracking", mapToTrackGeoyLocation);

      invokeJavaCallbacksForLocationUpdates =
        "true".equalsIgnoreCase(
          properties.getProperty(
            "com.syrerio.netview.maptree.server.MapServer.invokeJavaCallbacksForLocationUpdates",
            invokeJavaCallbacksForLocationUpdates ? "true" : "false"));

      setLocationIDFieldInCallbacks =
        "true".equalsIgnoreCase(
          properties.getProperty("com.syrerio.netview.maptree.server.MapServer.setLocationIDFieldInCallbacks", setLocationIDFieldInCallbacks ? "true" : "false"));

      synchronizeLocationIDFieldInSubLocations =
        "true".equalsIgnoreCase(
          properties.getProperty(
            "com.syrerio.netview.maptree.server.MapServer.synchronizeLocationIDFieldInSubLocations",
            synchronizeLocationIDFieldInSubLocations ? "true" : "false"));

      synchronizeLocationIDFieldInNetworks =  "true".equalsIgnoreCase(
          properties.getProperty(
            "com.syrerio.netview.maptree.server.MapServer.synchronizeLocationIDFieldInNetworks",
            synchronizeLocationIDFieldInNetworks ? "true" : "false"));

    }

    // Connects first and only then starts listening, so the settings above apply before any event
    // is handled.
    connect(
      mapToTrackGeoyLocation,
      invokeJavaCallbacksForLocationUpdates,
      setLocationIDFieldInCallbacks,
      synchronizeLocationIDFieldInSubLocations,
      synchronizeLocationIDFieldInNetworks);

    listenForEvents();
  }
}
