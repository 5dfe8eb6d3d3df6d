package com.syrerio.netview.ovwdb2.server;

import com.syrerio.netview.http.server.NetViewHttpServlet;
import com.syrerio.netview.ovwdb2.OVwObject;
import com.syrerio.netview.ovwdb2.OVwObjectMap;

import java.io.IOException;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

/**
 * Objects of the object database for the console's cache (OVwdbCache), POSTed as form parameters:
 * <code>oid=1+7</code> asks for the objects with these ids; <code>hostname=</code>,
 * <code>ipaddress=</code> or <code>selectionName=</code> for the object so named. The reply is an
 * OVwObjectMap of the objects found.
 */
public class GetOVwObjectServlet extends NetViewHttpServlet
{
    static final Category LOG = Category.getInstance(GetOVwObjectServlet.class.getName());

    public void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        OVwdbConnectionIfc db = OVwdbConnectionManager.getConnection();
        OVwObjectMap map = new OVwObjectMap();
        String oid = request.getParameter("oid");
        if (null != oid) {
            for (StringTokenizer ids = new StringTokenizer(oid); ids.hasMoreTokens(); )
                add(map, db, Integer.parseInt(ids.nextToken()));
        } else if (null != request.getParameter("hostname")) {
            add(map, db, db.hostNameToObjectId(request.getParameter("hostname")));
        } else if (null != request.getParameter("ipaddress")) {
            add(map, db, db.ipAddressToObjectId(request.getParameter("ipaddress")));
        } else if (null != request.getParameter("selectionName")) {
            add(map, db, db.selectionNameToObjectId(request.getParameter("selectionName")));
        }
        if (LOG.isDebugEnabled())
            LOG.debug("returning " + map.size() + " objects");
        response.setContentType("application/octet-stream");
        map.write(response.getOutputStream());
    }

    private static void add(OVwObjectMap map, OVwdbConnectionIfc db, int id)
    {
        OVwObject object = -1 == id ? null : db.getOVwObject(id);
        if (null != object)
            map.add(object);
    }
}
