package com.syrerio.netview.scope.webapp;

import com.syrerio.netview.ovwdb2.OVwObject;
import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionIfc;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The network objects by selection name, looked up once each.
 */
class NetworkCache
{
    private final OVwdbConnectionIfc ovwdbConnection;
    private final Map selectionNameToNetworkObjectId = Collections.synchronizedMap(new HashMap());

    NetworkCache(OVwdbConnectionIfc ovwdbConnection)
    {
        this.ovwdbConnection = ovwdbConnection;
    }

    /**
     * Returns null when no network has the selection name.
     */
    OVwObjectId getNetworkObjectId(String networkSelectionName)
    {
        OVwObjectId networkObjectId = (OVwObjectId) selectionNameToNetworkObjectId.get(networkSelectionName);
        if (null == networkObjectId)
        {
            int objectId = ovwdbConnection.selectionNameToObjectId(networkSelectionName);
            OVwObject object = (-1 == objectId) ? null : ovwdbConnection.getOVwObject(objectId);
            if (null != object && "TRUE".equalsIgnoreCase((String) object.get("isNetwork")))
            {
                networkObjectId = OVwObjectId.createInstance(objectId);
                selectionNameToNetworkObjectId.put(networkSelectionName, networkObjectId);
            }
        }
        return networkObjectId;
    }
}
