package com.syrerio.netview.maptree;

import java.util.Properties;

/**
 * A map event as the Submap Explorer receives it on its event channel: the name of the map and the
 * event's values by name.
 */
public class SubmapExplorerEvent
{
    private final Properties values;

    SubmapExplorerEvent(Properties values)
    {
        this.values = values;
    }

    public String getMapName()
    {
        return values.getProperty("MapName");
    }

    String getString(String name)
    {
        return values.getProperty(name);
    }

    int getInt(String name)
    {
        return Integer.parseInt(values.getProperty(name));
    }
}
