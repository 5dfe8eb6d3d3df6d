package com.syrerio.netview.registry;

import java.util.Hashtable;

/**
 * Objects bound by name: bind refuses a name in use, rebind replaces, lookup and unbind need a
 * bound name.
 */
public class DefaultRegistry
{
    private final Hashtable table = new Hashtable();

    public Object lookup(String name) throws NamingException
    {
        Object object = table.get(name);
        if (null == object)
            throw new NameNotFoundException(name);
        return object;
    }

    public synchronized void bind(String name, Object object) throws NamingException
    {
        if (table.containsKey(name))
            throw new NameAlreadyBoundException(name);
        table.put(name, object);
    }

    public void rebind(String name, Object object) throws NamingException
    {
        table.put(name, object);
    }

    public void unbind(String name) throws NamingException
    {
        if (null == table.remove(name))
            throw new NameNotFoundException(name);
    }
}
