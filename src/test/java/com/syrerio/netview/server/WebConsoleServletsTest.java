package com.syrerio.netview.server;

import static com.syrerio.netview.server.NetViewWebServer.content;
import static com.syrerio.netview.server.NetViewWebServer.request;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.netview.warf2.LaunchServerAppContentEditor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * The console's page, its client session, its preferences and a server command,
 * through the servlets of the running web server.
 */
public class WebConsoleServletsTest
{
    static final String WEBAPP = "/usr/OV/www/webapps/netview/";

    static String text(HttpURLConnection c) throws Exception
    {
        return new String(content(c), "UTF-8");
    }

    @Test
    public void appletPageTitleAndIcon() throws Exception
    {
        HttpURLConnection c = request("/NetView", null, null, null);
        c.setRequestProperty("User-Agent", "Mozilla/5.0 (X11; Linux)");
        String page = text(c);
        assertTrue(page, page.contains("<embed") && page.contains("code='com.syrerio.netview.client.NetViewApplet.class'"));
        c = request("/NetView", null, null, null);
        c.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1)");
        assertTrue(text(c).contains("<object"));
        assertEquals("NetView Web Console", text(request("/NetView?action=getTitle", null, null, null)));
        DataInputStream icon = new DataInputStream(new ByteArrayInputStream(content(request("/NetView?action=getIcon", null, null, null))));
        byte[] bytes = new byte[icon.readInt()];
        icon.readFully(bytes);
        assertArrayEquals(Files.readAllBytes(Paths.get(WEBAPP + "images/netview.gif")), bytes);
    }

    /** A page request without a User-Agent header, as a script sends it, gets the page for other browsers. */
    @Test
    public void appletPageWithoutUserAgent() throws Exception
    {
        URL url = new URL(NetViewWebServer.url("/NetView"));
        Socket socket = new Socket(url.getHost(), url.getPort());
        socket.getOutputStream().write(("GET " + url.getPath() + " HTTP/1.0\r\n\r\n").getBytes("US-ASCII"));
        InputStream in = socket.getInputStream();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        for (int b; -1 != (b = in.read()); )
            reply.write(b);
        socket.close();
        assertTrue(reply.toString("UTF-8"), reply.toString("UTF-8").contains(" 200 ") && reply.toString("UTF-8").contains("<embed"));
    }

    @Test
    public void clientSessionIsAddedListedAndRemoved() throws Exception
    {
        long id = new DataInputStream(new ByteArrayInputStream(content(request("/ClientList/addClient?eventChannelPort=-1", "admin", "admin", null)))).readLong();
        String list = text(request("/ClientList/listClients", "admin", "admin", null));
        assertTrue(list, list.contains("<Client><RemoteHost>127.0.0.1</RemoteHost><RemoteUser>admin</RemoteUser><CreationTime>"));
        assertEquals(200, request("/ClientList/removeClient?clientId=" + id, "admin", "admin", null).getResponseCode());
        assertEquals(404, request("/ClientList/removeClient?clientId=" + id, "admin", "admin", null).getResponseCode());
        assertEquals("-1", text(request("/GetSSLPort", null, null, null)).trim());
    }

    @Test
    public void preferencesAreGlobalOverlaidByTheUsers() throws Exception
    {
        try
        {
            assertTrue(text(request("/UserPreferences", "operator", "operator", null)).contains("backgroundmap=0"));
            request("/UserPreferences", "operator", "operator", "backgroundmap=1\n".getBytes()).getResponseCode();
            assertTrue(text(request("/UserPreferences", "operator", "operator", null)).contains("backgroundmap=1"));
            assertTrue(text(request("/UserPreferences", "admin", "admin", null)).contains("backgroundmap=0"));
        }
        finally
        {
            Files.deleteIfExists(Paths.get(WEBAPP + "properties/operator.properties"));
        }
    }

    static HttpURLConnection launch(String user, Object[] args) throws Exception
    {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(body);
        out.writeObject(args);
        out.close();
        return request("/LaunchServerApp/" + args[0], user, user, body.toByteArray());
    }

    @Test
    public void registeredCommandRunsOnTheSelectedObject() throws Exception
    {
        // as WARFServlet does at its start
        LaunchServerAppContentEditor.edit(new FileReader(WEBAPP + "warf/ServerActions.xml"));
        HttpURLConnection c = launch("admin", new Object[] { "testevent", "/usr/OV/bin/event", "-e", "TEST", "-h", "101" });
        assertEquals(200, c.getResponseCode());
        String txid = text(c);
        String page = text(request("/LaunchServerApp/testevent?txid=" + txid, "admin", "admin", null));
        assertTrue(page, page.contains("<title>/usr/OV/bin/event -e TEST -h node1.lab.example</title>"));
        String log = new String(Files.readAllBytes(Paths.get("/usr/OV/tmp/events.log")), "UTF-8");
        assertTrue(log, log.contains("\tTEST\tnode1.lab.example\t"));
        // a transaction runs once
        page = text(request("/LaunchServerApp/testevent?txid=" + txid, "admin", "admin", null));
        assertTrue(page, page.contains("already been run"));
    }

    @Test
    public void commandsAreVerifiedAndScopeChecked() throws Exception
    {
        LaunchServerAppContentEditor.edit(new FileReader(WEBAPP + "warf/ServerActions.xml"));
        assertEquals(123, launch("admin", new Object[] { "testevent", "/bin/sh", "-e", "TEST", "-h", "101" }).getResponseCode());
        assertEquals(123, launch("admin", new Object[] { "nosuchaction", "/usr/OV/bin/event" }).getResponseCode());
        assertEquals(404, launch("admin", new Object[] { "testevent", "/usr/OV/bin/event", "-e", "TEST", "-h", "-1" }).getResponseCode());
        assertEquals(204, launch("operator", new Object[] { "testevent", "/usr/OV/bin/event", "-e", "TEST", "-h", "999" }).getResponseCode());
    }
}
