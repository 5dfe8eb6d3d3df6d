package com.syrerio.netview.maptree.server;

/**
 * An event of the ovw map: of its symbols, its submaps or the map itself.
 */
class OvwEvent extends NVEvent
{
    OvwEvent(int eventType)
    {
        super(eventType);
    }
}
