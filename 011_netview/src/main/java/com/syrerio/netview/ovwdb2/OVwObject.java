package com.syrerio.netview.ovwdb2;

import java.util.HashMap;

/**
 * An object of the object database: its field values by field name (e.g. "Selection Name",
 * "isNode"), as strings.
 */
public class OVwObject extends HashMap
{
    private final OVwObjectId id;

    public OVwObject(OVwObjectId id)
    {
        this.id = id;
    }

    public OVwObjectId getId()
    {
        return id;
    }
}
