package com.syrerio.netview.warf2;

/**
 * An error while reading, building or running a WARF definition. The error code is the HTTP
 * status of a failed WARF request, 0 otherwise. Unchecked: Comparable.compareTo and the visitor
 * methods throw it without declaring it.
 */
public class WARFException extends RuntimeException
{
    private int errorCode = 0;

    public WARFException(String message)
    {
        super(message);
    }

    public WARFException(int errorCode)
    {
        super("HTTP response code " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode()
    {
        return errorCode;
    }
}
