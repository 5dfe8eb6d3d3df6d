/*
 * Holds a symbol's placement code, coordinates, size and a predecessor symbol id, serialized as
 * six LibOvw.FIELD_SEP-separated values.
 */
package com.syrerio.netview.libovw;

public class OVwSymbolPosition extends OVParameter {
	/* SymbolPositions */
	public static final int ovwNoPosition = 0;
	public static final int ovwCoordPosition = 1;
	public static final int ovwSequencePosition = 2;
	public static final int ovwStarCenterPosition = 3;
	
	/* Layout Styles */
	public static final int ovwNoLayout = 0;
	public static final int ovwPointToPointLayout = 1;
	public static final int ovwRowColumnLayout = 2;
	public static final int ovwBusLayout = 3;
	public static final int ovwStarLayout = 4;
	public static final int ovwRingLayout = 5;
	public static final int ovwMultipleConnLayout = 6;
	public static final int ovwTreeLayout = 7;
	
	public int x;
	public int y;
	public int width;
	public int height;
	
	public int placement;
	public int pred_symbol;
	
	/**
	 * placement is written first, ahead of x, y, width, height and pred_symbol, although it is
	 * declared after them. Any reader of this text must follow that order.
	 */
	public String toString() {
		StringBuffer s_sp = new StringBuffer();
		
		s_sp.append(placement);
		s_sp.append(LibOvw.FIELD_SEP);
		s_sp.append(x);
		s_sp.append(LibOvw.FIELD_SEP);
		s_sp.append(y);
		s_sp.append(LibOvw.FIELD_SEP);
		s_sp.append(width);
		s_sp.append(LibOvw.FIELD_SEP);
		s_sp.append(height);
		s_sp.append(LibOvw.FIELD_SEP);
		s_sp.append(pred_symbol);
		
		return new String(s_sp);
	}
}
