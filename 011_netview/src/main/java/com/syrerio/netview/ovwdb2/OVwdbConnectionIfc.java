package com.syrerio.netview.ovwdb2;

/**
 * The console's view of the object database: objects and their fields by id, and ids by name.
 */
public interface OVwdbConnectionIfc
{
    OVwObject getOVwObject(OVwObjectId objectId);

    Object getOVwObjectField(OVwObjectId objectId, String attrib);

    int selectionNameToObjectId(String selectionName);

    int hostNameToObjectId(String hostName);

    int ipAddressToObjectId(String ipAddress);

    String objectIdToSelectionName(int objectId);
}
