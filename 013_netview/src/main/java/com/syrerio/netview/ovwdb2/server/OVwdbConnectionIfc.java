package com.syrerio.netview.ovwdb2.server;

import com.syrerio.netview.ovwdb2.OVwObject;
import com.syrerio.netview.ovwdb2.OVwObjectId;

/**
 * The web server's view of the object database: objects by id, ids by name, and the networks
 * and interfaces the scope checks go by. Object ids not found are -1, objects and ids not
 * found are null.
 */
public interface OVwdbConnectionIfc
{
    int selectionNameToObjectId(String selectionName);

    int hostNameToObjectId(String hostName);

    /**
     * The node that has the address.
     */
    int ipAddressToObjectId(String ipAddress);

    String objectIdToSelectionName(int objectId);

    /**
     * The selection name of the node a host name or address names.
     */
    String resolveTarget(String target, String choice);

    OVwObject getOVwObject(int objectId);

    int[] getNodeInterfaceObjectIds(int nodeObjectId);

    int[] getNetworkInterfaceObjectIds(int networkObjectId);

    boolean[] getBooleanFieldValuesByObjects(int[] objectIds, int fieldId, boolean defaultValue);

    NodeServiceInfo getNodeServiceInfo(int nodeObjectId);

    /**
     * The objects whose boolean (capability) field is set, e.g. isNetwork.
     */
    OVwObjectId[] getObjectsByCapabilityOVwObjectIds(int fieldId);

    String getInterfaceIPAddress(int interfaceObjectId);

    OVwObjectId getInterfaceOVwObjectId(String ipAddress);

    OVwObjectId getInterfaceNetworkOVwObjectId(int interfaceObjectId);

    /**
     * The networks of the interfaces of the node a host name or address names; null when it names
     * no node.
     */
    OVwObjectId[] getNodeOrIPAddressNetworkOVwObjectIds(String hostnameOrIPAddress);

    void interfaceHasBeenCreated(OVwObjectId interfaceObjectId, OVwObjectId nodeObjectId);

    void interfaceHasBeenDeleted(OVwObjectId interfaceObjectId);
}
