package com.syrerio.netview.maptree.client;

import com.syrerio.netview.maptree.MapClosedEvent;

public interface MapEventListener
{
    void handleMapClosedEvent(MapClosedEvent event);
}
