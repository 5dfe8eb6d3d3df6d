/*
 * Holds a counted list of entries. toString writes the count and each entry joined by literal
 * commas, so two string entries "a" and "b" give "2,a,b". reconstructLFV reads a count token, then
 * that many untrimmed tokens, filling only string_val; a negative count throws when the array is
 * built.
 */
package com.syrerio.netview.libovw;

import java.util.StringTokenizer;

public class OVwListFieldValue {
	public int count;
	public OVwListFieldEntry[] list;

	public String toString(int field_type) {
		StringBuffer lfv_str = new StringBuffer();
		
		lfv_str.append(new Integer(count).toString());
		
		for (int i = 0; i < count; i++) {
			lfv_str.append(",");
			lfv_str.append(list[i].toString(field_type));
		}
		
		return new String(lfv_str);
	}
	
	public static OVwListFieldValue
		reconstructLFV(StringTokenizer st) {
		OVwListFieldValue new_lfv = new OVwListFieldValue();
		
		new_lfv.count = Integer.parseInt(st.nextToken().trim());
		new_lfv.list = new OVwListFieldEntry[new_lfv.count];

		for (int i = 0; i < new_lfv.count; i++) {
			new_lfv.list[i] = new OVwListFieldEntry();
			new_lfv.list[i].string_val = st.nextToken();
		}
		
		return new_lfv;
	}
}
