package com.syrerio.netview.maptree.client;

import com.syrerio.netview.maptree.ConnectionCreatedEvent;
import com.syrerio.netview.maptree.NodeCreatedEvent;
import com.syrerio.netview.maptree.SymbolDeletedEvent;
import com.syrerio.netview.maptree.SymbolMovedEvent;
import com.syrerio.netview.maptree.SymbolNormalizeChangeEvent;
import com.syrerio.netview.maptree.SymbolStatusChangeEvent;

public class SymbolEventAdapter implements SymbolEventListener
{
    public void handleSymbolStatusChangeEvent(SymbolStatusChangeEvent event, SubmapInfo submapInfo, MapSymbol mapSymbol, int oldStatus) {}

    public void handleSymbolNormalizeChangeEvent(SymbolNormalizeChangeEvent event, SubmapInfo submapInfo, MapTreeSymbol mapTreeSymbol) {}

    public void handleSymbolMovedEvent(SymbolMovedEvent event, SubmapInfo submapInfo, MapTreeSymbol mapTreeSymbol) {}

    public void handleSymbolDeletedEvent(SymbolDeletedEvent event, SubmapInfo submapInfo, MapSymbol mapSymbol) {}

    public void handleNodeCreatedEvent(NodeCreatedEvent event, SubmapInfo submapInfo, MapTreeSymbol mapTreeSymbol) {}

    public void handleConnectionCreatedEvent(ConnectionCreatedEvent event, SubmapInfo submapInfo, MapConnectionSymbol mapConnectionSymbol) {}
}
