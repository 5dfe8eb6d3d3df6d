/* Stand-in for the monitoring server: its SOAP CT_Get service and the framework request manager, over a small endpoint list. */
package stubs.itm;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Answers, on 127.0.0.1, POST .../cms/soap (CT_Get of the managed systems: one ROW per endpoint
 * with the requested attributes, or a logon fault) and POST /framework/{login, get_endpoints,
 * create_request, get_request_data} with HTTP basic login (401 when refused).
 * Usage: MonitoringServer [--soap-port 1920] [--tme-port 94] [--user U] [--password P] [--endpoints FILE]
 */
public class MonitoringServer implements HttpHandler {

    private final String user, password;
    /** name, IP address, hostname, resource models */
    private final List endpoints = new ArrayList();
    /** request id to the endpoint names it asked */
    private final Map requests = new HashMap();
    private final List servers = new ArrayList();

    public MonitoringServer(String user, String password, Reader endpointList) throws IOException {
        this.user = user;
        this.password = password;
        BufferedReader in = new BufferedReader(endpointList);
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().length() > 0 && !line.startsWith("#")) endpoints.add((line + "| ").split("\\|"));
        }
        in.close();
    }

    /** Serves on 127.0.0.1:port (0 for any free port); returns the port. */
    public int listen(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
        servers.add(server);
        return server.getAddress().getPort();
    }

    public void stop() {
        for (int i = 0; i < servers.size(); i++) ((HttpServer) servers.get(i)).stop(0);
    }

    public void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), body = read(x.getRequestBody());
        int code = 200;
        String answer;
        try {
            if (path.endsWith("/cms/soap")) {
                answer = soap(body);
            } else if (!path.startsWith("/framework/")) {
                code = 404;
                answer = "";
            } else if (!("Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes("UTF-8")))
                    .equals(x.getRequestHeaders().getFirst("Authorization"))) {
                code = 401;
                answer = "";
            } else {
                answer = framework(path.substring("/framework/".length()), body);
                if (answer == null) code = 404;
            }
        } catch (Exception e) {
            code = 500;
            answer = e.toString();
        }
        byte[] bytes = (answer == null ? "" : answer).getBytes("UTF-8");
        x.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        x.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = x.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private String soap(String request) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(request)));
        StringBuffer out = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?><SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"><SOAP-ENV:Body>");
        if (!user.equals(text(doc, "userid")) || !password.equals(text(doc, "password"))) {
            out.append("<SOAP-ENV:Fault><faultcode>SOAP-ENV:Client</faultcode><faultstring>CMS logon validation failed.</faultstring></SOAP-ENV:Fault>");
        } else {
            NodeList attributes = doc.getElementsByTagName("attribute");
            out.append("<Result><OBJECT>").append(escape(text(doc, "object"))).append("</OBJECT><DATA>");
            for (int i = 0; i < endpoints.size(); i++) {
                String[] ep = (String[]) endpoints.get(i);
                out.append("<ROW>");
                for (int a = 0; a < attributes.getLength(); a++) {
                    String name = attributes.item(a).getTextContent().trim();
                    String value = name.equals("Name") ? ep[0] : name.equals("Host_Address") ? "ip:#" + ep[1] + "[0]<NM>" + ep[2] + "</NM>" : "";
                    out.append('<').append(name).append('>').append(escape(value)).append("</").append(name).append('>');
                }
                out.append("</ROW>");
            }
            out.append("</DATA></Result>");
        }
        return out.append("</SOAP-ENV:Body></SOAP-ENV:Envelope>").toString();
    }

    private synchronized String framework(String op, String body) {
        String[] args = body.split("\n");
        StringBuffer out = new StringBuffer("<Endpoints>");
        if (op.equals("login")) {
            return "";
        } else if (op.equals("get_endpoints")) {
            for (int i = 0; i < endpoints.size(); i++) {
                String[] ep = (String[]) endpoints.get(i);
                out.append("<EpInfo Name=\"").append(escape(ep[0])).append("\" IPAddress=\"").append(escape(ep[1]))
                   .append("\" Hostname=\"").append(escape(ep[2])).append("\"/>");
            }
        } else if (op.equals("create_request")) {
            String id = Integer.toString(requests.size() + 1);
            List names = new ArrayList();
            for (int i = 3; i < args.length; i++) names.add(args[i]);
            requests.put(id, names);
            return id;
        } else if (op.equals("get_request_data") && args.length > 1 && requests.containsKey(args[1])) {
            List names = (List) requests.get(args[1]);
            for (int i = 0; i < endpoints.size(); i++) {
                String[] ep = (String[]) endpoints.get(i);
                if (!names.contains(ep[0])) continue;
                out.append("<EpInfo Name=\"").append(escape(ep[0])).append("\"><Profiles><Profile><RMs>");
                String[] rms = ep[3].trim().split(",");
                for (int r = 0; r < rms.length; r++) {
                    if (rms[r].trim().length() > 0) out.append("<RM Name=\"").append(escape(rms[r].trim())).append("\"/>");
                }
                out.append("</RMs></Profile></Profiles></EpInfo>");
            }
        } else {
            return null;
        }
        return out.append("</Endpoints>").toString();
    }

    private static String text(Document doc, String tag) {
        NodeList nodes = doc.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
    }

    private static String escape(String s) {
        return s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\"", "&quot;");
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        for (int n; (n = in.read()) >= 0; ) buf.write(n);
        return buf.toString("UTF-8");
    }

    public static void main(String[] args) throws IOException {
        int soapPort = 1920, tmePort = 94;
        String user = "itmadmin", password = "itmadmin", file = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--soap-port")) soapPort = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--tme-port")) tmePort = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--user")) user = args[i + 1];
            else if (args[i].equals("--password")) password = args[i + 1];
            else if (args[i].equals("--endpoints")) file = args[i + 1];
        }
        Reader list = file != null ? (Reader) new FileReader(file)
                : new InputStreamReader(MonitoringServer.class.getResourceAsStream("endpoints.txt"), "UTF-8");
        MonitoringServer server = new MonitoringServer(user, password, list);
        System.out.println("monitoring server stand-in: SOAP on 127.0.0.1:" + server.listen(soapPort)
                + ", framework on 127.0.0.1:" + server.listen(tmePort));
    }
}
