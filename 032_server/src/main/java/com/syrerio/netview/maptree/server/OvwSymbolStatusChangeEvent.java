package com.syrerio.netview.maptree.server;

class OvwSymbolStatusChangeEvent extends OvwSymbolEvent
{
    OvwSymbolStatusChangeEvent(MapSymbol mapSymbol, int submapId)
    {
        super(SYMBOL_STATUS_CHANGE_EVENT, mapSymbol, submapId);
        add("symbolStatus", new Integer(mapSymbol.getStatus()));
    }
}
