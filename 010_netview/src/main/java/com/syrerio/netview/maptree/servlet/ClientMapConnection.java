package com.syrerio.netview.maptree.servlet;

import com.syrerio.netview.auth.server.UserPrincipal;
import com.syrerio.netview.eventchannel.DistributedEvent;
import com.syrerio.netview.scope.webapp.ScopeManager;
import com.syrerio.netview.server.WebConsoleClient;
import com.syrerio.netview.xml.XMLBuffer;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Category;

/**
 * A web console client's state on one map: how many Submap Explorers it has open on it, the
 * submaps, symbols and objects it has been sent and the child submaps these symbols open (a
 * restricted user may open and act on only those), its
 * running property-set requests, and the events it is sent.
 */
public class ClientMapConnection
{
    private final UserPrincipal userPrincipal;
    private final ScopeManager scopeManager;
    private WebConsoleClient webConsoleClient;
    private int submapExplorerInstanceCount;
    private final Set submapIds = Collections.synchronizedSet(new HashSet());
    private final Set symbolIds = Collections.synchronizedSet(new HashSet());
    private final Set objectIds = Collections.synchronizedSet(new HashSet());
    private final Map ephemeralMapConnections = Collections.synchronizedMap(new HashMap());

    static final Category LOG = Category.getInstance(ClientMapConnection.class.getName());

    ClientMapConnection(UserPrincipal userPrincipal, ScopeManager scopeManager)
    {
        this.userPrincipal = userPrincipal;
        this.scopeManager = scopeManager;
    }

    public WebConsoleClient getWebConsoleClient()
    {
        return webConsoleClient;
    }

    public void setWebConsoleClient(WebConsoleClient webConsoleClient)
    {
        this.webConsoleClient = webConsoleClient;
    }

    public synchronized int incrementSubmapExplorerInstanceCount()
    {
        return ++submapExplorerInstanceCount;
    }

    public synchronized int decrementSubmapExplorerInstanceCount()
    {
        return --submapExplorerInstanceCount;
    }

    public void addSubmapToCache(int submapId)
    {
        submapIds.add(new Integer(submapId));
    }

    public boolean isChildSubmapIdInCache(int submapId)
    {
        return submapIds.contains(new Integer(submapId));
    }

    /**
     * Caches the symbols, their objects and the child submaps they open.
     *
     * @param mapSymbols MapSymbols
     */
    public void addSymbolsToCache(List mapSymbols)
    {
        for (int i = 0; i < mapSymbols.size(); i++)
        {
            MapSymbol mapSymbol = (MapSymbol) mapSymbols.get(i);
            symbolIds.add(new Integer(mapSymbol.getSymbolId()));
            objectIds.add(new Integer(mapSymbol.getObjectId()));
            if (0 != mapSymbol.childSubmapId)
            {
                submapIds.add(new Integer(mapSymbol.childSubmapId));
            }
        }
    }

    public boolean isSymbolIdInCache(int symbolId)
    {
        return symbolIds.contains(new Integer(symbolId));
    }

    public boolean isObjectIdInCache(int objectId)
    {
        return objectIds.contains(new Integer(objectId));
    }

    public void addEphemeralMapConnection(int requestId, EphemeralMapConnection ephemeralMapConnection)
    {
        ephemeralMapConnections.put(new Integer(requestId), ephemeralMapConnection);
    }

    public EphemeralMapConnection getEphemeralMapConnection(int requestId)
    {
        return (EphemeralMapConnection) ephemeralMapConnections.get(new Integer(requestId));
    }

    public void removeEphemeralMapConnection(int requestId)
    {
        ephemeralMapConnections.remove(new Integer(requestId));
    }

    /**
     * Sends the event to the client. With doHideOutOfScopeInterfaces, a restricted user is not
     * told of a new interface symbol ("Cards") whose IP address is out of scope; new symbols the
     * user is told of join the cache.
     */
    public void handleEvent(NVEvent nvEvent, DistributedEvent distributedEvent, boolean doHideOutOfScopeInterfaces)
    {
        if (nvEvent instanceof OvwNodeSymbolCreatedEvent)
        {
            OvwNodeSymbolCreatedEvent created = (OvwNodeSymbolCreatedEvent) nvEvent;
            String ipAddress = created.getProperties().getProperty("IP Address");
            if (doHideOutOfScopeInterfaces && "Cards".equals(created.getType()) && null != ipAddress
                && !scopeManager.isScopeUnrestricted(userPrincipal)
                && !scopeManager.isIPAddressInScope(userPrincipal, ipAddress))
            {
                return;
            }
            symbolIds.add(new Integer(created.symbolId));
            objectIds.add(new Integer(created.getObjectId()));
            if (0 != created.getChildSubmapId())
            {
                submapIds.add(new Integer(created.getChildSubmapId()));
            }
        }
        try
        {
            if (null != webConsoleClient && null != webConsoleClient.getEventChannelClient())
            {
                webConsoleClient.getEventChannelClient().sendEvent(distributedEvent);
            }
        }
        catch (IOException e)
        {
            LOG.error("handleEvent", e);
        }
    }

    public String toXML()
    {
        XMLBuffer xmlBuf = new XMLBuffer();
        xmlBuf.appendStartTag("ClientMapConnection");
        xmlBuf.appendElement("SubmapExplorerInstanceCount", submapExplorerInstanceCount);
        if (null != webConsoleClient)
        {
            xmlBuf.append(webConsoleClient.toXML());
        }
        xmlBuf.appendEndTag("ClientMapConnection");
        return xmlBuf.toString();
    }
}
