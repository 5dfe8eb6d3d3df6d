package com.syrerio.netview.maptree;

import java.util.Properties;

/**
 * A connection symbol created (or shown again) on a submap.
 */
public class ConnectionCreatedEvent extends SymbolEvent
{
    ConnectionCreatedEvent(Properties values)
    {
        super(values);
    }

    public String getLabel() { return getString("label"); }

    public int getSymbolStatus() { return getInt("symbolStatus"); }

    public int getObjectId() { return getInt("objectId"); }

    public int getChildSubmapId() { return getInt("childSubmapId"); }

    public String getSymbolClass() { return getString("symbolType"); }

    public String getSymbolType() { return getString("symbolSubtype"); }

    public int getPlaneType() { return getInt("planeType"); }

    public int getLayoutTransitionCount() { return getInt("layoutTransitionCount"); }

    public int getSymbol1EndpointId() { return getInt("symbol1EndpointId"); }

    public int getSymbol2EndpointId() { return getInt("symbol2EndpointId"); }
}
