/*
 * Collects the displayable properties of one node from an object database connection and packs
 * them into an ObjPropOther. execute reads the node's fields by id and builds one ObjPropIfc per
 * interface object of the node. It then fetches, in one batched call, an unreachable flag for each
 * interface's parent network and copies the flags back onto the interfaces in order. Finally it
 * adds the node's service info. Callers set the id with setID, call execute, then read the result
 * with getObjPropOther, as GetObjPropOtherServlet does once per request.
 */
package com.syrerio.netview.objectproperties.server;

import com.syrerio.netview.ovwdb2.FieldInfoHashtable;
import com.syrerio.netview.ovwdb2.OVwConstants;
import com.syrerio.netview.ovwdb2.OVwObject;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionIfc;
import com.syrerio.netview.util.Command;

import java.util.Vector;

public class GetObjPropOtherCmd
    implements Command, OVwConstants
{
    private OVwdbConnectionIfc conn = null;
    private String selectionName = null;
    private int symbolId = 0;
    private int objectId = 0;
    /**
     * The object id that execute reads; it stays -1 until setID is called.
     */
    private int id = -1;
    /**
     * Result of the last completed execute; null before then.
     */
    private ObjPropOther other = null;

    public GetObjPropOtherCmd(OVwdbConnectionIfc conn)
    {
        this.conn = conn;
    }

    public synchronized String getSelectionName()
    {
        return selectionName;
    }

    public synchronized void setSelectionName(String str)
    {
        selectionName = str;
    }

    public synchronized int getSymbolId()
    {
        return symbolId;
    }

    public synchronized void setSymbolId(int id)
    {
        symbolId = id;
    }

    public synchronized int getObjectId()
    {
        return objectId;
    }

    public synchronized void setObjectId(int id)
    {
        objectId = id;
    }

    public synchronized void setID(int i)
    {
        id = i;
    }

    public synchronized ObjPropOther getObjPropOther()
    {
        return other;
    }

    synchronized void setObjPropOther(ObjPropOther o)
    {
        other = o;
    }

    /**
     * Needs setID first. Every lookup goes through the connection given to the constructor.
     */
    public void execute()
    {
        // Fields are read by their database field names. Each value is cast to String, so a field
        // holding another type throws ClassCastException.
        OVwObject obj = conn.getOVwObject(id);
        ObjPropOther opo = new ObjPropOther();
        String hostname = (String) obj.get("IP Hostname");
        String ipstatus = (String) obj.get("IP Status");
        String layer2status = (String) obj.get("Layer2Status");
        String contact = (String) obj.get("SNMP sysContact");
        String description = (String) obj.get("SNMP sysDescr");
        String location = (String) obj.get("SNMP sysLocation");
        String objectid = (String) obj.get("SNMP sysObjectID");
        String isrouter = (String) obj.get("isRouter");
        opo.setHostName(hostname);
        opo.setIpStatus(ipstatus);
        opo.setLayer2Status(layer2status);
        opo.setContact(contact);
        opo.setDescription(description);
        opo.setLocation(location);
        opo.setObjectId(objectid);
        // Boolean.valueOf gives true only for "true" in any letter case; null or any other text
        // gives false.
        opo.setRouter(Boolean.valueOf(isrouter));

        int[] ids = conn.getNodeInterfaceObjectIds(id);
        // Parallel to ids: slot i holds the parent network object id of interface i, gathered for
        // the batched lookup below.
        int[] nwids = new int[ids.length];
        for (int i = 0; i < ids.length; i++)
        {
            ObjPropIfc opi = new ObjPropIfc();
            obj = conn.getOVwObject(ids[i]);
            String descr = (String) obj.get("SNMP ifDescr");
            String linkAddr = (String) obj.get("SNMP ifPhysAddr");
            String ifType = (String) obj.get("SNMP ifType");
            String ifStatus = (String) obj.get("IP Status");
            String ipAddress = (String) obj.get("IP Address");
            String subNetMask = (String) obj.get("IP Subnet Mask");
            String nwId = (String) obj.get("TopM Network ID");
            opi.setDescription(descr);
            opi.setLinkAddress(linkAddr);
            opi.setInterfaceType(ifType);
            opi.setIpStatus(ifStatus);
            opi.setIpAddress(ipAddress);
            opi.setSubnetMask(subNetMask);
            // Integer.parseInt throws NumberFormatException when the network id field is null or
            // not a decimal integer, and that ends execute before a result is stored.
            nwids[i] = Integer.parseInt(nwId);
            opo.addInterface(opi);
        }

        // One call fetches the isUnreachable field for every parent network at once, in place of a
        // lookup per interface.
        boolean[] bools = conn.getBooleanFieldValuesByObjects(nwids,
                FieldInfoHashtable.getID("isUnreachable"), false);
        Vector ifacevec = opo.getInterfaces();
        // Flag i is given to the i-th interface in the vector, so this relies on the flags and the
        // vector both keeping the order of ids.
        for (int i = 0; i < ifacevec.size(); i++)
        {
            ObjPropIfc opi = (ObjPropIfc) ifacevec.elementAt(i);
            opi.setParentNetworkUnreachable(bools[i]);
        }

        opo.addNodeServiceInfo(conn.getNodeServiceInfo(id));

        // The result is stored only after every step has succeeded, so an exception earlier leaves
        // the previous result in place.
        setObjPropOther(opo);
    }

    public static void main(String[] args)
    {
    }
}
