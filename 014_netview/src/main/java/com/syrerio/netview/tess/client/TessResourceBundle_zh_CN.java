/*
 * Supplies the zh_CN locale variant of a client's UI resources, as a ListResourceBundle plus
 * static helpers that apply them to Swing components. The contents array pairs each key constant
 * from the nested Keys interface with its display text. Two Hashtables, filled in static blocks,
 * map a subset of those keys to mnemonic characters and to accelerator KeyStrokes. The helpers
 * read those tables to decorate buttons, labels, labelled components and menu items, and pass
 * string lookups to ResourceBundleHelper under CLASS_NAME. Static initializers run in textual
 * order, so both tables are filled before CLASS_NAME is resolved, and any static helper call sees
 * all three.
 */
package com.syrerio.netview.tess.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Locale variant of the TessResourceBundle base name; its contents supply the text, and its static
 * tables supply mnemonics and shortcuts for the same keys.
 */
public class TessResourceBundle_zh_CN extends ListResourceBundle
{
    /**
     * Returns the contents of the bundle.
     */
    public Object[][] getContents()
    {
        // Returns the static contents array itself, not a copy. ListResourceBundle reads it when
        // it builds its key lookup, so each row must be a two-element pair of a String key and its
        // value.
        return contents;
    }

    /**
     * Sets the mnemonic for the component from the mnemonics of this bundle.
     * <p>
     * @param toBeSet
     *            <code>AbstractButton</code> to set the mnemonic on
     * @param key
     *            the key for the string/mnemonic
     */
    public static void setMnemonicFor (AbstractButton toBeSet, String key)
    {
        // The raw Hashtable forces a cast. A key with no mnemonic entry yields null, which is
        // passed on unchanged rather than rejected here.
        Character mnemonic = (Character)mnemonics.get(key);
        // CLASS_NAME is the base bundle's class name resolved in the static initializer, not this
        // subclass's name, so the helper receives the same name that getLocalizedString uses.
        MnemonicHelper.setMnemonicFor(toBeSet, CLASS_NAME, key, mnemonic);
    }
    
      /**
   * Sets the mnemonic for the component from the mnemonics of this bundle.
   * <p>
   * @param  toBeSet
   *         <code>JLabel</code> to set the mnemonic on
   * @param  key
   *         the key for the string/mnemonic
   */
  public static void setMnemonicFor( JLabel toBeSet, String key )
  {
    // Same lookup as the AbstractButton overload. Only the target type differs, and that selects
    // the matching MnemonicHelper overload.
    Character mnemonic = (Character) mnemonics.get( key );
	MnemonicHelper.setMnemonicFor( toBeSet, CLASS_NAME, 
									key, mnemonic );
  }
  
    
  /**
   * Sets the mnemonic for the component from the mnemonics of this bundle.
   * <p>
   * @param  toBeSet
   *         <code>UilLabelledComponent</code> to set the mnemonic on
   * @param  key
   *         the key for the string/mnemonic
   */
  public static void setMnemonicFor( UilLabelledComponent toBeSet,
                                     String key )
  {
    // Third overload of the same pattern, for UilLabelledComponent. A null mnemonic for an
    // unmapped key is again forwarded as is.
    Character mnemonic = (Character) mnemonics.get( key );
	MnemonicHelper.setMnemonicFor( toBeSet, CLASS_NAME, 
									key, mnemonic );
  }

    /**
     * Unlike the setters, this requires a key present in mnemonics.
     */
    public static char getMnemonicFor (String key)
    {
        // Unboxing happens straight after the cast, with no null check. For example, Keys.ADD_KEY
        // returns 'd', but Keys.TRAP_KEY has no mnemonic entry, so the null result throws
        // NullPointerException.
        return ((Character) mnemonics.get(key)).charValue();
    }
    
    /**
     * Sets the keyboard shortcut for the component. If no shortcut is found in this
     * bundle for the key then no short cut will be set.
     * <p>
     * @param toBeSet
     *            <code>JMenuItem</code> to set the shortcut on
     * @param key
     *            the key for the string short cut
     */
    public static void setShortcutFor(JMenuItem toBeSet, String key) 
    {
        // The static block below registers shortcuts only for the details and pause menu items.
        // Any other key gives null here.
        KeyStroke shortcut = (KeyStroke)shortcuts.get (key);
        
        // Skipping the call for a null lookup leaves any accelerator the item already has in
        // place, instead of clearing it.
        if (null != shortcut) 
        {
            // Replaces the item's current accelerator with the bundle's KeyStroke.
            toBeSet.setAccelerator (shortcut);
        }
    }

    /**
     * Returns a localized string from the TessResourceBundle class.
     * @param key   the unique key to retrieve the string with.
     */
    public static String getLocalizedString (String key) 
    {
        // The key must be the full string, such as Keys.REFRESH_TIP_KEY, including the namespace
        // prefix. The three database-error keys are the exception, because they are bare strings.
        return ResourceBundleHelper.getString (CLASS_NAME, key);
    }


    /**
     * Key constants shared by the contents array, the mnemonic and shortcut tables and callers.
     * Each is a compile-time constant, so callers embed the string value directly.
     */
    public interface Keys
    {
        /**
         * Prefix for most keys. For example, DISPLAY_NAME_KEY evaluates to
         * "com.syrerio.netview.tess.client.display_name".
         */
        public static final String NAMESPACE = "com.syrerio.netview.tess.client";
        
        public static final String DISPLAY_NAME_KEY                 = NAMESPACE + ".display_name";
        public static final String SHORT_DESCRIPTION_KEY            = NAMESPACE + ".short_description";
        public static final String LONG_DESCRIPTION_KEY             = NAMESPACE + ".long_description";
        public static final String GRAPH_TITLE_KEY                  = NAMESPACE + ".graph_title";
        public static final String DETAILS_TITLE_KEY                = NAMESPACE + ".details_title";
        public static final String FILTER_TITLE_KEY                 = NAMESPACE + ".filter_title";
        public static final String COLUMNS_TITLE_KEY                = NAMESPACE + ".columns_title";
        public static final String FILTER_TIP_KEY                   = NAMESPACE + ".filter_tip";
        public static final String REFRESH_TIP_KEY                  = NAMESPACE + ".refresh_tip";
        public static final String GRAPH_TIP_KEY                    = NAMESPACE + ".graph_tip";
        public static final String PAUSE_TIP_KEY                    = NAMESPACE + ".pause_tip";
        public static final String DETAIL_TIP_KEY                   = NAMESPACE + ".detail_tip";
        public static final String FILTER_NODE_KEY                  = NAMESPACE + ".filter_node";
        public static final String FILTER_SEVERITY_KEY              = NAMESPACE + ".filter_severity";
        public static final String FILTER_CATEGORY_KEY              = NAMESPACE + ".filter_category";
        public static final String DETAILS_DESC_KEY                 = NAMESPACE + ".details_description";
        public static final String TIME_COL_KEY                     = NAMESPACE + ".time";
        public static final String NODE_COL_KEY                     = NAMESPACE + ".node";
        public static final String DESC_COL_KEY                     = NAMESPACE + ".description";
        public static final String SEV_COL_KEY                      = NAMESPACE + ".severity";
        public static final String ENT_COL_KEY                      = NAMESPACE + ".enterprise";
        public static final String SPEC_COL_KEY                     = NAMESPACE + ".specific";
        public static final String SOURCE_COL_KEY                   = NAMESPACE + ".source";
        public static final String CAT_COL_KEY                      = NAMESPACE + ".cat";
        public static final String GEN_COL_KEY                      = NAMESPACE + ".gen";
        public static final String CLEARED_KEY                      = NAMESPACE + ".cleared";
        public static final String INDETERMINATE_KEY                = NAMESPACE + ".indeterminate";
        public static final String WARNING_KEY                      = NAMESPACE + ".warning";
        public static final String MINOR_KEY                        = NAMESPACE + ".minor";
        public static final String CRITICAL_KEY                     = NAMESPACE + ".critical";
        public static final String MAJOR_KEY                        = NAMESPACE + ".major";
        public static final String EVENTS_WITH_SEVERITIES_KEY       = NAMESPACE + ".eventswithseverities";
        public static final String THRESH_CAT_KEY                   = NAMESPACE + ".thresh_cat";
        public static final String NET_TOPO_CAT_KEY                 = NAMESPACE + ".net_topo_cat";
        public static final String ERROR_CAT_KEY                    = NAMESPACE + ".error_cat";
        public static final String STATUS_CAT_KEY                   = NAMESPACE + ".status_cat";
        public static final String NODE_CONF_CAT_KEY                = NAMESPACE + ".node_conf_cat";
        public static final String APP_ALERT_CAT_KEY                = NAMESPACE + ".app_alert_cat";
        public static final String LOG_ONLY_CAT_KEY                 = NAMESPACE + ".log_only_cat";
        public static final String ALL_CAT_KEY                      = NAMESPACE + ".all_cat";
        public static final String MAP_EVENT_CAT_KEY                = NAMESPACE + ".map_event_cat";
        public static final String NO_LOG_CAT_KEY                   = NAMESPACE + ".no_log_cat";
        public static final String EVENTS_WITH_CATEGORIES_KEY       = NAMESPACE + ".eventswithcategories";
        public static final String COLD_START_KEY                   = NAMESPACE + ".cold_start";
        public static final String WARM_START_KEY                   = NAMESPACE + ".warm_start";
        public static final String LINK_DOWN_KEY                    = NAMESPACE + ".link_down";
        public static final String LINK_UP_KEY                      = NAMESPACE + ".link_up";
        public static final String AUTH_FAIL_KEY                    = NAMESPACE + ".auth_fail";
        public static final String EGP_LOSS_KEY                     = NAMESPACE + ".egp_loss";
        public static final String AGENT_SOURCE_KEY                 = NAMESPACE + ".agent_source";
        public static final String APP_SOURCE_KEY                   = NAMESPACE + ".app_source";
        public static final String DATA_COLL_SOURCE_KEY             = NAMESPACE + ".data_coll_source";
        public static final String DEMO_SOURCE_KEY                  = NAMESPACE + ".demo_source";
        public static final String EVENTS_SOURCE_KEY                = NAMESPACE + ".events_source";
        public static final String IPMAP_SOURCE_KEY                 = NAMESPACE + ".ipmap_source";
        public static final String IPTOP_SOURCE_KEY                 = NAMESPACE + ".iptop_source";
        public static final String LOAD_MIB_SOURCE_KEY              = NAMESPACE + ".load_mib_source";
        public static final String NETMON_SOURCE_KEY                = NAMESPACE + ".netmon_source";
        public static final String NETMON_REL_SOURCE_KEY            = NAMESPACE + ".netmon_rel_source";
        public static final String COLL_SOURCE_KEY                  = NAMESPACE + ".coll_source";
        public static final String TRAP_SOURCE_KEY                  = NAMESPACE + ".trap_source";
        public static final String OPEN_TOPO_SOURCE_KEY             = NAMESPACE + ".open_topo_source";
        public static final String OSI_SOURCE_KEY                   = NAMESPACE + ".osi_source";
        public static final String TRALERT_SOURCE_KEY               = NAMESPACE + ".tralert_source";
        public static final String SEC_AGENT_SOURCE_KEY             = NAMESPACE + ".sec_agent_source";
        public static final String SPAPPLD_SOURCE_KEY               = NAMESPACE + ".spappld_source";
        public static final String TRAPD_SOURCE_KEY                 = NAMESPACE + ".trapd_source";
        public static final String VENDOR_SOURCE_KEY                = NAMESPACE + ".vendor_source";
        public static final String UNKNOWN_SOURCE_KEY               = NAMESPACE + ".unknown_source";
        public static final String FILTER_MENU_KEY                  = NAMESPACE + ".filter_menu";
        public static final String COLUMNS_MENU_ITEM_KEY            = NAMESPACE + ".columns_menu_item";
        public static final String EVENT_MENU_KEY                   = NAMESPACE + ".event_menu";
        public static final String SET_MENU_ITEM_KEY                = NAMESPACE + ".set_menu_item";
        public static final String PAUSE_MENU_ITEM_KEY              = NAMESPACE + ".pause_menu_item";
        public static final String TIME_COL_MENU_ITEM_KEY           = NAMESPACE + ".time_menu_item";
        public static final String NODE_COL_MENU_ITEM_KEY           = NAMESPACE + ".node_menu_item";
        public static final String DESC_COL_MENU_ITEM_KEY           = NAMESPACE + ".description_menu_item";
        public static final String SEV_COL_MENU_ITEM_KEY            = NAMESPACE + ".severity_menu_item";
        public static final String ENT_COL_MENU_ITEM_KEY            = NAMESPACE + ".enterprise_menu_item";
        public static final String SPEC_COL_MENU_ITEM_KEY           = NAMESPACE + ".specific_menu_item";
        public static final String SOURCE_COL_MENU_ITEM_KEY         = NAMESPACE + ".source_menu_item";
        public static final String CAT_COL_MENU_ITEM_KEY            = NAMESPACE + ".cat_menu_item";
        public static final String GEN_COL_MENU_ITEM_KEY            = NAMESPACE + ".gen_menu_item";
        public static final String CLEAR_MENU_ITEM_KEY              = NAMESPACE + ".clear_menu_item";
        public static final String DETAILS_MENU_ITEM_KEY            = NAMESPACE + ".details_menu_item";
        public static final String GRAPH_MENU_ITEM_KEY              = NAMESPACE + ".graph_menu_item";
        public static final String GENERAL_KEY                      = NAMESPACE + ".general";
        public static final String TRAP_KEY                         = NAMESPACE + ".traps";
        public static final String OTHER_KEY                        = NAMESPACE + ".other";
        public static final String EVENTS_AFTER_KEY                 = NAMESPACE + ".eventsafter";
        public static final String EVENTS_BEFORE_KEY                = NAMESPACE + ".eventsbefore";
        public static final String EVENTS_FOR_NODES_KEY             = NAMESPACE + ".eventsfornodes";
        public static final String NAME_KEY                         = NAMESPACE + ".name";
        public static final String REMOVE_KEY                       = NAMESPACE + ".remove";
        public static final String ADD_KEY                          = NAMESPACE + ".add";
        public static final String EVENTS_WITH_DESC_KEY             = NAMESPACE + ".eventswithdescription";
        public static final String INCL_EVT_ALL_TRAPS_KEY          = NAMESPACE + ".includeeventsforalltraps";
        public static final String INCL_EVT_SELECTED_TRAPS_KEY      = NAMESPACE + ".includeeventsforselectedtraps";
        public static final String EXCL_EVT_SELECTED_TRAPS_KEY      = NAMESPACE + ".excludeeventsforselectedtraps";
        /**
         * Evaluates to the same string as ENT_COL_KEY, so both constants address one bundle entry,
         * and a text change for one changes the other.
         */
        public static final String TRAP_ENT_COL_KEY                 = NAMESPACE + ".enterprise";
        /**
         * Evaluates to the same string as NAME_KEY, so it also shares NAME_KEY's mnemonic entry
         * 'm' in the mnemonics table.
         */
        public static final String TRAP_NAME_COL_KEY                = NAMESPACE + ".name";
        /**
         * Unique to the trap table columns; no mnemonic or shortcut is registered for it.
         */
        public static final String TRAP_NUMBER_COL_KEY              = NAMESPACE + ".number";
        public static final String TRAP_OID_COL_KEY                 = NAMESPACE + ".oid";
        public static final String DEF_RULESET_ITEM_KEY             = NAMESPACE + ".def_ruleset_item";
        /**
         * These three keys have no NAMESPACE prefix, so their lookups use exactly "no_db_access",
         * "max_ruleset_limit" and "db_request_error".
         */
        public static final String NO_DB_ACCESS         = "no_db_access";
        public static final String MAX_RULESET_LIMIT    = "max_ruleset_limit";
        public static final String DB_REQUEST_ERROR     = "db_request_error";
        
        /**
         * Prefixed like the other keys, even though it sits after the unprefixed database-error
         * keys.
         */
        public static final String DATA_KEY             = NAMESPACE + ".data";
    }
    
    /**
     * Rows are key/value pairs, with values written as Unicode escapes so the source file stays
     * ASCII; the three database-error values contain a newline escape. Row order affects lookup
     * only where two rows share a key string, and then the later row's value is kept; the
     * LOG_ONLY_CAT_KEY rows and the TRAP_*_COL_KEY rows that alias earlier keys carry matching
     * text. A key added to Keys needs a row here before getLocalizedString can return it.
     */
    static final Object [][] contents = new Object [][]
    {
        { Keys.DISPLAY_NAME_KEY, "\u4e8b\u4ef6\u6d4f\u89c8\u5668" },
        { Keys.SHORT_DESCRIPTION_KEY, "\u4e8b\u4ef6\u6d4f\u89c8\u5668" },
        { Keys.LONG_DESCRIPTION_KEY, "\u663e\u793a\u4e8b\u4ef6\u3002" },
        { Keys.GRAPH_TITLE_KEY, "\u56fe" },
        { Keys.DETAILS_TITLE_KEY, "\u4e8b\u4ef6\u8be6\u7ec6\u4fe1\u606f" },
        { Keys.FILTER_TITLE_KEY, "\u8bbe\u7f6e\u8fc7\u6ee4\u5668" },
        { Keys.COLUMNS_TITLE_KEY, "\u5217" },
        { Keys.FILTER_TIP_KEY, "\u8bbe\u7f6e\u8fc7\u6ee4\u5668" },
        { Keys.REFRESH_TIP_KEY, "\u5237\u65b0" },
        { Keys.GRAPH_TIP_KEY, "\u56fe" },
        { Keys.DETAIL_TIP_KEY, "\u4e8b\u4ef6\u8be6\u7ec6\u4fe1\u606f" },
        { Keys.PAUSE_TIP_KEY, "\u6682\u505c\u663e\u793a" },
        { Keys.FILTER_NODE_KEY, "\u8282\u70b9" },
        { Keys.FILTER_SEVERITY_KEY, "\u4e25\u91cd\u6027" },
        { Keys.FILTER_CATEGORY_KEY, "\u7c7b\u522b" },
        { Keys.DETAILS_DESC_KEY, "\u63cf\u8ff0" },
        { Keys.TIME_COL_KEY, "\u65f6\u95f4" },
        { Keys.NODE_COL_KEY, "\u8282\u70b9" },
        { Keys.DESC_COL_KEY, "\u63cf\u8ff0" },
        { Keys.SEV_COL_KEY, "\u4e25\u91cd\u6027" },
        { Keys.ENT_COL_KEY, "\u4f01\u4e1a" },
        { Keys.SPEC_COL_KEY, "\u7279\u6b8a" },
        { Keys.SOURCE_COL_KEY, "\u6e90" },
        { Keys.CAT_COL_KEY, "\u7c7b\u522b" },
        { Keys.GEN_COL_KEY, "\u5e38\u89c4" },
        { Keys.CLEARED_KEY, "\u5df2\u6e05\u9664" },
        { Keys.INDETERMINATE_KEY, "\u4e0d\u786e\u5b9a" },
        { Keys.WARNING_KEY, "\u8b66\u544a" },
        { Keys.MINOR_KEY, "\u6b21\u8981" },
        { Keys.CRITICAL_KEY, "\u4e34\u754c" },
        { Keys.MAJOR_KEY, "\u4e3b\u8981" },
        { Keys.EVENTS_WITH_SEVERITIES_KEY, "\u5e26\u6709\u4e25\u91cd\u6027\u7684\u4e8b\u4ef6" },
        { Keys.THRESH_CAT_KEY, "\u9608\u503c" },
        { Keys.NET_TOPO_CAT_KEY, "\u7f51\u7edc\u62d3\u6251\u7ed3\u6784" },
        { Keys.ERROR_CAT_KEY, "\u9519\u8bef" },
        { Keys.STATUS_CAT_KEY, "\u72b6\u6001" },
        { Keys.NODE_CONF_CAT_KEY, "\u8282\u70b9\u914d\u7f6e" },
        { Keys.APP_ALERT_CAT_KEY, "\u5e94\u7528\u7a0b\u5e8f\u8b66\u544a" },
        { Keys.LOG_ONLY_CAT_KEY, "\u4ec5\u8bb0\u5f55\u65e5\u5fd7" },
        { Keys.ALL_CAT_KEY, "\u65e0\u7c7b\u522b" },
        { Keys.LOG_ONLY_CAT_KEY, "\u4ec5\u8bb0\u5f55\u65e5\u5fd7" },
        { Keys.MAP_EVENT_CAT_KEY, "\u6620\u5c04\u4e8b\u4ef6" },
        { Keys.NO_LOG_CAT_KEY, "\u672a\u8bb0\u5f55" },
        { Keys.EVENTS_WITH_CATEGORIES_KEY, "\u5e26\u6709\u7c7b\u522b\u7684\u4e8b\u4ef6" },
        { Keys.COLD_START_KEY, "\u51b7\u542f\u52a8" },
        { Keys.WARM_START_KEY, "\u70ed\u542f\u52a8" },
        { Keys.LINK_DOWN_KEY, "\u94fe\u63a5\u65ad\u5f00" },
        { Keys.LINK_UP_KEY, "\u94fe\u63a5\u5f00\u901a" },
        { Keys.AUTH_FAIL_KEY, "\u8ba4\u8bc1\u5931\u8d25" },
        { Keys.EGP_LOSS_KEY, "EGP \u90bb\u57df\u4e22\u5931" },
        { Keys.AGENT_SOURCE_KEY, "\u4ee3\u7406" },
        { Keys.APP_SOURCE_KEY, "\u5e94\u7528\u7a0b\u5e8f" },
        { Keys.DATA_COLL_SOURCE_KEY, "\u6570\u636e\u6536\u96c6\u5668" },
        { Keys.DEMO_SOURCE_KEY, "\u6f14\u793a" },
        { Keys.EVENTS_SOURCE_KEY, "\u4e8b\u4ef6" },
        { Keys.IPMAP_SOURCE_KEY, "IP \u6620\u5c04" },
        { Keys.IPTOP_SOURCE_KEY, "IP \u62d3\u6251\u7ed3\u6784" },
        { Keys.LOAD_MIB_SOURCE_KEY, "\u88c5\u5165 MIB" },
        { Keys.NETMON_SOURCE_KEY, "Netmon" },
        { Keys.NETMON_REL_SOURCE_KEY, "\u4e0e Netmon \u76f8\u5173\u7684" },
        { Keys.COLL_SOURCE_KEY, "NetView \u6536\u96c6\u5668" },
        { Keys.TRAP_SOURCE_KEY, "NetView \u9677\u9631" },
        { Keys.OPEN_TOPO_SOURCE_KEY, "\u6253\u5f00\u62d3\u6251\u7ed3\u6784" },
        { Keys.OSI_SOURCE_KEY, "OSI" },
        { Keys.TRALERT_SOURCE_KEY, "Tralert \u5b88\u62a4\u7a0b\u5e8f" },
        { Keys.SEC_AGENT_SOURCE_KEY, "\u5b89\u5168\u4ee3\u7406" },
        { Keys.SPAPPLD_SOURCE_KEY, "Spappl \u5b88\u62a4\u7a0b\u5e8f" },
        { Keys.TRAPD_SOURCE_KEY, "Trap \u5b88\u62a4\u7a0b\u5e8f" },
        { Keys.VENDOR_SOURCE_KEY, "\u4f9b\u5e94\u5546" },
        { Keys.UNKNOWN_SOURCE_KEY, "\u672a\u77e5" },
        { Keys.FILTER_MENU_KEY, "\u8fc7\u6ee4" },
        { Keys.COLUMNS_MENU_ITEM_KEY, "\u5217..." },
		{ Keys.EVENT_MENU_KEY, "\u4e8b\u4ef6" },
		{ Keys.SET_MENU_ITEM_KEY, "\u8bbe\u7f6e..." },
		{ Keys.PAUSE_MENU_ITEM_KEY, "\u6682\u505c\u663e\u793a" },
		{ Keys.TIME_COL_MENU_ITEM_KEY, "\u65f6\u95f4" },
		{ Keys.NODE_COL_MENU_ITEM_KEY, "\u8282\u70b9" },
		{ Keys.DESC_COL_MENU_ITEM_KEY, "\u63cf\u8ff0" },
		{ Keys.SEV_COL_MENU_ITEM_KEY, "\u4e25\u91cd\u6027" },
		{ Keys.ENT_COL_MENU_ITEM_KEY, "\u4f01\u4e1a" },
		{ Keys.SPEC_COL_MENU_ITEM_KEY, "\u7279\u6b8a" },
		{ Keys.SOURCE_COL_MENU_ITEM_KEY, "\u6e90" },
		{ Keys.CAT_COL_MENU_ITEM_KEY, "\u7c7b\u522b" },
		{ Keys.GEN_COL_MENU_ITEM_KEY, "\u5e38\u89c4" },
		{ Keys.CLEAR_MENU_ITEM_KEY, "\u6e05\u9664" },
		{ Keys.DETAILS_MENU_ITEM_KEY, "\u8be6\u7ec6\u4fe1\u606f" },
		{ Keys.GRAPH_MENU_ITEM_KEY, "\u56fe" },
		{ Keys.GENERAL_KEY, "\u5e38\u89c4" },
		{ Keys.TRAP_KEY, "\u9677\u9631" },
		{ Keys.OTHER_KEY, "\u5176\u5b83" },
		{ Keys.EVENTS_AFTER_KEY, "\u4e8b\u4ef6\u665a\u4e8e" },
		{ Keys.EVENTS_BEFORE_KEY, "\u4e8b\u4ef6\u65e9\u4e8e" },
		{ Keys.EVENTS_FOR_NODES_KEY, "\u8282\u70b9\u7684\u4e8b\u4ef6" },
		{ Keys.NAME_KEY, "\u540d\u79f0" },
		{ Keys.REMOVE_KEY, "\u9664\u53bb" },
		{ Keys.ADD_KEY, "\u6dfb\u52a0" },
		{ Keys.EVENTS_WITH_DESC_KEY, "\u5e26\u6709\u63cf\u8ff0\u7684\u4e8b\u4ef6" },
		{ Keys.INCL_EVT_ALL_TRAPS_KEY, "\u5305\u542b\u6240\u6709\u9677\u9631\u7684\u4e8b\u4ef6" },
		{ Keys.INCL_EVT_SELECTED_TRAPS_KEY, "\u5305\u542b\u9009\u5b9a\u9677\u9631\u7684\u4e8b\u4ef6" },
		{ Keys.EXCL_EVT_SELECTED_TRAPS_KEY, "\u6392\u9664\u9009\u5b9a\u9677\u9631\u7684\u4e8b\u4ef6" },
		{ Keys.TRAP_ENT_COL_KEY, "\u4f01\u4e1a" },
		{ Keys.TRAP_NAME_COL_KEY, "\u540d\u79f0" },
		{ Keys.TRAP_NUMBER_COL_KEY, "\u53f7\u7801" },
		{ Keys.TRAP_OID_COL_KEY, "OID" },
		{ Keys.DEF_RULESET_ITEM_KEY, "\u5168\u90e8\u4e8b\u4ef6" },
        { Keys.NO_DB_ACCESS, "\u65e0\u6cd5\u8bbf\u95ee\u4e8b\u4ef6\u6570\u636e\u5e93\u3002\n\u8bf7\u54a8\u8be2 NetView \u7ba1\u7406\u5458" },
        { Keys.MAX_RULESET_LIMIT, "\u5df2\u5230\u8fbe\u6700\u5927\u6253\u5f00\u89c4\u5219\u96c6\u7684\u4e0a\u9650\n\u8bf7\u54a8\u8be2 NetView \u7ba1\u7406\u5458" },
        { Keys.DB_REQUEST_ERROR, "\u5904\u7406\u6570\u636e\u5e93\u8bf7\u6c42\u65f6\u51fa\u9519\u3002\n\u8bf7\u54a8\u8be2 NetView \u7ba1\u7406\u5458" },
        { Keys.DATA_KEY, "\u6570\u636e" },
    };
    
    /**
     * Maps full key strings to Character mnemonics. It is a raw, synchronized Hashtable filled
     * only by the next static block, and it is read by setMnemonicFor and getMnemonicFor.
     */
    static final Hashtable mnemonics = new Hashtable ();
    
    /**
     * Runs after contents is built and before CLASS_NAME is resolved. Each put stores one key; a
     * second put for the same key would silently replace the first.
     */
    static
    {
        // Keys absent from this block, such as Keys.TRAP_KEY, have no mnemonic, so the setters
        // forward null and getMnemonicFor throws for them.
        mnemonics.put (Keys.FILTER_MENU_KEY, new Character ('l'));
        mnemonics.put (Keys.SET_MENU_ITEM_KEY, new Character ('S'));
        mnemonics.put (Keys.EVENTS_WITH_CATEGORIES_KEY, new Character ('C'));
        mnemonics.put (Keys.EVENTS_WITH_SEVERITIES_KEY, new Character ('S'));
        mnemonics.put (Keys.EVENTS_AFTER_KEY, new Character ('f'));
        mnemonics.put (Keys.EVENTS_BEFORE_KEY, new Character ('B'));
        mnemonics.put (Keys.EVENTS_FOR_NODES_KEY, new Character ('N'));
        mnemonics.put (Keys.NAME_KEY, new Character ('m'));
        mnemonics.put (Keys.REMOVE_KEY, new Character ('v'));
        mnemonics.put (Keys.ADD_KEY, new Character ('d'));
        mnemonics.put (Keys.EVENTS_WITH_DESC_KEY, new Character ('s'));
        mnemonics.put (Keys.PAUSE_MENU_ITEM_KEY, new Character ('P'));
        mnemonics.put (Keys.COLUMNS_MENU_ITEM_KEY, new Character ('C'));
        mnemonics.put (Keys.TIME_COL_MENU_ITEM_KEY, new Character ('T'));
        mnemonics.put (Keys.NODE_COL_MENU_ITEM_KEY, new Character ('N'));
        mnemonics.put (Keys.DESC_COL_MENU_ITEM_KEY, new Character ('D'));
        mnemonics.put (Keys.SEV_COL_MENU_ITEM_KEY, new Character ('S'));
        mnemonics.put (Keys.ENT_COL_MENU_ITEM_KEY, new Character ('E'));
        mnemonics.put (Keys.SPEC_COL_MENU_ITEM_KEY, new Character ('P'));
        mnemonics.put (Keys.SOURCE_COL_MENU_ITEM_KEY, new Character ('R'));
        mnemonics.put (Keys.CAT_COL_MENU_ITEM_KEY, new Character ('A'));
        mnemonics.put (Keys.GEN_COL_MENU_ITEM_KEY, new Character ('G'));
        mnemonics.put (Keys.EVENT_MENU_KEY, new Character ('E'));
        mnemonics.put (Keys.CLEAR_MENU_ITEM_KEY, new Character ('C'));
        mnemonics.put (Keys.DETAILS_MENU_ITEM_KEY, new Character ('D'));
        // Last mnemonic entry. The graph menu item's 'G' does not conflict with the general
        // column's 'G', because the table is keyed by key string, not by letter.
        mnemonics.put (Keys.GRAPH_MENU_ITEM_KEY, new Character ('G'));
    }
    
    
    /**
     * Maps full key strings to KeyStroke accelerators; only setShortcutFor reads it.
     */
    static final Hashtable shortcuts = new Hashtable ();
    
    /**
     * KeyStroke.getKeyStroke is a static factory, so building these during class initialization
     * needs no Swing component or display.
     */
    static
    {
         // A modifier mask of 0 means plain Enter, with no Ctrl, Shift or Alt, opens the details
         // item.
         shortcuts.put ( Keys.DETAILS_MENU_ITEM_KEY, KeyStroke.getKeyStroke (KeyEvent.VK_ENTER, 0) ); 
         // Ctrl+P with onKeyRelease true, so the pause accelerator fires when the P key is
         // released rather than when it is pressed.
         shortcuts.put ( Keys.PAUSE_MENU_ITEM_KEY, KeyStroke.getKeyStroke (KeyEvent.VK_P, InputEvent.CTRL_MASK, true) );
    }
  
    /**
     * Assigned exactly once, in the static block below. Being declared after the two tables, it is
     * initialized after them.
     */
    static final String CLASS_NAME;
    /**
     * Holds the loaded base bundle Class once resolved. It starts as null, like any static
     * reference field, until the block below runs.
     */
    static Class tessResourceBundleClass;

    // strings are looked up through the base TessResourceBundle class
    static 
    {
        // The conditional reuses tessResourceBundleClass when it is already set. Otherwise it
        // loads the base class by name and stores it in the field as part of the same expression.
        Class clazz = tessResourceBundleClass != null ? tessResourceBundleClass :
                (tessResourceBundleClass = classForName
				("com.syrerio.netview.tess.client.TessResourceBundle"));
        // Stores the fully qualified base class name; the static helpers pass it to
        // ResourceBundleHelper and MnemonicHelper.
        CLASS_NAME = clazz.getName(); 
    }  
    
    /**
     * Wraps Class.forName so the checked exception is turned into an Error, which a static
     * initializer may throw.
     */
    static Class classForName(String className)
    {
        try
        {
            // Initializes the named class if it has not been initialized yet, so loading the base
            // bundle here also runs its static initializers.
            return Class.forName( className );
        } catch (ClassNotFoundException e) 
        {
            // NoClassDefFoundError is an Error, so when thrown during static initialization it
            // propagates without an ExceptionInInitializerError wrapper. This class is then marked
            // unusable, and each later use throws NoClassDefFoundError.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
	
	
	
}
