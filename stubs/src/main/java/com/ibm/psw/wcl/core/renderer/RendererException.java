/* Stand-in for the WCL rendering failure. */
package com.ibm.psw.wcl.core.renderer;

public class RendererException extends Exception
{
    public RendererException(String message)
    {
        super(message);
    }
}
