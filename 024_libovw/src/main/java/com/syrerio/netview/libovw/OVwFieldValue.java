/*
 * Holds one typed field value: a single int, boolean, string or enum chosen by field_type, or a
 * list when is_list is set. It turns that value into separated text and back. reconstructFV reads
 * from a shared tokenizer and leaves it just past the tokens it consumed.
 */
package com.syrerio.netview.libovw;

import java.util.StringTokenizer;

public class OVwFieldValue extends OVParameter {
	
	public static final int ovwIntField = 1;
    public static final int ovwBooleanField = 2;
    public static final int ovwStringField = 3;
    public static final int ovwEnumField = 4;
	
    public boolean is_list;
    public int field_type;
    public boolean modified;
    
    // Simple field values
    public int int_val;
    public boolean bool_val;
    public String string_val;
	public int enum_val;
    
    // List field values
    public OVwListFieldValue list_val;
	
	/**
	 * Writes the type, then is_list as "true" or "false", then the value, joined by
	 * LibOvw.FIELD_SEP; modified is not written. An unknown type writes no value, and a list with
	 * null list_val throws NullPointerException.
	 */
	public String toString() {
		String s_field_type = (new Integer(field_type)).toString();
		String s_is_list = (new Boolean(is_list)).toString();
		String s_value = new String();
		
		if (is_list) {
			String s_list_value = list_val.toString(field_type);
			return new String(s_field_type + LibOvw.FIELD_SEP +
							  s_is_list + LibOvw.FIELD_SEP +
							  s_list_value);
		} else {
			switch (field_type) {
				case ovwIntField:
					s_value = (new Integer(int_val)).toString();
					break;
				case ovwBooleanField:
					s_value = (new Boolean(bool_val)).toString();
					break;
				case ovwStringField:
					s_value = string_val;
					break;
				case ovwEnumField:
					s_value = (new Integer(enum_val)).toString();
					break;
				default: // Malformed type field
					break;
			}
		}
		return new String(s_field_type + LibOvw.FIELD_SEP +
						  s_is_list + LibOvw.FIELD_SEP +
						  s_value);
	}

	/**
	 * Positive numbers map to true; zero and negatives map to false, so "1" reads as true and "-1"
	 * as false.
	 */
	static boolean intToBoolean(int i) {
		if (i > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Reads is_list, field_type and modified as ints in that order, then the value. Parse and
	 * missing-token exceptions reach the caller, and an unknown type consumes no value token.
	 */
	public static OVwFieldValue reconstructFV(StringTokenizer st) {
		OVwFieldValue new_fv = new OVwFieldValue();
		
		new_fv.is_list = 
			intToBoolean(Integer.parseInt(st.nextToken().trim()));
		new_fv.field_type =
			Integer.parseInt(st.nextToken().trim());
		new_fv.modified =
			intToBoolean(Integer.parseInt(st.nextToken().trim()));

		if (new_fv.is_list) {
			new_fv.list_val = OVwListFieldValue.reconstructLFV(st);
		} else {
			switch (new_fv.field_type) {
			    case OVwFieldValue.ovwIntField:
					new_fv.int_val =
						Integer.parseInt(st.nextToken().trim());
					break;
			    case OVwFieldValue.ovwBooleanField:
					new_fv.bool_val =
						intToBoolean(Integer.parseInt(st.nextToken().trim()));
					break;
			    case OVwFieldValue.ovwStringField:
					new_fv.string_val =
						st.nextToken();
					break;
			    case OVwFieldValue.ovwEnumField:
					new_fv.enum_val =
						Integer.parseInt(st.nextToken().trim());
					break;
			    default:
					break;
			}
		}

		return new_fv;
	}
}
