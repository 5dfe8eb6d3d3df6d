/*
 * Pairs a submap count with the array holding those submaps.
 */
package com.syrerio.netview.libovw;

public class OVwSubmapList {
		
	public int count;
	public OVwSubmapInfo[] submaps;
}
