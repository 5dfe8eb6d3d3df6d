/*
 * Provides Korean text for the ITM login prompt, the connection-verification progress lines and
 * their error messages. Because the class is named with the _ko suffix, ResourceBundle lookup on
 * base name ItmResourceBundle selects it for Korean. Keys rebuilds the table's key strings from
 * NAMESPACE. The static helpers resolve CLASS_NAME once and delegate each key to
 * ResourceBundleHelper.
 */
package com.syrerio.netview.itm.l10n;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class ItmResourceBundle_ko extends ListResourceBundle
{
  /**
   * Rows are {key, message} pairs whose keys must match the Keys constants character for
   * character. {0} is the one argument slot, and \n breaks the verifying text onto a second line.
   */
  static final Object[][] contents = {
      { "com.syrerio.netview.itm.l10n.promptforserveraccount", "IBM Tivoli Monitoring Server {0}에 대한 로그인 정보를 입력하십시오." },
      { "com.syrerio.netview.itm.l10n.username", "사용자 이름:" },
      { "com.syrerio.netview.itm.l10n.password", "암호:" },
      { "com.syrerio.netview.itm.l10n.attemptingtoverifyconnectioninformationforallconfigureditmservers", "구성된 모든 IBM Tivoli Monitoring Server에 대한 연결 정보\n검증 시도 중" },
      { "com.syrerio.netview.itm.l10n.succeeded", "성공" },
      { "com.syrerio.netview.itm.l10n.failed", "실패" },
      { "com.syrerio.netview.itm.l10n.endpointsforitmserver", "IBM Tivoli Monitoring Server {0}의 엔드포인트" },
      { "com.syrerio.netview.itm.l10n.badusernameorpassword", "사용자 이름 또는 암호가 올바르지 않습니다. " },
      { "com.syrerio.netview.itm.l10n.couldnotcontacttheserver", "IBM Tivoli Monitoring Server에 액세스할 수 없습니다." },
      { "com.syrerio.netview.itm.l10n.unspecifiederror", "지정되지 않은 오류가 발생했습니다." },
      { "com.syrerio.netview.itm.l10n.failedtosaveconfigfile", "구성 파일 {0} 저장에 실패했습니다." },
      };

  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Lets callers name keys through constants instead of repeating the long literal strings.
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
   * Evaluated during class initialisation, before the cache field below has any value of its own.
   * loadClass stores the class there and getName yields the base name. Adding an initialiser to
   * the cache field would reset it to null after this line.
   */
  static final String CLASS_NAME = (ItmResourceBundle_ko.itmResourceBundleClass == null ? (ItmResourceBundle_ko.itmResourceBundleClass = loadClass("com.syrerio.netview.itm.l10n.ItmResourceBundle")) : ItmResourceBundle_ko.itmResourceBundleClass).getName();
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
   * Wraps the checked ClassNotFoundException in NoClassDefFoundError, so a missing base class
   * aborts initialisation of this class.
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
