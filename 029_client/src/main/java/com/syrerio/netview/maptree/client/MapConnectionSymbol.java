package com.syrerio.netview.maptree.client;

/**
 * A connection symbol of a submap: it joins the node symbols of its two endpoints.
 */
public class MapConnectionSymbol extends MapSymbol
{
    private final int endpoint1SymbolId;
    private final int endpoint2SymbolId;

    public MapConnectionSymbol(MapTreeClient mapTreeClient, SubmapInfo submapInfo, String label, int status,
                               int symbolId, int objectId, int childSubmapId, String type, String subtype,
                               int planeType, int endpoint1SymbolId, int endpoint2SymbolId)
    {
        super(symbolId, label, status, type, subtype, planeType, mapTreeClient.addOvwdbObject(objectId, childSubmapId));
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
}
