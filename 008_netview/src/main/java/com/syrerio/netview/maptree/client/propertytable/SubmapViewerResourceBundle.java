/*
 * Supplies the English texts for a submap viewer as a ListResourceBundle, along with static tables
 * of mnemonic letters and accelerator keystrokes indexed by the same key strings. The static
 * initializer fills both tables and resolves CLASS_NAME once, when the class loads. The static
 * helpers then pass CLASS_NAME and a key on to MnemonicHelper or ResourceBundleHelper, or set a
 * Swing accelerator straight from the shortcuts table. The Keys interface holds every key string,
 * and contents, mnemonics and shortcuts all refer to it, so a key is matched by its string value
 * everywhere.
 */
package com.syrerio.netview.maptree.client.propertytable;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Being a ListResourceBundle, it gets its key/value lookup from the array that getContents returns
 * rather than from a properties file.
 */
public class SubmapViewerResourceBundle extends ListResourceBundle {
    /**
     * Each row is a {key, text} pair, and ListResourceBundle needs the key in column 0 to be a
     * String. Texts holding {0} or {1} are patterns meant for format rather than
     * getLocalizedString. For example, TITLE_KEY takes two arguments and NO_SUBMAP_KEY and
     * LAST_UPDATED_KEY take one each.
     */
    static final Object[][] contents = { 
            {Keys.FIND_TOOLTIP_KEY, "Find"}, 
            {Keys.LARGE_ICONS_TOOLTIP_KEY, "Large Icons"}, 
            {Keys.LARGE_ICONS_HELP_KEY, "Displays Large Icons in List"}, 
            {Keys.TITLE_KEY, "Submap Explorer - {0} - [{1}]"},
            {Keys.SMALL_ICONS_TOOLTIP_KEY, "Small Icons"}, 
            {Keys.SMALL_ICONS_HELP_KEY, "Displays Small Icons in List"}, 
            {Keys.SAVE_TOOLTIP_KEY, "Save"}, 
            {Keys.SAVE_HELP_KEY, "Saves Data to a File"}, 
            {Keys.REFRESH_TOOLTIP_KEY, "Refresh"}, 
            {Keys.REFRESH_HELP_KEY, "Refreshes the Displayed Data"}, 
            {Keys.FILTER_TOOLTIP_KEY, "Filter"}, 
            {Keys.FILTER_HELP_KEY, "Filters the Displayed Data"}, 
            {Keys.AVAILABILITY_VIEW_FILTER_KEY, "Availability View Filter"},
            {Keys.DISPLAY_NODE_AVAILABILITY_KEY, "Display Node Availability"},
            {Keys.FETCHING_DATA_KEY, "Fetching data..."},
            {Keys.PROPERTY_SET_COMBOBOX_HELP_KEY, "Choose the Property Set to Display"},
            {Keys.SHOW_OR_HIDE_UNKNOWN_KEY, "Show or Hide Unknown"},
            {Keys.SHOW_OR_HIDE_NORMAL_KEY, "Show or Hide Normal"},
            {Keys.SHOW_OR_HIDE_MARGINAL_KEY, "Show or Hide Marginal"},
            {Keys.SHOW_OR_HIDE_CRITICAL_KEY, "Show or Hide Critical"},
            {Keys.SHOW_OR_HIDE_UNMANAGED_KEY, "Show or Hide Unmanaged"},
            {Keys.SHOW_OR_HIDE_ACKNOWLEDGE_KEY, "Show or Hide Acknowledge"},
            {Keys.SHOW_OR_HIDE_USER1_KEY, "Show or Hide User1"},
            {Keys.SHOW_OR_HIDE_USER2_KEY, "Show or Hide User2"},
            {Keys.SHOW_OR_HIDE_UNREACHABLE_KEY, "Show or Hide Unreachable"},
            {Keys.LABEL_KEY, "Label"},
            {Keys.IP_ADDRESS_KEY, "IP Address"},
            {Keys.SUBNET_MASK_KEY, "Subnet Mask"},
            {Keys.TOPOLOGY_VIEW_KEY, "Topology View"},
            {Keys.PARENT_KEY, "Parent"},
            {Keys.PARENT_TOOLTIP_KEY, "Parent"},
            {Keys.ZOOM_KEY, "Zoom"},
            {Keys.ZOOM_TOOLTIP_KEY, "Zoom"},
            {Keys.INVERT_SELECTION_KEY, "Invert Selection"},
            {Keys.INVERT_SELECTION_TOOLTIP_KEY, "Invert Selection"},
            {Keys.HIDE_SELECTED_KEY, "Hide Selected"},
            {Keys.HIDE_SELECTED_TOOLTIP_KEY, "Hide Selected"},
            {Keys.UNHIDE_ALL_KEY, "Unhide All"},
            {Keys.UNHIDE_ALL_TOOLTIP_KEY, "Unhide All"},
            {Keys.OBJECT_NAME_KEY, "Object Name"},
            {Keys.MAC_ADDRESS_KEY, "MAC Address"},
            {Keys.SYSTEM_OBJECT_ID_KEY, "System Object ID"},
            {Keys.SYSTEM_LOCATION_KEY, "System Location"},
            {Keys.SYSTEM_DESCRIPTION_KEY, "System Description"},
            {Keys.SYSTEM_CONTACT_KEY, "System Contact"},
            {Keys.VENDOR_KEY, "Vendor"},
            {Keys.SNMP_AGENT_KEY, "SNMP Agent"},
            {Keys.SNMP_SUPPORTED_KEY, "SNMP Supported"},
            {Keys.SNMP_PROXIED_KEY, "SNMP Proxied"},
            {Keys.SUBMAP_KEY, "Submap"},
            {Keys.SORT_BY_KEY, "Sort by"},
            {Keys.FILTER_BY_KEY, "Filter by"},
            {Keys.VIEW_BY_KEY, "View by"},
            {Keys.OPEN_KEY, "Open"},
            {Keys.REFRESH_DATA_KEY, "Refresh Data"},
            {Keys.PROPERTY_TIP_KEY, "Property Tip"},
            {Keys.ICON_SIZE_KEY, "Icon Size"},
            {Keys.LARGE_KEY, "Large"},
            {Keys.SMALL_KEY, "Small"},
            {Keys.TYPE_KEY, "Type"},
            {Keys.STATUS_KEY, "Status"},
            {Keys.NONE_KEY, "None"},
            {Keys.SHOW_IN_KEY, "Show in"},
            {Keys.FIND_KEY, "Find"},
            {Keys.FIND_NAME_KEY, "Find Name"},
            {Keys.HIDE_UNSELECTED_KEY, "Hide Unselected"},
            {Keys.SELECT_ALL_KEY, "Select All"},
            {Keys.DESELECT_ALL_KEY, "Deselect All"},
            {Keys.NO_SUBMAP_KEY, "{0} does not have a submap."},
            {Keys.LAST_UPDATED_KEY, "Last Updated at {0}"},
            {Keys.ROOT_KEY, "Root"},
            {Keys.FAILED_KEY, "Failed"},
            {Keys.TIMED_OUT_KEY, "Timed Out"}

    };
    /**
     * Raw Hashtable from key string to Character, so every read needs a cast. Only some keys have
     * an entry. Letters repeat across keys: 'S' is used for SELECT_ALL, SUBMAP, SORT_BY, STATUS,
     * SMALL and SHOW_IN.
     */
    static final Hashtable mnemonics;
    /**
     * Raw Hashtable from key string to KeyStroke. It holds exactly six entries; any other key has
     * no accelerator.
     */
    static final Hashtable shortcuts;
    /**
     * Fully qualified name of this class. Every helper call passes it so the other utilities can
     * find this bundle by name.
     */
    static final String CLASS_NAME;
    /**
     * Cache for the Class object. It is read and written only by the ternary that computes
     * CLASS_NAME.
     */
    static Class bundleClass;

    static {
        // Static fields initialize in textual order, so contents already exists here. CLASS_NAME
        // is assigned last in this block, and the static methods below depend on it.
        mnemonics = new Hashtable();
        mnemonics.put(Keys.HIDE_SELECTED_KEY, new Character('H'));
        mnemonics.put(Keys.HIDE_UNSELECTED_KEY, new Character('U'));
        mnemonics.put(Keys.UNHIDE_ALL_KEY, new Character('A'));
        mnemonics.put(Keys.SELECT_ALL_KEY, new Character('S'));
        mnemonics.put(Keys.DESELECT_ALL_KEY, new Character('D'));
        mnemonics.put(Keys.INVERT_SELECTION_KEY, new Character('I'));
        mnemonics.put(Keys.FIND_KEY, new Character('F'));
        mnemonics.put(Keys.SUBMAP_KEY, new Character('S'));
        mnemonics.put(Keys.SORT_BY_KEY, new Character('S'));
        mnemonics.put(Keys.VIEW_BY_KEY, new Character('V'));
        mnemonics.put(Keys.OPEN_KEY, new Character('O'));
        mnemonics.put(Keys.REFRESH_DATA_KEY, new Character('R'));
        mnemonics.put(Keys.LABEL_KEY, new Character('L'));
        mnemonics.put(Keys.OBJECT_NAME_KEY, new Character('O'));
        mnemonics.put(Keys.IP_ADDRESS_KEY, new Character('A'));
        mnemonics.put(Keys.MAC_ADDRESS_KEY, new Character('r'));
        mnemonics.put(Keys.SUBNET_MASK_KEY, new Character('M'));
        mnemonics.put(Keys.SYSTEM_OBJECT_ID_KEY, new Character('I'));
        mnemonics.put(Keys.SYSTEM_LOCATION_KEY, new Character('c'));
        mnemonics.put(Keys.SYSTEM_DESCRIPTION_KEY, new Character('D'));
        mnemonics.put(Keys.SYSTEM_CONTACT_KEY, new Character('y'));
        mnemonics.put(Keys.VENDOR_KEY, new Character('V'));
        mnemonics.put(Keys.TYPE_KEY, new Character('T'));
        mnemonics.put(Keys.STATUS_KEY, new Character('S'));
        mnemonics.put(Keys.NONE_KEY, new Character('N'));
        mnemonics.put(Keys.PARENT_KEY, new Character('P'));
        mnemonics.put(Keys.PROPERTY_TIP_KEY, new Character('T'));
        mnemonics.put(Keys.FILTER_BY_KEY, new Character('F'));
        mnemonics.put(Keys.ICON_SIZE_KEY, new Character('I'));
        mnemonics.put(Keys.LARGE_KEY, new Character('L'));
        mnemonics.put(Keys.SMALL_KEY, new Character('S'));
        mnemonics.put(Keys.ZOOM_KEY, new Character('Z'));
        mnemonics.put(Keys.SHOW_IN_KEY, new Character('S'));
        shortcuts = new Hashtable();
        // The three-argument getKeyStroke with true makes these Ctrl shortcuts fire on key release
        // rather than on press.
        shortcuts.put(Keys.HIDE_SELECTED_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK, true));
        shortcuts.put(Keys.UNHIDE_ALL_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK, true));
        shortcuts.put(Keys.DESELECT_ALL_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SLASH, InputEvent.CTRL_MASK, true));
        shortcuts.put(Keys.PARENT_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.CTRL_MASK, true));
        shortcuts.put(Keys.ZOOM_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK, true));
        // The two-argument form gives a press-time keystroke, and modifiers of 0 means plain Enter
        // triggers OPEN_KEY.
        shortcuts.put(Keys.OPEN_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        // bundleClass is still null during class initialization, so classForName always runs here.
        // Class.forName on the class currently being initialized returns it without re-running
        // this block, and getName yields the string literal that was passed in.
        CLASS_NAME = (bundleClass == null ? (bundleClass = classForName("com.syrerio.netview.maptree.client.propertytable.SubmapViewerResourceBundle")) : bundleClass)
                .getName();
    }

    /**
     * Members of an interface are implicitly public static final, so callers write
     * SubmapViewerResourceBundle.Keys.ZOOM_KEY or implement Keys to use the short names.
     */
    public interface Keys {
        /**
         * Every key string starts with NAMESPACE, but NAMESPACE itself has no entry in contents.
         * Lookups match on the string value, not the constant name, so REFRESH_DATA_KEY resolves
         * as "com.syrerio.netview.refresh".
         */
        String NAMESPACE = "com.syrerio.netview";
        String TITLE_KEY = "com.syrerio.netview.title";
        String FIND_TOOLTIP_KEY = "com.syrerio.netview.findtooltip";
        String LARGE_ICONS_TOOLTIP_KEY = "com.syrerio.netview.largeiconstooltip";
        String LARGE_ICONS_HELP_KEY = "com.syrerio.netview.largeiconshelp";
        String SMALL_ICONS_TOOLTIP_KEY = "com.syrerio.netview.smalliconstooltip";
        String SMALL_ICONS_HELP_KEY = "com.syrerio.netview.smalliconshelp";
        String SAVE_TOOLTIP_KEY = "com.syrerio.netview.savetooltip";
        String SAVE_HELP_KEY = "com.syrerio.netview.savehelp";
        String REFRESH_TOOLTIP_KEY = "com.syrerio.netview.refreshtooltip";
        String REFRESH_HELP_KEY = "com.syrerio.netview.refreshhelp";
        String FILTER_TOOLTIP_KEY = "com.syrerio.netview.filtertooltip";
        String FILTER_HELP_KEY = "com.syrerio.netview.filterhelp";
        String AVAILABILITY_VIEW_FILTER_KEY = "com.syrerio.netview.availabilityviewfilter";
        String DISPLAY_NODE_AVAILABILITY_KEY = "com.syrerio.netview.displaynodeavailability";
        String FETCHING_DATA_KEY = "com.syrerio.netview.fetchingdata";
        String PROPERTY_SET_COMBOBOX_HELP_KEY = "com.syrerio.netview.propertysetcomboboxhelp";
        String SHOW_OR_HIDE_UNKNOWN_KEY = "com.syrerio.netview.showorhideunknown";
        String SHOW_OR_HIDE_NORMAL_KEY = "com.syrerio.netview.showorhidenormal";
        String SHOW_OR_HIDE_MARGINAL_KEY = "com.syrerio.netview.showorhidemarginal";
        String SHOW_OR_HIDE_CRITICAL_KEY = "com.syrerio.netview.showorhidecritical";
        String SHOW_OR_HIDE_UNMANAGED_KEY = "com.syrerio.netview.showorhideunmanaged";
        String SHOW_OR_HIDE_ACKNOWLEDGE_KEY = "com.syrerio.netview.showorhideacknowledge";
        String SHOW_OR_HIDE_USER1_KEY = "com.syrerio.netview.showorhideuser1";
        String SHOW_OR_HIDE_USER2_KEY = "com.syrerio.netview.showorhideuser2";
        String SHOW_OR_HIDE_UNREACHABLE_KEY = "com.syrerio.netview.showorhideunreachable";
        String LABEL_KEY = "com.syrerio.netview.label";
        String IP_ADDRESS_KEY = "com.syrerio.netview.ipaddress";
        String SUBNET_MASK_KEY = "com.syrerio.netview.subnetmask";
        String TOPOLOGY_VIEW_KEY = "com.syrerio.netview.topologyview";
        String PARENT_KEY = "com.syrerio.netview.parent";
        /**
         * Tooltip suffixes come in two spellings: underscored, as in parent_tooltip, and joined,
         * as in findtooltip. Use the constant instead of retyping the string, because a lookup
         * needs an exact match.
         */
        String PARENT_TOOLTIP_KEY = "com.syrerio.netview.parent_tooltip";
        String ZOOM_KEY = "com.syrerio.netview.zoom";
        String ZOOM_TOOLTIP_KEY = "com.syrerio.netview.zoom_tooltip";
        String INVERT_SELECTION_KEY = "com.syrerio.netview.invertselection";
        String INVERT_SELECTION_TOOLTIP_KEY = "com.syrerio.netview.invertselection_tooltip";
        String HIDE_SELECTED_KEY = "com.syrerio.netview.hideselected";
        String HIDE_SELECTED_TOOLTIP_KEY = "com.syrerio.netview.hideselected_tooltip";
        String UNHIDE_ALL_KEY = "com.syrerio.netview.unhideall";
        String UNHIDE_ALL_TOOLTIP_KEY = "com.syrerio.netview.unhideall_tooltip";
        String OBJECT_NAME_KEY = "com.syrerio.netview.objectname";
        String MAC_ADDRESS_KEY = "com.syrerio.netview.macaddress";
        String SYSTEM_OBJECT_ID_KEY = "com.syrerio.netview.systemobjectid";
        String SYSTEM_LOCATION_KEY = "com.syrerio.netview.systemlocation";
        String SYSTEM_DESCRIPTION_KEY = "com.syrerio.netview.systemdescription";
        String SYSTEM_CONTACT_KEY = "com.syrerio.netview.systemcontact";
        String VENDOR_KEY = "com.syrerio.netview.vendor";
        String SNMP_AGENT_KEY = "com.syrerio.netview.snmpagent";
        String SNMP_SUPPORTED_KEY = "com.syrerio.netview.snmpsupported";
        String SNMP_PROXIED_KEY = "com.syrerio.netview.snmpproxied";
        String SUBMAP_KEY = "com.syrerio.netview.submap";
        String SORT_BY_KEY = "com.syrerio.netview.sortby";
        String FILTER_BY_KEY = "com.syrerio.netview.filterby";
        String VIEW_BY_KEY = "com.syrerio.netview.viewby";
        String OPEN_KEY = "com.syrerio.netview.open";
        String REFRESH_DATA_KEY = "com.syrerio.netview.refresh";
        String PROPERTY_TIP_KEY = "com.syrerio.netview.propertytip";
        String ICON_SIZE_KEY = "com.syrerio.netview.iconsize";
        String LARGE_KEY = "com.syrerio.netview.large";
        String SMALL_KEY = "com.syrerio.netview.small";
        String TYPE_KEY = "com.syrerio.netview.type";
        String STATUS_KEY = "com.syrerio.netview.status";
        String NONE_KEY = "com.syrerio.netview.none";
        String SHOW_IN_KEY = "com.syrerio.netview.showin";
        String FIND_KEY = "com.syrerio.netview.find";
        String FIND_NAME_KEY = "com.syrerio.netview.findname";
        String HIDE_UNSELECTED_KEY = "com.syrerio.netview.hideunselected";
        String SELECT_ALL_KEY = "com.syrerio.netview.selectall";
        String DESELECT_ALL_KEY = "com.syrerio.netview.deselectall";
        String NO_SUBMAP_KEY = "com.syrerio.netview.nosubmap";
        String LAST_UPDATED_KEY = "com.syrerio.netview.lastupdated";
        String ROOT_KEY = "com.syrerio.netview.root";
        String FAILED_KEY = "com.syrerio.netview.failed";
        String TIMED_OUT_KEY = "com.syrerio.netview.timedout";
    }

    /**
     * Returns the shared static array itself. Changing an element would change what every instance
     * of this bundle reports.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * The table lookup gives null for keys with no mnemonic, such as FIND_NAME_KEY, and that null
     * is passed to MnemonicHelper unchanged together with the bundle name and key.
     */
    public static void setMnemonicFor(AbstractButton button, String key) {
        Character character = (Character) mnemonics.get(key);
        MnemonicHelper.setMnemonicFor(button, CLASS_NAME, key, character);
    }

    /**
     * Unboxes the Character directly. A key missing from mnemonics, such as SAVE_TOOLTIP_KEY,
     * makes get return null, and charValue then throws NullPointerException. Callers must pass
     * only keys that have an entry.
     */
    public static char getMnemonicFor(String key) {
        return ((Character) mnemonics.get(key)).charValue();
    }

    /**
     * A key with no shortcut leaves the menu item's existing accelerator as it is. For example,
     * SELECT_ALL_KEY has the mnemonic 'S' but no keystroke, so nothing is set for it.
     */
    public static void setShortcutFor(JMenuItem menuItem, String key) {
        KeyStroke keystroke = (KeyStroke) shortcuts.get(key);

        if (null != keystroke) {
            menuItem.setAccelerator(keystroke);
        }
    }

    /**
     * Passes the lookup to ResourceBundleHelper, using CLASS_NAME as the bundle name, so the key
     * must be one of the strings listed in contents.
     */
    public static String getLocalizedString(String key) {
        return ResourceBundleHelper.getString(CLASS_NAME, key);
    }

    /**
     * The arguments array is passed through unchanged with the bundle name and key. The patterns
     * here use index 0, plus index 1 for TITLE_KEY, so callers supply one or two elements to
     * match.
     */
    public static String format(String key, Object[] arguments) {
        return ResourceBundleHelper.format(CLASS_NAME, key, arguments);
    }

    /**
     * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, keeping
     * its message. A checked exception cannot escape the static initializer that calls this
     * method.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
