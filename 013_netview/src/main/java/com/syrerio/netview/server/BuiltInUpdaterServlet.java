package com.syrerio.netview.server;

import com.syrerio.netview.http.server.NetViewHttpServlet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Lists the update packages of the web console that the web server offers (POST): each package
 * lies in updates/V&lt;release&gt;/&lt;name&gt;/ of the web server's document root, with the files it
 * installs and a package.xml describing it (BuiltInUpdaterXMLHandler); the reply is a packages
 * element holding the package elements.
 */
public class BuiltInUpdaterServlet extends NetViewHttpServlet
{
    static final String DESCRIPTION = "package.xml";

    /** the updates directory, init-param updatesDir */
    private File updatesDir = new File("/usr/OV/www/wwwroot/updates");

    public void init(ServletConfig config) throws ServletException
    {
        super.init(config);
        if (null != config.getInitParameter("updatesDir"))
            updatesDir = new File(config.getInitParameter("updatesDir"));
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        response.setContentType("application/xml");
        Writer out = new OutputStreamWriter(response.getOutputStream(), "UTF8");
        out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<packages>\n");
        File[] releases = updatesDir.listFiles();
        for (int r = 0; null != releases && r < releases.length; r++) {
            File[] packages = releases[r].listFiles();
            for (int p = 0; null != packages && p < packages.length; p++) {
                File description = new File(packages[p], DESCRIPTION);
                if (description.isFile())
                    out.write(read(description));
            }
        }
        out.write("</packages>\n");
        out.close();
    }

    /** Returns the content of the file without its XML declaration. */
    private static String read(File file) throws IOException
    {
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"));
        StringBuffer text = new StringBuffer();
        for (String line; null != (line = in.readLine()); )
            text.append(line).append('\n');
        in.close();
        int declaration = text.indexOf("?>");
        return text.toString().startsWith("<?xml") ? text.substring(declaration + 2) : text.toString();
    }
}
