/*
 * Pairs a symbol count with the array holding those symbols.
 */
package com.syrerio.netview.libovw;

public class OVwSymbolList {
	public int count;
	public OVwSymbolInfo[] symbols;
}
