/* Stand-in for the WCL request failure (RequestNotHandledException). */
package com.ibm.psw.wcl.core.trigger;

public class RequestNotHandledException extends Exception
{
    public RequestNotHandledException(String message)
    {
        super(message);
    }
}
