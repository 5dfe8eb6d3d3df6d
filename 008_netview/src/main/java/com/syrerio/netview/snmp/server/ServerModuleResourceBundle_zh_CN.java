/*
 * Holds the Simplified Chinese strings for the SNMP server service module, using the same four
 * namespace-prefixed keys as the other locale bundles. The contents table pairs each key with its
 * text, and getContents exposes that table to ListResourceBundle, which resolves lookups from it.
 */
package com.syrerio.netview.snmp.server;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * SNMP 服务器服务模块的资源包。
 */
public class ServerModuleResourceBundle_zh_CN extends ListResourceBundle
{
 /**
  * 基本资源包类的名称。
  */
 final static String CLASS_NAME
                       = ServerModuleResourceBundle.class.getName();

 /**
  * SNMP 服务器服务模块的资源包的键。
  */
 public static interface Keys
 {
  /**
   * 资源包名称空间
   */
  static final String NAMESPACE = "com.syrerio.netview";
  /**
   * 服务模块描述
   */
  static final String DESCRIPTION = NAMESPACE + ".description";
  /**
   * 服务处于“运行”状态
   */
  static final String STATUS_UP = NAMESPACE + ".status_up";
  /**
   * 服务处于“停止”状态
   */
  static final String STATUS_DOWN = NAMESPACE + ".status_down";
  /**
   * 服务处于“初始化”状态
   */
  static final String STATUS_INIT = NAMESPACE + ".status_init";
 }

 /**
  * 返回资源包内容。
  * @return 包含资源包内容的对象。
  */
 public Object[][] getContents()
 {
  // The same static array is returned on each call, not a fresh copy.
  return contents;
 }

 /**
  * 返回指定键的本地化资源。
  * @return 资源
  */
 public static String getLocalizedString(String key)
 {
  // Static, so callers need no instance; the lookup is keyed by the base bundle's name in
  // CLASS_NAME.
  return ResourceBundleHelper.getString(CLASS_NAME, key);
 }

 /**
  * 资源包内容。
  */
 final static Object[][] contents =
 {
  { Keys.DESCRIPTION, "SNMP 服务器服务模块" },
  { Keys.STATUS_UP, "服务在运行" },
  { Keys.STATUS_DOWN, "服务已停止" },
  { Keys.STATUS_INIT, "服务正在初始化" },
 };
}
