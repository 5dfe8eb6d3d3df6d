/*
 * Supplies the Japanese texts for an event browser client, plus per-key mnemonic letters and
 * keyboard shortcuts that Swing components pick up through static helpers. Strings sit in the
 * key/value array that ListResourceBundle reads through getContents. Mnemonics and shortcuts are
 * hash tables filled once in the static initializer. The static setters look a key up in those
 * tables and either hand the result to MnemonicHelper or install it as a menu accelerator.
 * getLocalizedString and the mnemonic setters name the bundle by the base class name held in
 * CLASS_NAME, not by this class's own name, and the nested Keys interface gives the key strings as
 * constants.
 */
package com.syrerio.netview.tess.client;

import java.awt.event.KeyEvent;
import java.util.Hashtable;

import javax.swing.KeyStroke;

/**
 * The _ja suffix follows the ResourceBundle naming convention, so a lookup for the base name
 * com.syrerio.netview.tess.client.TessResourceBundle with a Japanese locale resolves to this
 * class. Only the string table is reached through the ResourceBundle mechanism; the mnemonic and
 * shortcut tables are reached through this class's own static methods.
 */
public class TessResourceBundle_ja extends java.util.ListResourceBundle {
	/**
	 * Each row is a two-element {key, value} pair, the shape ListResourceBundle expects; the
	 * trailing comma inside a row is legal Java and adds no third element. Most keys carry the
	 * com.syrerio.netview.tess.client prefix, but the three error-message keys near the end are
	 * bare (no_db_access, max_ruleset_limit, db_request_error), so a caller must pass them exactly
	 * as written. Those three messages concatenate two literals around an embedded \n, so a dialog
	 * that honours newlines shows them on two lines.
	 */
	static final Object[][] contents = {
		{ "com.syrerio.netview.tess.client.display_name", "イベント・ブラウザー" , },
		{ "com.syrerio.netview.tess.client.short_description", "イベント・ブラウザー"  , },
		{ "com.syrerio.netview.tess.client.long_description", "イベントを表示します。"  , },
		{ "com.syrerio.netview.tess.client.graph_title", "グラフ"  , },
		{ "com.syrerio.netview.tess.client.details_title", "イベント詳細"  , },
		{ "com.syrerio.netview.tess.client.filter_title", "フィルターの設定"  , },
		{ "com.syrerio.netview.tess.client.columns_title", "カラム"  , },
		{ "com.syrerio.netview.tess.client.filter_tip", "フィルターの設定"  , },
		{ "com.syrerio.netview.tess.client.refresh_tip", "最新表示"  , },
		{ "com.syrerio.netview.tess.client.graph_tip", "グラフ"  , },
		{ "com.syrerio.netview.tess.client.detail_tip", "イベント詳細"  , },
		{ "com.syrerio.netview.tess.client.pause_tip", "表示の休止"  , },
		{ "com.syrerio.netview.tess.client.filter_node", "ノード"  , },
		{ "com.syrerio.netview.tess.client.filter_severity", "重大度"  , },
		{ "com.syrerio.netview.tess.client.filter_category", "カテゴリー"  , },
		{ "com.syrerio.netview.tess.client.details_description", "記述"  , },
		{ "com.syrerio.netview.tess.client.time", "時間"  , },
		{ "com.syrerio.netview.tess.client.node", "ノード"  , },
		{ "com.syrerio.netview.tess.client.description", "記述"  , },
		{ "com.syrerio.netview.tess.client.severity", "重大度"  , },
		{ "com.syrerio.netview.tess.client.enterprise", "エンタープライズ"  , },
		{ "com.syrerio.netview.tess.client.specific", "特定"  , },
		{ "com.syrerio.netview.tess.client.source", "ソース"  , },
		{ "com.syrerio.netview.tess.client.cat", "カテゴリー"  , },
		{ "com.syrerio.netview.tess.client.gen", "総称"  , },
		{ "com.syrerio.netview.tess.client.cleared", "クリア済み"  , },
		{ "com.syrerio.netview.tess.client.indeterminate", "不確定"  , },
		{ "com.syrerio.netview.tess.client.warning", "警告"  , },
		{ "com.syrerio.netview.tess.client.minor", "マイナー"  , },
		{ "com.syrerio.netview.tess.client.critical", "クリティカル"  , },
		{ "com.syrerio.netview.tess.client.major", "メジャー"  , },
		{ "com.syrerio.netview.tess.client.eventswithseverities", "重大度付きイベント"  , },
		{ "com.syrerio.netview.tess.client.thresh_cat", "限界値"  , },
		{ "com.syrerio.netview.tess.client.net_topo_cat", "ネットワーク・トポロジー"  , },
		{ "com.syrerio.netview.tess.client.error_cat", "エラー"  , },
		{ "com.syrerio.netview.tess.client.status_cat", "状況"  , },
		{ "com.syrerio.netview.tess.client.node_conf_cat", "ノード構成"  , },
		{ "com.syrerio.netview.tess.client.app_alert_cat", "アプリケーション・アラート"  , },
		{ "com.syrerio.netview.tess.client.log_only_cat", "ログのみ"  , },
		{ "com.syrerio.netview.tess.client.all_cat", "カテゴリーなし"  , },
		{ "com.syrerio.netview.tess.client.log_only_cat", "ログのみ"  , },
		{ "com.syrerio.netview.tess.client.map_event_cat", "マップ・イベント"  , },
		{ "com.syrerio.netview.tess.client.no_log_cat", "ログなし"  , },
		{ "com.syrerio.netview.tess.client.eventswithcategories", "カテゴリー付きイベント"  , },
		{ "com.syrerio.netview.tess.client.cold_start", "コールド・スタート"  , },
		{ "com.syrerio.netview.tess.client.warm_start", "ウォーム・スタート"  , },
		{ "com.syrerio.netview.tess.client.link_down", "リンク停止"  , },
		{ "com.syrerio.netview.tess.client.link_up", "リンク稼働"  , },
		{ "com.syrerio.netview.tess.client.auth_fail", "認証障害"  , },
		{ "com.syrerio.netview.tess.client.egp_loss", "EGP 近接損失"  , },
		{ "com.syrerio.netview.tess.client.agent_source", "エージェント"  , },
		{ "com.syrerio.netview.tess.client.app_source", "アプリケーション"  , },
		{ "com.syrerio.netview.tess.client.data_coll_source", "データ・コレクター"  , },
		{ "com.syrerio.netview.tess.client.demo_source", "デモ"  , },
		{ "com.syrerio.netview.tess.client.events_source", "イベント"  , },
		{ "com.syrerio.netview.tess.client.ipmap_source", "IP マップ"  , },
		{ "com.syrerio.netview.tess.client.iptop_source", "IP トポロジー"  , },
		{ "com.syrerio.netview.tess.client.load_mib_source", "MIB のロード"  , },
		{ "com.syrerio.netview.tess.client.netmon_source", "Netmon"  , },
		{ "com.syrerio.netview.tess.client.netmon_rel_source", "Netmon 関連"  , },
		{ "com.syrerio.netview.tess.client.coll_source", "NetView コレクター"  , },
		{ "com.syrerio.netview.tess.client.trap_source", "NetView トラップ"  , },
		{ "com.syrerio.netview.tess.client.open_topo_source", "オープン・トポロジー"  , },
		{ "com.syrerio.netview.tess.client.osi_source", "OSI"  , },
		{ "com.syrerio.netview.tess.client.tralert_source", "Tralert デーモン"  , },
		{ "com.syrerio.netview.tess.client.sec_agent_source", "セキュリティー・エージェント"  , },
		{ "com.syrerio.netview.tess.client.spappld_source", "Spappl デーモン"  , },
		{ "com.syrerio.netview.tess.client.trapd_source", "トラップ・デーモン"  , },
		{ "com.syrerio.netview.tess.client.vendor_source", "ベンダー"  , },
		{ "com.syrerio.netview.tess.client.unknown_source", "不明"  , },
		{ "com.syrerio.netview.tess.client.filter_menu", "フィルター"  , },
		{ "com.syrerio.netview.tess.client.columns_menu_item", "カラム..."  , },
		{ "com.syrerio.netview.tess.client.event_menu", "イベント"  , },
		{ "com.syrerio.netview.tess.client.set_menu_item", "設定..."  , },
		{ "com.syrerio.netview.tess.client.pause_menu_item", "表示の休止"  , },
		{ "com.syrerio.netview.tess.client.time_menu_item", "時間"  , },
		{ "com.syrerio.netview.tess.client.node_menu_item", "ノード"  , },
		{ "com.syrerio.netview.tess.client.description_menu_item", "記述"  , },
		{ "com.syrerio.netview.tess.client.severity_menu_item", "重大度"  , },
		{ "com.syrerio.netview.tess.client.enterprise_menu_item", "エンタープライズ"  , },
		{ "com.syrerio.netview.tess.client.specific_menu_item", "特定"  , },
		{ "com.syrerio.netview.tess.client.source_menu_item", "ソース"  , },
		{ "com.syrerio.netview.tess.client.cat_menu_item", "カテゴリー"  , },
		{ "com.syrerio.netview.tess.client.gen_menu_item", "総称"  , },
		{ "com.syrerio.netview.tess.client.clear_menu_item", "クリア"  , },
		{ "com.syrerio.netview.tess.client.details_menu_item", "詳細"  , },
		{ "com.syrerio.netview.tess.client.graph_menu_item", "グラフ"  , },
		{ "com.syrerio.netview.tess.client.general", "一般"  , },
		{ "com.syrerio.netview.tess.client.traps", "トラップ"  , },
		{ "com.syrerio.netview.tess.client.other", "その他"  , },
		{ "com.syrerio.netview.tess.client.eventsafter", "これより後のイベント"  , },
		{ "com.syrerio.netview.tess.client.eventsbefore", "これより前のイベント"  , },
		{ "com.syrerio.netview.tess.client.eventsfornodes", "ノードのイベント"  , },
		{ "com.syrerio.netview.tess.client.name", "名前"  , },
		{ "com.syrerio.netview.tess.client.remove", "除去"  , },
		{ "com.syrerio.netview.tess.client.add", "追加"  , },
		{ "com.syrerio.netview.tess.client.eventswithdescription", "記述付きイベント"  , },
		{ "com.syrerio.netview.tess.client.includeeventsforalltraps", "すべてのトラップのイベントを組み込む"  , },
		{ "com.syrerio.netview.tess.client.includeeventsforselectedtraps", "選択したトラップのイベントを組み込む"  , },
		{ "com.syrerio.netview.tess.client.excludeeventsforselectedtraps", "選択したトラップのイベントを除外する"  , },
		{ "com.syrerio.netview.tess.client.enterprise", "エンタープライズ"  , },
		{ "com.syrerio.netview.tess.client.name", "名前"  , },
		{ "com.syrerio.netview.tess.client.number", "番号"  , },
		{ "com.syrerio.netview.tess.client.oid", "OID"  , },
		{ "com.syrerio.netview.tess.client.def_ruleset_item", "すべてのイベント"  , },
		{ "no_db_access", "Events データベースにアクセスできません。\n" + 
                                          "NetView アドミニストレーターに連絡してください"  , },
		{ "max_ruleset_limit", "オープン・ルール・セットの最大限度に到達しました。\n" + 
                                                 "NetView アドミニストレーターに連絡してください"  , },
		{ "db_request_error", "データベース要求の処理中にエラーが発生しました。\n" + 
		                                          "NetView アドミニストレーターに連絡してください"  , },
                { "com.syrerio.netview.tess.client.data", "データ", },
	};

        //キーごとのニーモニック文字とショートカットのテーブル。
	static final Hashtable mnemonics = new Hashtable();
	/**
	 * A blank final, assigned exactly once inside the static block below; Java rejects any read of
	 * it before that assignment and any second assignment.
	 */
	static final Hashtable shortcuts;

	static {
		    // The mnemonics table is created in its own field initializer, which runs before this
		    // static block because static initializers execute in textual order, so these puts
		    // always find a non-null table. The values are boxed Character objects, and
		    // getMnemonicFor casts them back. Some letters repeat across keys, for example 'C' for
		    // eventswithcategories, columns_menu_item and clear_menu_item. The keys match entries
		    // in contents, so a component's label text and its mnemonic are found under the same
		    // key.
		    mnemonics.put("com.syrerio.netview.tess.client.filter_menu",
                                  new Character('l'));;

		    mnemonics.put("com.syrerio.netview.tess.client.set_menu_item",
                                  new Character('S'));;

		    mnemonics.put("com.syrerio.netview.tess.client.eventswithcategories",
                                  new Character('C'));;

		    mnemonics.put("com.syrerio.netview.tess.client.eventswithseverities",
                                  new Character('S'));;

		    mnemonics.put("com.syrerio.netview.tess.client.eventsafter",
                                  new Character('f'));;

		    mnemonics.put("com.syrerio.netview.tess.client.eventsbefore",
                                  new Character('B'));;

		    mnemonics.put("com.syrerio.netview.tess.client.eventsfornodes",
                                  new Character('N'));;

		    mnemonics.put("com.syrerio.netview.tess.client.name",
                                  new Character('m'));;

		    mnemonics.put("com.syrerio.netview.tess.client.remove",
                                  new Character('v'));;

		    mnemonics.put("com.syrerio.netview.tess.client.add",
                                  new Character('d'));;

		    mnemonics.put("com.syrerio.netview.tess.client.eventswithdescription",
                                  new Character('s'));;

		    mnemonics.put("com.syrerio.netview.tess.client.pause_menu_item",
                                  new Character('P'));;

		    mnemonics.put("com.syrerio.netview.tess.client.columns_menu_item",
                                  new Character('C'));;

		    mnemonics.put("com.syrerio.netview.tess.client.time_menu_item",
                                  new Character('T'));;

		    mnemonics.put("com.syrerio.netview.tess.client.node_menu_item",
                                  new Character('N'));;

		    mnemonics.put("com.syrerio.netview.tess.client.description_menu_item",
                                  new Character('D'));;

		    mnemonics.put("com.syrerio.netview.tess.client.severity_menu_item",
                                  new Character('S'));;

		    mnemonics.put("com.syrerio.netview.tess.client.enterprise_menu_item",
                                  new Character('E'));;

		    mnemonics.put("com.syrerio.netview.tess.client.specific_menu_item",
                                  new Character('P'));;

		    mnemonics.put("com.syrerio.netview.tess.client.source_menu_item",
                                  new Character('R'));;

		    mnemonics.put("com.syrerio.netview.tess.client.cat_menu_item",
                                  new Character('A'));;

		    mnemonics.put("com.syrerio.netview.tess.client.gen_menu_item",
                                  new Character('G'));;

		    mnemonics.put("com.syrerio.netview.tess.client.event_menu",
                                  new Character('E'));;

		    mnemonics.put("com.syrerio.netview.tess.client.clear_menu_item",
                                  new Character('C'));;

		    mnemonics.put("com.syrerio.netview.tess.client.details_menu_item",
                                  new Character('D'));;

		    mnemonics.put("com.syrerio.netview.tess.client.graph_menu_item",
                                  new Character('G'));;

		// Only two keys receive shortcuts, so setShortcutFor does nothing for every other menu
		// item.
		shortcuts = new Hashtable();

		    // getKeyStroke(VK_ENTER, 0) means Enter with no modifier keys, fired on key press.
		    shortcuts.put("com.syrerio.netview.tess.client.details_menu_item",
				  KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));;

		    // The third argument true makes the stroke fire on key release rather than press, so
		    // Ctrl+P triggers the pause item when the keys are let go.
		    shortcuts.put("com.syrerio.netview.tess.client.pause_menu_item",
				  KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK, true));;

	}

	/**
	 * Interface fields are implicitly public static final, so each constant is a compile-time
	 * String usable in switch labels or annotations. Their values repeat the keys in contents and
	 * in the mnemonic and shortcut tables, so renaming a key means changing it in those places as
	 * well. TRAP_ENT_COL_KEY has the same value as ENT_COL_KEY, and TRAP_NAME_COL_KEY the same as
	 * NAME_KEY, so each pair resolves to one text and one mnemonic. NO_DB_ACCESS,
	 * MAX_RULESET_LIMIT and DB_REQUEST_ERROR hold the unprefixed keys.
	 */
	public interface Keys {
		static final String NAMESPACE = "com.syrerio.netview.tess.client";
		static final String DISPLAY_NAME_KEY = "com.syrerio.netview.tess.client.display_name"; 		static final String SHORT_DESCRIPTION_KEY = "com.syrerio.netview.tess.client.short_description"; 		static final String LONG_DESCRIPTION_KEY = "com.syrerio.netview.tess.client.long_description"; 		static final String GRAPH_TITLE_KEY = "com.syrerio.netview.tess.client.graph_title"; 		static final String DETAILS_TITLE_KEY = "com.syrerio.netview.tess.client.details_title"; 		static final String FILTER_TITLE_KEY = "com.syrerio.netview.tess.client.filter_title"; 		static final String COLUMNS_TITLE_KEY = "com.syrerio.netview.tess.client.columns_title"; 			static final String FILTER_TIP_KEY = "com.syrerio.netview.tess.client.filter_tip"; 		static final String REFRESH_TIP_KEY = "com.syrerio.netview.tess.client.refresh_tip"; 		static final String GRAPH_TIP_KEY = "com.syrerio.netview.tess.client.graph_tip"; 		static final String PAUSE_TIP_KEY = "com.syrerio.netview.tess.client.pause_tip"; 		static final String DETAIL_TIP_KEY = "com.syrerio.netview.tess.client.detail_tip"; 			static final String FILTER_NODE_KEY = "com.syrerio.netview.tess.client.filter_node"; 		static final String FILTER_SEVERITY_KEY = "com.syrerio.netview.tess.client.filter_severity"; 		static final String FILTER_CATEGORY_KEY = "com.syrerio.netview.tess.client.filter_category"; 			static final String DETAILS_DESC_KEY = "com.syrerio.netview.tess.client.details_description"; 			static final String TIME_COL_KEY = "com.syrerio.netview.tess.client.time"; 		static final String NODE_COL_KEY = "com.syrerio.netview.tess.client.node"; 		static final String DESC_COL_KEY = "com.syrerio.netview.tess.client.description"; 		static final String SEV_COL_KEY = "com.syrerio.netview.tess.client.severity"; 		static final String ENT_COL_KEY = "com.syrerio.netview.tess.client.enterprise"; 		static final String SPEC_COL_KEY = "com.syrerio.netview.tess.client.specific"; 		static final String SOURCE_COL_KEY = "com.syrerio.netview.tess.client.source"; 		static final String CAT_COL_KEY = "com.syrerio.netview.tess.client.cat"; 		static final String GEN_COL_KEY = "com.syrerio.netview.tess.client.gen"; 			static final String CLEARED_KEY = "com.syrerio.netview.tess.client.cleared"; 		static final String INDETERMINATE_KEY = "com.syrerio.netview.tess.client.indeterminate"; 		static final String WARNING_KEY = "com.syrerio.netview.tess.client.warning"; 		static final String MINOR_KEY = "com.syrerio.netview.tess.client.minor"; 		static final String CRITICAL_KEY = "com.syrerio.netview.tess.client.critical"; 		static final String MAJOR_KEY = "com.syrerio.netview.tess.client.major"; 		static final String EVENTS_WITH_SEVERITIES_KEY = "com.syrerio.netview.tess.client.eventswithseverities"; 			static final String THRESH_CAT_KEY = "com.syrerio.netview.tess.client.thresh_cat"; 		static final String NET_TOPO_CAT_KEY = "com.syrerio.netview.tess.client.net_topo_cat"; 		static final String ERROR_CAT_KEY = "com.syrerio.netview.tess.client.error_cat"; 		static final String STATUS_CAT_KEY = "com.syrerio.netview.tess.client.status_cat"; 		static final String NODE_CONF_CAT_KEY = "com.syrerio.netview.tess.client.node_conf_cat"; 		static final String APP_ALERT_CAT_KEY = "com.syrerio.netview.tess.client.app_alert_cat"; 		static final String LOG_ONLY_CAT_KEY = "com.syrerio.netview.tess.client.log_only_cat"; 		static final String ALL_CAT_KEY = "com.syrerio.netview.tess.client.all_cat"; 			static final String MAP_EVENT_CAT_KEY = "com.syrerio.netview.tess.client.map_event_cat"; 		static final String NO_LOG_CAT_KEY = "com.syrerio.netview.tess.client.no_log_cat"; 		static final String EVENTS_WITH_CATEGORIES_KEY = "com.syrerio.netview.tess.client.eventswithcategories"; 			static final String COLD_START_KEY = "com.syrerio.netview.tess.client.cold_start"; 		static final String WARM_START_KEY = "com.syrerio.netview.tess.client.warm_start"; 		static final String LINK_DOWN_KEY = "com.syrerio.netview.tess.client.link_down"; 		static final String LINK_UP_KEY = "com.syrerio.netview.tess.client.link_up"; 		static final String AUTH_FAIL_KEY = "com.syrerio.netview.tess.client.auth_fail"; 		static final String EGP_LOSS_KEY = "com.syrerio.netview.tess.client.egp_loss"; 			static final String AGENT_SOURCE_KEY = "com.syrerio.netview.tess.client.agent_source"; 		static final String APP_SOURCE_KEY = "com.syrerio.netview.tess.client.app_source"; 		static final String DATA_COLL_SOURCE_KEY = "com.syrerio.netview.tess.client.data_coll_source"; 		static final String DEMO_SOURCE_KEY = "com.syrerio.netview.tess.client.demo_source"; 		static final String EVENTS_SOURCE_KEY = "com.syrerio.netview.tess.client.events_source"; 		static final String IPMAP_SOURCE_KEY = "com.syrerio.netview.tess.client.ipmap_source"; 		static final String IPTOP_SOURCE_KEY = "com.syrerio.netview.tess.client.iptop_source"; 		static final String LOAD_MIB_SOURCE_KEY = "com.syrerio.netview.tess.client.load_mib_source"; 		static final String NETMON_SOURCE_KEY = "com.syrerio.netview.tess.client.netmon_source"; 		static final String NETMON_REL_SOURCE_KEY = "com.syrerio.netview.tess.client.netmon_rel_source"; 		static final String COLL_SOURCE_KEY = "com.syrerio.netview.tess.client.coll_source"; 		static final String TRAP_SOURCE_KEY = "com.syrerio.netview.tess.client.trap_source"; 		static final String OPEN_TOPO_SOURCE_KEY = "com.syrerio.netview.tess.client.open_topo_source"; 		static final String OSI_SOURCE_KEY = "com.syrerio.netview.tess.client.osi_source"; 		static final String TRALERT_SOURCE_KEY = "com.syrerio.netview.tess.client.tralert_source"; 		static final String SEC_AGENT_SOURCE_KEY = "com.syrerio.netview.tess.client.sec_agent_source"; 		static final String SPAPPLD_SOURCE_KEY = "com.syrerio.netview.tess.client.spappld_source"; 		static final String TRAPD_SOURCE_KEY = "com.syrerio.netview.tess.client.trapd_source"; 		static final String VENDOR_SOURCE_KEY = "com.syrerio.netview.tess.client.vendor_source"; 		static final String UNKNOWN_SOURCE_KEY = "com.syrerio.netview.tess.client.unknown_source"; 			static final String FILTER_MENU_KEY = "com.syrerio.netview.tess.client.filter_menu"; 		static final String COLUMNS_MENU_ITEM_KEY = "com.syrerio.netview.tess.client.columns_menu_item"; 		static final String EVENT_MENU_KEY = "com.syrerio.netview.tess.client.event_menu"; 		static final String SET_MENU_ITEM_KEY = "com.syrerio.netview.tess.client.set_menu_item"; 		static final String PAUSE_MENU_ITEM_KEY = "com.syrerio.netview.tess.client.pause_menu_item"; 		static final String TIME_COL_MENU_ITEM_KEY = "com.syrerio.netview.tess.client.time_menu_item"; 		static final String NODE_COL_MENU_ITEM_KEY = "com.syrerio.netview.tess.client.node_menu_item"; 		static final String DESC_COL_MENU_ITEM_KEY = "com.syrerio.netview.tess.client.description_menu_item"; 		static final String SEV_COL_MENU_ITEM_KEY = "com.syrerio.netview.tess.client.severity_menu_item"; 		static final String ENT_COL_MENU_ITEM_KEY = "com.syrerio.netview.tess.client.enterprise_menu_item"; 		static final String SPEC_COL_MENU_ITEM_KEY = "com.syrerio.netview.tess.client.specific_menu_item"; 		static final String SOURCE_COL_MENU_ITEM_KEY = "com.syrerio.netview.tess.client.source_menu_item"; 		static final String CAT_COL_MENU_ITEM_KEY = "com.syrerio.netview.tess.client.cat_menu_item"; 		static final String GEN_COL_MENU_ITEM_KEY = "com.syrerio.netview.tess.client.gen_menu_item"; 		static final String CLEAR_MENU_ITEM_KEY = "com.syrerio.netview.tess.client.clear_menu_item"; 		static final String DETAILS_MENU_ITEM_KEY = "com.syrerio.netview.tess.client.details_menu_item"; 		static final String GRAPH_MENU_ITEM_KEY = "com.syrerio.netview.tess.client.graph_menu_item"; 			static final String GENERAL_KEY = "com.syrerio.netview.tess.client.general"; 		static final String TRAP_KEY = "com.syrerio.netview.tess.client.traps"; 		static final String OTHER_KEY = "com.syrerio.netview.tess.client.other"; 			static final String EVENTS_AFTER_KEY = "com.syrerio.netview.tess.client.eventsafter"; 		static final String EVENTS_BEFORE_KEY = "com.syrerio.netview.tess.client.eventsbefore"; 		static final String EVENTS_FOR_NODES_KEY = "com.syrerio.netview.tess.client.eventsfornodes"; 		static final String NAME_KEY = "com.syrerio.netview.tess.client.name"; 		static final String REMOVE_KEY = "com.syrerio.netview.tess.client.remove"; 		static final String ADD_KEY = "com.syrerio.netview.tess.client.add"; 			static final String EVENTS_WITH_DESC_KEY = "com.syrerio.netview.tess.client.eventswithdescription"; 			static final String INCL_EVT_ALL_TRAPS_KEY = "com.syrerio.netview.tess.client.includeeventsforalltraps"; 		static final String INCL_EVT_SELECTED_TRAPS_KEY = "com.syrerio.netview.tess.client.includeeventsforselectedtraps"; 		static final String EXCL_EVT_SELECTED_TRAPS_KEY = "com.syrerio.netview.tess.client.excludeeventsforselectedtraps"; 			static final String TRAP_ENT_COL_KEY = "com.syrerio.netview.tess.client.enterprise"; 		static final String TRAP_NAME_COL_KEY = "com.syrerio.netview.tess.client.name"; 		static final String TRAP_NUMBER_COL_KEY = "com.syrerio.netview.tess.client.number"; 		static final String TRAP_OID_COL_KEY = "com.syrerio.netview.tess.client.oid"; 			static final String DEF_RULESET_ITEM_KEY = "com.syrerio.netview.tess.client.def_ruleset_item"; 	 	static final String NO_DB_ACCESS = "no_db_access"; 		static final String MAX_RULESET_LIMIT = "max_ruleset_limit";		static final String DB_REQUEST_ERROR = "db_request_error";				static final String DATA_KEY = "com.syrerio.netview.tess.client.data"; 	}

	/**
	 * ListResourceBundle calls this lazily, on the first lookup against the bundle, and builds its
	 * internal map from the rows. The same static array is returned on every call; it is not a
	 * copy.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * The lookup yields null when the key has no mnemonic entry, and that null is passed on
	 * unchanged. How it is handled is up to MnemonicHelper. The helper also receives CLASS_NAME
	 * and the key, so it has enough to fetch the label text for the same key from the base bundle.
	 */
	public static void setMnemonicFor( final javax.swing.AbstractButton component, final String key ) {
		final Character ch = (Character)mnemonics.get( key );
		com.syrerio.netview.util.MnemonicHelper.setMnemonicFor( component, CLASS_NAME, key, ch );
	}

	/**
	 * Same lookup-and-delegate steps as the AbstractButton overload. Java selects the overload
	 * from the static type of the component argument, so a JLabel reference lands here.
	 */
	public static void setMnemonicFor( final javax.swing.JLabel component, final String key ) {
		final Character ch = (Character)mnemonics.get( key );
		com.syrerio.netview.util.MnemonicHelper.setMnemonicFor( component, CLASS_NAME, key, ch );
	}

	/**
	 * Third overload of the same pattern, for the UilLabelledComponent type; the key's Character,
	 * or null, goes to the matching MnemonicHelper overload.
	 */
	public static void setMnemonicFor( final com.syrerio.pfdk.uil.util.UilLabelledComponent component, final String key ) {
		final Character ch = (Character)mnemonics.get( key );
		com.syrerio.netview.util.MnemonicHelper.setMnemonicFor( component, CLASS_NAME, key, ch );
	}

	/**
	 * Unlike the setters, this method unboxes the table value directly. For a key with no entry in
	 * mnemonics, ch is null and charValue throws NullPointerException, so callers must pass only
	 * keys put in the static block. For example, "com.syrerio.netview.tess.client.add" returns
	 * 'd'.
	 */
	public static char getMnemonicFor( final String key ) {
		final Character ch = (Character)mnemonics.get( key );

		return ch.charValue( );
	}

	
	/**
	 * Applies an accelerator only when the key has one; for any other key the component is left
	 * untouched, so an accelerator set elsewhere is not cleared. With the details_menu_item key
	 * the item gets Enter as its accelerator.
	 */
	public static void setShortcutFor( final javax.swing.JMenuItem component, final String key ) {
		final KeyStroke ks = (KeyStroke)shortcuts.get( key );
		if( null != ks )
			component.setAccelerator( ks );
	}

	/**
	 * Does not read contents directly. It gives ResourceBundleHelper the base bundle's class name
	 * plus the key, so which localized table supplies the text is decided inside that helper
	 * rather than fixed to this Japanese class.
	 */
	public static String getLocalizedString( final String key ) {
		return com.syrerio.netview.util.ResourceBundleHelper.getString( CLASS_NAME, key );
	}

	//既定のリソースバンドルのクラス名。
	static Class tessResourceBundleClass;
	/**
	 * Static fields are initialized in textual order, so this runs after contents, mnemonics and
	 * shortcuts are filled. At that point tessResourceBundleClass still holds its default null, so
	 * the ternary always takes the load branch, caches the Class in that field and keeps its fully
	 * qualified name. The static methods above use CLASS_NAME only when called, which is after
	 * class initialization has finished, so they never see it null. If the base class cannot be
	 * loaded, the error thrown by classForName aborts initialization of this class.
	 */
	static final String CLASS_NAME = ( (null != tessResourceBundleClass) ? tessResourceBundleClass : (tessResourceBundleClass = classForName( "com.syrerio.netview.tess.client.TessResourceBundle" )) ).getName( );

	/**
	 * Converts the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error,
	 * so it can be called from the CLASS_NAME field initializer, which cannot throw checked
	 * exceptions. Because the thrown object is already an Error, class initialization passes it on
	 * as is rather than wrapping it in ExceptionInInitializerError.
	 */
	static Class classForName( String className ) {
		try {
			// Class.forName also initializes the named class, so loading the base bundle here runs
			// its static initializers before CLASS_NAME is assigned.
			return Class.forName( className );
		} catch( ClassNotFoundException cnfe ) {
			// Only the message of the original exception is kept; the ClassNotFoundException
			// itself is not attached as a cause.
			throw new NoClassDefFoundError( cnfe.getMessage( ) );
		}
	}

}
