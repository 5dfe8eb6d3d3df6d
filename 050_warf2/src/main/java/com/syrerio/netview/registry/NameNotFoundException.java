package com.syrerio.netview.registry;

/**
 * Thrown when no object is bound under a name.
 */
public class NameNotFoundException extends NamingException
{
    public NameNotFoundException(String name)
    {
        super("`" + name + "' not bound");
    }
}
