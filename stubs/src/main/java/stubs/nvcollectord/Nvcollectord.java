/* Stand-in for the NetView collector daemon nvcollectord: answers the collector's requests on localhost. */
package stubs.nvcollectord;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Listens on nvcollector.port.number of /usr/OV/conf/pollsec.properties (8892 without it). Each
 * connection sends one line "nvcollectord &lt;command&gt; &lt;n&gt;"; newConfiguration reloads
 * /usr/OV/conf/nvcollector.cfg and runs the configurations whose status there is Started or
 * Starting. Every request is answered with the running configurations and the connection closed.
 */
public class Nvcollectord {
    static final String CONF = "/usr/OV/conf/";
    /** Names of the running configurations; null while no configuration could be read. */
    static List running;

    public static void main(String[] args) throws Exception {
        Properties sec = new Properties();
        File f = new File(CONF + "pollsec.properties");
        if (f.exists())
            sec.load(new FileInputStream(f));
        int port = Integer.parseInt(sec.getProperty("nvcollector.port.number", "8892").trim());
        ServerSocket ss = new ServerSocket(port, 10, InetAddress.getLocalHost());
        running = load();
        while (true) {
            Socket s = ss.accept();
            try {
                s.setSoTimeout(60000);
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                String line = in.readLine();
                if (line != null && line.indexOf("newConfiguration") >= 0)
                    running = load();
                PrintWriter out = new PrintWriter(s.getOutputStream());
                out.println(reply());
                out.flush();
                s.shutdownOutput();
                while (in.readLine() != null)
                    ;
            } catch (Exception e) {
                System.err.println("nvcollectord: " + e);
            } finally {
                s.close();
            }
        }
    }

    static String reply() {
        if (running == null)
            return "<ActiveConfigurations status=\"NO CONFIGURATION\"/>";
        StringBuffer sb = new StringBuffer("<ActiveConfigurations>");
        for (int i = 0; i < running.size(); i++)
            sb.append("<Configuration Name=\"").append(((String) running.get(i)).replaceAll("&", "&amp;")
                .replaceAll("<", "&lt;").replaceAll("\"", "&quot;")).append("\"/>");
        return sb.append("</ActiveConfigurations>").toString();
    }

    static List load() {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            NodeList nl = dbf.newDocumentBuilder().parse(new File(CONF + "nvcollector.cfg")).getElementsByTagName("configuration");
            List names = new ArrayList();
            for (int i = 0; i < nl.getLength(); i++) {
                Element e = (Element) nl.item(i);
                if (e.getAttribute("status").startsWith("Start"))
                    names.add(e.getAttribute("name"));
            }
            return names;
        } catch (Exception e) {
            System.err.println("nvcollectord: cannot read " + CONF + "nvcollector.cfg: " + e);
            return null;
        }
    }
}
