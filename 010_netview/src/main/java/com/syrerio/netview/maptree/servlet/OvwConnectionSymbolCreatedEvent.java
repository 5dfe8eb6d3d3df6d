package com.syrerio.netview.maptree.servlet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A connection symbol created. Its own data: the two endpoint symbol ids.
 */
class OvwConnectionSymbolCreatedEvent extends OvwSymbolCreatedEvent
{
    OvwConnectionSymbolCreatedEvent(MapConnection mapConnection, int symbolId, int objClassId,
                                    int layoutTransitionCount, String label, int symbolStatus,
                                    int objectHandle, int submapHandle, int planeType, String type, String subtype)
    {
        super(mapConnection, symbolId, objClassId, layoutTransitionCount, label, symbolStatus,
              objectHandle, submapHandle, planeType, type, subtype);
    }

    public static NVEvent parseNewInstance(MapConnection mapConnection, DataInputStream in,
                                           int symbolId, int symbolClass, int layoutTransitionCount,
                                           String label, int symbolStatus, int objectHandle, int submapHandle,
                                           int planeType, String type, String subtype)
        throws IOException
    {
        OvwConnectionSymbolCreatedEvent event = new OvwConnectionSymbolCreatedEvent(mapConnection, symbolId,
            symbolClass, layoutTransitionCount, label, symbolStatus, objectHandle, submapHandle, planeType, type, subtype);
        event.add("symbol1EndpointId", new Integer(in.readInt()));
        event.add("symbol2EndpointId", new Integer(in.readInt()));
        return event;
    }
}
