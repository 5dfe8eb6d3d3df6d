/*
 * Shared constants for the console settings code: numeric status indexes, the status names, and
 * the default colors for each status. Status indexes run from 1 to 9, and each maps to the array
 * position one lower in the name and color arrays. Index 0 means unset and has no name or color
 * entry.
 */
package com.syrerio.netview.consolesettings;

import java.awt.Color;

public interface ConsoleSettingsConstants {

	// define the copyright
	public final static String COPYRIGHT = "Licensed Materials-Property of Acme, 5698-NVW"
		+ "\n\n(C)Copyright Acme Corp 2005"
		+ "\n(C)Copyright Acme Corporation 2005"
		+ "\n\nAll rights reserved"
		+ "\n\nUS Government Users Restricted Rights:"
		+ "\n	Use, duplication, or disclosure restricted"
		+ "\n	by GSA ADP Schedule Contract with Acme Corp";

	/**
	 * Each index is one more than its name's position in STATUS_COLOR_NAMES; for example,
	 * CRITICAL_INDEX 4 names STATUS_COLOR_NAMES[3], "CRITICAL".
	 */
	public static final int UNSET_INDEX = 0;
	public static final int UNKNOWN_INDEX = 1;
	public static final int NORMAL_INDEX = 2;
	public static final int MARGINAL_INDEX = 3;
	public static final int CRITICAL_INDEX = 4;
	public static final int UNMANAGED_INDEX = 5;
	public static final int ACKNOWLEDGED_INDEX = 6;
	public static final int USER1_INDEX = 7;
	public static final int USER2_INDEX = 8;
	public static final int UNREACHABLE_INDEX = 9;

	public static final String[] STATUS_COLOR_NAMES = {"UNKNOWN", "NORMAL",
			"MARGINAL", "CRITICAL", "UNMANAGED", "ACKNOWLEDGED", "USER1",
			"USER2", "UNREACHABLE"};
	/**
	 * This is 9, the length that every default color array below shares.
	 */
	public static final int NUM_STATUS_COLORS = STATUS_COLOR_NAMES.length;

	/**
	 * These are packed ARGB ints with a full alpha byte, in the same status order as
	 * STATUS_COLOR_NAMES.
	 */
	public static final int[] OBJECT_STATUS_COLOR_DEFAULT_RGBVALUES = {
            0xFFA6CAF0, 0xFF12C228, 0xFFFFFF00, 0xFFFF0000, 0xFFE0A269,
            0xFF008000, 0xFFFF0080, 0xFF800080, 0xFFFFFFFF};
	public static final Color[] OBJECT_STATUS_COLOR_DEFAULT_VALUES = {
			new Color(166, 202, 240), new Color(18, 194, 40), Color.YELLOW,
			Color.RED, new Color(224, 162, 105), new Color(0, 128, 0), new Color(255, 0, 128),
			new Color(128, 0, 128), Color.WHITE};

	public static final int[] CONNECTION_STATUS_COLOR_DEFAULT_RGBVALUES = {
			0xFFA6CAF0, 0xFF12C228, 0xFFFFFF00, 0xFFFF0000, 0xFFE0A269,
			0xFF008000, 0xFFFF0080, 0xFF800080, 0xFFFFFFFF};
	public static final Color[] CONNECTION_STATUS_COLOR_DEFAULT_VALUES = {
			Color.BLACK, Color.BLACK, Color.YELLOW, Color.RED, Color.BLACK,
			Color.BLACK, Color.BLACK, Color.BLACK, Color.WHITE};

	/**
	 * Readers treat only the value 1 as enabled, so this default of 0 leaves the background map
	 * off.
	 */
	public static final int BACKGROUNDMAP_ENABLED_DEFAULT_VALUE = 0;
}
