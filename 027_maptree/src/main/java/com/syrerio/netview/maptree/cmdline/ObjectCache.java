package com.syrerio.netview.maptree.cmdline;

import com.syrerio.netview.ovwdb2.OVwObject;
import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionIfc;

import java.util.HashMap;
import java.util.Map;

/**
 * The objects of the object database by id, read once each.
 */
class ObjectCache
{
    private final OVwdbConnectionIfc ovwdbConnection;
    private final Map objects = new HashMap();

    ObjectCache(OVwdbConnectionIfc ovwdbConnection)
    {
        this.ovwdbConnection = ovwdbConnection;
    }

    /**
     * Returns null for an id that names no object.
     */
    public OVwObject getOVwObject(OVwObjectId objectId)
    {
        if (!objects.containsKey(objectId))
        {
            objects.put(objectId, ovwdbConnection.getOVwObject(objectId.intValue()));
        }
        return (OVwObject) objects.get(objectId);
    }
}
