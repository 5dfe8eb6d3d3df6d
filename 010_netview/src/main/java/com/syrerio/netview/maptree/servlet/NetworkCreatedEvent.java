package com.syrerio.netview.maptree.servlet;

import com.syrerio.netview.ovwdb2.OVwObjectId;

/**
 * A network created, with the locations it lies below.
 */
public class NetworkCreatedEvent extends ScopingEvent
{
    NetworkCreatedEvent(MapConnection mapConnection)
    {
        super(mapConnection);
    }

    public OVwObjectId getNetworkObjectId()
    {
        return getObjectIds("networkObjectId")[0];
    }

    public OVwObjectId[] getParentLocationObjectIds()
    {
        return getObjectIds("parentLocationObjectIds");
    }
}
