/*
 * Supplies the Korean-locale user interface text for an event browser client as a
 * ListResourceBundle, and adds static helpers that put keyboard mnemonics and accelerators on
 * Swing components. The nested Keys interface builds the lookup keys, the contents table pairs
 * each key with its text, and two static Hashtables map some of the same keys to mnemonic
 * characters and to KeyStroke accelerators. Callers fetch text through getLocalizedString, which
 * goes to ResourceBundleHelper under the base bundle name, while setMnemonicFor, getMnemonicFor
 * and setShortcutFor read the two tables directly. Both tables are filled once in static
 * initializers before any helper can run, and nothing changes them afterward.
 */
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
 * Only getContents uses an instance, and every other member is static. So the mnemonic and
 * shortcut tables and the helper methods are shared by all callers, whatever bundle instances the
 * ResourceBundle lookup creates.
 */
public class TessResourceBundle_ko extends ListResourceBundle {

	/**
	 * Most constants here are NAMESPACE plus a dot-suffix, so two constants that end up with the
	 * same suffix name the same entry. The exception keys near the end carry no prefix at all.
	 * Strings, mnemonics and shortcuts are all looked up by these constant values, so changing a
	 * suffix means changing the matching contents row and any mnemonic or shortcut entry that uses
	 * it.
	 */
	public static interface Keys {
		/**
		 * Prefix shared by nearly every key. For example, DISPLAY_NAME_KEY is this value followed
		 * by ".display_name", so editing it renames every prefixed key at once.
		 */
		public static final String NAMESPACE = "com.syrerio.netview.tess.client";
		public static final String DISPLAY_NAME_KEY = Keys.NAMESPACE + ".display_name";
		public static final String SHORT_DESCRIPTION_KEY =
			Keys.NAMESPACE + ".short_description";
		public static final String LONG_DESCRIPTION_KEY =
			Keys.NAMESPACE + ".long_description";
		public static final String GRAPH_TITLE_KEY = Keys.NAMESPACE + ".graph_title";
		public static final String DETAILS_TITLE_KEY =
			Keys.NAMESPACE + ".details_title";
		public static final String FILTER_TITLE_KEY = Keys.NAMESPACE + ".filter_title";
		public static final String COLUMNS_TITLE_KEY =
			Keys.NAMESPACE + ".columns_title";
		public static final String FILTER_TIP_KEY = Keys.NAMESPACE + ".filter_tip";
		public static final String REFRESH_TIP_KEY = Keys.NAMESPACE + ".refresh_tip";
		public static final String GRAPH_TIP_KEY = Keys.NAMESPACE + ".graph_tip";
		public static final String PAUSE_TIP_KEY = Keys.NAMESPACE + ".pause_tip";
		public static final String DETAIL_TIP_KEY = Keys.NAMESPACE + ".detail_tip";
		public static final String FILTER_NODE_KEY = Keys.NAMESPACE + ".filter_node";
		public static final String FILTER_SEVERITY_KEY =
			Keys.NAMESPACE + ".filter_severity";
		public static final String FILTER_CATEGORY_KEY =
			Keys.NAMESPACE + ".filter_category";
		public static final String DETAILS_DESC_KEY =
			Keys.NAMESPACE + ".details_description";
		/**
		 * The column-header keys run from here to GEN_COL_KEY. Each one has a matching
		 * *_MENU_ITEM_KEY further down with its own contents row, so header text and menu-item
		 * text are stored and changed separately, even where the two texts are identical.
		 */
		public static final String TIME_COL_KEY = Keys.NAMESPACE + ".time";
		public static final String NODE_COL_KEY = Keys.NAMESPACE + ".node";
		public static final String DESC_COL_KEY = Keys.NAMESPACE + ".description";
		public static final String SEV_COL_KEY = Keys.NAMESPACE + ".severity";
		public static final String ENT_COL_KEY = Keys.NAMESPACE + ".enterprise";
		public static final String SPEC_COL_KEY = Keys.NAMESPACE + ".specific";
		public static final String SOURCE_COL_KEY = Keys.NAMESPACE + ".source";
		public static final String CAT_COL_KEY = Keys.NAMESPACE + ".cat";
		public static final String GEN_COL_KEY = Keys.NAMESPACE + ".gen";
		/**
		 * Severity label keys. The filter dialog label that groups them is
		 * EVENTS_WITH_SEVERITIES_KEY, which is also the only one of these that has a mnemonic.
		 */
		public static final String CLEARED_KEY = Keys.NAMESPACE + ".cleared";
		public static final String INDETERMINATE_KEY =
			Keys.NAMESPACE + ".indeterminate";
		public static final String WARNING_KEY = Keys.NAMESPACE + ".warning";
		public static final String MINOR_KEY = Keys.NAMESPACE + ".minor";
		public static final String CRITICAL_KEY = Keys.NAMESPACE + ".critical";
		public static final String MAJOR_KEY = Keys.NAMESPACE + ".major";
		public static final String EVENTS_WITH_SEVERITIES_KEY =
			Keys.NAMESPACE + ".eventswithseverities";
		/**
		 * Category label keys, grouped under EVENTS_WITH_CATEGORIES_KEY. ALL_CAT_KEY gets its own
		 * row in contents like the others.
		 */
		public static final String THRESH_CAT_KEY = Keys.NAMESPACE + ".thresh_cat";
		public static final String NET_TOPO_CAT_KEY =
			Keys.NAMESPACE + ".net_topo_cat";
		public static final String ERROR_CAT_KEY = Keys.NAMESPACE + ".error_cat";
		public static final String STATUS_CAT_KEY = Keys.NAMESPACE + ".status_cat";
		public static final String NODE_CONF_CAT_KEY =
			Keys.NAMESPACE + ".node_conf_cat";
		public static final String APP_ALERT_CAT_KEY =
			Keys.NAMESPACE + ".app_alert_cat";
		public static final String LOG_ONLY_CAT_KEY =
			Keys.NAMESPACE + ".log_only_cat";
		public static final String ALL_CAT_KEY = Keys.NAMESPACE + ".all_cat";
		public static final String MAP_EVENT_CAT_KEY =
			Keys.NAMESPACE + ".map_event_cat";
		public static final String NO_LOG_CAT_KEY = Keys.NAMESPACE + ".no_log_cat";
		public static final String EVENTS_WITH_CATEGORIES_KEY =
			Keys.NAMESPACE + ".eventswithcategories";
		/**
		 * Trap type labels. They get text rows but no mnemonic or shortcut entries.
		 */
		public static final String COLD_START_KEY = Keys.NAMESPACE + ".cold_start";
		public static final String WARM_START_KEY = Keys.NAMESPACE + ".warm_start";
		public static final String LINK_DOWN_KEY = Keys.NAMESPACE + ".link_down";
		public static final String LINK_UP_KEY = Keys.NAMESPACE + ".link_up";
		public static final String AUTH_FAIL_KEY = Keys.NAMESPACE + ".auth_fail";
		public static final String EGP_LOSS_KEY = Keys.NAMESPACE + ".egp_loss";
		/**
		 * Event source label keys, from AGENT_SOURCE_KEY through UNKNOWN_SOURCE_KEY. Each has
		 * exactly one text row in contents and no mnemonic.
		 */
		public static final String AGENT_SOURCE_KEY =
			Keys.NAMESPACE + ".agent_source";
		public static final String APP_SOURCE_KEY = Keys.NAMESPACE + ".app_source";
		public static final String DATA_COLL_SOURCE_KEY =
			Keys.NAMESPACE + ".data_coll_source";
		public static final String DEMO_SOURCE_KEY = Keys.NAMESPACE + ".demo_source";
		public static final String EVENTS_SOURCE_KEY =
			Keys.NAMESPACE + ".events_source";
		public static final String IPMAP_SOURCE_KEY =
			Keys.NAMESPACE + ".ipmap_source";
		public static final String IPTOP_SOURCE_KEY =
			Keys.NAMESPACE + ".iptop_source";
		public static final String LOAD_MIB_SOURCE_KEY =
			Keys.NAMESPACE + ".load_mib_source";
		public static final String NETMON_SOURCE_KEY =
			Keys.NAMESPACE + ".netmon_source";
		public static final String NETMON_REL_SOURCE_KEY =
			Keys.NAMESPACE + ".netmon_rel_source";
		public static final String COLL_SOURCE_KEY = Keys.NAMESPACE + ".coll_source";
		public static final String TRAP_SOURCE_KEY = Keys.NAMESPACE + ".trap_source";
		public static final String OPEN_TOPO_SOURCE_KEY =
			Keys.NAMESPACE + ".open_topo_source";
		public static final String OSI_SOURCE_KEY = Keys.NAMESPACE + ".osi_source";
		public static final String TRALERT_SOURCE_KEY =
			Keys.NAMESPACE + ".tralert_source";
		public static final String SEC_AGENT_SOURCE_KEY =
			Keys.NAMESPACE + ".sec_agent_source";
		public static final String SPAPPLD_SOURCE_KEY =
			Keys.NAMESPACE + ".spappld_source";
		public static final String TRAPD_SOURCE_KEY =
			Keys.NAMESPACE + ".trapd_source";
		public static final String VENDOR_SOURCE_KEY =
			Keys.NAMESPACE + ".vendor_source";
		public static final String UNKNOWN_SOURCE_KEY =
			Keys.NAMESPACE + ".unknown_source";
		//menu item strings
		public static final String FILTER_MENU_KEY = Keys.NAMESPACE + ".filter_menu";
		/**
		 * Menu-item key for the columns entry. Its mnemonic 'C' is also used for the categories
		 * label and the clear item, so the letters in the mnemonic table are not unique across
		 * keys.
		 */
		public static final String COLUMNS_MENU_ITEM_KEY =
			Keys.NAMESPACE + ".columns_menu_item";
		public static final String EVENT_MENU_KEY = Keys.NAMESPACE + ".event_menu";
		public static final String SET_MENU_ITEM_KEY =
			Keys.NAMESPACE + ".set_menu_item";
		public static final String PAUSE_MENU_ITEM_KEY =
			Keys.NAMESPACE + ".pause_menu_item";
		public static final String TIME_COL_MENU_ITEM_KEY =
			Keys.NAMESPACE + ".time_menu_item";
		public static final String NODE_COL_MENU_ITEM_KEY =
			Keys.NAMESPACE + ".node_menu_item";
		public static final String DESC_COL_MENU_ITEM_KEY =
			Keys.NAMESPACE + ".description_menu_item";
		public static final String SEV_COL_MENU_ITEM_KEY =
			Keys.NAMESPACE + ".severity_menu_item";
		public static final String ENT_COL_MENU_ITEM_KEY =
			Keys.NAMESPACE + ".enterprise_menu_item";
		public static final String SPEC_COL_MENU_ITEM_KEY =
			Keys.NAMESPACE + ".specific_menu_item";
		public static final String SOURCE_COL_MENU_ITEM_KEY =
			Keys.NAMESPACE + ".source_menu_item";
		public static final String CAT_COL_MENU_ITEM_KEY =
			Keys.NAMESPACE + ".cat_menu_item";
		public static final String GEN_COL_MENU_ITEM_KEY =
			Keys.NAMESPACE + ".gen_menu_item";
		public static final String CLEAR_MENU_ITEM_KEY =
			Keys.NAMESPACE + ".clear_menu_item";
		public static final String DETAILS_MENU_ITEM_KEY =
			Keys.NAMESPACE + ".details_menu_item";
		public static final String GRAPH_MENU_ITEM_KEY =
			Keys.NAMESPACE + ".graph_menu_item";
		/**
		 * Labels shared by the filter dialog panels. GENERAL_KEY, TRAP_KEY and OTHER_KEY have text
		 * but no mnemonic, while the event time, node, name, add, remove and description keys that
		 * follow each have one.
		 */
		public static final String GENERAL_KEY = Keys.NAMESPACE + ".general";
		public static final String TRAP_KEY = Keys.NAMESPACE + ".traps";
		public static final String OTHER_KEY = Keys.NAMESPACE + ".other";
		public static final String EVENTS_AFTER_KEY =
			Keys.NAMESPACE + ".eventsafter";
		public static final String EVENTS_BEFORE_KEY =
			Keys.NAMESPACE + ".eventsbefore";
		public static final String EVENTS_FOR_NODES_KEY =
			Keys.NAMESPACE + ".eventsfornodes";
		/**
		 * NAME_KEY builds the string ".name" after the prefix, which is the same string as
		 * TRAP_NAME_COL_KEY. Any text or mnemonic stored under one is therefore found through the
		 * other as well.
		 */
		public static final String NAME_KEY = Keys.NAMESPACE + ".name";
		public static final String REMOVE_KEY = Keys.NAMESPACE + ".remove";
		public static final String ADD_KEY = Keys.NAMESPACE + ".add";
		public static final String EVENTS_WITH_DESC_KEY =
			Keys.NAMESPACE + ".eventswithdescription";
		public static final String INCL_EVT_ALL_TRAPS_KEY =
			Keys.NAMESPACE + ".includeeventsforalltraps";
		public static final String INCL_EVT_SELECTED_TRAPS_KEY =
			Keys.NAMESPACE + ".includeeventsforselectedtraps";
		public static final String EXCL_EVT_SELECTED_TRAPS_KEY =
			Keys.NAMESPACE + ".excludeeventsforselectedtraps";
		/* Enterprise column */
		public static final String TRAP_ENT_COL_KEY = Keys.NAMESPACE + ".enterprise";
		/**
		 * Like TRAP_ENT_COL_KEY above it, which equals ENT_COL_KEY, this constant equals NAME_KEY.
		 * Both pairs resolve to a single key each, so editing either row in contents changes what
		 * both constants return.
		 */
		public static final String TRAP_NAME_COL_KEY = Keys.NAMESPACE + ".name";
		public static final String TRAP_NUMBER_COL_KEY =
			Keys.NAMESPACE + ".number";
		public static final String TRAP_OID_COL_KEY = Keys.NAMESPACE + ".oid";
		public static final String DEF_RULESET_ITEM_KEY =
			Keys.NAMESPACE + ".def_ruleset_item";
		//Common Exceptions
		public static final String NO_DB_ACCESS = "no_db_access";
		/**
		 * These exception keys skip the NAMESPACE prefix. The contents table reaches them through
		 * TessResourceBundle.Keys rather than through this interface, so their text is keyed by
		 * that interface's values.
		 */
		public static final String MAX_RULESET_LIMIT = "max_ruleset_limit";
		public static final String DB_REQUEST_ERROR = "db_request_error";
		
		/**
		 * The last prefixed key. Its row is the final element of contents, and a new key needs a
		 * row there too, or lookups for it find no text in this bundle.
		 */
		public static final String DATA_KEY = Keys.NAMESPACE + ".data";
	}

	/**
	 * This field holds localized resources.
	 */
	static final Object[][] contents = { { Keys.DISPLAY_NAME_KEY,
			"\uC774\uBCA4\uD2B8 \uBE0C\uB77C\uC6B0\uC800" }, {
			Keys.SHORT_DESCRIPTION_KEY, "\uC774\uBCA4\uD2B8 \uBE0C\uB77C\uC6B0\uC800" }, {
			Keys.LONG_DESCRIPTION_KEY, "\uC774\uBCA4\uD2B8 \uD45C\uC2DC" }, {
			Keys.GRAPH_TITLE_KEY, "\uADF8\uB798\uD504" }, {
			Keys.DETAILS_TITLE_KEY, "\uC774\uBCA4\uD2B8 \uC815\uBCF4" }, {
			Keys.FILTER_TITLE_KEY, "\uD544\uD130 \uC124\uC815" }, {
			Keys.COLUMNS_TITLE_KEY, "\uCEEC\uB7FC" }, {
			Keys.FILTER_TIP_KEY, "\uD544\uD130 \uC124\uC815" }, {
			Keys.REFRESH_TIP_KEY, "\uC0C8\uB85C \uACE0\uCE68" }, {
			Keys.GRAPH_TIP_KEY, "\uADF8\uB798\uD504" }, {
			Keys.DETAIL_TIP_KEY, "\uC774\uBCA4\uD2B8 \uC815\uBCF4" }, {
			Keys.PAUSE_TIP_KEY, "\uD45C\uC2DC \uC77C\uC2DC\uC815\uC9C0" }, {
			Keys.FILTER_NODE_KEY, "\uB178\uB4DC" }, {
			Keys.FILTER_SEVERITY_KEY, "\uC2EC\uAC01\uB3C4" }, {
			Keys.FILTER_CATEGORY_KEY, "\uBC94\uC8FC" }, {
			Keys.DETAILS_DESC_KEY, "\uC124\uBA85" }, {
			Keys.TIME_COL_KEY, "\uC2DC\uAC04" }, {
			Keys.NODE_COL_KEY, "\uB178\uB4DC" }, {
			Keys.DESC_COL_KEY, "\uC124\uBA85" }, {
			Keys.SEV_COL_KEY, "\uC2EC\uAC01\uB3C4" }, {
			Keys.ENT_COL_KEY, "\uC5D4\uD130\uD504\uB77C\uC774\uC988" }, {
			Keys.SPEC_COL_KEY, "\uD2B9\uC815" }, {
			Keys.SOURCE_COL_KEY, "\uC18C\uC2A4" }, {
			Keys.CAT_COL_KEY, "\uBC94\uC8FC" }, {
			Keys.GEN_COL_KEY, "\uC77C\uBC18" }, {
			Keys.CLEARED_KEY, "\uD574\uC81C" }, {
			Keys.INDETERMINATE_KEY, "\uBBF8\uC815" }, {
			Keys.WARNING_KEY, "\uACBD\uACE0" }, {
			Keys.MINOR_KEY, "\uC0AC\uC18C" }, {
			Keys.CRITICAL_KEY, "\uC704\uD5D8" }, {
			Keys.MAJOR_KEY, "\uC911\uC694" }, {
			Keys.EVENTS_WITH_SEVERITIES_KEY, "\uC2EC\uAC01\uB3C4\uAC00 \uC788\uB294 \uC774\uBCA4\uD2B8" }, {
			Keys.THRESH_CAT_KEY, "\uC784\uACC4\uAC12" }, {
			Keys.NET_TOPO_CAT_KEY, "\uB124\uD2B8\uC6CC\uD06C \uD1A0\uD3F4\uB85C\uC9C0" }, {
			Keys.ERROR_CAT_KEY, "\uC624\uB958" }, {
			Keys.STATUS_CAT_KEY, "\uC0C1\uD0DC" }, {
			Keys.NODE_CONF_CAT_KEY, "\uB178\uB4DC \uAD6C\uC131" }, {
			Keys.APP_ALERT_CAT_KEY, "\uC5B4\uD50C\uB9AC\uCF00\uC774\uC158 \uACBD\uACE0" }, {
			Keys.LOG_ONLY_CAT_KEY, "\uB85C\uADF8\uB9CC" }, {
			Keys.ALL_CAT_KEY, "\uBC94\uC8FC \uC5C6\uC74C" }, {
			Keys.LOG_ONLY_CAT_KEY, "\uB85C\uADF8\uB9CC" }, {
			Keys.MAP_EVENT_CAT_KEY, "\uB9F5 \uC774\uBCA4\uD2B8" }, {
			Keys.NO_LOG_CAT_KEY, "\uB85C\uADF8\uB418\uC9C0 \uC54A\uC74C" }, {
			Keys.EVENTS_WITH_CATEGORIES_KEY, "\uBC94\uC8FC\uAC00 \uC788\uB294 \uC774\uBCA4\uD2B8" }, {
			Keys.COLD_START_KEY, "\uCF5C\uB4DC \uC2A4\uD0C0\uD2B8" }, {
			Keys.WARM_START_KEY, "\uC6DC \uC2A4\uD0C0\uD2B8" }, {
			Keys.LINK_DOWN_KEY, "\uB9C1\uD06C \uC791\uB3D9 \uC911\uC9C0" }, {
			Keys.LINK_UP_KEY, "\uB9C1\uD06C \uC791\uB3D9" }, {
			Keys.AUTH_FAIL_KEY, "\uC778\uC99D \uC2E4\uD328" }, {
			Keys.EGP_LOSS_KEY, "EGP Neighbor \uC720\uC2E4" }, {
			Keys.AGENT_SOURCE_KEY, "\uC5D0\uC774\uC804\uD2B8(A)" }, {
			Keys.APP_SOURCE_KEY, "\uC5B4\uD50C\uB9AC\uCF00\uC774\uC158(a)" }, {
			Keys.DATA_COLL_SOURCE_KEY, "\uB370\uC774\uD130 \uCF5C\uB809\uD130(D)" }, {
			Keys.DEMO_SOURCE_KEY, "\uB370\uBAA8(d)" }, {
			Keys.EVENTS_SOURCE_KEY, "\uC774\uBCA4\uD2B8(E)" }, {
			Keys.IPMAP_SOURCE_KEY, "IP \uB9F5(I)" }, {
			Keys.IPTOP_SOURCE_KEY, "IP \uD1A0\uD3F4\uB85C\uC9C0(M)" }, {
			Keys.LOAD_MIB_SOURCE_KEY, "MIB \uB85C\uB4DC(L)" }, {
			Keys.NETMON_SOURCE_KEY, "Netmon(N)" }, {
			Keys.NETMON_REL_SOURCE_KEY, "Netmon \uAD00\uB828" }, {
			Keys.COLL_SOURCE_KEY, "NetView \uCF5C\uB809\uD130(C)" }, {
			Keys.TRAP_SOURCE_KEY, "NetView \uD2B8\uB7A9(t)" }, {
			Keys.OPEN_TOPO_SOURCE_KEY, "\uD1A0\uD3F4\uB85C\uC9C0 \uC5F4\uAE30(P)" }, {
			Keys.OSI_SOURCE_KEY, "OSI(O)" }, {
			Keys.TRALERT_SOURCE_KEY, "Tralert \uB370\uBAAC(r)" }, {
			Keys.SEC_AGENT_SOURCE_KEY, "\uBCF4\uC548 \uC5D0\uC774\uC804\uD2B8(S)" }, {
			Keys.SPAPPLD_SOURCE_KEY, "Spappl \uB370\uBAAC(s)" }, {
			Keys.TRAPD_SOURCE_KEY, "\uD2B8\uB7A9 \uB370\uBAAC(T)" }, {
			Keys.VENDOR_SOURCE_KEY, "\uACF5\uAE09\uC5C5\uCCB4(T)" }, {
			Keys.UNKNOWN_SOURCE_KEY, "\uC54C \uC218 \uC5C6\uC74C" }, { // menu item strings
			Keys.FILTER_MENU_KEY, "\uD544\uD130" }, {
			Keys.COLUMNS_MENU_ITEM_KEY, "\uCEEC\uB7FC..." }, {
			Keys.EVENT_MENU_KEY, "\uC774\uBCA4\uD2B8" }, {
			Keys.SET_MENU_ITEM_KEY, "\uC124\uC815..." }, {
			Keys.PAUSE_MENU_ITEM_KEY, "\uD45C\uC2DC \uC77C\uC2DC\uC815\uC9C0" }, {
			Keys.TIME_COL_MENU_ITEM_KEY, "\uC2DC\uAC04" }, {
			Keys.NODE_COL_MENU_ITEM_KEY, "\uB178\uB4DC" }, {
			Keys.DESC_COL_MENU_ITEM_KEY, "\uC124\uBA85" }, {
			Keys.SEV_COL_MENU_ITEM_KEY, "\uC2EC\uAC01\uB3C4" }, {
			Keys.ENT_COL_MENU_ITEM_KEY, "\uC5D4\uD130\uD504\uB77C\uC774\uC988" }, {
			Keys.SPEC_COL_MENU_ITEM_KEY, "\uD2B9\uC815" }, {
			Keys.SOURCE_COL_MENU_ITEM_KEY, "\uC18C\uC2A4" }, {
			Keys.CAT_COL_MENU_ITEM_KEY, "\uBC94\uC8FC" }, {
			Keys.GEN_COL_MENU_ITEM_KEY, "\uC77C\uBC18" }, {
			Keys.CLEAR_MENU_ITEM_KEY, "\uC9C0\uC6B0\uAE30" }, {
			Keys.DETAILS_MENU_ITEM_KEY, "\uC0C1\uC138 \uC815\uBCF4" }, {
			Keys.GRAPH_MENU_ITEM_KEY, "\uADF8\uB798\uD504" }, {
			Keys.GENERAL_KEY, "\uC77C\uBC18" }, {
			Keys.TRAP_KEY, "\uD2B8\uB7A9" }, {
			Keys.OTHER_KEY, "\uAE30\uD0C0" }, {
			Keys.EVENTS_AFTER_KEY, "\uC774\uBCA4\uD2B8 \uC2DC\uC791" }, {
			Keys.EVENTS_BEFORE_KEY, "\uC774\uBCA4\uD2B8 \uC885\uB8CC" }, {
			Keys.EVENTS_FOR_NODES_KEY, "\uB178\uB4DC\uC5D0 \uB300\uD55C \uC774\uBCA4\uD2B8" }, {
			Keys.NAME_KEY, "\uC774\uB984" }, {
			Keys.REMOVE_KEY, "\uC81C\uAC70" }, {
			Keys.ADD_KEY, "\uCD94\uAC00" }, {
			Keys.EVENTS_WITH_DESC_KEY, "\uC124\uBA85\uC774 \uC788\uB294 \uC774\uBCA4\uD2B8" }, {
			Keys.INCL_EVT_ALL_TRAPS_KEY, "\uBAA8\uB4E0 \uD2B8\uB7A9\uC758 \uC774\uBCA4\uD2B8 \uD3EC\uD568" }, {
			Keys.INCL_EVT_SELECTED_TRAPS_KEY, "\uC120\uD0DD\uD55C \uD2B8\uB7A9\uC758 \uC774\uBCA4\uD2B8 \uD3EC\uD568" }, {
			Keys.EXCL_EVT_SELECTED_TRAPS_KEY, "\uC120\uD0DD\uD55C \uD2B8\uB7A9\uC758 \uC774\uBCA4\uD2B8 \uC81C\uC678" }, { /* Enterprise column */
			Keys.TRAP_ENT_COL_KEY, "\uC5D4\uD130\uD504\uB77C\uC774\uC988" }, {
			Keys.TRAP_NAME_COL_KEY, "\uC774\uB984" }, {
			Keys.TRAP_NUMBER_COL_KEY, "\uC22B\uC790" }, {
			Keys.TRAP_OID_COL_KEY, "OID" }, {
			Keys.DEF_RULESET_ITEM_KEY, "\uBAA8\uB4E0 \uC774\uBCA4\uD2B8" }, {
			TessResourceBundle.Keys.NO_DB_ACCESS, "\uC774\uBCA4\uD2B8 \uB370\uC774\uD130\uBCA0\uC774\uC2A4\uC5D0 \uC561\uC138\uC2A4\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.\nNetView \uAD00\uB9AC\uC790\uC5D0\uAC8C \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." }, {
			TessResourceBundle.Keys.MAX_RULESET_LIMIT, "\uC5F4\uB9B0 \uB8F0 \uC138\uD2B8 \uCD5C\uB300 \uD55C\uACC4\uC5D0 \uB3C4\uB2EC\uD588\uC2B5\uB2C8\uB2E4. \nNetView \uAD00\uB9AC\uC790\uC5D0\uAC8C \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." }, {
			TessResourceBundle.Keys.DB_REQUEST_ERROR, "\uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uC694\uCCAD\uC744 \uCC98\uB9AC\uD558\uB294 \uC911\uC5D0 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.\n NetView \uAD00\uB9AC\uC790\uC5D0\uAC8C \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." }, 
			{Keys.DATA_KEY, "\uB370\uC774\uD130" },
			};
	
	
	/* Mnemonics */
	static final Hashtable mnemonics =
		new Hashtable();
	static {
		// Keys with no put here have no mnemonic. For them, mnemonics.get returns null, which
		// getMnemonicFor cannot unbox and setMnemonicFor passes on unchanged. Lowercase and
		// uppercase letters are stored as different Character values, so 't' here and 'T'
		// elsewhere stay distinct entries.
		mnemonics.put(Keys.FILTER_MENU_KEY, new Character('t'));
		// 'S' is also used for EVENTS_WITH_SEVERITIES_KEY and SEV_COL_MENU_ITEM_KEY. Whether the
		// reuse is noticeable depends on which of these keys appear together in the same menu or
		// dialog.
		mnemonics.put(Keys.SET_MENU_ITEM_KEY, new Character('S'));
		//Event filter categories
		mnemonics.put(Keys.EVENTS_WITH_CATEGORIES_KEY,
			new Character('C'));
		//Event filter severities
		mnemonics.put(Keys.EVENTS_WITH_SEVERITIES_KEY,
			new Character('S'));
		// event dialog after time
		mnemonics.put(Keys.EVENTS_AFTER_KEY, new Character('f'));
		// event dialog before time
		mnemonics.put(Keys.EVENTS_BEFORE_KEY, new Character('B'));
		//event dialog list of nodes
		mnemonics.put(Keys.EVENTS_FOR_NODES_KEY,
			new Character('N'));
		// name column, ems trap filter panel
		mnemonics.put(Keys.NAME_KEY, new Character('m'));
		//remove button, filter dialog
		mnemonics.put(Keys.REMOVE_KEY, new Character('v'));
		// add button, ems trap filter panel
		mnemonics.put(Keys.ADD_KEY, new Character('d'));
		//events with description text field
		mnemonics.put(Keys.EVENTS_WITH_DESC_KEY,
			new Character('s'));
		// textevent menu
		mnemonics.put(Keys.PAUSE_MENU_ITEM_KEY,
			new Character('P'));
		// Mnemonic for the columns menu item. It shares 'C' with EVENTS_WITH_CATEGORIES_KEY and
		// CLEAR_MENU_ITEM_KEY.
		mnemonics.put(Keys.COLUMNS_MENU_ITEM_KEY,
			new Character('C'));
		// Each of the nine column menu items gets a different letter. SPEC uses 'P' and SOURCE
		// uses 'R', so they do not clash with SEV's 'S', and CAT uses 'A'.
		mnemonics.put(Keys.TIME_COL_MENU_ITEM_KEY, new Character('T'));
		mnemonics.put(Keys.NODE_COL_MENU_ITEM_KEY, new Character('N'));
		mnemonics.put(Keys.DESC_COL_MENU_ITEM_KEY, new Character('D'));
		mnemonics.put(Keys.SEV_COL_MENU_ITEM_KEY, new Character('S'));
		mnemonics.put(Keys.ENT_COL_MENU_ITEM_KEY, new Character('E'));
		mnemonics.put(Keys.SPEC_COL_MENU_ITEM_KEY, new Character('P'));
		mnemonics.put(Keys.SOURCE_COL_MENU_ITEM_KEY, new Character('R'));
		mnemonics.put(Keys.CAT_COL_MENU_ITEM_KEY, new Character('A'));
		mnemonics.put(Keys.GEN_COL_MENU_ITEM_KEY, new Character('G'));
		// The event menu's 'E' equals ENT_COL_MENU_ITEM_KEY's letter. The two entries still
		// resolve independently, because lookup is by key, not by letter.
		mnemonics.put(Keys.EVENT_MENU_KEY, new Character('E'));
		mnemonics.put(Keys.CLEAR_MENU_ITEM_KEY, new Character('C'));
		mnemonics.put(Keys.DETAILS_MENU_ITEM_KEY,
			new Character('D'));
		mnemonics.put(Keys.GRAPH_MENU_ITEM_KEY,
			new Character('G'));
	}

	/* Shortcuts */
	/* 
	 *  key: the translation key
	 *  value: the KeyStroke object that represents the shortcut
	 */
	static final Hashtable shortcuts =
		new Hashtable();
	static {
		// Binds plain Enter, with no modifiers, to the details item. This two-argument overload
		// creates a key-press keystroke.
		shortcuts.put(Keys.DETAILS_MENU_ITEM_KEY, KeyStroke
				.getKeyStroke(KeyEvent.VK_ENTER, 0));
		// The third argument true makes this Ctrl+P keystroke fire on key release instead of key
		// press. It is stored under the same key as the pause item's 'P' mnemonic.
		shortcuts.put(Keys.PAUSE_MENU_ITEM_KEY, KeyStroke
				.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK, true));

	}

	/**
	 * Holds the name of TessResourceBundle, not of this _ko class. Every helper call below
	 * therefore passes the base bundle name to MnemonicHelper and ResourceBundleHelper.
	 */
	static final String CLASS_NAME =
		TessResourceBundle.class.getName();
	/**
	 * Implements ListResourceBundle's getContents().
	 * 
	 * @return The Object array that holds the resources.
	 */
	public Object[][] getContents() {
		// Returns the static array itself, not a copy. Any change a caller makes to the returned
		// rows would change what later calls return too.
		return contents;
	}
	/**
	 * setMnemonicFor(AbstractButton,String) - set the Mnemonic for an AbstractButton
	 * instance based on the given key into this resource bundle.
	 * 
	 * @param button the AbstractButton instance for which the mnemonic is to be set
	 * @param key The key into this resource bundle identifying the desired mnemonic for
	 * this button.
	 */
	public static void setMnemonicFor(AbstractButton button, String key) {
		// A key with no entry gives null here. The null is passed to MnemonicHelper unchanged,
		// along with the key and CLASS_NAME.
		Character character = (Character) mnemonics.get(key);
		// The bundle name and key go along with the character, so MnemonicHelper gets the full
		// lookup context and not only the letter.
		MnemonicHelper.setMnemonicFor(button, CLASS_NAME, key, character);
	}
	/**
	 * setMnemonicFor(JLabel,String) - sets the Mnemonic for a JLabel based on the given key into this
	 * resource bundle.
	 * 
	 * @param label The JLabel instance
	 * @param key The key into this resource bundle identifying the desired mnemonic
	 */
	public static void setMnemonicFor(JLabel label, String key) {
		// Same lookup as the AbstractButton overload. For example, EVENTS_FOR_NODES_KEY yields
		// 'N', and a key without an entry yields null.
		Character character = (Character) mnemonics.get(key);
		// This overload only picks the JLabel variant of MnemonicHelper.setMnemonicFor. The key
		// lookup and arguments match the button form.
		MnemonicHelper.setMnemonicFor(label, CLASS_NAME, key, character);
	}
	/**
	 * setMnemonicFor(UilLabelledComponent,String) - set the Mnemonic for a UilLabelledComponent
	 * based on the given key into this resource bundle.
	 * 
	 * @param component the UilLabelledComponent instance
	 * @param key The key into this resource bundle identifying the desired mnemonic
	 */
	public static void setMnemonicFor(UilLabelledComponent component, String key) {
		// Same lookup as the other overloads. Only the component type passed to MnemonicHelper
		// differs.
		Character character = (Character) mnemonics.get(key);
		// Hands the UilLabelledComponent, bundle name, key and possibly null character to the
		// matching MnemonicHelper overload.
		MnemonicHelper.setMnemonicFor(component, CLASS_NAME, key, character);
	}
	/**
	 * getMnemonicFor(String) - gets the mnemonic associated with the given key.
	 * 
	 * @param key the key into this resource bundle identifying the desired mnemonic
	 * @return char representation of the key's mnemonic.
	 */
	public static char getMnemonicFor(String key) {

		// Unboxing the looked-up value throws NullPointerException for any key not in mnemonics.
		// For example, GENERAL_KEY has text but no mnemonic, so it fails here, while ADD_KEY
		// returns 'd'.
		return ((Character) mnemonics.get(key)).charValue();
	}

	/**
	 * setShortcutFor(JMenuItem,String) - set the Accelerator for a JMenuItem 
	 * based on the given key into this resource bundle. Looks up the given key in
	 * its shortcut table.  If an accelerator keystroke is found associated to
	 * that key, that shortcut will be set on the JMenuItem.
	 * 
	 * @param item the JMenuItem instance
	 * @param key the key into this resource bundle identifying the desired shortcut
	 */
	public static void setShortcutFor(JMenuItem item, String key) {
		// Only DETAILS_MENU_ITEM_KEY and PAUSE_MENU_ITEM_KEY have entries, so every other key
		// gives null.
		KeyStroke stroke = (KeyStroke) shortcuts.get(key);
		// With no stored keystroke, the item is left as it is, keeping any accelerator already set
		// on it.
		if (null != stroke) {
			// Sets the shared KeyStroke object from the table on the item, so every item set up
			// with the same key gets that same keystroke.
			item.setAccelerator(stroke);
		}
	}

	/**
	 * getLocalizedString(String) - simple callthru to ResourceBundleHelper.
	 * @param key the key of the desired string
	 * @return the string associated with the given key
	 */
	public static String getLocalizedString(String key) {
		// Passes the base bundle name from CLASS_NAME with the key. Which locale's text comes back
		// is decided inside ResourceBundleHelper.getString.
		return ResourceBundleHelper.getString(CLASS_NAME, key);
	}

	/**
	 * getLocalizedString(String,Locale) - simple callthru to ResourceBundleHelper.
	 * @param key the key of the desired string
	 * @param locale the locale for which the string is wanted
	 * @return the string associated with the given key under the given locale
	 */
	public static String getLocalizedString(String key, Locale locale) {
		// Uses the four-argument form with null in the third position and the caller's locale
		// last. This lets a caller ask for text in a locale other than the one the two-argument
		// form uses.
		return ResourceBundleHelper.getString(CLASS_NAME, key, null, locale);
	}
}
