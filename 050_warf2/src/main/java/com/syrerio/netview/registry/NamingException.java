package com.syrerio.netview.registry;

/**
 * Thrown when a name cannot be looked up, bound or unbound in a registry.
 */
public class NamingException extends Exception
{
    public NamingException(String message)
    {
        super(message);
    }
}
