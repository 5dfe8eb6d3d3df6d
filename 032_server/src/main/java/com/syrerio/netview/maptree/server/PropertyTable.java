package com.syrerio.netview.maptree.server;

import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The property sets of the map: views of object fields, defined in MapServer.properties as
 * com.syrerio.netview.maptree.server.MapServer.propertySet.N = name: field, field, ...
 * (N from 0 up). A cell holds the field value of the symbol's object.
 */
class PropertyTable
{
    static final String PROPERTY_SET_KEY = "com.syrerio.netview.maptree.server.MapServer.propertySet.";

    private final MapTreeServer mapTreeServer;
    private final Vector setNames = new Vector();
    /** Per property set, the Vector of its field names. */
    private final Vector setColumnNames = new Vector();
    private String rowData;

    PropertyTable(MapTreeServer mapTreeServer, OvwInterface ovwInterface)
    {
        this.mapTreeServer = mapTreeServer;
        Properties properties = MapTreeServer.getProperties();
        for (int i = 0; null != properties.getProperty(PROPERTY_SET_KEY + i); i++)
        {
            String propertySet = properties.getProperty(PROPERTY_SET_KEY + i);
            int colon = propertySet.indexOf(':');
            setNames.addElement(propertySet.substring(0, colon).trim());
            Vector columnNames = new Vector();
            for (StringTokenizer t = new StringTokenizer(propertySet.substring(colon + 1), ","); t.hasMoreTokens(); )
            {
                columnNames.addElement(t.nextToken().trim());
            }
            setColumnNames.addElement(columnNames);
        }
    }

    public Vector getSetNames()
    {
        return setNames;
    }

    /**
     * Returns an empty Vector for an index that names no property set.
     */
    public Vector getColumnNames(int setIndex)
    {
        return (setIndex >= 0 && setIndex < setColumnNames.size())
            ? (Vector) setColumnNames.elementAt(setIndex) : new Vector();
    }

    /**
     * The object's field values for the columns of the property set; "" for a field the object
     * lacks, or when its field values are not loaded.
     */
    public Vector getSymbolCellValues(int symbolId, int objectId, int setIndex)
    {
        OvwdbObject ovwdbObject = mapTreeServer.getOvwdbObject(objectId);
        Properties fieldValues = (null == ovwdbObject) ? null : ovwdbObject.getFieldValues();
        Vector columnNames = getColumnNames(setIndex);
        Vector values = new Vector();
        for (int i = 0; i < columnNames.size(); i++)
        {
            String value = (null == fieldValues) ? null : fieldValues.getProperty((String) columnNames.elementAt(i));
            values.addElement(null == value ? "" : value);
        }
        return values;
    }

    /**
     * The symbol's cells of the property set, separated by tabs; "" for a symbol not cached.
     */
    public String getSymbolRowData(int symbolId, int submapId, int setIndex)
    {
        MapNodeSymbol symbol = mapTreeServer.getMapNodeSymbol(symbolId, submapId);
        StringBuffer row = new StringBuffer();
        if (null != symbol)
        {
            Vector values = getSymbolCellValues(symbolId, symbol.getOvwdbObject().getId(), setIndex);
            for (int i = 0; i < values.size(); i++)
            {
                row.append(i > 0 ? "\t" : "").append(values.elementAt(i));
            }
        }
        return row.toString();
    }

    /**
     * Keeps the last row handed out.
     */
    public void setRowData(String rowData)
    {
        this.rowData = rowData;
    }
}
