/*
 * Supplies Japanese display text for the submap viewer's toolbar, popup menu, property table and
 * status bar, plus mnemonic letters and keyboard accelerators for some of those entries. The
 * nested Keys interface holds the string constants shared by three static tables: contents holds
 * key/text rows that ListResourceBundle serves through getContents, mnemonics maps keys to
 * characters, and shortcuts maps keys to KeyStrokes. The mnemonic and shortcut helpers read the
 * two Hashtables directly, while getLocalizedString and format delegate to ResourceBundleHelper
 * with the base bundle's class name. All tables are filled in static initializers, so they are
 * complete before any static method or getContents can run.
 */
package com.syrerio.netview.maptree.client.propertytable;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;

import java.awt.Event;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Japanese properties
 *
 */
public class SubmapViewerResourceBundle_ja extends ListResourceBundle
{
  //---------------------------
  //  Public Interface
  //---------------------------


  public static interface Keys
  {

    /**
     * NAMESPACE is the prefix that every other key string starts with, but it has no row in
     * contents, so this bundle supplies no text for it.
     */
    public static final String NAMESPACE                    = "com.syrerio.netview";

    // title
    public static final String TITLE_KEY                    = "com.syrerio.netview.title";

    // toolbar
    public static final String FIND_TOOLTIP_KEY             = "com.syrerio.netview.findtooltip";
    /**
     * Tooltip and help keys come in pairs per toolbar button. Text is looked up by the string
     * value, not by the constant's name, so each value must match its row in contents exactly.
     */
    public static final String LARGE_ICONS_TOOLTIP_KEY      = "com.syrerio.netview.largeiconstooltip";
    public static final String LARGE_ICONS_HELP_KEY         = "com.syrerio.netview.largeiconshelp";
    public static final String SMALL_ICONS_TOOLTIP_KEY      = "com.syrerio.netview.smalliconstooltip";
    public static final String SMALL_ICONS_HELP_KEY         = "com.syrerio.netview.smalliconshelp";
    public static final String SAVE_TOOLTIP_KEY             = "com.syrerio.netview.savetooltip";
    public static final String SAVE_HELP_KEY                = "com.syrerio.netview.savehelp";
    public static final String REFRESH_TOOLTIP_KEY          = "com.syrerio.netview.refreshtooltip";
    public static final String REFRESH_HELP_KEY             = "com.syrerio.netview.refreshhelp";
    public static final String FILTER_TOOLTIP_KEY           = "com.syrerio.netview.filtertooltip";
    public static final String FILTER_HELP_KEY              = "com.syrerio.netview.filterhelp";
    public static final String AVAILABILITY_VIEW_FILTER_KEY = "com.syrerio.netview.availabilityviewfilter";
    public static final String DISPLAY_NODE_AVAILABILITY_KEY= "com.syrerio.netview.displaynodeavailability";
    public static final String FETCHING_DATA_KEY            = "com.syrerio.netview.fetchingdata";
    public static final String PROPERTY_SET_COMBOBOX_HELP_KEY = "com.syrerio.netview.propertysetcomboboxhelp";
    /**
     * The nine show-or-hide keys each have their own row in contents. The USER1 and USER2 rows
     * keep those Latin names inside the Japanese text.
     */
    public static final String SHOW_OR_HIDE_UNKNOWN_KEY     = "com.syrerio.netview.showorhideunknown";
    public static final String SHOW_OR_HIDE_NORMAL_KEY      = "com.syrerio.netview.showorhidenormal";
    public static final String SHOW_OR_HIDE_MARGINAL_KEY    = "com.syrerio.netview.showorhidemarginal";
    public static final String SHOW_OR_HIDE_CRITICAL_KEY    = "com.syrerio.netview.showorhidecritical";
    public static final String SHOW_OR_HIDE_UNMANAGED_KEY   = "com.syrerio.netview.showorhideunmanaged";
    public static final String SHOW_OR_HIDE_ACKNOWLEDGE_KEY = "com.syrerio.netview.showorhideacknowledge";
    public static final String SHOW_OR_HIDE_USER1_KEY       = "com.syrerio.netview.showorhideuser1";
    public static final String SHOW_OR_HIDE_USER2_KEY       = "com.syrerio.netview.showorhideuser2";
    public static final String SHOW_OR_HIDE_UNREACHABLE_KEY = "com.syrerio.netview.showorhideunreachable";

    // popup menu
    public static final String LABEL_KEY                   = "com.syrerio.netview.label";
    public static final String IP_ADDRESS_KEY              = "com.syrerio.netview.ipaddress";
    public static final String SUBNET_MASK_KEY             = "com.syrerio.netview.subnetmask";
    /**
     * Among the popup keys that are not tooltips, TOPOLOGY_VIEW_KEY alone has neither a mnemonic
     * nor a shortcut, so getMnemonicFor must not be called with it.
     */
    public static final String TOPOLOGY_VIEW_KEY           = "com.syrerio.netview.topologyview";
    public static final String PARENT_KEY                  = "com.syrerio.netview.parent";
    /**
     * Each tooltip key maps to the same Japanese text as its menu key but is a separate key, so
     * the tooltip and the menu label can be changed independently in contents.
     */
    public static final String PARENT_TOOLTIP_KEY          = "com.syrerio.netview.parent_tooltip";
    public static final String ZOOM_KEY                    = "com.syrerio.netview.zoom";
    public static final String ZOOM_TOOLTIP_KEY            = "com.syrerio.netview.zoom_tooltip";
    public static final String INVERT_SELECTION_KEY        = "com.syrerio.netview.invertselection";
    public static final String INVERT_SELECTION_TOOLTIP_KEY= "com.syrerio.netview.invertselection_tooltip";
    public static final String HIDE_SELECTED_KEY           = "com.syrerio.netview.hideselected";
    public static final String HIDE_SELECTED_TOOLTIP_KEY   = "com.syrerio.netview.hideselected_tooltip";
    public static final String UNHIDE_ALL_KEY              = "com.syrerio.netview.unhideall";
    public static final String UNHIDE_ALL_TOOLTIP_KEY      = "com.syrerio.netview.unhideall_tooltip";

    // property descriptors
    public static final String OBJECT_NAME_KEY             = "com.syrerio.netview.objectname";
    /**
     * Descriptor keys from OBJECT_NAME_KEY through VENDOR_KEY have mnemonics. The three SNMP keys
     * have none, so they work with getLocalizedString and setMnemonicFor but not with
     * getMnemonicFor.
     */
    public static final String MAC_ADDRESS_KEY             = "com.syrerio.netview.macaddress";
    public static final String SYSTEM_OBJECT_ID_KEY        = "com.syrerio.netview.systemobjectid";
    public static final String SYSTEM_LOCATION_KEY         = "com.syrerio.netview.systemlocation";
    public static final String SYSTEM_DESCRIPTION_KEY      = "com.syrerio.netview.systemdescription";
    public static final String SYSTEM_CONTACT_KEY          = "com.syrerio.netview.systemcontact";
    public static final String VENDOR_KEY                  = "com.syrerio.netview.vendor";
    public static final String SNMP_AGENT_KEY              = "com.syrerio.netview.snmpagent";
    public static final String SNMP_SUPPORTED_KEY          = "com.syrerio.netview.snmpsupported";
    public static final String SNMP_PROXIED_KEY            = "com.syrerio.netview.snmpproxied";

    public static final String SUBMAP_KEY                  = "com.syrerio.netview.submap";

    // property table
    public static final String SORT_BY_KEY                 = "com.syrerio.netview.sortby";
    /**
     * SORT_BY_KEY, FILTER_BY_KEY and VIEW_BY_KEY carry mnemonics, while FIND_NAME_KEY in this
     * group has none.
     */
    public static final String FILTER_BY_KEY               = "com.syrerio.netview.filterby";
    public static final String VIEW_BY_KEY                 = "com.syrerio.netview.viewby";
    public static final String OPEN_KEY                    = "com.syrerio.netview.open";
    /**
     * The value ends in "refresh", not "refreshdata", so callers must use this constant rather
     * than build the key from the constant's name.
     */
    public static final String REFRESH_DATA_KEY            = "com.syrerio.netview.refresh";
    public static final String PROPERTY_TIP_KEY            = "com.syrerio.netview.propertytip";
    public static final String ICON_SIZE_KEY               = "com.syrerio.netview.iconsize";
    public static final String LARGE_KEY                   = "com.syrerio.netview.large";
    public static final String SMALL_KEY                   = "com.syrerio.netview.small";
    public static final String TYPE_KEY                    = "com.syrerio.netview.type";
    public static final String STATUS_KEY                  = "com.syrerio.netview.status";
    public static final String NONE_KEY                    = "com.syrerio.netview.none";
    public static final String SHOW_IN_KEY                 = "com.syrerio.netview.showin";
    public static final String FIND_KEY                    = "com.syrerio.netview.find";
    public static final String FIND_NAME_KEY               = "com.syrerio.netview.findname";
    public static final String HIDE_UNSELECTED_KEY         = "com.syrerio.netview.hideunselected";
    public static final String SELECT_ALL_KEY              = "com.syrerio.netview.selectall";
    public static final String DESELECT_ALL_KEY            = "com.syrerio.netview.deselectall";

    // status bar messages
    public static final String NO_SUBMAP_KEY               = "com.syrerio.netview.nosubmap";
    /**
     * The NO_SUBMAP_KEY and LAST_UPDATED_KEY texts contain a {0} placeholder, so they need one
     * argument passed through format.
     */
    public static final String LAST_UPDATED_KEY            = "com.syrerio.netview.lastupdated";
    public static final String ROOT_KEY                    = "com.syrerio.netview.root";
    public static final String FAILED_KEY                  = "com.syrerio.netview.failed";
    public static final String TIMED_OUT_KEY               = "com.syrerio.netview.timedout";
  }

  /**
   * Set the mnemonic registered for the given key on an existing button.
   *
   * @param  button an existing button&#151;can be JButton, JMenuItem, JRadioButton or whatever
   * @param  key    key whose mnemonic is applied to this button
   */
  public static void setMnemonicFor( AbstractButton button, String key )
  {
    // Hashtable.get returns null for a key that has no registered mnemonic. That null goes to
    // MnemonicHelper unchanged, together with CLASS_NAME and the key, so the helper decides how to
    // treat it.
    Character mnemonic = (Character)mnemonics.get(key);
    MnemonicHelper.setMnemonicFor(button, CLASS_NAME, key, mnemonic);
  }

  /**
   * This unboxes the lookup result directly. For a key absent from mnemonics, such as
   * TOPOLOGY_VIEW_KEY, get returns null and charValue throws NullPointerException, so callers must
   * pass only registered keys. Example: getMnemonicFor(Keys.ZOOM_KEY) returns 'Z'.
   */
  public static char getMnemonicFor( String key )
  {
    return ((Character)mnemonics.get(key)).charValue();
  }

  /**
   * An accelerator is applied only for the six keys in shortcuts. For any other key the null check
   * skips setAccelerator, so the menu item keeps whatever accelerator it already had.
   */
  public static void setShortcutFor( JMenuItem button, String key )
  {
    KeyStroke k = (KeyStroke)shortcuts.get(key);
    if ( null != k ) button.setAccelerator(k);
  }

  //---------------------------

  /**
   * Get a localized string for this bundle from RBU wrapper.
   *
   * @param key    the resource key

   * @return a localized string from RBU
   */
  public static String getLocalizedString(String key)
  {
    // The method is static, so it needs no bundle instance. The helper receives only the class
    // name and the key, so ResourceBundleHelper, not this class, decides which locale's text comes
    // back.
    return ResourceBundleHelper.getString(CLASS_NAME, key);
  }

  /**
   * Format a string.
   *
   * @param key   the resource key
   * @param args  the set of parameters that fill in the per-lang internal substring placeholders
   *
   * @return a formatted version of the resource string.
   */
  public static String format(String key, Object[] args)
  {
    // TITLE_KEY's text uses {0} and {1}, so it needs a two-element args array. NO_SUBMAP_KEY and
    // LAST_UPDATED_KEY use only {0}. Keys without placeholders can still be passed, with args
    // having nothing to fill.
    return ResourceBundleHelper.format(CLASS_NAME, key, args);
  }

  /**
   * ListResourceBundle calls this when it first builds its lookup table. It reads each row's first
   * element as the key and its second as the value. Returning the shared static array means every
   * instance serves the same rows.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  //---------------------------
  // Begin static data
  //---------------------------

  static final Hashtable mnemonics = new Hashtable();
  /**
   * This block must come after the mnemonics declaration. Static initializers run in textual
   * order, and the Hashtable has to exist before put is called on it.
   */
  static
  {
    // Letters may repeat across keys, because only Hashtable keys must be distinct. For example,
    // 'S' is registered for six keys, among them SELECT_ALL_KEY, SORT_BY_KEY and SHOW_IN_KEY, and
    // 'I' for three.
    mnemonics.put(Keys.HIDE_SELECTED_KEY,               new Character('H'));
    mnemonics.put(Keys.HIDE_UNSELECTED_KEY,             new Character('U'));
    mnemonics.put(Keys.UNHIDE_ALL_KEY,                  new Character('A'));
    mnemonics.put(Keys.SELECT_ALL_KEY,                  new Character('S'));
    mnemonics.put(Keys.DESELECT_ALL_KEY,                new Character('D'));
    mnemonics.put(Keys.INVERT_SELECTION_KEY,            new Character('I'));
    mnemonics.put(Keys.FIND_KEY,                        new Character('F'));
    mnemonics.put(Keys.SUBMAP_KEY,                      new Character('S'));
    mnemonics.put(Keys.SORT_BY_KEY,                     new Character('S'));
    mnemonics.put(Keys.VIEW_BY_KEY,                     new Character('V'));
    mnemonics.put(Keys.OPEN_KEY,                        new Character('O'));
    mnemonics.put(Keys.REFRESH_DATA_KEY,                new Character('R'));
    mnemonics.put(Keys.LABEL_KEY,                       new Character('L'));
    mnemonics.put(Keys.OBJECT_NAME_KEY,                 new Character('O'));
    mnemonics.put(Keys.IP_ADDRESS_KEY,                  new Character('A'));
    // 'r', 'c' and 'y' are lowercase. Each character is stored exactly as written and passed to
    // MnemonicHelper unchanged, so any case handling happens there.
    mnemonics.put(Keys.MAC_ADDRESS_KEY,                 new Character('r'));
    mnemonics.put(Keys.SUBNET_MASK_KEY,                 new Character('M'));
    mnemonics.put(Keys.SYSTEM_OBJECT_ID_KEY,            new Character('I'));
    mnemonics.put(Keys.SYSTEM_LOCATION_KEY,             new Character('c'));
    mnemonics.put(Keys.SYSTEM_DESCRIPTION_KEY,          new Character('D'));
    mnemonics.put(Keys.SYSTEM_CONTACT_KEY,              new Character('y'));
    mnemonics.put(Keys.VENDOR_KEY,                      new Character('V'));
    mnemonics.put(Keys.TYPE_KEY,                        new Character('T'));
    mnemonics.put(Keys.STATUS_KEY,                      new Character('S'));
    mnemonics.put(Keys.NONE_KEY,                        new Character('N'));
    mnemonics.put(Keys.PARENT_KEY,                      new Character('P'));
    mnemonics.put(Keys.PROPERTY_TIP_KEY,                new Character('T'));
    mnemonics.put(Keys.FILTER_BY_KEY,                   new Character('F'));
    mnemonics.put(Keys.ICON_SIZE_KEY,                   new Character('I'));
    mnemonics.put(Keys.LARGE_KEY,                       new Character('L'));
    mnemonics.put(Keys.SMALL_KEY,                       new Character('S'));
    mnemonics.put(Keys.ZOOM_KEY,                        new Character('Z'));
    mnemonics.put(Keys.SHOW_IN_KEY,                     new Character('S'));
  }

  /**
   * Same ordering rule as for mnemonics: the table is declared before its static block so that put
   * has an instance to fill.
   */
  static final Hashtable shortcuts = new Hashtable();
  static
  {
    // The three-argument getKeyStroke with true creates key-release strokes. These five Ctrl
    // accelerators therefore fire when the key is released, not when it is pressed.
    shortcuts.put(Keys.HIDE_SELECTED_KEY,               KeyStroke.getKeyStroke(KeyEvent.VK_H, Event.CTRL_MASK, true));
    shortcuts.put(Keys.UNHIDE_ALL_KEY,                  KeyStroke.getKeyStroke(KeyEvent.VK_U, Event.CTRL_MASK, true));
    // SELECT_ALL_KEY and HIDE_UNSELECTED_KEY get no entry here, so setShortcutFor leaves those
    // menu items without an accelerator.
    shortcuts.put(Keys.DESELECT_ALL_KEY,                KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SLASH, Event.CTRL_MASK, true));
    shortcuts.put(Keys.PARENT_KEY,                      KeyStroke.getKeyStroke(KeyEvent.VK_UP, Event.CTRL_MASK, true));
    shortcuts.put(Keys.ZOOM_KEY,                        KeyStroke.getKeyStroke(KeyEvent.VK_Z, Event.CTRL_MASK, true));
    // The two-argument form creates a key-press stroke with no modifiers. Enter alone triggers
    // OPEN_KEY, on press, unlike the Ctrl entries above.
    shortcuts.put(Keys.OPEN_KEY,                        KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0 ));
  }

  /**
   * Row order has no meaning, because ListResourceBundle builds a key-to-value map from the rows,
   * so TITLE_KEY sitting among the toolbar rows changes nothing. Every row needs a non-null key
   * and value, or building that map throws NullPointerException. A repeated key keeps only the
   * value from its last row.
   */
  static final Object[][] contents =
  {
    // toolbar
    { Keys.FIND_TOOLTIP_KEY,                            "検索" },
    { Keys.LARGE_ICONS_TOOLTIP_KEY,                     "大アイコン" },
    { Keys.LARGE_ICONS_HELP_KEY,                        "リストに大アイコンを表示" },

    // title
    { Keys.TITLE_KEY,                                   "サブマップ・エクスプローラー - {0} - [{1}]" },

    { Keys.SMALL_ICONS_TOOLTIP_KEY,                     "小アイコン" },
    { Keys.SMALL_ICONS_HELP_KEY,                        "リストに小アイコンを表示" },
    { Keys.SAVE_TOOLTIP_KEY,                            "保管" },
    { Keys.SAVE_HELP_KEY,                               "データをファイルに保管" },
    { Keys.REFRESH_TOOLTIP_KEY,                         "最新表示" },
    { Keys.REFRESH_HELP_KEY,                            "表示されたデータを最新表示" },
    { Keys.FILTER_TOOLTIP_KEY,                          "フィルター" },
    { Keys.FILTER_HELP_KEY,                             "表示されたデータをフィルター" },
    { Keys.AVAILABILITY_VIEW_FILTER_KEY,                "可用性ビュー・フィルター" },
    { Keys.DISPLAY_NODE_AVAILABILITY_KEY,               "ノード可用性の表示" },
    { Keys.FETCHING_DATA_KEY,                           "データの取り出し..." },
    { Keys.PROPERTY_SET_COMBOBOX_HELP_KEY,              "表示するプロパティー・セットを選択" },
    { Keys.SHOW_OR_HIDE_UNKNOWN_KEY,                    "「不明」を表示または隠す" },
    { Keys.SHOW_OR_HIDE_NORMAL_KEY,                     "「正常」を表示または隠す" },
    { Keys.SHOW_OR_HIDE_MARGINAL_KEY,                   "「マージナル」を表示または隠す" },
    { Keys.SHOW_OR_HIDE_CRITICAL_KEY,                   "「クリティカル」を表示または隠す" },
    { Keys.SHOW_OR_HIDE_UNMANAGED_KEY,                  "「非管理」を表示または隠す" },
    { Keys.SHOW_OR_HIDE_ACKNOWLEDGE_KEY,                "「認知」を表示または隠す" },
    { Keys.SHOW_OR_HIDE_USER1_KEY,                      "User1 を表示または隠す" },
    { Keys.SHOW_OR_HIDE_USER2_KEY,                      "User2 を表示または隠す" },
    { Keys.SHOW_OR_HIDE_UNREACHABLE_KEY,                "「到達不能」を表示または隠す" },

    // popup menu
    { Keys.LABEL_KEY,                                   "ラベル" },
    { Keys.IP_ADDRESS_KEY,                              "IP アドレス" },
    { Keys.SUBNET_MASK_KEY,                             "サブネット・マスク" },
    { Keys.TOPOLOGY_VIEW_KEY,                           "トポロジー・ビュー" },

    { Keys.PARENT_KEY,                                  "親" },
    { Keys.PARENT_TOOLTIP_KEY,                          "親" },
    { Keys.ZOOM_KEY,                                    "ズーム" },
    { Keys.ZOOM_TOOLTIP_KEY,                            "ズーム" },

    { Keys.INVERT_SELECTION_KEY,                        "選択を反転" },
    { Keys.INVERT_SELECTION_TOOLTIP_KEY,                "選択を反転" },

    { Keys.HIDE_SELECTED_KEY,                           "選択済みを隠す" },
    { Keys.HIDE_SELECTED_TOOLTIP_KEY,                   "選択済みを隠す" },
    { Keys.UNHIDE_ALL_KEY,                              "すべてを表示" },
    { Keys.UNHIDE_ALL_TOOLTIP_KEY,                      "すべてを表示" },

    // property descriptors
    { Keys.OBJECT_NAME_KEY,                             "オブジェクト名" },
    { Keys.MAC_ADDRESS_KEY,                             "MAC アドレス" },
    { Keys.SYSTEM_OBJECT_ID_KEY,                        "システム・オブジェクト ID" },
    { Keys.SYSTEM_LOCATION_KEY,                         "システム・ロケーション" },
    { Keys.SYSTEM_DESCRIPTION_KEY,                      "システム記述" },
    { Keys.SYSTEM_CONTACT_KEY,                          "システム・コンタクト" },
    { Keys.VENDOR_KEY,                                  "ベンダー" },
    { Keys.SNMP_AGENT_KEY,                              "SNMP エージェント" },
    { Keys.SNMP_SUPPORTED_KEY,                          "SNMP のサポート" },
    { Keys.SNMP_PROXIED_KEY,                            "SNMP のプロキシー化" },

    { Keys.SUBMAP_KEY,                                  "サブマップ" },

    // property table
    { Keys.SORT_BY_KEY,                                 "ソート基準 " },
    { Keys.FILTER_BY_KEY,                               "フィルター基準" },
    { Keys.VIEW_BY_KEY,                                 "表示基準" },
    { Keys.OPEN_KEY,                                    "オープン" },
    { Keys.REFRESH_DATA_KEY,                            "データの最新表示" },
    { Keys.PROPERTY_TIP_KEY,                            "プロパティーのヒント" },
    { Keys.ICON_SIZE_KEY,                               "アイコン・サイズ" },
    { Keys.LARGE_KEY,                                   "大" },
    { Keys.SMALL_KEY,                                   "小" },
    { Keys.TYPE_KEY,                                    "タイプ" },
    { Keys.STATUS_KEY,                                  "状況" },
    { Keys.NONE_KEY,                                    "なし" },
    { Keys.SHOW_IN_KEY,                                 "表示" },
    { Keys.FIND_KEY,                                    "検索" },
    { Keys.FIND_NAME_KEY,                               "名前を検索" },
    { Keys.HIDE_UNSELECTED_KEY,                         "未選択を隠す" },
    { Keys.SELECT_ALL_KEY,                              "すべてを選択" },
    { Keys.DESELECT_ALL_KEY,                            "すべてを選択解除" },

    // status bar messages
    { Keys.NO_SUBMAP_KEY,                               "{0} にはサブマップがありません。" },
    { Keys.LAST_UPDATED_KEY,                            "最終更新時間: {0}" },
    { Keys.ROOT_KEY,                                    "ルート" },
    { Keys.FAILED_KEY,                                  "失敗" },
    { Keys.TIMED_OUT_KEY,                               "タイムアウト" },
  };

  // lookups go through the base bundle name, not this locale variant
  static final String CLASS_NAME = SubmapViewerResourceBundle.class.getName();
}
