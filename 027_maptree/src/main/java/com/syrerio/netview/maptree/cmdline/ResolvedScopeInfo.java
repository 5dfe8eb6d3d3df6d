package com.syrerio.netview.maptree.cmdline;

import com.syrerio.netview.ovwdb2.OVwObject;
import com.syrerio.netview.ovwdb2.OVwObjectId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What a scope resolves to: its networks, the interfaces on them and the nodes of those
 * interfaces, each node with its interfaces in the scope.
 */
class ResolvedScopeInfo
{
    private final HashSet networkObjectIds = new HashSet();
    private final List interfaceObjects = new ArrayList();
    /** Node object id to the node. */
    private final Map nodeObjects = new LinkedHashMap();
    /** Node object id to the List of its interfaces in the scope. */
    private final Map nodeInterfaces = new LinkedHashMap();

    void addNetwork(OVwObjectId networkObjectId)
    {
        networkObjectIds.add(networkObjectId);
    }

    void addInterface(OVwObject interfaceObject)
    {
        interfaceObjects.add(interfaceObject);
    }

    void addNodeInterface(OVwObject nodeObject, OVwObject interfaceObject)
    {
        List interfaces = (List) nodeInterfaces.get(nodeObject.getId());
        if (null == interfaces)
        {
            nodeObjects.put(nodeObject.getId(), nodeObject);
            nodeInterfaces.put(nodeObject.getId(), interfaces = new ArrayList());
        }
        interfaces.add(interfaceObject);
    }

    public HashSet getAllInScopeNetworkOVwObjectIds()
    {
        return networkObjectIds;
    }

    public OVwObject[] getNodeObjects()
    {
        return (OVwObject[]) nodeObjects.values().toArray(new OVwObject[nodeObjects.size()]);
    }

    public OVwObject[] getInterfaceObjects()
    {
        return (OVwObject[]) interfaceObjects.toArray(new OVwObject[interfaceObjects.size()]);
    }

    public Collection getNodeInScopeInterfaces(OVwObject nodeObject)
    {
        List interfaces = (List) nodeInterfaces.get(nodeObject.getId());
        return (null == interfaces) ? Collections.EMPTY_LIST : interfaces;
    }

    public boolean containsNode(OVwObject nodeObject)
    {
        return nodeObjects.containsKey(nodeObject.getId());
    }
}
