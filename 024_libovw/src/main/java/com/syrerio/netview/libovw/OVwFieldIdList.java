/*
 * Serializes the count and then the first count ids, each value followed by LibOvw.FIELD_SEP, so
 * ids 5 and 9 give 2, 5, 9, each trailed by the separator.
 */
package com.syrerio.netview.libovw;

/**
 * This class represents a list of field IDs.
 */
public class OVwFieldIdList extends OVParameter
{
    public int    count=0;
    public int [] field_ids;

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(count);
        sb.append(LibOvw.FIELD_SEP);
        for( int i = 0; i < count; i++)
        {
            sb.append(field_ids[i]);
            sb.append(LibOvw.FIELD_SEP);
        }
        return new String(sb);
    }
}
