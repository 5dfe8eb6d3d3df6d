package com.syrerio.netview.maptree.server;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A symbol created (or shown again). Its data: submap id, symbol id, object type, layout
 * transition count, placement type, NODE_SYMBOL or CONNECTION_SYMBOL, label, status, 0, object id, child
 * submap id, plane type, symbol class and type; then for a node x, y, predecessor and successor
 * ids and the object's field values, for a connection the two endpoint symbol ids.
 */
class OvwSymbolCreatedEvent extends OvwSymbolEvent
{
    private final int layoutTransitionCount;
    private final int predecessorSymbolId;
    private final int successorSymbolId;

    OvwSymbolCreatedEvent(MapSymbol mapSymbol, int submapId, int layoutTransitionCount,
                          int predecessorSymbolId, int successorSymbolId)
    {
        super(SYMBOL_CREATED_EVENT, mapSymbol, submapId);
        this.layoutTransitionCount = layoutTransitionCount;
        this.predecessorSymbolId = predecessorSymbolId;
        this.successorSymbolId = successorSymbolId;
    }

    void sendDataToClient(DataOutputStream out) throws IOException
    {
        MapSymbol symbol = getMapSymbol();
        boolean isNode = symbol instanceof MapNodeSymbol;
        out.writeInt(getSubmapId());
        out.writeInt(symbol.getId());
        out.writeInt(symbol.getOvwdbObject().getType());
        out.writeInt(layoutTransitionCount);
        out.writeInt(isNode ? ((MapNodeSymbol) symbol).getPlacementType() : 0);
        out.writeInt(isNode ? NODE_SYMBOL : CONNECTION_SYMBOL);
        out.writeUTF(symbol.getLabel());
        out.writeInt(symbol.getStatus());
        out.writeInt(0);
        out.writeInt(symbol.getOvwdbObject().getId());
        out.writeInt(symbol.getOvwdbObject().getChildSubmapId());
        out.writeInt(0);  // plane type
        out.writeUTF(symbol.getSymbolClass());
        out.writeUTF(symbol.getSymbolSubtype());
        if (isNode)
        {
            out.writeInt(((MapNodeSymbol) symbol).getSubmapXPosition());
            out.writeInt(((MapNodeSymbol) symbol).getSubmapYPosition());
            out.writeInt(predecessorSymbolId);
            out.writeInt(successorSymbolId);
            MapSymbol.sendFieldValues(out, symbol.getOvwdbObject());
        }
        else
        {
            out.writeInt(((MapConnectionSymbol) symbol).getEndpoint1SymbolId());
            out.writeInt(((MapConnectionSymbol) symbol).getEndpoint2SymbolId());
        }
    }
}
