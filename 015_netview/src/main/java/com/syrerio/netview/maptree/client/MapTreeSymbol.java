package com.syrerio.netview.maptree.client;

import com.syrerio.netview.client.global.NetViewBase;
import com.syrerio.netview.fu.INetViewFU;
import com.syrerio.netview.maptree.FoundSymbolsTableData;
import com.syrerio.netview.maptree.client.propertytable.SubmapViewerResourceBundle;
import com.syrerio.netview.warf2.WARFUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import org.apache.log4j.Category;

/**
 * MapTreeSymbol is a representation of a map object symbol. The MapTreeSymbol can use the current
 * symbol type, symbol subtype, and object sub symbols (the object attributes) to determine the
 * proper symbol to draw.
 * <p>
 * This class also extends the base class MapSymbol by supporting the concept of positioning and
 * layout within the context of a specific submap (rather than position on the plane for all
 * submaps).
 * <p>
 * 
 * This class also implements the Icon interface, as a way to define a single icon for a node,
 * separate from the 'shape' of that node when it is drawn.
 */
public class MapTreeSymbol extends MapSymbol implements Icon {
	/**
	 * Stays null for symbols created with the constructor that takes no SubmapInfo.
	 */
	private SubmapInfo submapInfo;

	public static final int NO_POSITION = 0;

	public static final int COORDINATE_POSITION = 1;

	public static final int SEQUENCE_POSITION = 2;

	public static final int STAR_CENTER_POSITION = 3;

	private int placementType;

	private Properties properties;

	private boolean isNormalized;

	private int xPosition;

	private int yPosition;

	private int predecessorSymbolId;

	/**
	 * Static and shared by every symbol. Each constructor clears it, so the next getPopupMenu call
	 * fetches the menu again.
	 */
	private static JPopupMenu popup = null;

	private static boolean firstSEOpened = true;

	private static MapTreeSymbol symbolForPopupMenu;

	private static MapTreeClient mapTreeClient;

	static ISymbolTree symbolTree;

	private static IPropertyTable propertyTable;

	private static JMenuItem openMenuItem;

	static ShowInMenu showInMenu;

	// Create the Log4J Category for this class.
	final static Category LOG = Category.getInstance(MapTreeSymbol.class.getName());

	NodeSymbol nodeSymbol;

	/**
	 * A null client is accepted here. The symbol then gets its own OvwdbObject and is not
	 * registered with it. properties stays null, so getAttribute would throw NullPointerException.
	 * planeType is 0, so the symbol is on neither plane.
	 */
	public MapTreeSymbol(MapTreeClient aMapTreeClient, String aLabel, String aSymbolType,
			String aSymbolSubtype, int aStatus, int aSymbolId, int aObjId, int aChildSubmapId) {
		// Call the base class constructor. Note, the planeType is hard-coded
		// to 0 in this call.
		super(aSymbolId, aLabel, aStatus, aSymbolType, aSymbolSubtype, 0, aMapTreeClient == null ? new OvwdbObject(
				aObjId, aChildSubmapId) : aMapTreeClient.addOvwdbObject(aObjId, aChildSubmapId));
		// Must run after super, because it uses ovwdbObject, type, subtype and status set there.
		setDataMembers(aMapTreeClient, null, NO_POSITION, 0, 0, 0);
		isNormalized = false;
		popup = null;
	}

	/**
	 * Constructor
	 * <p>
	 * 
	 * @param aMapTreeClient the map tree client
	 * @param aSubmapInfo submap information
	 * @param aLabel label string
	 * @param aStatus status literal
	 * @param aSymbolId symbol id literal
	 * @param aOvwObjectID the ID of the object this symbol represents
	 * @param aChildSubmapId reference ID to a childSubmap object
	 * @param aSymbolType the symbol type
	 * @param aSymbolSubtype the symbol subtype
	 * @param aPlaneType the plane type
	 * @param aPlacementType the placement type
	 * @param aXPosition the X position
	 * @param aYPosition the Y position
	 * @param aPredecessorSymbolId the predecessor symbol ID
	 * @param aProperties the properties
	 */
	public MapTreeSymbol(MapTreeClient aMapTreeClient, SubmapInfo aSubmapInfo, String aLabel, int aStatus,
			int aSymbolId, int aOvwObjectID, int aChildSubmapId, String aSymbolType, String aSymbolSubtype,
			int aPlaneType, int aPlacementType, int aXPosition, int aYPosition, int aPredecessorSymbolId,
			Properties aProperties) {
		// Call the base class constructor.
		super(aSymbolId, aLabel, aStatus, aSymbolType, aSymbolSubtype, aPlaneType, aMapTreeClient.addOvwdbObject(
				aOvwObjectID, aChildSubmapId));

		// aMapTreeClient has already been dereferenced in the super call, and aProperties is
		// dereferenced below, so neither may be null.
		if (LOG.isDebugEnabled()) {
			LOG.debug("Entering MapTreeSymbol(" 
					+ "\n mapTreeClient: " + aMapTreeClient 
					+ "\n submapInfo: " + (aSubmapInfo == null ? "null" : aSubmapInfo.getName()) 
					+ "\n label: " + aLabel 
					+ "\n status: " + aStatus 
					+ "\n symbolId: " + aSymbolId 
					+ "\n objectId: " + aOvwObjectID 
					+ "\n childSubmapId: " + aChildSubmapId 
					+ "\n type: " + aSymbolType 
					+ "\n subtype: " + aSymbolSubtype 
					+ "\n planeType: " + aPlaneType 
					+ "\n placementType: " + aPlacementType 
					+ "\n xPosition: " + aXPosition 
					+ "\n yPosition: " + aYPosition 
					+ "\n predecessorSymbolId: " + aPredecessorSymbolId 
					+ "\n properties: " + aProperties + ")");
		}

		setDataMembers(aMapTreeClient, aSubmapInfo, aPlacementType, aXPosition, aYPosition, aPredecessorSymbolId);
		properties = aProperties;

		// Set the normalized state of this symbol based on the isNormalized attribute. The
		// attribute will be present and "TRUE" for normalized symbols only.
		String normalizeAttr = properties.getProperty("isNormalized");
		// Only the exact, case-sensitive value "TRUE" marks the symbol normalized. This differs
		// from the case-insensitive test used for OVwDB fields.
		isNormalized = (normalizeAttr == null || !normalizeAttr.equals("TRUE")) ? false : true;

		popup = null;
	}

	private void setDataMembers(MapTreeClient aMapTreeClient, SubmapInfo aSubmapInfo, int aPlacementType, int aXPosition,
			int aYPosition, int aPredecessorSymbolId) {
		submapInfo = aSubmapInfo;
		placementType = aPlacementType;
		xPosition = aXPosition;
		yPosition = aYPosition;
		predecessorSymbolId = aPredecessorSymbolId;
		// Now register this with the ovwdbObject, but only for a real MapTreeClient.
		if (aMapTreeClient != null) {
			// Registers this symbol with its OvwdbObject, but only when a real client supplied
			// that object.
			ovwdbObject.addMapTreeSymbolReference(this);
		}

		// nodeSymbol takes the type string and status as they are at construction. Later status
		// changes reach it only through the setStatus override.
		nodeSymbol = new NodeSymbol(getSymbolType(), getStatus());
	}

	/**
	 * Throws NullPointerException for symbols built without properties.
	 */
	public String getAttribute(String attributeName) {
		return properties.getProperty(attributeName);
	}

	public void setStatus(int status) {
		// Both calls are needed: skipping the second would leave the drawn status out of step with
		// getStatus.
		super.setStatus(status);
		nodeSymbol.setStatus(status);
	}

	/**
	 * Sets or clears this symbol as normalized.
	 * <p>
	 * 
	 * @param doNormalize true to set as normalized, false to clear
	 */
	public void setNormalized(boolean doNormalize) {
		isNormalized = doNormalize;
	}

	/**
	 * Returns true if this object is normalized.
	 * <p>
	 * 
	 * @return true if object is normalized
	 */
	public boolean isNormalized() {
		return isNormalized;
	}

	/**
	 * Prepends the string "**" to the beginning of this symbol's label and appends the string "**"
	 * to the end of the label if this symbol has been normalized. If this symbol has not been
	 * normalized then this method returns the symbol's ordinary label.
	 * <p>
	 * 
	 * @return the normalized label
	 */
	public String getNormalizedLabel() {
		// Method variables.
		String normLabel = getLabel();

		// If this symbol is a normalized symbol then tack Netview's '**' sequences onto
		// the beginning and end of the label.
		if (isNormalized) {
			// The extra 4 characters cover the two "**" markers. For example, "hub1" (4
			// characters) becomes "**hub1**" (8 characters).
			StringBuffer sb = new StringBuffer(normLabel.length() + 4);
			sb.append("**");
			sb.append(normLabel);
			sb.append("**");
			normLabel = sb.toString();
		}

		// Return the (possibly modified) label.
		return normLabel;
	}

	/**
	 * Returns the symbol type. This concatenates the type and subtype with a colon between them.
	 * 
	 * @return String the symbol type
	 */
	public String getSymbolType() {
		// For example, type "Network" and subtype "Generic" give "Network:Generic". A null part is
		// appended as the text "null".
		StringBuffer sb = new StringBuffer();
		sb.append(type);
		sb.append(":");
		sb.append(subtype);
		return sb.toString();
	}

	/**
	 * Returns the submap information.
	 * <p>
	 * 
	 * @return the submapInfo
	 */
	public SubmapInfo getSubmapInfo() {
		return submapInfo;
	}

	public int getIconHeight() {
		return nodeSymbol.getIconHeight();
	}

	public int getIconWidth() {
		return nodeSymbol.getIconWidth();
	}

	public Dimension getCenterOffset(int aZoomLevel) {
		return nodeSymbol.getCenterOffset(aZoomLevel);
	}

	public Dimension getDimensions(int aZoomLevel) {
		return nodeSymbol.getDimensions(aZoomLevel);
	}

	public Dimension getLabelDimensions(String aFullLabel, FontMetrics aLabelFontMetrics) {
		return nodeSymbol.getLabelDimensions(aFullLabel, aLabelFontMetrics);
	}

	public Point getLabelPosition(int aLabelX, int aLabelY, int aSymbolWidth, int aSymbolHeight) {
		return nodeSymbol.getLabelPosition(aLabelX, aLabelY, aSymbolWidth, aSymbolHeight);
	}

	public void setDrawingParameters(int aSymbolType, int aLineWidthIdx, int aLabelFontType) {
		nodeSymbol.setDrawingParameters(aSymbolType, aLineWidthIdx, aLabelFontType);
	}

	/*
	 * Returns the inner shape for this symbol's type and subtype.
	 */
	public InnerShape getInnerShape() {
		return InnerShapeInfo.getInnerShape(type, subtype);
	}

	// ============================================================================================
	// Graphical symbol placement methods - Start
	// ============================================================================================

	public void setPlacementType(int aPlacementType) {
		if (LOG.isDebugEnabled())
			LOG.debug("Entering setPlacementType(" 
					+ "\n placementType: " + aPlacementType + ")");

		// Set the placement type for this symbol.
		placementType = aPlacementType;
	}

	/**
	 * Returns the placement type of this symbol.
	 * <p>
	 * 
	 * @return one of the MapTreeSymbol position type constants
	 */
	public int getPlacementType() {
		return placementType;
	}

	/**
	 * Sets this symbol's position within the context of the current submap.
	 * <p>
	 * 
	 * @param x the symbol's x position
	 * @param y the symbol's y position
	 */
	public void setPosition(int x, int y) {
		if (LOG.isDebugEnabled())
			LOG.debug("Entering setPosition(" 
					+ "\n x: " + x 
					+ "\n y: " + y + ")");

		// Set the position for this symbol.
		xPosition = x;
		yPosition = y;
	}

	/**
	 * Returns the x-position of this symbol within its submap.
	 * <p>
	 * 
	 * @return the x-position of this symbol
	 */
	public int getSubmapXPosition() {
		return xPosition;
	}

	/**
	 * Returns the y-position of this symbol within its submap.
	 * <p>
	 * 
	 * @return the y-position of this symbol
	 */
	public int getSubmapYPosition() {
		return yPosition;
	}

	/**
	 * Sets the predecessor symbol ID.
	 * <p>
	 * 
	 * @param predecessorSymbolId the ID of the symbol that preceeds this symbol in the sequence
	 */
	public void setPredecessorSymbolId(int predecessorSymbolId) {
		if (LOG.isDebugEnabled())
			LOG.debug("Entering setPredecessorSymbolId(\n predecessorSymbolId: "
					+ predecessorSymbolId + ")");

		// Set the predecessor symbol ID.
		this.predecessorSymbolId = predecessorSymbolId;
	}

	/**
	 * Returns the predecessor symbol ID.
	 * <p>
	 * 
	 * @return the ID of the predecessor symbol in the sequence
	 */
	public int getPredecessorSymbolId() {
		return predecessorSymbolId;
	}

	// ============================================================================================
	// Graphical symbol placement methods - End
	// ============================================================================================

	// ============================================================================
	public void draw(Component comp, Graphics g, int x, int y, int aLineWidth, boolean isSelected,
			boolean isHighlighted, boolean isHidden, String aMapLevelFontName) {
		// The selection, highlight and hidden flags come from the caller, not from this symbol's
		// own fields, while type, subtype, status and plane come from the symbol.
		nodeSymbol.draw(comp, g, type, subtype, status, x, y, aLineWidth, isOnUserPlane(), isSelected, isHighlighted,
				isHidden, aMapLevelFontName);
	}

	/**
	 * Method defined by the Icon interface. Paints this symbol to the graphics context
	 * for the component specified, and at the x/y specified.
	 */
	public void paintIcon(Component c, Graphics g, int x1, int y1) 
	{
		nodeSymbol.paintIcon(c, g, x1, y1);
	}

	/**
	 * Returns the popup menu, creating it on first use. Returns null if no popup menu could be
	 * obtained.
	 * 
	 * @param amapTreeClient the mapTreeClient
	 * @param langId the label for the 'Show In' menu
	 * @param afu the NetView FU used to obtain the context menu
	 * @param hostName the host from which the popup menu widget is obtained
	 * @return the popup menu, or null
	 */
	public static JPopupMenu getPopupMenu(MapTreeClient amapTreeClient, String langId, INetViewFU afu,
			String hostName) {
		// The label is set on every call, even when the cached popup is returned.
		ShowInMenu.setMenuLabel(langId);
		try {
			// The menu is fetched only while the shared popup is null. Otherwise the cached menu
			// is returned unchanged.
			if (popup == null && NetViewBase.isNetViewClient()) {
				// Fetch the popup menu widget.
				String beanName = "SubmapExplorer";
				String widgetName = "PopupMenu";
				String protocol = NetViewBase.getProtocol();
				Integer port = new Integer(NetViewBase.getPort());
				if (LOG.isDebugEnabled()) {
					LOG.debug("calling getWidget" + "\n hostName   `" + hostName + "'" + "\n port       `" + port + "'"
							+ "\n beanName   `" + beanName + "'" + "\n widgetName `" + widgetName + "'");
				}// end if
				// A failed fetch or cast lands in the catch below, and null is returned.
				popup = (JPopupMenu) WARFUtil.getWidget(protocol, hostName, port, beanName, widgetName, null);
				if (LOG.isDebugEnabled())
					LOG.debug("getWidget returned `" + popup + "'");

				// The Open item and the Show In menu are added only on the first fetch in this
				// path, because firstSEOpened is never set back to true.
				if (firstSEOpened) {
					// add the Open menu item at the very beginning
					JMenuItem menuItem = new JMenuItem(SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.open"));
					SubmapViewerResourceBundle.setMnemonicFor(menuItem, "com.syrerio.netview.open");
					menuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent event) {
							if (symbolForPopupMenu != null)
								propertyTable.nodeDoubleClicked(symbolForPopupMenu);
						}
					});
					// The original first component is read before the insert. A separator is added
					// only if that component is not already one, which avoids two separators in a
					// row.
					Component existing = popup.getComponentCount() > 0 ? popup.getComponent(0) : null;
					popup.insert(menuItem, 0);
					if (!(existing instanceof JSeparator)) {
						popup.insert(new JSeparator(), 1);
					}
					// Kept so prepareForPopup can enable or disable Open. It stays null until a
					// menu has been built through this path.
					openMenuItem = menuItem;

					popup.addSeparator();

					// add 'Show In' menu item
					showInMenu = new ShowInMenu(amapTreeClient);
					SubmapViewerResourceBundle.setMnemonicFor(showInMenu, "com.syrerio.netview.showin");
					popup.add(showInMenu);

					// set the flag that gets reset, we have already been opened the first time
					firstSEOpened = false;
				}
			} else if (popup == null && NetViewBase.isFUGUI()) {
				LOG.debug("getPopupMenu calling NetView FU");
				System.out.println("MapTreeSymbol::getPopupMenu calling NetView FU");
				// In this path the Open item is not added and openMenuItem is not set.
				popup =  afu.getContextMenu();
				showInMenu = new ShowInMenu(amapTreeClient);
				popup.add(showInMenu);
			}
		} catch (Exception e) { // on failure, drop the popup so the next call fetches it again
			LOG.error("getPopupMenu failed to build the popup menu", e);
			popup = null;
		}
		// On failure the result is null.
		return popup;
	}

	/**
	 * Should be called whenever the pop-menu is about to become visible. If a symbol is given, it
	 * queries, in a background thread, the MapTreeClient for other symbols that represent the same
	 * object and updates the 'Show In' menu. It also enables/disables the 'Open' menu item.
	 */
	public static void prepareForPopup(final MapTreeClient aMapTreeClient,
			final MapTreeSymbol popupMenuSymbol, ISymbolTree symbolT, IPropertyTable panel) {
		// The lookup for other symbols runs off the event dispatch thread. The menu is only
		// updated through invokeLater, because Swing components must be changed on that thread.
		// The queued Runnable reads the static showInMenu and symbolTree when it runs, not when it
		// is queued.
		if (popupMenuSymbol != null)
			new Thread() {
				public void run() {
					final FoundSymbolsTableData foundSymbolsData = aMapTreeClient
							.getOtherSymbols(popupMenuSymbol.getSymbolId(), popupMenuSymbol.getObjectId());
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							if (symbolForPopupMenu != popupMenuSymbol)
								return;
							showInMenu.setEnabled(foundSymbolsData.getCount() > 0);
							showInMenu.setMenuItems(foundSymbolsData, symbolTree);
						}
					});
				}
			}.start();
		// Show In stays disabled until the background lookup delivers its result. With a null
		// symbol no lookup runs, so it stays disabled.
		showInMenu.setEnabled(false);
		mapTreeClient = aMapTreeClient;
		symbolForPopupMenu = popupMenuSymbol;
		symbolTree = symbolT;
		propertyTable = panel;
		// Open is enabled only for a symbol that has a child submap, meaning a non-zero submap ID.
		if (openMenuItem != null)
			openMenuItem.setEnabled(null != popupMenuSymbol
					&& 0 != popupMenuSymbol.getChildSubmapId());
		// Each of these checks is a separate database query and only writes debug output.
		if (NetViewBase.isFUGUI() && popupMenuSymbol != null) {
			LOG.debug("PrepareForPopup Attributes for " + popupMenuSymbol.getLabel()
					+ " to use in a popup menu...");
			if (popupMenuSymbol.isNode())
				LOG.debug("PrepareForPopup  Node Symbol");
			if (popupMenuSymbol.isSNMPNode())
				LOG.debug("PrepareForPopup  SNMP Node Symbol");
			if (popupMenuSymbol.isCiscoDevice())
				LOG.debug("PrepareForPopup  Cisco Device");
			if (popupMenuSymbol.isWebServer())
				LOG.debug("PrepareForPopup  Web Server");
		}
	}

	/**
	 * Updates the 'Show In' submenu of the popup menu with the found symbols.
	 *  
	 * @param aFoundSymbols the found symbols
	 */
	public static void addShowInMenuIfPopupMenuIsVisible(FoundSymbolsTableData aFoundSymbols) {
		// Requires getPopupMenu to have created showInMenu already.
		showInMenu.setEnabled(aFoundSymbols.getCount() > 0);
		showInMenu.setMenuItems(aFoundSymbols, symbolTree);
	}

	/**
	 * @return true if this symbol represents a <code>Network</code> symbol that is neither
	 *         Internet nor Generic
	 */
	public boolean isSubnetSymbol() {
		// The comparisons are case-sensitive. A Network symbol with a null subtype counts as a
		// subnet.
		return ("Network".equals(getType()) && !"Internet".equals(getSubtype()) && !"Generic"
				.equals(getSubtype()));
	}

	
	/**
	 * This is an ordinary method, not Object.finalize, so the JVM never calls it. It clears static
	 * fields shared by every symbol, not just this instance.
	 */
	public void finalizer() {
		// release references..........
		popup = null;
		symbolForPopupMenu = null;
		symbolTree = null;
		mapTreeClient = null;
	}

}
