package com.syrerio.netview.maptree.servlet;

/**
 * An event of a symbol of the map.
 */
class OvwSymbolEvent extends NVEvent
{
    protected int symbolId;
    /** The type of the symbol's object: 1 node, 2 interface, 3 network, 4 location, 0 other. */
    protected int objClassId;

    OvwSymbolEvent(MapConnection mapConnection, int symbolId, int objClassId)
    {
        super(mapConnection);
        this.symbolId = symbolId;
        this.objClassId = objClassId;
    }
}
