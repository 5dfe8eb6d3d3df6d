/* Stand-in for the framework's distributed-monitoring request manager interface. */
package com.syrerio.framework.DMMiddleLayer;

import com.syrerio.framework.DMMiddleLayer.RequestManagerPackage.ExCannotLoadCache;
import com.syrerio.framework.DMMiddleLayer.RequestManagerPackage.ExDupRequest;

import org.omg.CORBA.StringHolder;

public interface RequestManager {

    /** The endpoints document, &lt;Endpoints&gt;&lt;EpInfo Name IPAddress Hostname/&gt;... */
    void get_endpoints(String filter, StringHolder endpoints) throws ExCannotLoadCache;

    /** Starts a query of the endpoints; requestId receives its id. */
    void create_request(String application, String[] endpoints, int timeoutInSeconds, String query, StringHolder requestId) throws ExDupRequest;

    /** The answers to a request so far, one EpInfo per endpoint. */
    void get_request_data(String application, String requestId, StringHolder data);
}
