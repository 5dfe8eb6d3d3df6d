package com.syrerio.netview.maptree.client;

import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.client.OVwdbConnection;

import java.awt.Color;
import java.io.DataInputStream;
import java.io.IOException;

import org.apache.log4j.Category;

/**
 * This class provides a wrapper for an Object Database object that is represented by a symbol on a
 * submap viewer map.
 */
public class MapSymbol {
	/**
	 * Constant representing the <i>unknown</i> status.
	 */
	public static final int UNKNOWN_STATUS = 1;

	/**
	 * Constant representing the <i>normal</i> status.
	 */
	public static final int NORMAL_STATUS = 2;

	/**
	 * Constant representing the <i>marginal</i> status.
	 */
	public static final int MARGINAL_STATUS = 3;

	/**
	 * Constant representing the <i>critical</i> status.
	 */
	public static final int CRITICAL_STATUS = 4;

	/**
	 * Constant representing the <i>unmanaged</i> status.
	 */
	public static final int UNMANAGED_STATUS = 5;

	/**
	 * Constant representing the <i>acknowledge</i> status.
	 */
	public static final int ACKNOWLEDGE_STATUS = 6;

	/**
	 * Constant representing the <i>user1</i> status.
	 */
	public static final int USER1_STATUS = 7;

	/**
	 * Constant representing the <i>user2</i> status.
	 */
	public static final int USER2_STATUS = 8;

	/**
	 * Constant representing the <i>unreachable</i> status.
	 */
	public static final int UNREACHABLE_STATUS = 9;

	/**
	 * Indexed directly by status value, so entry 0 has no status constant and entries 1 to 9 match
	 * UNKNOWN_STATUS to UNREACHABLE_STATUS. Reordering the entries or the constants changes which
	 * color each status gets.
	 */
	private static Color[] statusColors = { new Color(0, 0, 0), new Color(166, 202, 240),
			new Color(18, 194, 40), new Color(255, 255, 0), new Color(255, 0, 0),
			new Color(224, 162, 105), new Color(0, 128, 0), new Color(255, 0, 128),
			new Color(128, 0, 128), new Color(255, 255, 255) };

	/**
	 * Counts the status constants 1 to 9. STATUS_VALUES_ARRAY_SIZE is one larger because index 0
	 * is unused, which lets the highest status, 9, be used directly as an index.
	 */
	public static final int NUM_STATUS_TYPES = 9;

	public static final int STATUS_VALUES_ARRAY_SIZE = 10;

	// ==================================================================
	// Submap symbol and connection type definitions - Start
	// ==================================================================

	/**
	 * Constant representing a symbol.
	 */
	protected static final int NODE_TYPE = 1;

	/**
	 * Constant representing a connection.
	 */
	protected static final int CONNECTION_TYPE = 2;

	/**
	 * The unique identifier of this symbol.
	 */
	protected int symbolId;

	/**
	 * The label associated with this symbol.
	 */
	protected String label;

	/**
	 * The status of this symbol.
	 */
	protected int status;

	/**
	 * The object that represents the "real network object."
	 */
	protected OvwdbObject ovwdbObject;

	/**
	 * The symbol type of this symbol.
	 */
	protected String type;

	/**
	 * The symbol subtype of this symbol.
	 */
	protected String subtype;

	/**
	 * true if this symbol is currently hidden; otherwise false.
	 */
	private boolean isHidden;

	/**
	 * true if this symbol is currently selected; otherwise false.
	 */
	private boolean isSelected;

	/**
	 * true if this symbol is currently highlighted; otherwise false.
	 */
	private boolean isHighlighted;

	// ==================================================================
	// Submap symbol and connection type definitions - End
	// ==================================================================

	/**
	 * Bitflag field indicating a symbol appears on the application plane, either because it was
	 * drawn there directly or it was moved from the user plane to the application plane.
	 */
	protected static final int APP_PLANE_FIELD = 0x2;

	/**
	 * Bitfield indicating a symbol appears on the user plane, either because it was drawn there
	 * directly or it was moved from the application plane to the user plane.
	 */
	protected static final int USER_PLANE_FIELD = 0x4;

	/**
	 * The plane(s) (APP and/or USER) on which this symbol is located.
	 */
	protected int planeType;

	// ==================================================================
	// Various OVwDB database symbol and field name values - Start
	// ==================================================================

	/**
	 * Symbol type field name for a symbol - isNode.
	 */
	private static final String IS_NODE_FIELD_NAME = "isNode";

	/**
	 * Symbol type field name for a symbol - isSNMPSupported.
	 */
	private static final String IS_SNMP_SUPPORTED_FIELD_NAME = "isSNMPSupported";

	/**
	 * Symbol type field name for a symbol - vendor.
	 */
	private static final String VENDOR_FIELD_NAME = "vendor";

	/**
	 * Symbol type field name for a symbol - isHTTPSupported.
	 */
	private static final String IS_HTTP_SUPPORTED_FIELD_NAME = "isHTTPSupported";

	/**
	 * Compared ignoring case against the vendor field value in isCiscoDevice.
	 */
	private static final String CISCO_SYSTEMS_VALUE = "cisco Systems";

	// ==================================================================
	// Various OVwDB database symbol and field name values - End
	// ==================================================================

	// Create the Log4J Category for this class.
	static final Category LOG = Category.getInstance(MapSymbol.class.getName());

	/**
	 * Public constructor.
	 * <p>
	 * 
	 * @param aSymbolId the symbol's unique identifer
	 * @param aLabel the symbol's label
	 * @param aStatus the symbol's status.
	 * @param aType the symbol's type
	 * @param aSubtype the symbol's subtype
	 * @param aPlaneType the plane type
	 * @param aOvwdbObject the OVwDB object that this symbol represents in the database
	 */
	public MapSymbol(int aSymbolId, String aLabel, int aStatus, String aType, String aSubtype,
			int aPlaneType, OvwdbObject aOvwdbObject) {
		symbolId = aSymbolId;
		label = aLabel;
		status = aStatus;
		type = aType;
		subtype = aSubtype;
		planeType = aPlaneType;
		ovwdbObject = aOvwdbObject;
		// isSelected and isHighlighted are not set here and start false as Java field defaults.
		isHidden = false;
	}

	/**
	 * Reads the data fields of a symbol from an input stream. No instance is created; the fields
	 * are consumed and null is returned.
	 * <p>
	 * 
	 * @param aMapTreeClient the map tree client
	 * @param aSubmapInfo the submap information
	 * @param aDin the input stream; expected to have the various data fields in the appropriate
	 *        order for correct parsing
	 * @return always null
	 * @exception IOException an I/O exception occurred
	 */
	public static MapSymbol parseNewInstance(MapTreeClient aMapTreeClient, SubmapInfo aSubmapInfo,
			DataInputStream aDin) throws IOException {
		// Method status variable.
		MapSymbol symbol = null;

		// Consume the symbol's fields from the stream.
		aDin.readInt();
		// The reads must stay in this exact order and count: one int, one UTF string, then four
		// ints. Dropping or reordering a read leaves the stream misaligned for whatever the caller
		// parses next.
		aDin.readUTF();
		aDin.readInt();
		aDin.readInt();
		aDin.readInt();
		aDin.readInt();
		// The fields are consumed only to advance the stream, so callers always get null back.
		return symbol;
	}

	/**
	 * Returns the label of this symbol.
	 * <p>
	 * 
	 * @return the symbol label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Returns the type of this symbol.
	 * <p>
	 * 
	 * @return the symbol type
	 */
	public String getType() {
		return type;
	}

	/**
	 * Returns the subtype of this symbol.
	 * <p>
	 * 
	 * @return the symbol subtype
	 */
	public String getSubtype() {
		return subtype;
	}

	/**
	 * Returns the status of this symbol.
	 * <p>
	 * 
	 * @return the symbol status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * Sets the status of this symbol.
	 * <p>
	 * 
	 * @param aStatus the new status.
	 */
	public void setStatus(int aStatus) {
		// The guard avoids building the message string when debug logging is off.
		if (LOG.isDebugEnabled())
			LOG.debug("Entering setStatus(\n status: " + aStatus + ")");

		// Set the new status.
		status = aStatus;
	}

	/**
	 * Hide or show this symbol.
	 * <p>
	 * 
	 * @param doHide true if this symbol is to be hidden, false if it is to be displayed
	 */
	public void setHidden(boolean doHide) {
		if (LOG.isDebugEnabled())
			LOG.debug("Entering setHidden(\n doHide: " + doHide + ")");

		// Hide (or show) this symbol.
		isHidden = doHide;
	}

	/**
	 * Returns true if this symbol is hidden.
	 * <p>
	 * 
	 * @return true if hidden; otherwise false
	 */
	public boolean isHidden() {
		return isHidden;
	}

	/**
	 * Select or deselect this symbol.
	 * <p>
	 * 
	 * @param doSelect true to select, otherwise false
	 */
	public void setSelected(boolean doSelect) {
		if (LOG.isDebugEnabled())
			LOG.debug("Entering setSelected(\n doSelect: " + doSelect + ")");

		// (De)select this symbol.
		isSelected = doSelect;
	}

	/**
	 * Determine if this symbol is selected or not.
	 * <p>
	 * 
	 * @return true if selected, otherwise false
	 */
	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * Highlight or unhighlight this symbol.
	 * <p>
	 * 
	 * @param doHighlight true if symbol should be highlighted, false if unhighlighted
	 */
	public void setHighlighted(boolean doHighlight) {
		if (LOG.isDebugEnabled())
			LOG.debug("Entering setHighlighted(\n doHighlight: " + doHighlight + ")");

		// Highlight (or unhighlight) this symbol.
		isHighlighted = doHighlight;
	}

	/**
	 * Returns true if this symbol is highlighted.
	 * <p>
	 * 
	 * @return true if highlighted; otherwise false
	 */
	public boolean isHighlighted() {
		return isHighlighted;
	}

	/**
	 * Determines if this symbol is on the the user plane.
	 * <p>
	 * 
	 * @return true if symbol has been moved to the user layer
	 */
	public boolean isOnUserPlane() {
		// planeType is a bit set, so a symbol can be on both planes. For example, 0x6 makes both
		// isOnUserPlane and isOnAppPlane true, and 0 makes both false.
		int aBitField = planeType & USER_PLANE_FIELD;
		return (0 != aBitField);
	}

	/**
	 * Determines if this symbol is on the the application plane.
	 * <p>
	 * 
	 * @return true if symbol has been moved to the application layer
	 */
	public boolean isOnAppPlane() {
		int aBitField = planeType & APP_PLANE_FIELD;
		return (0 != aBitField);
	}

	/**
	 * Valid indexes are 0 to 9. Any other value throws ArrayIndexOutOfBoundsException.
	 */
	public static Color getStatusColor(int statusIdx) {
		return statusColors[statusIdx];
	}

	/**
	 * Uses the current status as the index, so the same 0 to 9 range applies to the stored status.
	 */
	public Color getStatusColor() {
		return statusColors[status];
	}

	/**
	 * Returns the symbol identifier.
	 * <p>
	 * 
	 * @return the symbol identifier
	 */
	public int getSymbolId() {
		return symbolId;
	}

	/**
	 * Returns the object identifier associated with this symbol.
	 * <p>
	 * 
	 * @return the object identifier associated with this symbol
	 */
	public int getObjectId() {
		// Throws NullPointerException if the symbol was built with a null OVwDB object.
		return ovwdbObject.getId();
	}

	/**
	 * Returns the child submap of the object associated with this symbol, or 0 if the object has no
	 * child submap.
	 * <p>
	 * 
	 * @return the childSubmap of the object associated with this symbol, or 0 if the object has no
	 *         childSubmap
	 */
	public int getChildSubmapId() {
		return ovwdbObject.getSubmapId();
	}

	// ============================================================================================
	// Object database heuristic symbol type and sub type methods - Start
	// ============================================================================================

	public String getOvwdbFieldValue(String aFieldName) {
		// Each call queries the database connection again, and nothing is cached here. A field
		// value that is not a String makes the cast throw ClassCastException.
		return (String) OVwdbConnection.getInstance().getOVwObjectField(
				OVwObjectId.createInstance(ovwdbObject.getId()), aFieldName);
	}

	// ============================================================================================
	private boolean containsTrueFieldValue(String aFieldName) {
		String value = getOvwdbFieldValue(aFieldName);
		// equalsIgnoreCase returns false for null, so a missing field counts as false. "true" and
		// "True" count as true.
		return ("TRUE".equalsIgnoreCase(value)) ? true : false;
	}

	// ============================================================================================
	public boolean isNode() {
		return containsTrueFieldValue(IS_NODE_FIELD_NAME);
	}

	// ============================================================================================
	public boolean isSNMPNode() {
		// Short-circuit evaluation means the SNMP field is only queried for symbols whose isNode
		// field is true.
		return (isNode() && containsTrueFieldValue(IS_SNMP_SUPPORTED_FIELD_NAME));
	}

	// ============================================================================================
	public boolean isCiscoDevice() {
		String value = getOvwdbFieldValue(VENDOR_FIELD_NAME);
		// A missing vendor field (null) yields false.
		return (CISCO_SYSTEMS_VALUE.equalsIgnoreCase(value));
	}

	// ============================================================================================
	public boolean isWebServer() {
		return containsTrueFieldValue(IS_HTTP_SUPPORTED_FIELD_NAME);
	}

	// ============================================================================================
	// Object database heuristic symbol type and sub type methods - End
	// ============================================================================================
}
