/* Stand-in for the WCL request failure (TriggerException). */
package com.ibm.psw.wcl.core.trigger;

public class TriggerException extends Exception
{
    public TriggerException(String message)
    {
        super(message);
    }
}
