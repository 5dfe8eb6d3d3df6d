package com.syrerio.netview.maptree;

import java.util.Properties;

public class MapClosedEvent extends MapEvent
{
    MapClosedEvent(Properties values)
    {
        super(values);
    }
}
