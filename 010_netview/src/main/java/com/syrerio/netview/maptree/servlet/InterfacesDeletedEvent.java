package com.syrerio.netview.maptree.servlet;

import com.syrerio.netview.ovwdb2.OVwObjectId;

public class InterfacesDeletedEvent extends ScopingEvent
{
    InterfacesDeletedEvent(MapConnection mapConnection)
    {
        super(mapConnection);
    }

    public OVwObjectId[] getInterfaceObjectIds()
    {
        return getObjectIds("interfaceObjectIds");
    }
}
