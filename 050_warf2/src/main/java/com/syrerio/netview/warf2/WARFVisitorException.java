package com.syrerio.netview.warf2;

/**
 * A WARF document that WARFVisitor cannot turn into widgets.
 */
public class WARFVisitorException extends WARFException
{
    public WARFVisitorException(String message)
    {
        super(message);
    }
}
