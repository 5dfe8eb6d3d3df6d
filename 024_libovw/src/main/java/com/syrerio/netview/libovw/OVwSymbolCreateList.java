/*
 * Writes the count, then LibOvw.FIELD_SEP and each symbol's full text, which itself spans many
 * separated values.
 */
package com.syrerio.netview.libovw;

public class OVwSymbolCreateList {
	public int count;
	public OVwSymbolCreateInfo[] symbols;
	
	public String toString() {
		StringBuffer buf = new StringBuffer();
		
		buf.append(new Integer(count).toString());
		int i;
		
		for (i = 0; i < count; i++) {
			buf.append(LibOvw.FIELD_SEP);
			buf.append(symbols[i].toString());
		}
		
		return new String(buf);
	}
}
