package com.syrerio.netview.maptree.server;

class NetworkCreatedEvent extends ScopingEvent
{
    NetworkCreatedEvent(MapTreeServer mapTreeServer, int networkObjectId, int[] parentLocationObjectIds)
    {
        super(NETWORK_CREATED_EVENT);
        add("networkObjectId", new Integer(networkObjectId));
        add("parentLocationObjectIds", parentLocationObjectIds);
    }
}
