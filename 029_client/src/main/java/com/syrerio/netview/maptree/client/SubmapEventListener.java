package com.syrerio.netview.maptree.client;

import com.syrerio.netview.maptree.SubmapAutoLayoutChangeEvent;
import com.syrerio.netview.maptree.SubmapCreatedEvent;
import com.syrerio.netview.maptree.SubmapDeletedEvent;

/**
 * Told of submap events after the client's cache has been updated.
 */
public interface SubmapEventListener
{
    void handleSubmapCreatedEvent(SubmapCreatedEvent event, OvwdbObject parentOvwdbObject);

    void handleSubmapDeletedEvent(SubmapDeletedEvent event, OvwdbObject parentOvwdbObject);

    void handleSubmapAutoLayoutChangeEvent(SubmapAutoLayoutChangeEvent event, SubmapInfo submapInfo);
}
