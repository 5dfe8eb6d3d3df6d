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
        MapSymbol s = getMapSymbol();
        boolean isNode = s instanceof MapNodeSymbol;
        out.writeInt(getSubmapId());
        out.writeInt(s.getId());
        out.writeInt(s.getOvwdbObject().getType());
        out.writeInt(layoutTransitionCount);
        out.writeInt(isNode ? ((MapNodeSymbol) s).getPlacementType() : 0);
        out.writeInt(isNode ? NODE_SYMBOL : CONNECTION_SYMBOL);
        out.writeUTF(s.getLabel());
        out.writeInt(s.getStatus());
        out.writeInt(0);
        out.writeInt(s.getOvwdbObject().getId());
        out.writeInt(s.getOvwdbObject().getChildSubmapId());
        out.writeInt(0);  // plane type
        out.writeUTF(s.getSymbolClass());
        out.writeUTF(s.getSymbolSubtype());
        if (isNode)
        {
            out.writeInt(((MapNodeSymbol) s).getSubmapXPosition());
            out.writeInt(((MapNodeSymbol) s).getSubmapYPosition());
            out.writeInt(predecessorSymbolId);
            out.writeInt(successorSymbolId);
            MapSymbol.sendFieldValues(out, s.getOvwdbObject());
        }
        else
        {
            out.writeInt(((MapConnectionSymbol) s).getEndpoint1SymbolId());
            out.writeInt(((MapConnectionSymbol) s).getEndpoint2SymbolId());
        }
    }
}
