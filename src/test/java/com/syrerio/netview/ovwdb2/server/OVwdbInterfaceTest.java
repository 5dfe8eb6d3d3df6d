package com.syrerio.netview.ovwdb2.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syrerio.netview.ovwdb2.FieldInfoHashtable;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Properties;

import org.junit.Test;

/**
 * ovwdb access on the server, through libovwdbjni and the object database stand-in
 * (/usr/OV/databases/openview/ovwdb/objects.txt, copied there by the setup command).
 */
public class OVwdbInterfaceTest
{
    @Test
    public void objectByNameItsFieldsAndServices()
    {
        OVwdbInterface db = OVwdbInterface.createInstance();
        int id = db.selectionNameToObjectId("node1.lab.example");
        assertTrue(id > 0);
        assertEquals("node1.lab.example", db.objectIdToSelectionName(id));

        Properties fields = db.getObjectFieldValues(id);
        assertEquals("127.0.0.1", fields.getProperty("IP Address"));
        assertEquals("TRUE", fields.getProperty("isNode"));
        // the field ids registered through addIntFieldInfo... when the session opened
        int isNode = FieldInfoHashtable.getID("isNode");
        assertTrue(isNode > 0);
        assertTrue(Arrays.stream(db.getObjectsByCapability(isNode)).anyMatch(i -> i == id));

        boolean web = false;
        for (Iterator i = db.getNodeServiceInfo(id).getServices().iterator(); i.hasNext(); )
            web |= "Web_Servers".equals(((NodeServiceInfo.Service) i.next()).getName());
        assertTrue(web);
    }

    /** As GetObjPropOtherCmd reads a node's interfaces and whether their networks are reachable. */
    @Test
    public void interfacesOfANodeAndTheirNetworks()
    {
        OVwdbInterface db = OVwdbInterface.createInstance();
        int router = db.hostNameToObjectId("router1.lab.example");
        int[] ifaces = db.getNodeInterfaceObjectIds(router);
        assertEquals(2, ifaces.length);
        int[] networks = new int[ifaces.length];
        for (int i = 0; i < ifaces.length; i++)
            networks[i] = Integer.parseInt(db.getObjectFieldValues(ifaces[i]).getProperty("TopM Network ID"));
        boolean[] unreachable = db.getBooleanFieldValuesByObjects(networks, FieldInfoHashtable.getID("isUnreachable"), true);
        assertFalse(unreachable[0]);
        assertTrue(unreachable[1]);
        assertEquals(router, db.ipAddressToObjectId("127.0.1.1"));
    }

    @Test
    public void unknownNamesAreMinusOne()
    {
        OVwdbInterface db = OVwdbInterface.createInstance();
        assertEquals(-1, db.selectionNameToObjectId("no.such.node"));
        assertEquals(-1, db.hostNameToObjectId("no.such.node"));
        assertEquals(-1, db.ipAddressToObjectId("127.9.9.9"));
        assertNull(db.objectIdToSelectionName(999999));
        assertNull(db.resolveTarget("no.such.node", "node"));
    }
}
