/*
 * Supplies the English display strings for SNMP command-service output: port and address labels,
 * IP interface states, MPLS segment fields, spanning-tree states and interface table column names.
 * Each string is stored in a static table as a pair of a key from the nested Keys interface and
 * its text, and ListResourceBundle reads that table through getContents to answer lookups by key.
 * Callers can instead use the static getLocalizedString, which hands the key and this class's name
 * to ResourceBundleHelper. The class name is resolved once, during class initialization, from a
 * hard-coded string, so the class must keep that exact package and name.
 */
package com.syrerio.netview.snmp.modules.commandservice.modules;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * Inherits key lookup and key listing from ListResourceBundle, so the only data this subclass adds
 * is the table returned by getContents.
 */
public class CommandServiceModulesResourceBundle extends ListResourceBundle
  {
  /**
   * Each row is a key and its English text. Lookups go by key, so row order does not matter and
   * need not match the order in Keys, as the row for PV_UNKNOWN_MAC shows. ListResourceBundle
   * rejects a null key or value with a NullPointerException when it builds its lookup. The
   * trailing comma after the last row is legal Java and adds no row.
   */
  static final Object[][] contents =
        {
        {Keys.PV_PORT_NUMBER, "Port Number" /*!NO-NLS!*/},
        {Keys.PV_PORT_MAC_ADDR, "Port MAC Address" /*!NO-NLS!*/},
        {Keys.PV_MAC_ADDR, "MAC Address" /*!NO-NLS!*/},
        {Keys.PV_PORT_ST_STATUS, "Spanning Tree Status" /*!NO-NLS!*/},
        {Keys.PV_PORT_IP_STATUS, "IP Status" /*!NO-NLS!*/},
        {Keys.PV_FWD_TO_MACS, "Forward To MACs" /*!NO-NLS!*/},
        {Keys.PV_IP_ADDRS, "IP Addresses" /*!NO-NLS!*/},
        {Keys.PV_IP_ADDR, "IP Address" /*!NO-NLS!*/},
        {Keys.PV_HOSTNAMES, "Hostnames" /*!NO-NLS!*/},
        {Keys.PV_HOSTNAME, "Hostname" /*!NO-NLS!*/},
        {Keys.PV_UNKNOWN_MAC, "Unknown MAC" /*!NOTRANS!*/},
        {Keys.IP_ADMIN_DOWN, "Admin Down"},
        {Keys.IP_ADMIN_UP, "Admin Up"},
        {Keys.IP_TESTING, "Testing"},
        {Keys.IP_UP, "Up"},
        {Keys.IP_DOWN, "Down"},
        {Keys.IP_UNKNOWN, "Unknown"},
        {Keys.IP_DORMANT, "Dormant"},
        {Keys.IP_NOTPRESENT, "Not Present"},
        {Keys.IP_LOWERLAYER, "Lower Layer Down"},
        {Keys.TIMEOUT, "Timeout" /*!NO-NLS!*/},
        {Keys.NOT_SUPPORTED, "Not Supported" /*!NO-NLS!*/},
        {Keys.MPLS_INSEG_INDEX, "InSeg ifIndex"},
        {Keys.MPLS_INSEG_LABEL, "InSeg Label"},
        {Keys.MPLS_OPER_STATUS, "Oper Status"},
        {Keys.MPLS_ADMIN_STATUS, "Admin Status"},
        {Keys.MPLS_OUTSEG_INDEX, "OutSeg ifIndex"},
        {Keys.MPLS_OUTSEG_LABEL, "OutSeg Label"},
        {Keys.MPLS_NEXTHOP, "Next Hop"},
        {Keys.STP_DISABLED, "Disabled"},
        {Keys.STP_BLOCKING, "Blocking"},
        {Keys.STP_LISTENING, "Listening"},
        {Keys.STP_LEARNING, "Learning"},
        {Keys.STP_FORWARDING, "Forwarding"},
        {Keys.STP_BROKEN, "Broken"},
        {Keys.NOT_DEFINED, "Not Defined" /*!NO-NLS!*/},
        {Keys.UNKNOWN_ADDR_TYPE, "Unknown Address Type" /*!NO-NLS!*/},
        {Keys.NO_ERROR, "No Error" /*!NO-NLS!*/},
        {Keys.IFINDEX, "ifIndex" /*!NO-NLS!*/},
        {Keys.IFDESCR, "ifDescr" /*!NO-NLS!*/},
        {Keys.IFTYPE, "ifType" /*!NO-NLS!*/},
        {Keys.IFPHYSADDR, "ifPhysAddr" /*!NO-NLS!*/},
        {Keys.IFADMINSTATUS, "ifAdminStatus" /*!NO-NLS!*/},
        {Keys.IFOPERSTATUS, "ifOperStatus" /*!NO-NLS!*/},
        {Keys.IPADDR, "ipAddr" /*!NO-NLS!*/},
        
                
        };

    /** the bundle class name */
    static final String CLASS_NAME = classForName("com.syrerio.netview.snmp.modules.commandservice.modules.CommandServiceModulesResourceBundle").getName();

    /** Returns the contents of this <Code>ResourceBundle</Code>
       @return the contents
     */
    public Object [] [] getContents()
        {
        // Hands back the static array itself rather than a copy, so a change made through the
        // result would alter the strings for every instance.
        return contents;
        }
    
    /**
      Returns a <Code>String</Code> from the ResourceBundle.
       @param key The key of the String
       @return The string value of key
     */
    public static String getLocalizedString(String key)
        {
        // Passes the bundle's class name rather than an instance, so callers need not hold a
        // bundle. What happens for an unknown key depends on ResourceBundleHelper.
        return ResourceBundleHelper.getString(CLASS_NAME,key);        
        }
    
        
   /**
    * Used by the CLASS_NAME initializer, which runs while this class is being initialized. A
    * static field initializer may not throw a checked exception, so the failure is turned into an
    * error. Because the name is a hard-coded string, moving or renaming the class without editing
    * it makes class initialization fail.
    */
   static Class classForName(String className)
        {
        try {
            return  Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Only the message of the ClassNotFoundException is kept, and the error carries no
            // cause.
            throw new NoClassDefFoundError(e.getMessage());
            }
        }

/** Interface <Code>Keys</Code>. Defines a constant for every key in the string table */
    public interface Keys
        {
        /**
         * Keys are NAMESPACE plus a dotted suffix, for example PV_PORT_NUMBER is
         * "com.syrerio.netview.pv_port_number". Changing NAMESPACE changes every key and must be
         * done in step with the Japanese variant's copy.
         */
        static final String NAMESPACE = "com.syrerio.netview"; /*!NO-NLS!*/
        
        /**
         * Interface fields are implicitly public static final, and each key is a constant
         * expression, so its value is copied into the classes that use it. After changing
         * NAMESPACE or a suffix, those classes must be recompiled too. A key added here also needs
         * a row in contents, or ResourceBundle.getString for it throws MissingResourceException.
         */
        static final String PV_PORT_NUMBER = NAMESPACE + ".pv_port_number"; /*!NO-NLS!*/
        static final String PV_PORT_MAC_ADDR = NAMESPACE + ".pv_port_mac_addr"; /*!NO-NLS!*/
        static final String PV_MAC_ADDR = NAMESPACE + ".pv_mac_addr"; /*!NO-NLS!*/
        static final String PV_PORT_ST_STATUS = NAMESPACE + ".pv_port_st_status"; /*!NO-NLS!*/
        static final String PV_PORT_IP_STATUS = NAMESPACE + ".pv_port_ip_status"; /*!NO-NLS!*/
        static final String PV_FWD_TO_MACS = NAMESPACE + ".pv_fwd_to_macs"; /*!NO-NLS!*/
        static final String PV_IP_ADDRS = NAMESPACE + ".pv_ip_addrs"; /*!NO-NLS!*/
        static final String PV_UNKNOWN_MAC = NAMESPACE + ".pv_unknown_mac"; /*!NO-NLS!*/
        static final String PV_IP_ADDR = NAMESPACE + ".pv_ip_addr"; /*!NO-NLS!*/
        static final String PV_HOSTNAMES = NAMESPACE + ".pv_hostnames"; /*!NO-NLS!*/
        static final String PV_HOSTNAME = NAMESPACE + ".pv_hostname"; /*!NO-NLS!*/
        static final String IP_ADMIN_DOWN = NAMESPACE + ".ip_admin_down";
        static final String IP_ADMIN_UP = NAMESPACE + ".ip_admin_up";
        static final String IP_TESTING = NAMESPACE + ".ip_testing";
        static final String IP_UP = NAMESPACE + ".ip_up";
        static final String IP_DOWN = NAMESPACE + ".ip_down";
        static final String IP_UNKNOWN = NAMESPACE + ".ip_unknown";
        static final String IP_DORMANT = NAMESPACE + ".ip_dormant";
        static final String IP_NOTPRESENT = NAMESPACE + ".ip_notpresent";
        static final String IP_LOWERLAYER = NAMESPACE + ".ip_lowerlayer";
        static final String TIMEOUT = NAMESPACE + ".timeout"; /*!NO-NLS!*/
        static final String NOT_SUPPORTED = NAMESPACE + ".not_supported"; /*!NO-NLS!*/
        static final String MPLS_INSEG_INDEX = NAMESPACE +".mpls_inseg_index";
        static final String MPLS_INSEG_LABEL = NAMESPACE +".mpls_inseg_label";
        static final String MPLS_OPER_STATUS = NAMESPACE +".mpls_oper_status";
        static final String MPLS_ADMIN_STATUS = NAMESPACE +".mpls_admin_status";
        static final String MPLS_OUTSEG_INDEX = NAMESPACE +".mpls_outseg_index";
        static final String MPLS_OUTSEG_LABEL = NAMESPACE +".mpls_outseg_label";
        static final String MPLS_NEXTHOP = NAMESPACE + ".mpls_nexthop";
        static final String STP_DISABLED = NAMESPACE + ".stp_disabled";
        static final String STP_BLOCKING = NAMESPACE + ".stp_blocking";
        static final String STP_LISTENING = NAMESPACE + ".stp_listening";
        static final String STP_LEARNING = NAMESPACE + ".stp_learning";
        static final String STP_FORWARDING = NAMESPACE + ".stp_forwarding";
        static final String STP_BROKEN = NAMESPACE + ".stp_broken";
        static final String NOT_DEFINED = NAMESPACE + ".not_defined"; /*!NO-NLS!*/
        static final String UNKNOWN_ADDR_TYPE = NAMESPACE + ".unknown_addr_type"; /*!NO-NLS!*/
        static final String NO_ERROR = NAMESPACE + ".no_error"; /*!NO-NLS!*/
        static final String IFINDEX = NAMESPACE + ".ifindex"; /*!NO-NLS!*/
        static final String IFDESCR = NAMESPACE + ".ifdescr"; /*!NO-NLS!*/
        static final String IFTYPE = NAMESPACE + ".iftype"; /*!NO-NLS!*/
        static final String IFPHYSADDR = NAMESPACE + ".ifphysaddr"; /*!NO-NLS!*/
        static final String IFADMINSTATUS = NAMESPACE + ".ifadminstatus"; /*!NO-NLS!*/
        static final String IFOPERSTATUS = NAMESPACE + ".ifoperstatus"; /*!NO-NLS!*/
        static final String IPADDR = NAMESPACE + ".ipaddr"; /*!NO-NLS!*/

        }
    }
