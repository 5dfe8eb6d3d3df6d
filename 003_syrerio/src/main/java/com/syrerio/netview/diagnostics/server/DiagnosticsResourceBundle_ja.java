/*
 * Supplies the Japanese text for the diagnostics screens as a ListResourceBundle: a fixed table
 * pairs each key string from the nested Keys interface with either a translated label or a packed
 * list of labelled entries. The Java ResourceBundle machinery reads that table through
 * getContents. getLocalizedString hands a key, together with the base bundle name held in
 * CLASS_NAME, to ResourceBundleHelper.
 */
package com.syrerio.netview.diagnostics.server;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * The _ja suffix on the class name is what lets ResourceBundle.getBundle choose this class for a
 * Japanese locale when the base name DiagnosticsResourceBundle is requested, so renaming the class
 * breaks that match.
 */
public class DiagnosticsResourceBundle_ja extends ListResourceBundle {

   /**
    * Each row is {key, value}. Most values are one label, but the rows from SYSTEM_GENERAL_KEY to
    * OTHER_INTERFACES_KEY hold comma-separated label=value entries. Some values are dotted numeric
    * identifiers, and others are two integers joined by a colon; for example, "プロセス=2:25" pairs
    * the label プロセス with 2 and 25. The numbers and the = , : separators carry no Japanese text, so
    * a translation changes only the labels.
    */
   static final Object[][] contents = { 
   { Keys.SOURCE_KEY, "ソース" },
   { Keys.SOURCE_ADDRESS_KEY, "ソースのアドレス" },
   { Keys.NEXT_HOP_KEY, "次のホップ" },
   { Keys.NEXT_HOP_ADDRESS_KEY, "次のホップ・アドレス" },
   { Keys.INDEX_KEY, "索引" },
   { Keys.INTERFACE_KEY, "インターフェース" },
   { Keys.IP_ADDRESS_KEY, "IP アドレス" },
   { Keys.NETWORK_MASK_KEY, "ネットワーク・マスク" },
   { Keys.NETWORK_ADDRESS_KEY, "ネットワーク・アドレス" },
   { Keys.LINK_ADDRESS_KEY, "リンク・アドレス" },
   { Keys.TYPE_KEY, "タイプ" },
   { Keys.MTU_KEY, "MTU" },
   { Keys.STATUS_KEY, "状況" },
   { Keys.INPACKETS_KEY, "InPackets" },
   { Keys.INERRORS_KEY, "InErrors" },
   { Keys.OUTPACKETS_KEY, "OutPackets" },
   { Keys.OUTERRORS_KEY, "OutErrors" },
   { Keys.DESTINATION_KEY, "宛先" },
   { Keys.GATEWAY_KEY, "ゲートウェイ" },
   { Keys.NODE_KEY, "ノード" },
   { Keys.PROTOCOL_KEY, "プロトコル" },
   { Keys.PORT_KEY, "ポート" },
   { Keys.SERVICE_KEY, "サービス" },
   { Keys.LOCAL_ADDRESS_KEY, "ローカル・アドレス" },
   { Keys.REMOTE_ADDRESS_KEY, "リモート・アドレス" },
   { Keys.STATE_KEY, "状態" },
   { Keys.MIB_OBJECT_KEY, "MIB オブジェクト" },
   { Keys.DATA_KEY, "データ" },
   { Keys.SYSTEM_GENERAL_KEY, "システム稼働時間=.1.3.6.1.2.1.25.1.1,ユーザー=.1.3.6.1.2.1.25.1.5,現在のプロセス数=.1.3.6.1.2.1.25.1.6,最大プロセス数=.1.3.6.1.2.1.25.1.7,初期ロード・デバイス=.1.3.6.1.2.1.25.1.3,初期ロード・パラメーター=.1.3.6.1.2.1.25.1.4" },
   { Keys.SERVER_STATISTICS_KEY, "オープン・ファイル=.1.3.6.1.4.1.77.1.2.4,オープン・デバイス=.1.3.6.1.4.1.77.1.2.5,最大ユーザー数=.1.3.6.1.4.1.77.1.2.16,セキュリティー・モード=.1.3.6.1.4.1.77.1.2.15,システム・エラー=.1.3.6.1.4.1.77.1.2.11,許可違反=.1.3.6.1.4.1.77.1.2.10,接続解除セッション=.1.3.6.1.4.1.77.1.2.8,自動接続解除=.1.3.6.1.4.1.77.1.2.21,待機ジョブ=.1.3.6.1.4.1.77.1.2.6" },
   { Keys.WORKSTATION_STATISTICS_KEY, "セッション開始=.1.3.6.1.4.1.77.1.3.1,セッション失敗=.1.3.6.1.4.1.77.1.3.2,接続開始=.1.3.6.1.4.1.77.1.3.3,接続失敗=.1.3.6.1.4.1.77.1.3.4,セッション自動回復=.1.3.6.1.4.1.77.1.3.5,エラー・ログ・サイズ=.1.3.6.1.4.1.77.1.3.6" },
   { Keys.OTHER_SYSTEM_KEY, "記述=.1.3.6.1.2.1.1.1,オブジェクト ID=.1.3.6.1.2.1.1.2,稼働時間=.1.3.6.1.2.1.1.3,連絡先=.1.3.6.1.2.1.1.4,名前=.1.3.6.1.2.1.1.5,ロケーション=.1.3.6.1.2.1.1.6" },
   { Keys.SYSTEM_MEMORY_KEY, "メインメモリー・サイズ=.1.3.6.1.2.1.25.2.2" },
   { Keys.SYSTEM_PRINTERS_KEY, "状況=1:8,検出されたエラー状態=2:48" },
   { Keys.SYSTEM_CPUS_KEY, "ファームウェア ID=1:12,1 分の負荷平均=2:11" },
   { Keys.SYSTEM_PROCESSES_KEY, "プロセス=2:25,パラメーター=5:25,状況=7:11,パス=4:30" },
   { Keys.SYSTEM_DEVICES_KEY, "記述=3:40,状況=5:6,エラー=6:6" },
   { Keys.SYSTEM_STORAGE_KEY, "記述=3:30,使用中=6:8,容量=5:10,割り振り単位=4:6" },
   { Keys.SYSTEM_PARTITIONS_KEY, "ラベル=2:20,ID=3:30,容量=4:10" },
   { Keys.SYSTEM_FILESYSTEMS_KEY, "マウントされたデバイス=2:15,マウントされたファイル・システム=3:35,アクセス=5:5,ブート可能=6:6" },
   { Keys.LANMANAGER_SHAREDFILES_KEY, "共用名=1:15,パス=2:30,コメント=3:40" },
   { Keys.LANMANAGER_SERVICES_KEY, "サーバー名=1:30,操作状態=3:16" },
   { Keys.LANMANAGER_PRINTQUEUES_KEY, "待ち行列名=1:20,ジョブ数=2:11" },
   { Keys.OTHER_INTERFACES_KEY, "インターフェース記述=2:40,タイプ=3:22,MTU=4:11,速度=5:10,物理アドレス=6:18,管理状況=7:7,操作状況=8:7" },
   { Keys.RESULTS_KEY, "結果" } };

   /**
    * Returns the static array itself, so every instance and every call share one table.
    * ListResourceBundle builds its lookup map from this array, and a null key or value in a row
    * would raise a NullPointerException when the bundle loads.
    */
   public Object[][] getContents() {
      return contents;
   }

   /**
    * Holds the name of the base class DiagnosticsResourceBundle, not the name of this Japanese
    * subclass, so a lookup made with it names the bundle family rather than this file.
    */
   public static final String CLASS_NAME = DiagnosticsResourceBundle.class
         .getName();

   /**
    * Every key is NAMESPACE plus a suffix. For example, SOURCE_KEY is "com.syrerio.netview.source".
    * A row in contents is found only if its key matches one of these strings exactly.
    */
   public static interface Keys {
      static final String NAMESPACE = "com.syrerio.netview";

      /**
       * Interface fields are implicitly public, static and final, and these are compile-time
       * constants. Code that uses them may hold its own inlined copy, so changing a key string
       * needs those callers recompiled as well as this row table kept in step.
       */
      static final String SOURCE_KEY = NAMESPACE + ".source";
      static final String SOURCE_ADDRESS_KEY = NAMESPACE + ".sourceaddress";
      static final String NEXT_HOP_KEY = NAMESPACE + ".nexthop";
      static final String NEXT_HOP_ADDRESS_KEY = NAMESPACE
            + ".nexthopaddress";
      static final String INDEX_KEY = NAMESPACE + ".index";
      static final String INTERFACE_KEY = NAMESPACE + ".interface";
      static final String IP_ADDRESS_KEY = NAMESPACE + ".ipaddress";
      static final String NETWORK_MASK_KEY = NAMESPACE + ".networkmask";
      static final String NETWORK_ADDRESS_KEY = NAMESPACE
            + ".networkaddress";
      static final String LINK_ADDRESS_KEY = NAMESPACE + ".linkaddress";
      static final String TYPE_KEY = NAMESPACE + ".type";
      static final String MTU_KEY = NAMESPACE + ".mtu";
      static final String STATUS_KEY = NAMESPACE + ".status";
      static final String INPACKETS_KEY = NAMESPACE + ".inpackets";
      static final String INERRORS_KEY = NAMESPACE + ".inerrors";
      static final String OUTPACKETS_KEY = NAMESPACE + ".outpackets";
      static final String OUTERRORS_KEY = NAMESPACE + ".outerrors";
      static final String DESTINATION_KEY = NAMESPACE + ".destination";
      static final String GATEWAY_KEY = NAMESPACE + ".gateway";
      static final String NODE_KEY = NAMESPACE + ".node";
      static final String PROTOCOL_KEY = NAMESPACE + ".protocol";
      static final String PORT_KEY = NAMESPACE + ".port";
      static final String SERVICE_KEY = NAMESPACE + ".service";
      static final String LOCAL_ADDRESS_KEY = NAMESPACE + ".localaddress";
      static final String REMOTE_ADDRESS_KEY = NAMESPACE
            + ".remoteaddress";
      static final String STATE_KEY = NAMESPACE + ".state";
      static final String MIB_OBJECT_KEY = NAMESPACE + ".mibobject";
      static final String DATA_KEY = NAMESPACE + ".data";
      /**
       * From here down, the keys name rows whose values in contents are comma-separated entry
       * lists rather than single labels. SYSTEM_MEMORY_KEY is such a list with just one entry, and
       * RESULTS_KEY goes back to a single label.
       */
      static final String SYSTEM_GENERAL_KEY = NAMESPACE + ".systemgeneral";
      static final String SERVER_STATISTICS_KEY = NAMESPACE
            + ".serverstatistics";
      static final String WORKSTATION_STATISTICS_KEY = NAMESPACE
            + ".workstationstatistics";
      static final String OTHER_SYSTEM_KEY = NAMESPACE + ".othersystem";
      static final String SYSTEM_MEMORY_KEY = NAMESPACE + ".systemmemory";
      static final String SYSTEM_PRINTERS_KEY = NAMESPACE
            + ".systemprinters";
      static final String SYSTEM_CPUS_KEY = NAMESPACE + ".systemcpus";
      static final String SYSTEM_PROCESSES_KEY = NAMESPACE
            + ".systemprocesses";
      static final String SYSTEM_DEVICES_KEY = NAMESPACE + ".systemdevices";
      static final String SYSTEM_STORAGE_KEY = NAMESPACE + ".systemstorage";
      static final String SYSTEM_PARTITIONS_KEY = NAMESPACE
            + ".systempartitions";
      static final String SYSTEM_FILESYSTEMS_KEY = NAMESPACE
            + ".systemfilesystems";
      static final String LANMANAGER_SHAREDFILES_KEY = NAMESPACE
            + ".lanmanagersharedfiles";
      static final String LANMANAGER_SERVICES_KEY = NAMESPACE
            + ".lanmanagerservices";
      static final String LANMANAGER_PRINTQUEUES_KEY = NAMESPACE
            + ".lanmanagerprintqueues";
      static final String OTHER_INTERFACES_KEY = NAMESPACE
            + ".otherinterfaces";
      static final String RESULTS_KEY = NAMESPACE + ".results";

   } // end of interface Keys

   /**
    * Passes the base bundle name and the caller's key to ResourceBundleHelper.getString and
    * returns its result unchanged. A missing or null key is handled by that helper, and this call
    * does not itself pick Japanese text even though it sits in the _ja class.
    */
   public static String getLocalizedString(String aString) {
      return ResourceBundleHelper.getString(DiagnosticsResourceBundle_ja.CLASS_NAME, aString);
   }

} // end of class DiagnosticsResourceBundle_ja
