/*
 * Renders a binding as the field id, then LibOvw.FIELD_SEP, then field_val's own text; a null
 * field_val throws NullPointerException.
 */
package com.syrerio.netview.libovw;

/**
 * This class binds a field ID to an OVwFieldValue.
 */
public class OVwFieldBinding extends OVParameter
{
    public int          field_id;
    public OVwFieldValue   field_val;

    public String 
    toString()
    {
        return new String(
            (new StringBuffer()).append( (new Integer(field_id)).toString())
                                .append( LibOvw.FIELD_SEP)
                                .append( field_val.toString())
                                .toString());
    }
}
