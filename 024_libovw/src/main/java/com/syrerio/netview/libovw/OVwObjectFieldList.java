/*
 * Serializes a counted list of object fields as the count followed by each object, with
 * LibOvw.FIELD_SEP after every element, including the last.
 */
package com.syrerio.netview.libovw;

public class OVwObjectFieldList extends OVParameter {
	public int count;
	public OVwObjectField[] objects;
	
	public String toString() {
		StringBuffer s_ofl = new StringBuffer();
		s_ofl.append(count);
		s_ofl.append(LibOvw.FIELD_SEP);
		for (int i = 0; i < count; i++) {
			s_ofl.append(objects[i].toString());
			s_ofl.append(LibOvw.FIELD_SEP);
		}
		return new String(s_ofl);
	}
}
