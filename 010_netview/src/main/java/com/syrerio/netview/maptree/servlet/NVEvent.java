package com.syrerio.netview.maptree.servlet;

import com.syrerio.netview.maptree.MapServerConstants;
import com.syrerio.netview.xml.XMLBuffer;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * An event read from a map server's event connection: its type, then the count of its named
 * values and the name and value of each; a symbol-created event has data of its own.
 */
public class NVEvent implements MapServerConstants
{
    protected MapConnection mapConnection;
    private int eventType;
    private final List names = new ArrayList();
    private final List values = new ArrayList();

    NVEvent(MapConnection mapConnection)
    {
        this.mapConnection = mapConnection;
    }

    public int getEventType()
    {
        return eventType;
    }

    void add(String name, Object value)
    {
        names.add(name);
        values.add(String.valueOf(value));
    }

    /**
     * Returns null for a value the event does not have.
     */
    String getValue(String name)
    {
        int i = names.indexOf(name);
        return i < 0 ? null : (String) values.get(i);
    }

    /**
     * A MapEvent element holding the map's MapName and an element per named value.
     */
    public String toXML()
    {
        XMLBuffer xmlBuf = new XMLBuffer();
        xmlBuf.appendStartTag("MapEvent");
        xmlBuf.appendTextElement("MapName", mapConnection.getMapName());
        for (int i = 0; i < names.size(); i++)
        {
            xmlBuf.appendTextElement((String) names.get(i), (String) values.get(i));
        }
        xmlBuf.appendEndTag("MapEvent");
        return xmlBuf.toString();
    }

    /**
     * Reads the next event of the map server.
     */
    static NVEvent parseNewInstance(MapConnection mapConnection, DataInputStream in) throws IOException
    {
        int eventType = in.readInt();
        NVEvent event;
        if (SYMBOL_CREATED_EVENT == eventType)
        {
            int submapId = in.readInt();
            int symbolId = in.readInt();
            int symbolClass = in.readInt();
            OvwSymbolCreatedEvent created = (OvwSymbolCreatedEvent)
                OvwSymbolCreatedEvent.parseNewInstance(mapConnection, in, symbolId, symbolClass);
            created.add("submapId", new Integer(submapId));
            created.add("symbolId", new Integer(symbolId));
            created.add("layoutTransitionCount", new Integer(created.layoutTransitionCount));
            created.add("label", created.label);
            created.add("symbolStatus", new Integer(created.symbolStatus));
            created.add("objectId", new Integer(created.objectId));
            created.add("childSubmapId", new Integer(created.childSubmapId));
            created.add("planeType", new Integer(created.planeType));
            created.add("symbolType", created.type);
            created.add("symbolSubtype", created.subtype);
            event = created;
        }
        else
        {
            event = (NETWORK_CREATED_EVENT == eventType) ? new NetworkCreatedEvent(mapConnection)
                : (INTERFACES_CREATED_EVENT == eventType) ? new InterfacesCreatedEvent(mapConnection)
                : (INTERFACES_DELETED_EVENT == eventType) ? new InterfacesDeletedEvent(mapConnection)
                : new NVEvent(mapConnection);
            int count = in.readInt();
            for (int i = 0; i < count; i++)
            {
                event.add(in.readUTF(), in.readUTF());
            }
        }
        event.eventType = eventType;
        return event;
    }
}
