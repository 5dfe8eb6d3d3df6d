package com.syrerio.netview.snmp.modules.commandservice.modules;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * Chinese (zh_CN) texts for the command service modules. Values are looked up only by their key
 * strings, so each key must stay spelled exactly as in the base bundle and the other locales.
 */
public class CommandServiceModulesResourceBundle_zh_CN extends ListResourceBundle
{
	/**
	 * Every constant is NAMESPACE plus a suffix, e.g. ".pv_port_number" gives
	 * "com.syrerio.netview.pv_port_number". Renaming a constant is harmless, but changing its
	 * string breaks the lookup.
	 */
	public interface Keys
	{
		/**
		 * The same prefix is used by the HTTP proxy bundles, so suffixes must not collide with
		 * theirs if bundles are ever merged.
		 */
		public static final String NAMESPACE = "com.syrerio.netview";

		public static final String PV_PORT_NUMBER				= NAMESPACE + ".pv_port_number"; 					//Port Number
		public static final String PV_PORT_MAC_ADDR				= NAMESPACE + ".pv_port_mac_addr"; 				    //Port MAC Address
		public static final String PV_MAC_ADDR					= NAMESPACE + ".pv_mac_addr"; 						//MAC Address
		public static final String PV_PORT_ST_STATUS			= NAMESPACE + ".pv_port_st_status"; 				//Spanning Tree Status
		public static final String PV_PORT_IP_STATUS			= NAMESPACE + ".pv_port_ip_status"; 				//IP Status
		public static final String PV_FWD_TO_MACS				= NAMESPACE + ".pv_fwd_to_macs"; 					//Forwards to MACs
		public static final String PV_IP_ADDRS					= NAMESPACE + ".pv_ip_addrs"; 						//IP Addresses
		/**
		 * The singular and plural keys for addresses, and likewise for host names, map to the same
		 * text in this locale.
		 */
		public static final String PV_IP_ADDR					= NAMESPACE + ".pv_ip_addr"; 						//IP Address
		public static final String PV_HOSTNAMES					= NAMESPACE + ".pv_hostnames"; 						//Host Names
		public static final String PV_HOSTNAME					= NAMESPACE + ".pv_hostname"; 						//Host Name
		public static final String PV_UNKNOWN_MAC				= NAMESPACE + ".pv_unknown_mac"; 					//Unknown MAC Address
		public static final String IP_ADMIN_DOWN				= NAMESPACE + ".ip_admin_down"; 					//Admin Down
		public static final String IP_ADMIN_UP					= NAMESPACE + ".ip_admin_up"; 						//Admin Up
		public static final String IP_TESTING					= NAMESPACE + ".ip_testing"; 						//Testing
		public static final String IP_UP						= NAMESPACE + ".ip_up"; 							//Up
		public static final String IP_DOWN						= NAMESPACE + ".ip_down"; 							//Down
		public static final String IP_UNKNOWN					= NAMESPACE + ".ip_unknown"; 						//Unknown
		public static final String IP_DORMANT					= NAMESPACE + ".ip_dormant"; 						//Dormant
		public static final String IP_NOTPRESENT				= NAMESPACE + ".ip_notpresent"; 					//Not Present
		public static final String IP_LOWERLAYER				= NAMESPACE + ".ip_lowerlayer"; 					//Down - Base Interface
		public static final String TIMEOUT						= NAMESPACE + ".timeout"; 							//SNMP timeout
		public static final String NOT_SUPPORTED				= NAMESPACE + ".not_supported"; 					//Not supported

		/**
		 * The MPLS and interface entries keep their MIB-style names partly or wholly in English;
		 * only the remaining words are translated.
		 */
		public static final String MPLS_INSEG_INDEX				= NAMESPACE + ".mpls_inseg_index"; 					//InSeg ifIndex
		public static final String MPLS_INSEG_LABEL				= NAMESPACE + ".mpls_inseg_label"; 					//InSeg Label
		public static final String MPLS_OPER_STATUS				= NAMESPACE + ".mpls_oper_status"; 					//Oper Status
		public static final String MPLS_ADMIN_STATUS			= NAMESPACE + ".mpls_admin_status"; 				//Admin Status
		
		public static final String MPLS_OUTSEG_INDEX			= NAMESPACE + ".mpls_outseg_index"; 				//OutSeg ifIndex
		public static final String MPLS_OUTSEG_LABEL			= NAMESPACE + ".mpls_outseg_label"; 				//OutSeg Label
		public static final String MPLS_NEXTHOP					= NAMESPACE + ".mpls_nexthop"; 						//Next Hop
		
		public static final String STP_DISABLED					= NAMESPACE + ".stp_disabled"; 						// "Disabled"
		public static final String STP_BLOCKING					= NAMESPACE + ".stp_blocking"; 						// "Blocking"
		public static final String STP_LISTENING				= NAMESPACE + ".stp_listening"; 					// "Listening"
		public static final String STP_LEARNING					= NAMESPACE + ".stp_learning"; 						// "Learning"
		public static final String STP_FORWARDING				= NAMESPACE + ".stp_forwarding"; 					// "Forwarding"
		public static final String STP_BROKEN					= NAMESPACE + ".stp_broken"; 						// "Broken"
		
		/**
		 * These three keys have no English label here; their meaning rests on the key names alone.
		 */
		public static final String NOT_DEFINED					= NAMESPACE + ".not_defined";
		public static final String UNKNOWN_ADDR_TYPE			= NAMESPACE + ".unknown_addr_type";
		public static final String NO_ERROR						= NAMESPACE + ".no_error";
		
		public static final String IFINDEX						= NAMESPACE + ".ifindex"; 							//ifIndex
		public static final String IFDESCR						= NAMESPACE + ".ifdescr"; 							//ifDescr
		public static final String IFTYPE						= NAMESPACE + ".iftype"; 							//ifType
		public static final String IFPHYSADDR					= NAMESPACE + ".ifphysaddr"; 						//ifPhysAddr
		public static final String IFADMINSTATUS				= NAMESPACE + ".ifadminstatus"; 					//ifAdminStatus
		public static final String IFOPERSTATUS					= NAMESPACE + ".ifoperstatus"; 						//ifOperStatus
		public static final String IPADDR							= NAMESPACE + ".ipaddr";							//ipAddr
		
	
	}

	/**
	 * ListResourceBundle calls this once and caches the pairs, so later edits to the array have no
	 * effect on an already loaded bundle.
	 */
	public Object [][]getContents()
	{
		return contents;
	}

	/**
	 * Each row must be exactly {key, value}. A null key or value makes ListResourceBundle throw
	 * NullPointerException when it loads, and a duplicate key lets the later row overwrite the
	 * earlier one.
	 */
	static final Object [][] contents = new Object [][]
    {

		{ Keys.PV_PORT_NUMBER, 			"\u7AEF\u53E3\u53F7"}, 			//Port Number
		{ Keys.PV_PORT_MAC_ADDR, 		"\u7AEF\u53E3 MAC \u5730\u5740"}, 	//Port MAC Address
		{ Keys.PV_MAC_ADDR, 			"MAC \u5730\u5740"}, 			//MAC Address
		{ Keys.PV_PORT_ST_STATUS, 		"\u751F\u6210\u6811\u72B6\u6001"}, 		//Spanning Tree Status
		{ Keys.PV_PORT_IP_STATUS, 		"IP \u72B6\u6001"}, 				//IP Status
		{ Keys.PV_FWD_TO_MACS, 			"\u8F6C\u53D1\u81F3 MAC"}, 			//Forwards to MACs
		{ Keys.PV_IP_ADDRS, 			"IP \u5730\u5740"}, 			//IP Addresses
		{ Keys.PV_IP_ADDR, 				"IP \u5730\u5740"}, 			//IP Address
		{ Keys.PV_HOSTNAMES, 			"\u4E3B\u673A\u540D"}, 			//Host Names
		{ Keys.PV_HOSTNAME, 			"\u4E3B\u673A\u540D"}, 			//Host Name
		{ Keys.PV_UNKNOWN_MAC, 			"\u672A\u77E5 MAC"}, 		//Unknown MAC Address
		{ Keys.IP_ADMIN_DOWN, 			"Admin \u505C\u6B62"}, 			//Admin Down
		{ Keys.IP_ADMIN_UP, 			"Admin \u8FD0\u884C"}, 			//Admin Up
		{ Keys.IP_TESTING, 				"\u6B63\u5728\u6D4B\u8BD5"}, 			//Testing
		{ Keys.IP_UP, 					"\u8FD0\u884C"}, 				//Up
		{ Keys.IP_DOWN, 				"\u505C\u6B62"}, 				//Down
		{ Keys.IP_UNKNOWN, 				"\u672A\u77E5"}, 			//Unknown
		{ Keys.IP_DORMANT, 				"\u4F11\u6B62"}, 			//Dormant
		{ Keys.IP_NOTPRESENT, 			"\u4E0D\u5B58\u5728"}, 		//Not Present
		{ Keys.IP_LOWERLAYER, 			"\u8F83\u4F4E\u5C42\u505C\u6B62"}, 		//Down - Base Interface
		{ Keys.TIMEOUT, 				"\u8D85\u65F6"}, 					//SNMP timeout
		{ Keys.NOT_SUPPORTED, 			"\u4E0D\u53D7\u652F\u6301"}, 			//Not supported
		
		{ Keys.MPLS_INSEG_INDEX,		"InSeg ifIndex"},					//InSeg ifIndex
		{ Keys.MPLS_INSEG_LABEL,		"InSeg \u6807\u7b7e"},				//InSeg Label
		{ Keys.MPLS_OPER_STATUS,		"Oper \u72b6\u6001"},				//Oper Status
		{ Keys.MPLS_ADMIN_STATUS,		"Admin \u72b6\u6001"},				//Admin Status
		{ Keys.MPLS_OUTSEG_INDEX,		"OutSeg ifIndex"},					//OutSeg ifIndex
		{ Keys.MPLS_OUTSEG_LABEL,		"OutSeg \u6807\u7b7e"},				//OutSeg Label
		{ Keys.MPLS_NEXTHOP,			"\u4e0b\u4e00\u4e2d\u7ee7\u6bb5"},	//Next Hop
		
		{ Keys.STP_DISABLED,			"\u5df2\u7981\u7528"},				// "Disabled"
		{ Keys.STP_BLOCKING,			"\u6b63\u5728\u5206\u5757"},		// "Blocking"
		{ Keys.STP_LISTENING,			"\u6b63\u5728\u4fa6\u542c"},		// "Listening"
		{ Keys.STP_LEARNING,			"\u6b63\u5728\u5b66\u4e60"},		// "Learning"
		{ Keys.STP_FORWARDING,			"\u6b63\u5728\u8f6c\u53d1"},		// "Forwarding"
		{ Keys.STP_BROKEN,				"\u5df2\u65ad\u5f00"},				// "Broken"		
		
		{ Keys.NOT_DEFINED,				"\u672a\u5b9a\u4e49"},
		{ Keys.UNKNOWN_ADDR_TYPE,		"\u672a\u77e5\u5730\u5740\u7c7b\u578b"},
		{ Keys.NO_ERROR,				"\u65e0\u9519\u8bef"},

		
		{ Keys.IFINDEX, 				"ifIndex"}, 									//ifIndex
		{ Keys.IFDESCR, 				"ifDescr"}, 									//ifDescr
		{ Keys.IFTYPE, 					"ifType"}, 										//ifType
		{ Keys.IFPHYSADDR, 				"ifPhysAddr"}, 									//ifPhysAddr
		{ Keys.IFADMINSTATUS, 			"ifAdminStatus"}, 								//ifAdminStatus
		{ Keys.IFOPERSTATUS, 			"ifOperStatus"}, 								//ifOperStatus
		{ Keys.IPADDR,					"ipAddr"}
        
		
    };

    /**
     * This holds the name of the base bundle class, not this locale class. Resolving it through
     * Class.forName makes a missing base class fail here, when this class is initialized, rather
     * than on first lookup.
     */
    static final String CLASS_NAME = classForName("com.syrerio.netview.snmp.modules.commandservice.modules.CommandServiceModulesResourceBundle").getName();

    /**
     * This delegates to ResourceBundleHelper with the base bundle name, so the locale chosen is up
     * to the helper, not this class.
     */
    public static String getLocalizedString(String key)
    {
        return ResourceBundleHelper.getString(CLASS_NAME, key);
    }

    private static Class classForName(String className)
    {
        try {
            return (Class.forName(className));
        }
        catch (ClassNotFoundException cnfe) {
            // This turns the checked exception into an Error so it can be thrown from the static
            // initializer of CLASS_NAME.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
