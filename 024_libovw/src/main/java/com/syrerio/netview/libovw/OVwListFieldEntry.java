/*
 * Holds one list entry with a slot for each value kind. toString(field_type) returns only the slot
 * matching the given type, and an empty string for an unknown type. For strings it returns
 * string_val itself, so a null string_val yields null.
 */
package com.syrerio.netview.libovw;

public class OVwListFieldEntry extends OVParameter {
	public boolean selected;
	public String string_val;
	public int enum_val;
	public int int_val;
	public boolean bool_val;
	
	public String toString(int field_type) {
		String s = new String();
		
		switch (field_type) {					
			case OVwFieldValue.ovwIntField:
				s = (new Integer(int_val)).toString();
				break;
			case OVwFieldValue.ovwBooleanField:
				s = (new Boolean(bool_val)).toString();
				break;
			case OVwFieldValue.ovwStringField:
				s = string_val;
				break;
			case OVwFieldValue.ovwEnumField:
				s = (new Integer(enum_val)).toString();
				break;
			default: // malformed OVwFieldValue
				break;
		}
		
		return s;
	}
}
