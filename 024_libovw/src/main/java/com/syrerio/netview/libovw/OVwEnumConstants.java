/*
 * Holds a count and a names array and converts them to and from flat text. toString writes the
 * count and then each name, each value followed by LibOvw.FIELD_SEP; reconstructFromString reads
 * the count and then exactly that many further tokens.
 */
package com.syrerio.netview.libovw;

import java.util.StringTokenizer;

public class OVwEnumConstants extends OVParameter
{
    public int count;
    public String [] names;
    public OVwEnumConstants()
    {
    }
    public static OVwEnumConstants reconstructFromString( String fieldListString)
    {
        OVwEnumConstants ec = new OVwEnumConstants();
        // StringTokenizer treats every character of FIELD_SEP as a delimiter.
        StringTokenizer st = new StringTokenizer( new String( fieldListString),
                                                  LibOvw.FIELD_SEP);
        // A missing count throws NoSuchElementException and a non-numeric one throws
        // NumberFormatException; fewer names than count also throws NoSuchElementException.
        ec.count = Integer.parseInt( st.nextToken().trim());
        ec.names = new String[ec.count];
        for( int i = 0; i < ec.count; i++)
        {
            ec.names[i] = st.nextToken();
        }
        return ec;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(count);
        sb.append(LibOvw.FIELD_SEP);
        for( int i = 0; i < count; i++)
        {
            sb.append(names[i]);
            sb.append(LibOvw.FIELD_SEP);
        }
        return new String(sb);
    }
}
