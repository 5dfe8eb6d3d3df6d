/*
 * Holds the Japanese strings for the SNMP server service module. Keys builds each key by appending
 * a suffix to NAMESPACE; for example, Keys.STATUS_UP is "com.syrerio.netview.status_up". The
 * contents table pairs those keys with their text, and getContents hands that table to the
 * ListResourceBundle lookup.
 */
package com.syrerio.netview.snmp.server;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * SNMP サーバー・サービス・モジュールのリソース・バンドルです。
 */
public class ServerModuleResourceBundle_ja extends ListResourceBundle
{
 /**
  * ベース・リソース・バンドル・クラスの名前です。
  */
 final static String CLASS_NAME
                       = ServerModuleResourceBundle.class.getName();

 /**
  * SNMP サーバー・サービス・モジュールのリソース・バンドルのキーを設定しています。
  */
 public static interface Keys
 {
  /**
   * リソース・バンドル名前空間
   */
  static final String NAMESPACE = "com.syrerio.netview";
  /**
   * サービス・モジュールの説明
   */
  static final String DESCRIPTION = NAMESPACE + ".description";
  /**
   * "実行中"状態
   */
  static final String STATUS_UP = NAMESPACE + ".status_up";
  /**
   * "停止"状態
   */
  static final String STATUS_DOWN = NAMESPACE + ".status_down";
  /**
   * "初期化中"状態
   */
  static final String STATUS_INIT = NAMESPACE + ".status_init";
 }

 /**
  * リソース・バンドルの内容を返します。
  * @return リソース・バンドルの内容
  */
 public Object[][] getContents()
 {
  // Returns the static table itself, so every call yields the same four-pair array.
  return contents;
 }

 /**
  * 指定したキーに対応するリソースを返します。
  * @return リソース
  */
 public static String getLocalizedString(String key)
 {
  // Looks the key up through ResourceBundleHelper under CLASS_NAME, which names the base bundle
  // rather than this class.
  return ResourceBundleHelper.getString(CLASS_NAME, key);
 }

 /**
  * リソース・バンドルの内容です。
  */
 static final Object[][] contents =
 {
  { Keys.DESCRIPTION, "SNMP サーバー・サービス・モジュール" },
  { Keys.STATUS_UP, "サービスは稼働中です" },
  { Keys.STATUS_DOWN, "サービスは停止中です" },
  { Keys.STATUS_INIT, "サービスは初期化しています" },
 };
}
