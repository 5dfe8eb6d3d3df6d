/*
 * Parses one serialized field description into an OVwFieldInfo by splitting it on LibOvw.FIELD_SEP
 * and reading id, name, type and flags in that order, each token trimmed. Any failure is logged
 * and makes the result null. Failures include a null input, too few tokens or a non-numeric
 * number. Tokens after the fourth are ignored.
 */
package com.syrerio.netview.libovw;

import java.util.StringTokenizer;

import org.apache.log4j.Category;

public class OVwFieldInfo extends OVParameter {
	static Category cat = Category.getInstance(OVwFieldInfo.class.getName());
	public int field_id;
	public String field_name;
	public int field_type;
	public int field_flags;

	public static OVwFieldInfo 
	reconstructFieldInfoFromString(String serialized_fi) {
		OVwFieldInfo new_fi = null;
		StringTokenizer st;
		try {
			st = new StringTokenizer(new String(serialized_fi), 
									 LibOvw.FIELD_SEP);
			new_fi = new OVwFieldInfo();
			new_fi.field_id = Integer.parseInt(st.nextToken().trim());
			new_fi.field_name = st.nextToken().trim();
			new_fi.field_type = Integer.parseInt(st.nextToken().trim());
			new_fi.field_flags = Integer.parseInt(st.nextToken().trim());

		} catch (Exception e) {
			cat.error("Exception while reconstructing OVwFieldInfo " + e);
			new_fi = null;
		}
		
		return new_fi;
	}
}
