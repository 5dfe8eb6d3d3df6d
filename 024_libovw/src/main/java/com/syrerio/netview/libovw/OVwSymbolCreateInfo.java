/*
 * Carries the parameters for creating one symbol, including how the submap, object and endpoints
 * are named, and serializes them as one LibOvw.FIELD_SEP-separated line. The name-style constants
 * reuse the values 1 and 2 across styles, so the field that holds a value decides its meaning.
 */
package com.syrerio.netview.libovw;

public class OVwSymbolCreateInfo extends OVParameter {
	public int submap_name_style; 
	public int id;
	public int parent_id;
	public int object_name_style; 
	public int object_id;
	public OVwFieldBinding object_name;
	public String label;
	public int status;
	public int status_source;
	public String symbol_type;
	public int symbol_variety;
	public OVwSymbolPosition position;
	public int endpoint1_name_style;
	public int endpoint1;
	public int endpoint2_name_style;
	public int endpoint2;
	public int flags;
	public String object_comments; 
	public int error;
	public int symbol_id;
	
	// Symbol varieties
	public static final int ovwConnSymbol = 0x00000001;
	public static final int ovwIconSumbol = 0x00000002;
	
	// OVwSymbolNameStyle, OVwEndpointNameStyle, OVwObjectNameStyle, OVwSubmapNameStyle
	public static final int ovwObjectIdValue = 0x00000001; // ONLY for OVwObjectNameStyle
	public static final int ovwObjectNameValue = 0x00000002; // ONLY for OVwObjectNameStyle
	public static final int ovwSubmapIdValue = 0x00000001; // ONLY for OVwSubmapNameStyle
	public static final int ovwSubmapParentIdValue = 0x00000002; // ONLY for OVwSubmapNameStyle
	
	// OVwSymbolFlags
	public static final int ovwNoSymbolFlags = 0x00000000;
	public static final int ovwDoNotDisplayLabel = 0x00000001;
	public static final int ovwMergeDefaultCapabilities = 0x00000002;
	public static final int ovwDeleteDescendants = 0x00000004;
	/**
	 * The three flags are distinct bits, so their union is 1 | 2 | 4 = 7.
	 */
	public static final int ovwAllSymbolFlags = 
	(ovwDoNotDisplayLabel | ovwMergeDefaultCapabilities | ovwDeleteDescendants);
	
	// OVwEndpointNameStyle
	public static final int ovwEndpointSymbolIdValue = 0x00000001;
	public static final int ovwEndpointIndexValue = 0x00000002;
	
	/**
	 * Writes all twenty fields in declaration order, and object_name and position must be
	 * non-null. Their own text is embedded in place, and position alone contributes six separated
	 * values, so the line has more tokens than fields. Null strings such as label appear as the
	 * word null.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		
		buf.append(submap_name_style);
		buf.append(LibOvw.FIELD_SEP);
		buf.append(id);
		buf.append(LibOvw.FIELD_SEP);
		buf.append(parent_id);
		buf.append(LibOvw.FIELD_SEP);
		buf.append(object_name_style);
		buf.append(LibOvw.FIELD_SEP);
		buf.append(object_id);
		buf.append(LibOvw.FIELD_SEP);
		buf.append(object_name.toString());
		buf.append(LibOvw.FIELD_SEP);
		buf.append(label);
		buf.append(LibOvw.FIELD_SEP);
		buf.append(status);
		buf.append(LibOvw.FIELD_SEP);
		buf.append(status_source);
		buf.append(LibOvw.FIELD_SEP);
		buf.append(symbol_type);
		buf.append(LibOvw.FIELD_SEP);
		buf.append(symbol_variety);
		buf.append(LibOvw.FIELD_SEP);
		buf.append(position.toString());
		buf.append(LibOvw.FIELD_SEP);
		buf.append(endpoint1_name_style);
		buf.append(LibOvw.FIELD_SEP);
		buf.append(endpoint1);
		buf.append(LibOvw.FIELD_SEP);
		buf.append(endpoint2_name_style);
		buf.append(LibOvw.FIELD_SEP);
		buf.append(endpoint2);
		buf.append(LibOvw.FIELD_SEP);
		buf.append(flags);
		buf.append(LibOvw.FIELD_SEP);
		buf.append(object_comments);
		buf.append(LibOvw.FIELD_SEP);
		buf.append(error);
		buf.append(LibOvw.FIELD_SEP);
		buf.append(symbol_id);
		
		return new String(buf);
	}
}
