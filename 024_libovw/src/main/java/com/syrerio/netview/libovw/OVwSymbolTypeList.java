/*
 * Writes the count, then LibOvw.FIELD_SEP and each type name; a null name within count throws
 * NullPointerException.
 */
package com.syrerio.netview.libovw;

public class OVwSymbolTypeList extends OVParameter {
	public int count;
	public String[] sym_types;
	
	public String toString() {
		StringBuffer s_stl = new StringBuffer();
		
		s_stl.append(count);
		int i;
		
		for (i = 0; i < count; i++) {
			s_stl.append(LibOvw.FIELD_SEP);
			s_stl.append(sym_types[i].toString());
		}
		
		return new String(s_stl);
	}
}
