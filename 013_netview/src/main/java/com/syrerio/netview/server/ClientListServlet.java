package com.syrerio.netview.server;

import com.syrerio.netview.auth.server.UserPrincipal;
import com.syrerio.netview.eventchannel.client.EventChannelClient;
import com.syrerio.netview.http.server.NetViewHttpServlet;
import com.syrerio.netview.scope.webapp.ScopeManager;
import com.syrerio.netview.xml.XMLBuffer;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.SingleThreadModel;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.log4j.NDC;

/**
 * The ClientListServlet supports the following actions:
 *
 * <dl>
 * <dt>addClient</dt>
 * <dd>
 * Adds a client to the client list and writes the new client ID
 * back as a long.
 * </dd>
 * <dt>removeClient</dt>
 * <dd>
 * Removes a client from the client list; answers 200 if the client
 * was found, 404 otherwise.
 * </dd>
 * <dt>listClients</dt>
 * <dd>
 * Lists the clients that are currently in the client list, as XML.
 * </dd>
 * </dl>
 *
 */
public class ClientListServlet extends NetViewHttpServlet implements SingleThreadModel
{
    //
    //-------------------------------------------------------------------------
    // Private Instance Fields
    //-------------------------------------------------------------------------
    private ClientList clientList;
    private ScopeManager scopeManager;
    
    // default max inactive time is one hour
    private static final int DEFAULT_MAX_INACTIVE_INTERVAL_IN_SECONDS = 3600;
    private static final boolean DEFAULT_DO_SHOW_USERS_IN_CLIENT_LISTINGS = false;
    private static final boolean DEFAULT_DO_SHOW_IPADDRESSES_IN_CLIENT_LISTINGS = false;

    private int maxInactiveIntervalSec;
    
    //
    //-------------------------------------------------------------------------
    // Public Instance Methods
    //-------------------------------------------------------------------------

    public void init(ServletConfig config) throws ServletException 
    {
        super.init(config);
        this.scopeManager = ScopeManager.getInstance(); 
        
        maxInactiveIntervalSec = DEFAULT_MAX_INACTIVE_INTERVAL_IN_SECONDS;
        String parm = config.getInitParameter("maxInactiveIntervalSec");
        if (null != parm)
        {
            try
            { 
                maxInactiveIntervalSec = Integer.parseInt(parm);
            }
            catch (NumberFormatException e)
            {
                LOG.error("Attempting to parse 'maxInactiveIntervalSec' resulted in a NumberFormatException");
            }
        }
        
        doShowUsersInClientListings = getInitBooleanParameter(config, 
                                             "doShowUsersInClientListings", 
                                              DEFAULT_DO_SHOW_USERS_IN_CLIENT_LISTINGS);
        
        doShowIPAddressesInClientListings = getInitBooleanParameter(config, 
                                                 "doShowIPAddressesInClientListings", 
                                                  DEFAULT_DO_SHOW_IPADDRESSES_IN_CLIENT_LISTINGS);
        
        this.clientList = ClientList.getInstance();
    }
    
    private boolean getInitBooleanParameter(ServletConfig config,
                                            String name,
                                            boolean defaultValue)
    {
        boolean rv = defaultValue;
        String parm = config.getInitParameter(name);
        if (null != parm)
        {
            rv = Boolean.valueOf(parm).booleanValue();
        }
        return rv;
    }
    
    public void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {   
        NDC.push(request.getUserPrincipal().getName() + "@" + request.getRemoteHost());
        try
        {
        String action = request.getPathInfo();

        if (LOG.isDebugEnabled())
        {
            LOG.debug("The user is: " + request.getRemoteUser());
            LOG.debug("The pathInfo is: " + action);
        }

        if (null != action)
        {
            if (action.equals("/addClient"))
            {
            	String port = request.getParameter("eventChannelPort");
            	int p = 0;
            	if (null != port)
            	{
            	    p = Integer.parseInt(request.getParameter("eventChannelPort"));
            	}
            	EventChannelClient eventChannelClient = new EventChannelClient(request.getRemoteAddr(), p);
                WebConsoleClient client = new WebConsoleClient(request.getRemoteAddr(),
                                                              request.getUserPrincipal().getName(), 
                                                              (UserPrincipal) request.getUserPrincipal(),
                                                              this.scopeManager,
                                                              this.clientList,
                                                              eventChannelClient);
                client.setMaxInactiveInterval(maxInactiveIntervalSec);
                long id = this.clientList.addClient(request, client);
                response.setContentType("application/octet-stream");
                ServletOutputStream sos = response.getOutputStream();
                DataOutputStream dos = new DataOutputStream(sos);
                dos.writeLong(id);
                dos.flush();
            }
            else if (action.equals("/removeClient"))
            {
                if (this.clientList.removeClient(request))
                {
                    response.sendError(HttpServletResponse.SC_OK);
                }
                else
                {
                    response.sendError(HttpServletResponse.SC_NOT_FOUND);
                }
            }
            else if (action.equals("/listClients"))
            {
                response.setContentType("text/plain");
                ServletOutputStream sos = response.getOutputStream();
                OutputStreamWriter osw = new OutputStreamWriter(sos, "UTF8");
                XMLBuffer buffer = new XMLBuffer();
                this.clientList.listClients(buffer);
                osw.write(buffer.toString());
                osw.flush();
            }
        }
        }
        finally
        {
            NDC.pop();
        }
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        doGet(request, response);
    }

    //
    //-------------------------------------------------------------------------
    // Static Fields
    //-------------------------------------------------------------------------
    
    /**
     * Whether user names are shown in client listings.
     */
    public static boolean doShowUsersInClientListings = DEFAULT_DO_SHOW_USERS_IN_CLIENT_LISTINGS;
    /**
     * Whether IP addresses are shown in client listings.
     */
    public static boolean doShowIPAddressesInClientListings = DEFAULT_DO_SHOW_IPADDRESSES_IN_CLIENT_LISTINGS; 
    
    //
    //-------------------------------------------------------------------------
    // Static Variables
    //-------------------------------------------------------------------------
    
    static final Category LOG = Category.getInstance(ClientListServlet.class.getName());
}
