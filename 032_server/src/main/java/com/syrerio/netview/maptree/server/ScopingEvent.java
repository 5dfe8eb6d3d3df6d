package com.syrerio.netview.maptree.server;

/**
 * A change of the map's networks or interfaces that location scoping depends on; it goes only to
 * clients that asked for the location scoping information.
 */
class ScopingEvent extends NVEvent
{
    ScopingEvent(int eventType)
    {
        super(eventType);
    }
}
