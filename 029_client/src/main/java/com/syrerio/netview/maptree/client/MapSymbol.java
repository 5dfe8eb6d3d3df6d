/*
 * Holds one map symbol's id, label, status, type, plane bits and database object, and answers
 * questions about that object by reading named fields through the OVwdb connection. Status values
 * 1 to 9 index a color table. Static members run one popup menu shared by all symbols:
 * getPopupMenu fetches the menu widget and adds Open and Show In items, then prepareForPopup
 * records the target symbol and enables items, and FoundSymbolsLoader fills Show In in the
 * background. prepareForPopup reads the items that getPopupMenu creates, so getPopupMenu must
 * succeed first, and finalizer resets the shared state so the next getPopupMenu builds them again.
 */
package com.syrerio.netview.maptree.client;

import com.syrerio.netview.client.global.NetViewBase;
import com.syrerio.netview.fu.INetViewFU;
import com.syrerio.netview.maptree.client.propertytable.SubmapViewerResourceBundle;
import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.client.OVwdbConnection;
import com.syrerio.netview.warf2.WARFUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.IOException;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

import org.apache.log4j.Category;

public class MapSymbol
{
    // Status (i.e. color) settings

    public static final int UNKNOWN_STATUS       = 1;
    public static final int NORMAL_STATUS        = 2;
    public static final int MARGINAL_STATUS      = 3;
    public static final int CRITICAL_STATUS      = 4;
    public static final int UNMANAGED_STATUS     = 5;
    public static final int ACKNOWLEDGE_STATUS   = 6;
    public static final int USER1_STATUS         = 7;
    public static final int USER2_STATUS         = 8;
    public static final int UNREACHABLE_STATUS   = 9;

    // Colors indexed by status value; index 0 is not a status value.
    
    private static Color[] statusColors =
            {
                new Color(0,0,0),
                // unknown
                new Color(166,202,240),
                // normal
                new Color(18,194,40),
                // marginal
                new Color(255,255,0),
                // critical
                new Color(255,0,0),
                // unmanaged
                new Color(224,162,105),
                // acknowledged
                new Color(0,128,0),
                // user1
                new Color(255,0,128),
                // user2
                new Color(128,0,128),
                // unreachable
                new Color(255,255,255)
            };

    /**
     * This equals the highest status value, UNREACHABLE_STATUS.
     */
    public static final int NUM_STATUS_TYPES           = 9;
    /**
     * The array size is one more than the count, so statusColors has 10 entries and values 1 to 9
     * index it directly.
     */
    public static final int STATUS_VALUES_ARRAY_SIZE   = NUM_STATUS_TYPES + 1;

    protected static final int NODE_TYPE       = 1;
    protected static final int CONNECTION_TYPE = 2;

    protected int symbolId;
    protected String label;
    protected int status;
    /**
     * Supplies the object id and child submap id; getObjectId, getChildSubmapId and the field
     * lookups dereference it, so it must be non-null for them.
     */
    protected OvwdbObject ovwdbObject;
    protected String type;
    protected String subtype;
    private boolean isHidden;
    private boolean isSelected;
    private boolean isHighlighted;


    protected static final int APP_PLANE_FIELD = 2;
    protected static final int USER_PLANE_FIELD = 4;
    /**
     * Bit flags tested with APP_PLANE_FIELD and USER_PLANE_FIELD. For example, 6 sets both bits,
     * so both plane tests return true, while 4 passes only the user plane test.
     */
    protected int planeType;

    private static final String IS_NODE_FIELD_NAME = "isNode";
    private static final String IS_SNMP_SUPPORTED_FIELD_NAME =
        "isSNMPSupported";
    private static final String VENDOR_FIELD_NAME = "vendor";
    private static final String IS_HTTP_SUPPORTED_FIELD_NAME =
        "isHTTPSupported";
    private static final String CISCO_SYSTEMS_VALUE = "cisco Systems";

    /**
     * Static popup state is shared by every MapSymbol instance, so only one popup target exists at
     * a time.
     */
    protected static JPopupMenu popup = null;
    /**
     * While true, the next successful widget fetch adds the Open and Show In items. It is cleared
     * once they are added and set back by finalizer.
     */
    protected static boolean firstSEOpened = true;
    /**
     * Set by prepareForPopup; read when Open is clicked and by FoundSymbolsLoader to reject stale
     * results.
     */
    protected static MapSymbol symbolForPopupMenu;
    protected static MapTreeClient mapTreeClient;
    protected static ISymbolTree symbolTree; 
    protected static IPropertyTable propertyTable; 
    protected static JMenuItem openMenuItem;
    protected static ShowInMenu showInMenu;

/* ----------------------------------------------------
 *                    Logging setup
 -------------------------------------------------------*/
static Class mapSymbolClass;

/**
 * At class initialization mapSymbolClass is null, so the class is loaded by name and the log
 * category takes its fully qualified name.
 */
static final Category LOG = 
    Category.getInstance(
        (mapSymbolClass == null ? 
            mapSymbolClass = classForName("com.syrerio.netview.maptree.client.MapSymbol") : 
            mapSymbolClass).getName());

public MapSymbol(int symbolId, String label, int status,
                     String type, String subtype, int planeType,
                     OvwdbObject ovwdbObject)
{
    this.symbolId      = symbolId;
    this.label         = label;
    this.status        = status;
    this.type          = type;
    this.subtype       = subtype;
    this.planeType     = planeType;
    this.ovwdbObject   = ovwdbObject;
    this.isHidden = false;
}

public static MapSymbol parseNewInstance(MapTreeClient mapTreeClient,
                           SubmapInfo si, DataInputStream dis)
  throws IOException
{
    MapSymbol symbol = null;

    dis.readInt();
    dis.readUTF();
    dis.readInt();
    dis.readInt();
    dis.readInt();
    dis.readInt();
    return symbol;
}


public String getLabel()
{
    return label;
}

public String getType()
{
    return type;
}

public String getSubtype()
{
    return subtype;
}

public int getStatus()
{
    return status;
}

/**
 * No range check here, so a value outside 0 to 9 only fails later in getStatusColor.
 */
public void setStatus(int status) {
   if (LOG.isDebugEnabled()) {
        LOG.debug("Entering setStatus(\n"
                  + " status: " + status + ")");
    }
    this.status = status;
}

public void setHidden(boolean doHide) {
    if (LOG.isDebugEnabled()) {
        LOG.debug("Entering setHidden(\n"
                  + " doHide: " + doHide + ")");
    }
    this.isHidden = doHide;
}

public boolean isHidden() {
    return this.isHidden;
}

public void setSelected(boolean doSelect) {
    if (LOG.isDebugEnabled()) {
        LOG.debug("Entering setSelected(\n"
                  + " doSelect: " + doSelect + ")");
    }
    this.isSelected = doSelect;
}

public boolean isSelected() {
    return isSelected;
}


public void setHighlighted(boolean doHighlight){
    if (LOG.isDebugEnabled()) {
        LOG.debug("Entering setHighlighted(\n"
                  + " doHighlight: " + doHighlight + ")");
    }
    this.isHighlighted = doHighlight;
}


public boolean isHighlighted() {
    return isHighlighted;
}


public boolean isOnUserPlane()
{
    return (0 != (this.planeType & USER_PLANE_FIELD));
}

public boolean isOnAppPlane()
{
    return (0 != (this.planeType & APP_PLANE_FIELD));
}

/**
 * No bounds check: a status outside 0 to 9 throws ArrayIndexOutOfBoundsException, and 0 yields
 * black. For example, CRITICAL_STATUS (4) yields red (255,0,0).
 */
public static Color getStatusColor(int status)
{
    return statusColors[status];
}

public Color getStatusColor()
{
    return statusColors[status];
}

public int getSymbolId()
{
    return symbolId;
}

public int getObjectId()
{
    return ovwdbObject.getId();
}

public int getChildSubmapId()
{
    return ovwdbObject.getSubmapId();
}

public String getOvwdbFieldValue(String fieldName)
{
    // The cast throws ClassCastException if the stored field value is not a String.
    return (String)OVwdbConnection.getInstance().
        getOVwObjectField(
            OVwObjectId.createInstance(ovwdbObject.getId()),
            fieldName);
}

private boolean containsTrueFieldValue(String fieldName)
{
    // Written with the literal first, so a missing field (null) counts as false rather than
    // throwing.
    return "TRUE".equalsIgnoreCase( getOvwdbFieldValue(fieldName) );
}

public boolean isNode()
{
    return containsTrueFieldValue(IS_NODE_FIELD_NAME);
}

public boolean isSNMPNode()
{
    // Short-circuits, so the SNMP field is read only for nodes.
    return (isNode() && containsTrueFieldValue(IS_SNMP_SUPPORTED_FIELD_NAME));
}

public boolean isCiscoDevice()
{
    // Case-insensitive, so "Cisco Systems" also matches, and a null vendor gives false.
    return CISCO_SYSTEMS_VALUE.equalsIgnoreCase( getOvwdbFieldValue(VENDOR_FIELD_NAME) );
}

public boolean isWebServer() {
    return containsTrueFieldValue(IS_HTTP_SUPPORTED_FIELD_NAME);
}

/**
 * Fetches the menu widget only while popup is null and only on a NetView client. Later calls
 * return the cached menu, but the Show In label is still updated on every call. On any exception
 * the error is logged and popup is dropped, so null is returned and the next call fetches again.
 */
public static JPopupMenu getPopupMenu(
    MapTreeClient mapTreeClient,
    String label,
    INetViewFU fu, String hn)
{

    ShowInMenu.setMenuLabel(label);
    try {
        // Off a NetView client nothing is fetched, and popup stays null and is returned as null.
        if (null == popup && NetViewBase.isNetViewClient()){
            String beanName = "SubmapExplorer";
            String widgetName = "PopupMenu";
            String protocol = NetViewBase.getProtocol();
            Integer port = new Integer( NetViewBase.getPort() );
            if (LOG.isDebugEnabled()) {
                LOG.debug("calling getWidget"
                          + "\n"
                          + " hostName   " + "`" + hn + "'"
                          + "\n"
                          + " port       " + "`" + port + "'"
                          + "\n"
                          + " beanName   " + "`" + beanName + "'"
                          + "\n"
                          + " widgetName " + "`" + widgetName + "'"
                          );
            }
            // A widget that is not a JPopupMenu fails this cast and goes to the catch block below.
            popup = (JPopupMenu)
                WARFUtil.getWidget(protocol,
                                   hn,
                                   port,
                                   beanName,
                                   widgetName,
                                   null);
                 
            if (LOG.isDebugEnabled()) {
                LOG.debug("getWidget returned "
                          + "`" + popup + "'"
                          );
            }
            // Insert the “Open” item the first time
            if (firstSEOpened) {
                // The label and mnemonic come from the resource bundle key
                // com.syrerio.netview.open.
                JMenuItem openItem = new JMenuItem(
                    SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.open"));

                SubmapViewerResourceBundle.setMnemonicFor(openItem, "com.syrerio.netview.open");
                openItem.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent ae) {
                            // Reads the static target at click time, so it acts on whichever
                            // symbol prepareForPopup recorded last.
                            if (null != symbolForPopupMenu){
                                // Any symbol that is not a MapTreeSymbol is cast to
                                // MapConnectionSymbol.
                                if (symbolForPopupMenu instanceof MapTreeSymbol) {
                                    propertyTable.nodeDoubleClicked((MapTreeSymbol) symbolForPopupMenu);
                                } else {
                                    propertyTable.connectionDoubleClicked((MapConnectionSymbol) symbolForPopupMenu);
                                }
                            }
                        }
                    });

                // put the "Open" menu item at the top, followed by a
                // separator unless one is already there.
                Component firstItem = popup.getComponentCount() > 0 ? popup.getComponent(0) : null;
                // firstItem was read before this insert, so the separator check looks at the
                // widget's own first entry.
                popup.insert(openItem, 0);

                // If the widget's menu was empty, firstItem is null and a separator is still
                // added, at index 1 just below Open.
                if (!(firstItem instanceof JSeparator)) {
                  popup.insert (new JSeparator(), 1);
                }
                // Kept so prepareForPopup can enable or disable Open for each symbol.
                openMenuItem = openItem;

                // put the "Show In" menu after a separator.
                popup.addSeparator();
                // A static field, shared with FoundSymbolsLoader, which fills and enables it.
                showInMenu = new ShowInMenu(mapTreeClient);
                SubmapViewerResourceBundle.setMnemonicFor(showInMenu, "com.syrerio.netview.showin");
                popup.add(showInMenu);
                // Set last, after every insert has succeeded, so an exception anywhere earlier
                // leaves it true and the items are added again on the next fetch.
                firstSEOpened = false;
            }    
        }
    }  catch (Exception e) {
        LOG.error("getPopupMenu failed to build the popup menu", e);
        popup = null;
    }
    return popup;
}

public static void prepareForPopup(
    MapTreeClient mapTreeClient,
    MapSymbol symbolForPopupMenu, 
    ISymbolTree symbolTree,
    IPropertyTable propertyTable)
{
    // A null symbol starts no loader, so Show In stays disabled.
    if (symbolForPopupMenu != null){
        // Get the data needed for the "Show In" menus on a separate thread.
        new FoundSymbolsLoader(mapTreeClient, symbolForPopupMenu).start();
    }
    // Disabled until FoundSymbolsLoader finds at least one result. This throws
    // NullPointerException if getPopupMenu has not built the menu yet.
    showInMenu.setEnabled (false);

    MapSymbol.mapTreeClient = mapTreeClient;
    // FoundSymbolsLoader compares its symbol against this field when its update runs on the event
    // thread. A result for an earlier symbol is ignored once this holds a different one.
    MapSymbol.symbolForPopupMenu = symbolForPopupMenu;
    MapSymbol.symbolTree = symbolTree;
    MapSymbol.propertyTable = propertyTable;
    // Open is enabled only when the symbol has a child submap. A null symbol or a child submap id
    // of 0 disables it.
    openMenuItem.setEnabled((null != symbolForPopupMenu &&
                             0 != symbolForPopupMenu.getChildSubmapId()));
}
  
/**
 * Clears static menu state shared by all symbols, not just this one. The next getPopupMenu call
 * fetches the widget again and adds the Open and Show In items to it.
 */
public void finalizer()
{
    popup = null;
    firstSEOpened = true;
    // These names refer to the static fields, so they are cleared for every symbol. propertyTable,
    // openMenuItem and showInMenu keep their values.
    this.symbolForPopupMenu = null;
    this.symbolTree = null;
    this.mapTreeClient = null;
}


/**
 * Turns the checked ClassNotFoundException into an Error, so the call can be used in the static
 * initializer of LOG.
 */
static Class classForName(String s)
{
    try {
        return Class.forName(s);
    }
    catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
}

}
