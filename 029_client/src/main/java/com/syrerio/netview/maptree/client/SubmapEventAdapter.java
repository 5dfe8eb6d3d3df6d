package com.syrerio.netview.maptree.client;

import com.syrerio.netview.maptree.SubmapAutoLayoutChangeEvent;
import com.syrerio.netview.maptree.SubmapCreatedEvent;
import com.syrerio.netview.maptree.SubmapDeletedEvent;

public class SubmapEventAdapter implements SubmapEventListener
{
    public void handleSubmapCreatedEvent(SubmapCreatedEvent event, OvwdbObject parentOvwdbObject) {}

    public void handleSubmapDeletedEvent(SubmapDeletedEvent event, OvwdbObject parentOvwdbObject) {}

    public void handleSubmapAutoLayoutChangeEvent(SubmapAutoLayoutChangeEvent event, SubmapInfo submapInfo) {}
}
