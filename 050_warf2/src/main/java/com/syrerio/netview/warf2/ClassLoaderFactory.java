package com.syrerio.netview.warf2;

import com.syrerio.netview.client.global.NetViewBase;
import com.syrerio.netview.http.HTTPHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.CodeSource;
import java.util.Vector;

/**
 * Creates the class loader for the beans the WARF actions open: it loads from the class directory
 * and the jar files the web server lists (/netview/WARF/jars), after the console's own classes.
 */
public class ClassLoaderFactory
{
    private static ClassLoader classLoader = null;

    public static synchronized ClassLoader createClassLoader() throws IOException
    {
        if (null == classLoader) {
            URL list = new URL(NetViewBase.getProtocol(), NetViewBase.getHostName(),
                               Integer.parseInt(NetViewBase.getPort()), "/netview/WARF/jars");
            HTTPHelper http = new HTTPHelper(list);
            int status = http.doGet();
            if (HttpURLConnection.HTTP_OK != status)
                throw new IOException("bad response code " + status + " for " + list);
            BufferedReader in = new BufferedReader(new InputStreamReader(http.getInputStream(), "UTF8"));
            Vector urls = new Vector();
            try {
                for (String line; null != (line = in.readLine()); )
                    if (line.trim().length() > 0)
                        urls.add(new URL(line.trim()));
            } finally {
                in.close();
            }
            classLoader = new URLClassLoader((URL[]) urls.toArray(new URL[urls.size()]),
                                             ClassLoaderFactory.class.getClassLoader());
        }
        return classLoader;
    }

    /** Returns where the class was loaded from. */
    public static String getLocation(Class c)
    {
        CodeSource source = c.getProtectionDomain().getCodeSource();
        return c.getName() + " from " + (null == source ? "the system class path" : String.valueOf(source.getLocation()));
    }
}
