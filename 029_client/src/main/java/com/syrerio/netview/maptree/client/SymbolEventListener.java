package com.syrerio.netview.maptree.client;

import com.syrerio.netview.maptree.ConnectionCreatedEvent;
import com.syrerio.netview.maptree.NodeCreatedEvent;
import com.syrerio.netview.maptree.SymbolDeletedEvent;
import com.syrerio.netview.maptree.SymbolMovedEvent;
import com.syrerio.netview.maptree.SymbolNormalizeChangeEvent;
import com.syrerio.netview.maptree.SymbolStatusChangeEvent;

/**
 * Told of symbol events after the client's cache has been updated.
 */
public interface SymbolEventListener
{
    void handleSymbolStatusChangeEvent(SymbolStatusChangeEvent event, SubmapInfo submapInfo, MapSymbol mapSymbol, int oldStatus);

    void handleSymbolNormalizeChangeEvent(SymbolNormalizeChangeEvent event, SubmapInfo submapInfo, MapTreeSymbol mapTreeSymbol);

    void handleSymbolMovedEvent(SymbolMovedEvent event, SubmapInfo submapInfo, MapTreeSymbol mapTreeSymbol);

    void handleSymbolDeletedEvent(SymbolDeletedEvent event, SubmapInfo submapInfo, MapSymbol mapSymbol);

    void handleNodeCreatedEvent(NodeCreatedEvent event, SubmapInfo submapInfo, MapTreeSymbol mapTreeSymbol);

    void handleConnectionCreatedEvent(ConnectionCreatedEvent event, SubmapInfo submapInfo, MapConnectionSymbol mapConnectionSymbol);
}
