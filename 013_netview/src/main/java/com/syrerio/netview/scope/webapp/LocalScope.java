package com.syrerio.netview.scope.webapp;

import com.syrerio.netview.ovwdb2.OVwObject;
import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionIfc;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A user scope as the web server checks it: the networks it names, and those below the
 * locations it names. The scope "ANY" is unrestricted.
 */
class LocalScope
{
    private final String name;
    private final List locationSelectionNames;
    private final List networkSelectionNames;
    private final MapLocationsToNetworks mapLocationsToNetworks;
    private final OVwObjectIdToOvwdbObjectCache ovwObjectIdToOvwdbObjectCache;

    LocalScope(String name, List locationSelectionNames, List networkSelectionNames,
               MapLocationsToNetworks mapLocationsToNetworks,
               OVwObjectIdToOvwdbObjectCache ovwObjectIdToOvwdbObjectCache)
    {
        this.name = name;
        this.locationSelectionNames = locationSelectionNames;
        this.networkSelectionNames = networkSelectionNames;
        this.mapLocationsToNetworks = mapLocationsToNetworks;
        this.ovwObjectIdToOvwdbObjectCache = ovwObjectIdToOvwdbObjectCache;
    }

    boolean isUnrestricted()
    {
        return "ANY".equals(name);
    }

    /**
     * The scope's locations, then its networks: the map objects a user of the scope sees the
     * submaps below.
     */
    List getRootObjectSelectionNames()
    {
        List names = new ArrayList(locationSelectionNames);
        names.addAll(networkSelectionNames);
        return names;
    }

    boolean isNetworkInScope(OVwObjectId networkObjectId)
    {
        OVwObject network = ovwObjectIdToOvwdbObjectCache.getOVwObject(networkObjectId);
        if (null != network && networkSelectionNames.contains(network.get("Selection Name")))
        {
            return true;
        }
        OVwdbConnectionIfc ovwdbConnection = OVwdbConnectionManager.getConnection();
        for (int i = 0; i < locationSelectionNames.size(); i++)
        {
            int locationObjectId = ovwdbConnection.selectionNameToObjectId((String) locationSelectionNames.get(i));
            if (-1 != locationObjectId
                && mapLocationsToNetworks.getNetworks(OVwObjectId.createInstance(locationObjectId)).contains(networkObjectId))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether any of the networks is in scope.
     */
    boolean isNetworkInScope(OVwObjectId[] networkObjectIds)
    {
        for (int i = 0; i < networkObjectIds.length; i++)
        {
            if (isNetworkInScope(networkObjectIds[i]))
            {
                return true;
            }
        }
        return false;
    }

    public String toString()
    {
        return name;
    }
}
