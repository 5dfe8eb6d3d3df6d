package com.syrerio.netview.maptree.server;

class OvwSubmapDeletedEvent extends OvwEvent
{
    OvwSubmapDeletedEvent(MapTreeServer mapTreeServer, int parentObjectId, int submapId)
    {
        super(SUBMAP_DELETED_EVENT);
        add("parentObjectId", new Integer(parentObjectId));
        add("submapId", new Integer(submapId));
    }
}
