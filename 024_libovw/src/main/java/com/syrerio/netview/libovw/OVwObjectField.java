/*
 * Pairs an object id with a field value, serialized as the id, LibOvw.FIELD_SEP, then the value's
 * own text.
 */
package com.syrerio.netview.libovw;

public class OVwObjectField extends OVParameter {
	public int object_id;
	public OVwFieldValue field_value;
	
	public String toString() {
		String s_object_id = (new Integer(object_id)).toString();
		String s_field_value = field_value.toString();
		return new String(s_object_id + LibOvw.FIELD_SEP +
						  s_field_value);
	}
}
