package com.syrerio.netview.maptree.server;

import com.syrerio.netview.maptree.MapServerConstants;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * A symbol of a submap. On a client connection a symbol is: its kind (NODE_SYMBOL or
 * CONNECTION_SYMBOL), id,
 * label, status, object id, child submap id, symbol class and type, plane type, then the data of
 * its kind.
 */
abstract class MapSymbol implements MapServerConstants
{
    private final int id;
    private final String symbolType;
    private final String label;
    private int status;
    private boolean isHidden;
    private final OvwdbObject ovwdbObject;

    /**
     * @param symbolType the symbol class and type, as "class:type"
     * @param visibility 0 for a hidden symbol
     */
    MapSymbol(int id, String symbolType, String label, int status, OvwdbObject ovwdbObject, int visibility)
    {
        this.id = id;
        this.symbolType = symbolType;
        this.label = label;
        this.status = status;
        this.ovwdbObject = ovwdbObject;
        this.isHidden = (0 == visibility);
    }

    public int getId()
    {
        return id;
    }

    public String getLabel()
    {
        return label;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public boolean isHidden()
    {
        return isHidden;
    }

    public void setHidden(boolean isHidden)
    {
        this.isHidden = isHidden;
    }

    public OvwdbObject getOvwdbObject()
    {
        return ovwdbObject;
    }

    /**
     * The part of the symbol type before the first colon, e.g. "Cards" for "Cards:Generic".
     */
    public String getSymbolClass()
    {
        int colon = symbolType.indexOf(':');
        return colon < 0 ? symbolType : symbolType.substring(0, colon);
    }

    /**
     * The part of the symbol type after the first colon, or "".
     */
    public String getSymbolSubtype()
    {
        int colon = symbolType.indexOf(':');
        return colon < 0 ? "" : symbolType.substring(colon + 1);
    }

    public abstract void sendToClient(DataOutputStream out) throws IOException;

    void sendHeaderToClient(DataOutputStream out, int kind) throws IOException
    {
        out.writeInt(kind);
        out.writeInt(id);
        out.writeUTF(label);
        out.writeInt(status);
        out.writeInt(ovwdbObject.getId());
        out.writeInt(ovwdbObject.getChildSubmapId());
        out.writeUTF(getSymbolClass());
        out.writeUTF(getSymbolSubtype());
        out.writeInt(0);  // plane type
    }

    /**
     * Writes the object's field values: their count, then name and value of each. None are sent
     * before they are loaded.
     */
    static void sendFieldValues(DataOutputStream out, OvwdbObject ovwdbObject) throws IOException
    {
        Properties values = ovwdbObject.getFieldValues();
        out.writeInt(null == values ? 0 : values.size());
        if (null != values)
        {
            for (Enumeration e = values.propertyNames(); e.hasMoreElements(); )
            {
                String name = (String) e.nextElement();
                out.writeUTF(name);
                out.writeUTF(values.getProperty(name));
            }
        }
    }
}
