package com.syrerio.netview.ovwdb2.server;

import com.syrerio.netview.ovwdb2.FieldInfoHashtable;
import com.syrerio.netview.ovwdb2.OVwObject;
import com.syrerio.netview.ovwdb2.OVwObjectId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Hands out the process's connection to the object database, over the OVwdbInterface session.
 */
public class OVwdbConnectionManager
{
    private static OVwdbConnectionIfc connection;

    /**
     * Opens the session at the first call; throws NullPointerException when it can't be opened.
     */
    public static synchronized OVwdbConnectionIfc getConnection()
    {
        if (null == connection)
        {
            connection = new Connection(OVwdbInterface.createInstance().createOVwdbDataSource());
        }
        return connection;
    }

    /**
     * Answers from the data source; keeps the network found for each interface until the
     * interface is reported created or deleted.
     */
    private static class Connection implements OVwdbConnectionIfc
    {
        private final OVwdbDataSource dataSource;
        private final Map interfaceNetworks = Collections.synchronizedMap(new HashMap());

        Connection(OVwdbDataSource dataSource)
        {
            this.dataSource = dataSource;
        }

        public int selectionNameToObjectId(String selectionName)
        {
            return dataSource.selectionNameToObjectId(selectionName);
        }

        public int hostNameToObjectId(String hostName)
        {
            return dataSource.hostNameToObjectId(hostName);
        }

        public int ipAddressToObjectId(String ipAddress)
        {
            return dataSource.ipAddressToObjectId(ipAddress);
        }

        public String objectIdToSelectionName(int objectId)
        {
            return dataSource.objectIdToSelectionName(objectId);
        }

        public String resolveTarget(String target, String choice)
        {
            return dataSource.resolveTarget(target, choice);
        }

        public OVwObject getOVwObject(int objectId)
        {
            Properties fieldValues = dataSource.getObjectFieldValues(objectId);
            if (null == fieldValues)
            {
                return null;
            }
            OVwObject ovwObject = new OVwObject(OVwObjectId.createInstance(objectId));
            ovwObject.putAll(fieldValues);
            return ovwObject;
        }

        public int[] getNodeInterfaceObjectIds(int nodeObjectId)
        {
            return dataSource.getNodeInterfaceObjectIds(nodeObjectId);
        }

        public int[] getNetworkInterfaceObjectIds(int networkObjectId)
        {
            return dataSource.getNetworkInterfaceObjectIds(networkObjectId);
        }

        public boolean[] getBooleanFieldValuesByObjects(int[] objectIds, int fieldId, boolean defaultValue)
        {
            return dataSource.getBooleanFieldValuesByObjects(objectIds, fieldId, defaultValue);
        }

        public NodeServiceInfo getNodeServiceInfo(int nodeObjectId)
        {
            return dataSource.getNodeServiceInfo(nodeObjectId);
        }

        public OVwObjectId[] getObjectsByCapabilityOVwObjectIds(int fieldId)
        {
            int[] ids = dataSource.getObjectsByCapability(fieldId);
            OVwObjectId[] objectIds = new OVwObjectId[ids.length];
            for (int i = 0; i < ids.length; i++)
            {
                objectIds[i] = OVwObjectId.createInstance(ids[i]);
            }
            return objectIds;
        }

        public String getInterfaceIPAddress(int interfaceObjectId)
        {
            return dataSource.getIPAddressFieldValue(interfaceObjectId);
        }

        public OVwObjectId getInterfaceOVwObjectId(String ipAddress)
        {
            int nodeObjectId = dataSource.ipAddressToObjectId(ipAddress);
            int[] interfaces = (-1 == nodeObjectId) ? new int[0] : dataSource.getNodeInterfaceObjectIds(nodeObjectId);
            for (int i = 0; i < interfaces.length; i++)
            {
                if (ipAddress.equals(dataSource.getIPAddressFieldValue(interfaces[i])))
                {
                    return OVwObjectId.createInstance(interfaces[i]);
                }
            }
            return null;
        }

        /**
         * The network among whose interfaces the interface is.
         */
        public OVwObjectId getInterfaceNetworkOVwObjectId(int interfaceObjectId)
        {
            Integer key = new Integer(interfaceObjectId);
            if (!interfaceNetworks.containsKey(key))
            {
                OVwObjectId network = null;
                int[] networks = dataSource.getObjectsByCapability(FieldInfoHashtable.getID("isNetwork"));
                for (int i = 0; i < networks.length && null == network; i++)
                {
                    int[] interfaces = dataSource.getNetworkInterfaceObjectIds(networks[i]);
                    for (int j = 0; j < interfaces.length; j++)
                    {
                        if (interfaceObjectId == interfaces[j])
                        {
                            network = OVwObjectId.createInstance(networks[i]);
                        }
                    }
                }
                interfaceNetworks.put(key, network);
            }
            return (OVwObjectId) interfaceNetworks.get(key);
        }

        public OVwObjectId[] getNodeOrIPAddressNetworkOVwObjectIds(String hostnameOrIPAddress)
        {
            int nodeObjectId = dataSource.hostNameToObjectId(hostnameOrIPAddress);
            if (-1 == nodeObjectId)
            {
                nodeObjectId = dataSource.ipAddressToObjectId(hostnameOrIPAddress);
            }
            if (-1 == nodeObjectId)
            {
                return null;
            }
            List networks = new ArrayList();
            int[] interfaces = dataSource.getNodeInterfaceObjectIds(nodeObjectId);
            for (int i = 0; i < interfaces.length; i++)
            {
                OVwObjectId network = getInterfaceNetworkOVwObjectId(interfaces[i]);
                if (null != network && !networks.contains(network))
                {
                    networks.add(network);
                }
            }
            return (OVwObjectId[]) networks.toArray(new OVwObjectId[networks.size()]);
        }

        public void interfaceHasBeenCreated(OVwObjectId interfaceObjectId, OVwObjectId nodeObjectId)
        {
            interfaceNetworks.remove(new Integer(interfaceObjectId.intValue()));
        }

        public void interfaceHasBeenDeleted(OVwObjectId interfaceObjectId)
        {
            interfaceNetworks.remove(new Integer(interfaceObjectId.intValue()));
        }
    }
}
