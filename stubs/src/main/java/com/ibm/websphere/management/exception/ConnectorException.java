/* Stand-in for the WebSphere admin connector failure. */
package com.ibm.websphere.management.exception;

public class ConnectorException extends Exception
{
    public ConnectorException(String message)
    {
        super(message);
    }
}
