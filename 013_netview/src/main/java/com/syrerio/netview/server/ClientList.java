package com.syrerio.netview.server;

import com.syrerio.netview.eventchannel.DistributedEvent;
import com.syrerio.netview.eventchannel.client.EventChannelClient;
import com.syrerio.netview.xml.XMLBuffer;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Category;

/**
 * A tracker for WebConsoleClients, one for the web application.
 *
 */
public class ClientList
{
    private static final ClientList instance = new ClientList();

    public static ClientList getInstance()
    {
        return instance;
    }

    //
    //-------------------------------------------------------------------------
    // Private Instance Methods
    //-------------------------------------------------------------------------
    /**
     * Returns the "clientId" request parameter, or -1 if it is absent.
     */
    private long getClientId(HttpServletRequest request)
    {
        long clientId = -1;
        String s = request.getParameter("clientId");
        if (null != s)
        {
           clientId = Long.parseLong(s);
        }
        return clientId;
    }
    
    /**
     * Returns the hash key for the given client ID, user and remote address
     */
    private String getHashKey(long clientId, String user, String remoteAddr)
    {
        StringBuffer buf = new StringBuffer(30);
        buf.append(remoteAddr);
        buf.append(user);
        buf.append(clientId);
        return buf.toString();
    }
    /**
     * Returns the hash key for this client request
     * @param request
     * @return
     */
    private String getHashKey(HttpServletRequest request)
    {
        return getHashKey(getClientId(request), request.getRemoteUser(), request.getRemoteAddr());
    }
    
    //
    //-------------------------------------------------------------------------
    // Public Instance Methods
    //-------------------------------------------------------------------------
    /**
     * Adds the client and returns its ID (the client's creation time)
     * @param request
     * @return
     */
    public long addClient(HttpServletRequest request, WebConsoleClient client)
    {
        long creationTime = client.getCreationTime();
        String user = request.getRemoteUser();
        String ip = request.getRemoteAddr();
        String key = getHashKey(creationTime, user, ip);
        this.clients.put(key, client);
        return creationTime;
    }

    public boolean removeClient(HttpServletRequest request)
    {
        return (null != this.clients.remove(getHashKey(request)));
    }

    /**
     * Returns the client of this request, counting the request as an access of it; clients
     * inactive for longer than their max inactive interval are dropped first.
     */
    public WebConsoleClient getWebConsoleClient(HttpServletRequest request)
    {
        removeInvalidatedClients();
        WebConsoleClient client = (WebConsoleClient) this.clients.get(getHashKey(request));
        if (null != client)
        {
            client.resetLastAccessedTime();
        }
        return client;
    }

    public void removeInvalidatedClients()
    {
        synchronized(clients)
        {
            for (Iterator it = this.clients.values().iterator(); it.hasNext(); )
            {
                WebConsoleClient client = (WebConsoleClient)it.next();
                if (client.isInvalid())
                {
                    if (LOG.isDebugEnabled())
                    {
                        LOG.debug("removing client " + client.toString());
                    }
                    it.remove();
                }
            }
        }
    }
    
    public void broadcastEvent(DistributedEvent e)
    {
        synchronized(clients) 
        {
            Iterator it = this.clients.values().iterator();
            while (it.hasNext())
            {
                WebConsoleClient wcc = (WebConsoleClient)it.next();
                EventChannelClient ecc = wcc.getEventChannelClient();
                try
                {
                    ecc.sendEvent(e);
                }
                catch (IOException ioe)
                {
                    LOG.error("broadcastEvent", ioe);
                }
            }
        }
    }
    
    
    
    public void listClients(XMLBuffer buf)
    {
        removeInvalidatedClients();
        buf.appendXMLDecl();
        buf.appendStartTag("ClientList");
        synchronized(clients) 
        {
            Iterator it = this.clients.values().iterator();
            while (it.hasNext())
            {
                WebConsoleClient c = (WebConsoleClient) it.next();
                buf.append(c.toXML());
            }
        }
        buf.appendEndTag("ClientList");
    }
    //
    //-------------------------------------------------------------------------
    // Private Fields
    //-------------------------------------------------------------------------
    /**
     * Map of clients this client tracker knows about.
     */
    private Map /* String --> WebConsoleClient */ clients = Collections.synchronizedMap(new HashMap());
    //
    //-------------------------------------------------------------------------
    // Static Fields 
    //-------------------------------------------------------------------------
    static final Category LOG = Category.getInstance(ClientList.class.getName());
}
