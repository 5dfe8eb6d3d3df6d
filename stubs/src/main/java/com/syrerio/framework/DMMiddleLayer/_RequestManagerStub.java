/* Stand-in for the framework's request manager stub: each operation goes to the TME host through the ORB delegate. */
package com.syrerio.framework.DMMiddleLayer;

import com.syrerio.framework.DMMiddleLayer.RequestManagerPackage.ExCannotLoadCache;
import com.syrerio.framework.DMMiddleLayer.RequestManagerPackage.ExDupRequest;
import com.syrerio.framework.runtime.OrbDelegate;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.ObjectImpl;

public class _RequestManagerStub extends ObjectImpl implements RequestManager {

    public _RequestManagerStub(Delegate delegate) {
        _set_delegate(delegate);
    }

    public String[] _ids() {
        return new String[] { "IDL:DMMiddleLayer/RequestManager:1.0" };
    }

    private String invoke(String op, String body) {
        return ((OrbDelegate) _get_delegate()).invoke(op, body);
    }

    public void get_endpoints(String filter, StringHolder endpoints) throws ExCannotLoadCache {
        endpoints.value = invoke("get_endpoints", filter);
        if (endpoints.value == null) throw new ExCannotLoadCache();
    }

    public void create_request(String application, String[] endpoints, int timeoutInSeconds, String query, StringHolder requestId) throws ExDupRequest {
        StringBuffer body = new StringBuffer(application).append('\n').append(timeoutInSeconds).append('\n').append(query);
        for (int i = 0; i < endpoints.length; i++) body.append('\n').append(endpoints[i]);
        requestId.value = invoke("create_request", body.toString());
        if (requestId.value == null) throw new BAD_PARAM("create_request");
    }

    public void get_request_data(String application, String requestId, StringHolder data) {
        data.value = invoke("get_request_data", application + "\n" + requestId);
        if (data.value == null) throw new BAD_PARAM("unknown request " + requestId);
    }
}
