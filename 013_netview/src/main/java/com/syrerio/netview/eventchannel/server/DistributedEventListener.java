package com.syrerio.netview.eventchannel.server;

import com.syrerio.netview.eventchannel.DistributedEvent;

/**
 * Told of the events of the channel it listens on.
 */
public interface DistributedEventListener
{
    void handleDistributedEvent(DistributedEvent event);
}
