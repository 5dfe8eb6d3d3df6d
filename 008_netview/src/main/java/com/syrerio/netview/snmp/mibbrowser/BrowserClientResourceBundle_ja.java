/*
 * Supplies the Japanese text for the MIB browser's user interface as a ListResourceBundle whose
 * contents table pairs each key string from the nested Keys interface with a translated label,
 * status line or message pattern. Static helpers let callers fetch or format a string and set a
 * keyboard mnemonic on a button, label or labelled component. Each helper passes the base bundle's
 * class name to the shared helper classes, not this class's own name; that name is resolved once
 * while this class is initialized. Mnemonic letters live in a separate static Hashtable keyed by
 * the same strings, which a static block fills after the table is created.
 */
package com.syrerio.netview.snmp.mibbrowser;

import static com.syrerio.netview.snmp.mibbrowser.BrowserClientResourceBundle_ja.Keys.*;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/**
 * The suffix after the underscore marks this as the Japanese variant of the base bundle whose
 * class name is loaded below. Calling any of the static methods initializes this class first,
 * which also loads that base class by name. The keys are static final strings set from literals,
 * so they are constants copied into this class at compile time, and reading them through the
 * static import does not initialize Keys.
 */
public class BrowserClientResourceBundle_ja
    extends ListResourceBundle
{
  /**
   * Each row is a two-element pair of key string and translated value, the shape
   * ListResourceBundle expects from getContents; a null key or value makes the first lookup throw
   * NullPointerException. Several entries are message patterns whose placeholders are filled by
   * format: FILTERPANEL_TITLE, METADATA_START, NOT_IN_SCOPE and TARGET_NOT_FOUND each use one
   * argument, {0}, and SESSION_ERROR uses two. CONNECT_ERROR_DIA, CONNECT_ERROR_SIMPLE and
   * CONNECT_ERROR_SIMPLE_NOEXIT use three, written as "{0} {1}:{2}", so a caller passing only two
   * arguments leaves {2} unfilled. Some keys share identical text, such as REFRESH_BUTTON and
   * LOCATION_BUTTON, or BROWSER_TITLE and MIBBROWSER_TITLE, but stay separate keys so each can
   * carry its own mnemonic or wording.
   */
  static final Object[][] contents =
  {
   
    // browser status field objects.
    { BROWSER_TITLE, "Tivoli NetView MIB ブラウザー" },
    { APPLY_BUTTON, "適用" },
    { REFRESH_BUTTON, "最新表示" },
    { LOCATION_BUTTON, "最新表示" },
    { CANCEL_BUTTON, "戻る" },
    { STOP_BUTTON, "停止" },
    { STOPGRAPH_BUTTON, "停止" },
    { RESTARTGRAPH_BUTTON, "開始" },
    { WALK_BUTTON, "走査" },
    { VIEW_BUTTON, "ビュー" },
    { GRAPH_BUTTON, "グラフ" },
    { FILTER_BUTTON, "フィルター" },
    // translator:  SELECT ALL for FILTER
    { SELECTALLFILTER_BUTTON, "すべてを選択" },
    { FILTERPANEL_TITLE,
      "グラフ表示する {0} MIB インスタンスを選択" },
    { FILTERTABLE_COLNAME, "MIB インスタンス" },
    { GRAPHCHOICETABLE_COLNAME, "グラフ表示する MIB を選択" },
    { OI_LABEL, "オブジェクト ID" },
    { NAME_LABEL, "シンボル名" },
    { VALUE_LABEL, "値" },
    { TYPE_LABEL, "基本構文" },
    { ACCESS_LABEL, "アクセス" },
    { DESC_LABEL, "記述" },
    
    // Status message objects.
    { START_APPLY_MSG, "適用操作を開始しています..." },
    { END_APPLY_MSG, "適用操作が完了しました。" },
    { START_SEND_MSG, "サーバーにデータを送信しています..." },
    { END_SEND_MSG, "応答を受信しました..." },
    { START_RESET_MSG, "データ操作のためにサーバーにアクセスしています..." },
    { END_RESET_MSG,   "最新表示操作が完了しました。" },
    { ACCESS_DATA_MSG, "データ操作のためにデバイスにアクセスしています..." },
    { START_TABLE_GET_MSG, "テーブル行のデータを取り出しています..." },
    { END_TABLE_GET_MSG, "データを取り出しました..." },
    { START_TABLE_FORMAT_MSG, "テーブルをフォーマット中です..." },
    { END_TABLE_FORMAT_MSG, "テーブルはフォーマットされています。" },
    { DEV_LABEL,  "デベロッパー" },
    { DATA_RECEIVE_ERROR,  "データ受信中にエラーが発生しました。" },

    // translator: {0} is the number of remaining items.
    { METADATA_START, 
      "メタデータ操作のためにサーバーにアクセスしています。{0} の項目が残っています..." },
    { METADATA_END,  "メタデータを受信しました。" },
    { SORT_START,    "項目をソートしています..." },
    { SORT_END,      "ソートが完了しました。" },
    { FOLDER_ADDITION_START, "項目をナビゲーション・ツリーに追加しています..." },
    { FOLDER_ADDITION_END,   "フォルダーの拡張が完了しました。"  },
    { NO_SERVICE,
      "ブラウザー・メタデータ・サービスはサーバーでは使用不能です。やり直してください。" },

    // translator: instruction for use of dialog.
    { INSTRUCTION_LABEL,  "行を編集するにはテーブルをクリックしてください。" },

    // translator: node name or IP address.
    { NAC_NODE,  "名前または IP アドレス" },

   { NAC_READ_COMM, "コミュニティー名の読み取り"  },
   { NAC_WRITE_COMM, "コミュニティー名の書き込み"  },
   { NAC_USE_DEFAULT_READ, "デフォルトの使用"  },
   { NAC_USE_DEFAULT_WRITE, "デフォルトの使用"  },
   
    
    // results of SNMP operations: end of query, walking, or done.
    { END_OF_QUERY,   "照会の終了" },
    { WALKING_SNMP_TREE, "SNMP ツリーの走査中..." },
    { WALK_DONE, "走査が完了しました。" },
    
    // Other.
    { DISPLAY_NAME_KEY, "MIB ブラウザー" },
    { SHORT_DESCRIPTION_KEY, "MIB ブラウザー" },
    { TOOLS_SHORT_DESCRIPTION_KEY, "ツール..MIB ブラウザー" },
    { OBJECT_SHORT_DESCRIPTION_KEY, "オブジェクト..MIB ブラウザー" },
    { LONG_DESCRIPTION_KEY, "SNMP ノードについて MIB をブラウズします。" },
    { NO_VALUES,         "値なし" },
    { PLEASE_WAIT_FOR_VALUES, "データを検索中です。お待ちください..." }, 
    { DONE,               "完了" },
    { SCOPE_MESSAGE,        "スコープ制限" },
    { NOT_IN_SCOPE, 
      "ターゲット・ホスト名/IP アドレス {0} は見つからなかったか、ユーザーのスコープ内にありません。" },
    { TARGET_NOT_FOUND,
      "ターゲット・ホスト名/IP アドレス {0} が見つかりませんでした。" },
    { CONNECT_ERROR_DIA, 
      "サーバーに接続しようとして次のエラーを検出しました:\n\n{0} {1}:{2}。\n\n再試行するには「了解」を、終了するには「取り消し」を押してください。" },
    { CONNECT_ERROR_TITLE,  "サーバーへの接続エラー" },    
    // graph fields
    { GRAPH_XAXIS_LABEL,            "時間" },
     
    // dialog messages
    { ENTER_TARGET,               
    "ターゲットのホスト名または IP アドレスを入力してください。" },
    { ENTER_COMMUNITY,               "コミュニティー名を入力してください。" },
    // translator: {0} is the target name, {1} is an error message.
    { SESSION_ERROR, 
    "\n{0}に接続しようとして次のエラーを検出しました：\n\n {1}\n\n ターゲットを再入力してください。"},

// translator: lists options for SNMP versions
    { SNMPV1,              "バージョン 1" },
    { SNMPV2,              "バージョン 2" },
    { SNMPV3,              "バージョン 3" },    
    { SNMP_VER,              "SNMP バージョン" },
    { NAC_USE_DEFAULT_SNMP, "デフォルトの使用" },
  
    // 
    //  Messages that go out to a user as a modal or modeless dialog or 
    //  info field message.
    //
    { SNMPSERVER_ERROR,      "次のエラーを検出しました:\n\n{0}。\n\n" },
    { CONNECT_ERROR_SIMPLE, 
      "サーバーに接続しようとして次のエラーを検出しました:\n\n{0} {1}:{2}。\n\nMIB ブラウザーを終了します。" },  
    { CONNECT_ERROR_SIMPLE_NOEXIT,
      "サーバーに接続しようとして次のエラーを検出しました:\n\n{0} {1}:{2}。\n\n" },
      // translator:  {0} is the detailed SNMP error
    { SNMPSERVER_ERROR_EXIT,   
      "次のエラーを検出しました:\n\n{0}。\n\nMIB ブラウザーを終了します。" },    
      // translator: {0} is the detailed SNMP error in the MIB service.
    { MIBSERVICE_SNMPSERVER_ERROR_EXIT,
      "次のエラーを検出しました:\n\nMIB {0}。 \n\n" +
      "MIB ブラウザーを終了します。" },
      // browser window title and wait message
    { MIBBROWSER_TITLE,  "Tivoli NetView MIB ブラウザー" },
    { MIBWAITMESSAGE,  "SNMP サーバーにコンタクトしています。" },
        
    
        // results of SNMP operations.
    { NOT_SUPPORTED,   "サポートされていません" },
    { NO_VALUES_RETURNED,   "エージェントから値が戻されません。" },
    { TIMEOUT, "要求はタイムアウトになりました。" },
    { TIMEOUT_CLARIFY, "無効な名またはホスト名はタイムアウトになる可能性があります。" },
    { SET_FAILED,  "設定操作が失敗しました。" },
    { NO_TABLE_INDEX,  "テーブルに索引が含まれていません。 テーブルを表示できません。" },
    { NO_DATA_RETURNED,  "テーブルからデータが戻されません。" },
    { ERROR_CREATING_TABLE,  "テーブルを作成しようとしてエラーを検出しました。 テーブルを表示できません。" },
    { SESSION_CLOSED,   "セッションはクローズされました。" },
    { SEND_ERROR,   "送信エラー。" },    
    { NO_SUCH_OBJECT,  "該当するオブジェクトはありません。" },
    { NO_SUCH_INSTANCE,   "該当するインスタンスはありません。" },
    { OPERATION_COMPLETE, "操作完了" },
    { STOPRESTART_MIBBROWSER, "MIB ブラウザーを停止および再始動し、再試行してください。" },
    { RESTART_MIBBROWSER, "MIB ブラウザーを再始動し、再試行してください" },
    { SERVER_MIBTREE_UPDATED, "MIB サーバーの MIB ツリーが更新されている可能性があります。" },
    { WAIT, "お待ちください。" },
    
    
  };

  // this is the table of key strings to mnemonic characters.
  static final Hashtable mnemonics = new Hashtable();
  
  /**
   * This block must stay below the mnemonics declaration: static initializers run in source order,
   * and a static block that used the field before its declaration would not compile. Only the
   * buttons and input labels listed here get a mnemonic; any other key, such as OI_LABEL or
   * DESC_LABEL, has no entry, so lookups for it return null.
   */
  static
  {
    // Each put maps a key constant to a boxed Character. A second put for the same key would
    // replace the first, since a Hashtable holds one value per key.
    mnemonics.put(APPLY_BUTTON,                new Character('A'));
    mnemonics.put(REFRESH_BUTTON,               new Character('e'));
    // The cancel button's letter is 'B', not 'C', so changing it means updating only this entry.
    // The Japanese label text does not contain the letter either way.
    mnemonics.put(CANCEL_BUTTON,                  new Character('B'));
    mnemonics.put(STOP_BUTTON,                  new Character('S'));
    // STOP_BUTTON, STOPGRAPH_BUTTON and SELECTALLFILTER_BUTTON all map to 'S'. Letters may repeat
    // across keys because the table is keyed by string, not by character.
    mnemonics.put(STOPGRAPH_BUTTON,             new Character('S'));
    mnemonics.put(SELECTALLFILTER_BUTTON,        new Character('S'));
    // The restart-graph button gets lowercase 't', which differs from the 'S' of the stop-graph
    // button beside it.
    mnemonics.put(RESTARTGRAPH_BUTTON,          new Character('t'));
    mnemonics.put(WALK_BUTTON,                  new Character('W'));
    mnemonics.put(VIEW_BUTTON,                  new Character('V'));
    mnemonics.put(GRAPH_BUTTON,                 new Character('G'));
    mnemonics.put(FILTER_BUTTON,                new Character('F'));
    // LOCATION_BUTTON has the same Japanese text as REFRESH_BUTTON but its own letter, 'R',
    // against 'e' for refresh. This shows the mnemonic follows the key, not the displayed text.
    mnemonics.put(LOCATION_BUTTON,              new Character('R'));
    // The connection-entry labels for node, read and write community names and SNMP version get
    // the letters 'N', 'm', 'y' and 'P' respectively.
    mnemonics.put(NAC_NODE, new Character('N'));
    mnemonics.put(NAC_READ_COMM, new Character('m'));
    mnemonics.put(NAC_WRITE_COMM, new Character('y'));
    mnemonics.put(SNMP_VER, new Character('P'));
    // The three "use default" check labels share one Japanese text but have distinct keys, so each
    // gets its own letter: 'D' for read, 'l' for write and 'U' for the SNMP version.
    mnemonics.put(NAC_USE_DEFAULT_READ, new Character('D'));
    mnemonics.put(NAC_USE_DEFAULT_WRITE, new Character('l'));
    mnemonics.put(NAC_USE_DEFAULT_SNMP, new Character('U'));
    
   } // end of static block

  /**
   * Caches the Class loaded for the base bundle name. Its only assignment is inside the CLASS_NAME
   * initializer, and it is still null when that initializer runs, so the ternary always takes the
   * loading branch exactly once. CLASS_NAME therefore ends up as
   * "com.syrerio.netview.snmp.mibbrowser.BrowserClientResourceBundle", not this _ja class's name.
   * The load happens during class initialization, so a missing base class stops this class from
   * initializing at all.
   */
  static Class bundleClass;
  // the helpers look resources up under the base bundle's class name
  static final String CLASS_NAME = ( bundleClass == null ? bundleClass = loadClass("com.syrerio.netview.snmp.mibbrowser.BrowserClientResourceBundle") : bundleClass ).getName();

  /**
    * get the requested localized string - just a wrapper for the helper call.
    *
    * @param key  the localized string to load.
    * @return the localized string requested.
    */
  public static String getLocalizedString(String key)
  {
   
      // The lookup goes through the helper with the base class name rather than through this
      // instance's getContents. The result therefore depends on how ResourceBundleHelper resolves
      // that name, not only on the table above.
      return ResourceBundleHelper.getString(CLASS_NAME, key);
  
  } // end of getLocalizedString()

  /**
    * format the requested localized string - just a wrapper for the helper call.
    *
    * @param key  the localized string to load.
    * @param args the format arguments.
    * @return the formatted string.
    */
   public static String format(String key, Object args[])
   {
     // The caller's args array fills the placeholders of the chosen pattern by position. For
     // example, TARGET_NOT_FOUND expects one element, the host name or address placed at {0},
     // while CONNECT_ERROR_DIA expects three, for {0}, {1} and {2}.
     return ResourceBundleHelper.format(CLASS_NAME, key, args);
   } // end of format(obj)


  
  /**
    * get and set the mnemonic for the requested button object based on the key.
    *
    * @param button the button to check and, if appropriate, set the mnemonic for.
    * @param key  the key string to identify the mnemonic character for.
    */
  public static void setMnemonicFor(AbstractButton button, String key)
  {
    // Hashtable rejects null keys, so a null key throws NullPointerException here before the
    // helper is reached. A key with no entry in mnemonics yields null, which is then passed on as
    // the mnemonic.
    Character mnemonic = (Character) mnemonics.get(key);
  
    // Hands the helper the base class name, the key and the possibly null letter. Whatever the
    // button ends up with is decided there, not in this class.
    MnemonicHelper.setMnemonicFor(button, CLASS_NAME, key, mnemonic);
  } // end of setMnemonicFor(AbstractButton)

   /**
    * get and set the mnemonic for the requested JLabel object based on the key.
    *
    * @param label the JLabel to check and, if appropriate, set the mnemonic for.
    * @param key  the key string to identify the mnemonic character for.
    */
  
  public static void setMnemonicFor(JLabel label, String key)
  {
    // Same lookup as the button overload: a null key throws from Hashtable.get, and a key missing
    // from the table gives a null mnemonic.
    Character mnemonic = (Character) mnemonics.get(key);
  
    
    // The JLabel overload differs from the button one only in the component type passed to
    // MnemonicHelper, so the three overloads must stay in step if the lookup rule changes.
    MnemonicHelper.setMnemonicFor(label, CLASS_NAME, key, mnemonic);

  } // end of setMnemonicFor(JLabel)

  /**
    * get and set the mnemonic for the requested UilLabelledComponent object based
    * on the key.
    *
    * @param comp the UilLabelledComponent to check and, if appropriate, set the mnemonic for.
    * @param key  the key string to identify the mnemonic character for.
    */
  public static void setMnemonicFor(UilLabelledComponent comp, String key)
  {
    // Same key-to-letter lookup as the other overloads, with the same null results for keys such
    // as OI_LABEL that the static block never adds.
    Character mnemonic = (Character) mnemonics.get(key);
  
    // Forwards the labelled component, base class name, key and letter to the matching
    // MnemonicHelper overload.
    MnemonicHelper.setMnemonicFor(comp, CLASS_NAME, key, mnemonic);
  } // end of setMnemonicFor(UilLabelledComponent)

  
  /**
   * ListResourceBundle calls this to build its key-to-value lookup the first time a string is
   * asked of the bundle. A later duplicate key in the array would overwrite an earlier one in that
   * lookup.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself, not a copy, so every instance of this bundle reads
    // the same rows.
    return contents;
  }

  /**
   * Resolves a class by its fully qualified name through Class.forName, which also initializes
   * that class. It is only used to produce CLASS_NAME during this class's own initialization.
   */
  static Class loadClass(String className)
  {
    // ClassNotFoundException is checked and cannot escape a static field initializer, so it has to
    // be caught here and turned into an unchecked throwable.
    try {
      // Class.forName with one argument uses the class loader that defined this class, so the base
      // bundle must be visible to that loader.
      return Class.forName(className);
    }
    catch(ClassNotFoundException e) {
      // A NoClassDefFoundError thrown during static initialization is an Error, so it propagates
      // as is rather than being wrapped. This class is then left unusable, and later attempts to
      // use it fail with NoClassDefFoundError as well.
      throw new NoClassDefFoundError(e.getMessage());
    }
  } // end of loadClass

  /**
    * Resource keys.
    */
  public static interface Keys
  {
    /**
     * com.syrerio.netview.snmp.mibbrowser
     */
    public static final String NAMESPACE="com.syrerio.netview.snmp.mibbrowser";
    /**
     * com.syrerio.netview.snmp.mibbrowser.browserTitle
     */
    public static final String BROWSER_TITLE="com.syrerio.netview.snmp.mibbrowser.browserTitle";
    /**
     * com.syrerio.netview.snmp.mibbrowser.applyButton
     */
    public static final String APPLY_BUTTON="com.syrerio.netview.snmp.mibbrowser.applyButton";

    /**
     * com.syrerio.netview.snmp.mibbrowser.refreshButton
     */
    public static final String REFRESH_BUTTON="com.syrerio.netview.snmp.mibbrowser.refreshButton";

    /**
     * com.syrerio.netview.snmp.mibbrowser.locationButton
     */
    public static final String LOCATION_BUTTON="com.syrerio.netview.snmp.mibbrowser.locationButton";

    /**
     * com.syrerio.netview.snmp.mibbrowser.cancelButton
     */
    public static final String CANCEL_BUTTON="com.syrerio.netview.snmp.mibbrowser.cancelButton";

    /**
     * com.syrerio.netview.snmp.mibbrowser.walkButton
     */
    public static final String WALK_BUTTON="com.syrerio.netview.snmp.mibbrowser.walkButton";


    /**
     * com.syrerio.netview.snmp.mibbrowser.stopButton
     */
    public static final String STOP_BUTTON="com.syrerio.netview.snmp.mibbrowser.stopButton";

    /**
     * com.syrerio.netview.snmp.mibbrowser.stopGraphButton
     */
    public static final String STOPGRAPH_BUTTON="com.syrerio.netview.snmp.mibbrowser.stopGraphButton";

    /**
     * com.syrerio.netview.snmp.mibbrowser.restartGraphButton
     */
    public static final String RESTARTGRAPH_BUTTON="com.syrerio.netview.snmp.mibbrowser.restartGraphButton";
    
    /**
     * com.syrerio.netview.snmp.mibbrowser.viewButton
     */
    public static final String VIEW_BUTTON="com.syrerio.netview.snmp.mibbrowser.viewButton";

    /**
     * com.syrerio.netview.snmp.mibbrowser.graphButton
     */
    public static final String GRAPH_BUTTON="com.syrerio.netview.snmp.mibbrowser.graphButton";

    /**
     * com.syrerio.netview.snmp.mibbrowser.filterButton
     */
    public static final String FILTER_BUTTON="com.syrerio.netview.snmp.mibbrowser.filterButton";
    
    /**
     * com.syrerio.netview.snmp.mibbrowser.selectAllFilterButton
     */
    public static final String SELECTALLFILTER_BUTTON="com.syrerio.netview.snmp.mibbrowser.selectAllFilterButton";

    /**
     * com.syrerio.netview.snmp.mibbrowser.filterPanelTitle
     */
    public static final String FILTERPANEL_TITLE="com.syrerio.netview.snmp.mibbrowser.filterPanelTitle";

    /**
     * com.syrerio.netview.snmp.mibbrowser.filterTableColName
     */
    public static final String FILTERTABLE_COLNAME="com.syrerio.netview.snmp.mibbrowser.filterTableColName";

    /**
     * com.syrerio.netview.snmp.mibbrowser.graphChoiceTableColName
     */
    public static final String GRAPHCHOICETABLE_COLNAME="com.syrerio.netview.snmp.mibbrowser.graphChoiceTableColName";

    /**
     * com.syrerio.netview.snmp.mibbrowser.oiLabel
     */
    public static final String OI_LABEL="com.syrerio.netview.snmp.mibbrowser.oiLabel";

    /**
     * com.syrerio.netview.snmp.mibbrowser.nameLabel
     */
    public static final String NAME_LABEL="com.syrerio.netview.snmp.mibbrowser.nameLabel";

    /**
     * com.syrerio.netview.snmp.mibbrowser.valueLabel
     */
    public static final String VALUE_LABEL="com.syrerio.netview.snmp.mibbrowser.valueLabel";

    /**
     * com.syrerio.netview.snmp.mibbrowser.typeLabel
     */
    public static final String TYPE_LABEL="com.syrerio.netview.snmp.mibbrowser.typeLabel";

    /**
     * com.syrerio.netview.snmp.mibbrowser.accessLabel
     */
    public static final String ACCESS_LABEL="com.syrerio.netview.snmp.mibbrowser.accessLabel";

    /**
     * com.syrerio.netview.snmp.mibbrowser.descLabel
     */
    public static final String DESC_LABEL="com.syrerio.netview.snmp.mibbrowser.descLabel";
    
    /**
     * com.syrerio.netview.snmp.mibbrowser.startApplyMsg
     */
    public static final String START_APPLY_MSG="com.syrerio.netview.snmp.mibbrowser.startApplyMsg";

    /**
     * com.syrerio.netview.snmp.mibbrowser.endApplyMsg
     */
    public static final String END_APPLY_MSG="com.syrerio.netview.snmp.mibbrowser.endApplyMsg";

    /**
     * com.syrerio.netview.snmp.mibbrowser.startSendMsg
     */
    public static final String START_SEND_MSG="com.syrerio.netview.snmp.mibbrowser.startSendMsg";

    /**
     * com.syrerio.netview.snmp.mibbrowser.endSendMsg
     */
    public static final String END_SEND_MSG="com.syrerio.netview.snmp.mibbrowser.endSendMsg";

    /**
     * com.syrerio.netview.snmp.mibbrowser.startResetMsg
     */
    public static final String START_RESET_MSG="com.syrerio.netview.snmp.mibbrowser.startResetMsg";

    /**
     * com.syrerio.netview.snmp.mibbrowser.endResetMsg
     */
    public static final String END_RESET_MSG="com.syrerio.netview.snmp.mibbrowser.endResetMsg";

    /**
     * com.syrerio.netview.snmp.mibbrowser.accessDataMsg
     */
    public static final String ACCESS_DATA_MSG="com.syrerio.netview.snmp.mibbrowser.accessDataMsg";

    /**
     * com.syrerio.netview.snmp.mibbrowser.startTableGetMsg
     */
    public static final String START_TABLE_GET_MSG="com.syrerio.netview.snmp.mibbrowser.startTableGetMsg";

    /**
     * com.syrerio.netview.snmp.mibbrowser.endTableGetMsg
     */
    public static final String END_TABLE_GET_MSG="com.syrerio.netview.snmp.mibbrowser.endTableGetMsg";

    /**
     * com.syrerio.netview.snmp.mibbrowser.startTableFormatMsg
     */
    public static final String START_TABLE_FORMAT_MSG="com.syrerio.netview.snmp.mibbrowser.startTableFormatMsg";

    /**
     * com.syrerio.netview.snmp.mibbrowser.endTableFormatMsg
     */
    public static final String END_TABLE_FORMAT_MSG="com.syrerio.netview.snmp.mibbrowser.endTableFormatMsg";

    /**
     * com.syrerio.netview.snmp.mibbrowser.devLabel
     */
    public static final String DEV_LABEL="com.syrerio.netview.snmp.mibbrowser.devLabel";
    
    /**
     * com.syrerio.netview.snmp.mibbrowser.dataReceiveError
     */
    public static final String DATA_RECEIVE_ERROR="com.syrerio.netview.snmp.mibbrowser.dataReceiveError";

    /**
     * com.syrerio.netview.snmp.mibbrowser.metadataStart
     */
    public static final String METADATA_START="com.syrerio.netview.snmp.mibbrowser.metadataStart";

    /**
     * com.syrerio.netview.snmp.mibbrowser.metadataEnd
     */
    public static final String METADATA_END="com.syrerio.netview.snmp.mibbrowser.metadataEnd";

    /**
     * com.syrerio.netview.snmp.mibbrowser.sortStart
     */
    public static final String SORT_START="com.syrerio.netview.snmp.mibbrowser.sortStart";

    /**
     * com.syrerio.netview.snmp.mibbrowser.sortEnd
     */
    public static final String SORT_END="com.syrerio.netview.snmp.mibbrowser.sortEnd";

    /**
     * com.syrerio.netview.snmp.mibbrowser.folderAdditionStart
     */
    public static final String FOLDER_ADDITION_START="com.syrerio.netview.snmp.mibbrowser.folderAdditionStart";

    /**
     * com.syrerio.netview.snmp.mibbrowser.folderAdditionEnd
     */
    public static final String FOLDER_ADDITION_END="com.syrerio.netview.snmp.mibbrowser.folderAdditionEnd";

    /**
     * com.syrerio.netview.snmp.mibbrowser.noService
     */
    public static final String NO_SERVICE="com.syrerio.netview.snmp.mibbrowser.noService";

    /**
     * com.syrerio.netview.snmp.mibbrowser.instructionLabel
     */
    public static final String INSTRUCTION_LABEL="com.syrerio.netview.snmp.mibbrowser.instructionLabel";
   
    /**
     * com.syrerio.netview.snmp.mibbrowser.nameOrIPAddress
     */
    public static final String NAC_NODE="com.syrerio.netview.snmp.mibbrowser.nameOrIPAddress";
    
    /**
     * com.syrerio.netview.snmp.mibbrowser.readCommunityName
     */
    public static final String NAC_READ_COMM="com.syrerio.netview.snmp.mibbrowser.readCommunityName";
    
    /**
     * com.syrerio.netview.snmp.mibbrowser.writeCommunityName
     */
    public static final String NAC_WRITE_COMM="com.syrerio.netview.snmp.mibbrowser.writeCommunityName";
    
    /**
     * com.syrerio.netview.snmp.mibbrowser.useDefaultRead
     */
    public static final String NAC_USE_DEFAULT_READ="com.syrerio.netview.snmp.mibbrowser.useDefaultRead";

    /**
     * com.syrerio.netview.snmp.mibbrowser.useDefaultWrite
     */
    public static final String NAC_USE_DEFAULT_WRITE="com.syrerio.netview.snmp.mibbrowser.useDefaultWrite";

    /**
     * com.syrerio.netview.snmp.mibbrowser.endOfQuery
     */
    public static final String END_OF_QUERY="com.syrerio.netview.snmp.mibbrowser.endOfQuery";

    /**
     * com.syrerio.netview.snmp.mibbrowser.walkingSnmpTree
     */
    public static final String WALKING_SNMP_TREE="com.syrerio.netview.snmp.mibbrowser.walkingSnmpTree";

    /**
     * com.syrerio.netview.snmp.mibbrowser.walkDone
     */
    public static final String WALK_DONE="com.syrerio.netview.snmp.mibbrowser.walkDone";

    /**
     * com.syrerio.netview.snmp.mibbrowser.displayNameKey
     */
    public static final String DISPLAY_NAME_KEY="com.syrerio.netview.snmp.mibbrowser.displayNameKey";

    /**
     * com.syrerio.netview.snmp.mibbrowser.shortDescriptionKey
     */
    public static final String SHORT_DESCRIPTION_KEY="com.syrerio.netview.snmp.mibbrowser.shortDescriptionKey";
    
    /**
     * com.syrerio.netview.snmp.mibbrowser.toolsshortDescriptionKey
     */
    public static final String TOOLS_SHORT_DESCRIPTION_KEY="com.syrerio.netview.snmp.mibbrowser.toolsshortDescriptionKey";

    /**
     * com.syrerio.netview.snmp.mibbrowser.objectshortDescriptionKey
     */
    public static final String OBJECT_SHORT_DESCRIPTION_KEY="com.syrerio.netview.snmp.mibbrowser.objectshortDescriptionKey";
    
    /**
     * com.syrerio.netview.snmp.mibbrowser.longDescriptionKey
     */
    public static final String LONG_DESCRIPTION_KEY="com.syrerio.netview.snmp.mibbrowser.longDescriptionKey";

    /**
     * com.syrerio.netview.snmp.mibbrowser.noValues
     */
    public static final String NO_VALUES="com.syrerio.netview.snmp.mibbrowser.noValues";


    /**
     * com.syrerio.netview.snmp.mibbrowser.pleaseWaitForValues
     */
    public static final String PLEASE_WAIT_FOR_VALUES="com.syrerio.netview.snmp.mibbrowser.pleaseWaitForValues";

    /**
     * com.syrerio.netview.snmp.mibbrowser.done
     */
    public static final String DONE="com.syrerio.netview.snmp.mibbrowser.done";

    /**
     * Unlike most keys, these two end in an underscore-separated name. The contents table maps
     * this one to a short title for the scope limit.
     */
    public static final String SCOPE_MESSAGE="com.syrerio.netview.snmp.mibbrowser.scope_message";

    /**
     * Its Japanese text takes one argument at {0}, the target host name or IP address that was not
     * found or lies outside the user's scope, so callers should reach it through format rather
     * than getLocalizedString.
     */
    public static final String NOT_IN_SCOPE="com.syrerio.netview.snmp.mibbrowser.not_in_scope";

    /**
     * com.syrerio.netview.snmp.mibbrowser.target_not_found
     */
    public static final String TARGET_NOT_FOUND="com.syrerio.netview.snmp.mibbrowser.target_not_found";
  
    /**
     * com.syrerio.netview.snmp.mibbrowser.connect_error_dia
     */
    public static final String CONNECT_ERROR_DIA="com.syrerio.netview.snmp.mibbrowser.connect_error_dia";

    /**
     * com.syrerio.netview.snmp.mibbrowser.connect_error_title
     */
    public static final String CONNECT_ERROR_TITLE="com.syrerio.netview.snmp.mibbrowser.connect_error_title";
    
    
    /**
     * com.syrerio.netview.snmp.mibbrowser.graphXaxisLabel
     */
    public static final String GRAPH_XAXIS_LABEL="com.syrerio.netview.snmp.mibbrowser.graphXaxisLabel";

    /**
     * com.syrerio.netview.snmp.mibbrowser.enter_target
     */
    public static final String ENTER_TARGET="com.syrerio.netview.snmp.mibbrowser.enter_target";

    /**
     * com.syrerio.netview.snmp.mibbrowser.enter_community
     */
    public static final String ENTER_COMMUNITY="com.syrerio.netview.snmp.mibbrowser.enter_community";

    /**
     * com.syrerio.netview.snmp.mibbrowser.session_error
     */
    public static final String SESSION_ERROR="com.syrerio.netview.snmp.mibbrowser.session_error";
    
    /**
     * com.syrerio.netview.snmp.mibbrowser.snmpv1
     */
    public static final String SNMPV1="com.syrerio.netview.snmp.mibbrowser.snmpv1";

    /**
     * com.syrerio.netview.snmp.mibbrowser.snmpv2
     */
    public static final String SNMPV2="com.syrerio.netview.snmp.mibbrowser.snmpv2";

    /**
     * com.syrerio.netview.snmp.mibbrowser.snmpv3
     */
    public static final String SNMPV3="com.syrerio.netview.snmp.mibbrowser.snmpv3";

    /**
     * com.syrerio.netview.snmp.mibbrowser.snmp_ver
     */
    public static final String SNMP_VER="com.syrerio.netview.snmp.mibbrowser.snmp_ver";
        
    /**
     * com.syrerio.netview.snmp.mibbrowser.nac_use_default_snmp
     */
    public static final String NAC_USE_DEFAULT_SNMP="com.syrerio.netview.snmp.mibbrowser.nac_use_default_snmp";

    
    /**
     * com.syrerio.netview.snmp.mibbrowser.snmpserver_error
     */
    public static final String SNMPSERVER_ERROR="com.syrerio.netview.snmp.mibbrowser.snmpserver_error";

    /**
     * com.syrerio.netview.snmp.mibbrowser.connect_error_simple
     */
    public static final String CONNECT_ERROR_SIMPLE="com.syrerio.netview.snmp.mibbrowser.connect_error_simple";
    /**
     * com.syrerio.netview.snmp.mibbrowser.connect_error_simple_noexit
     */
    
    public static final String CONNECT_ERROR_SIMPLE_NOEXIT="com.syrerio.netview.snmp.mibbrowser.connect_error_simple_noexit";
  
    /**
     * com.syrerio.netview.snmp.mibbrowser.snmpserver_error_exit
     */
    public static final String SNMPSERVER_ERROR_EXIT="com.syrerio.netview.snmp.mibbrowser.snmpserver_error_exit";
  
    /**
     * com.syrerio.netview.snmp.mibbrowser.mibservice_snmpserver_error_exit
     */
    public static final String MIBSERVICE_SNMPSERVER_ERROR_EXIT="com.syrerio.netview.snmp.mibbrowser.mibservice_snmpserver_error_exit";
  
    /**
     * com.syrerio.netview.snmp.mibbrowser.mibbrowser_title
     */
    public static final String MIBBROWSER_TITLE="com.syrerio.netview.snmp.mibbrowser.mibbrowser_title";

    /**
     * com.syrerio.netview.snmp.mibbrowser.mibwaitmessage
     */
    public static final String MIBWAITMESSAGE="com.syrerio.netview.snmp.mibbrowser.mibwaitmessage";
  


    /**
     * com.syrerio.netview.snmp.mibbrowser.not_supported
     */
    public static final String NOT_SUPPORTED="com.syrerio.netview.snmp.mibbrowser.not_supported";

    /**
     * com.syrerio.netview.snmp.mibbrowser.no_values_returned
     */
    public static final String NO_VALUES_RETURNED="com.syrerio.netview.snmp.mibbrowser.no_values_returned";


    /**
     * com.syrerio.netview.snmp.mibbrowser.timeout
     */
    public static final String TIMEOUT="com.syrerio.netview.snmp.mibbrowser.timeout";

    
    /**
     * com.syrerio.netview.snmp.mibbrowser.timeout_clarify
     */
    public static final String TIMEOUT_CLARIFY="com.syrerio.netview.snmp.mibbrowser.timeout_clarify";
    
    /**
     * com.syrerio.netview.snmp.mibbrowser.set_failed
     */
    public static final String SET_FAILED="com.syrerio.netview.snmp.mibbrowser.set_failed";

    /**
     * com.syrerio.netview.snmp.mibbrowser.no_table_index
     */
    public static final String NO_TABLE_INDEX="com.syrerio.netview.snmp.mibbrowser.no_table_index";

    /**
     * com.syrerio.netview.snmp.mibbrowser.no_data_returned
     */
    public static final String NO_DATA_RETURNED="com.syrerio.netview.snmp.mibbrowser.no_data_returned";

    /**
     * com.syrerio.netview.snmp.mibbrowser.error_creating_table
     */    
    public static final String ERROR_CREATING_TABLE="com.syrerio.netview.snmp.mibbrowser.error_creating_table";

    /**
     * com.syrerio.netview.snmp.mibbrowser.session_closed
     */
    public static final String SESSION_CLOSED="com.syrerio.netview.snmp.mibbrowser.session_closed";

    /**
     * com.syrerio.netview.snmp.mibbrowser.send_error
     */
    public static final String SEND_ERROR="com.syrerio.netview.snmp.mibbrowser.send_error";

    /**
     * com.syrerio.netview.snmp.mibbrowser.no_such_object
     */
    public static final String NO_SUCH_OBJECT="com.syrerio.netview.snmp.mibbrowser.no_such_object";



    /**
     * com.syrerio.netview.snmp.mibbrowser.no_such_instance
     */
    public static final String NO_SUCH_INSTANCE="com.syrerio.netview.snmp.mibbrowser.no_such_instance";
         

    /**
     * com.syrerio.netview.snmp.mibbrowser.operation_complete
     */
    public static final String OPERATION_COMPLETE="com.syrerio.netview.snmp.mibbrowser.operation_complete";

    /**
     * com.syrerio.netview.snmp.mibbrowser.stoprestart_mibbrowser
     */
    public static final String STOPRESTART_MIBBROWSER="com.syrerio.netview.snmp.mibbrowser.stoprestart_mibbrowser";
          

    /**
     * com.syrerio.netview.snmp.mibbrowser.restart_mibbrowser
     */
    public static final String RESTART_MIBBROWSER="com.syrerio.netview.snmp.mibbrowser.restart_mibbrowser";
          

    /**
     * com.syrerio.netview.snmp.mibbrowser.server_mibtree_updated
     */
    public static final String SERVER_MIBTREE_UPDATED="com.syrerio.netview.snmp.mibbrowser.server_mibtree_updated";           



    /**
     * com.syrerio.netview.snmp.mibbrowser.wait
     */    
    public static final String WAIT="com.syrerio.netview.snmp.mibbrowser.wait";

}
    
}
