package com.syrerio.netview.server;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

public class GetSSLPortServlet extends HttpServlet
{
    static final Category LOG = Category.getInstance(
            GetSSLPortServlet.class.getName());

    static final String NEWLINE = System.getProperty("line.separator");

    public void doGet(HttpServletRequest req, HttpServletResponse resp) 
        throws ServletException, IOException 
    {
        resp.setContentType("application/xml");

        if (req.getMethod().equals("HEAD")) {
            return;
        }

        String port = "";
        PrintWriter out = resp.getWriter();

        try {
            ServletContext context = getServletContext();
            port = context.getInitParameter("SSLPort");
        } catch (Exception e) {
           LOG.error("Caught exception trying to get init parameter: " + e);
        }
       
        if (port == null) {
            port = "-1";
        }
        out.println(port);
    }

    public void doPost(HttpServletRequest req, HttpServletResponse resp) 
        throws ServletException, IOException 
    {
        doGet(req, resp);
    }

    public String getServletInfo()
    {
        return "A servlet that tells you the SSL port you should use for " +
                "secure network management activities.";
    }
}
