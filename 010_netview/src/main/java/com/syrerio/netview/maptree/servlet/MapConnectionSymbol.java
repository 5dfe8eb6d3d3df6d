package com.syrerio.netview.maptree.servlet;

import com.syrerio.netview.maptree.Submap;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A connection symbol; its own data: the ids of the symbols it joins.
 */
class MapConnectionSymbol extends MapSymbol
{
    private int symbol1EndpointId;
    private int symbol2EndpointId;

    void parseData(DataInputStream in) throws IOException
    {
        symbol1EndpointId = in.readInt();
        symbol2EndpointId = in.readInt();
    }

    Submap.ConnectionSymbol toConnectionSymbol()
    {
        Submap.ConnectionSymbol s = new Submap.ConnectionSymbol();
        s.label = label;
        s.symbolStatus = symbolStatus;
        s.symbolId = symbolId;
        s.objectId = objectId;
        s.childSubmapId = childSubmapId;
        s.symbolType = type;
        s.symbolSubtype = subtype;
        s.planeType = planeType;
        s.symbol1EndpointId = symbol1EndpointId;
        s.symbol2EndpointId = symbol2EndpointId;
        return s;
    }
}
