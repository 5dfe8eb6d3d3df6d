/*
 * Carries a map's name, root submap id, permissions and two time values. It can be copied from
 * another instance or filled with fixed values.
 */
package com.syrerio.netview.libovw;

public class OVwMapInfo {
	public String map_name;
	public int root_submap_id;
	public int permissions;
	public int last_closed_time;
	public int creation_time;

	//////////////////////////////
	// Constructors

	public OVwMapInfo() {
		super();
	}

	/**
	 * A null source leaves every field at its default; a source whose map_name is null throws
	 * NullPointerException.
	 */
	public OVwMapInfo(OVwMapInfo copy_from_map_info) {
		super();
		
		if (copy_from_map_info != null) {
			this.map_name = new String(copy_from_map_info.map_name);
			this.permissions = copy_from_map_info.permissions;
			this.creation_time = copy_from_map_info.creation_time;
			this.last_closed_time = copy_from_map_info.last_closed_time;
			this.root_submap_id = copy_from_map_info.root_submap_id;
		}		
	}

	public void reasonableValues() {
		this.map_name = new String("default");
		this.root_submap_id = 1;
		this.permissions = 2;
		this.last_closed_time = 1031603036;
		this.creation_time = 1030972229;
	}

}
