package com.syrerio.netview.server;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Base64;

import org.mortbay.http.SocketListener;
import org.mortbay.jetty.Server;
import org.mortbay.util.MultiException;

/**
 * The web server as the README starts it (jetty.xml of the install in /usr/OV), on a free port of
 * 127.0.0.1; started once for all the tests of a run.
 */
public class NetViewWebServer
{
    private static String base = null;
    private static Server server = null;

    public static Server server() throws Exception
    {
        url("/");
        return server;
    }

    public static synchronized String url(String path) throws Exception
    {
        if (null == base)
        {
            System.setProperty("jetty.home", "/usr/OV/www");
            server = new Server("/usr/OV/www/conf/jetty.xml");
            ServerSocket socket = new ServerSocket(0);
            int port = socket.getLocalPort();
            socket.close();
            ((SocketListener)server.getListeners()[0]).setPort(port);
            try
            {
                server.start();
            }
            catch (MultiException e)
            {
                // Jetty's own defaults name a JSP servlet, which is not on the class path
            }
            base = "http://127.0.0.1:" + port + "/netview";
        }
        return base + path;
    }

    /** A request as user:password (null: none); body null for a GET. */
    public static HttpURLConnection request(String path, String user, String password, byte[] body) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection)new URL(url(path)).openConnection();
        if (null != user)
            c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes("UTF-8")));
        if (null != body)
        {
            c.setDoOutput(true);
            OutputStream out = c.getOutputStream();
            out.write(body);
            out.close();
        }
        return c;
    }

    public static byte[] content(HttpURLConnection c) throws Exception
    {
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; null != in && -1 != (n = in.read(buf)); )
            out.write(buf, 0, n);
        return out.toByteArray();
    }
}
