package com.syrerio.netview.maptree.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.netview.maptree.MapTreeServerProcess;
import com.syrerio.netview.server.NetViewWebServer;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.Test;

import stubs.ovwdb.ObjectDatabase;

public class MapServerServletTest
{
    /** /MapServer answers map and submap queries from the map's map tree server. */
    @Test
    public void answersFromTheMapServer() throws Exception
    {
        MapTreeServerProcess.port();
        assertTrue(get("/MapServer/getMapInfo", "admin").contains("<MapName>default</MapName><ReadOnly>false</ReadOnly>"));
        String root = get("/MapServer/getSubmapSymbols?submapId=1", "admin");
        assertTrue(root, root.contains("submapName=\"Root\"") && root.contains("label=\"Lab\" symbolStatus=\"0\" objectId=\"401\" childSubmapId=\"2\""));
    }

    /**
     * For a user of a restricted scope the root submap holds the roots of his scope, and he may
     * change only objects he has been sent; a change made reaches the clients as a map event.
     */
    @Test
    public void restrictsUsersToTheirScope() throws Exception
    {
        MapTreeServerProcess.port();
        long operator = addClient("operator");
        String root = get("/MapServer/getSubmapSymbols?submapId=1&clientId=" + operator, "operator");
        assertTrue(root, root.contains("submapName=\"Custom Root Submap\"") && root.contains("label=\"127.0.0\"")
                   && root.contains("label=\"Lab\"") && !root.contains("label=\"127.0.1\""));

        long admin = addClient("admin");
        get("/MapServer/addClient?clientId=" + admin, "admin");
        get("/MapServer/getSubmapSymbols?submapId=4&clientId=" + admin, "admin");
        ObjectDatabase db = ObjectDatabase.open();
        int field = db.field("IP Status").id;
        Integer status = db.intValue(104, field);
        try
        {
            get("/MapServer/setManageState?doManage=false&objectId=104&clientId=" + operator, "operator");
            get("/MapServer/setManageState?doManage=false&objectId=104&clientId=" + admin, "admin");
            String events = "";
            for (int i = 0; i < 50 && !events.contains("<symbolId>1009</symbolId>"); i++, Thread.sleep(100))
                events += get("/EventChannel/getEvents?clientId=" + admin, "admin");
            assertTrue(events, events.contains("<submapId>4</submapId><symbolId>1009</symbolId><symbolStatus>5</symbolStatus>"));
            assertEquals(events, events.indexOf("<symbolId>1009</symbolId>"), events.lastIndexOf("<symbolId>1009</symbolId>"));
        }
        finally
        {
            db.set(104, field, status);
        }
    }

    /** getSymbols answers the symbols of the roots named, and the map's requests answer after it. */
    @Test(timeout = 60000)
    public void symbolsOfNamedRoots() throws Exception
    {
        MapTreeServerProcess.port();
        assertTrue(get("/MapServer/getSymbols?rootObjectSelectionNames=127.0.0", "admin").endsWith("<SymbolInfo><Node>127.0.0</Node></SymbolInfo>"));
        assertTrue(get("/MapServer/getSymbols?rootObjectSelectionNames=Lab", "admin").endsWith("<SymbolInfo><Node>Lab</Node></SymbolInfo>"));
        assertTrue(get("/MapServer/getSubmapSymbols?submapId=1", "admin").contains("label=\"Lab\""));
    }

    /** getSymbols without root names answers the symbols of no root. */
    @Test(timeout = 60000)
    public void symbolsOfNoRoots() throws Exception
    {
        MapTreeServerProcess.port();
        String reply = get("/MapServer/getSymbols", "admin");
        assertTrue(reply, reply.endsWith("<SymbolInfo></SymbolInfo>"));
    }

    private static long addClient(String user) throws Exception
    {
        return new DataInputStream(new ByteArrayInputStream(NetViewWebServer.content(
            NetViewWebServer.request("/ClientList/addClient?eventChannelPort=-1", user, user, null)))).readLong();
    }

    private static String get(String path, String user) throws Exception
    {
        return new String(NetViewWebServer.content(NetViewWebServer.request(path, user, user, null)), "UTF-8");
    }
}
