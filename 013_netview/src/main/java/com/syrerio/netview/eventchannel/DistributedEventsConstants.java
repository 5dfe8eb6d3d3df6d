package com.syrerio.netview.eventchannel;

/**
 * Names of the event channel's XML: a poll answers one DistributedEvents element holding
 * DistributedEvent elements, a push posts one DistributedEvent.
 */
public interface DistributedEventsConstants
{
    public static final String DISTRIBUTED_EVENTS_TAG = "DistributedEvents";
    public static final String DISTRIBUTED_EVENT_TAG = "DistributedEvent";
    public static final String CHANNEL_ATTRIBUTE = "channel";
    public static final String TYPE_ATTRIBUTE = "type";
}
