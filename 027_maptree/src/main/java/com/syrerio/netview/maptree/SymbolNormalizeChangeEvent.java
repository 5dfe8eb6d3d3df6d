package com.syrerio.netview.maptree;

import java.util.Properties;

public class SymbolNormalizeChangeEvent extends SymbolEvent
{
    SymbolNormalizeChangeEvent(Properties values)
    {
        super(values);
    }

    public boolean isNormalized()
    {
        return Boolean.valueOf(getString("normalized")).booleanValue();
    }
}
