package com.syrerio.netview.registry;

/**
 * Thrown by bind when an object is already bound under the name.
 */
public class NameAlreadyBoundException extends NamingException
{
    public NameAlreadyBoundException(String name)
    {
        super("`" + name + "' already bound");
    }
}
