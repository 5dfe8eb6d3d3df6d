package com.syrerio.netview.scope.webapp;

import com.syrerio.netview.ovwdb2.OVwObject;
import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The objects of the object database by id, read once each.
 */
class OVwObjectIdToOvwdbObjectCache
{
    private final Map cache = Collections.synchronizedMap(new HashMap());

    /**
     * Returns null for an id that names no object.
     */
    OVwObject getOVwObject(OVwObjectId objectId)
    {
        OVwObject object = (OVwObject) cache.get(objectId);
        if (null == object)
        {
            object = OVwdbConnectionManager.getConnection().getOVwObject(objectId.intValue());
            if (null != object)
            {
                cache.put(objectId, object);
            }
        }
        return object;
    }
}
