/*
 * Describes one object by six integer fields and optional field values, written to text with
 * literal commas and read back from a shared tokenizer.
 */
package com.syrerio.netview.libovw;

import java.util.StringTokenizer;

import org.apache.log4j.Category;

public class OVwObjectInfo {
	static Category cat = Category.getInstance(OVwObjectInfo.class.getName());
	public int object_id;
	public int child_submap_id;
	public int num_symbols;
	public int object_status;
	public int compound_status;
	public int op_scope;
	public OVwFieldBindList field_values;
	
	/**
	 * Every number, op_scope included, is followed by a comma, and field_values text is appended
	 * only when present, so an object with no field values ends in a comma.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		
		buf.append(object_id);
		buf.append(",");
		buf.append(child_submap_id);
		buf.append(",");
		buf.append(num_symbols);
		buf.append(",");
		buf.append(object_status);
		buf.append(",");
		buf.append(compound_status);
		buf.append(",");
		buf.append(op_scope);
		buf.append(",");
		
		if (field_values != null) {
			buf.append(field_values.toString());
		}
		
		return new String(buf);
	}

	/**
	 * Reads only the six integers, and field_values stays null. Any failure is logged and yields
	 * null, and the tokens read before it stay consumed.
	 */
	public static OVwObjectInfo 
	reconstructObjectInfo(String cmd,
						  StringTokenizer st) {
		OVwObjectInfo new_info = new OVwObjectInfo();
		
		try {
			new_info.object_id = Integer.parseInt(st.nextToken().trim());
			new_info.child_submap_id = Integer.parseInt(st.nextToken().trim());
			new_info.num_symbols = Integer.parseInt(st.nextToken().trim());
			new_info.object_status = Integer.parseInt(st.nextToken().trim());
			new_info.compound_status = Integer.parseInt(st.nextToken().trim());
			new_info.op_scope = Integer.parseInt(st.nextToken().trim());
			
		} catch (Exception e) {
			cat.error("Error reconstructing object info " + e);
			new_info = null;
		}
		
		return new_info;
	}
}
