package com.syrerio.netview.diagnostics.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;

import javax.swing.AbstractButton;

/**
 * Java picks this class for Korean locales because of the _ko suffix on the base name
 * DiagnosticsResourceBundle. A key with no row in contents is looked up in the parent bundle. A
 * key that no bundle in the chain has makes getString throw MissingResourceException.
 */
public class DiagnosticsResourceBundle_ko extends ListResourceBundle {

	/**
	 * Object array with the key/text pairs of the localized diagnostics strings.
	 */
	static final Object[][] contents = {
		{ Keys.DISPLAY_NAME_KEY,        "\uc9c4\ub2e8" },
		{ Keys.SHORT_DESCRIPTION_KEY,   "\uc9c4\ub2e8" },
		{ Keys.LONG_DESCRIPTION_KEY,    "\ub178\ub4dc \ub610\ub294 IP \uc8fc\uc18c \uc9c4\ub2e8" },
		{ Keys.EDIT_KEY,                "\ud3b8\uc9d1..." },
		{ Keys.ENTER_A_NODE_NAME_OR_IP_ADDRESS_KEY, "\ub178\ub4dc \uc774\ub984 \ub610\ub294 IP \uc8fc\uc18c \uc785\ub825" },
		{ Keys.NAME_OR_IP_ADDRESS_KEY,  "\uc774\ub984 \ub610\ub294 IP \uc8fc\uc18c" },
		{ Keys.TO_NAME_OR_IP_ADDRESS_KEY,  "\ub300\uc0c1 \uc774\ub984 \ub610\ub294 IP \uc8fc\uc18c" },
		{ Keys.TEST_KEY,                "\ud14c\uc2a4\ud2b8" },
		{ Keys.LOCATE_ROUTE_KEY,        "\ub77c\uc6b0\ud2b8 \ucc3e\uae30" },
		{ Keys.RESTART_KEY,             "\uc7ac\uc2dc\uc791" },
		{ Keys.PING_KEY,                "Ping" },
		{ Keys.QUICKTEST_KEY,           "\ube60\ub978 \ud14c\uc2a4\ud2b8" },
		{ Keys.QUICKTEST_CRITICAL_KEY,  "\uc704\ud5d8\ud55c \uc0c1\ud0dc\ub9cc \ube60\ub978 \ud14c\uc2a4\ud2b8" },
		{ Keys.DEMAND_POLL_KEY,         "\ud3f4\ub9c1 \uc694\uccad" },
		{ Keys.CONNECTIVITY_KEY,        "\uc5f0\uacb0\uc131" },
		{ Keys.ADDRESSES_KEY,           "\uc8fc\uc18c" },
		{ Keys.NETWORK_INTERFACES_KEY,  "\uc778\ud130\ud398\uc774\uc2a4" },
		{ Keys.ROUTING_TABLE_KEY,       "\ub77c\uc6b0\ud305 \ud14c\uc774\ube14" },
		{ Keys.ARP_CACHE_KEY,           "ARP \uce90\uc2dc" },
		{ Keys.IP_SERVICES_KEY,         "IP \uc11c\ube44\uc2a4" },
		{ Keys.TCP_CONNECTIONS_KEY,     "TCP \uc5f0\uacb0" },
		{ Keys.GENERAL_KEY,             "\uc77c\ubc18" },
		{ Keys.CPUS_KEY,                "CPU" },
		{ Keys.PROCESSES_KEY,           "\ud504\ub85c\uc138\uc2a4" },
		{ Keys.MEMORY_KEY,              "\uba54\ubaa8\ub9ac" },
		{ Keys.PRINTERS_KEY,            "\ud504\ub9b0\ud130" },
		{ Keys.DEVICES_KEY,             "\ub514\ubc14\uc774\uc2a4" },
		{ Keys.STORAGE_KEY,             "\uae30\uc5b5\uc7a5\uce58" },
		{ Keys.PARTITIONS_KEY,          "\ud30c\ud2f0\uc158" },
		{ Keys.FILE_SYSTEMS_KEY,        "\ud30c\uc77c \uc2dc\uc2a4\ud15c" },
		{ Keys.SHARED_FILES_KEY,        "\uacf5\uc720 \ud30c\uc77c" },
		{ Keys.SERVICES_KEY,            "\uc11c\ube44\uc2a4" },
		{ Keys.SERVER_STATISTICS_KEY,               "\uc11c\ubc84 \ud1b5\uacc4" },
		{ Keys.WORKSTATION_STATISTICS_KEY,          "\uc6cc\ud06c\uc2a4\ud14c\uc774\uc158 \ud1b5\uacc4" },
		{ Keys.PRINT_QUEUES_KEY,        "\uc778\uc1c4 \ub300\uae30\uc5f4" },
		{ Keys.OTHER_INTERFACES_KEY,    "\uc778\ud130\ud398\uc774\uc2a4" },
		{ Keys.SYSTEM_KEY,              "\uc2dc\uc2a4\ud15c" },
		{ Keys.NETWORK_KEY,             "\ub124\ud2b8\uc6cc\ud06c" },
		{ Keys.LAN_MANAGER_KEY,         "LAN \ub9e4\ub2c8\uc800" },
		{ Keys.OTHER_KEY,               "\uae30\ud0c0" },
		{ Keys.MESSAGES_KEY,            "\uba54\uc2dc\uc9c0" },
		{ Keys.STOP_KEY,                "\uc911\uc9c0" },
		{ Keys.OBJECT_NAME_KEY,  		"\uc624\ube0c\uc81d\ud2b8 \uc774\ub984" },
		{ Keys.TO_OBJECT_NAME_KEY,  	"\ub300\uc0c1 \uc624\ube0c\uc81d\ud2b8 \uc774\ub984" },
		{ Keys.ENTER_A_DESTINATION_NODE_NAME_OR_IP_ADDRESS_KEY,  
										"\ub300\uc0c1 \ub178\ub4dc \uc774\ub984 \ubc0f IP \uc8fc\uc18c \uc785\ub825" },
		{ Keys.MPLS_KEY,                "MPLS" },
		{ Keys.MPLS_NODE_KEY,           "MPLS \ub178\ub4dc \ubcf4\uae30" },
		{ Keys.MPLS_INTERFACE_KEY,      "MPLS \uc778\ud130\ud398\uc774\uc2a4 \ubcf4\uae30" },
		{ Keys.SWITCH_KEY,              "\uc2a4\uc704\uce58 \uad00\ub9ac" },
		{ Keys.SWITCH_PORTVIEW_KEY,     "\ud3ec\ud2b8 \ubcf4\uae30" },
		{ Keys.SWITCH_STATUS_KEY,       "\uc2a4\uc704\uce58 \uc0c1\ud0dc" },
		{ Keys.SWITCH_MACVIEW_KEY,      "MAC \ubcf4\uae30" },
		{ Keys.SWITCH_AVAIL_KEY,        "\ube44\ud65c\uc131 \ud3ec\ud2b8" },
		{ Keys.ITSL2_KEY,               "\uacc4\uce35 2" },
		{ Keys.WHAT_IF_KEY,             "\uc601\ud5a5 \ubd84\uc11d" },
		{ Keys.HOW_COME_KEY,            "\uc7ac\ubc1c\uacac" },
		{ Keys.REAL_IMPACT_KEY,         "\uc601\ud5a5 \ubd84\uc11d(\ucee4\ub125\ud130)" },
		{ Keys.DISCOVERY_KEY,           "\ubc1c\uacac" },

		{ Keys.ADDRESSES_SHORT_DESCRIPTION,                 "\ub124\ud2b8\uc6cc\ud06c \uc8fc\uc18c \ud45c\uc2dc" },
		{ Keys.ADDRESSES_LONG_DESCRIPTION,                  "SNMP \ub178\ub4dc\uc758 IP \ubc0f \ub9c1\ud06c \uc8fc\uc18c \ud45c\uc2dc" },
		{ Keys.NETWORK_INTERFACES_SHORT_DESCRIPTION,        "\ub124\ud2b8\uc6cc\ud06c \uc778\ud130\ud398\uc774\uc2a4 \ud45c\uc2dc" },
		{ Keys.NETWORK_INTERFACES_LONG_DESCRIPTION,         "SNMP \ub178\ub4dc\uc758 \ub124\ud2b8\uc6cc\ud06c \uc778\ud130\ud398\uc774\uc2a4 \uc815\ubcf4 \ud45c\uc2dc" },
		{ Keys.ROUTING_TABLE_SHORT_DESCRIPTION_KEY,         "\ub77c\uc6b0\ud305 \ud14c\uc774\ube14 \ud45c\uc2dc" },
		{ Keys.ROUTING_TABLE_LONG_DESCRIPTION_KEY,          "SNMP \ub178\ub4dc\uc758 \uac8c\uc774\ud2b8\uc6e8\uc774 \ub77c\uc6b0\ud305 \ud14c\uc774\ube14 \uc815\ubcf4 \ud45c\uc2dc" },
		{ Keys.ARP_CACHE_SHORT_DESCRIPTION_KEY,             "ARP \uce90\uc2dc \ud45c\uc2dc" },
		{ Keys.ARP_CACHE_LONG_DESCRIPTION_KEY,              "SNMP \ub178\ub4dc\uc758 \uc8fc\uc18c \ubcc0\ud658\ud45c \ud45c\uc2dc" },
		{ Keys.IP_SERVICES_SHORT_DESCRIPTION_KEY,           "IP \uc11c\ube44\uc2a4 \ud45c\uc2dc" },
		{ Keys.IP_SERVICES_LONG_DESCRIPTION_KEY,            "SNMP \ub178\ub4dc\uc5d0\uc11c \uc0ac\uc6a9 \uac00\ub2a5\ud55c \uc11c\ube44\uc2a4 \ud45c\uc2dc" },
		{ Keys.TCP_CONNECTIONS_SHORT_DESCRIPTION_KEY,       "TCP \uc5f0\uacb0 \ud45c\uc2dc" },
		{ Keys.TCP_CONNECTIONS_LONG_DESCRIPTION_KEY,        "SNMP \ub178\ub4dc\uc758 TCP \uc5f0\uacb0 \ud14c\uc774\ube14 \ud45c\uc2dc" },
		{ Keys.GENERAL_SHORT_DESCRIPTION_KEY,               "\uc77c\ubc18 MIB \uc815\ubcf4 \ud45c\uc2dc" },
		{ Keys.GENERAL_LONG_DESCRIPTION_KEY,                "SNMP \ub178\ub4dc\uc758 \uc77c\ubc18 MIB \uc815\ubcf4 \ud45c\uc2dc" },
		{ Keys.CPUS_SHORT_DESCRIPTION_KEY,                  "CPU \ubc0f \ub85c\ub4dc \ud3c9\uade0 \ud45c\uc2dc" },
		{ Keys.CPUS_LONG_DESCRIPTION_KEY,                   "SNMP \ub178\ub4dc\uc758 CPU \ubc0f \ubd84\ub2f9 \ub85c\ub4dc \ud3c9\uade0 \uc2dd\ubcc4" },
		{ Keys.PROCESSES_SHORT_DESCRIPTION_KEY,             "\ud504\ub85c\uc138\uc2a4 \uc815\ubcf4 \ud45c\uc2dc" },
		{ Keys.PROCESSES_LONG_DESCRIPTION_KEY,              "SNMP \ub178\ub4dc\uc758 \ud504\ub85c\uc138\uc2a4 \uc815\ubcf4 \ud45c\uc2dc" },
		{ Keys.MEMORY_SHORT_DESCRIPTION_KEY,                "\uba54\ubaa8\ub9ac \ud45c\uc2dc" },
		{ Keys.MEMORY_LONG_DESCRIPTION_KEY,                 "SNMP \ub178\ub4dc\uc758 \uba54\ubaa8\ub9ac \uc815\ubcf4 \ud45c\uc2dc" },
		{ Keys.PRINTERS_SHORT_DESCRIPTION_KEY,              "\ud504\ub9b0\ud130 \ud45c\uc2dc" },
		{ Keys.PRINTERS_LONG_DESCRIPTION_KEY,               "SNMP \ub178\ub4dc\uc758 \ud504\ub9b0\ud130 \uc815\ubcf4 \ud45c\uc2dc" },
		{ Keys.DEVICES_SHORT_DESCRIPTION_KEY,               "\ub514\ubc14\uc774\uc2a4 \ud45c\uc2dc" },
		{ Keys.DEVICES_LONG_DESCRIPTION_KEY,                "SNMP \ub178\ub4dc\uc758 \ub514\ubc14\uc774\uc2a4 \uc815\ubcf4 \ud45c\uc2dc" },
		{ Keys.STORAGE_SHORT_DESCRIPTION_KEY,               "\uae30\uc5b5\uc7a5\uce58 \ud45c\uc2dc" },
		{ Keys.STORAGE_LONG_DESCRIPTION_KEY,                "SNMP \ub178\ub4dc\uc5d0 \uc788\ub294 \uae30\uc5b5\uc7a5\uce58 \ub514\ubc14\uc774\uc2a4\uc5d0 \ub300\ud55c \uc815\ubcf4 \ud45c\uc2dc" },
		{ Keys.PARTITIONS_SHORT_DESCRIPTION_KEY,            "\ub514\uc2a4\ud06c \ud30c\ud2f0\uc158 \ud45c\uc2dc" },
		{ Keys.PARTITIONS_LONG_DESCRIPTION_KEY,             "SNMP \ub178\ub4dc\uc758 \ub514\uc2a4\ud06c \ud30c\ud2f0\uc158 \uc815\ubcf4 \ud45c\uc2dc" },
		{ Keys.FILE_SYSTEMS_SHORT_DESCRIPTION_KEY,          "\ud30c\uc77c \uc2dc\uc2a4\ud15c \ud45c\uc2dc" },
		{ Keys.FILE_SYSTEMS_LONG_DESCRIPTION_KEY,           "SNMP \ub178\ub4dc\uc758 \ud30c\uc77c \uc2dc\uc2a4\ud15c \uc815\ubcf4 \ud45c\uc2dc" },
		{ Keys.SHARED_FILES_SHORT_DESCRIPTION_KEY,          "\uacf5\uc720 \ud30c\uc77c \ud45c\uc2dc" },
		{ Keys.SHARED_FILES_LONG_DESCRIPTION_KEY,           "SNMP \ub178\ub4dc\uc758 \uacf5\uc720 \ud30c\uc77c \uc815\ubcf4 \ud45c\uc2dc" },
		{ Keys.SERVICES_SHORT_DESCRIPTION_KEY,              "\uc11c\ube44\uc2a4 \ud45c\uc2dc" },
		{ Keys.SERVICES_LONG_DESCRIPTION_KEY,               "PC \ub178\ub4dc\uc5d0\uc11c \uc0ac\uc6a9\ud560 \uc218 \uc788\ub294 \uc11c\ube44\uc2a4 \ud45c\uc2dc" },
		{ Keys.SERVER_STATISTICS_SHORT_DESCRIPTION_KEY,     "\uc11c\ubc84 \ud1b5\uacc4 \ud45c\uc2dc" },
		{ Keys.SERVER_STATISTICS_LONG_DESCRIPTION_KEY,      "PC \ub178\ub4dc\uc758 LAN \ub9e4\ub2c8\uc800 \uc11c\ubc84 \uc131\ub2a5 \uc815\ubcf4 \ud45c\uc2dc" },
		{ Keys.WORKSTATION_STATISTICS_SHORT_DESCRIPTION_KEY,
			"\uc6cc\ud06c\uc2a4\ud14c\uc774\uc158 \ud1b5\uacc4 \ud45c\uc2dc" },
		{ Keys.WORKSTATION_STATISTICS_LONG_DESCRIPTION_KEY, "PC \ub178\ub4dc\uc758 LAN \ub9e4\ub2c8\uc800 \uc6cc\ud06c\uc2a4\ud14c\uc774\uc158 \uc131\ub2a5 \uc815\ubcf4 \ud45c\uc2dc" },
		{ Keys.PRINT_QUEUES_SHORT_DESCRIPTION_KEY,          "\uc778\uc1c4 \ub300\uae30\uc5f4 \ud45c\uc2dc" },
		{ Keys.PRINT_QUEUES_LONG_DESCRIPTION_KEY,           "PC \ub178\ub4dc\uc758 LAN \ub9e4\ub2c8\uc800 \uc778\uc1c4 \ub300\uae30\uc5f4 \uc815\ubcf4 \ud45c\uc2dc" },
		{ Keys.OTHER_INTERFACES_SHORT_DESCRIPTION_KEY,      "MIB \uc778\ud130\ud398\uc774\uc2a4 \uc815\ubcf4 \ud45c\uc2dc" },
		{ Keys.OTHER_INTERFACES_LONG_DESCRIPTION_KEY,       "SNMP \ub178\ub4dc\uc758 MIB \uc778\ud130\ud398\uc774\uc2a4 \uc815\ubcf4 \ud45c\uc2dc" },
		{ Keys.SYSTEM_SHORT_DESCRIPTION_KEY,                "MIB \uc2dc\uc2a4\ud15c \uc815\ubcf4 \ud45c\uc2dc" },
		{ Keys.SYSTEM_LONG_DESCRIPTION_KEY,                 "SNMP \ub178\ub4dc\uc758 MIB \uc2dc\uc2a4\ud15c \uc815\ubcf4 \ud45c\uc2dc" },
		{ Keys.CONNECTIVITY_SHORT_DESCRIPTION_KEY,          "\uc5f0\uacb0 \ud14c\uc2a4\ud2b8" },
		{ Keys.CONNECTIVITY_LONG_DESCRIPTION_KEY,           "\ub9e4\ub2c8\uc800\uc640 \ub178\ub4dc \uc0ac\uc774\uc758 \ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0 \ud14c\uc2a4\ud2b8" },
		{ Keys.PING_SHORT_DESCRIPTION_KEY,                  "Ping" },
		{ Keys.PING_LONG_DESCRIPTION_KEY,                   "\ub178\ub4dc\ub85c ICMP \uc5d0\ucf54 \uc694\uccad(ping) \ubcf4\ub0b4\uae30" },
		{ Keys.DEMAND_POLL_KEY_SHORT_DESCRIPTION,           "\ud3f4\ub9c1 \uc694\uccad" },
		{ Keys.DEMAND_POLL_LONG_DESCRIPTION_KEY,            "\uc0c1\ud0dc \uc815\ubcf4\ub97c \uc5bb\uae30 \uc704\ud574 \uad00\ub9ac \ub178\ub4dc \ud3f4\ub9c1" },
		{ Keys.LOCATE_ROUTE_SHORT_DESCRIPTION_KEY,          "\ub77c\uc6b0\ud2b8 \ucc3e\uae30" },
		{ Keys.LOCATE_ROUTE_LONG_DESCRIPTION_KEY,           "\ub450 \ub178\ub4dc \uac04\uc758 IP \ub77c\uc6b0\ud2b8 \ucc3e\uae30" },
		{ Keys.QUICKTEST_SHORT_DESCRIPTION_KEY,             "Quick Test" },
		{ Keys.QUICKTEST_LONG_DESCRIPTION_KEY,              "\uc0c1\ud0dc \uc815\ubcf4\ub97c \uc5bb\uae30 \uc704\ud574 \ub178\ub4dc\uc5d0 \uc788\ub294 \ubaa8\ub4e0 \uad00\ub9ac \uc778\ud130\ud398\uc774\uc2a4 \ud3f4\ub9c1" },
		{ Keys.QUICKTEST_CRITICAL_SHORT_DESCRIPTION_KEY,    "Quick Test Critical" },
		{ Keys.QUICKTEST_CRITICAL_LONG_DESCRIPTION_KEY,     "\uc0c1\ud0dc \uc815\ubcf4\ub97c \uc5bb\uae30 \uc704\ud574 \ub178\ub4dc\uc5d0 \uc788\ub294 \ubaa8\ub4e0 \uc704\ud5d8 \uad00\ub9ac \uc778\ud130\ud398\uc774\uc2a4 \ud3f4\ub9c1" },

		{ Keys.MPLS_NODE_SHORT_DESCRIPTION_KEY,             "MPLS \ub178\ub4dc \uc815\ubcf4 \ud45c\uc2dc" },
		{ Keys.MPLS_NODE_LONG_DESCRIPTION_KEY,              "MPLS \ub178\ub4dc\uc758 MPLS \ud2b9\uc815 \ub178\ub4dc \uc815\ubcf4 \ud45c\uc2dc" },
		{ Keys.MPLS_INTERFACE_SHORT_DESCRIPTION_KEY,        "MPLS \uc778\ud130\ud398\uc774\uc2a4 \uc815\ubcf4 \ud45c\uc2dc" },
		{ Keys.MPLS_INTERFACE_LONG_DESCRIPTION_KEY,         "MPLS \ub178\ub4dc\uc5d0 \uc788\ub294 \uc778\ud130\ud398\uc774\uc2a4\uc5d0 \ub300\ud55c MPLS \ud2b9\uc815 \uc815\ubcf4 \ud45c\uc2dc" },

		{ Keys.SWITCH_PORTVIEW_SHORT_DESCRIPTION_KEY,       "\ud3ec\ud2b8 \uc815\ubcf4 \ud45c\uc2dc" },
		{ Keys.SWITCH_PORTVIEW_LONG_DESCRIPTION_KEY,        "\uc2a4\uc704\uce58\uc5d0 \ub300\ud55c \ud3ec\ud2b8 \uc815\ubcf4 \ud45c\uc2dc" },

		{ Keys.SWITCH_STATUS_SHORT_DESCRIPTION_KEY,        "\ud3ec\ud2b8 \uc0c1\ud0dc \ud45c\uc2dc" },
		{ Keys.SWITCH_STATUS_LONG_DESCRIPTION_KEY,         "\uc2a4\uc704\uce58\uc5d0 \ub300\ud55c \ud3ec\ud2b8 \uc0c1\ud0dc \uc815\ubcf4 \ud45c\uc2dc" },

		{ Keys.SWITCH_MACVIEW_SHORT_DESCRIPTION_KEY,        "MAC \ubcf4\uae30 \ud45c\uc2dc" },
		{ Keys.SWITCH_MACVIEW_LONG_DESCRIPTION_KEY,         "\uc2a4\uc704\uce58\uc5d0 \uc788\ub294 \ubaa8\ub4e0 \ud3ec\ud2b8\uc758 MAC \ubc0f IP \uc8fc\uc18c \ud45c\uc2dc" },

		{ Keys.SWITCH_AVAIL_SHORT_DESCRIPTION_KEY,          "\ube44\ud65c\uc131 \ud3ec\ud2b8 \ud45c\uc2dc" },
		{ Keys.SWITCH_AVAIL_LONG_DESCRIPTION_KEY,           "\uc2a4\uc704\uce58\uc5d0 \uc788\ub294 \ube44\ud65c\uc131 \ud3ec\ud2b8 \ubaa9\ub85d \ud45c\uc2dc" },
		
		{ Keys.WHAT_IF_SHORT_DESCRIPTION_KEY,           	"\uc601\ud5a5 \ubd84\uc11d" },
		{ Keys.WHAT_IF_LONG_DESCRIPTION_KEY,           		"\uc601\ud5a5 \ubd84\uc11d" },

		{ Keys.HOW_COME_SHORT_DESCRIPTION_KEY,           	"\uc7ac\ubc1c\uacac" },
		{ Keys.HOW_COME_LONG_DESCRIPTION_KEY,           	"\uacc4\uce35 2 \uc7ac\ubc1c\uacac \uc2dc\ub3c4" },

		{ Keys.REAL_IMPACT_SHORT_DESCRIPTION_KEY,           "\uc601\ud5a5 \ubd84\uc11d(\ucee4\ub125\ud130)" },
		{ Keys.REAL_IMPACT_LONG_DESCRIPTION_KEY,           	"\uc601\ud5a5 \ubd84\uc11d(\ucee4\ub125\ud130\ub9cc \ud45c\uc2dc)" },

		{ Keys.DISCOVERY_SHORT_DESCRIPTION_KEY,           	"\ubc1c\uacac" },
		{ Keys.DISCOVERY_LONG_DESCRIPTION_KEY,           	"\ubc1c\uacac" },

		{ Keys.GET_OBJECT_FROM_MAP_KEY,         "\ub9f5\uc5d0\uc11c \uc624\ube0c\uc81d\ud2b8 \uac00\uc838\uc624\uae30" },
		{ Keys.NO_OBJECT_IS_SELECTED_KEY,         "\uc624\ube0c\uc81d\ud2b8\uac00 \uc120\ud0dd\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4." },
		{ Keys.UNSPECIFIED_FAILURE_KEY,         "\uc9c0\uc815\ub418\uc9c0 \uc54a\uc740 \uc2e4\ud328\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },

		{ Keys.UNSET_KEY,	    "\uc124\uc815 \ud574\uc81c" },  // UNSET
		{ Keys.UNKNOWN_KEY,		"\uc54c \uc218 \uc5c6\uc74c" },  // UNKNOWN
		{ Keys.UP_KEY,			"\uc791\ub3d9" },  // UP
		{ Keys.MARGINAL_KEY,	"\uc81c\ud55c" },  // MARGINAL
		{ Keys.CRITICAL_KEY,	"\uc704\ud5d8" },  // CRITICAL
		{ Keys.UNMANAGED_KEY,	"\uad00\ub9ac \ucde8\uc18c" },  // UNMANAGED
		{ Keys.ACKNOWLEDGED_KEY,"\uc218\uc2e0\ud655\uc778" },  // ACKNOWLEDGED
		{ Keys.USER1_KEY,		"\uc0ac\uc6a9\uc790 1" },  // USER1
		{ Keys.USER2_KEY,		"\uc0ac\uc6a9\uc790 2" },  // USER2
		{ Keys.UNREACHABLE_KEY,	"\ub3c4\ub2ec \ubd88\uac00\ub2a5" },  // UNREACHABLE
	};

	/**
	 * A static hash table with entries that associate a key to a mnemonic character.
	 */
	static final Hashtable mnemonics = new Hashtable();
	static {
		// The Hashtable keeps one mnemonic per key, so a later put for the same key replaces the
		// earlier one. Hashtable rejects a null key or a null value with NullPointerException. The
		// same letter is used for several keys, for example 'S', 'C', 'I' and 'D', and the table
		// does not check for clashes between them.
		mnemonics.put(Keys.NETWORK_KEY,	 						new Character('N'));
		mnemonics.put(Keys.ADDRESSES_KEY,	 					new Character('A'));
		// Each entry here pairs a key string from Keys with one character. The character is stored
		// as given and not checked against the key's text in contents.
		mnemonics.put(Keys.NETWORK_INTERFACES_KEY,				new Character('I'));                                                              
		mnemonics.put(Keys.ROUTING_TABLE_KEY,	 				new Character('R'));
		mnemonics.put(Keys.ARP_CACHE_KEY,	 					new Character('C'));
		mnemonics.put(Keys.IP_SERVICES_KEY,	 					new Character('S'));
		mnemonics.put(Keys.TCP_CONNECTIONS_KEY,	 				new Character('T'));
		mnemonics.put(Keys.SYSTEM_KEY,	 						new Character('S'));
		mnemonics.put(Keys.GENERAL_KEY,	 						new Character('G'));
		mnemonics.put(Keys.CPUS_KEY,							new Character('C'));
		mnemonics.put(Keys.PROCESSES_KEY,						new Character('P'));
		mnemonics.put(Keys.MEMORY_KEY,		 					new Character('M'));
		// Mnemonics are stored in the case written here. This table never changes the case of a
		// letter, so 'r' and 'R' are separate values.
		mnemonics.put(Keys.PRINTERS_KEY,		 				new Character('r'));
		mnemonics.put(Keys.DEVICES_KEY,			 				new Character('D'));
		mnemonics.put(Keys.STORAGE_KEY,		 					new Character('t'));
		mnemonics.put(Keys.PARTITIONS_KEY,	 					new Character('n'));
		mnemonics.put(Keys.FILE_SYSTEMS_KEY,	 				new Character('F'));
		mnemonics.put(Keys.LAN_MANAGER_KEY,		 				new Character('L'));
		mnemonics.put(Keys.SHARED_FILES_KEY,	 				new Character('F'));
		mnemonics.put(Keys.SERVICES_KEY,		 				new Character('c'));
		mnemonics.put(Keys.SERVER_STATISTICS_KEY,	 			new Character('S'));
		mnemonics.put(Keys.WORKSTATION_STATISTICS_KEY,			new Character('W'));
		mnemonics.put(Keys.PRINT_QUEUES_KEY,	 				new Character('Q'));
		// OTHER_KEY has a mnemonic, but MESSAGES_KEY, STOP_KEY and RESTART_KEY do not. Lookups for
		// those three return null.
		mnemonics.put(Keys.OTHER_KEY,	 						new Character('O'));
		mnemonics.put(Keys.OTHER_INTERFACES_KEY,				new Character('I'));
		mnemonics.put(Keys.SYSTEM_KEY,	 						new Character('S'));
		mnemonics.put(Keys.TEST_KEY,		 					new Character('T'));
		mnemonics.put(Keys.CONNECTIVITY_KEY,	 				new Character('C'));
		mnemonics.put(Keys.PING_KEY,		 					new Character('g'));
		mnemonics.put(Keys.DEMAND_POLL_KEY,	 					new Character('D'));
		mnemonics.put(Keys.LOCATE_ROUTE_KEY,		 			new Character('L'));
		mnemonics.put(Keys.QUICKTEST_KEY,		 				new Character('Q'));
		mnemonics.put(Keys.QUICKTEST_CRITICAL_KEY,	 			new Character('T'));

		// The MPLS keys reuse letters that other keys already use. 'M' is also stored for
		// MEMORY_KEY and SWITCH_MACVIEW_KEY, 'N' for NETWORK_KEY, and 'I' for several interface
		// keys.
		mnemonics.put(Keys.MPLS_KEY,	 						new Character('M'));
		mnemonics.put(Keys.MPLS_NODE_KEY,	 					new Character('N'));
		mnemonics.put(Keys.MPLS_INTERFACE_KEY,	 				new Character('I'));

		// SWITCH_KEY uses lowercase 'w', while WORKSTATION_STATISTICS_KEY uses uppercase 'W'. The
		// table treats them as different characters.
		mnemonics.put(Keys.SWITCH_KEY,	 						new Character('w'));
		mnemonics.put(Keys.SWITCH_PORTVIEW_KEY,	 				new Character('P'));
		mnemonics.put(Keys.SWITCH_STATUS_KEY,	 				new Character('S'));
		mnemonics.put(Keys.SWITCH_MACVIEW_KEY,	 				new Character('M'));
		mnemonics.put(Keys.SWITCH_AVAIL_KEY,	 				new Character('I'));

		// A mnemonic does not have to be a letter. The digit '2' is stored and returned like any
		// other character.
		mnemonics.put(Keys.ITSL2_KEY,	 						new Character('2'));
		mnemonics.put(Keys.WHAT_IF_KEY,		 					new Character('I'));
		mnemonics.put(Keys.HOW_COME_KEY,		 				new Character('R'));
		mnemonics.put(Keys.REAL_IMPACT_KEY,		 				new Character('c'));

		// DISCOVERY_KEY shares 'D' with DEVICES_KEY, DEMAND_POLL_KEY and DISPLAY_NAME_KEY. Nothing
		// in this table separates them.
		mnemonics.put(Keys.DISCOVERY_KEY,		 				new Character('D'));


		// These keys are labels rather than menu categories, but they still get mnemonics.
		// ENTER_A_NODE_NAME_OR_IP_ADDRESS_KEY and EDIT_KEY are not listed, so lookups for them
		// return null.
		mnemonics.put(Keys.DISPLAY_NAME_KEY,					new Character('D'));
		// NAME_OR_IP_ADDRESS_KEY and TO_NAME_OR_IP_ADDRESS_KEY have separate entries, 'N' and 'T'.
		// Each key is looked up on its own.
		mnemonics.put(Keys.NAME_OR_IP_ADDRESS_KEY,				new Character('N'));
		mnemonics.put(Keys.TO_NAME_OR_IP_ADDRESS_KEY,			new Character('T'));
		mnemonics.put(Keys.GET_OBJECT_FROM_MAP_KEY,				new Character('G'));

	}


	/**
	 * The keys used to access the strings held in this resource bundle.
	 */
	public interface Keys {

		/**
		 * The name space for this resource bundle
		 */
		public static final String NAMESPACE = "com.syrerio.netview";

		/**
		 * Static String containing the key used to access the display name
		 * of this object to localize.
		 */
		public static final String DISPLAY_NAME_KEY = "com.syrerio.netview.displayName";

		/**
		 * Static String containing the key used to access the short description
		 * of this object to localize.
		 */
		public static final String SHORT_DESCRIPTION_KEY = "com.syrerio.netview.shortDescription";

		/**
		 * Static String containing the key used to access the long description
		 * of this object to localize.
		 */
		public static final String LONG_DESCRIPTION_KEY = "com.syrerio.netview.longDescription";

		/**
		 * Static String containing the key used to access the edit
		 * of this object to localize.
		 */
		public static final String EDIT_KEY = "com.syrerio.netview.edit";

		/**
		 * Static String containing the key used to access the enter a node name or
		 * ip address of this object to localize.
		 */
		public static final String ENTER_A_NODE_NAME_OR_IP_ADDRESS_KEY = "com.syrerio.netview.enteranodenameoripaddress";

		/**
		 * Static String containing the key used to access the name or ip address
		 * of this object to localize.
		 */
		public static final String NAME_OR_IP_ADDRESS_KEY = "com.syrerio.netview.nameoripaddress";

		/**
		 * Static String containing the key used to access the "to" name or ip address
		 * of this object to localize.
		 */
		public static final String TO_NAME_OR_IP_ADDRESS_KEY = "com.syrerio.netview.tonameoripaddress";
		
		/**
		 * Static String containing the key used to access the test menu category string
		 * of this object to localize.
		 */
		public static final String TEST_KEY = "com.syrerio.netview.test";

		/**
		 * Static String containing the key used to access the locate route menu category string
		 * of this object to localize.
		 */
		public static final String LOCATE_ROUTE_KEY 			= "com.syrerio.netview.locateroute";

		/**
		 * Static String containing the key used to access the restart menu category string
		 * of this object to localize.
		 */
		public static final String RESTART_KEY                  = "com.syrerio.netview.restart";

		/**
		 * Static String containing the key used to access the Ping menu category string
		 * of this object to localize.
		 */
		public static final String PING_KEY 					= "com.syrerio.netview.ping";

		/**
		 * Static String containing the key used to access the Quick test menu category string
		 * of this object to localize.
		 */
		public static final String QUICKTEST_KEY 				= "com.syrerio.netview.quicktest";

		/**
		 * Static String containing the key used to access the Quick test critical menu category string
		 * of this object to localize.
		 */
		public static final String QUICKTEST_CRITICAL_KEY 		= "com.syrerio.netview.quicktestcritical";

		/**
		 * Static String containing the key used to access the Demand Poll menu category string
		 * of this object to localize.
		 */
		public static final String DEMAND_POLL_KEY 				= "com.syrerio.netview.demandpoll";

		/**
		 * Static String to store the Connectivity menu category.
		 */
		public static final String CONNECTIVITY_KEY             = "com.syrerio.netview.connectivity";

		/**
		 * Static String to store the Addresses menu category.
		 */
		public static final String ADDRESSES_KEY                = "com.syrerio.netview.addresses";

		/**
		 * Static String to store the Network Interfaces menu category.
		 */
		public static final String NETWORK_INTERFACES_KEY       = "com.syrerio.netview.networkinterfaces";

		/**
		 * Static String to store the Routing Table menu category.
		 */
		public static final String ROUTING_TABLE_KEY            = "com.syrerio.netview.routingtable";

		/**
		 * Static String to store the ARP Cache menu category.
		 */
		public static final String ARP_CACHE_KEY              	= "com.syrerio.netview.arpcache";

		/**
		 * Static String to store the IP Services menu category.
		 */
		public static final String IP_SERVICES_KEY                  = "com.syrerio.netview.ipservices";

		/**
		 * Static String to store the TCP Connections menu category.
		 */
		public static final String TCP_CONNECTIONS_KEY            = "com.syrerio.netview.tcpconnections";

		/**
		 * Static String to store the General menu category.
		 */
		public static final String GENERAL_KEY                   = "com.syrerio.netview.general";

		/**
		 * Static String to store the Cpus menu category.
		 */
		public static final String CPUS_KEY                      = "com.syrerio.netview.cpus";

		/**
		 * Static String to store the Processes menu category.
		 */
		public static final String PROCESSES_KEY                = "com.syrerio.netview.processes";

		/**
		 * Static String to store the Memory menu category.
		 */
		public static final String MEMORY_KEY                    = "com.syrerio.netview.memory";

		/**
		 * Static String to store the Printers menu category.
		 */
		public static final String PRINTERS_KEY                 = "com.syrerio.netview.printers";

		/**
		 * Static String to store the Devices menu category.
		 */
		public static final String DEVICES_KEY                    = "com.syrerio.netview.devices";

		/**
		 * Static String to store the Storage menu category.
		 */
		public static final String STORAGE_KEY                   = "com.syrerio.netview.storage";

		/**
		 * Static String to store the Partitions menu category.
		 */
		public static final String PARTITIONS_KEY                 = "com.syrerio.netview.partitions";

		/**
		 * Static String to store the File Systems menu category.
		 */
		public static final String FILE_SYSTEMS_KEY              = "com.syrerio.netview.filesystems";

		/**
		 * Static String to store the Shared Files menu category.
		 */
		public static final String SHARED_FILES_KEY               = "com.syrerio.netview.sharedfiles";

		/**
		 * Static String to store the Services menu category.
		 */
		public static final String SERVICES_KEY                  = "com.syrerio.netview.services";

		/**
		 * Static String to store the Server Statistics menu category.
		 */
		public static final String SERVER_STATISTICS_KEY         = "com.syrerio.netview.serverstatistics";

		/**
		 * Static String to store the Workstation Statistics menu category.
		 */
		public static final String WORKSTATION_STATISTICS_KEY    = "com.syrerio.netview.workstationstatistics";

		/**
		 * Static String to store the Print Queues menu category.
		 */
		public static final String PRINT_QUEUES_KEY              = "com.syrerio.netview.printqueues";

		/**
		 * Static String to store the Other Interfaces menu category.
		 */
		public static final String OTHER_INTERFACES_KEY        = "com.syrerio.netview.otherinterfaces";

		/**
		 * Static String to store the System menu category.
		 */
		public static final String SYSTEM_KEY                   = "com.syrerio.netview.system";

		/**
		 * Static String to store the Network menu category.
		 */
		public static final String NETWORK_KEY                  = "com.syrerio.netview.network";

		/**
		 * Static String to store the LAN Manager menu category.
		 */
		public static final String LAN_MANAGER_KEY              = "com.syrerio.netview.lanmanager";

		/**
		 * Static String to store the Other menu category.
		 */
		public static final String OTHER_KEY                    = "com.syrerio.netview.other";

		/**
		 * Static String to store the Messages menu category.
		 */
		public static final String MESSAGES_KEY                 = "com.syrerio.netview.messages";

		/**
		 * Static String to store the Stop menu category.
		 */
		public static final String STOP_KEY                     = "com.syrerio.netview.stop";


		/**
		 * Every key here is a compile-time constant String. Java copies its value into each class
		 * that refers to it when that class is compiled. After changing a value, every class that
		 * uses it must be recompiled, or it keeps looking up the old text.
		 */
		public static final String OBJECT_NAME_KEY              = "com.syrerio.netview.objectname";
		public static final String TO_OBJECT_NAME_KEY           = "com.syrerio.netview.toobjectname";
		public static final String ENTER_A_DESTINATION_NODE_NAME_OR_IP_ADDRESS_KEY = "com.syrerio.netview.enteradestinationnodenameoripaddress";

		/**
		 * Only the string value is used for lookup, not the constant name. The value must be the
		 * same in the base bundle and in every locale bundle, or the lookup falls through to the
		 * parent's text or fails. Renaming the constant affects only Java callers. Changing the
		 * string changes the key itself.
		 */
		public static final String MPLS_KEY                     = "com.syrerio.netview.mpls_key";
		public static final String MPLS_NODE_KEY             	= "com.syrerio.netview.mpls_node_key";
		public static final String MPLS_INTERFACE_KEY           = "com.syrerio.netview.mpls_interface_key";

		/**
		 * Like the MPLS keys, the switch keys keep a "_key" suffix in their string values. Lookups
		 * match on that exact text.
		 */
		public static final String SWITCH_KEY             	    = "com.syrerio.netview.switch_key";
		public static final String SWITCH_PORTVIEW_KEY          = "com.syrerio.netview.switch_portview_key";
		public static final String SWITCH_STATUS_KEY            = "com.syrerio.netview.switch_status_key";
		public static final String SWITCH_MACVIEW_KEY           = "com.syrerio.netview.switch_macview_key";
		public static final String SWITCH_AVAIL_KEY             = "com.syrerio.netview.switch_avail_key";

		/**
		 * ITSL2_KEY has the digit mnemonic '2' and a row in contents, and follows the same naming
		 * rule as the other keys in this group.
		 */
		public static final String ITSL2_KEY             	    = "com.syrerio.netview.itsl2_key";
		public static final String WHAT_IF_KEY             	    = "com.syrerio.netview.what_if_key";
		public static final String HOW_COME_KEY             	= "com.syrerio.netview.how_come_key";
		public static final String REAL_IMPACT_KEY             	= "com.syrerio.netview.real_impact_key";
		public static final String DISCOVERY_KEY             	= "com.syrerio.netview.discovery_key";

		/**
		 * Static String to store the Addresses short description
		 */
		public static final String ADDRESSES_SHORT_DESCRIPTION	= "com.syrerio.netview.addressesshortdescription";

		/**
		 * Static String to store the Addresses long description
		 */
		public static final String ADDRESSES_LONG_DESCRIPTION	=
			"com.syrerio.netview.addresseslongdescription";

		/**
		 * Static String to store the Network Interfaces short description
		 */
		public static final String NETWORK_INTERFACES_SHORT_DESCRIPTION	=
			"com.syrerio.netview.netinterfacesshortdescription";

		/**
		 * Static String to store the Network Interfaces long description
		 */
		public static final String NETWORK_INTERFACES_LONG_DESCRIPTION	=
			"com.syrerio.netview.netinterfaceslongdescription";

		/**
		 * Static String to store the Routing Table short description
		 */
		public static final String ROUTING_TABLE_SHORT_DESCRIPTION_KEY	=
			"com.syrerio.netview.routingtableshortdescription";

		/**
		 * Static String to store the Routing Table long description
		 */
		public static final String ROUTING_TABLE_LONG_DESCRIPTION_KEY	=
			"com.syrerio.netview.routingtablelongdescription";

		/**
		 * Static String to store the ARP Cache short description
		 */
		public static final String ARP_CACHE_SHORT_DESCRIPTION_KEY		=
			"com.syrerio.netview.arpcacheshortdescription";

		/**
		 * Static String to store the ARP Cache long description
		 */
		public static final String ARP_CACHE_LONG_DESCRIPTION_KEY		=
			"com.syrerio.netview.arpcachelongdescription";

		/**
		 * Static String to store the IP Services short description
		 */
		public static final String IP_SERVICES_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.ipservicesshortdescription";

		/**
		 * Static String to store the IP Services long description
		 */
		public static final String IP_SERVICES_LONG_DESCRIPTION_KEY =
			"com.syrerio.netview.ipserviceslongdescription";

		/**
		 * Static String to store the TCP Connections short description
		 */
		public static final String TCP_CONNECTIONS_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.tcpconnectionsshortdescription";

		/**
		 * Static String to store the TCP Connections long description
		 */
		public static final String TCP_CONNECTIONS_LONG_DESCRIPTION_KEY =
			"com.syrerio.netview.tcpconnectionslongdescription";

		/**
		 * Static String to store the General short description
		 */
		public static final String GENERAL_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.generalshortdescription";

		/**
		 * Static String to store the General long description
		 */
		public static final String GENERAL_LONG_DESCRIPTION_KEY =
			"com.syrerio.netview.generallongdescription";

		/**
		 * Static String to store the CPUs short description
		 */
		public static final String CPUS_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.cpusshortdescription";


		/**
		 * Static String to store the CPUs long description
		 */
		public static final String CPUS_LONG_DESCRIPTION_KEY =
			"com.syrerio.netview.cpuslongdescription";

		/**
		 * Static String to store the PROCESSES short description
		 */
		public static final String PROCESSES_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.processesshortdescription";

		/**
		 * Static String to store the PROCESSES long description
		 */
		public static final String PROCESSES_LONG_DESCRIPTION_KEY =
			"com.syrerio.netview.processeslongdescription";

		/**
		 * Static String to store the Memory short description
		 */
		public static final String MEMORY_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.memoryshortdescription";

		/**
		 * Static String to store the Memory long description
		 */
		public static final String MEMORY_LONG_DESCRIPTION_KEY =
			"com.syrerio.netview.memorylongdescription";

		/**
		 * Static String to store the Printers short description
		 */
		public static final String PRINTERS_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.printersshortdescription";

		/**
		 * Static String to store the Printers long description
		 */
		public static final String PRINTERS_LONG_DESCRIPTION_KEY =
			"com.syrerio.netview.printerslongdescription";

		/**
		 * Static String to store the Devices short description
		 */
		public static final String DEVICES_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.devicesshortdescription";

		/**
		 * Static String to store the Devices long description
		 */
		public static final String DEVICES_LONG_DESCRIPTION_KEY =
			"com.syrerio.netview.deviceslongdescription";

		/**
		 * Static String to store the Storage short description
		 */
		public static final String STORAGE_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.storageshortdescription";

		/**
		 * Static String to store the Storage long description
		 */
		public static final String STORAGE_LONG_DESCRIPTION_KEY =
			"com.syrerio.netview.storagelongdescription";

		/**
		 * Static String to store the Partitions short description
		 */
		public static final String PARTITIONS_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.partitionsshortdescription";

		/**
		 * Static String to store the Partitions long description
		 */
		public static final String PARTITIONS_LONG_DESCRIPTION_KEY =
			"com.syrerio.netview.partitionslongdescription";

		/**
		 * Static String to store the File Systems short description
		 */
		public static final String FILE_SYSTEMS_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.filesystemsshortdescription";

		/**
		 * Static String to store the File Systems long description
		 */
		public static final String FILE_SYSTEMS_LONG_DESCRIPTION_KEY =
			"com.syrerio.netview.filesystemslongdescription";

		/**
		 * Static String to store the Shared Files short description
		 */
		public static final String SHARED_FILES_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.sharedfilesshortdescription";

		/**
		 * Static String to store the Shared Files long description
		 */
		public static final String SHARED_FILES_LONG_DESCRIPTION_KEY =
			"com.syrerio.netview.sharedfileslongdescription";

		/**
		 * Static String to store the Services short description
		 */
		public static final String SERVICES_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.servicesshortdescription";

		/**
		 * Static String to store the Services long description
		 */
		public static final String SERVICES_LONG_DESCRIPTION_KEY =
			"com.syrerio.netview.serviceslongdescription";

		/**
		 * Static String to store the Server Statistics short description
		 */
		public static final String SERVER_STATISTICS_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.serverstatsshortdescription";

		/**
		 * Static String to store the Server Statistics long description
		 */
		public static final String SERVER_STATISTICS_LONG_DESCRIPTION_KEY =
			"com.syrerio.netview.serverstatslongdescription";

		/**
		 * Static String to store the Workstation Statistics short description
		 */
		public static final String WORKSTATION_STATISTICS_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.workstationstatsshortdescription";

		/**
		 * Static String to store the Workstation Statistics long description
		 */
		public static final String WORKSTATION_STATISTICS_LONG_DESCRIPTION_KEY =
			"com.syrerio.netview.workstationstatslongdescription";

		/**
		 * Static String to store the Print Queues short description
		 */
		public static final String PRINT_QUEUES_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.printqueuesshortdescription";

		/**
		 * Static String to store the Print Queues long description
		 */
		public static final String PRINT_QUEUES_LONG_DESCRIPTION_KEY =
			"com.syrerio.netview.printqueueslongdescription";

		/**
		 * Static String to store the Other Interfaces short description
		 */
		public static final String OTHER_INTERFACES_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.otherinterfacesshortdescription";

		/**
		 * Static String to store the Other Interfaces long description
		 */
		public static final String OTHER_INTERFACES_LONG_DESCRIPTION_KEY =
			"com.syrerio.netview.otherinterfaceslongdescription";

		/**
		 * Static String to store the System short description
		 */
		public static final String SYSTEM_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.systemshortdescription";

		/**
		 * Static String to store the System long description
		 */
		public static final String SYSTEM_LONG_DESCRIPTION_KEY =
			"com.syrerio.netview.systemlongdescription";

	   /**
		 * Static String to store the Connectivity short description
		 */
		public static final String CONNECTIVITY_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.connectivityshortdescription";

		/**
		 * Static String to store the Connectivity long description
		 */
		public static final String CONNECTIVITY_LONG_DESCRIPTION_KEY =
			"com.syrerio.netview.connectivitylongdescription";

		 /**
		  * Static String to store the Ping short description
		  */
		public static final String PING_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.pingshortdescription";

		/**
		 * Static String to store the ping long description
		 */
		public static final String PING_LONG_DESCRIPTION_KEY =
			"com.syrerio.netview.ponglongdescription";

		/**
		 * Static String to store the Demand Poll short description
		 */
		public static final String DEMAND_POLL_KEY_SHORT_DESCRIPTION =
			"com.syrerio.netview.demandpollshortdescription";

		/**
		 * Static String to store the Demand Poll long description
		 */
		public static final String DEMAND_POLL_LONG_DESCRIPTION_KEY =
			"com.syrerio.netview.demandpolllongdescription";

		/**
		 * Static String to store the Locate Route short description
		 */
		public static final String LOCATE_ROUTE_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.locaterouteshortdescription";

		/**
		 * Static String to store the Locate Route long description
		 */
		public static final String LOCATE_ROUTE_LONG_DESCRIPTION_KEY =
			"com.syrerio.netview.locateroutelongdescription";


		/**
		 * Static String to store the QuickTest short description
		 */
		public static final String QUICKTEST_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.quicktestshortdescription";

		/**
		 * Static String to store the QuickTest long description
		 */
		public static final String QUICKTEST_LONG_DESCRIPTION_KEY =
			"com.syrerio.netview.quicktestlongdescription";

		/**
		 * Static String to store the QuickTest Critical short description
		 */
		public static final String QUICKTEST_CRITICAL_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.quicktestcriticalshortdescription";

		/**
		 * Static String to store the QuickTest Critical long description
		 */
		public static final String QUICKTEST_CRITICAL_LONG_DESCRIPTION_KEY =
			"com.syrerio.netview.quicktestcriticallongdescription";

		/**
		 * Each description key has a row in contents but no entry in mnemonics. Only the shorter
		 * label keys get mnemonics in this table.
		 */
		public static final String MPLS_NODE_SHORT_DESCRIPTION_KEY  =
			"com.syrerio.netview.mplsnodeshortdescription";

		public static final String MPLS_NODE_LONG_DESCRIPTION_KEY 	=
			"com.syrerio.netview.mplsnodelongdescription";

		public static final String MPLS_INTERFACE_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.mplsinterfaceshortdescription";

		public static final String MPLS_INTERFACE_LONG_DESCRIPTION_KEY  =
			"com.syrerio.netview.mplsinterfacelongdescription";

		public static final String SWITCH_PORTVIEW_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.switchportviewshortdescription";

		public static final String SWITCH_PORTVIEW_LONG_DESCRIPTION_KEY  =
			"com.syrerio.netview.switchportviewlongdescription";

		/**
		 * The stored key text ends in "descriptionkey", unlike the neighbouring description keys.
		 * Lookups use this exact text, so every bundle that supplies this entry has to spell it
		 * the same way.
		 */
		public static final String SWITCH_STATUS_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.switchstatusshortdescriptionkey";

		public static final String SWITCH_STATUS_LONG_DESCRIPTION_KEY  =
			"com.syrerio.netview.switchstatuslongdescriptionkey";

		public static final String SWITCH_MACVIEW_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.switchmacviewshortdescription";

		public static final String SWITCH_MACVIEW_LONG_DESCRIPTION_KEY  =
			"com.syrerio.netview.switchmacviewlongdescription";

		public static final String SWITCH_AVAIL_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.switchavailshortdescription";

		public static final String SWITCH_AVAIL_LONG_DESCRIPTION_KEY  =
			"com.syrerio.netview.switchavaillongdescription";

		public static final String WHAT_IF_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.whatifshortdescription";

		public static final String WHAT_IF_LONG_DESCRIPTION_KEY  =
			"com.syrerio.netview.whatiflongdescription";

		public static final String HOW_COME_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.howcomeshortdescription";

		public static final String HOW_COME_LONG_DESCRIPTION_KEY  =
			"com.syrerio.netview.howcomelongdescription";

		public static final String REAL_IMPACT_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.realimpactshortdescription";

		public static final String REAL_IMPACT_LONG_DESCRIPTION_KEY  =
			"com.syrerio.netview.realimpactlongdescription";

		public static final String DISCOVERY_SHORT_DESCRIPTION_KEY =
			"com.syrerio.netview.discoveryshortdescription";

		public static final String DISCOVERY_LONG_DESCRIPTION_KEY  =
			"com.syrerio.netview.discoverylongdescription";

		/**
		 * GET_OBJECT_FROM_MAP_KEY has the mnemonic 'G' in the table above. The other two keys here
		 * are message texts with no mnemonic, so getMnemonicFor returns null for them.
		 */
		public static final String GET_OBJECT_FROM_MAP_KEY       = "com.syrerio.netview.getobjectfrommap";
		public static final String NO_OBJECT_IS_SELECTED_KEY     = "com.syrerio.netview.noobjectisselected";
		public static final String UNSPECIFIED_FAILURE_KEY       = "com.syrerio.netview.unspecifiedfailure";

		/**
		 * The state keys are bare digit strings without the NAMESPACE prefix. The decimal form of
		 * a state number is its key, so CRITICAL is "4" and UNREACHABLE is "9". They share one
		 * lookup table with every other key in contents, so no other key may ever be a bare digit.
		 * None of these keys has a mnemonic, so getMnemonicFor returns null for them.
		 */
		public static final String UNSET_KEY		= "0";  // UNSET
		public static final String UNKNOWN_KEY		= "1";  // UNKNOWN
		public static final String UP_KEY			= "2";  // UP
		public static final String MARGINAL_KEY		= "3";  // MARGINAL
		public static final String CRITICAL_KEY		= "4";  // CRITICAL
		public static final String UNMANAGED_KEY	= "5";  // UNMANAGED
		public static final String ACKNOWLEDGED_KEY	= "6";  // ACKNOWLEDGED
		public static final String USER1_KEY		= "7";  // USER1
		public static final String USER2_KEY		= "8";  // USER2
		/**
		 * UNREACHABLE_KEY is the largest state key, "9". Every state key is a single digit, so
		 * each has exactly one character.
		 */
		public static final String UNREACHABLE_KEY	= "9";  // UNREACHABLE
	}

	/**
	 * Returns a reference to the Object array containing
	 * the key/text pairs.
	 *
	 * @return The key/text pairs of this bundle.
	 */
	public Object[][] getContents() {
		// This returns the shared static array itself, not a copy. ListResourceBundle reads the
		// array into its own lookup table on first use. If any row has a null key or a null value,
		// that first read throws NullPointerException. If a key appears in two rows, the later row
		// wins.
		return contents;
	}

	//*************************************** Static Methods *****************************************

	/**
	 * The name of the base bundle class, used for string and mnemonic lookups.
	 */
	public static final String CLASS_NAME = classForName("com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle").getName();

	/**
	 * The mnemonic is looked up in the static table and passed to MnemonicHelper together with
	 * CLASS_NAME and the key. A key without an entry passes null, and a null key throws
	 * NullPointerException before the helper is called.
	 */
	public static void setMnemonicFor(AbstractButton button, String key) {
		// Hashtable.get throws NullPointerException on a null key, so key must not be null. A key
		// that has no entry in mnemonics gives a null mnemonic, which is passed to the helper
		// unchanged, together with CLASS_NAME and the key.
		Character mnemonic = (Character)mnemonics.get(key);
		MnemonicHelper.setMnemonicFor(button, CLASS_NAME, key, mnemonic);
	}

	public static void setMnemonicFor(UilLabelledComponent component, String key) {
		// This behaves like the AbstractButton overload but for labelled components. A null key
		// throws here, and a key without an entry passes a null mnemonic through to the helper.
		Character mnemonic = (Character)mnemonics.get(key);
		MnemonicHelper.setMnemonicFor(component, CLASS_NAME, key,  mnemonic);
	}

	/**
	 * This returns the mnemonic for key as a string, or null when the key has none.
	 */
	public static String getMnemonicFor(String key) {
		// Hashtable.get throws NullPointerException on a null key, so a null key fails here rather
		// than returning null.
		Character mnemonic = (Character)mnemonics.get(key);
		// Many keys have no mnemonic, for example EDIT_KEY, every description key and every state
		// key. For those the lookup returns null, and that null is passed back to the caller.
		if (null != mnemonic) {
			// Character.toString gives a one-character string. For example, 'W' stored for
			// WORKSTATION_STATISTICS_KEY becomes "W", and '2' for ITSL2_KEY becomes "2".
			return mnemonic.toString();
		}
		return null;
	}

	/**
	 * The lookup is done by CLASS_NAME, the base bundle name, not the name of this _ko class. This
	 * form passes no locale, so the choice of locale is left to ResourceBundleHelper.
	 */
	public static String getLocalizedString(String key) {
		return ResourceBundleHelper.getString(CLASS_NAME, key);
	}

	/**
	 * The locale given is passed straight to the helper. The third argument is always null.
	 */
	public static String getLocalizedString(String key, Locale locale) {
		return ResourceBundleHelper.getString(CLASS_NAME, key, null, locale);
	}

	// Cached base bundle class object
	static Class bundleClass;

	/**
	 * Loads the named class, turning a missing class into a NoClassDefFoundError.
	 */
	static Class classForName(String className) {
		// This method is called from the initializer of CLASS_NAME, which appears above the
		// declaration of bundleClass. Static fields start as null before any initializer runs, so
		// the null check here works even though the field is declared later in the file.
		try {
			// bundleClass is filled on the first call and returned on every later call, whatever
			// className is passed. The method therefore only gives correct results while it is
			// called with a single name, which is the base bundle name used for CLASS_NAME. The
			// field is declared below CLASS_NAME but has no initializer, so the value stored while
			// CLASS_NAME is initialized is not cleared afterwards. Adding an explicit "= null"
			// would clear it after CLASS_NAME is set, and the next call would load the class
			// again.
			if (bundleClass == null) {
				bundleClass = Class.forName(className);
			} // end if
			// Later calls skip Class.forName and return the cached class. A failed load stores
			// nothing, so bundleClass stays null after an exception.
			return bundleClass;
		} catch (ClassNotFoundException e) {
			// Throwing an Error here matters because this runs while the static initializer
			// computes CLASS_NAME. An Error thrown there is passed on as it is rather than wrapped
			// in ExceptionInInitializerError, so initialization of this class fails. Every later
			// attempt to use the class in the same JVM then gets NoClassDefFoundError, not just
			// the first one.
			throw new NoClassDefFoundError(e.getMessage());
		} // end try: if
	} // end classForName


}
