/*
 * Serializes a symbol's status as error, status, then symbol_id, the reverse of their declared
 * order.
 */
package com.syrerio.netview.libovw;

public class OVwSymbolStatus extends OVParameter {
	public int symbol_id;
	public int status;
	public int error;
	
	public String toString() {
		StringBuffer s_ss = new StringBuffer();
		s_ss.append(error);
		s_ss.append(LibOvw.FIELD_SEP);
		s_ss.append(status);
		s_ss.append(LibOvw.FIELD_SEP);
		s_ss.append(symbol_id);
		
		return new String(s_ss);
	}
}
