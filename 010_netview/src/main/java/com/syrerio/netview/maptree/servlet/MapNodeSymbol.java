package com.syrerio.netview.maptree.servlet;

import com.syrerio.netview.maptree.Submap;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * A node symbol; its own data: placement type, x, y, predecessor symbol id and the field values
 * of its object.
 */
class MapNodeSymbol extends MapSymbol
{
    private int placementType;
    private int xPosition;
    private int yPosition;
    private int predecessorSymbolId;
    private Properties properties;

    void parseData(DataInputStream in) throws IOException
    {
        placementType = in.readInt();
        xPosition = in.readInt();
        yPosition = in.readInt();
        predecessorSymbolId = in.readInt();
        properties = parseFieldValues(in);
    }

    /**
     * Reads the count of field values, then the name and value of each.
     */
    static Properties parseFieldValues(DataInputStream in) throws IOException
    {
        Properties fieldValues = new Properties();
        for (int count = in.readInt(); count > 0; count--)
        {
            fieldValues.setProperty(in.readUTF(), in.readUTF());
        }
        return fieldValues;
    }

    public Properties getProperties()
    {
        return properties;
    }

    /**
     * @param submapId the submap the symbol is on
     */
    Submap.NodeSymbol toNodeSymbol(int submapId)
    {
        Submap.NodeSymbol s = new Submap.NodeSymbol();
        s.label = label;
        s.symbolStatus = symbolStatus;
        s.symbolId = symbolId;
        s.objectId = objectId;
        s.childSubmapId = childSubmapId;
        s.symbolType = type;
        s.symbolSubtype = subtype;
        s.planeType = planeType;
        s.placementType = placementType;
        s.xPosition = xPosition;
        s.yPosition = yPosition;
        s.predecessorSymbolId = predecessorSymbolId;
        s.properties = properties;
        return s;
    }
}
