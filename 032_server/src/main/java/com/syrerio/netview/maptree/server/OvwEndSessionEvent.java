package com.syrerio.netview.maptree.server;

/**
 * The ovw session ends; the map server exits after sending it.
 */
class OvwEndSessionEvent extends OvwEvent
{
    OvwEndSessionEvent(MapTreeServer mapTreeServer)
    {
        super(END_SESSION_EVENT);
        add("mapName", mapTreeServer.getMapName());
    }
}
