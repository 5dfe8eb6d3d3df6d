package com.syrerio.netview.ovwdb2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;

/**
 * Objects of the object database by OVwObjectId, as the web server sends them to the console
 * (/netview/GetOVwObject): the number of objects, then for each its id, the number of its fields
 * and each field's name and value.
 */
public class OVwObjectMap extends java.util.HashMap
{
    public void add(OVwObject object)
    {
        put(object.getId(), object);
    }

    public static OVwObjectMap parseNewInstance(InputStream in) throws IOException
    {
        DataInputStream din = new DataInputStream(in);
        OVwObjectMap map = new OVwObjectMap();
        for (int n = din.readInt(); n > 0; n--) {
            OVwObject object = new OVwObject(OVwObjectId.createInstance(din.readInt()));
            for (int f = din.readInt(); f > 0; f--)
                object.put(din.readUTF(), din.readUTF());
            map.add(object);
        }
        return map;
    }

    public void write(OutputStream out) throws IOException
    {
        DataOutputStream dout = new DataOutputStream(out);
        dout.writeInt(size());
        for (Iterator i = values().iterator(); i.hasNext(); ) {
            OVwObject object = (OVwObject) i.next();
            dout.writeInt(object.getId().intValue());
            dout.writeInt(object.size());
            for (Iterator f = object.entrySet().iterator(); f.hasNext(); ) {
                Map.Entry field = (Map.Entry) f.next();
                dout.writeUTF(String.valueOf(field.getKey()));
                dout.writeUTF(String.valueOf(field.getValue()));
            }
        }
        dout.flush();
    }
}
