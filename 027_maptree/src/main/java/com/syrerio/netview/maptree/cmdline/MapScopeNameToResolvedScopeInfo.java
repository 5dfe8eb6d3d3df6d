package com.syrerio.netview.maptree.cmdline;

import com.syrerio.netview.ovwdb2.OVwObject;
import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionIfc;
import com.syrerio.netview.scope.webapp.MapLocationsToNetworks;

import java.text.Collator;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The scopes resolved so far, by scope name.
 */
class MapScopeNameToResolvedScopeInfo extends HashMap
{
    /**
     * Orders Map.Entry objects by their key, a scope name.
     */
    static class EntrySetComparator implements Comparator
    {
        private final Collator collator;

        EntrySetComparator(Collator collator)
        {
            this.collator = collator;
        }

        public int compare(Object o1, Object o2)
        {
            return collator.compare(((Map.Entry) o1).getKey(), ((Map.Entry) o2).getKey());
        }
    }

    private final OVwdbConnectionIfc ovwdbConnection;

    MapScopeNameToResolvedScopeInfo(OVwdbConnectionIfc ovwdbConnection)
    {
        this.ovwdbConnection = ovwdbConnection;
    }

    /**
     * Resolves the scope once: its networks, and those below its locations on the map; with
     * includeInterfaces the interfaces on these networks, with includeNodes the nodes of these
     * interfaces. A scope not in scopeInfo resolves to nothing.
     */
    public ResolvedScopeInfo getResolvedScopeInfo(String scopeName, ScopeInfo scopeInfo,
                                                  MapLocationsToNetworks mapLocationsToNetworks,
                                                  boolean includeNodes, boolean includeInterfaces,
                                                  ObjectCache objectCache)
    {
        ResolvedScopeInfo resolvedScopeInfo = (ResolvedScopeInfo) get(scopeName);
        if (null != resolvedScopeInfo)
        {
            return resolvedScopeInfo;
        }
        resolvedScopeInfo = new ResolvedScopeInfo();
        ScopeInfo.ScopeEntry scopeEntry = (ScopeInfo.ScopeEntry) scopeInfo.get(scopeName);
        if (null != scopeEntry)
        {
            List names = scopeEntry.getLocationSelectionNames();
            for (int i = 0; i < names.size(); i++)
            {
                int locationObjectId = ovwdbConnection.selectionNameToObjectId((String) names.get(i));
                if (-1 != locationObjectId)
                {
                    Iterator networks = mapLocationsToNetworks.getNetworks(OVwObjectId.createInstance(locationObjectId)).iterator();
                    while (networks.hasNext())
                    {
                        resolvedScopeInfo.addNetwork((OVwObjectId) networks.next());
                    }
                }
            }
            names = scopeEntry.getNetworkSelectionNames();
            for (int i = 0; i < names.size(); i++)
            {
                int networkObjectId = ovwdbConnection.selectionNameToObjectId((String) names.get(i));
                if (-1 != networkObjectId)
                {
                    resolvedScopeInfo.addNetwork(OVwObjectId.createInstance(networkObjectId));
                }
            }
        }
        for (Iterator networks = resolvedScopeInfo.getAllInScopeNetworkOVwObjectIds().iterator();
             networks.hasNext() && (includeNodes || includeInterfaces); )
        {
            int[] interfaceIds = ovwdbConnection.getNetworkInterfaceObjectIds(((OVwObjectId) networks.next()).intValue());
            for (int i = 0; i < interfaceIds.length; i++)
            {
                OVwObject interfaceObject = objectCache.getOVwObject(OVwObjectId.createInstance(interfaceIds[i]));
                if (includeInterfaces)
                {
                    resolvedScopeInfo.addInterface(interfaceObject);
                }
                int nodeObjectId = ovwdbConnection.ipAddressToObjectId((String) interfaceObject.get("IP Address"));
                if (includeNodes && -1 != nodeObjectId)
                {
                    resolvedScopeInfo.addNodeInterface(objectCache.getOVwObject(OVwObjectId.createInstance(nodeObjectId)), interfaceObject);
                }
            }
        }
        put(scopeName, resolvedScopeInfo);
        return resolvedScopeInfo;
    }
}
