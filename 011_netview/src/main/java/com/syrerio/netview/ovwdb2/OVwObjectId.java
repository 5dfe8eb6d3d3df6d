package com.syrerio.netview.ovwdb2;

import java.util.Hashtable;

/**
 * The id of an object of the object database. There is one instance per id, so the instance can
 * be waited on and notified (OVwdbCache) and compared by identity.
 */
public final class OVwObjectId
{
    private static final Hashtable instances = new Hashtable();

    private final int id;

    private OVwObjectId(int id)
    {
        this.id = id;
    }

    public static synchronized OVwObjectId createInstance(int id)
    {
        Integer key = new Integer(id);
        OVwObjectId objectId = (OVwObjectId) instances.get(key);
        if (null == objectId) {
            objectId = new OVwObjectId(id);
            instances.put(key, objectId);
        }
        return objectId;
    }

    public int intValue()
    {
        return id;
    }

    public String toString()
    {
        return String.valueOf(id);
    }
}
