/*
 * Describes one symbol on a submap: its object, label, status, plane, position, endpoints and
 * applications. It also holds the constant codes used in those fields. toString writes them as one
 * comma-separated line that embeds the text of the nested object, position and apps.
 */
package com.syrerio.netview.libovw;

public class OVwSymbolInfo extends OVParameter {
	public static final int ovwBackgroundPlane = 0x00000001;
	public static final int ovwAppPlane = 0x00000002;
	public static final int ovwUserPlane = 0x00000004;
	/**
	 * Plane values are distinct bits, so ovwAllPlanes is 1 | 2 | 4 = 7.
	 */
	public static final int ovwAllPlanes = 
	(ovwBackgroundPlane | ovwAppPlane | ovwUserPlane);
	
	public static final int ovwObjectStatusSource = 0x00000001;
	public static final int ovwCompoundStatusSource = 0x00000002;
	public static final int ovwSymbolStatusSource = 0x00000003;
	
	public static final int ovwSymbolExplodable = 0x00000001;
	public static final int ovwSymbolExecutable = 0x00000002;
	
	public static final int ovwNoSymbolFlags = 0x00000000;
	public static final int ovwDoNotDisplayLabel = 0x00000001;
	public static final int ovwMergeDefaultCapabilities = 0x00000002;
	public static final int ovwDeleteDescendants = 0x00000004;
	public static final int ovwAllSymbolFlags = 
	(ovwDoNotDisplayLabel | ovwMergeDefaultCapabilities | ovwDeleteDescendants);

	public static final int ovwIconSymbol = 0x00000001; // symbol_type
	public static final int ovwConnSymbol = 0x00000002; // symbol_type
	
	public static final int ovwUnknownStatus = 0x00000001;
	public static final int ovwNormalStatus = 0x00000002;
	public static final int ovwMarginalStatus = 0x00000003;
	public static final int ovwCriticalStatus = 0x00000004;
	public static final int ovwUnmanagedStatus = 0x00000005;
	public static final int ovwAcknowledgeStatus = 0x00000006;
	public static final int ovwUser1Status = 0x00000007;
	public static final int ovwUser2Status = 0x00000008;
	
	/**
	 * These equal ovwNormalStatus and ovwCriticalStatus numerically, so the values 2 and 4 alone
	 * cannot tell the two sets apart.
	 */
	public static final int ovwUpStatus = 0x00000002; // ONLY symbol_status
	public static final int ovwDownStatus = 0x00000004; // ONLY symbol_status
	
	/**
	 * Has the same value as LibOvw.ovwNullSymbolId, so a backbone endpoint cannot be told from a
	 * null symbol id by value.
	 */
	public static final int ovwSubmapBackbone = LibOvw.ovwNullSymbolId; // ONLY endpoint 1/2 ID 
	
	
	public int symbol_id;
	public int submap_id;
	public OVwObjectInfo object;
	public String symbol_label;
	public int symbol_status;
	public int status_source;
	public int plane;
	public int hidden;
	public String symbol_type;
	public int symbol_variety;
	public OVwSymbolPosition position;
	public int endpoint1_id;
	public int endpoint2_id;
	public boolean is_meta_conn;
	public int behavior;
	public StringVectorParm apps;
	
	/**
	 * Uses literal commas, not LibOvw.FIELD_SEP, and object, position and apps must be non-null;
	 * is_meta_conn appears as true or false. OVwObjectInfo text already ends in a comma, so an
	 * object with no field values leaves an empty value before symbol_label.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		
		buf.append(symbol_id);
		buf.append(",");
		buf.append(submap_id);
		buf.append(",");
		buf.append(object.toString());
		buf.append(",");
		buf.append(symbol_label);
		buf.append(",");
		buf.append(symbol_status);
		buf.append(",");
		buf.append(status_source);
		buf.append(",");
		buf.append(plane);
		buf.append(",");
		buf.append(hidden);
		buf.append(",");
		buf.append(symbol_type);
		buf.append(",");
		buf.append(symbol_variety);
		buf.append(",");
		buf.append(position.toString());
		buf.append(",");
		buf.append(endpoint1_id);
		buf.append(",");
		buf.append(endpoint2_id);
		buf.append(",");
		buf.append(is_meta_conn);
		buf.append(",");
		buf.append(behavior);
		buf.append(",");
		buf.append(apps.toString());
		
		return new String(buf);
	}
}
