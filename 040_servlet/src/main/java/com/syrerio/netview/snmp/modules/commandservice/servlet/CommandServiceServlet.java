package com.syrerio.netview.snmp.modules.commandservice.servlet;

import com.syrerio.netview.snmp.modules.commandservice.RemoteCommandInterface;
import com.syrerio.netview.snmp.server.SnmpServer;
import com.syrerio.netview.xml.XMLBuffer;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Properties;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

/**
 * /netview/commandservice?hostname=H&service=S&otherData=D: runs the data provider that the
 * init parameter named S gives (e.g. test.PortAvail) on H through the snmpserver's
 * CommandService and answers with diagnostics XML. 404 for an unknown service, 503 when the
 * snmpserver can't be reached.
 */
public class CommandServiceServlet extends HttpServlet
{
    static final Category log = Category.getInstance(CommandServiceServlet.class.getName());

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
        String className = getInitParameter(String.valueOf(request.getParameter("service")));
        String hostname = request.getParameter("hostname");
        if (null == className || null == hostname) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        RemoteCommandInterface rci;
        try {
            rci = (RemoteCommandInterface)SnmpServer.lookup("CommandService");
        } catch (Exception e) {
            log.error("snmpserver not reached", e);
            response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE);
            return;
        }
        SnmpServiceCommand cmd = new SnmpServiceCommand(rci);
        cmd.validate = "true".equals(request.getParameter("validate"));
        cmd.debug = "true".equals(request.getParameter("debug"));
        String xml;
        try {
            xml = cmd.execute(new String[] { hostname, request.getParameter("otherData") },
                              new String[] { String.class.getName(), String.class.getName() }, className);
        } catch (Exception e) {
            log.error("command " + className + " failed", e);
            XMLBuffer err = new XMLBuffer();
            err.appendStartTag("diagnostics");
            err.appendStartTag("text-results");
            Properties io = new Properties();
            io.setProperty("io", "stderr");
            Throwable cause = e;
            while (null != cause.getCause()) cause = cause.getCause();
            err.appendTextElement("line", io, cause instanceof java.rmi.RemoteException ? cause.getMessage() : cause.toString());
            err.appendEndTag("text-results");
            err.appendEndTag("diagnostics");
            xml = err.toString();
        }
        response.setContentType("text/xml; charset=UTF-8");
        PrintWriter out = new PrintWriter(new java.io.OutputStreamWriter(response.getOutputStream(), "UTF-8"));
        out.print(xml);
        out.close();
    }
}
