/* Stand-in for the WCL page failure. */
package com.ibm.psw.wcl.core.page;

public class PageException extends Exception
{
    public PageException(String message)
    {
        super(message);
    }
}
