/*
 * Signals a connection attempt that exceeded a millisecond limit, catchable as
 * NoRouteToHostException.
 */
package com.syrerio.netview.httpServiceTests;

import java.net.NoRouteToHostException;

public class TimeoutException extends NoRouteToHostException {

   public TimeoutException(int millis) {
     super( new StringBuffer().append("Connection attempt exceeded ").append(millis).append(" milliseconds").toString() );
   }

}
