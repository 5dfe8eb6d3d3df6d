package com.syrerio.netview.maptree;

import java.util.Properties;

/**
 * A node symbol created (or shown again) on a submap.
 */
public class NodeCreatedEvent extends SymbolEvent
{
    NodeCreatedEvent(Properties values)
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

    public int getPlacementType() { return getInt("placementType"); }

    public int getSubmapXPosition() { return getInt("x"); }

    public int getSubmapYPosition() { return getInt("y"); }

    public int getPredessorSymbolId() { return getInt("predecessorSymbolId"); }

    public int getSuccessorSymbolId() { return getInt("successorSymbolId"); }

    /**
     * The event does not carry the field values of the symbol's object.
     */
    public Properties getProperties() { return new Properties(); }
}
