package com.syrerio.netview.maptree.server;

/**
 * An event of a symbol on a submap; it goes only to clients that have the submap.
 */
class OvwSymbolEvent extends OvwEvent
{
    private final MapSymbol mapSymbol;
    private final int submapId;

    OvwSymbolEvent(int eventType, MapSymbol mapSymbol, int submapId)
    {
        super(eventType);
        this.mapSymbol = mapSymbol;
        this.submapId = submapId;
        add("submapId", new Integer(submapId));
        add("symbolId", new Integer(mapSymbol.getId()));
    }

    public int getSubmapId()
    {
        return submapId;
    }

    MapSymbol getMapSymbol()
    {
        return mapSymbol;
    }
}
