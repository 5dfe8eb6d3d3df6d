/*
 * Supplies Korean display strings for the command-service modules as a ListResourceBundle:
 * getContents exposes the contents table, and ResourceBundle lookups match its keys against the
 * strings built in the nested Keys interface. The static getLocalizedString bypasses that table
 * and asks ResourceBundleHelper for the key under the base bundle's class name. That name is
 * computed once during static initialization, with loadClass loading the class and bundleClass
 * caching it. Textual initialization order guarantees CLASS_NAME is set before getLocalizedString
 * can be called.
 */
package com.syrerio.netview.snmp.modules.commandservice.modules;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class CommandServiceModulesResourceBundle_ko extends ListResourceBundle {
    
    /**
     * Called lazily, once, by ListResourceBundle, which copies the pairs into its own map. A null
     * key or value inside any pair makes that load throw NullPointerException, and a repeated key
     * keeps its last value. The returned array is the shared static one.
     */
    public Object[][] getContents() {
        return contents;
    }
    
    /**
     * bundleClass is declared later and has not been assigned yet, so the null branch runs. It
     * loads the base bundle class by its full name, caches it and yields its getName(). Qualifying
     * bundleClass with the class name is what makes reading a field declared below legal here. The
     * resulting name carries no _ko suffix.
     */
    static final String CLASS_NAME =
        (CommandServiceModulesResourceBundle_ko.bundleClass == null ? 
            bundleClass = loadClass("com.syrerio.netview.snmp.modules.commandservice.modules.CommandServiceModulesResourceBundle") :
            CommandServiceModulesResourceBundle_ko.bundleClass ).getName();
    
    /**
     * Delegates to ResourceBundleHelper with the base bundle name, not this class's name or
     * contents, so the string returned is what that helper resolves for the key.
     */
    public static String getLocalizedString(String key) {
        return ResourceBundleHelper.getString(CLASS_NAME, key);
    }
    
    /**
     * Class.forName loads and initializes the named class. ClassNotFoundException becomes
     * NoClassDefFoundError with the same message. Being an Error thrown from a static initializer,
     * it is not wrapped, and this class cannot be initialized.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Holds the class loaded for CLASS_NAME. With no initializer here, the assignment made earlier
     * during static initialization survives.
     */
    static Class bundleClass;
    
    /**
     * Only keys must be unique; values may repeat, as with PV_IP_ADDRS and PV_IP_ADDR, which map
     * to the same text. A key not found here is looked up in the parent bundle, if set, before
     * MissingResourceException is thrown.
     */
    static final Object[][] contents = {
        {Keys.PV_PORT_NUMBER, "포트 번호"},
        {Keys.PV_PORT_MAC_ADDR, "포트 MAC 주소"},
        {Keys.PV_MAC_ADDR, "MAC 주소"},
        {Keys.PV_PORT_ST_STATUS, "스패닝 트리 상태"},
        {Keys.PV_PORT_IP_STATUS, "IP 상태"},
        {Keys.PV_FWD_TO_MACS, "MAC으로 전달"},
        {Keys.PV_IP_ADDRS, "IP 주소"},
        {Keys.PV_IP_ADDR, "IP 주소"},
        {Keys.PV_HOSTNAMES, "호스트 이름"},
        {Keys.PV_HOSTNAME, "호스트 이름"},
        {Keys.PV_UNKNOWN_MAC, "알 수 없는 MAC"},
        {Keys.IP_ADMIN_DOWN, "관리 작동 중지"},
        {Keys.IP_ADMIN_UP, "관리 가동"},
        {Keys.IP_TESTING, "테스트 중"},
        {Keys.IP_UP, "가동"},
        {Keys.IP_DOWN, "작동 중지"},
        {Keys.IP_UNKNOWN, "알 수 없음"},
        {Keys.IP_DORMANT, "비활성"},
        {Keys.IP_NOTPRESENT, "없음"},
        {Keys.IP_LOWERLAYER, "더 낮은 계층 작동 중지"},
        {Keys.TIMEOUT, "시간초과"},
        {Keys.NOT_SUPPORTED, "지원되지 않음"},
        {Keys.MPLS_INSEG_INDEX, "InSeg ifIndex"},
        {Keys.MPLS_INSEG_LABEL, "InSeg 레이블"},
        {Keys.MPLS_OPER_STATUS, "작업 상태"},
        {Keys.MPLS_ADMIN_STATUS, "관리 상태"},
        {Keys.MPLS_OUTSEG_INDEX, "OutSeg ifIndex"},
        {Keys.MPLS_OUTSEG_LABEL, "OutSeg 레이블"},
        {Keys.MPLS_NEXTHOP, "다음 홉"},
        {Keys.STP_DISABLED, "사용 안함"},
        {Keys.STP_BLOCKING, "블록 중"},
        {Keys.STP_LISTENING, "인식 중"},
        {Keys.STP_LEARNING, "학습 중"},
        {Keys.STP_FORWARDING, "전달 중"},
        {Keys.STP_BROKEN, "중단됨"},
        {Keys.NOT_DEFINED, "정의되지 않음"},
        {Keys.UNKNOWN_ADDR_TYPE, "알 수 없는 주소 유형"},
        {Keys.NO_ERROR, "오류 없음"},
        {Keys.IFINDEX, "ifIndex"},
        {Keys.IFDESCR, "ifDescr"},
        {Keys.IFTYPE, "ifType"},
        {Keys.IFPHYSADDR, "ifPhysAddr"},
        {Keys.IFADMINSTATUS, "ifAdminStatus"},
        {Keys.IFOPERSTATUS, "ifOperStatus"},
        {Keys.IPADDR, "ipAddr"},
        {Keys.VLAN, "VLAN"},
        {Keys.VLAN_TIMEOUT, "VLAN 포트가 있는 스위치에 시간초과가 발생했습니다."},
        {Keys.VLAN_CSI_TIMEOUT, "스위치가 커뮤니티 문자열 색인을 지원하지 않으므로 VLAN 포트의 데이터가 누락되었습니다."},
    };
    
    /**
     * Each field is implicitly public static final, making every key a compile-time constant of
     * NAMESPACE plus a suffix; the nested interface is implicitly static.
     */
    public interface Keys {
        /**
         * Keys are this prefix plus a suffix: VLAN_TIMEOUT is "com.syrerio.netview.vlan_timeout".
         * They must equal the other locale bundles' keys character for character, or this bundle
         * is skipped for that key.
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
