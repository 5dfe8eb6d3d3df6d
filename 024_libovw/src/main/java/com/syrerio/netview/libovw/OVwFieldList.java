/*
 * Pairs a count with an array of field descriptions; a new list starts at count zero with no
 * array.
 */
package com.syrerio.netview.libovw;

public class OVwFieldList extends OVParameter {
	public int count;
	public OVwFieldInfo[] field_list;
	
	public OVwFieldList() {
		super();
		count = 0;
	}
}
