/*
 * Serves, as XML text, the node properties that GetObjPropOtherCmd builds for one node chosen by
 * request parameters. doGet takes the object id from objectid, or else resolves it from the
 * URL-decoded nodename selection name. It applies the user's scope through ScopeManager and
 * answers 404 or 204 when the node is unknown or out of scope. Otherwise it runs the command on a
 * connection from OVwdbConnectionManager and writes the XML as UTF-8. The caller's name and remote
 * host sit on the log4j NDC for the whole request.
 */
package com.syrerio.netview.objectproperties.server;

import com.syrerio.netview.auth.server.UserPrincipal;
import com.syrerio.netview.http.server.NetViewHttpServlet;
import com.syrerio.netview.objectproperties.ObjectPropertiesConstants;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionIfc;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionManager;
import com.syrerio.netview.scope.webapp.ScopeManager;
import com.syrerio.netview.util.URLUTF8Converter;

import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.log4j.NDC;

public class GetObjPropOtherServlet extends NetViewHttpServlet
        implements
            ObjectPropertiesConstants
{
    static final Category LOG = Category.getInstance(GetObjPropOtherServlet
            .class.getName());

    public String getServletInfo()
    {
        return "XML content for Other Object Properties.";
    }

    public void init(ServletConfig config) throws ServletException
    {
        super.init(config);
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        // Pushed before the try and popped in its finally, so every log line written while the
        // request runs carries user@host, even when an exception escapes.
        NDC.push(request.getUserPrincipal().getName() + "@"
                + request.getRemoteHost());
        try
        {
        response.setContentType("text/plain");
        OutputStreamWriter writer = new OutputStreamWriter(response
                .getOutputStream(), "UTF8");

        String name = URLUTF8Converter.decode(request
                .getParameter("nodename"));
        String symbolstr = request.getParameter("symbolid");
        String objectstr = request.getParameter("objectid");
        int id = 0;

        int symbolId = 0;
        if (null != symbolstr)
            Integer.parseInt(symbolstr);
        // A non-numeric objectid makes Integer.parseInt throw NumberFormatException, which leaves
        // doGet uncaught.
        int objectId = 0;
        if (null != objectstr)
            objectId = Integer.parseInt(objectstr);

        ScopeManager manager = ScopeManager.getInstance();
        UserPrincipal user = (UserPrincipal) request.getUserPrincipal();
        boolean unrestricted = manager.isScopeUnrestricted(user);
        boolean inScope = false;

        OVwdbConnectionIfc conn = OVwdbConnectionManager.getConnection();
        // An explicit objectid wins; the name is looked up only when objectid is absent or 0. With
        // neither parameter the id stays 0.
        if (0 == objectId && null != name)
            objectId = conn.selectionNameToObjectId(name);

        // -1 means the name did not resolve. Unrestricted users get 404. Restricted users get 204,
        // the same answer they get below for a node outside their scope.
        if (-1 == objectId)
        {
            if (unrestricted)
            {
                if (LOG.isDebugEnabled())
                    LOG.debug("returning SC_NOT_FOUND");
                response.sendError(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
            else
            {
                if (LOG.isDebugEnabled())
                    LOG.debug("returning SC_NO_CONTENT");
                response.sendError(HttpServletResponse.SC_NO_CONTENT);
                return;
            }

        }
        if (-1 != objectId)
        {
            // A restricted user passes only with a nodename that resolves to this same id and is
            // in the user's scope. For example, objectid=42 with no nodename gives inScope false
            // and a 204.
            if (unrestricted)
                inScope = true;
            else
                inScope = null != name
                        && objectId == conn.selectionNameToObjectId(name)
                        && manager.isSelectionNameInScope(user, name);
        }
        if (!inScope)
        {
            response.sendError(HttpServletResponse.SC_NO_CONTENT);
            return;
        }
        else
            id = objectId;

        if (LOG.isDebugEnabled())
            LOG.debug("id `" + id + "'");

        // A new command for each request, run on the same connection that resolved the id.
        GetObjPropOtherCmd cmd = new GetObjPropOtherCmd(conn);
        cmd.setID(id);
        cmd.execute();
        ObjPropOther other = cmd.getObjPropOther();
        // XML from the command's result, sent under the text/plain content type set above.
        String xml = other.toXML();
        if (LOG.isDebugEnabled())
            LOG.debug("writing `" + xml + "'");
        writer.write(xml);
        writer.flush();
        }
        finally
        {
            NDC.pop();
        }
    }

    /**
     * POST is handled exactly like GET.
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        doGet(request, response);
    }
}
