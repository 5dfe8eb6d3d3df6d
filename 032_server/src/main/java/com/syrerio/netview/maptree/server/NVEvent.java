package com.syrerio.netview.maptree.server;

import com.syrerio.netview.maptree.MapServerConstants;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * An event for the clients of the map server. On a client's event connection: the event type
 * (MapServerConstants), then the event's data; unless an event class writes other data, the
 * data is the count of its named values, then the name and value of each.
 */
abstract class NVEvent implements MapServerConstants
{
    private final int eventType;
    private final Vector names = new Vector();
    private final Vector values = new Vector();

    NVEvent(int eventType)
    {
        this.eventType = eventType;
    }

    public int getEventType()
    {
        return eventType;
    }

    void add(String name, Object value)
    {
        names.addElement(name);
        values.addElement(String.valueOf(value));
    }

    /**
     * Adds ids as one value, separated by spaces.
     */
    void add(String name, int[] ids)
    {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < ids.length; i++)
        {
            buf.append(i > 0 ? " " : "").append(ids[i]);
        }
        add(name, buf);
    }

    public void sendToClient(DataOutputStream out) throws IOException
    {
        out.writeInt(eventType);
        sendDataToClient(out);
    }

    void sendDataToClient(DataOutputStream out) throws IOException
    {
        out.writeInt(names.size());
        for (int i = 0; i < names.size(); i++)
        {
            out.writeUTF((String) names.elementAt(i));
            out.writeUTF((String) values.elementAt(i));
        }
    }

    public String toString()
    {
        return getClass().getName() + names + values;
    }
}
