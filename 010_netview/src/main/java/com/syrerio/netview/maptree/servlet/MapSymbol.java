package com.syrerio.netview.maptree.servlet;

import com.syrerio.netview.maptree.MapServerConstants;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A symbol as the map server sends it: its kind, id, label, status, object id, child submap id,
 * symbol class and type, plane type, then the data of its kind.
 */
abstract class MapSymbol implements MapServerConstants
{
    protected int symbolId;
    protected String label;
    protected int symbolStatus;
    protected int objectId;
    protected int childSubmapId;
    protected String type;
    protected String subtype;
    protected int planeType;

    static MapSymbol parseNewInstance(DataInputStream in) throws IOException
    {
        MapSymbol symbol = (NODE_SYMBOL == in.readInt()) ? (MapSymbol) new MapNodeSymbol() : new MapConnectionSymbol();
        symbol.symbolId = in.readInt();
        symbol.label = in.readUTF();
        symbol.symbolStatus = in.readInt();
        symbol.objectId = in.readInt();
        symbol.childSubmapId = in.readInt();
        symbol.type = in.readUTF();
        symbol.subtype = in.readUTF();
        symbol.planeType = in.readInt();
        symbol.parseData(in);
        return symbol;
    }

    abstract void parseData(DataInputStream in) throws IOException;

    public int getSymbolId()
    {
        return symbolId;
    }

    public int getObjectId()
    {
        return objectId;
    }

    /**
     * The symbol class, e.g. "Cards" for an interface.
     */
    public String getType()
    {
        return type;
    }

    public String toString()
    {
        return label;
    }
}
