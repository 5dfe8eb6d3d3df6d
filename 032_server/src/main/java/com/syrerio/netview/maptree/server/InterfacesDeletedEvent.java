package com.syrerio.netview.maptree.server;

class InterfacesDeletedEvent extends ScopingEvent
{
    InterfacesDeletedEvent(MapTreeServer mapTreeServer, int[] interfaceObjectIds)
    {
        super(INTERFACES_DELETED_EVENT);
        add("interfaceObjectIds", interfaceObjectIds);
    }
}
