/*
 * Serializes the count, then LibOvw.FIELD_SEP and each object's text for every entry; a null array
 * writes only the count.
 */
package com.syrerio.netview.libovw;

public class OVwObjectList extends OVParameter {
	public int count;
	public OVwObjectInfo[] objects;
	
	public String toString() {
		StringBuffer s_ol = new StringBuffer();
		s_ol.append(count);
		int i;
		
		if (objects != null) {
			for (i = 0; i < count; i++) {
				s_ol.append(LibOvw.FIELD_SEP);
				s_ol.append(objects[i].toString());
			} 
		}
		
		return new String(s_ol);
	}
}
