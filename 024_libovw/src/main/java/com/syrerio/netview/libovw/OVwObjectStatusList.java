/*
 * Writes the count, then LibOvw.FIELD_SEP and each status entry; the array must hold at least
 * count non-null entries.
 */
package com.syrerio.netview.libovw;

public class OVwObjectStatusList extends OVParameter {
	public int count; 
	public OVwObjectStatus[] objects;

	public String toString() {
		StringBuffer s_osl = new StringBuffer();
		s_osl.append(count);
		int i; 
		
		for(i = 0; i < count; i++) {
			s_osl.append(LibOvw.FIELD_SEP);
			s_osl.append(objects[i].toString());
		}
		
		return new String(s_osl);
	}
}
