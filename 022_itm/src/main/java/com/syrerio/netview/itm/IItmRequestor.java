/*
 * Each query method takes the hub host, port, username and password; verifyAccountInfo returns a
 * boolean and can write message text into the caller's buffer, queryServerForEndpointInfos returns
 * an untyped Collection, and disconnect takes nothing.
 */
package com.syrerio.netview.itm;

import java.util.Collection;

public 
interface IItmRequestor
{
    boolean
    verifyAccountInfo(String hubHostname, 
                      int hubPort, 
                      String username,
                      String password, 
                      StringBuffer errorMessageBuffer);

    Collection
    queryServerForEndpointInfos(String hubHostname, 
                                int hubPort, 
                                String username,
                                String password, 
                                boolean verboseOutput);


    void
    disconnect();
}
