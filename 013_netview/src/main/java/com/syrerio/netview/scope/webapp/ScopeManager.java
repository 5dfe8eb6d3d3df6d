/*
 * Answers whether a user may see a selection name, network, host name or IP address. Each check
 * first looks up a LocalScope for the user's first scope; these are built on demand and cached by
 * scope name. An unrestricted scope allows everything. Otherwise the target is turned into network
 * object ids through the ovwdb connection or the NetworkCache, and the LocalScope decides. Scoping
 * events and addNetwork calls update the ovwdb engine and the location-to-network map that every
 * LocalScope shares. getInstance returns null until createInstance has run.
 */
package com.syrerio.netview.scope.webapp;

import com.syrerio.netview.auth.server.UserPrincipal;
import com.syrerio.netview.maptree.LocationScopingInfo;
import com.syrerio.netview.maptree.servlet.InterfacesCreatedEvent;
import com.syrerio.netview.maptree.servlet.InterfacesDeletedEvent;
import com.syrerio.netview.maptree.servlet.MapConnection;
import com.syrerio.netview.maptree.servlet.MapServer;
import com.syrerio.netview.maptree.servlet.NetworkCreatedEvent;
import com.syrerio.netview.maptree.servlet.ScopingEvent;
import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionIfc;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionManager;
import com.syrerio.netview.scope.Scope;

import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Category;

public class ScopeManager
{
    /**
     * Set by the first createInstance call; the mapServer passed on later calls is ignored.
     */
    private static ScopeManager instance = null;

    /**
     * Supplies the scoping map connection used by isSelectionNameInScope and checked by
     * initMapLocationsToNetworksIfNeeded.
     */
    private MapServer mapServer;
    /**
     * Shared by every LocalScope this manager builds, so networks added through addNetwork or
     * events are visible to all cached scopes.
     */
    private MapLocationsToNetworks mapLocationsToNetworks;
    /**
     * One cache is handed to every LocalScope, so object lookups are shared across users.
     */
    private OVwObjectIdToOvwdbObjectCache ovwObjectIdToOvwdbObjectCache; 
    /**
     * Turns a network selection name into its object id for isNetworkInScope and the network
     * fallback in isHostnameIPAddressOrNetworkInScope.
     */
    private NetworkCache networkCache; 
    /**
     * Maps a scope name to its LocalScope; only getUserScope reads or writes it, under the
     * instance lock.
     */
    private HashMap mapScopeNameToLocalScope = new HashMap();
    /**
     * Field initializers run before the constructor body, so this connection already exists when
     * the NetworkCache is built from it.
     */
    private OVwdbConnectionIfc ovwdbConnection = OVwdbConnectionManager.getConnection();
    
    static final Category LOG = Category.getInstance(ScopeManager.class.getName());
    
    /**
     * Private, so instances come only from createInstance.
     */
    private ScopeManager(MapServer mapServer)
    {       
        
        this.mapServer = mapServer;
        this.mapLocationsToNetworks = MapLocationsToNetworks.createInstance();
        this.ovwObjectIdToOvwdbObjectCache = new OVwObjectIdToOvwdbObjectCache();
        this.networkCache  = new NetworkCache(this.ovwdbConnection);
    }
    
    /**
     * Builds the manager on the first call and returns that same instance afterwards. For example,
     * createInstance(a) followed by createInstance(b) returns a manager that still uses a.
     */
    public static ScopeManager createInstance(MapServer mapServer)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering createInstance(\n mapServer: " + mapServer + ")");
        }
        if (null == instance)
        {
            instance = new ScopeManager(mapServer);
        }
        
        return instance;
    }
    
    
    /**
     * Returns null if createInstance has not yet been called.
     */
    public static ScopeManager getInstance()
    {
        return instance;
    }
    
    /**
     * Passes the location scoping info on to MapLocationsToNetworks.
     * 
     * @param scopingInfo
     */
     public void setScopingInfo(LocationScopingInfo scopingInfo)
    {
        this.mapLocationsToNetworks.setScopingInfo(scopingInfo);
    }
    
    /**
     * Adds a network to its parent locations.   See MapLocationsToNetworks
     * @param networkObjectId
     * @param parentLocationObjectIds
     */
    public void addNetwork(OVwObjectId networkObjectId, OVwObjectId[] parentLocationObjectIds)
    {
        this.mapLocationsToNetworks.addNetwork(networkObjectId, parentLocationObjectIds);
    }
     
    
    /**
     * Handles interface created, interface deleted and network created events.
     *     
     * @param scopingEvent
     */
    public void handleEvent(ScopingEvent scopingEvent)
    {
        // Chooses the branch by runtime type. A ScopingEvent that matches none of the three types
        // is ignored.
        if (scopingEvent instanceof InterfacesCreatedEvent)
        {
            InterfacesCreatedEvent interfacesCreatedEvent = (InterfacesCreatedEvent)scopingEvent;
            
            //need to notify ovwdbEngine ...
            int numberOfInterfaces = interfacesCreatedEvent.getInterfaceCount();
            // Index i pairs each interface id with the node id at the same index, so both getters
            // must agree on the count.
            for (int i = 0; i < numberOfInterfaces; i++)
            {
                this.ovwdbConnection.interfaceHasBeenCreated(interfacesCreatedEvent.getInterfaceObjectId(i), interfacesCreatedEvent.getNodeObjectId(i));
                
            }
        }    
        else if (scopingEvent instanceof InterfacesDeletedEvent)
        {
            InterfacesDeletedEvent interfacesDeletedEvent = (InterfacesDeletedEvent)scopingEvent;
            OVwObjectId[] interfaceObjectIds = interfacesDeletedEvent.getInterfaceObjectIds();
            // Reports each deleted interface to the ovwdb engine one at a time.
            for (int i = 0; i < interfaceObjectIds.length; i++)
            {
                this.ovwdbConnection.interfaceHasBeenDeleted(interfaceObjectIds[i]);
            }
        }
        else if (scopingEvent instanceof NetworkCreatedEvent)
        {
            NetworkCreatedEvent networkCreatedEvent = (NetworkCreatedEvent)scopingEvent;
            
            // A new network is filed under its parent locations, the same as a direct addNetwork
            // call.
            this.addNetwork(networkCreatedEvent.getNetworkObjectId(), networkCreatedEvent.getParentLocationObjectIds());
            
        }
    }
    
    /**
     * Location deletion is not handled; this method does nothing.
     * 
     * @param locationObjectId  - object id of the deleted location
     */
    
    public void locationObjectHasBeenDeleted(OVwObjectId locationObjectId)
    {
    }
    /**
     * Network deletion is not handled; this method does nothing.
     * 
     * @param networkObjectId  - object id of the deleted network
     */   
     
    public void networkObjectHasBeenDeleted(OVwObjectId networkObjectId)
    {
    }
    
 
    /**
     * Builds nothing. It only logs a warning when the location map is uninitialized and the map
     * server has no scoping connection; the caller then carries on regardless.
     */
    private void initMapLocationsToNetworksIfNeeded()
    {
        if (!this.mapLocationsToNetworks.isInitialized())
        {
            if (null == this.mapServer.getScopingMapConnection())
            {
                LOG.warn("Location folding has not been initialized");
            }
        }
        
    }
    
    /**
     * Synchronized so that two callers asking for the same scope name cannot both build and store
     * a LocalScope. Only the user's scope at index 0 is used. The method returns null when that
     * scope is missing.
     */
    private synchronized LocalScope getUserScope(UserPrincipal userPrincipal)
    {
        LocalScope localScope = null;
        
        Scope userPrincipalScope = userPrincipal.getScope(0);
        if (null == userPrincipalScope)
        {
            LOG.error("getUserScope was called for a userPrincipal that has no scope!");
        }
        else
        {
            // The key is only the scope name. Two users whose first scopes share a name therefore
            // share one LocalScope, built from the location and network names of whichever user
            // came first.
            localScope = (LocalScope)this.mapScopeNameToLocalScope.get(userPrincipalScope.getName());
            if (null == localScope)
            {
                localScope = new LocalScope(userPrincipalScope.getName(),
                                            userPrincipalScope.getLocationSelectionNames(),
                                            userPrincipalScope.getNetworkSelectionNames(),
                                            this.mapLocationsToNetworks,
                                            this.ovwObjectIdToOvwdbObjectCache);
                
                this.mapScopeNameToLocalScope.put(userPrincipalScope.getName(), localScope);
            }
        }
        
        
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Exiting getUserScope with return value: "+localScope);
        }
        
        return localScope;
        
    }
    
    /**
     * Requires a scope at index 0. Without one, getUserScope returns null and this call throws
     * NullPointerException.
     */
    public List getRootObjectSelectionNames(UserPrincipal userPrincipal)
    {        
        return getUserScope(userPrincipal).getRootObjectSelectionNames();
    }

    
    /**
     * Reads the user's scope directly instead of the cached LocalScope. The name match is
     * case-sensitive, so a scope named "any" returns false.
     */
    public boolean isScopeUnrestricted(UserPrincipal userPrincipal)
    {
        /*
         * This function returns true if user scope is "ANY". Else returns false. 
         */
    	
    	Scope userPrincipalScope = userPrincipal.getScope(0);
    	if(userPrincipalScope!=null)
    	{
    		if(userPrincipalScope.getName().equals("ANY"))
    			return true;
    		else
    			return false;
    	}
    	return false;
    }
    
    public boolean isSelectionNameInScope(UserPrincipal userPrincipal, String selectionName)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering isSelectionNameInScope("
                       + "\n userPrincipal: " + userPrincipal 
                       + "\n selectionName: " + selectionName
                       + ")");
        }
        
        
        // False is the default, so a user with no scope or an unresolvable target is denied.
        boolean ret_val = false;
        LocalScope localScope = getUserScope(userPrincipal); 
        if (null != localScope)
        {
            if (localScope.isUnrestricted())
               ret_val = true;
            else
            {
                // With no scoping map connection the answer stays false. The map connection checks
                // the name against the root object names of the user's scope.
                MapConnection scopingMapConnection = mapServer.getScopingMapConnection();
                if (null != scopingMapConnection)
                    ret_val = scopingMapConnection.isSelectionNameInScope(userPrincipal,
                                                                      selectionName,
                                                                      localScope.getRootObjectSelectionNames());
            }
        }
        
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Exiting isSelectionNameInScope with return value: "+ret_val);
        }
        
        return ret_val;
    }
    
    public boolean isNetworkInScope(UserPrincipal userPrincipal, String networkSelectionName)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering isNetworkInScope("
                       + "\n userPrincipal: " + userPrincipal 
                       + "\n networkSelectionName: " + networkSelectionName
                       + ")");
        }
        
        
        boolean ret_val = false;
        // Runs before the scope lookup so that a missing location map is logged, but the check
        // proceeds either way.
        this.initMapLocationsToNetworksIfNeeded();
        LocalScope localScope = getUserScope(userPrincipal); 
        if (null != localScope)
        {
            if (localScope.isUnrestricted())
                ret_val = true;
            else
            {
                // retrieve networkObjectId first, it could be null
                OVwObjectId networkObjectId = this.networkCache.getNetworkObjectId(networkSelectionName);
                // A name that NetworkCache cannot resolve counts as out of scope.
                if (null != networkObjectId)
                    ret_val = localScope.isNetworkInScope(networkObjectId);
            }                
        }
        
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Exiting isNetworkInScope with return value: "+ret_val);
        }
        
        return ret_val;
    }
    
    public boolean isHostnameOrIPAddressInScope(UserPrincipal userPrincipal, String hostnameOrIPAddress)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering isHostnameOrIPAddressInScope("
                       + "\n userPrincipal: " + userPrincipal 
                       + "\n hostnameOrIPAddress: " + hostnameOrIPAddress
                       + ")");
        }
        
        boolean ret_val = false;
        this.initMapLocationsToNetworksIfNeeded();
        LocalScope localScope = getUserScope(userPrincipal); 
        if (null != localScope)
        {
            if (localScope.isUnrestricted())
                ret_val = true;
            else
            {
                // retrieve networkObjectId[] first, it could be null
                OVwObjectId[] networkObjectIds = this.ovwdbConnection.getNodeOrIPAddressNetworkOVwObjectIds(hostnameOrIPAddress);
                if (null != networkObjectIds)
                    ret_val = localScope.isNetworkInScope(networkObjectIds);
            }
        }
        
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Exiting isHostnameOrIPAddressInScope with return value: "+ret_val);
        }
        
        return ret_val;
    }
    
    
    public boolean isHostnameIPAddressOrNetworkInScope(UserPrincipal userPrincipal, String hostnameIPAddressOrNetwork)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering isHostnameIPAddressOrNetworkInScope("
                       + "\n userPrincipal: " + userPrincipal 
                       + "\n hostnameIPAddressOrNetwork: " + hostnameIPAddressOrNetwork
                       + ")");
        }
        
        boolean ret_val = false;
        this.initMapLocationsToNetworksIfNeeded();
        LocalScope localScope = getUserScope(userPrincipal); 
        if (null != localScope)
        {
            if (localScope.isUnrestricted())
                ret_val = true;
            else
            {
                // retrieve networkObjectId[] first, it could be null
                OVwObjectId[] networkObjectIds = this.ovwdbConnection.getNodeOrIPAddressNetworkOVwObjectIds(hostnameIPAddressOrNetwork);
                // The value is tried as a host name or IP address first.
                if (null != networkObjectIds)
                    ret_val = localScope.isNetworkInScope(networkObjectIds);
                else
                {
                    // The value is treated as a network selection name only when the host or
                    // address lookup returns null.
                    OVwObjectId networkObjectId = this.networkCache.getNetworkObjectId(hostnameIPAddressOrNetwork);
                    if (null != networkObjectId)
                        ret_val = localScope.isNetworkInScope(networkObjectId);
                }
            }
        }
        
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Exiting isHostnameIPAddressOrNetworkInScope with return value: "+ret_val);
        }
        
        return ret_val;
    }
    
    /**
     * Uses the same connection lookup as isHostnameOrIPAddressInScope, so an IP address string
     * passed here is handled the same way.
     */
    public boolean isHostnameInScope(UserPrincipal userPrincipal, String hostname)
    {
        
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering isHostnameInScope("
                       + "\n userPrincipal: " + userPrincipal 
                       + "\n hostname: " + hostname
                       + ")");
        }
        
        boolean ret_val = false;
        this.initMapLocationsToNetworksIfNeeded();
        LocalScope localScope = getUserScope(userPrincipal); 
        if (null != localScope)
        {
            if (localScope.isUnrestricted())
                ret_val = true;
            else
            {
                // retrieve networkObjectId[] first, it could be null
                OVwObjectId[] networkObjectIds = this.ovwdbConnection.getNodeOrIPAddressNetworkOVwObjectIds(hostname);
                if (null != networkObjectIds)
                    ret_val = localScope.isNetworkInScope(networkObjectIds);
            }
        }
        
        
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Exiting isHostnameInScope with return value: "+ret_val);
        }
        
        return ret_val;
    }
    
    public boolean isIPAddressInScope(UserPrincipal userPrincipal, String ipAddress)
    {
        
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering isIPAddressInScope("
                       + "\n userPrincipal: " + userPrincipal 
                       + "\n ipAddress: " + ipAddress
                       + ")");
        }
        
        
        boolean ret_val = false;
        this.initMapLocationsToNetworksIfNeeded();
        LocalScope localScope = getUserScope(userPrincipal); 
        if (null != localScope)
        {
            if (localScope.isUnrestricted())
               ret_val = true;
            else
            {
                // retrieve interfaceObjectId first, it could be null
                OVwObjectId interfaceObjectId = this.ovwdbConnection.getInterfaceOVwObjectId(ipAddress);
                // Resolution takes two steps: the IP address to its interface object, then the
                // interface to its network. A null at either step leaves the result false.
                if (null != interfaceObjectId)
                {
                    // retrieve networkObjectId, it could be null
                    OVwObjectId networkObjectId = this.ovwdbConnection.getInterfaceNetworkOVwObjectId(interfaceObjectId.intValue());
                    if (null != networkObjectId)
                        ret_val = localScope.isNetworkInScope(networkObjectId);
                }
            }
        }
        
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Exiting isIPAddressInScope with return value: "+ret_val);
        }
        
        // Returns true only for an unrestricted scope or when the LocalScope contains the resolved
        // network.
        return ret_val;
    }


}
