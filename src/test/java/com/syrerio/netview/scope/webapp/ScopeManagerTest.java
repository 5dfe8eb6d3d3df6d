package com.syrerio.netview.scope.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.netview.auth.server.UserPrincipal;
import com.syrerio.netview.maptree.MapTreeServerProcess;
import com.syrerio.netview.maptree.servlet.MapServer;
import com.syrerio.netview.scope.Scope;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ScopeManagerTest
{
    /**
     * A scope holds the networks it names and, through the scoping map, those below its
     * locations; an address is in scope when its interface's network is, a node when one of its
     * networks is.
     */
    @Test
    public void decidesByNetworksAndLocations() throws Exception
    {
        MapTreeServerProcess.port();
        MapServer mapServer = MapServer.createInstance();
        ScopeManager scopeManager = ScopeManager.createInstance(mapServer);
        mapServer.enableScopeUpdates("default", scopeManager, true);
        UserPrincipal location = user("LabLocation", Arrays.asList(new String[] { "Lab" }), Collections.EMPTY_LIST);
        UserPrincipal network = user("Network127.0.0", Collections.EMPTY_LIST, Arrays.asList(new String[] { "127.0.0" }));

        assertTrue(scopeManager.isIPAddressInScope(location, "127.0.1.4"));
        assertFalse(scopeManager.isIPAddressInScope(network, "127.0.1.4"));
        assertTrue(scopeManager.isIPAddressInScope(network, "127.0.0.2"));
        assertFalse(scopeManager.isIPAddressInScope(network, "127.9.9.9"));
        assertTrue(scopeManager.isHostnameOrIPAddressInScope(network, "router1.lab.example"));
        assertFalse(scopeManager.isHostnameOrIPAddressInScope(network, "node4.lab.example"));
        assertTrue(scopeManager.isHostnameIPAddressOrNetworkInScope(location, "127.0.1"));
        assertFalse(scopeManager.isScopeUnrestricted(location));
        assertTrue(scopeManager.isScopeUnrestricted(user("ANY", Collections.EMPTY_LIST, Collections.EMPTY_LIST)));
        assertEquals(Arrays.asList(new String[] { "Lab" }), scopeManager.getRootObjectSelectionNames(location));
    }

    private static UserPrincipal user(final String scopeName, final List locations, final List networks)
    {
        final Scope scope = (Scope) proxy(Scope.class, new InvocationHandler()
            {
                public Object invoke(Object p, Method m, Object[] a)
                {
                    return m.getName().equals("getName") ? scopeName
                        : m.getName().equals("getLocationSelectionNames") ? locations : networks;
                }
            });
        return (UserPrincipal) proxy(UserPrincipal.class, new InvocationHandler()
            {
                public Object invoke(Object p, Method m, Object[] a)
                {
                    return m.getName().equals("getScope") ? scope : "user of " + scopeName;
                }
            });
    }

    private static Object proxy(Class type, InvocationHandler handler)
    {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler);
    }
}
