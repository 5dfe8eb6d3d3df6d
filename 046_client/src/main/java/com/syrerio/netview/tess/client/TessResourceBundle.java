package com.syrerio.netview.tess.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * The Event Browser resource bundle.
 */
public class TessResourceBundle extends ListResourceBundle
{
    /**
     * Rows of {key, text} that ListResourceBundle loads into its lookup table the first time a key
     * is requested. The keys are the Keys constants, so a new string needs both a constant and a
     * row here. Where two constants hold the same string, their rows fall on the same entry.
     */
    static final Object[][] contents =
    {
      { Keys.DISPLAY_NAME_KEY, "Event Browser" },
      { Keys.SHORT_DESCRIPTION_KEY, "Event Browser" },
      { Keys.LONG_DESCRIPTION_KEY, "Display events." },
      { Keys.GRAPH_TITLE_KEY, "Graph" },
      { Keys.DETAILS_TITLE_KEY, "Event Details" },
      { Keys.FILTER_TITLE_KEY, "Set Filter" },
      { Keys.COLUMNS_TITLE_KEY, "Columns" },
      { Keys.FILTER_TIP_KEY, "Set Filter" },
      { Keys.REFRESH_TIP_KEY, "Refresh" },
      { Keys.GRAPH_TIP_KEY, "Graph" },
      { Keys.DETAIL_TIP_KEY, "Event Details" },
      { Keys.PAUSE_TIP_KEY, "Pause Display" },
      { Keys.FILTER_NODE_KEY, "Node" },
      { Keys.FILTER_SEVERITY_KEY, "Severity" },
      { Keys.FILTER_CATEGORY_KEY, "Category" },
      { Keys.DETAILS_DESC_KEY, "Description" },
      { Keys.TIME_COL_KEY, "Time" },
      { Keys.NODE_COL_KEY, "Node" },
      { Keys.DESC_COL_KEY, "Description" },
      { Keys.SEV_COL_KEY, "Severity" },
      { Keys.ENT_COL_KEY, "Enterprise" },
      { Keys.SPEC_COL_KEY, "Specific" },
      { Keys.SOURCE_COL_KEY, "Source" },
      { Keys.CAT_COL_KEY, "Category" },
      { Keys.GEN_COL_KEY, "Generic" },
      { Keys.CLEARED_KEY, "Cleared" },
      { Keys.INDETERMINATE_KEY, "Indeterminate" },
      { Keys.WARNING_KEY, "Warning" },
      { Keys.MINOR_KEY, "Minor" },
      { Keys.CRITICAL_KEY, "Critical" },
      { Keys.MAJOR_KEY, "Major" },
      { Keys.EVENTS_WITH_SEVERITIES_KEY, "Events with Severities" },
      { Keys.THRESH_CAT_KEY, "Threshold" },
      { Keys.NET_TOPO_CAT_KEY, "Network Topology" },
      { Keys.ERROR_CAT_KEY, "Error" },
      { Keys.STATUS_CAT_KEY, "Status" },
      { Keys.NODE_CONF_CAT_KEY, "Node Configuration" },
      { Keys.APP_ALERT_CAT_KEY, "Application Alert" },
      { Keys.LOG_ONLY_CAT_KEY, "Log Only" },
      { Keys.ALL_CAT_KEY, "No Category" },
      { Keys.LOG_ONLY_CAT_KEY, "Log Only" },
      { Keys.MAP_EVENT_CAT_KEY, "Map Events" },
      { Keys.NO_LOG_CAT_KEY, "Not Logged" },
      { Keys.EVENTS_WITH_CATEGORIES_KEY, "Events with Categories" },
      { Keys.COLD_START_KEY, "Cold Start" },
      { Keys.WARM_START_KEY, "Warm Start" },
      { Keys.LINK_DOWN_KEY, "Link Down" },
      { Keys.LINK_UP_KEY, "Link Up" },
      { Keys.AUTH_FAIL_KEY, "Authentification Failure" },
      { Keys.EGP_LOSS_KEY, "EGP Neighbor Loss" },
      { Keys.AGENT_SOURCE_KEY, "Agent (A)" },
      { Keys.APP_SOURCE_KEY, "Application (a)" },
      { Keys.DATA_COLL_SOURCE_KEY, "Data Collector (D)" },
      { Keys.DEMO_SOURCE_KEY, "Demo (d)" },
      { Keys.EVENTS_SOURCE_KEY, "Events (E)" },
      { Keys.IPMAP_SOURCE_KEY, "IP Map (I)" },
      { Keys.IPTOP_SOURCE_KEY, "IP Topology (M)" },
      { Keys.LOAD_MIB_SOURCE_KEY, "Load MIB (L)" },
      { Keys.NETMON_SOURCE_KEY, "Netmon (N)" },
      { Keys.NETMON_REL_SOURCE_KEY, "Netmon-related" },
      { Keys.COLL_SOURCE_KEY, "NetView Collector (C)" },
      { Keys.TRAP_SOURCE_KEY, "NetView Trap (t)" },
      { Keys.OPEN_TOPO_SOURCE_KEY, "Open Topology (P)" },
      { Keys.OSI_SOURCE_KEY, "OSI (O)" },
      { Keys.TRALERT_SOURCE_KEY, "Tralert Daemon (r)" },
      { Keys.SEC_AGENT_SOURCE_KEY, "Security Agent (S)" },
      { Keys.SPAPPLD_SOURCE_KEY, "Spappl Daemon (s)" },
      { Keys.TRAPD_SOURCE_KEY, "Trap Daemon (T)" },
      { Keys.VENDOR_SOURCE_KEY, "Vendor (V)" },
      { Keys.UNKNOWN_SOURCE_KEY, "Unknown" },
      { Keys.FILTER_MENU_KEY, "Filter" },
      { Keys.COLUMNS_MENU_ITEM_KEY, "Columns..." },
      { Keys.EVENT_MENU_KEY, "Event" },
      { Keys.SET_MENU_ITEM_KEY, "Set..." },
      { Keys.PAUSE_MENU_ITEM_KEY, "Pause Display" },
      { Keys.TIME_COL_MENU_ITEM_KEY, "Time" },
      { Keys.NODE_COL_MENU_ITEM_KEY, "Node" },
      { Keys.DESC_COL_MENU_ITEM_KEY, "Description" },
      { Keys.SEV_COL_MENU_ITEM_KEY, "Severity" },
      { Keys.ENT_COL_MENU_ITEM_KEY, "Enterprise" },
      { Keys.SPEC_COL_MENU_ITEM_KEY, "Specific" },
      { Keys.SOURCE_COL_MENU_ITEM_KEY, "Source" },
      { Keys.CAT_COL_MENU_ITEM_KEY, "Category" },
      { Keys.GEN_COL_MENU_ITEM_KEY, "Generic" },
      { Keys.CLEAR_MENU_ITEM_KEY, "Clear" },
      { Keys.DETAILS_MENU_ITEM_KEY, "Details" },
      { Keys.GRAPH_MENU_ITEM_KEY, "Graph" },
      { Keys.GENERAL_KEY, "General" },
      { Keys.TRAP_KEY, "Traps" },
      { Keys.OTHER_KEY, "Other" },
      { Keys.EVENTS_AFTER_KEY, "Events After" },
      { Keys.EVENTS_BEFORE_KEY, "Events Before" },
      { Keys.EVENTS_FOR_NODES_KEY, "Events for Nodes" },
      { Keys.NAME_KEY, "Name" },
      { Keys.REMOVE_KEY, "Remove" },
      { Keys.ADD_KEY, "Add" },
      { Keys.EVENTS_WITH_DESC_KEY, "Events with Description" },
      { Keys.INCL_EVT_ALL_TRAPS_KEY, "Include Events for All Traps" },
      { Keys.INCL_EVT_SELECTED_TRAPS_KEY, "Include Events for Selected Traps" },
      { Keys.EXCL_EVT_SELECTED_TRAPS_KEY, "Exclude Events for Selected Traps" },
      { Keys.TRAP_ENT_COL_KEY, "Enterprise" },
      { Keys.TRAP_NAME_COL_KEY, "Name" },
      { Keys.TRAP_NUMBER_COL_KEY, "Number" },
      { Keys.TRAP_OID_COL_KEY, "OID" },
      { Keys.DEF_RULESET_ITEM_KEY, "All Events" },
      { Keys.NO_DB_ACCESS, "Cannot access Events Database.\nSee your NetView Administrator" },
      { Keys.MAX_RULESET_LIMIT, "The Maximum Open Ruleset Limit has been reached.\nSee your NetView Administrator" },
      { Keys.DB_REQUEST_ERROR, "There has been an error processing a database request.\nSee your NetView Administrator" },
      { Keys.DATA_KEY, "Data" }
    };

    /**
     * Maps a Keys constant to the Character used as its mnemonic. A key with no entry has no
     * mnemonic, and setMnemonicFor then passes null on to MnemonicHelper. Swing underlines the
     * first occurrence of the mnemonic in the text, so each character is taken from its own
     * English label: 't' in "Filter", 'f' in "Events After", 'v' in "Remove", 'd' in "Add".
     */
    static final Hashtable mnemonics = new Hashtable();
    static
    {
      // Each key must be a constant that also has a row in contents. Otherwise the mnemonic
      // belongs to a label the bundle cannot supply.
      mnemonics.put(Keys.FILTER_MENU_KEY, new Character('t'));
      mnemonics.put(Keys.SET_MENU_ITEM_KEY, new Character('S'));
      mnemonics.put(Keys.EVENTS_WITH_CATEGORIES_KEY, new Character('C'));
      mnemonics.put(Keys.EVENTS_WITH_SEVERITIES_KEY, new Character('S'));
      mnemonics.put(Keys.EVENTS_AFTER_KEY, new Character('f'));
      mnemonics.put(Keys.EVENTS_BEFORE_KEY, new Character('B'));
      mnemonics.put(Keys.EVENTS_FOR_NODES_KEY, new Character('N'));
      mnemonics.put(Keys.NAME_KEY, new Character('m'));
      mnemonics.put(Keys.REMOVE_KEY, new Character('v'));
      mnemonics.put(Keys.ADD_KEY, new Character('d'));
      mnemonics.put(Keys.EVENTS_WITH_DESC_KEY, new Character('s'));
      mnemonics.put(Keys.PAUSE_MENU_ITEM_KEY, new Character('P'));
      mnemonics.put(Keys.COLUMNS_MENU_ITEM_KEY, new Character('C'));
      mnemonics.put(Keys.TIME_COL_MENU_ITEM_KEY, new Character('T'));
      mnemonics.put(Keys.NODE_COL_MENU_ITEM_KEY, new Character('N'));
      mnemonics.put(Keys.DESC_COL_MENU_ITEM_KEY, new Character('D'));
      mnemonics.put(Keys.SEV_COL_MENU_ITEM_KEY, new Character('S'));
      mnemonics.put(Keys.ENT_COL_MENU_ITEM_KEY, new Character('E'));
      // 'P' is taken from "Specific" because 'S' is already used by the severity item in the same
      // menu.
      mnemonics.put(Keys.SPEC_COL_MENU_ITEM_KEY, new Character('P'));
      // 'R' is taken from "Source" because 'S' is already used by the severity item.
      mnemonics.put(Keys.SOURCE_COL_MENU_ITEM_KEY, new Character('R'));
      // 'A' is taken from "Category" because 'C' is already used by the columns and clear items.
      mnemonics.put(Keys.CAT_COL_MENU_ITEM_KEY, new Character('A'));
      mnemonics.put(Keys.GEN_COL_MENU_ITEM_KEY, new Character('G'));
      mnemonics.put(Keys.EVENT_MENU_KEY, new Character('E'));
      mnemonics.put(Keys.CLEAR_MENU_ITEM_KEY, new Character('C'));
      mnemonics.put(Keys.DETAILS_MENU_ITEM_KEY, new Character('D'));
      mnemonics.put(Keys.GRAPH_MENU_ITEM_KEY, new Character('G'));
    }

    /**
     * Maps a menu item key to its accelerator KeyStroke; items without an entry get no
     * accelerator.
     */
    static final Hashtable shortcuts = new Hashtable();
    static
    {
      // Plain Enter with no modifier opens the details. The two-argument form fires on key press.
      shortcuts.put(Keys.DETAILS_MENU_ITEM_KEY,
                    KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
      // Ctrl+P for Pause Display. The true argument makes it fire on key release rather than on
      // press.
      shortcuts.put(Keys.PAUSE_MENU_ITEM_KEY,
                    KeyStroke.getKeyStroke(KeyEvent.VK_P,
                                           KeyEvent.CTRL_MASK, true));
    }

       /**
     * Keys to the ListResourceBundle.
     */
   public interface Keys
   {
      /**
       * The namespace for keys
       */
      String NAMESPACE = "com.syrerio.netview.tess.client";

      /**
       * String for display name
       */
      String DISPLAY_NAME_KEY = NAMESPACE + ".display_name";

      /**
       * String for short description
       */
      String SHORT_DESCRIPTION_KEY = NAMESPACE + ".short_description";

      /**
       * String for long description
       */
      String LONG_DESCRIPTION_KEY = NAMESPACE + ".long_description";

      /**
       * Title for graph window
       */
      String GRAPH_TITLE_KEY = NAMESPACE + ".graph_title";

      /**
       * Title for details window
       */
      String DETAILS_TITLE_KEY = NAMESPACE + ".details_title";

      /**
       * Title for filter window
       */
      String FILTER_TITLE_KEY = NAMESPACE + ".filter_title";

      /**
       * Title for set columns window
       */
      String COLUMNS_TITLE_KEY = NAMESPACE + ".columns_title";

      /**
       * Tip for filter button
       */
      String FILTER_TIP_KEY = NAMESPACE + ".filter_tip";

      /**
       * Tip for refresh button
       */
      String REFRESH_TIP_KEY = NAMESPACE + ".refresh_tip";

      /**
       * Tip for graph button
       */
      String GRAPH_TIP_KEY = NAMESPACE + ".graph_tip";

      /**
       * Tip for pause button
       */
      String PAUSE_TIP_KEY = NAMESPACE + ".pause_tip";

      /**
       * Tip for detail button
       */
      String DETAIL_TIP_KEY = NAMESPACE + ".detail_tip";

      /**
       * Label for node text field.
       */
      String FILTER_NODE_KEY = NAMESPACE + ".filter_node";

      /**
       * Label for severity chooser.
       */
      String FILTER_SEVERITY_KEY = NAMESPACE + ".filter_severity";

      /**
       * Label for category chooser.
       */
      String FILTER_CATEGORY_KEY = NAMESPACE + ".filter_category";

      /**
       * Label for details description text area
       */
      String DETAILS_DESC_KEY = NAMESPACE + ".details_description";

      /**
       * Event time column name
       */
      String TIME_COL_KEY = NAMESPACE + ".time";

      /**
       * Node column name
       */
      String NODE_COL_KEY = NAMESPACE + ".node";

      /**
       * Description column name
       */
      String DESC_COL_KEY = NAMESPACE + ".description";

      /**
       * Severity column name
       */
      String SEV_COL_KEY = NAMESPACE + ".severity";

      /**
       * Enterprise column name
       */
      String ENT_COL_KEY = NAMESPACE + ".enterprise";

      /**
       * Specific column name
       */
      String SPEC_COL_KEY = NAMESPACE + ".specific";

      /**
       * Source column name
       */
      String SOURCE_COL_KEY = NAMESPACE + ".source";

      /**
       * Category column name
       */
      String CAT_COL_KEY = NAMESPACE + ".cat";

      /**
       * Generic column name
       */
      String GEN_COL_KEY = NAMESPACE + ".gen";

      /**
       * Cleared severity string
       */
      String CLEARED_KEY = NAMESPACE + ".cleared";

      /**
       * Indeterminate severity string
       */
      String INDETERMINATE_KEY = NAMESPACE + ".indeterminate";

      /**
       * Warning severity string
       */
      String WARNING_KEY = NAMESPACE + ".warning";

      /**
       * Minor severity string
       */
      String MINOR_KEY = NAMESPACE + ".minor";

      /**
       * Critical severity string
       */
      String CRITICAL_KEY = NAMESPACE + ".critical";

      /**
       * Major severity string
       */
      String MAJOR_KEY = NAMESPACE + ".major";

      /**
       * Events with severities String
       */
      String EVENTS_WITH_SEVERITIES_KEY = NAMESPACE + ".eventswithseverities";

      /**
       * Threshold category string
       */
      String THRESH_CAT_KEY = NAMESPACE + ".thresh_cat";

      /**
       * Network topology category string
       */
      String NET_TOPO_CAT_KEY = NAMESPACE + ".net_topo_cat";

      /**
       * Error category string
       */
      String ERROR_CAT_KEY = NAMESPACE + ".error_cat";

      /**
       * Status category string
       */
      String STATUS_CAT_KEY = NAMESPACE + ".status_cat";

      /**
       * Node configuration category string
       */
      String NODE_CONF_CAT_KEY = NAMESPACE + ".node_conf_cat";

      /**
       * Application alert category string
       */
      String APP_ALERT_CAT_KEY = NAMESPACE + ".app_alert_cat";

      /**
       * Log only category string
       */
      String LOG_ONLY_CAT_KEY = NAMESPACE + ".log_only_cat";

      /**
       * All category string
       */
      String ALL_CAT_KEY = NAMESPACE + ".all_cat";

      /**
       * Map events category string
       */
      String MAP_EVENT_CAT_KEY = NAMESPACE + ".map_event_cat";

      /**
       * No Logging category string
       */
      String NO_LOG_CAT_KEY = NAMESPACE + ".no_log_cat";

      /**
       * Events with categories String
       */
      String EVENTS_WITH_CATEGORIES_KEY = NAMESPACE + ".eventswithcategories";

      /**
       * Cold Start String
       */
      String COLD_START_KEY = NAMESPACE + ".cold_start";

      /**
       * Warm Start String
       */
      String WARM_START_KEY = NAMESPACE + ".warm_start";

      /**
       * Link Down String
       */
      String LINK_DOWN_KEY = NAMESPACE + ".link_down";

      /**
       * Link Up String
       */
      String LINK_UP_KEY = NAMESPACE + ".link_up";

      /**
       * Authentification Failure String
       */
      String AUTH_FAIL_KEY = NAMESPACE + ".auth_fail";

      /**
       * EGP Neighbor Loss String
       */
      String EGP_LOSS_KEY = NAMESPACE + ".egp_loss";

      /**
       * Agent (A) string
       */
      String AGENT_SOURCE_KEY = NAMESPACE + ".agent_source";

      /**
       * Application (a) string
       */
      String APP_SOURCE_KEY = NAMESPACE + ".app_source";

      /**
       * Data Collector (D) string
       */
      String DATA_COLL_SOURCE_KEY = NAMESPACE + ".data_coll_source";

      /**
       * Demo (d) string
       */
      String DEMO_SOURCE_KEY = NAMESPACE + ".demo_source";

      /**
       * Events (E) string
       */
      String EVENTS_SOURCE_KEY = NAMESPACE + ".events_source";

      /**
       * IP Map (I) string
       */
      String IPMAP_SOURCE_KEY = NAMESPACE + ".ipmap_source";

      /**
       * IP Topology (M) string
       */
      String IPTOP_SOURCE_KEY = NAMESPACE + ".iptop_source";

      /**
       * Load MIB (L) string
       */
      String LOAD_MIB_SOURCE_KEY = NAMESPACE + ".load_mib_source";

      /**
       * Netmon (N) string
       */
      String NETMON_SOURCE_KEY = NAMESPACE + ".netmon_source";

      /**
       * Netmon-related string
       */
      String NETMON_REL_SOURCE_KEY = NAMESPACE + ".netmon_rel_source";

      /**
       * NetView Collector (C) string
       */
      String COLL_SOURCE_KEY = NAMESPACE + ".coll_source";

      /**
       * NetView Trap (t) string
       */
      String TRAP_SOURCE_KEY = NAMESPACE + ".trap_source";

      /**
       * Open Topology (P) string
       */
      String OPEN_TOPO_SOURCE_KEY = NAMESPACE + ".open_topo_source";

      /**
       * OSI (O) string
       */
      String OSI_SOURCE_KEY = NAMESPACE + ".osi_source";

      /**
       * Tralert Daemon (r) string
       */
      String TRALERT_SOURCE_KEY = NAMESPACE + ".tralert_source";

      /**
       * Security Agent (S) string
       */
      String SEC_AGENT_SOURCE_KEY = NAMESPACE + ".sec_agent_source";

      /**
       * Spappl Daemon (s) string
       */
      String SPAPPLD_SOURCE_KEY = NAMESPACE + ".spappld_source";

      /**
       * Trap Daemon (T) string
       */
      String TRAPD_SOURCE_KEY = NAMESPACE + ".trapd_source";

      /**
       * Vendor (V) string
       */
      String VENDOR_SOURCE_KEY = NAMESPACE + ".vendor_source";

     /**
      * Unknown string
      */
      String UNKNOWN_SOURCE_KEY = NAMESPACE + ".unknown_source";

      /*
       * Menu action keys
       */
      // Event Browser menus
      // Filter menu
      String FILTER_MENU_KEY = NAMESPACE + ".filter_menu";
      String COLUMNS_MENU_ITEM_KEY = NAMESPACE + ".columns_menu_item";

      // Event menu
      String EVENT_MENU_KEY = NAMESPACE + ".event_menu";
      /**
       * Menu item keys. Several of them also have mnemonics or shortcuts registered in the tables
       * above.
       */
      String SET_MENU_ITEM_KEY = NAMESPACE + ".set_menu_item";
      String PAUSE_MENU_ITEM_KEY = NAMESPACE + ".pause_menu_item";
      String TIME_COL_MENU_ITEM_KEY = NAMESPACE + ".time_menu_item";
      String NODE_COL_MENU_ITEM_KEY = NAMESPACE + ".node_menu_item";
      String DESC_COL_MENU_ITEM_KEY = NAMESPACE + ".description_menu_item";
      String SEV_COL_MENU_ITEM_KEY = NAMESPACE + ".severity_menu_item";
      String ENT_COL_MENU_ITEM_KEY = NAMESPACE + ".enterprise_menu_item";
      String SPEC_COL_MENU_ITEM_KEY = NAMESPACE + ".specific_menu_item";
      String SOURCE_COL_MENU_ITEM_KEY = NAMESPACE + ".source_menu_item";
      String CAT_COL_MENU_ITEM_KEY = NAMESPACE + ".cat_menu_item";
      String GEN_COL_MENU_ITEM_KEY = NAMESPACE + ".gen_menu_item";
      String CLEAR_MENU_ITEM_KEY = NAMESPACE + ".clear_menu_item";
      String DETAILS_MENU_ITEM_KEY = NAMESPACE + ".details_menu_item";
      String GRAPH_MENU_ITEM_KEY = NAMESPACE + ".graph_menu_item";

      // Event Filter tab pane titles.
      String GENERAL_KEY = NAMESPACE + ".general";
      String TRAP_KEY = NAMESPACE + ".traps";
      String OTHER_KEY = NAMESPACE + ".other";
 
      // Event Filter general.
      String EVENTS_AFTER_KEY = NAMESPACE + ".eventsafter";
      String EVENTS_BEFORE_KEY = NAMESPACE + ".eventsbefore";
      String EVENTS_FOR_NODES_KEY = NAMESPACE + ".eventsfornodes";
      String NAME_KEY = NAMESPACE + ".name";
      String REMOVE_KEY = NAMESPACE + ".remove";
      String ADD_KEY = NAMESPACE + ".add";

      // Event Filter Traps tab
      String EVENTS_WITH_DESC_KEY = NAMESPACE + ".eventswithdescription";
      String INCL_EVT_ALL_TRAPS_KEY = NAMESPACE + ".includeeventsforalltraps";
      String INCL_EVT_SELECTED_TRAPS_KEY = NAMESPACE + ".includeeventsforselectedtraps";
      String EXCL_EVT_SELECTED_TRAPS_KEY = NAMESPACE + ".excludeeventsforselectedtraps";
 
      // Event Filter enterprises panel
      String TRAP_ENT_COL_KEY = NAMESPACE + ".enterprise";
      /**
       * Same string as NAME_KEY, so both constants read the same bundle entry and share the 'm'
       * mnemonic. Changing the text for one changes it for the other.
       */
      String TRAP_NAME_COL_KEY = NAMESPACE + ".name";
      String TRAP_NUMBER_COL_KEY = NAMESPACE + ".number";
      String TRAP_OID_COL_KEY = NAMESPACE + ".oid";
 // Edit ruleset IDs
      String DEF_RULESET_ITEM_KEY = NAMESPACE + ".def_ruleset_item";
      // Error strings
      String NO_DB_ACCESS = "no_db_access";
      String MAX_RULESET_LIMIT = "max_ruleset_limit";
      String DB_REQUEST_ERROR = "db_request_error"; 

      /**
       * Label text for the data entry; its row is the last one in contents.
       */
      String DATA_KEY = NAMESPACE + ".data";
   } 
   
   /**
    * Returns the contents of the ListResourceBundle.
    *
    * @return contents the contents of the bundle.
    */
   public Object[][] getContents()
   {
      // Returns the shared static array itself rather than a copy. Anything written into it
      // changes what the bundle loads.
      return contents;
   }
    
    /**
     * Sets the mnemonic for an JButton, using the Character value for the
     * specified key.
     *
     * @param button - JButton to set mnemonic for.
     * @param key - key to get mnemonic for.
     */
    public static void setMnemonicFor(AbstractButton button, String key)
    {
      // The looked-up value may be null when the key has no mnemonic; it is handed to
      // MnemonicHelper as is.
      Character mnemonic = (Character)mnemonics.get(key);
      MnemonicHelper.setMnemonicFor(button, CLASS_NAME, key, mnemonic);
    }
    
    /**
     * Sets the mnemonic for an JLabel, using the Character value for the
     * specified key.
     *
     * @param label - JLabel to set mnemonic for.
     * @param key - key to get mnemonic for.
     */
    public static void setMnemonicFor(JLabel label, String key)
    {
      // The looked-up value may be null when the key has no mnemonic; it is handed to
      // MnemonicHelper as is.
      Character mnemonic = (Character)mnemonics.get(key);
      MnemonicHelper.setMnemonicFor(label, CLASS_NAME, key, mnemonic);
    }
    
    /**
     * Sets the mnemonic for an UilLabelledComponent, using the Character value
     * for the specified key.
     *
     * @param label - UilLabelledComponent to set mnemonic for.
     * @param key - key to get mnemonic for.
     */
    public static void setMnemonicFor(UilLabelledComponent label, String key)
    {
      // The looked-up value may be null when the key has no mnemonic; it is handed to
      // MnemonicHelper as is.
      Character mnemonic = (Character)mnemonics.get(key);
      MnemonicHelper.setMnemonicFor(label, CLASS_NAME, key, mnemonic);
    }
    
    /**
     * Returns the Character value for specified key.
     *
     * @param key - key to get mnemonic for.
     */
    public static char getMnemonicFor(String key)
    {
      // Only keys present in mnemonics may be passed. For any other key, get returns null and
      // charValue throws NullPointerException. Use the setMnemonicFor methods when a key may have
      // no mnemonic.
      return ((Character)mnemonics.get(key)).charValue();
    }
    
    /**
     * Only keys put in shortcuts have an accelerator, currently the details and pause items. For
     * any other key the item is left untouched, so an accelerator set earlier stays in place.
     */
    public static void setShortcutFor(JMenuItem item, String key)
    {
      KeyStroke shortcut = (KeyStroke)shortcuts.get(key);

      if (null != shortcut)
      {
	item.setAccelerator(shortcut);
      }
    }
    
    public static String getLocalizedString(String key)
    {
      // Looks the key up under CLASS_NAME, the bundle identity every helper call here shares,
      // without naming a locale.
      return ResourceBundleHelper.getString(CLASS_NAME, key);
    }
    
    public static String getLocalizedString(String key, Locale locale)
    {
      // The cast picks the helper overload that takes message arguments and a locale, and passes
      // no arguments. A bare null would not say which overload is meant.
      return ResourceBundleHelper.getString(CLASS_NAME, key, (Object[])null,
					    locale);
    }
    
    /**
     * Null until the CLASS_NAME initializer below fills it in; it is set once and not changed
     * afterwards.
     */
    static Class classRef$TessResourceBundle;
    /**
     * Resolved once while the class initializes. The class is loaded by name and cached in
     * classRef$TessResourceBundle, and CLASS_NAME becomes its fully qualified name. That name is
     * what every helper call passes as the bundle identity. Static fields initialize in textual
     * order, so CLASS_NAME is set after contents, mnemonics and shortcuts; none of those may refer
     * to it.
     */
    static final String CLASS_NAME = (classRef$TessResourceBundle ==
      null? (classRef$TessResourceBundle =
       loadClass("com.syrerio.netview.tess.client.TessResourceBundle")) :
      classRef$TessResourceBundle).getName();
    
    /**
     * Wraps the checked ClassNotFoundException in NoClassDefFoundError. A static field initializer
     * cannot throw a checked exception, so the failure has to surface as an Error during class
     * initialization.
     */
    static Class loadClass(String className)
    {
      try
      {
	return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
	throw new NoClassDefFoundError(e.getMessage());
      }
    } 
}
