package com.syrerio.netview.tess;

/**
 * Constants shared by the event browser servlet and its commands.
 */
public interface TessConstants
{
	/** Written after each event row, so every row of a reply stands on its own line. */
	public static final String LS = System.getProperty("line.separator");
}
