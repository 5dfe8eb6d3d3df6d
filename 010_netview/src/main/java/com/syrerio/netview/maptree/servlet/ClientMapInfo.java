package com.syrerio.netview.maptree.servlet;

import com.syrerio.netview.auth.server.UserPrincipal;
import com.syrerio.netview.scope.webapp.ScopeManager;

import java.util.HashMap;
import java.util.Map;

/**
 * A web console client's state on each map it has open, by map name.
 */
public class ClientMapInfo
{
    private final UserPrincipal userPrincipal;
    private final ScopeManager scopeManager;
    private final Map mapNameToClientMapConnection = new HashMap();

    public ClientMapInfo(UserPrincipal userPrincipal, ScopeManager scopeManager)
    {
        this.userPrincipal = userPrincipal;
        this.scopeManager = scopeManager;
    }

    /**
     * Creates the client's state on the map at the first call for it.
     */
    public synchronized ClientMapConnection getClientMapConnection(String mapName)
    {
        ClientMapConnection clientMapConnection = (ClientMapConnection) mapNameToClientMapConnection.get(mapName);
        if (null == clientMapConnection)
        {
            clientMapConnection = new ClientMapConnection(userPrincipal, scopeManager);
            mapNameToClientMapConnection.put(mapName, clientMapConnection);
        }
        return clientMapConnection;
    }

    public synchronized void removeMapConnection(String mapName)
    {
        mapNameToClientMapConnection.remove(mapName);
    }
}
