package com.syrerio.netview.maptree.server;

class OvwSubmapCreatedEvent extends OvwEvent
{
    OvwSubmapCreatedEvent(MapTreeServer mapTreeServer, int parentObjectId, int submapId)
    {
        super(SUBMAP_CREATED_EVENT);
        add("parentObjectId", new Integer(parentObjectId));
        add("submapId", new Integer(submapId));
    }
}
