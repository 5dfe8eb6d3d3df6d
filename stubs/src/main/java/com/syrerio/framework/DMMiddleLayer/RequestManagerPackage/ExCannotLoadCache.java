/* Stand-in for the request manager's exception: the server could not load its endpoint cache. */
package com.syrerio.framework.DMMiddleLayer.RequestManagerPackage;

public class ExCannotLoadCache extends org.omg.CORBA.UserException {
}
