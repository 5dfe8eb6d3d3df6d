package com.syrerio.netview.mapconnector.server;

import com.syrerio.netview.http.server.NetViewHttpServlet;
import com.syrerio.netview.mapconnector.MapConnectorConstants;
import com.syrerio.netview.maptree.MapInfo;
import com.syrerio.netview.xml.XMLBuffer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Lists the maps open on this host, that is those whose map tree servers have registered in
 * MapInfo, as XML.
 */
public class MapConnectorServlet extends NetViewHttpServlet implements MapConnectorConstants
{
    public String getServletInfo()
    {
        return "Lists the open maps.";
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
        XMLBuffer xmlDoc = new XMLBuffer();
        xmlDoc.appendXMLDecl();
        xmlDoc.appendStartTag("maps");
        Vector mapInfos = MapInfo.getMapInfoVector();
        for (int i = 0; i < mapInfos.size(); i++)
        {
            MapInfo mapInfo = (MapInfo) mapInfos.elementAt(i);
            xmlDoc.appendStartTag("map");
            xmlDoc.appendElement("map-name", mapInfo.getMapName());
            xmlDoc.appendElement("permissions", mapInfo.getPermissions());
            xmlDoc.appendElement("port", mapInfo.getPort());
            xmlDoc.appendEndTag("map");
        }
        xmlDoc.appendEndTag("maps");
        response.setContentType("text/plain");
        OutputStreamWriter out = new OutputStreamWriter(response.getOutputStream(), "UTF8");
        out.write(xmlDoc.toString());
        out.flush();
    }
}
