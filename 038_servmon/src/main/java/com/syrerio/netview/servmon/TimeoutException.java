/*
 * Signals a timeout as a checked exception that any NoRouteToHostException or IOException handler
 * also catches.
 */
package com.syrerio.netview.servmon;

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
