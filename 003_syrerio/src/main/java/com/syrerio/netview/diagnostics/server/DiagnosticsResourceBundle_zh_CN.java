/*
 * Supplies Simplified Chinese display text for the network diagnostics labels through the standard
 * ListResourceBundle mechanism. The contents table pairs each constant from the nested Keys
 * interface with a translated string, and getContents hands that table to the ResourceBundle
 * machinery for lookup. Some values are single labels, while others pack several label entries
 * into one comma-separated string. The static getLocalizedString helper forwards a key, together
 * with the base bundle's class name, to ResourceBundleHelper.
 */
package com.syrerio.netview.diagnostics.server;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * The _zh_CN suffix follows the ResourceBundle naming rule for a locale variant, so this class is
 * found through the DiagnosticsResourceBundle base name plus the zh_CN locale rather than being
 * named directly.
 */
public class DiagnosticsResourceBundle_zh_CN extends ListResourceBundle {
   /**
    * Each row is a two-element {key, value} pair, and each Keys constant appears once. Short
    * labels map to a single phrase; STATUS_KEY and STATE_KEY are separate keys that share the same
    * text. Composite rows hold comma-separated label=value entries. In the general and statistics
    * rows, each label is paired with a dotted numeric identifier; for example, OTHER_SYSTEM_KEY
    * starts "描述=.1.3.6.1.2.1.1.1". In table rows such as SYSTEM_PROCESSES_KEY, each label is
    * paired with two colon-separated integers, as in "进程=2:25". When retranslating, change only
    * the text before each = and keep the commas, equals signs, colons and numbers as they are.
    */
   static final Object[][] contents = {
      { Keys.SOURCE_KEY, "源" },
      { Keys.SOURCE_ADDRESS_KEY, "源地址" },
      { Keys.NEXT_HOP_KEY, "下一中继段" },
      { Keys.NEXT_HOP_ADDRESS_KEY, "下一中继段地址" },
      { Keys.INDEX_KEY, "索引" },
      { Keys.INTERFACE_KEY, "接口" },
      { Keys.IP_ADDRESS_KEY, "IP 地址" },
      { Keys.NETWORK_MASK_KEY, "网络掩码" },
      { Keys.NETWORK_ADDRESS_KEY, "网络地址" },
      { Keys.LINK_ADDRESS_KEY, "链接地址" },
      { Keys.TYPE_KEY, "类型" },
      { Keys.MTU_KEY, "MTU" },
      { Keys.STATUS_KEY, "状态" },
      { Keys.INPACKETS_KEY, "收到的包数" },
      { Keys.INERRORS_KEY, "收到的错误数" },
      { Keys.OUTPACKETS_KEY, "发送的包数" },
      { Keys.OUTERRORS_KEY, "发送的错误数" },
      { Keys.DESTINATION_KEY, "目的地" },
      { Keys.GATEWAY_KEY, "网关" },
      { Keys.NODE_KEY, "节点" },
      { Keys.PROTOCOL_KEY, "协议" },
      { Keys.PORT_KEY, "端口" },
      { Keys.SERVICE_KEY, "服务" },
      { Keys.LOCAL_ADDRESS_KEY, "本地地址" },
      { Keys.REMOTE_ADDRESS_KEY, "远程地址" },
      { Keys.STATE_KEY, "状态" },
      { Keys.MIB_OBJECT_KEY, "MIB 对象" },
      { Keys.DATA_KEY, "数据" },
      { Keys.SYSTEM_GENERAL_KEY, "系统运行时间=.1.3.6.1.2.1.25.1.1,用户数=.1.3.6.1.2.1.25.1.5,当前进程数=.1.3.6.1.2.1.25.1.6,最大进程数=.1.3.6.1.2.1.25.1.7,初始装入设备=.1.3.6.1.2.1.25.1.3,初始装入参数=.1.3.6.1.2.1.25.1.4" },
      { Keys.SERVER_STATISTICS_KEY, "打开文件数=.1.3.6.1.4.1.77.1.2.4,打开设备数=.1.3.6.1.4.1.77.1.2.5,最大用户数=.1.3.6.1.4.1.77.1.2.16,安全模式=.1.3.6.1.4.1.77.1.2.15,系统错误数=.1.3.6.1.4.1.77.1.2.11,许可权违例次数=.1.3.6.1.4.1.77.1.2.10,断开会话数=.1.3.6.1.4.1.77.1.2.8,自动断开数=.1.3.6.1.4.1.77.1.2.21,排队作业数=.1.3.6.1.4.1.77.1.2.6" },
      { Keys.WORKSTATION_STATISTICS_KEY, "会话启动次数=.1.3.6.1.4.1.77.1.3.1,会话失败次数=.1.3.6.1.4.1.77.1.3.2,启动的连接数=.1.3.6.1.4.1.77.1.3.3,失败的连接数=.1.3.6.1.4.1.77.1.3.4,自动恢复的会话数=.1.3.6.1.4.1.77.1.3.5,错误日志大小=.1.3.6.1.4.1.77.1.3.6" },
      { Keys.OTHER_SYSTEM_KEY, "描述=.1.3.6.1.2.1.1.1,对象标识=.1.3.6.1.2.1.1.2,运行时间=.1.3.6.1.2.1.1.3,联系人=.1.3.6.1.2.1.1.4,名称=.1.3.6.1.2.1.1.5,位置=.1.3.6.1.2.1.1.6" },
      { Keys.SYSTEM_MEMORY_KEY, "主内存大小=.1.3.6.1.2.1.25.2.2" },
      { Keys.SYSTEM_PRINTERS_KEY, "状态=1:8,检测到的错误状态=2:48" },
      { Keys.SYSTEM_CPUS_KEY, "固件标识=1:12,1 分钟负载平均值=2:11" },
      { Keys.SYSTEM_PROCESSES_KEY, "进程=2:25,参数=5:25,状态=7:11,路径=4:30" },
      { Keys.SYSTEM_DEVICES_KEY, "描述=3:40,状态=5:6,错误=6:6" },
      { Keys.SYSTEM_STORAGE_KEY, "描述=3:30,正在使用=6:8,容量=5:10,分配单位=4:6" },
      { Keys.SYSTEM_PARTITIONS_KEY, "标签=2:20,标识=3:30,容量=4:10" },
      { Keys.SYSTEM_FILESYSTEMS_KEY, "安装为=2:15,已安装的文件系统=3:35,存取=5:5,可引导=6:6" },
      { Keys.LANMANAGER_SHAREDFILES_KEY, "共享名=1:15,路径=2:30,注释=3:40" },
      { Keys.LANMANAGER_SERVICES_KEY, "服务名称=1:30,操作状态=3:16" },
      { Keys.LANMANAGER_PRINTQUEUES_KEY, "队列名称=1:20,作业数=2:11" },
      { Keys.OTHER_INTERFACES_KEY, "接口描述=2:40,类型=3:22,MTU=4:11,速度=5:10,物理地址=6:18,管理状态=7:7,操作状态=8:7" },
      { Keys.RESULTS_KEY, "结果" }
   };

   /**
    * ListResourceBundle calls this to build its key lookup. It returns the shared static array
    * itself rather than a copy, so every instance of this bundle reads the same rows.
    */
   public Object[][] getContents() {
      return contents;
   }

   /**
    * Every key is NAMESPACE plus a fixed suffix; for example, SOURCE_KEY is
    * "com.syrerio.netview.source".
    */
   public interface Keys {
      /**
       * Every key below is built by concatenating this prefix. Changing it renames all keys at
       * once, and any place that uses the old literal key strings would then stop matching.
       */
      public static final String NAMESPACE = "com.syrerio.netview";

      public static final String SOURCE_KEY = NAMESPACE + ".source";
      public static final String SOURCE_ADDRESS_KEY = NAMESPACE + ".sourceaddress";
      public static final String NEXT_HOP_KEY = NAMESPACE + ".nexthop";
      public static final String NEXT_HOP_ADDRESS_KEY = NAMESPACE + ".nexthopaddress";
      public static final String INDEX_KEY = NAMESPACE + ".index";
      public static final String INTERFACE_KEY = NAMESPACE + ".interface";
      public static final String IP_ADDRESS_KEY = NAMESPACE + ".ipaddress";
      public static final String NETWORK_MASK_KEY = NAMESPACE + ".networkmask";
      public static final String NETWORK_ADDRESS_KEY = NAMESPACE + ".networkaddress";
      public static final String LINK_ADDRESS_KEY = NAMESPACE + ".linkaddress";
      public static final String TYPE_KEY = NAMESPACE + ".type";
      public static final String MTU_KEY = NAMESPACE + ".mtu";
      public static final String STATUS_KEY = NAMESPACE + ".status";
      public static final String INPACKETS_KEY = NAMESPACE + ".inpackets";
      public static final String INERRORS_KEY = NAMESPACE + ".inerrors";
      public static final String OUTPACKETS_KEY = NAMESPACE + ".outpackets";
      public static final String OUTERRORS_KEY = NAMESPACE + ".outerrors";
      public static final String DESTINATION_KEY = NAMESPACE + ".destination";
      public static final String GATEWAY_KEY = NAMESPACE + ".gateway";
      public static final String NODE_KEY = NAMESPACE + ".node";
      public static final String PROTOCOL_KEY = NAMESPACE + ".protocol";
      public static final String PORT_KEY = NAMESPACE + ".port";
      public static final String SERVICE_KEY = NAMESPACE + ".service";
      public static final String LOCAL_ADDRESS_KEY = NAMESPACE + ".localaddress";
      public static final String REMOTE_ADDRESS_KEY = NAMESPACE + ".remoteaddress";
      public static final String STATE_KEY = NAMESPACE + ".state";
      public static final String MIB_OBJECT_KEY = NAMESPACE + ".mibobject";
      public static final String DATA_KEY = NAMESPACE + ".data";
      /**
       * SYSTEM_GENERAL_KEY through OTHER_INTERFACES_KEY name the composite rows, whose values in
       * the table are comma-separated label lists rather than single labels.
       */
      public static final String SYSTEM_GENERAL_KEY = NAMESPACE + ".systemgeneral";
      public static final String SERVER_STATISTICS_KEY = NAMESPACE + ".serverstatistics";
      public static final String WORKSTATION_STATISTICS_KEY = NAMESPACE + ".workstationstatistics";
      public static final String OTHER_SYSTEM_KEY = NAMESPACE + ".othersystem";
      public static final String SYSTEM_MEMORY_KEY = NAMESPACE + ".systemmemory";
      public static final String SYSTEM_PRINTERS_KEY = NAMESPACE + ".systemprinters";
      public static final String SYSTEM_CPUS_KEY = NAMESPACE + ".systemcpus";
      public static final String SYSTEM_PROCESSES_KEY = NAMESPACE + ".systemprocesses";
      public static final String SYSTEM_DEVICES_KEY = NAMESPACE + ".systemdevices";
      public static final String SYSTEM_STORAGE_KEY = NAMESPACE + ".systemstorage";
      public static final String SYSTEM_PARTITIONS_KEY = NAMESPACE + ".systempartitions";
      public static final String SYSTEM_FILESYSTEMS_KEY = NAMESPACE + ".systemfilesystems";
      public static final String LANMANAGER_SHAREDFILES_KEY = NAMESPACE + ".lanmanagersharedfiles";
      public static final String LANMANAGER_SERVICES_KEY = NAMESPACE + ".lanmanagerservices";
      public static final String LANMANAGER_PRINTQUEUES_KEY = NAMESPACE + ".lanmanagerprintqueues";
      public static final String OTHER_INTERFACES_KEY = NAMESPACE + ".otherinterfaces";
      /**
       * RESULTS_KEY maps back to a single plain label, like the keys before SYSTEM_GENERAL_KEY.
       */
      public static final String RESULTS_KEY = NAMESPACE + ".results";
   }

   /**
    * Delegates to ResourceBundleHelper with CLASS_NAME, which names the base
    * DiagnosticsResourceBundle rather than this zh_CN class. Which locale's text comes back is
    * therefore decided by the helper, not fixed to Chinese. For example,
    * getLocalizedString(Keys.PORT_KEY) passes the key "com.syrerio.netview.port".
    */
   public static String getLocalizedString(String key) {
      return ResourceBundleHelper.getString(CLASS_NAME, key);
   }

   /**
    * CLASS_NAME is set during class initialization, before any outside call to getLocalizedString
    * can run, so declaring it after the method does no harm. Its value is
    * "com.syrerio.netview.diagnostics.server.DiagnosticsResourceBundle".
    */
   public static final String CLASS_NAME = DiagnosticsResourceBundle.class.getName();

}
