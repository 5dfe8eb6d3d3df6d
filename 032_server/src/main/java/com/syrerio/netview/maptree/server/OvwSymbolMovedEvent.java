package com.syrerio.netview.maptree.server;

/**
 * A node symbol moved: to a position, or within the sequence of its submap.
 */
class OvwSymbolMovedEvent extends OvwSymbolEvent
{
    OvwSymbolMovedEvent(MapNodeSymbol mapNodeSymbol, int submapId, int layoutTransitionCount, int placementType,
                        int oldSuccessorSymbolId, int newSuccessorSymbolId, int newPredecessorSymbolId)
    {
        super(SYMBOL_MOVED_EVENT, mapNodeSymbol, submapId);
        add("layoutTransitionCount", new Integer(layoutTransitionCount));
        add("x", new Integer(mapNodeSymbol.getSubmapXPosition()));
        add("y", new Integer(mapNodeSymbol.getSubmapYPosition()));
        add("placementType", new Integer(placementType));
        add("oldSuccessorSymbolId", new Integer(oldSuccessorSymbolId));
        add("newSuccessorSymbolId", new Integer(newSuccessorSymbolId));
        add("newPredecessorSymbolId", new Integer(newPredecessorSymbolId));
    }
}
