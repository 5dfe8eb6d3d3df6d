package com.syrerio.netview.scope.webapp;

import com.syrerio.netview.maptree.LocationScopingInfo;
import com.syrerio.netview.ovwdb2.OVwObjectId;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The locations of the scoping map and the networks below each, from the map's location scoping
 * information and the networks created since. One instance per process.
 */
public class MapLocationsToNetworks
{
    private static MapLocationsToNetworks instance;

    /** Location object id to its Location. */
    private final Map locations = new HashMap();
    private boolean isInitialized;

    public static synchronized MapLocationsToNetworks createInstance()
    {
        if (null == instance)
        {
            instance = new MapLocationsToNetworks();
        }
        return instance;
    }

    public synchronized void setScopingInfo(LocationScopingInfo scopingInfo)
    {
        locations.clear();
        OVwObjectId[] locationObjectIds = scopingInfo.getLocations();
        for (int i = 0; i < locationObjectIds.length; i++)
        {
            addNetwork(scopingInfo.getLocationNetworks(locationObjectIds[i]), locationObjectIds[i]);
        }
        isInitialized = true;
    }

    /**
     * Whether the map's location scoping information has been set.
     */
    public synchronized boolean isInitialized()
    {
        return isInitialized;
    }

    public synchronized void addNetwork(OVwObjectId networkObjectId, OVwObjectId[] parentLocationObjectIds)
    {
        for (int i = 0; i < parentLocationObjectIds.length; i++)
        {
            addNetwork(new OVwObjectId[] { networkObjectId }, parentLocationObjectIds[i]);
        }
    }

    private void addNetwork(OVwObjectId[] networkObjectIds, OVwObjectId locationObjectId)
    {
        Location location = (Location) locations.get(locationObjectId);
        if (null == location)
        {
            location = new Location(locationObjectId);
            locations.put(locationObjectId, location);
        }
        for (int i = 0; i < networkObjectIds.length; i++)
        {
            location.addNetwork(networkObjectIds[i]);
        }
    }

    /**
     * The networks below the location; empty for an object that is no location of the map.
     */
    public synchronized Set getNetworks(OVwObjectId locationObjectId)
    {
        Location location = (Location) locations.get(locationObjectId);
        return (null == location) ? Collections.EMPTY_SET : new HashSet(location);
    }
}
