package com.syrerio.netview.maptree;

import java.util.Properties;

public class SymbolStatusChangeEvent extends SymbolEvent
{
    SymbolStatusChangeEvent(Properties values)
    {
        super(values);
    }

    public int getSymbolStatus()
    {
        return getInt("symbolStatus");
    }
}
