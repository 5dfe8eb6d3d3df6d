package com.syrerio.netview.maptree.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.netview.maptree.LocationScopingInfo;
import com.syrerio.netview.maptree.MapTreeProtocol;
import com.syrerio.netview.maptree.MapTreeServerProcess;
import com.syrerio.netview.ovwdb2.OVwObjectId;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

import org.junit.Test;

public class MapTreeServerTest
{
    /** The server answers for the map the ovw session opened, and sends its root submap. */
    @Test
    public void servesTheOpenMap() throws Exception
    {
        Socket s = new Socket("127.0.0.1", MapTreeServerProcess.port());
        DataOutputStream out = new DataOutputStream(s.getOutputStream());
        DataInputStream in = new DataInputStream(s.getInputStream());
        out.writeInt(4);
        assertEquals("default", in.readUTF());
        assertFalse(in.readBoolean());
        in.readBoolean();
        out.writeInt(20);
        out.writeInt(0);
        assertEquals("Root", in.readUTF());
        in.readInt(); in.readInt(); in.readBoolean();
        assertEquals(1, in.readInt());
        in.readInt(); in.readInt();
        assertEquals("Lab", in.readUTF());
        out.writeInt(1000);
        s.close();
    }

    /**
     * Request 320 answers with the location scoping information; requests 41 and 42 with the
     * columns and cells of a property set, none for a set that doesn't exist.
     */
    @Test
    public void answersScopingAndPropertySetRequests() throws Exception
    {
        Socket s = new Socket("127.0.0.1", MapTreeServerProcess.port());
        DataOutputStream out = new DataOutputStream(s.getOutputStream());
        DataInputStream in = new DataInputStream(s.getInputStream());
        out.writeInt(320);
        OVwObjectId[] networks = new LocationScopingInfo(in).getLocationNetworks(OVwObjectId.createInstance(401));
        assertArrayEquals(new OVwObjectId[] { OVwObjectId.createInstance(301), OVwObjectId.createInstance(302) }, networks);

        out.writeInt(41);
        out.writeInt(1);
        assertEquals("[Selection Name, IP Hostname, IP Address, IP Subnet Mask]",
                     MapTreeProtocol.receiveListOfStrings(in).toString());
        out.writeInt(42);
        out.writeInt(1);
        out.writeInt(1);
        out.writeInt(1);
        out.writeInt(1001);
        out.writeInt(0);  // object of the symbol
        assertEquals("[Lab, , , ]", MapTreeProtocol.receiveListOfStrings(in).toString());
        out.writeInt(41);
        out.writeInt(9);
        assertEquals(0, in.readInt());
        out.writeInt(1000);
        s.close();
    }

    /** A request for a submap that doesn't exist ends the session rather than leaving the client waiting. */
    @Test
    public void unknownSubmapEndsTheSession() throws Exception
    {
        int[][] requests = { { 20, 9999 }, { 42, 1, 9999, 1, 1001, 0 } };
        for (int[] request : requests)
        {
            Socket s = new Socket("127.0.0.1", MapTreeServerProcess.port());
            s.setSoTimeout(10000);
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            for (int i : request)
                out.writeInt(i);
            assertEquals(-1, s.getInputStream().read());
            s.close();
        }
    }

    /** After a map close the root is the map's root again, whichever submap is asked for first. */
    @Test
    public void rootAfterAMapCloseIsTheMapsRoot() throws Exception
    {
        MapTreeServer server = new MapTreeServer();
        assertTrue(server.loadTree());
        server.handleMapCloseEvent("default");
        assertEquals(2, server.handleGetSubmapAndSymbols(2).getId());
        assertEquals(1, server.handleGetSubmapAndSymbols(0).getId());
        server.handleMapCloseEvent("default");
        server.handleGetCustomSubmapAndSymbols(new String[] { "Lab" });
        assertEquals(1, server.handleGetSubmapAndSymbols(0).getId());
    }
}
