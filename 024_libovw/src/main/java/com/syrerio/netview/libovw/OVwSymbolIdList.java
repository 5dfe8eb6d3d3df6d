/*
 * Holds a counted symbol id list that starts at count zero. toString writes the count and each id,
 * with LibOvw.FIELD_SEP after every one.
 */
package com.syrerio.netview.libovw;

public class OVwSymbolIdList extends OVParameter {
	public int count;
	public int[] symbol_ids;
	
	public OVwSymbolIdList() {
		count = 0;
	}
	
	public String toString() {
		StringBuffer s_symlist = new StringBuffer();
		s_symlist.append(count);
		s_symlist.append(LibOvw.FIELD_SEP);
		int i;
		
		for (i = 0; i < count; i++) {
			s_symlist.append(symbol_ids[i]);
			s_symlist.append(LibOvw.FIELD_SEP);
		}
		
		return new String(s_symlist);
	}
}
