package com.syrerio.netview.maptree;

import java.util.Properties;

/**
 * An event of the map itself.
 */
public class MapEvent extends SubmapExplorerEvent
{
    MapEvent(Properties values)
    {
        super(values);
    }
}
