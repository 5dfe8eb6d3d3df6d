package com.syrerio.netview.broadcast;

import com.syrerio.netview.eventchannel.DistributedEvent;

/**
 * Tells the clients that the web server ran out of memory. Made once in advance, since it is sent
 * when no memory is left.
 */
public class OutOfMemoryEvent extends DistributedEvent
{
    public static final String CHANNEL = "Broadcast";
    public static final int OUT_OF_MEMORY = 1;

    private static final OutOfMemoryEvent instance = new OutOfMemoryEvent();

    private OutOfMemoryEvent()
    {
        super(CHANNEL, OUT_OF_MEMORY, "");
    }

    public static OutOfMemoryEvent getInstance()
    {
        return instance;
    }
}
