package com.syrerio.netview.maptree;

import java.util.Properties;

/**
 * An event of a symbol on a submap.
 */
public class SymbolEvent extends SubmapExplorerEvent
{
    SymbolEvent(Properties values)
    {
        super(values);
    }

    public int getSubmapId()
    {
        return getInt("submapId");
    }

    public int getSymbolId()
    {
        return getInt("symbolId");
    }
}
