/*
 * Holds Simplified Chinese text for the ITM server account prompt, the connection check and its
 * failure messages. Standard ResourceBundle suffix lookup picks it for zh_CN under base name
 * ItmResourceBundle. The Keys constants match the table's keys. The static methods pass CLASS_NAME
 * and a key on to ResourceBundleHelper.
 */
package com.syrerio.netview.itm.l10n;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class ItmResourceBundle_zh_CN extends ListResourceBundle
{
  /**
   * {key, message} rows; each key must match its Keys constant exactly or the translation is never
   * found. {0} takes one argument, and \n splits the verifying message after "IBM Tivoli".
   */
  static final Object[][] contents = {
      { "com.syrerio.netview.itm.l10n.promptforserveraccount", "请输入 IBM Tivoli Monitoring 服务器 {0} 的登录信息" },
      { "com.syrerio.netview.itm.l10n.username", "用户名：" },
      { "com.syrerio.netview.itm.l10n.password", "密码：" },
      { "com.syrerio.netview.itm.l10n.attemptingtoverifyconnectioninformationforallconfigureditmservers", "尝试验证所有已配置的 IBM Tivoli\nMonitoring 服务器的连接信息" },
      { "com.syrerio.netview.itm.l10n.succeeded", "成功" },
      { "com.syrerio.netview.itm.l10n.failed", "失败" },
      { "com.syrerio.netview.itm.l10n.endpointsforitmserver", "IBM Tivoli Monitoring 服务器 {0} 的端点" }, 
      { "com.syrerio.netview.itm.l10n.badusernameorpassword", "用户名或密码错误。" },
      { "com.syrerio.netview.itm.l10n.couldnotcontacttheserver", "IBM Tivoli Monitoring 服务器不可访问。" },
      { "com.syrerio.netview.itm.l10n.unspecifiederror", "发生未指定错误。" },
      { "com.syrerio.netview.itm.l10n.failedtosaveconfigfile", "未能保存配置文件 {0}" },
      };

  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each constant is NAMESPACE plus the suffix used in the matching contents row.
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
   * Computed once at class initialisation: the cache is null at this point, so loadClass fills it
   * and getName gives the base class name. The cache field must stay without an initialiser, since
   * one would run after this line and null it again.
   */
  static final String CLASS_NAME = (ItmResourceBundle_zh_CN.itmResourceBundleClass == null ? (ItmResourceBundle_zh_CN.itmResourceBundleClass = loadClass("com.syrerio.netview.itm.l10n.ItmResourceBundle")) : ItmResourceBundle_zh_CN.itmResourceBundleClass).getName();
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
   * Converts the checked exception into an Error so the static initialiser above can call this.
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
