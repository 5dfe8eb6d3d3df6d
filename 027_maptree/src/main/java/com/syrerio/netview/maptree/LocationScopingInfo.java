package com.syrerio.netview.maptree;

import com.syrerio.netview.ovwdb2.OVwObjectId;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The location objects of a map and, for each, the network objects found below it (in its
 * sub-locations too). Sent by the map server for request 320: the number of locations, then per
 * location its object id, the number of its networks and their object ids.
 */
public class LocationScopingInfo
{
    /** Location object id (Integer) to the List of its network object ids (Integer). */
    private final Map locationNetworks = new LinkedHashMap();

    public LocationScopingInfo()
    {
    }

    public LocationScopingInfo(DataInputStream in) throws IOException
    {
        int locationCount = in.readInt();
        for (int i = 0; i < locationCount; i++)
        {
            int locationObjectId = in.readInt();
            int networkCount = in.readInt();
            for (int j = 0; j < networkCount; j++)
            {
                addNetwork(in.readInt(), locationObjectId);
            }
        }
    }

    /**
     * Records that the network lies below the location; a pair given twice is kept once.
     */
    public void addNetwork(int networkObjectId, int locationObjectId)
    {
        Integer location = new Integer(locationObjectId);
        List networks = (List) locationNetworks.get(location);
        if (null == networks)
        {
            networks = new ArrayList();
            locationNetworks.put(location, networks);
        }
        if (!networks.contains(new Integer(networkObjectId)))
        {
            networks.add(new Integer(networkObjectId));
        }
    }

    public void sendToClient(DataOutputStream out) throws IOException
    {
        out.writeInt(locationNetworks.size());
        for (Iterator iter = locationNetworks.entrySet().iterator(); iter.hasNext(); )
        {
            Map.Entry entry = (Map.Entry) iter.next();
            List networks = (List) entry.getValue();
            out.writeInt(((Integer) entry.getKey()).intValue());
            out.writeInt(networks.size());
            for (int i = 0; i < networks.size(); i++)
            {
                out.writeInt(((Integer) networks.get(i)).intValue());
            }
        }
    }

    public OVwObjectId[] getLocations()
    {
        return toObjectIds(new ArrayList(locationNetworks.keySet()));
    }

    /**
     * Returns null when the object is no location of the map.
     */
    public OVwObjectId[] getLocationNetworks(OVwObjectId locationObjectId)
    {
        List networks = (List) locationNetworks.get(new Integer(locationObjectId.intValue()));
        return null == networks ? null : toObjectIds(networks);
    }

    private static OVwObjectId[] toObjectIds(List ids)
    {
        OVwObjectId[] objectIds = new OVwObjectId[ids.size()];
        for (int i = 0; i < objectIds.length; i++)
        {
            objectIds[i] = OVwObjectId.createInstance(((Integer) ids.get(i)).intValue());
        }
        return objectIds;
    }
}
