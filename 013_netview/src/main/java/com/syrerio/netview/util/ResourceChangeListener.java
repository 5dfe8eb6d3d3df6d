package com.syrerio.netview.util;

import java.util.EventListener;

/**
 * Told by an {@link AWatcher} when its resource has changed.
 */
public interface ResourceChangeListener extends EventListener
{
    void changed(ResourceChangeEvent event);
}
