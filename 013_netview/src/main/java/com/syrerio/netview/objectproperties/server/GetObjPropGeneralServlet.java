package com.syrerio.netview.objectproperties.server;

import com.syrerio.netview.auth.server.UserPrincipal;
import com.syrerio.netview.http.server.NetViewHttpServlet;
import com.syrerio.netview.objectproperties.ObjectPropertiesConstants;
import com.syrerio.netview.ovwdb2.OVwObject;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionIfc;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionManager;
import com.syrerio.netview.scope.webapp.ScopeManager;
import com.syrerio.netview.util.URLUTF8Converter;
import com.syrerio.netview.xml.XMLBuffer;

import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.log4j.NDC;

/**
 * XML content of the General object properties page: for each name parameter (an ovwdb field
 * name), in the order given, one value element with the field's value for the object, empty when
 * the object has no such field. The object and the user's scope are checked as for the Other page.
 */
public class GetObjPropGeneralServlet extends NetViewHttpServlet
        implements
            ObjectPropertiesConstants
{
    static final Category LOG = Category.getInstance(GetObjPropGeneralServlet
            .class.getName());

    public String getServletInfo()
    {
        return "XML content for General Object Properties.";
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        NDC.push(request.getUserPrincipal().getName() + "@"
                + request.getRemoteHost());
        try
        {
        String name = URLUTF8Converter.decode(request.getParameter("nodename"));
        String objectstr = request.getParameter("objectid");
        int objectId = 0;
        if (null != objectstr)
            objectId = Integer.parseInt(objectstr);

        ScopeManager manager = ScopeManager.getInstance();
        UserPrincipal user = (UserPrincipal) request.getUserPrincipal();
        boolean unrestricted = manager.isScopeUnrestricted(user);

        OVwdbConnectionIfc conn = OVwdbConnectionManager.getConnection();
        if (0 == objectId && null != name)
            objectId = conn.selectionNameToObjectId(name);

        if (-1 == objectId)
        {
            response.sendError(unrestricted ? HttpServletResponse.SC_NOT_FOUND
                    : HttpServletResponse.SC_NO_CONTENT);
            return;
        }
        if (!unrestricted
                && !(null != name
                        && objectId == conn.selectionNameToObjectId(name)
                        && manager.isSelectionNameInScope(user, name)))
        {
            response.sendError(HttpServletResponse.SC_NO_CONTENT);
            return;
        }

        OVwObject obj = conn.getOVwObject(objectId);
        String[] names = request.getParameterValues("name");
        XMLBuffer xml = new XMLBuffer();
        xml.appendStartTag("general-page");
        for (int i = 0; null != names && i < names.length; i++)
        {
            Object value = null == obj ? null : obj.get(names[i]);
            xml.appendTextElement("value", null == value ? "" : value.toString());
        }
        xml.appendEndTag("general-page");
        if (LOG.isDebugEnabled())
            LOG.debug("writing `" + xml + "'");
        response.setContentType("text/xml; charset=UTF-8");
        OutputStreamWriter writer = new OutputStreamWriter(response
                .getOutputStream(), "UTF8");
        writer.write(xml.toString());
        writer.flush();
        }
        finally
        {
            NDC.pop();
        }
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        doGet(request, response);
    }
}
