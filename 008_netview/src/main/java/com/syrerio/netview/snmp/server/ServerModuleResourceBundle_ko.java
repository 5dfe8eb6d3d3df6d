package com.syrerio.netview.snmp.server;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * SNMP 서버 서비스 모듈에 대한 자원 번들.
 */
public class ServerModuleResourceBundle_ko extends ListResourceBundle
{
 /**
  * 기본 자원 번들 클래스의 이름.
  */
 final static String CLASS_NAME
                       = ServerModuleResourceBundle.class.getName();

 /**
  * SNMP 서버 서비스 모듈에 대한 자원 번들을 위한 키.
  */
 public static interface Keys
 {
  /**
   * 자원 번들을 위한 네임 스페이스.
   */
  static final String NAMESPACE = "com.syrerio.netview";
  /**
   * 이 서비스 모듈에 대한 설명.
   */
  static final String DESCRIPTION = NAMESPACE + ".description";
  /**
   * 서비스  상태가 "가동"일 경우에 대한 상태 메시지.
   */
  static final String STATUS_UP = NAMESPACE + ".status_up";
  /**
   * 서비스 상태가 "가동 중지"일 경우에 대한 상태 메시지.
   */
  static final String STATUS_DOWN = NAMESPACE + ".status_down";
  /**
   * 서비스 상태가 "초기화 중"일 경우에 대한 상태 메시지.
   */
  static final String STATUS_INIT = NAMESPACE + ".status_init";
 }

 /**
  * 자원 번들 콘텐츠를 호출한다.
  */
 public Object[][] getContents()
 {
  // Hands out the static array itself; keys missing from it are resolved through the parent bundle
  // by ResourceBundle.
  return contents;
 }

 /**
  * 자원을 호출한다.
  * @param key 자원을 호출하기 위해 사용할 키
  * @return 자원
  */
 public static String getLocalizedString(String key)
 {
  // Looks up by the base bundle's name rather than this Korean class, so the locale chosen inside
  // the helper decides which translation is returned.
  return ResourceBundleHelper.getString(CLASS_NAME, key);
 }

 /**
  * 자원 번들의 콘텐츠
  */
 final static Object[][] contents =
 {
  { Keys.DESCRIPTION, "SNMP Server Service Module" },
  { Keys.STATUS_UP, "서비스가 가동 중입니다." },
  { Keys.STATUS_DOWN, "서비스가 작동 중지된 상태입니다." },
  { Keys.STATUS_INIT, "서비스 초기화 중" },
 };
}
