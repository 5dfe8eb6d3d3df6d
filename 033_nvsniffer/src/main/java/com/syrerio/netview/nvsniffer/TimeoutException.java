/*
 * NoRouteToHostException subtype with an optional message, so handlers for either type can catch
 * it.
 */
package com.syrerio.netview.nvsniffer;

import java.net.NoRouteToHostException;

public class TimeoutException extends NoRouteToHostException
{
   public TimeoutException()
   {
      super();
   }

   public TimeoutException(String s)
   {
      super(s);
   }
}
