package com.syrerio.netview.maptree.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.netview.server.NetViewWebServer;

import java.io.DataInputStream;

import org.junit.Test;

public class MapSymbolServletTest
{
    /**
     * /MapSymbol sends the symbol classes with their outer shape and types, and the mask and
     * bitmap of a symbol type; nothing for a type without shape files.
     */
    @Test
    public void sendsSymbolShapes() throws Exception
    {
        String outer = new String(NetViewWebServer.content(
            NetViewWebServer.request("/MapSymbol?request=outershapes", "operator", "operator", null)), "UTF-8");
        assertTrue(outer, outer.contains("<SymbolClass><Name>Computer</Name><OuterShape>square</OuterShape><SymbolType>Workstation</SymbolType></SymbolClass>"));

        DataInputStream in = new DataInputStream(NetViewWebServer.request(
            "/MapSymbol?request=innershape&symbolclass=Computer&symboltype=Workstation&symbolradius=20", "operator", "operator", null).getInputStream());
        assertEquals("Computer", in.readUTF());
        assertEquals("Workstation", in.readUTF());
        assertEquals(32, in.readInt());
        byte[] mask = new byte[in.readInt()];
        in.readFully(mask);
        assertTrue(new String(mask).startsWith("#define"));
        byte[] bitmap = new byte[in.readInt()];
        in.readFully(bitmap);
        assertEquals("BM", new String(bitmap, 0, 2));

        assertEquals(0, NetViewWebServer.content(NetViewWebServer.request(
            "/MapSymbol?request=innershape&symbolclass=Computer&symboltype=Mainframe", "operator", "operator", null)).length);
    }
}
