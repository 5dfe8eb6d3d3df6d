/*
 * Supplies Japanese display strings for the command-service modules as a ListResourceBundle:
 * getContents hands the contents table of key/value pairs to the ResourceBundle machinery, which
 * finds values by the key strings built in the nested Keys interface. The static
 * getLocalizedString does not read that table itself; it passes ResourceBundleHelper the base
 * bundle's class name together with the key. That name is resolved once, during static
 * initialization, through loadClass and cached in bundleClass. Because static fields initialize in
 * textual order, CLASS_NAME is fixed before any caller can reach getLocalizedString.
 */
package com.syrerio.netview.snmp.modules.commandservice.modules;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class CommandServiceModulesResourceBundle_ja extends ListResourceBundle {
    
    /**
     * ListResourceBundle calls this once, lazily, and copies the pairs into its own lookup map.
     * Each inner array must hold a non-null key then a non-null value, or loading throws
     * NullPointerException; with a duplicate key the later pair wins. The shared static array
     * itself is returned.
     */
    public Object[][] getContents() {
        return contents;
    }
    
    /**
     * Runs during static initialization before the bundleClass declaration is reached, so
     * bundleClass is still null and the first branch is the one taken. It loads the base bundle
     * class, stores it in bundleClass and takes its name. The qualified reference to bundleClass
     * lets the condition read a field declared further down. The result is the base family name,
     * which has no _ja suffix.
     */
    static final String CLASS_NAME =
        (CommandServiceModulesResourceBundle_ja.bundleClass == null ? 
            bundleClass = loadClass("com.syrerio.netview.snmp.modules.commandservice.modules.CommandServiceModulesResourceBundle") :
            CommandServiceModulesResourceBundle_ja.bundleClass ).getName();
    
    /**
     * Looks up key through ResourceBundleHelper under the base bundle name in CLASS_NAME, never
     * reading contents directly, so the text returned is whatever that helper resolves for the
     * base name.
     */
    public static String getLocalizedString(String key) {
        return ResourceBundleHelper.getString(CLASS_NAME, key);
    }
    
    /**
     * Wraps Class.forName, which also initializes the loaded class. A missing class is rethrown as
     * NoClassDefFoundError carrying the original message. Since that is an Error raised inside
     * CLASS_NAME's initializer, it propagates unchanged and this bundle class fails to initialize.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Cache for the base bundle class. It has no initializer of its own, so the value assigned
     * while computing CLASS_NAME is kept, not reset to null when this declaration is reached.
     */
    static Class bundleClass;
    
    /**
     * Pair order does not matter because lookup is by key: PV_UNKNOWN_MAC sits after PV_HOSTNAME
     * here but before PV_IP_ADDR in Keys. When a key is absent, ResourceBundle.getObject tries the
     * parent bundle, if any, and throws MissingResourceException when none has it.
     */
    static final Object[][] contents = {
        {Keys.PV_PORT_NUMBER, "ポート番号"},
        {Keys.PV_PORT_MAC_ADDR, "ポート MAC アドレス"},
        {Keys.PV_MAC_ADDR, "MAC アドレス"},
        {Keys.PV_PORT_ST_STATUS, "スパンニング・ツリー状況"},
        {Keys.PV_PORT_IP_STATUS, "IP 状況"},
        {Keys.PV_FWD_TO_MACS, "MAC へ転送"},
        {Keys.PV_IP_ADDRS, "IP アドレス (複数)"},
        {Keys.PV_IP_ADDR, "IP アドレス"},
        {Keys.PV_HOSTNAMES, "ホスト名 (複数)"},
        {Keys.PV_HOSTNAME, "ホスト名"},
        {Keys.PV_UNKNOWN_MAC, "不明 MAC"},
        {Keys.IP_ADMIN_DOWN, "管理停止中"},
        {Keys.IP_ADMIN_UP, "管理稼働中"},
        {Keys.IP_TESTING, "テスト中"},
        {Keys.IP_UP, "稼働中"},
        {Keys.IP_DOWN, "停止中"},
        {Keys.IP_UNKNOWN, "不明"},
        {Keys.IP_DORMANT, "休止"},
        {Keys.IP_NOTPRESENT, "存在しない"},
        {Keys.IP_LOWERLAYER, "下位レイヤー停止中"},
        {Keys.TIMEOUT, "タイムアウト"},
        {Keys.NOT_SUPPORTED, "サポートされていません"},
        {Keys.MPLS_INSEG_INDEX, "InSeg ifIndex"},
        {Keys.MPLS_INSEG_LABEL, "InSeg ラベル"},
        {Keys.MPLS_OPER_STATUS, "オープン状況"},
        {Keys.MPLS_ADMIN_STATUS, "管理状況"},
        {Keys.MPLS_OUTSEG_INDEX, "OutSeg ifIndex"},
        {Keys.MPLS_OUTSEG_LABEL, "OutSeg ラベル"},
        {Keys.MPLS_NEXTHOP, "次のホップ"},
        {Keys.STP_DISABLED, "使用不可"},
        {Keys.STP_BLOCKING, "ブロック中"},
        {Keys.STP_LISTENING, "listen 中"},
        {Keys.STP_LEARNING, "学習中"},
        {Keys.STP_FORWARDING, "転送中"},
        {Keys.STP_BROKEN, "切断"},
        {Keys.NOT_DEFINED, "未定義"},
        {Keys.UNKNOWN_ADDR_TYPE, "不明なアドレス・タイプ"},
        {Keys.NO_ERROR, "エラーなし"},
        {Keys.IFINDEX, "ifIndex"},
        {Keys.IFDESCR, "ifDescr"},
        {Keys.IFTYPE, "ifType"},
        {Keys.IFPHYSADDR, "ifPhysAddr"},
        {Keys.IFADMINSTATUS, "ifAdminStatus"},
        {Keys.IFOPERSTATUS, "ifOperStatus"},
        {Keys.IPADDR, "ipAddr"},
        {Keys.VLAN, "VLAN"},
        {Keys.VLAN_TIMEOUT, "VLAN ポートを持つスイッチでタイムアウトが発生しました。"},
        {Keys.VLAN_CSI_TIMEOUT, "スイッチがコミュニティー・ストリングの索引付けをサポートしていない可能性があるため、VLAN ポートのデータがありません。"},
    };
    
    /**
     * Interface fields are implicitly public, static and final, so each key is a compile-time
     * constant made by concatenating NAMESPACE with its suffix; as a nested member the interface
     * is implicitly static.
     */
    public interface Keys {
        /**
         * Every key is this prefix plus a suffix: PV_PORT_NUMBER is
         * "com.syrerio.netview.pv_port_number". These strings must match the other locale bundles
         * exactly, or lookups miss this bundle.
         */
        static final String NAMESPACE = "com.syrerio.netview";
        static final String PV_PORT_NUMBER = NAMESPACE + ".pv_port_number"  ;
        static final String PV_PORT_MAC_ADDR = NAMESPACE + ".pv_port_mac_addr"  ;
        static final String PV_MAC_ADDR = NAMESPACE + ".pv_mac_addr"  ;
        static final String PV_PORT_ST_STATUS = NAMESPACE + ".pv_port_st_status"  ;
        static final String PV_PORT_IP_STATUS = NAMESPACE + ".pv_port_ip_status"  ;
        static final String PV_FWD_TO_MACS = NAMESPACE + ".pv_fwd_to_macs"  ;
        static final String PV_IP_ADDRS = NAMESPACE + ".pv_ip_addrs"  ;
        static final String PV_UNKNOWN_MAC = NAMESPACE + ".pv_unknown_mac"  ;
        static final String PV_IP_ADDR = NAMESPACE + ".pv_ip_addr"  ;
        static final String PV_HOSTNAMES = NAMESPACE + ".pv_hostnames"  ;
        static final String PV_HOSTNAME = NAMESPACE + ".pv_hostname"  ;
        static final String IP_ADMIN_DOWN = NAMESPACE + ".ip_admin_down"  ;
        static final String IP_ADMIN_UP = NAMESPACE + ".ip_admin_up"  ;
        static final String IP_TESTING = NAMESPACE + ".ip_testing"  ;
        static final String IP_UP = NAMESPACE + ".ip_up"  ;
        static final String IP_DOWN = NAMESPACE + ".ip_down"  ;
        static final String IP_UNKNOWN = NAMESPACE + ".ip_unknown"  ;
        static final String IP_DORMANT = NAMESPACE + ".ip_dormant"  ;
        static final String IP_NOTPRESENT = NAMESPACE + ".ip_notpresent"  ;
        static final String IP_LOWERLAYER = NAMESPACE + ".ip_lowerlayer"  ;
        static final String TIMEOUT = NAMESPACE + ".timeout"  ;
        static final String NOT_SUPPORTED = NAMESPACE + ".not_supported"  ;
        static final String MPLS_INSEG_INDEX = NAMESPACE + ".mpls_inseg_index"  ;
        static final String MPLS_INSEG_LABEL = NAMESPACE + ".mpls_inseg_label"  ;
        static final String MPLS_OPER_STATUS = NAMESPACE + ".mpls_oper_status"  ;
        static final String MPLS_ADMIN_STATUS = NAMESPACE + ".mpls_admin_status"  ;
        static final String MPLS_OUTSEG_INDEX = NAMESPACE + ".mpls_outseg_index"  ;
        static final String MPLS_OUTSEG_LABEL = NAMESPACE + ".mpls_outseg_label"  ;
        static final String MPLS_NEXTHOP = NAMESPACE + ".mpls_nexthop"  ;
        static final String STP_DISABLED = NAMESPACE + ".stp_disabled"  ;
        static final String STP_BLOCKING = NAMESPACE + ".stp_blocking"  ;
        static final String STP_LISTENING = NAMESPACE + ".stp_listening"  ;
        static final String STP_LEARNING = NAMESPACE + ".stp_learning"  ;
        static final String STP_FORWARDING = NAMESPACE + ".stp_forwarding"  ;
        static final String STP_BROKEN = NAMESPACE + ".stp_broken"  ;
        static final String NOT_DEFINED = NAMESPACE + ".not_defined"  ;
        static final String UNKNOWN_ADDR_TYPE = NAMESPACE + ".unknown_addr_type"  ;
        static final String NO_ERROR = NAMESPACE + ".no_error"  ;
        static final String IFINDEX = NAMESPACE + ".ifindex"  ;
        static final String IFDESCR = NAMESPACE + ".ifdescr"  ;
        static final String IFTYPE = NAMESPACE + ".iftype"  ;
        static final String IFPHYSADDR = NAMESPACE + ".ifphysaddr"  ;
        static final String IFADMINSTATUS = NAMESPACE + ".ifadminstatus"  ;
        static final String IFOPERSTATUS = NAMESPACE + ".ifoperstatus"  ;
        static final String IPADDR = NAMESPACE + ".ipaddr"  ;
        static final String VLAN = NAMESPACE + ".vlan"  ;
        static final String VLAN_TIMEOUT = NAMESPACE + ".vlan_timeout"  ;
        static final String VLAN_CSI_TIMEOUT = NAMESPACE + ".vlan_csi_timeout"  ;
    }
    
}
