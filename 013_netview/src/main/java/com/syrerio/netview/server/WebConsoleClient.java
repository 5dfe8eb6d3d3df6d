package com.syrerio.netview.server;

import com.syrerio.netview.auth.server.UserPrincipal;
import com.syrerio.netview.eventchannel.client.EventChannelClient;
import com.syrerio.netview.maptree.servlet.ClientMapInfo;
import com.syrerio.netview.scope.webapp.ScopeManager;
import com.syrerio.netview.xml.XMLBuffer;

import java.text.DateFormat;
import java.util.Date;

/**
 * This class represents a connected client.
 * @see com.syrerio.netview.server.ClientListServlet
 */

public class WebConsoleClient
{

    //////////////////////////////////////////////////////////////////
    //
    // Instance Variables
    //
    //////////////////////////////////////////////////////////////////

    /**
     * The IP address of the client.
     */

    private String remoteIPAddress;

    /**
     * The EventChannelClient associated with this client.
     */

    private EventChannelClient eventChannelClient;

    /**
     * The ClientMapInfo associated with this client.
     */

    private ClientMapInfo clientMapInfo;

    /**
     * The ClientList associated with this client.
     */

    private ClientList clientList;

    /**
     * The username associated with this client.
     */

    private String remoteUser;

    /**
     * The max inactive interval for this client in seconds.
     */
    
    private int maxInactiveInterval;

    /**
     * The most recent time this client session was accessed.
     */
    
    private long lastAccessedTime;

    /**
     * The time this client session was created.
     */
    
    private long creationTime;

    //////////////////////////////////////////////////////////////////
    //
    // Constants
    //
    //////////////////////////////////////////////////////////////////

    /**
     * Cached Class object for this class, resolved lazily by name.
     */
    static Class webConsoleClientClass;

    /**
     * A String version of the class name.
     */
    
    public static final String CLASS_NAME = (webConsoleClientClass == null ? (webConsoleClientClass = classForName("com.syrerio.netview.server.WebConsoleClient")) : webConsoleClientClass).getName();

    /**
     * The log4j category
     */
    static final org.apache.log4j.Category LOG =
        org.apache.log4j.Category.getInstance((webConsoleClientClass == null ? (webConsoleClientClass = classForName("com.syrerio.netview.server.WebConsoleClient")) : webConsoleClientClass).getName());




    //////////////////////////////////////////////////////////////////
    //
    // Constructors
    //
    //////////////////////////////////////////////////////////////////

    /**
     * Create a connected client.
     * @param remoteIPAddress The clients IP address.
     * @param userPrincipal The userPrincipal associated with this client.
     * @param scopeManager The scopeManager to use for this client.
     * @param clientList The client list that is warehousing this client connection.
     * @param eventChannelClient The eventChannelClient that will be used to send server
     *                           information back to the browser.
     */

    WebConsoleClient(String remoteIPAddress,
                     String remoteUser,
                     UserPrincipal userPrincipal,
                     ScopeManager scopeManager,
                     ClientList clientList,
                     EventChannelClient eventChannelClient)
    {
        if (LOG.isDebugEnabled())
        {
            // The guard skips building this string unless debug logging is on.
            LOG.debug("Entering WebConsoleClient(" + "\n" +
                                " remoteIPAddress: " + remoteIPAddress + "\n" +
                                " remoteUser: " + remoteUser + "\n" +
                                " userPrincipal: " + userPrincipal + "\n" +
                                " scopeManager: " + scopeManager + "\n" +
                                " clientList: " + clientList + "\n" +
                                " eventChannelClient: " + eventChannelClient +
                                ")");
        }
        this.remoteIPAddress = remoteIPAddress;
        this.remoteUser = remoteUser;
        this.eventChannelClient = eventChannelClient;
        this.clientList = clientList;
        this.creationTime = System.currentTimeMillis();
        // userPrincipal and scopeManager are used only to build this object and are not kept as
        // fields of the client.
        clientMapInfo = new ClientMapInfo(userPrincipal, scopeManager);
        // This runs after creationTime is set, so a new client starts with no idle time.
        resetLastAccessedTime();  // set up last accessed time
    }


    //////////////////////////////////////////////////////////////////
    //
    // Public Methods
    //
    //////////////////////////////////////////////////////////////////

    /**
     * Set the maximum inactive interval in seconds.
     *
     * @param maxInactiveInterval The maximum allowed number of inactive
     *                            seconds this client can be inactive
     *                            before it times out.
     */
    
    public void setMaxInactiveInterval(int maxInactiveInterval)
    {
        // The value is in seconds, and isInvalid multiplies it by 1000 to compare with
        // milliseconds.
        this.maxInactiveInterval = maxInactiveInterval;
    }


    /**
     * Reset the last accessed time and return a snapshot (in time()) of what we set it to.
     *
     * @return The last accessed time, in time().
     */

    public long resetLastAccessedTime()
    {
        // isInvalid and toXML measure idle time from the value stored here, so each call restarts
        // the timeout.
        lastAccessedTime = System.currentTimeMillis();
        return lastAccessedTime;
    }


    /**
     * Get the last accessed time.
     *
     * @return The last accessed time, in time().
     */

    public long getLastAccessedTime()
    {
        return lastAccessedTime;
    }
    
    
    /**
     * Get the client creation time.
     *
     * @return The client creation time, in time().
     */

    public long getCreationTime()
    {
        return creationTime;
    }


    /**
     * Get the flag indicating whether or not this client connection has timed out.
     * If the max inactive interval is NOT set (or if it is <= 0), then this method
     * will return false.
     *
     * @return The flag indicating whether or not this client connection has timed out.
     */

    public boolean isInvalid()
    {
        boolean invalid = false;
        // Zero, which holds until setMaxInactiveInterval is called, or any negative value turns
        // the timeout off.
        if (maxInactiveInterval > 0)
        {
            // The client times out only when strictly more than maxInactiveInterval seconds have
            // passed since the last reset. With 300, an idle gap of 300000 ms is still valid and
            // 300001 ms is not.
            invalid = (System.currentTimeMillis() - lastAccessedTime) > (maxInactiveInterval * 1000);
        }
        return invalid;
    }


    /**
     * Get the clients IP address.
     * @return The clients IP address.
     */

    public String getRemoteIPAddress()
    {
        return remoteIPAddress;
    }


    /**
     * Get the remote user.
     *
     * @return The remote user.
     */
    
    public String getRemoteUser()
    {
        return remoteUser;
    }
    

    /**
     * Get the eventChannelClient.
     * @return The eventChannelClient associated with this client.
     */

    public EventChannelClient getEventChannelClient()
    {
        return eventChannelClient;
    }


    /**
     * Get the clientMapInfo.
     * @return The clientMapInfo associated with this client.
     */

    public ClientMapInfo getClientMapInfo()
    {
        return clientMapInfo;
    }

    public String toXML()
    {
        XMLBuffer xml = new XMLBuffer();

        // Times are formatted with the server's default locale and time zone.
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
        // One timestamp is taken up front so the idle time is measured against a single instant.
        // Idle seconds are truncated, so 2999 ms gives 2.
        long timeNow = System.currentTimeMillis();
        xml.appendStartTag("Client");
        // Host and user are written only when the ClientListServlet flags allow it, so an entry
        // may hold only the times.
        if (ClientListServlet.doShowIPAddressesInClientListings)
        {
            xml.appendTextElement("RemoteHost", remoteIPAddress);
        }
        if (ClientListServlet.doShowUsersInClientListings)
        {  
            xml.appendTextElement("RemoteUser", remoteUser);
        }
        xml.appendTextElement("CreationTime", df.format(new Date(creationTime)));
        xml.appendTextElement("LastAccessedTime", df.format(new Date(lastAccessedTime)));
                              
        //Inactive time is written in the output XML in seconds
        xml.appendTextElement("InactiveTimeInSeconds", Integer.toString((int) (0.001 * (timeNow-lastAccessedTime))));
            
        xml.appendEndTag("Client");
        return xml.toString();
    }


    /**
     * Get the string version of what this object represents.
     * @return The string version of what this object represents.
     */

    public String toString()
    {
        // A missing user or address prints as null on its side of the @.
        return remoteUser + "@" + remoteIPAddress;
    }
    
        /**
     * Crreate a new Class object for the specified className.
     *
     * @param className String which contains the name of the class we want a
     *           class object for.
     * @return Class object for the requested className.
     */
    static Class classForName(String className)
    {
     	try
	{
	    // The checked ClassNotFoundException becomes an error so this can be used in the static
	    // initializers of CLASS_NAME and LOG, which share the cached Class.
	    return Class.forName(className);
	}
        catch(ClassNotFoundException ex)
	{
            throw new NoClassDefFoundError(ex.getMessage());
	}
    }	


}
