/* Stand-in for the request manager's exception: a like request is already under way, under request_id. */
package com.syrerio.framework.DMMiddleLayer.RequestManagerPackage;

public class ExDupRequest extends org.omg.CORBA.UserException {

    public String request_id = "";
}
