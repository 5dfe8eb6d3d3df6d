/*
 * Holds count field bindings and serializes them as the count followed, for each binding, by
 * FIELD_SEP and that binding's text. reconstructFBL reads the same layout back from a shared
 * tokenizer and passes it to OVwFieldValue.reconstructFV for each value.
 */
package com.syrerio.netview.libovw;

import java.util.StringTokenizer;

public class OVwFieldBindList extends OVParameter
{
    /**
     * toString loops up to count, not fields.length, so fields must hold at least count entries.
     */
    public int                count=0;
    public OVwFieldBinding [] fields;

    public String 
    toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append( count);
        for( int i = 0; i < count; i++)
        {
            sb.append( LibOvw.FIELD_SEP);
            sb.append( fields[i].toString());
        }
        return new String( sb);
    }

    static OVwFieldBindList 
    reconstructFBL( StringTokenizer st)
    {
        OVwFieldBindList fbl = new OVwFieldBindList();
        fbl.count = Integer.parseInt( st.nextToken().trim());
        fbl.fields = new OVwFieldBinding[fbl.count];
        for( int i = 0; i < fbl.count; i++)
        {
            fbl.fields[i] = new OVwFieldBinding();
            fbl.fields[i].field_id = Integer.parseInt( st.nextToken().trim());
            // How far the tokenizer advances here depends on reconstructFV, and the next field id
            // is read from wherever it stops.
            fbl.fields[i].field_val = OVwFieldValue.reconstructFV( st);
        }
        return fbl;
    }
}
