package com.syrerio.netview.diagnostics.server;

import com.syrerio.netview.diagnostics.DiagnosticsConstants;
import com.syrerio.netview.pollingparameters.PollingParameters;
import com.syrerio.netview.snmp.server.SnmpServer;
import com.syrerio.netview.xml.XMLBuffer;

import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.snmp.SnmpPDU;
import ibm.nways.jdm.snmp.SnmpSession;
import ibm.nways.jdm.snmp.SnmpV1API;
import ibm.nways.jdm.snmp.SnmpVarBind;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * /netview/Diagnostics/&lt;general&gt;/&lt;specific&gt;?node1=N: the diagnostics tests that read a
 * list of MIB objects of the node (its bundle names them, "Label=.oid,..."), answered as a
 * table of MIB object and data. 404 when the test is not one of these or the node is unknown.
 */
public class DiagnosticsServlet extends HttpServlet implements DiagnosticsConstants, DiagnosticsResourceBundle.Keys
{
    static final Map TESTS = new HashMap();
    static {
        TESTS.put(GENERAL_OPTIONS[4] + "/" + SPECIFIC_OPTIONS[4][1], OTHER_SYSTEM_KEY);
        TESTS.put(GENERAL_OPTIONS[2] + "/" + SPECIFIC_OPTIONS[2][0], SYSTEM_GENERAL_KEY);
        TESTS.put(GENERAL_OPTIONS[2] + "/" + SPECIFIC_OPTIONS[2][3], SYSTEM_MEMORY_KEY);
        TESTS.put(GENERAL_OPTIONS[3] + "/" + SPECIFIC_OPTIONS[3][2], SERVER_STATISTICS_KEY);
        TESTS.put(GENERAL_OPTIONS[3] + "/" + SPECIFIC_OPTIONS[3][3], WORKSTATION_STATISTICS_KEY);
    }

    public void init() throws ServletException
    {
        try {
            SnmpV1API.initialize(88000);
        } catch (IOException e) {
            throw new ServletException(e.toString());
        }
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
        String path = request.getPathInfo();
        String test = null == path ? null : (String)TESTS.get(path.substring(1));
        String node = request.getParameter("node1");
        if (null == test || null == node) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        try {
            InetAddress.getByName(node);
        } catch (UnknownHostException e) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        XMLBuffer xml = new XMLBuffer();
        xml.appendStartTag("diagnostics");
        xml.appendStartTag("table-results");
        appendRow(xml, DiagnosticsResourceBundle.getLocalizedString(MIB_OBJECT_KEY), DiagnosticsResourceBundle.getLocalizedString(DATA_KEY));
        String error = null;
        PollingParameters p = SnmpServer.getPollingParametersClient().getParameters(node, "");
        SnmpSession session = SnmpSession.open(node, null == p ? "public" : p.getReadCommName(), "",
                                               null == p ? 1 : p.getRetry(), null == p ? 2000 : 100 * p.getTimeout(), 161);
        for (StringTokenizer st = new StringTokenizer(DiagnosticsResourceBundle.getLocalizedString(test), ","); null == error && st.hasMoreTokens(); ) {
            String item = st.nextToken();
            int eq = item.indexOf('=');
            OID oid = new OID(item.substring(eq + 1));
            SnmpPDU pdu = session.makePDU();
            pdu.operation = 1;
            pdu.addVarBind(oid);
            SnmpPDU reply = session.send(pdu);
            if (reply.errorStatus != 0 && reply.errorStatus != 2) {
                error = node + ": " + reply.getErrorString(reply.errorStatus);
                break;
            }
            SnmpVarBind vb = reply.varBindAt(0);
            Object value = reply.errorStatus == 0 && vb.getOID().startsWith(oid) ? vb.getVar() : "";
            appendRow(xml, item.substring(0, eq), value instanceof OctetString ? ((OctetString)value).toDisplayString() : String.valueOf(value));
        }
        session.close();
        xml.appendEndTag("table-results");
        if (null != error) {
            xml.appendStartTag("text-results");
            Properties io = new Properties();
            io.setProperty("io", "stderr");
            xml.appendTextElement("line", io, error);
            xml.appendEndTag("text-results");
        }
        xml.appendEndTag("diagnostics");
        response.setContentType("text/xml; charset=UTF-8");
        PrintWriter out = new PrintWriter(new OutputStreamWriter(response.getOutputStream(), "UTF-8"));
        out.print(xml);
        out.close();
    }

    private static void appendRow(XMLBuffer xml, String name, String value)
    {
        xml.appendStartTag("row");
        xml.appendTextElement("cell", name);
        xml.appendTextElement("cell", value);
        xml.appendEndTag("row");
    }
}
