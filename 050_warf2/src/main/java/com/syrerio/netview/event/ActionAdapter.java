package com.syrerio.netview.event;

import java.lang.reflect.Method;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

/**
 * An action that hands its events to an event handler object: the callback method registered for
 * the component the event comes from, or else the default callback.
 */
public abstract class ActionAdapter extends AbstractAction
{
    private Object eventHandler = null;
    private Method defaultCallback = null;
    private final Hashtable callbacks = new Hashtable();

    public ActionAdapter()
    {
    }

    public ActionAdapter(Object eventHandler)
    {
        this.eventHandler = eventHandler;
    }

    public Object getEventHandler()
    {
        return eventHandler;
    }

    /**
     * @param isDefault the callback serves every component without one of its own
     * @param source the component whose events the callback handles
     * @param callback the method to call on the event handler
     */
    public void registerEventHandler(boolean isDefault, JComponent source, Method callback)
    {
        if (isDefault || null == source)
            defaultCallback = callback;
        else if (null != callback)
            callbacks.put(source, callback);
    }

    public Method getCallback(Object source)
    {
        Method callback = null == source ? null : (Method) callbacks.get(source);
        return null == callback ? defaultCallback : callback;
    }
}
