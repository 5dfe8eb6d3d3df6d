package com.syrerio.netview.snmp.modules.common;

import com.syrerio.netview.snmp.server.SnmpServer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

/**
 * The web server's door to one SNMP server service (init parameter "service", e.g. MibServer):
 * runs the method an HTTPProxy posts on the service found in the snmpserver's RMI registry.
 * 503 when the snmpserver can't be reached.
 */
public class SnmpServerModuleServlet extends HttpServlet
{
    static final Category log = Category.getInstance(SnmpServerModuleServlet.class.getName());

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        Object result;
        try {
            ObjectInputStream in = HTTPProxy.replyInputStream(request.getInputStream());
            String method = (String)in.readObject();
            Class[] types = (Class[])in.readObject();
            Object[] args = (Object[])in.readObject();
            Remote service = SnmpServer.lookup(getInitParameter("service"));
            result = service.getClass().getMethod(method, types).invoke(service, args);
        } catch (InvocationTargetException e) {
            if (!(e.getCause() instanceof RemoteException)) throw new ServletException(e.getCause().toString());
            log.error("snmpserver call failed", e.getCause());
            response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE);
            return;
        } catch (RemoteException | NotBoundException e) {
            log.error("snmpserver not reached", e);
            response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE);
            return;
        } catch (Exception e) {
            throw new ServletException(e.toString());
        }
        response.setContentType("application/x-java-serialized-object");
        ObjectOutputStream out = new ObjectOutputStream(response.getOutputStream());
        out.writeObject(result);
        out.close();
    }
}
