package com.syrerio.netview.eventchannel.servlet;

import com.syrerio.netview.eventchannel.client.EventChannelClient;
import com.syrerio.netview.http.server.NetViewHttpServlet;
import com.syrerio.netview.server.ClientList;
import com.syrerio.netview.server.WebConsoleClient;
import com.syrerio.netview.xml.XMLBuffer;

import java.io.DataOutputStream;
import java.io.OutputStreamWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

/*
 * Supports the polling mechanism used by the NetView client to retrieve
 * events queued by the event channel protocol. Also allows the client to
 * determine the frequency of the polling.
 */
public class EventChannelServlet extends NetViewHttpServlet
{
    static final Category LOG =
        Category.getInstance(EventChannelServlet.class.getName());
		
    private int queryIntervalSec;
    private static final int DEFAULT_QUERY_INTERVAL_IN_SECONDS = 15;
    
    /**
     * Reads the polling interval from the <code>queryIntervalSec</code>
     * init parameter, falling back to the default when it is missing
     * or not a number.
     */
    public void init(ServletConfig aServletConfig)
        throws ServletException 
    {
        // Must run first so the base class keeps the config for getServletConfig.
        super.init(aServletConfig);
        
        // Use the default
        queryIntervalSec = DEFAULT_QUERY_INTERVAL_IN_SECONDS;
        
        // If specified, get the parameter
        String initParam = aServletConfig.getInitParameter("queryIntervalSec");
		
        if (null != initParam) {
            // swallow conversion exceptions
            try {
                // No range check here: zero or negative values are passed to the client as given.
                // On a parse error the default of 15 stays in effect.
                queryIntervalSec = Integer.parseInt(initParam);
            } catch (NumberFormatException e) {
                LOG.error("Attempting to parse 'queryIntervalSec' resulted in" +
                    " a NumberFormatException");
            }
        }
    }
    
    /**
     * Attempts to write events associated with the request's web console
     * client to the response. Returns 403 or 204 HTTP status codes, when
     * applicable. 
     * @param req request from the client
     * @param resp response to be sent to the client
     */
    public void doGet(HttpServletRequest req, HttpServletResponse resp)
        throws ServletException, java.io.IOException
    {
        String pathInfo = req.getPathInfo();
        
        if (LOG.isDebugEnabled()) {
            LOG.debug(
                "doGet assignments:" + 
                "\n" + " pathInfo: " + pathInfo); 
        }
        
        // A missing or unknown path writes nothing, so the client gets an empty response with the
        // container's default status.
        if (null != pathInfo) {
            if (pathInfo.equals("/getEvents")) {
                // lookup the client for this request
                WebConsoleClient webConsoleClient =
                    ClientList.getInstance().getWebConsoleClient(req);
                EventChannelClient eventChannelClient =
                    (null == webConsoleClient) ? null :
                    webConsoleClient.getEventChannelClient();
    
                if (LOG.isDebugEnabled()) {
                    LOG.debug(
                        "doGet assignments:" + 
                        "\n" + " webConsoleClient: " + webConsoleClient +
                        "\n" + " eventChannelClient: " + eventChannelClient);        
                }
    
                // 403 covers both an unknown web console client and one without an event channel.
                if (null == eventChannelClient) {
                    // client event channel information is not available
                    resp.sendError(HttpServletResponse.SC_FORBIDDEN);
                } else {
                    // dequeue events into buffer
                    XMLBuffer xmlBuf = new XMLBuffer();
                    // The declaration goes in before dequeueEvents, so the body reads as the
                    // declaration followed by one DistributedEvents element.
                    xmlBuf.appendXMLDecl();
                    // An empty queue yields 204 through sendError, with no body.
                    if (eventChannelClient.dequeueEvents(xmlBuf)) {
                        // events found, send them to the client
                        resp.setContentType("text/plain");
                        ServletOutputStream outputStream = resp.getOutputStream();
                        // The XML is sent as UTF-8 despite the text/plain type; the writer is
                        // flushed rather than closed to push the body out.
                        OutputStreamWriter opw =
                            new OutputStreamWriter (outputStream, "UTF8");
          
                        if (LOG.isDebugEnabled()) {
                            LOG.debug(
                                "dequeueEvents info" + "\n" +
                                " xmlbuf: " + xmlBuf.toString());        
                        }
          
                        opw.write(xmlBuf.toString());
                        opw.flush();
                    } else {
                        // no events queued for this client
                        resp.sendError(HttpServletResponse.SC_NO_CONTENT);
                    }
                }
            } else if (pathInfo.equals("/getQueryIntervalSec")) {
                // Return the query interval to the client
                resp.setContentType("application/octet-stream");
                ServletOutputStream outputStream = resp.getOutputStream();
                DataOutputStream dataOutputStream =
                    new DataOutputStream(outputStream);
                // Sent as a 4-byte big-endian int, so the client has to read it back with
                // DataInputStream.readInt or an equivalent.
                dataOutputStream.writeInt(queryIntervalSec);
                dataOutputStream.flush();
            }
        }
    }

    public void doPost(HttpServletRequest req, HttpServletResponse resp)
        throws ServletException, java.io.IOException
    {
        // POST behaves exactly like GET; declaring doPost also makes doOptions list POST.
        doGet(req,resp);    
    }
}
