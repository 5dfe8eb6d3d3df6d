package com.syrerio.netview.maptree.server;

/**
 * New interfaces, each with its node (the node ids in the same order).
 */
class InterfacesCreatedEvent extends ScopingEvent
{
    InterfacesCreatedEvent(MapTreeServer mapTreeServer, int[] interfaceObjectIds, int[] nodeObjectIds)
    {
        super(INTERFACES_CREATED_EVENT);
        add("interfaceObjectIds", interfaceObjectIds);
        add("nodeObjectIds", nodeObjectIds);
    }
}
