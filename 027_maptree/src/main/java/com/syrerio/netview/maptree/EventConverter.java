package com.syrerio.netview.maptree;

import com.syrerio.netview.eventchannel.DistributedEvent;

/**
 * Turns map events into the distributed events of the Submap Explorer channel.
 */
public class EventConverter implements MapServerConstants
{
    /**
     * @param eventType one of the MapServerConstants event types
     * @param xml the event as XML
     */
    public DistributedEvent toDistributedEvent(int eventType, String xml)
    {
        return new DistributedEvent(EVENT_CHANNEL, eventType, xml);
    }
}
