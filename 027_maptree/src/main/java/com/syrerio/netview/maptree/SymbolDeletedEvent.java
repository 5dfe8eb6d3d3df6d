package com.syrerio.netview.maptree;

import java.util.Properties;

public class SymbolDeletedEvent extends SymbolEvent
{
    SymbolDeletedEvent(Properties values)
    {
        super(values);
    }

    public int getLayoutTransitionCount()
    {
        return getInt("layoutTransitionCount");
    }

    public int getSuccessorSymbolId()
    {
        return getInt("successorSymbolId");
    }
}
