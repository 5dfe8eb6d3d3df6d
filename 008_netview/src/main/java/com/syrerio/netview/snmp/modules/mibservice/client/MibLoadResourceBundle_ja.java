/*
 * Supplies the Japanese texts for the MIB loader window and its load, unload, parse and commit
 * progress messages as a ListResourceBundle, along with keyboard mnemonics for its buttons. The
 * contents table pairs each full key with its text, and the Keys interface gives constants for
 * those same keys. The static helpers resolve text and mnemonics by the base bundle name held in
 * CLASS_NAME, passing the work to ResourceBundleHelper and MnemonicHelper rather than reading this
 * table directly. Class initialization loads the base bundle class, so that class must be present
 * before any helper here can run.
 */
package com.syrerio.netview.snmp.modules.mibservice.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;

/**
 * The _ja suffix follows the standard ResourceBundle naming rule, which marks this as the Japanese
 * variant of the base bundle. All its members are static and shared by every caller, and it keeps
 * no per-instance state.
 */
public class MibLoadResourceBundle_ja extends ListResourceBundle {

  /**
   * Each row is {key, text}. Keys carry the full package prefix and must equal the matching Keys
   * constant character for character, or the lookup finds nothing. Texts containing {0} or {1} are
   * returned with the placeholder still in them, because no method in this class substitutes
   * arguments. Several texts begin with \n or \t, so the line break or indent becomes part of the
   * displayed message.
   */
  static final Object[][] contents = {
    { "com.syrerio.netview.snmp.modules.mibservice.client.loaderTitle", "Tivoli NetView MIB ローダー" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.mibLoader", "MIB ローダー" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.loadedMibs", "ロード済み MIB" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.loadButton", "ロード..." },
    { "com.syrerio.netview.snmp.modules.mibservice.client.unloadButton", "アンロード" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.closeButton", "クローズ" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.loadMibs", "MIB のロード" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.loadMibsButton", "ロード" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.loadMibsToolTip", "選択済み MIB のロード" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.unloadingMibs", "MIB のアンロード中" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.loadingMibs", "MIB のロード中" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.stopButton", "停止" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.okButton", "OK" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.cancelButton", "取消" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.summaryLabel", "メッセージ" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.operationComplete", "完了。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.commitChangePrompt", "\n変更をコミットするには「OK」を選択してください。\n" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.commitSuccess", "\nコミットは成功しました。\n「取消」を選択してウィンドウをクローズしてください。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.commitFail", "\nコミットが失敗しました。\n「取消」を選択してウィンドウをクローズしてください。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.processingFile", "次のファイルを処理中: {0}" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.problemParsing", "MIB ファイル {0} の構文解析に問題がありました。\n" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.file_notexist", "\tファイル {0} は存在しません。スキップします。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.error_fileopening", "ファイル {0} のオープン・エラー。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.no_valid_files_load", "ロードするための有効なファイルがありません。終了します。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.parsing_load", "ロードするよう選択された MIB と一緒に、ロードされた MIB を構文解析します。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.stopped", "停止されました。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.file_not_loaded", "\tファイル {0} がロードされていません。スキップします。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.no_files_unload", "アンロードするための有効なファイルがありません。 終了します。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.resolving_imports_unload", "アンロードするよう選択された MIB なしでインポートを解決します。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.errors_encountered_nocommit", "MIB の構文解析中にエラーを検出しました。変更はコミットされません。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.imports_failed_nocommit", "すべてのインポートが解決されたわけではありません。変更はコミットされません。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.copying_files", "コミットを開始します... ファイルのコピー中。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.error_backingup", "{0} ファイルのバックアップ・エラー。MIB サーバーは更新されていません。終了します。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.restoring", "{0} へのファイルの追加エラー。{1}.bak が復元されます。コミットを終了します。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.error_restoring", "{0}.bak の復元エラー。() を終了します。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.copy_complete", "コピーが完了しました。サーバーを最新表示します。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.looking_up", "サーバーの最新表示中にエラーが発生しました。{0}。終了します。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.comit_complete", "コミットが完了しました。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.no_files_tocopy", "コピーするファイルがありません。終了します。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.no_access", "MIB ローダーには MIB データベースへのアクセス権がありません。\n\n終了します。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.no_ro_access", "MIB ローダーは、MIB データベースに対し読み取り専用アクセス権を持っています。\n\n続行するには「OK」を、終了するには「取消」を押してください。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.dup", "重複する MIB をスキップします " },
    { "com.syrerio.netview.snmp.modules.mibservice.client.unable_to_contact_server", "SNMP サーバーに到達できません。SNMP サーバーを再始動するまで変更は有効になりません。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.loading_files", "ファイルをロードしています。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.resolving_imports", "インポートを解決しています。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.fnf", "ファイル {0} が見つかりません。続行します。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.parse_int", "構文解析が中断しました。 {0} 個のエラーが検出されました。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.parse_errors_complete", "{0} 個のエラーで構文解析が完了しました。変更をコミットできません。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.restart_mibbrowsers", "MIB ブラウザーの実行を停止して再始動し、変更内容を表示させてください。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.no_files_nocommit", "ロード/アンロードする有効なファイルがありません。変更はコミットされません。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.unknown_file_ext", "{0} のファイル拡張子 {1} を認識できません。続行します。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.invalid_file", "無効な入力ファイル {0}。続行します。" },
    { "com.syrerio.netview.snmp.modules.mibservice.client.complete_no_errors", "エラーなしで構文解析が完了しました。" }
  };
  /**
   * Maps a key to the Latin letter used as its mnemonic. Only button and list-label keys appear
   * here, so get returns null for every other key. Letters repeat across keys: 'L' serves both
   * loadButton and loadMibsButton, and 'C' serves both closeButton and cancelButton.
   */
  static final Hashtable mnemonics = new Hashtable();
  static {
    mnemonics.put("com.syrerio.netview.snmp.modules.mibservice.client.loadedMibs", new Character('M'));
    mnemonics.put("com.syrerio.netview.snmp.modules.mibservice.client.loadButton", new Character('L'));
    mnemonics.put("com.syrerio.netview.snmp.modules.mibservice.client.unloadButton", new Character('U'));
    mnemonics.put("com.syrerio.netview.snmp.modules.mibservice.client.closeButton", new Character('C'));
    mnemonics.put("com.syrerio.netview.snmp.modules.mibservice.client.loadMibsButton", new Character('L'));
    mnemonics.put("com.syrerio.netview.snmp.modules.mibservice.client.stopButton", new Character('S'));
    mnemonics.put("com.syrerio.netview.snmp.modules.mibservice.client.okButton", new Character('O'));
    mnemonics.put("com.syrerio.netview.snmp.modules.mibservice.client.cancelButton", new Character('C'));
  }

  /**
   * Static fields initialize in textual order, so this is still null when the CLASS_NAME
   * initializer just below runs. The ternary therefore always calls classForName during class
   * initialization, and CLASS_NAME becomes the base bundle's fully qualified name.
   */
  static Class bundleClass;

  // Lookups go through the base bundle name so the locale is resolved by ResourceBundleHelper.
  static final String CLASS_NAME = ((bundleClass == null ? (bundleClass = classForName("com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle")) : bundleClass)).getName();

  /**
   * Returns an <code>Object</code> array containing the translated
   * strings specific to this Locale.
   **/
  public Object[][] getContents() {
    // Returns the shared static array itself, not a copy, and ListResourceBundle reads it to build
    // its lookup. A caller that changes its rows therefore changes this class's table for
    // everyone.
    return contents;
  }
  /**
   * Interface fields are implicitly public, static and final, so each constant is a compile-time
   * string that can stand in for the literal key. RO_ACCESS names the no_ro_access row and
   * COMIT_COMPLETE keeps the comit_complete spelling. Renaming only the constant or only the key
   * breaks the pairing.
   */
  public interface Keys {
    /**
     * Shared prefix of every key below. It is not itself a key in contents, so looking it up finds
     * no text.
     */
    static final String NAMESPACE = "com.syrerio.netview.snmp.modules.mibservice.client";
    static final String LOADER_TITLE = "com.syrerio.netview.snmp.modules.mibservice.client.loaderTitle";
    static final String MIB_LOADER = "com.syrerio.netview.snmp.modules.mibservice.client.mibLoader";
    static final String LOADED_MIBS = "com.syrerio.netview.snmp.modules.mibservice.client.loadedMibs";
    static final String LOAD_BUTTON = "com.syrerio.netview.snmp.modules.mibservice.client.loadButton";
    static final String UNLOAD_BUTTON = "com.syrerio.netview.snmp.modules.mibservice.client.unloadButton";
    static final String CLOSE_BUTTON = "com.syrerio.netview.snmp.modules.mibservice.client.closeButton";
    static final String LOAD_MIBS = "com.syrerio.netview.snmp.modules.mibservice.client.loadMibs";
    static final String LOAD_MIBS_BUTTON = "com.syrerio.netview.snmp.modules.mibservice.client.loadMibsButton";
    static final String LOAD_MIBS_TOOLTIP = "com.syrerio.netview.snmp.modules.mibservice.client.loadMibsToolTip";
    static final String UNLOADING_MIBS = "com.syrerio.netview.snmp.modules.mibservice.client.unloadingMibs";
    static final String LOADING_MIBS = "com.syrerio.netview.snmp.modules.mibservice.client.loadingMibs";
    static final String STOP_BUTTON = "com.syrerio.netview.snmp.modules.mibservice.client.stopButton";
    static final String OK_BUTTON = "com.syrerio.netview.snmp.modules.mibservice.client.okButton";
    static final String CANCEL_BUTTON = "com.syrerio.netview.snmp.modules.mibservice.client.cancelButton";
    static final String SUMMARY_LABEL = "com.syrerio.netview.snmp.modules.mibservice.client.summaryLabel";
    static final String OPERATION_COMPLETE = "com.syrerio.netview.snmp.modules.mibservice.client.operationComplete";
    static final String COMMIT_CHANGE_PROMPT = "com.syrerio.netview.snmp.modules.mibservice.client.commitChangePrompt";
    static final String COMMIT_SUCCESS = "com.syrerio.netview.snmp.modules.mibservice.client.commitSuccess";
    static final String COMMIT_FAIL = "com.syrerio.netview.snmp.modules.mibservice.client.commitFail";
    static final String PROCESSING_FILE = "com.syrerio.netview.snmp.modules.mibservice.client.processingFile";
    static final String PROBLEM_PARSING = "com.syrerio.netview.snmp.modules.mibservice.client.problemParsing";
    static final String FILE_NOTEXIST = "com.syrerio.netview.snmp.modules.mibservice.client.file_notexist";
    static final String ERROR_FILEOPENING = "com.syrerio.netview.snmp.modules.mibservice.client.error_fileopening";
    static final String NO_VALID_FILES_LOAD = "com.syrerio.netview.snmp.modules.mibservice.client.no_valid_files_load";
    static final String PARSING_LOAD = "com.syrerio.netview.snmp.modules.mibservice.client.parsing_load";
    static final String STOPPED = "com.syrerio.netview.snmp.modules.mibservice.client.stopped";
    static final String FILE_NOT_LOADED = "com.syrerio.netview.snmp.modules.mibservice.client.file_not_loaded";
    static final String NO_FILES_UNLOAD = "com.syrerio.netview.snmp.modules.mibservice.client.no_files_unload";
    static final String RESOLVING_IMPORTS_UNLOAD = "com.syrerio.netview.snmp.modules.mibservice.client.resolving_imports_unload";
    static final String ERRORS_ENCOUNTERED_NOCOMMIT = "com.syrerio.netview.snmp.modules.mibservice.client.errors_encountered_nocommit";
    static final String IMPORTS_FAILED_NOCOMMIT = "com.syrerio.netview.snmp.modules.mibservice.client.imports_failed_nocommit";
    static final String COPYING_FILES = "com.syrerio.netview.snmp.modules.mibservice.client.copying_files";
    static final String ERROR_BACKINGUP = "com.syrerio.netview.snmp.modules.mibservice.client.error_backingup";
    static final String RESTORING = "com.syrerio.netview.snmp.modules.mibservice.client.restoring";
    static final String ERROR_RESTORING = "com.syrerio.netview.snmp.modules.mibservice.client.error_restoring";
    static final String COPY_COMPLETE = "com.syrerio.netview.snmp.modules.mibservice.client.copy_complete";
    static final String LOOKING_UP = "com.syrerio.netview.snmp.modules.mibservice.client.looking_up";
    static final String COMIT_COMPLETE = "com.syrerio.netview.snmp.modules.mibservice.client.comit_complete";
    static final String NO_FILES_TOCOPY = "com.syrerio.netview.snmp.modules.mibservice.client.no_files_tocopy";
    static final String NO_ACCESS = "com.syrerio.netview.snmp.modules.mibservice.client.no_access";
    static final String RO_ACCESS = "com.syrerio.netview.snmp.modules.mibservice.client.no_ro_access";
    static final String DUP = "com.syrerio.netview.snmp.modules.mibservice.client.dup";
    static final String UNABLE_TO_CONTACT_SERVER = "com.syrerio.netview.snmp.modules.mibservice.client.unable_to_contact_server";
    static final String LOADING_FILES = "com.syrerio.netview.snmp.modules.mibservice.client.loading_files";
    static final String RESOLVING_IMPORTS = "com.syrerio.netview.snmp.modules.mibservice.client.resolving_imports";
    static final String FNF = "com.syrerio.netview.snmp.modules.mibservice.client.fnf";
    static final String PARSE_INT = "com.syrerio.netview.snmp.modules.mibservice.client.parse_int";
    static final String PARSE_ERRORS_COMPLETE = "com.syrerio.netview.snmp.modules.mibservice.client.parse_errors_complete";
    static final String RESTART_MIBBROWSERS = "com.syrerio.netview.snmp.modules.mibservice.client.restart_mibbrowsers";
    static final String NO_FILES_NOCOMMIT = "com.syrerio.netview.snmp.modules.mibservice.client.no_files_nocommit";
    static final String UNKNOWN_FILE_EXT = "com.syrerio.netview.snmp.modules.mibservice.client.unknown_file_ext";
    static final String INVALID_FILE = "com.syrerio.netview.snmp.modules.mibservice.client.invalid_file";
    static final String COMPLETE_NO_ERRORS = "com.syrerio.netview.snmp.modules.mibservice.client.complete_no_errors";
  }
  /**
   * Looks up this key's mnemonic, which is null when the table has none. It then hands the button,
   * the base bundle name, the key and the mnemonic to MnemonicHelper, which applies them. A null
   * key makes Hashtable.get throw NullPointerException before MnemonicHelper is reached.
   */
  public static void setMnemonicFor(AbstractButton component, String key) {
    Character mnemonic = (Character) mnemonics.get(key);
    MnemonicHelper.setMnemonicFor(component, CLASS_NAME, key, mnemonic);
  }
  /**
   * Fetches the localized text before touching the chooser. When the key has a mnemonic, the
   * letter is set on the chooser's approve button. When it has none, the chooser is left unchanged
   * and only the text is returned. Example: okButton sets 'O' on the approve button and returns
   * the OK text.
   */
  public static String setMnemonicFor(JFileChooser component, String key) {
    String str = getLocalizedString(key);
    Character mnemonic = (Character) mnemonics.get(key);
    if (null != mnemonic) {
      // setApproveButtonMnemonic takes a char, so the Character is unboxed here, and it affects
      // only the approve button, not the chooser's other controls.
      component.setApproveButtonMnemonic(mnemonic.charValue());
      // The updated string is not used; the plain localized string is returned.
      MnemonicHelper.updateStringWithMnemonic(CLASS_NAME, key, mnemonic);
    }
    return str;
  }
  /**
   * Follows the same flow as the AbstractButton overload, but for a labelled UI component. A key
   * absent from the mnemonics table passes null on to MnemonicHelper.
   */
  public static void setMnemonicFor(UilLabelledComponent component, String key) {
    Character mnemonic = (Character) mnemonics.get(key);
    MnemonicHelper.setMnemonicFor(component, CLASS_NAME, key, mnemonic);
  }
  /**
   * Returns exactly what getLocalizedString returns: the raw text for key under the base bundle
   * name. Because no arguments are accepted, any {0} or {1} placeholder is still in place.
   */
  public static String format(String key) {
    return ResourceBundleHelper.getString(CLASS_NAME, key);
  }
  /**
   * Also used by the JFileChooser overload for the text it returns. Calling it through this class
   * does not by itself select the Japanese rows.
   */
  public static String getLocalizedString(String key) {
    return ResourceBundleHelper.getString(CLASS_NAME, key);
  }
  /**
   * Loads and initializes the named class. A missing class becomes NoClassDefFoundError, an
   * unchecked Error, so the CLASS_NAME initializer can call this without a try block. The Error
   * then propagates out of this class's static initialization.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException x) {
      // Only the message of the ClassNotFoundException is carried over. Its cause and stack trace
      // are not attached to the new Error.
      throw new NoClassDefFoundError(x.getMessage());
    }
  }
}
