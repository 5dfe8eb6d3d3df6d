package com.syrerio.netview.maptree.server;

/**
 * A symbol deleted (or hidden).
 */
class OvwSymbolDeletedEvent extends OvwSymbolEvent
{
    OvwSymbolDeletedEvent(MapSymbol mapSymbol, int submapId, int layoutTransitionCount, int successorSymbolId)
    {
        super(SYMBOL_DELETED_EVENT, mapSymbol, submapId);
        add("layoutTransitionCount", new Integer(layoutTransitionCount));
        add("successorSymbolId", new Integer(successorSymbolId));
    }
}
