package com.syrerio.netview.maptree;

import java.util.Properties;

/**
 * A node symbol moved: to a position, or within the sequence of its submap.
 */
public class SymbolMovedEvent extends SymbolEvent
{
    SymbolMovedEvent(Properties values)
    {
        super(values);
    }

    public int getLayoutTransitionCount() { return getInt("layoutTransitionCount"); }

    public int getSubmapXPosition() { return getInt("x"); }

    public int getSubmapYPosition() { return getInt("y"); }

    public int getPlacementType() { return getInt("placementType"); }

    public int getNewPredecessorSymbolId() { return getInt("newPredecessorSymbolId"); }

    public int getOldSuccessorSymbolId() { return getInt("oldSuccessorSymbolId"); }

    public int getNewSuccessorSymbolId() { return getInt("newSuccessorSymbolId"); }
}
