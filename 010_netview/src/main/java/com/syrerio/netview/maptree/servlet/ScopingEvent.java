package com.syrerio.netview.maptree.servlet;

import com.syrerio.netview.ovwdb2.OVwObjectId;

import java.util.StringTokenizer;

/**
 * A change of the map's networks or interfaces, for the scope manager. Id lists come as one
 * value, separated by spaces.
 */
public class ScopingEvent extends NVEvent
{
    ScopingEvent(MapConnection mapConnection)
    {
        super(mapConnection);
    }

    OVwObjectId[] getObjectIds(String name)
    {
        StringTokenizer ids = new StringTokenizer(getValue(name));
        OVwObjectId[] objectIds = new OVwObjectId[ids.countTokens()];
        for (int i = 0; i < objectIds.length; i++)
        {
            objectIds[i] = OVwObjectId.createInstance(Integer.parseInt(ids.nextToken()));
        }
        return objectIds;
    }
}
