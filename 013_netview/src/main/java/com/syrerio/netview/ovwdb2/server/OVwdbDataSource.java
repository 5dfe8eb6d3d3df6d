package com.syrerio.netview.ovwdb2.server;

import java.util.Properties;

/**
 * Object database queries on the server: object ids by name, host name, address; field values;
 * interfaces and services of a node. Object ids not found are -1.
 */
public interface OVwdbDataSource
{
	int[] getNodeInterfaceObjectIds(int nodeId);

	int[] getNetworkInterfaceObjectIds(int networkId);

	int[] getIntFieldValuesByObjects(int[] objectIds, int field);

	boolean[] getBooleanFieldValuesByObjects(int[] objectIds, int field, boolean defaultValue);

	int[] getObjectsByCapability(int capability);

	Properties getObjectFieldValues(int objectId);

	int selectionNameToObjectId(String name);

	String objectIdToSelectionName(int id);

	int hostNameToObjectId(String hostname);

	int ipAddressToObjectId(String ipaddr);

	String getIPAddressFieldValue(int id);

	int macAddressToObjectId(String macAddr);

	NodeServiceInfo getNodeServiceInfo(int id);

	String resolveTarget(String reqtarget, String choice);
}
