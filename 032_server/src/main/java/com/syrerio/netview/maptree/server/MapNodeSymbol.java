package com.syrerio.netview.maptree.server;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A node symbol: a symbol that has a place on its submap.
 */
class MapNodeSymbol extends MapSymbol
{
    private final int submapId;
    private int xPosition;
    private int yPosition;
    private int placementType;
    private int predecessorSymbolId;
    private boolean isNormalized;

    /**
     * The first label, bitmap handles and bitmap direction are the native console's drawing data;
     * the web clients draw a symbol from its type, so they are not kept.
     *
     * @param submapId the submap the symbol is on
     */
    MapNodeSymbol(int id, int submapId, String symbolType, String label, String firstLabel, int status,
                  boolean bitmapDirectionEast, OvwdbObject ovwdbObject, int visibility,
                  int bitmapHandle1, int bitmapHandle2, int bitmapHandle3, int bitmapHandle4)
    {
        super(id, symbolType, label, status, ovwdbObject, visibility);
        this.submapId = submapId;
    }

    public int getSubmapId()
    {
        return submapId;
    }

    public int getSubmapXPosition()
    {
        return xPosition;
    }

    public int getSubmapYPosition()
    {
        return yPosition;
    }

    public void setPosition(int x, int y)
    {
        xPosition = x;
        yPosition = y;
    }

    /**
     * 0 none, 1 coordinates, 2 sequence (after the predecessor symbol), 3 star center.
     */
    public int getPlacementType()
    {
        return placementType;
    }

    public void setPlacementType(int placementType)
    {
        this.placementType = placementType;
    }

    public int getPredecessorSymbolId()
    {
        return predecessorSymbolId;
    }

    public void setPredecessorSymbolId(int predecessorSymbolId)
    {
        this.predecessorSymbolId = predecessorSymbolId;
    }

    public boolean isNormalized()
    {
        return isNormalized;
    }

    public void setNormalized(boolean isNormalized)
    {
        this.isNormalized = isNormalized;
    }

    public void sendToClient(DataOutputStream out) throws IOException
    {
        sendToClient(out, predecessorSymbolId);
    }

    /**
     * After the symbol header: placement type, x, y, the predecessor id given, the field values.
     */
    public void sendToClient(DataOutputStream out, int predecessorId) throws IOException
    {
        sendHeaderToClient(out, NODE_SYMBOL);
        out.writeInt(placementType);
        out.writeInt(xPosition);
        out.writeInt(yPosition);
        out.writeInt(predecessorId);
        sendFieldValues(out, getOvwdbObject());
    }
}
