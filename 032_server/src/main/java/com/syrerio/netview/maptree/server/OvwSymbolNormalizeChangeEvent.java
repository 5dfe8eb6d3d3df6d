package com.syrerio.netview.maptree.server;

class OvwSymbolNormalizeChangeEvent extends OvwSymbolEvent
{
    OvwSymbolNormalizeChangeEvent(MapNodeSymbol mapNodeSymbol, int submapId, boolean isNormalized)
    {
        super(SYMBOL_NORMALIZE_CHANGE_EVENT, mapNodeSymbol, submapId);
        add("normalized", Boolean.valueOf(isNormalized));
    }
}
