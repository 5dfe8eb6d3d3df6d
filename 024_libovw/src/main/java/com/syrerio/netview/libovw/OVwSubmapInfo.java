/*
 * Describes one submap through plain public fields and groups its flag, layout and policy
 * constants. The flag values are single bits, so ovwAllSubmapFlags is 1 | 2 = 3. The layout and
 * policy values are sequential codes rather than bits.
 */
package com.syrerio.netview.libovw;

public class OVwSubmapInfo {
	public static final int ovwNoSubmapFlags = 0;
	public static final int ovwDisableAutoLayout = 1;
	public static final int ovwReadOnlySubmap = 2;

	public static final int ovwAllSubmapFlags = 
	(ovwDisableAutoLayout | ovwReadOnlySubmap);
	
	public static final int ovwNoLayout = 0;
	public static final int ovwPointToPointLayout = 1;
	public static final int ovwRowColumnLayout = 2;
	public static final int ovwBusLayout = 3;
	public static final int ovwStarLaout = 4;
	public static final int ovwRingLayout = 5;
	public static final int ovwMultipleConnLayout = 6;
	public static final int ovwTreeLayout = 7;
			
	public static final int ovwSharedSubmap = 1; // shared symbols
	public static final int ovwExclusiveSubmap = 2; // symbol per instance
	public static final int ovwMetaConnSubmap = 3; // metaconnection submap
	
	
	public int submap_id;
	public String submap_name;
	public int submap_policy;
	public String app_name;
	public int submap_type;
	public int parent_object_id;
	public int layout_style;
	public int layout_on;
	public String bg_graphics;
}
