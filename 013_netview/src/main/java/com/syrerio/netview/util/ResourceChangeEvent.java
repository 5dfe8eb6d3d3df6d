package com.syrerio.netview.util;

import java.util.EventObject;

/**
 * A change of the resource watched by the source {@link AWatcher}.
 */
public class ResourceChangeEvent extends EventObject
{
    public ResourceChangeEvent(AWatcher source) {
        super(source);
    }
}
