package com.syrerio.netview.maptree.servlet;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * A node symbol created. Its own data: x, y, predecessor and successor symbol ids, and the
 * field values of its object.
 */
class OvwNodeSymbolCreatedEvent extends OvwSymbolCreatedEvent
{
    private Properties properties;

    OvwNodeSymbolCreatedEvent(MapConnection mapConnection, int symbolId, int objClassId,
                              int layoutTransitionCount, String label, int symbolStatus,
                              int objectHandle, int submapHandle, int planeType, String type, String subtype)
    {
        super(mapConnection, symbolId, objClassId, layoutTransitionCount, label, symbolStatus,
              objectHandle, submapHandle, planeType, type, subtype);
    }

    /**
     * The symbol class, e.g. "Cards" for an interface.
     */
    public String getType()
    {
        return type;
    }

    public Properties getProperties()
    {
        return properties;
    }

    public static NVEvent parseNewInstance(MapConnection mapConnection, DataInputStream in,
                                           int symbolId, int symbolClass, int layoutTransitionCount,
                                           String label, int symbolStatus, int objectHandle, int submapHandle,
                                           int planeType, String type, String subtype, int placementInfoType)
        throws IOException
    {
        OvwNodeSymbolCreatedEvent event = new OvwNodeSymbolCreatedEvent(mapConnection, symbolId, symbolClass,
            layoutTransitionCount, label, symbolStatus, objectHandle, submapHandle, planeType, type, subtype);
        event.add("placementType", new Integer(placementInfoType));
        event.add("x", new Integer(in.readInt()));
        event.add("y", new Integer(in.readInt()));
        event.add("predecessorSymbolId", new Integer(in.readInt()));
        event.add("successorSymbolId", new Integer(in.readInt()));
        event.properties = MapNodeSymbol.parseFieldValues(in);
        return event;
    }
}
