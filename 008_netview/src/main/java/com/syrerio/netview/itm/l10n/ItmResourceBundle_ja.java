/*
 * Supplies Japanese text for the ITM server login and connection-check messages. ResourceBundle's
 * standard suffix lookup picks it for the ja locale under the base name ItmResourceBundle. The
 * Keys constants spell the same key strings as the contents table. The static getLocalizedString
 * and format methods hand a key, together with CLASS_NAME, to ResourceBundleHelper.
 */
package com.syrerio.netview.itm.l10n;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class ItmResourceBundle_ja extends ListResourceBundle
{
  /**
   * Each row is a {key, message} pair. A key must equal its Keys constant exactly, or lookups
   * through that constant miss this translation. {0} marks the single argument slot, and \n splits
   * the verifying message over two lines.
   */
  static final Object[][] contents = {
      { "com.syrerio.netview.itm.l10n.promptforserveraccount", "IBM Tivoli Monitoring サーバー {0} のログイン情報を入力してください。" },
      { "com.syrerio.netview.itm.l10n.username", "ユーザー名:" },
      { "com.syrerio.netview.itm.l10n.password", "パスワード:" },
      { "com.syrerio.netview.itm.l10n.attemptingtoverifyconnectioninformationforallconfigureditmservers", "すべての構成済み IBM Tivoli Monitoring サーバーの\n接続情報を検査中" },
      { "com.syrerio.netview.itm.l10n.succeeded", "正常に終了しました" },
      { "com.syrerio.netview.itm.l10n.failed", "失敗しました" },
      { "com.syrerio.netview.itm.l10n.endpointsforitmserver", "IBM Tivoli Monitoring サーバー {0} のエンドポイント" },
      { "com.syrerio.netview.itm.l10n.badusernameorpassword", "ユーザー名またはパスワードが誤っています。" },
      { "com.syrerio.netview.itm.l10n.couldnotcontacttheserver", "IBM Tivoli Monitoring サーバーを利用できません。" },
      { "com.syrerio.netview.itm.l10n.unspecifiederror", "不明なエラーが発生しました。" },
      { "com.syrerio.netview.itm.l10n.failedtosaveconfigfile", "構成ファイル {0} の保管に失敗しました" },
      };

  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * NAMESPACE plus each suffix rebuilds the literal keys used in contents.
   */
  public static interface Keys
  {
    public static final String NAMESPACE = "com.syrerio.netview.itm.l10n"; 
    public static final String PROMPT_FOR_SERVER_ACCOUNT_KEY = NAMESPACE + ".promptforserveraccount"; 
    public static final String USERNAME_KEY = NAMESPACE + ".username"; 
    public static final String PASSWORD_KEY = NAMESPACE + ".password"; 
    public static final String VERIFYING_SERVER_INFORMATION_KEY = NAMESPACE + ".attemptingtoverifyconnectioninformationforallconfigureditmservers"; 
    public static final String SUCCEEDED_KEY = NAMESPACE + ".succeeded"; 
    public static final String FAILED_KEY = NAMESPACE + ".failed"; 
    public static final String ENDPOINTS_FOR_ITM_SERVER_KEY = NAMESPACE + ".endpointsforitmserver"; 
    public static final String BAD_USERNAME_OR_PASSWORD_KEY = NAMESPACE + ".badusernameorpassword"; 
    public static final String COULD_NOT_CONTACT_THE_SERVER_KEY = NAMESPACE + ".couldnotcontacttheserver"; 
    public static final String UNSPECIFIED_ERROR_KEY = NAMESPACE + ".unspecifiederror"; 
    public static final String FAILED_TO_SAVE_CONFIG_FILE_KEY = NAMESPACE + ".failedtosaveconfigfile"; 
  }
  
  /**
   * Runs once during class initialisation: the cache is still null, so loadClass fills it and
   * getName yields the base class name. This depends on textual order and on the cache field
   * having no initialiser, which would otherwise reset it to null afterwards.
   */
  static final String CLASS_NAME = (ItmResourceBundle_ja.itmResourceBundleClass == null ? (ItmResourceBundle_ja.itmResourceBundleClass = loadClass("com.syrerio.netview.itm.l10n.ItmResourceBundle")) : ItmResourceBundle_ja.itmResourceBundleClass).getName();
  static Class itmResourceBundleClass; // cache
  
  public static String getLocalizedString(String key)
  {
    return ResourceBundleHelper.getString(CLASS_NAME, key);
  }
  
  public static String format(String key, Object[] arguments)
  {
    return ResourceBundleHelper.format(CLASS_NAME, key, arguments);
  }

  /**
   * Rethrowing as NoClassDefFoundError, an Error, lets this run inside a static field initialiser,
   * where checked exceptions are not allowed.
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
