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

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * /netview/Diagnostics/&lt;general&gt;/&lt;specific&gt;?node1=N[&amp;node2=M]: the diagnostics tests of a
 * node. Those that read a list of MIB objects (the bundle names them, "Label=.oid,...") answer a
 * table of MIB object and data; those that read a MIB table (the bundle names its columns,
 * "Label=column:width,...", or TESTS the MIB-II columns of the Network tests) a table of its rows;
 * Ping and Demand Poll stream the lines of their command; Quick Test (Critical) gives the status of
 * the node's interfaces; Locate Route follows the routing tables from node1 toward node2. 404 when
 * the test is not one of these or a node is unknown.
 */
public class DiagnosticsServlet extends HttpServlet implements DiagnosticsConstants, DiagnosticsResourceBundle.Keys
{
    static final String IF_ENTRY = ".1.3.6.1.2.1.2.2.1", IP_ADDR_ENTRY = ".1.3.6.1.2.1.4.20.1", ROUTE_ENTRY = ".1.3.6.1.2.1.4.21.1",
        TCP_CONN_ENTRY = ".1.3.6.1.2.1.6.13.1", UDP_ENTRY = ".1.3.6.1.2.1.7.5.1";
    /** The test that also takes node2. */
    static final String LOCATE_ROUTE = GENERAL_OPTIONS[0] + "/" + SPECIFIC_OPTIONS[0][5];

    /**
     * Test -> the bundle key of its MIB objects; or its table entry and the bundle key of its
     * columns; or its table entry and header key, column pairs, where a column "n&gt;m" holds an
     * ifIndex and shows column m of that interface's ifTable row, and "n&amp;m" the network of the
     * address in column n with the mask in column m.
     */
    static final Map TESTS = new HashMap();
    /** The streamed tests: the command run on node1, which is added as its last argument. */
    static final Map COMMANDS = new HashMap();
    static {
        TESTS.put(GENERAL_OPTIONS[4] + "/" + SPECIFIC_OPTIONS[4][1], OTHER_SYSTEM_KEY);
        TESTS.put(GENERAL_OPTIONS[2] + "/" + SPECIFIC_OPTIONS[2][0], SYSTEM_GENERAL_KEY);
        TESTS.put(GENERAL_OPTIONS[2] + "/" + SPECIFIC_OPTIONS[2][3], SYSTEM_MEMORY_KEY);
        TESTS.put(GENERAL_OPTIONS[3] + "/" + SPECIFIC_OPTIONS[3][2], SERVER_STATISTICS_KEY);
        TESTS.put(GENERAL_OPTIONS[3] + "/" + SPECIFIC_OPTIONS[3][3], WORKSTATION_STATISTICS_KEY);
        TESTS.put(GENERAL_OPTIONS[2] + "/" + SPECIFIC_OPTIONS[2][1], new String[] { ".1.3.6.1.2.1.25.3.3.1", SYSTEM_CPUS_KEY });
        TESTS.put(GENERAL_OPTIONS[2] + "/" + SPECIFIC_OPTIONS[2][2], new String[] { ".1.3.6.1.2.1.25.4.2.1", SYSTEM_PROCESSES_KEY });
        TESTS.put(GENERAL_OPTIONS[2] + "/" + SPECIFIC_OPTIONS[2][4], new String[] { ".1.3.6.1.2.1.25.3.5.1", SYSTEM_PRINTERS_KEY });
        TESTS.put(GENERAL_OPTIONS[2] + "/" + SPECIFIC_OPTIONS[2][5], new String[] { ".1.3.6.1.2.1.25.3.2.1", SYSTEM_DEVICES_KEY });
        TESTS.put(GENERAL_OPTIONS[2] + "/" + SPECIFIC_OPTIONS[2][6], new String[] { ".1.3.6.1.2.1.25.2.3.1", SYSTEM_STORAGE_KEY });
        TESTS.put(GENERAL_OPTIONS[2] + "/" + SPECIFIC_OPTIONS[2][7], new String[] { ".1.3.6.1.2.1.25.3.7.1", SYSTEM_PARTITIONS_KEY });
        TESTS.put(GENERAL_OPTIONS[2] + "/" + SPECIFIC_OPTIONS[2][8], new String[] { ".1.3.6.1.2.1.25.3.8.1", SYSTEM_FILESYSTEMS_KEY });
        TESTS.put(GENERAL_OPTIONS[3] + "/" + SPECIFIC_OPTIONS[3][0], new String[] { ".1.3.6.1.4.1.77.1.2.27.1", LANMANAGER_SHAREDFILES_KEY });
        TESTS.put(GENERAL_OPTIONS[3] + "/" + SPECIFIC_OPTIONS[3][1], new String[] { ".1.3.6.1.4.1.77.1.2.3.1", LANMANAGER_SERVICES_KEY });
        TESTS.put(GENERAL_OPTIONS[3] + "/" + SPECIFIC_OPTIONS[3][4], new String[] { ".1.3.6.1.4.1.77.1.2.29.1", LANMANAGER_PRINTQUEUES_KEY });
        TESTS.put(GENERAL_OPTIONS[4] + "/" + SPECIFIC_OPTIONS[4][0], new String[] { IF_ENTRY, OTHER_INTERFACES_KEY });
        TESTS.put(GENERAL_OPTIONS[1] + "/" + SPECIFIC_OPTIONS[1][0], new String[] { IP_ADDR_ENTRY, IP_ADDRESS_KEY, "1", INTERFACE_KEY, "2>2",
            NETWORK_MASK_KEY, "3", NETWORK_ADDRESS_KEY, "1&3", LINK_ADDRESS_KEY, "2>6" });
        TESTS.put(GENERAL_OPTIONS[1] + "/" + SPECIFIC_OPTIONS[1][1], new String[] { IF_ENTRY, INDEX_KEY, "1", INTERFACE_KEY, "2", TYPE_KEY, "3",
            MTU_KEY, "4", STATUS_KEY, "8", INPACKETS_KEY, "11", INERRORS_KEY, "14", OUTPACKETS_KEY, "17", OUTERRORS_KEY, "20" });
        TESTS.put(GENERAL_OPTIONS[1] + "/" + SPECIFIC_OPTIONS[1][2], new String[] { ROUTE_ENTRY, DESTINATION_KEY, "1", NETWORK_MASK_KEY, "11",
            GATEWAY_KEY, "7", INTERFACE_KEY, "2>2", TYPE_KEY, "8", PROTOCOL_KEY, "9" });
        TESTS.put(GENERAL_OPTIONS[1] + "/" + SPECIFIC_OPTIONS[1][3], new String[] { ".1.3.6.1.2.1.4.22.1", IP_ADDRESS_KEY, "3", LINK_ADDRESS_KEY, "2",
            INTERFACE_KEY, "1>2", TYPE_KEY, "4" });
        TESTS.put(GENERAL_OPTIONS[1] + "/" + SPECIFIC_OPTIONS[1][4], new String[] { PROTOCOL_KEY, LOCAL_ADDRESS_KEY, PORT_KEY, SERVICE_KEY });
        TESTS.put(GENERAL_OPTIONS[1] + "/" + SPECIFIC_OPTIONS[1][5], new String[] { TCP_CONN_ENTRY, LOCAL_ADDRESS_KEY, "2", PORT_KEY, "3",
            REMOTE_ADDRESS_KEY, "4", PORT_KEY, "5", STATE_KEY, "1" });
        TESTS.put(GENERAL_OPTIONS[0] + "/" + SPECIFIC_OPTIONS[0][1], new String[] { INTERFACE_KEY, STATUS_KEY, IP_ADDRESS_KEY });
        TESTS.put(GENERAL_OPTIONS[0] + "/" + SPECIFIC_OPTIONS[0][2], new String[] { INTERFACE_KEY, STATUS_KEY, IP_ADDRESS_KEY });
        TESTS.put(LOCATE_ROUTE, new String[] { SOURCE_KEY, SOURCE_ADDRESS_KEY, NEXT_HOP_KEY, NEXT_HOP_ADDRESS_KEY });
        COMMANDS.put(GENERAL_OPTIONS[0] + "/" + SPECIFIC_OPTIONS[0][0], new String[] { "ping", "-c", "5" });
        COMMANDS.put(GENERAL_OPTIONS[0] + "/" + SPECIFIC_OPTIONS[0][3], new String[] { "/usr/OV/bin/nmdemandpoll" });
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
        path = null == path ? "" : path.substring(1);
        Object test = TESTS.get(path);
        String[] command = (String[])COMMANDS.get(path);
        String node = request.getParameter("node1");
        String node2 = path.equals(LOCATE_ROUTE) ? request.getParameter("node2") : node;
        if (null == test && null == command || null == node || null == node2) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        try {
            InetAddress.getByName(node);
            InetAddress.getByName(node2);
        } catch (UnknownHostException e) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        response.setContentType("text/xml; charset=UTF-8");
        PrintWriter out = new PrintWriter(new OutputStreamWriter(response.getOutputStream(), "UTF-8"));
        if (null != command) {
            stream(out, command, node);
            out.close();
            return;
        }
        XMLBuffer xml = new XMLBuffer();
        xml.appendStartTag("diagnostics");
        xml.appendStartTag("table-results");
        String error = null;
        SnmpSession session = open(node);
        try {
            if (test instanceof String)
                objects(xml, session, (String)test);
            else if (path.equals(LOCATE_ROUTE))
                error = route(xml, (String[])test, node, node2);
            else if (path.startsWith(GENERAL_OPTIONS[0] + "/"))
                interfaces(xml, session, (String[])test, path.endsWith(SPECIFIC_OPTIONS[0][2]));
            else if (path.equals(GENERAL_OPTIONS[1] + "/" + SPECIFIC_OPTIONS[1][4]))
                services(xml, session, (String[])test);
            else
                table(xml, session, (String[])test);
        } catch (IOException e) {
            error = e.getMessage();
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
        out.print(xml);
        out.close();
    }

    static SnmpSession open(String node) throws IOException
    {
        PollingParameters p = SnmpServer.getPollingParametersClient().getParameters(node, "");
        return SnmpSession.open(node, null == p ? "public" : p.getReadCommName(), "",
                                null == p ? 1 : p.getRetry(), null == p ? 2000 : 100 * p.getTimeout(), 161);
    }

    /** The answer to the request; an IOException naming the node and the error when the agent gave one. */
    static SnmpPDU send(SnmpSession session, int operation, OID oid) throws IOException
    {
        SnmpPDU pdu = session.makePDU();
        pdu.operation = operation;
        pdu.addVarBind(oid);
        SnmpPDU reply = session.send(pdu);
        if (reply.errorStatus != 0 && reply.errorStatus != 2)
            throw new IOException(session.getIpAddress() + ": " + reply.getErrorString(reply.errorStatus));
        return reply;
    }

    /** The rows of the MIB objects the bundle's list names: label and value. */
    static void objects(XMLBuffer xml, SnmpSession session, String key) throws IOException
    {
        appendRow(xml, new String[] { DiagnosticsResourceBundle.getLocalizedString(MIB_OBJECT_KEY), DiagnosticsResourceBundle.getLocalizedString(DATA_KEY) });
        for (StringTokenizer st = new StringTokenizer(DiagnosticsResourceBundle.getLocalizedString(key), ","); st.hasMoreTokens(); ) {
            String item = st.nextToken();
            int eq = item.indexOf('=');
            OID oid = new OID(item.substring(eq + 1));
            SnmpPDU reply = send(session, 1, oid);
            SnmpVarBind vb = reply.varBindAt(0);
            appendRow(xml, new String[] { item.substring(0, eq), reply.errorStatus == 0 && vb.getOID().startsWith(oid) ? text(vb.getVar()) : "" });
        }
    }

    /**
     * The rows of a MIB table, index -> the values of the columns, walked a column at a time with
     * get-next; a column the agent has no value of in a row is null.
     */
    static Map walk(SnmpSession session, String entry, int[] columns) throws IOException
    {
        Map rows = new LinkedHashMap();
        for (int i = 0; i < columns.length; i++) {
            OID column = new OID(entry + "." + columns[i]);
            for (OID next = column; ; ) {
                SnmpPDU reply = send(session, 1, next);
                next = reply.varBindAt(0).getOID();
                if (reply.errorStatus != 0 || !next.startsWith(column)) break;
                String index = next.toString().substring(column.toString().length());
                Object[] row = (Object[])rows.get(index);
                if (null == row) rows.put(index, row = new Object[columns.length]);
                row[i] = reply.varBindAt(0).getVar();
            }
        }
        return rows;
    }

    /** The table test: a header row of the labels, then a row of the columns' values for each row of the table. */
    static void table(XMLBuffer xml, SnmpSession session, String[] test) throws IOException
    {
        List labels = new ArrayList(), columns = new ArrayList();
        if (test.length == 2) {
            for (StringTokenizer st = new StringTokenizer(DiagnosticsResourceBundle.getLocalizedString(test[1]), ","); st.hasMoreTokens(); ) {
                String item = st.nextToken();
                labels.add(item.substring(0, item.indexOf('=')));
                columns.add(item.substring(item.indexOf('=') + 1, item.indexOf(':')));
            }
        } else {
            for (int i = 1; i < test.length; i += 2) {
                labels.add(DiagnosticsResourceBundle.getLocalizedString(test[i]));
                columns.add(test[i + 1]);
            }
        }
        appendRow(xml, (String[])labels.toArray(new String[0]));
        // the table's columns to walk, and those of ifTable ("n>m")
        List own = new ArrayList(), ifColumns = new ArrayList();
        int[][] refs = new int[columns.size()][];
        for (int i = 0; i < refs.length; i++) {
            String[] parts = ((String)columns.get(i)).split("[>&]");
            refs[i] = new int[parts.length];
            for (int j = 0; j < parts.length; j++) {
                List list = j == 1 && ((String)columns.get(i)).indexOf('>') > 0 ? ifColumns : own;
                if (!list.contains(parts[j])) list.add(parts[j]);
                refs[i][j] = list.indexOf(parts[j]);
            }
        }
        Map rows = walk(session, test[0], numbers(own));
        Map ifRows = ifColumns.isEmpty() ? null : walk(session, IF_ENTRY, numbers(ifColumns));
        for (Iterator it = rows.values().iterator(); it.hasNext(); ) {
            Object[] row = (Object[])it.next();
            String[] cells = new String[refs.length];
            for (int i = 0; i < refs.length; i++) {
                String column = (String)columns.get(i);
                if (column.indexOf('>') > 0) {
                    Object[] ifRow = (Object[])ifRows.get("." + row[refs[i][0]]);
                    cells[i] = null == ifRow ? "" : text(ifRow[refs[i][1]]);
                } else if (column.indexOf('&') > 0) {
                    cells[i] = dotted(address(row[refs[i][0]]) & address(row[refs[i][1]]));
                } else {
                    cells[i] = text(row[refs[i][0]]);
                }
            }
            appendRow(xml, cells);
        }
    }

    /** The IP services: the TCP ports listened on and the UDP ports, with the name the services file gives. */
    static void services(XMLBuffer xml, SnmpSession session, String[] keys) throws IOException
    {
        appendRow(xml, labels(keys));
        Map names = new HashMap();
        try {
            BufferedReader in = new BufferedReader(new FileReader("/etc/services"));
            for (String line; null != (line = in.readLine()); ) {
                StringTokenizer st = new StringTokenizer(line.replaceFirst("#.*", ""));
                if (st.countTokens() >= 2) {
                    String name = st.nextToken(), port = st.nextToken();
                    if (!names.containsKey(port)) names.put(port, name);
                }
            }
            in.close();
        } catch (IOException e) {
            // no names
        }
        for (Iterator it = walk(session, TCP_CONN_ENTRY, new int[] { 1, 2, 3 }).values().iterator(); it.hasNext(); ) {
            Object[] row = (Object[])it.next();
            if (Integer.valueOf(2).equals(row[0]))   // listen
                appendRow(xml, new String[] { "tcp", text(row[1]), text(row[2]), text(names.get(row[2] + "/tcp")) });
        }
        for (Iterator it = walk(session, UDP_ENTRY, new int[] { 1, 2 }).values().iterator(); it.hasNext(); ) {
            Object[] row = (Object[])it.next();
            appendRow(xml, new String[] { "udp", text(row[0]), text(row[1]), text(names.get(row[1] + "/udp")) });
        }
    }

    /**
     * Quick Test: each interface of the node, its status as the map gives it (2 normal, 3
     * marginal, 4 critical, 1 unknown, from ifOperStatus) and its IP address, then the
     * unreachable flag InterfaceTable strips; only the critical ones for Quick Test Critical.
     */
    static void interfaces(XMLBuffer xml, SnmpSession session, String[] keys, boolean criticalOnly) throws IOException
    {
        appendRow(xml, labels(keys));
        Map addresses = new HashMap();
        for (Iterator it = walk(session, IP_ADDR_ENTRY, new int[] { 1, 2 }).values().iterator(); it.hasNext(); ) {
            Object[] row = (Object[])it.next();
            addresses.put(row[1], row[0]);
        }
        for (Iterator it = walk(session, IF_ENTRY, new int[] { 1, 2, 8 }).values().iterator(); it.hasNext(); ) {
            Object[] row = (Object[])it.next();
            int oper = null == row[2] ? 0 : ((Integer)row[2]).intValue();
            int status = oper == 1 ? 2 : oper == 2 ? 4 : oper == 3 ? 3 : 1;
            if (!criticalOnly || status == 4)
                appendRow(xml, new String[] { text(row[1]), String.valueOf(status), text(addresses.get(row[0])), "" });
        }
    }

    /**
     * Locate Route: from node1, hop by hop, the next hop toward node2: node2 itself when it lies in
     * a network of the hop's own addresses, else the gateway of the hop's most specific route to
     * it (node2 for a direct route). The error line when a hop has no route or does not answer.
     */
    static String route(XMLBuffer xml, String[] keys, String node1, String node2) throws IOException
    {
        appendRow(xml, labels(keys));
        String from = InetAddress.getByName(node1).getHostAddress(), to = InetAddress.getByName(node2).getHostAddress();
        long target = address(to);
        for (int hops = 0; hops < 30 && !from.equals(to); hops++) {
            SnmpSession session = open(from);
            String next = null;
            try {
                for (Iterator it = walk(session, IP_ADDR_ENTRY, new int[] { 1, 3 }).values().iterator(); null == next && it.hasNext(); ) {
                    Object[] a = (Object[])it.next();
                    if ((address(a[0]) & address(a[1])) == (target & address(a[1]))) next = to;
                }
                long best = -1;
                for (Iterator it = walk(session, ROUTE_ENTRY, new int[] { 1, 7, 8, 11 }).values().iterator(); null == next && it.hasNext(); ) {
                    Object[] r = (Object[])it.next();
                    long mask = address(r[3]);
                    if ((address(r[0]) & mask) == (target & mask) && mask > best) {
                        best = mask;
                        next = Integer.valueOf(3).equals(r[2]) ? to : text(r[1]);   // 3: direct
                    }
                }
            } finally {
                session.close();
            }
            if (null == next) return from + ": no route to " + to;
            appendRow(xml, new String[] { InetAddress.getByName(from).getHostName(), from, InetAddress.getByName(next).getHostName(), next });
            from = next;
        }
        return null;
    }

    /** Streams the lines the command writes for the node as they come, those of its standard error marked io="stderr". */
    static void stream(final PrintWriter out, String[] command, String node) throws IOException
    {
        String[] args = new String[command.length + 1];
        System.arraycopy(command, 0, args, 0, command.length);
        args[command.length] = node;
        final Process process = Runtime.getRuntime().exec(args);
        out.print("<diagnostics><text-results>");
        out.flush();
        Thread stderr = new Thread() { public void run() { lines(out, process.getErrorStream(), true); } };
        stderr.start();
        lines(out, process.getInputStream(), false);
        try {
            stderr.join();
            process.waitFor();
        } catch (InterruptedException e) {
            process.destroy();
        }
        out.print("</text-results></diagnostics>");
    }

    static void lines(PrintWriter out, InputStream in, boolean isStderr)
    {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            for (String line; null != (line = reader.readLine()); ) {
                XMLBuffer xml = new XMLBuffer();
                Properties io = new Properties();
                if (isStderr) io.setProperty("io", "stderr");
                xml.appendTextElement("line", io, line);
                synchronized (out) {
                    out.print(xml);
                    out.flush();
                }
            }
        } catch (IOException e) {
            // the command ended
        }
    }

    static String[] labels(String[] keys)
    {
        String[] labels = new String[keys.length];
        for (int i = 0; i < keys.length; i++) labels[i] = DiagnosticsResourceBundle.getLocalizedString(keys[i]);
        return labels;
    }

    static int[] numbers(List list)
    {
        int[] n = new int[list.size()];
        for (int i = 0; i < n.length; i++) n[i] = Integer.parseInt((String)list.get(i));
        return n;
    }

    /** A MIB value as text: octets as text, or as hex octets joined by ':' when they are not printable. */
    static String text(Object value)
    {
        if (value instanceof OctetString)
            return ((OctetString)value).isDisplayString() ? ((OctetString)value).toDisplayString() : value.toString().replaceAll("(..)(?!$)", "$1:");
        return null == value ? "" : String.valueOf(value);
    }

    /** A dotted IPv4 address as a number; 0 for none. */
    static long address(Object dotted)
    {
        long a = 0;
        for (StringTokenizer st = new StringTokenizer(text(dotted), "."); st.hasMoreTokens(); ) a = a << 8 | Long.parseLong(st.nextToken());
        return a;
    }

    static String dotted(long a)
    {
        return (a >> 24 & 255) + "." + (a >> 16 & 255) + "." + (a >> 8 & 255) + "." + (a & 255);
    }

    private static void appendRow(XMLBuffer xml, String[] cells)
    {
        xml.appendStartTag("row");
        for (int i = 0; i < cells.length; i++) xml.appendTextElement("cell", cells[i]);
        xml.appendEndTag("row");
    }
}
