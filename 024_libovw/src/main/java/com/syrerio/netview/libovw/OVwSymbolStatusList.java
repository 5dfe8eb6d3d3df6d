/*
 * Writes the count, then LibOvw.FIELD_SEP and each entry's three values; no separator follows the
 * last entry.
 */
package com.syrerio.netview.libovw;

public class OVwSymbolStatusList extends OVParameter {
	public int count;
	public OVwSymbolStatus[] symbols;

	public String toString() {
		StringBuffer s_ssl = new StringBuffer();
		
		s_ssl.append(count);
		int i;
		
		for (i = 0; i < count; i++) {
			s_ssl.append(LibOvw.FIELD_SEP);
			s_ssl.append(symbols[i].toString());
		}
		
		return new String(s_ssl);
	}
}
