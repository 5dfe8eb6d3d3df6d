package com.syrerio.netview.maptree.servlet;

import com.syrerio.netview.ovwdb2.OVwObjectId;

/**
 * Interfaces created; the i-th node is the node of the i-th interface.
 */
public class InterfacesCreatedEvent extends ScopingEvent
{
    InterfacesCreatedEvent(MapConnection mapConnection)
    {
        super(mapConnection);
    }

    public int getInterfaceCount()
    {
        return getObjectIds("interfaceObjectIds").length;
    }

    public OVwObjectId getInterfaceObjectId(int index)
    {
        return getObjectIds("interfaceObjectIds")[index];
    }

    public OVwObjectId getNodeObjectId(int index)
    {
        return getObjectIds("nodeObjectIds")[index];
    }
}
