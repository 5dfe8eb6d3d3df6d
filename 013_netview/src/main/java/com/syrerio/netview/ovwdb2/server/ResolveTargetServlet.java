package com.syrerio.netview.ovwdb2.server;

import com.syrerio.netview.http.server.NetViewHttpServlet;

import java.io.DataOutputStream;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Resolves a host name or IP address the console's user entered (parameter hostname; ipAddress
 * says what to resolve it to) to the selection name of its node in the object database: the name
 * as a UTF string, or 204 No Content when nothing matches.
 */
public class ResolveTargetServlet extends NetViewHttpServlet
{
    public void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        String target = request.getParameter("hostname");
        String name = null == target ? null
            : OVwdbConnectionManager.getConnection().resolveTarget(target, request.getParameter("ipAddress"));
        if (null == name) {
            response.setStatus(HttpServletResponse.SC_NO_CONTENT);
            return;
        }
        DataOutputStream out = new DataOutputStream(response.getOutputStream());
        out.writeUTF(name);
        out.flush();
    }
}
