package com.syrerio.netview.maptree.server;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A connection symbol: a line between two node symbols of its submap.
 */
class MapConnectionSymbol extends MapSymbol
{
    private final int endpoint1SymbolId;
    private final int endpoint2SymbolId;

    /**
     * @param autoEndpoints whether ovw places the line's ends; the web clients always do
     * @param endpoint1SymbolId the symbol the line starts at
     * @param endpoint2SymbolId the symbol the line ends at
     */
    MapConnectionSymbol(int id, String symbolType, String label, int status, boolean autoEndpoints,
                        OvwdbObject ovwdbObject, int visibility, int endpoint1SymbolId, int endpoint2SymbolId)
    {
        super(id, symbolType, label, status, ovwdbObject, visibility);
        this.endpoint1SymbolId = endpoint1SymbolId;
        this.endpoint2SymbolId = endpoint2SymbolId;
    }

    public int getEndpoint1SymbolId()
    {
        return endpoint1SymbolId;
    }

    public int getEndpoint2SymbolId()
    {
        return endpoint2SymbolId;
    }

    /**
     * After the symbol header: the two endpoint symbol ids.
     */
    public void sendToClient(DataOutputStream out) throws IOException
    {
        sendHeaderToClient(out, CONNECTION_SYMBOL);
        out.writeInt(endpoint1SymbolId);
        out.writeInt(endpoint2SymbolId);
    }
}
