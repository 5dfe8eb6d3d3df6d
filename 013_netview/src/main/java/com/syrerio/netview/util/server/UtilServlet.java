/*
 * Servlet that answers GET and POST alike with an XML declaration and a util root element, written
 * as text/plain. When the request parameter named request is mibserverinfo, the root holds a
 * mibserver-info block carrying the mibserverport value read once in init.
 */
package com.syrerio.netview.util.server;

import com.syrerio.netview.http.server.NetViewHttpServlet;
import com.syrerio.netview.util.UtilConstants;
import com.syrerio.netview.xml.XMLBuffer;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.SingleThreadModel;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Fill-in-the-blank command target for communicating with the servlet
 */
public class UtilServlet extends NetViewHttpServlet implements SingleThreadModel, UtilConstants {
    
    /**
     * Set only in init from the servlet config; it stays null if that init parameter is missing.
     */
    private String mibserverport;

    //---------------------------------------------------------------------
	//## superclass methods that are overridden in this class

    public String getServletInfo() {
        return "Random stuff.";
    }
    
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        mibserverport = config.getInitParameter("mibserverport");
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
        
        // we return well-formed plain text documents
        response.setContentType("text/plain");
        
        PrintWriter out = response.getWriter();
        
        XMLBuffer xml = new XMLBuffer();
        xml.appendXMLDecl();
        xml.appendStartTag("util");

        // A missing request parameter or any other value yields only the empty util element.
        String requestvalue = request.getParameter("request");
        if(null != requestvalue) {
            // The match is exact and case-sensitive.
            if(requestvalue.equals("mibserverinfo")) {
                xml.appendStartTag("mibserver-info");
                xml.appendElement("mibserver-port", mibserverport);
                xml.appendEndTag("mibserver-info");
            }
        }
        xml.appendEndTag("util");
        out.write(xml.toString());
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
        // Delegating means form-posted parameters select the same output as query parameters.
        doGet(request,response);
    }
    
}
