package com.syrerio.netview.maptree;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Counted lists on a map server connection: an int count, then the elements.
 */
public class MapTreeProtocol
{
    /**
     * Writes the count, then each Integer of the Vector as an int.
     */
    public static void sendIntegers(DataOutputStream out, Vector integers) throws IOException
    {
        out.writeInt(integers.size());
        for (int i = 0; i < integers.size(); i++)
        {
            out.writeInt(((Integer) integers.elementAt(i)).intValue());
        }
    }

    /**
     * Reads count strings; a count of -1 reads the count from the stream first.
     */
    public static String[] receiveStrings(DataInputStream in, int count) throws IOException
    {
        if (-1 == count)
        {
            count = in.readInt();
        }
        String[] strings = new String[count];
        for (int i = 0; i < count; i++)
        {
            strings[i] = in.readUTF();
        }
        return strings;
    }

    public static List receiveListOfStrings(DataInputStream in) throws IOException
    {
        return new ArrayList(Arrays.asList(receiveStrings(in, -1)));
    }
}
