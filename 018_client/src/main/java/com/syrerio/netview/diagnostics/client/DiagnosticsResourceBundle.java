/*
 * Supplies the diagnostics client's English display strings as a ListResourceBundle, and keeps a
 * second table of keyboard mnemonics keyed by the same strings. contents pairs each key with its
 * text, mnemonics pairs a subset of those keys with one Character each, and the nested Keys
 * interface gives each key string a constant name. The static helpers take a key and either read
 * its mnemonic from the table and hand it, with CLASS_NAME, to MnemonicHelper, or pass the key and
 * CLASS_NAME to ResourceBundleHelper to get text. Class initialization fills contents, then
 * mnemonics, then CLASS_NAME, in that text order, and the helpers depend on CLASS_NAME being set
 * by then.
 */
package com.syrerio.netview.diagnostics.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;

import javax.swing.AbstractButton;

/**
 * Keys are matched exactly, so case and the full prefix matter; asking the standard
 * ResourceBundle.getString for a key with no row in contents throws MissingResourceException.
 * ListResourceBundle builds its lookup map from getContents, so every text change belongs in the
 * contents array below.
 */
public class DiagnosticsResourceBundle extends ListResourceBundle {

    /**
     * Each row is a two-element {key, text} pair; ListResourceBundle needs the key to be a String
     * and throws NullPointerException on a null key or value when it builds its map. A key
     * repeated in this array would leave the later row's text in effect, since the map is filled
     * row by row. For example the row for PING_KEY resolves to "Ping". The last ten rows use bare
     * digit strings "0" to "9" as keys for status names, so "4" gives "Critical". Rows are found
     * only by the exact string, so a constant in Keys must carry the same value as its row here.
     */
    static final Object[][] contents = {
            {"com.syrerio.netview.displayName", "Diagnostics"},
            {"com.syrerio.netview.shortDescription", "Diagnostics"},
            {"com.syrerio.netview.longDescription", "Diagnostics for a node or IP Address."},
            {"com.syrerio.netview.edit", "Edit..."},
            {"com.syrerio.netview.enteranodenameoripaddress", "Enter a Node Name or IP Address"},
            {"com.syrerio.netview.nameoripaddress", "Name or IP Address"},
            {"com.syrerio.netview.tonameoripaddress", "To Name or IP Address"},
            {"com.syrerio.netview.test", "Test"},
            {"com.syrerio.netview.locateroute", "Locate Route"},
            {"com.syrerio.netview.restart", "Restart"},
            {"com.syrerio.netview.ping", "Ping"},
            {"com.syrerio.netview.quicktest", "QuickTest"},
            {"com.syrerio.netview.quicktestcritical", "QuickTest Critical"},
            {"com.syrerio.netview.demandpoll", "Demand Poll"},
            {"com.syrerio.netview.connectivity", "Connectivity"},
            {"com.syrerio.netview.addresses", "Addresses"},
            {"com.syrerio.netview.networkinterfaces", "Interfaces"},
            {"com.syrerio.netview.routingtable", "Routing Table"},
            {"com.syrerio.netview.arpcache", "ARP Cache"},
            {"com.syrerio.netview.ipservices", "IP Services"},
            {"com.syrerio.netview.tcpconnections", "TCP Connections"},
            {"com.syrerio.netview.general", "General"},
            {"com.syrerio.netview.cpus", "CPUs"},
            {"com.syrerio.netview.processes", "Processes"},
            {"com.syrerio.netview.memory", "Memory"},
            {"com.syrerio.netview.printers", "Printers"},
            {"com.syrerio.netview.devices", "Devices"},
            {"com.syrerio.netview.storage", "Storage"},
            {"com.syrerio.netview.partitions", "Partitions"},
            {"com.syrerio.netview.filesystems", "File Systems"},
            {"com.syrerio.netview.sharedfiles", "Shared Files"},
            {"com.syrerio.netview.services", "Services"},
            {"com.syrerio.netview.serverstatistics", "Server Statistics"},
            {"com.syrerio.netview.workstationstatistics", "Workstation Statistics"},
            {"com.syrerio.netview.printqueues", "Print Queues"},
            {"com.syrerio.netview.otherinterfaces", "Interfaces"},
            {"com.syrerio.netview.system", "System"},
            {"com.syrerio.netview.network", "Network"},
            {"com.syrerio.netview.lanmanager", "LAN Manager"},
            {"com.syrerio.netview.other", "Other"},
            {"com.syrerio.netview.messages", "Messages"},
            {"com.syrerio.netview.stop", "Stop"},
            {"com.syrerio.netview.objectname", "Object Name"},
            {"com.syrerio.netview.toobjectname", "To Object Name"},
            {"com.syrerio.netview.enteradestinationnodenameoripaddress", "Enter a Destination Node Name or IP Address"},
            {"com.syrerio.netview.mpls_key", "MPLS"},
            {"com.syrerio.netview.mpls_node_key", "MPLS Node View"},
            {"com.syrerio.netview.mpls_interface_key", "MPLS Interface View"},
            {"com.syrerio.netview.switch_key", "Switch Management"},
            {"com.syrerio.netview.switch_portview_key", "Port View"},
            {"com.syrerio.netview.switch_status_key", "Switch Status"},
            {"com.syrerio.netview.switch_macview_key", "MAC View"},
            {"com.syrerio.netview.switch_avail_key", "Inactive Ports"},
            {"com.syrerio.netview.itsl2_key", "Layer 2"},
            {"com.syrerio.netview.what_if_key", "Impact Analysis"},
            {"com.syrerio.netview.how_come_key", "Rediscovery"},
            {"com.syrerio.netview.real_impact_key", "Impact Analysis (connectors)"},
            {"com.syrerio.netview.discovery_key", "Discovery"},
            {"com.syrerio.netview.addressesshortdescription", "Display Network Addresses"},
            {"com.syrerio.netview.addresseslongdescription", "Display the IP and link addresses for an SNMP node."},
            {"com.syrerio.netview.netinterfacesshortdescription", "Display Network Interfaces"},
            {"com.syrerio.netview.netinterfaceslongdescription", "Display network interface information for an SNMP node."},
            {"com.syrerio.netview.routingtableshortdescription", "Display Routing Table"},
            {"com.syrerio.netview.routingtablelongdescription", "Display the gateway routing table information for an SNMP node."},
            {"com.syrerio.netview.arpcacheshortdescription", "Display ARP Cache"},
            {"com.syrerio.netview.arpcachelongdescription", "Display the address translation table for an SNMP node."},
            {"com.syrerio.netview.ipservicesshortdescription", "Display IP Services"},
            {"com.syrerio.netview.ipserviceslongdescription", "Display the available services on an SNMP node."},
            {"com.syrerio.netview.tcpconnectionsshortdescription", "Display TCP Connections"},
            {"com.syrerio.netview.tcpconnectionslongdescription", "Display the TCP connection table for an SNMP node."},
            {"com.syrerio.netview.generalshortdescription", "Display General MIB Information"},
            {"com.syrerio.netview.generallongdescription", "Display general MIB information for an SNMP node."},
            {"com.syrerio.netview.cpusshortdescription", "Display CPU and Load Average"},
            {"com.syrerio.netview.cpuslongdescription", "Identify CPU and the one minute load average for an SNMP node."},
            {"com.syrerio.netview.processesshortdescription", "Display Process Information"},
            {"com.syrerio.netview.processeslongdescription", "Display the process information for an SNMP node."},
            {"com.syrerio.netview.memoryshortdescription", "Display Memory"},
            {"com.syrerio.netview.memorylongdescription", "Display memory information for an SNMP node."},
            {"com.syrerio.netview.printersshortdescription", "Display Printers"},
            {"com.syrerio.netview.printerslongdescription", "Display printer information for an SNMP node."},
            {"com.syrerio.netview.devicesshortdescription", "Display Devices"},
            {"com.syrerio.netview.deviceslongdescription", "Display device information for an SNMP node."},
            {"com.syrerio.netview.storageshortdescription", "Display Storage"},
            {"com.syrerio.netview.storagelongdescription", "Display information about storage devices on an SNMP node."},
            {"com.syrerio.netview.partitionsshortdescription", "Display Disk Partitions"},
            {"com.syrerio.netview.partitionslongdescription", "Display disk partition information for an SNMP node."},
            {"com.syrerio.netview.filesystemsshortdescription", "Display Files Systems"},
            {"com.syrerio.netview.filesystemslongdescription", "Display file system information for an SNMP node."},
            {"com.syrerio.netview.sharedfilesshortdescription", "Display Shared Files"},
            {"com.syrerio.netview.sharedfileslongdescription", "Display shared file information for an SNMP node."},
            {"com.syrerio.netview.servicesshortdescription", "Display Services"},
            {"com.syrerio.netview.serviceslongdescription", "Display the services available on a PC node."},
            {"com.syrerio.netview.serverstatsshortdescription", "Display Server Statistics"},
            {"com.syrerio.netview.serverstatslongdescription", "Display LAN Manager server performance information for a PC node."},
            {"com.syrerio.netview.workstationstatsshortdescription", "Display Workstation Statistics"},
            {"com.syrerio.netview.workstationstatslongdescription", "Display LAN Manager workstation performance information for a PC node."},
            {"com.syrerio.netview.printqueuesshortdescription", "Display Print Queues"},
            {"com.syrerio.netview.printqueueslongdescription", "Display LAN Manager print queue information for a PC node."},
            {"com.syrerio.netview.otherinterfacesshortdescription", "Display MIB Interface Information"},
            {"com.syrerio.netview.otherinterfaceslongdescription", "Display MIB interface information for an SNMP node."},
            {"com.syrerio.netview.systemshortdescription", "Display MIB System Information"},
            {"com.syrerio.netview.systemlongdescription", "Display MIB system information for an SNMP node."},
            {"com.syrerio.netview.connectivityshortdescription", "Test Connectivity"},
            {"com.syrerio.netview.connectivitylongdescription", "Test network connectivity between the manager and a node."},
            {"com.syrerio.netview.pingshortdescription", "Ping"},
            {"com.syrerio.netview.ponglongdescription", "Send an ICMP echo request (ping) to a node."},
            {"com.syrerio.netview.demandpollshortdescription", "Demand Poll"},
            {"com.syrerio.netview.demandpolllongdescription", "Poll a managed node for status information."},
            {"com.syrerio.netview.locaterouteshortdescription", "Locate Route"},
            {"com.syrerio.netview.locateroutelongdescription", "Find the IP routes between two nodes."},
            {"com.syrerio.netview.quicktestshortdescription", "Quick Test"},
            {"com.syrerio.netview.quicktestlongdescription", "Poll all managed interfaces on a node for status information."},
            {"com.syrerio.netview.quicktestcriticalshortdescription", "Quick Test Critical"},
            {"com.syrerio.netview.quicktestcriticallongdescription", "Poll all critical managed interfaces on a node for status information."},
            {"com.syrerio.netview.mplsnodeshortdescription", "Display MPLS Node Information"},
            {"com.syrerio.netview.mplsnodelongdescription", "Display MPLS-specific node information for an MPLS node."},
            {"com.syrerio.netview.mplsinterfaceshortdescription", "Display MPLS Interface Information"},
            {"com.syrerio.netview.mplsinterfacelongdescription", "Display MPLS-specific information about the interfaces on an MPLS node."},
            {"com.syrerio.netview.switchportviewshortdescription", "Display Port Information"},
            {"com.syrerio.netview.switchportviewlongdescription", "Display port information for a switch."},
            {"com.syrerio.netview.switchstatusshortdescriptionkey", "Display Port Status"},
            {"com.syrerio.netview.switchstatuslongdescriptionkey", "Display port status information for a switch."},
            {"com.syrerio.netview.switchmacviewshortdescription", "Display MAC View"},
            {"com.syrerio.netview.switchmacviewlongdescription", "Display MAC and IP addresses for all ports on a switch."},
            {"com.syrerio.netview.switchavailshortdescription", "Display Inactive Ports"},
            {"com.syrerio.netview.switchavaillongdescription", "Display a list of inactive ports on a switch."},
            {"com.syrerio.netview.whatifshortdescription", "Impact Analysis"},
            {"com.syrerio.netview.whatiflongdescription", "Impact Analysis"},
            {"com.syrerio.netview.howcomeshortdescription", "Rediscover"},
            {"com.syrerio.netview.howcomelongdescription", "Attempt to Rediscover Layer 2"},
            {"com.syrerio.netview.realimpactshortdescription", "Impact Analysis (connectors)"},
            {"com.syrerio.netview.realimpactlongdescription", "Impact Analysis (just show the connectors)"},
            {"com.syrerio.netview.discoveryshortdescription", "Discovery"},
            {"com.syrerio.netview.discoverylongdescription", "Discovery"},
            {"com.syrerio.netview.getobjectfrommap", "Get Object from Map"},
            {"com.syrerio.netview.noobjectisselected", "No object is selected."},
            {"com.syrerio.netview.unspecifiedfailure", "An unspecified failure occurred."},
            {"0", "Unset"},
            {"1", "Unknown"},
            {"2", "Up"},
            {"3", "Marginal"},
            {"4", "Critical"},
            {"5", "Unmanaged"},
            {"6", "Acknowledged"},
            {"7", "User1"},
            {"8", "User2"},
            {"9", "Unreachable"}
    };
    /**
     * Maps a key string to the Character used as that item's keyboard mnemonic. It is a raw
     * Hashtable, so reads need the cast to Character seen in the helpers; within this file it is
     * written only in the static block below and only read afterwards. Hashtable accepts no null
     * key, so get(null) in any helper throws NullPointerException. Keys with no entry here, such
     * as EDIT_KEY, STOP_KEY or RESTART_KEY, simply get a null mnemonic.
     */
    static final Hashtable mnemonics = new Hashtable();
    /*
     * Register mnemonics in the hashtable
     */
    static {
        // Each entry pairs a key from contents with one character of its displayed text, here 'N'
        // from "Network". Several keys share a letter, such as 'S' for IP services, system and
        // server statistics; the table is keyed on the string alone, so one letter may appear
        // under many keys while each key holds exactly one letter.
        mnemonics.put("com.syrerio.netview.network", new Character('N'));
        mnemonics.put("com.syrerio.netview.addresses", new Character('A'));
        mnemonics.put("com.syrerio.netview.networkinterfaces", new Character('I'));
        mnemonics.put("com.syrerio.netview.routingtable", new Character('R'));
        mnemonics.put("com.syrerio.netview.arpcache", new Character('C'));
        mnemonics.put("com.syrerio.netview.ipservices", new Character('S'));
        mnemonics.put("com.syrerio.netview.tcpconnections", new Character('T'));
        // The system key is put again further down with the same 'S'; a Hashtable keeps one value
        // per key, so that later put replaces this one and the final result is unchanged. Changing
        // the letter only here would have no effect, because the later put wins.
        mnemonics.put("com.syrerio.netview.system", new Character('S'));
        mnemonics.put("com.syrerio.netview.general", new Character('G'));
        mnemonics.put("com.syrerio.netview.cpus", new Character('C'));
        mnemonics.put("com.syrerio.netview.processes", new Character('P'));
        mnemonics.put("com.syrerio.netview.memory", new Character('M'));
        // Lower-case 'r' is taken from "Printers"; the character is stored as written, so
        // getMnemonicFor(PRINTERS_KEY) returns the one-character string "r", not "R".
        mnemonics.put("com.syrerio.netview.printers", new Character('r'));
        mnemonics.put("com.syrerio.netview.devices", new Character('D'));
        // 't' from "Storage", and just below 'n' from "Partitions" and 'c' from "Services", are
        // lower case too and are returned exactly as written.
        mnemonics.put("com.syrerio.netview.storage", new Character('t'));
        mnemonics.put("com.syrerio.netview.partitions", new Character('n'));
        mnemonics.put("com.syrerio.netview.filesystems", new Character('F'));
        mnemonics.put("com.syrerio.netview.lanmanager", new Character('L'));
        mnemonics.put("com.syrerio.netview.sharedfiles", new Character('F'));
        mnemonics.put("com.syrerio.netview.services", new Character('c'));
        mnemonics.put("com.syrerio.netview.serverstatistics", new Character('S'));
        mnemonics.put("com.syrerio.netview.workstationstatistics", new Character('W'));
        mnemonics.put("com.syrerio.netview.printqueues", new Character('Q'));
        mnemonics.put("com.syrerio.netview.other", new Character('O'));
        mnemonics.put("com.syrerio.netview.otherinterfaces", new Character('I'));
        // This repeat of the system key runs after the first one, so its 'S' is the value the
        // table finally holds for SYSTEM_KEY.
        mnemonics.put("com.syrerio.netview.system", new Character('S'));
        mnemonics.put("com.syrerio.netview.test", new Character('T'));
        mnemonics.put("com.syrerio.netview.connectivity", new Character('C'));
        // 'g' comes from "Ping"; getMnemonicFor(PING_KEY) yields "g".
        mnemonics.put("com.syrerio.netview.ping", new Character('g'));
        mnemonics.put("com.syrerio.netview.demandpoll", new Character('D'));
        mnemonics.put("com.syrerio.netview.locateroute", new Character('L'));
        mnemonics.put("com.syrerio.netview.quicktest", new Character('Q'));
        // 'T' is a letter from "QuickTest Critical", while 'Q' just above belongs to the plain
        // QuickTest key; the two keys are distinct strings, so their entries do not replace each
        // other.
        mnemonics.put("com.syrerio.netview.quicktestcritical", new Character('T'));
        mnemonics.put("com.syrerio.netview.mpls_key", new Character('M'));
        mnemonics.put("com.syrerio.netview.mpls_node_key", new Character('N'));
        mnemonics.put("com.syrerio.netview.mpls_interface_key", new Character('I'));
        mnemonics.put("com.syrerio.netview.switch_key", new Character('w'));
        mnemonics.put("com.syrerio.netview.switch_portview_key", new Character('P'));
        mnemonics.put("com.syrerio.netview.switch_status_key", new Character('S'));
        mnemonics.put("com.syrerio.netview.switch_macview_key", new Character('M'));
        mnemonics.put("com.syrerio.netview.switch_avail_key", new Character('I'));
        // A digit can be the stored character: '2' comes from "Layer 2", so
        // getMnemonicFor(ITSL2_KEY) returns "2".
        mnemonics.put("com.syrerio.netview.itsl2_key", new Character('2'));
        mnemonics.put("com.syrerio.netview.what_if_key", new Character('I'));
        mnemonics.put("com.syrerio.netview.how_come_key", new Character('R'));
        mnemonics.put("com.syrerio.netview.real_impact_key", new Character('c'));
        mnemonics.put("com.syrerio.netview.discovery_key", new Character('D'));
        // The last four entries cover the bundle's display name, the two name-or-address labels
        // and the "Get Object from Map" text, using the same key strings as their rows in
        // contents.
        mnemonics.put("com.syrerio.netview.displayName", new Character('D'));
        mnemonics.put("com.syrerio.netview.nameoripaddress", new Character('N'));
        mnemonics.put("com.syrerio.netview.tonameoripaddress", new Character('T'));
        mnemonics.put("com.syrerio.netview.getobjectfrommap", new Character('G'));
    }
    /**
     * Keys of the entries in this resource bundle.
     */
    public interface Keys
    {
        /**
         * NAMESPACE equals the prefix shared by most key strings below; the status keys "0" to "9"
         * at the end do not carry it.
         */
        public static final String NAMESPACE = "com.syrerio.netview";
        /**
         * The three bundle-level keys use mixed case in the string (displayName, shortDescription,
         * longDescription); lookups match case exactly, so they must be spelled this way in
         * contents and in mnemonics.
         */
        public static final String DISPLAY_NAME_KEY = "com.syrerio.netview.displayName";
        public static final String SHORT_DESCRIPTION_KEY = "com.syrerio.netview.shortDescription";
        public static final String LONG_DESCRIPTION_KEY = "com.syrerio.netview.longDescription";
        public static final String EDIT_KEY = "com.syrerio.netview.edit";
        public static final String ENTER_A_NODE_NAME_OR_IP_ADDRESS_KEY = "com.syrerio.netview.enteranodenameoripaddress";
        public static final String NAME_OR_IP_ADDRESS_KEY = "com.syrerio.netview.nameoripaddress";
        public static final String TO_NAME_OR_IP_ADDRESS_KEY = "com.syrerio.netview.tonameoripaddress";
        public static final String TEST_KEY = "com.syrerio.netview.test";
        public static final String LOCATE_ROUTE_KEY = "com.syrerio.netview.locateroute";
        public static final String RESTART_KEY = "com.syrerio.netview.restart";
        public static final String PING_KEY = "com.syrerio.netview.ping";
        public static final String QUICKTEST_KEY = "com.syrerio.netview.quicktest";
        public static final String QUICKTEST_CRITICAL_KEY = "com.syrerio.netview.quicktestcritical";
        public static final String DEMAND_POLL_KEY = "com.syrerio.netview.demandpoll";
        public static final String CONNECTIVITY_KEY = "com.syrerio.netview.connectivity";
        public static final String ADDRESSES_KEY = "com.syrerio.netview.addresses";
        public static final String NETWORK_INTERFACES_KEY = "com.syrerio.netview.networkinterfaces";
        public static final String ROUTING_TABLE_KEY = "com.syrerio.netview.routingtable";
        public static final String ARP_CACHE_KEY = "com.syrerio.netview.arpcache";
        public static final String IP_SERVICES_KEY = "com.syrerio.netview.ipservices";
        public static final String TCP_CONNECTIONS_KEY = "com.syrerio.netview.tcpconnections";
        public static final String GENERAL_KEY = "com.syrerio.netview.general";
        public static final String CPUS_KEY = "com.syrerio.netview.cpus";
        public static final String PROCESSES_KEY = "com.syrerio.netview.processes";
        public static final String MEMORY_KEY = "com.syrerio.netview.memory";
        public static final String PRINTERS_KEY = "com.syrerio.netview.printers";
        public static final String DEVICES_KEY = "com.syrerio.netview.devices";
        public static final String STORAGE_KEY = "com.syrerio.netview.storage";
        public static final String PARTITIONS_KEY = "com.syrerio.netview.partitions";
        public static final String FILE_SYSTEMS_KEY = "com.syrerio.netview.filesystems";
        public static final String SHARED_FILES_KEY = "com.syrerio.netview.sharedfiles";
        public static final String SERVICES_KEY = "com.syrerio.netview.services";
        public static final String SERVER_STATISTICS_KEY = "com.syrerio.netview.serverstatistics";
        public static final String WORKSTATION_STATISTICS_KEY = "com.syrerio.netview.workstationstatistics";
        public static final String PRINT_QUEUES_KEY = "com.syrerio.netview.printqueues";
        /**
         * OTHER_INTERFACES_KEY and NETWORK_INTERFACES_KEY are different strings that both display
         * "Interfaces", and both are registered with mnemonic 'I'; they resolve separately because
         * only the key strings differ.
         */
        public static final String OTHER_INTERFACES_KEY = "com.syrerio.netview.otherinterfaces";
        public static final String SYSTEM_KEY = "com.syrerio.netview.system";
        public static final String NETWORK_KEY = "com.syrerio.netview.network";
        public static final String LAN_MANAGER_KEY = "com.syrerio.netview.lanmanager";
        public static final String OTHER_KEY = "com.syrerio.netview.other";
        public static final String MESSAGES_KEY = "com.syrerio.netview.messages";
        public static final String STOP_KEY = "com.syrerio.netview.stop";
        public static final String OBJECT_NAME_KEY = "com.syrerio.netview.objectname";
        public static final String TO_OBJECT_NAME_KEY = "com.syrerio.netview.toobjectname";
        public static final String ENTER_A_DESTINATION_NODE_NAME_OR_IP_ADDRESS_KEY = "com.syrerio.netview.enteradestinationnodenameoripaddress";
        /**
         * The MPLS, switch, layer 2, impact, rediscovery and discovery keys end in "_key" inside
         * the string itself; that suffix is part of the key and appears the same way in contents
         * and in mnemonics.
         */
        public static final String MPLS_KEY = "com.syrerio.netview.mpls_key";
        public static final String MPLS_NODE_KEY = "com.syrerio.netview.mpls_node_key";
        public static final String MPLS_INTERFACE_KEY = "com.syrerio.netview.mpls_interface_key";
        public static final String SWITCH_KEY = "com.syrerio.netview.switch_key";
        public static final String SWITCH_PORTVIEW_KEY = "com.syrerio.netview.switch_portview_key";
        public static final String SWITCH_STATUS_KEY = "com.syrerio.netview.switch_status_key";
        public static final String SWITCH_MACVIEW_KEY = "com.syrerio.netview.switch_macview_key";
        public static final String SWITCH_AVAIL_KEY = "com.syrerio.netview.switch_avail_key";
        public static final String ITSL2_KEY = "com.syrerio.netview.itsl2_key";
        public static final String WHAT_IF_KEY = "com.syrerio.netview.what_if_key";
        public static final String HOW_COME_KEY = "com.syrerio.netview.how_come_key";
        public static final String REAL_IMPACT_KEY = "com.syrerio.netview.real_impact_key";
        public static final String DISCOVERY_KEY = "com.syrerio.netview.discovery_key";
        /**
         * From here on each feature has a short and a long description key. Constant names do not
         * always spell out their strings: NETWORK_INTERFACES_SHORT_DESCRIPTION holds
         * "netinterfacesshortdescription", and the server and workstation ones use "stats", so
         * match a constant to its row in contents by its string value, not its name.
         */
        public static final String ADDRESSES_SHORT_DESCRIPTION = "com.syrerio.netview.addressesshortdescription";
        public static final String ADDRESSES_LONG_DESCRIPTION = "com.syrerio.netview.addresseslongdescription";
        public static final String NETWORK_INTERFACES_SHORT_DESCRIPTION = "com.syrerio.netview.netinterfacesshortdescription";
        public static final String NETWORK_INTERFACES_LONG_DESCRIPTION = "com.syrerio.netview.netinterfaceslongdescription";
        public static final String ROUTING_TABLE_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.routingtableshortdescription";
        public static final String ROUTING_TABLE_LONG_DESCRIPTION_KEY = "com.syrerio.netview.routingtablelongdescription";
        public static final String ARP_CACHE_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.arpcacheshortdescription";
        public static final String ARP_CACHE_LONG_DESCRIPTION_KEY = "com.syrerio.netview.arpcachelongdescription";
        public static final String IP_SERVICES_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.ipservicesshortdescription";
        public static final String IP_SERVICES_LONG_DESCRIPTION_KEY = "com.syrerio.netview.ipserviceslongdescription";
        public static final String TCP_CONNECTIONS_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.tcpconnectionsshortdescription";
        public static final String TCP_CONNECTIONS_LONG_DESCRIPTION_KEY = "com.syrerio.netview.tcpconnectionslongdescription";
        public static final String GENERAL_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.generalshortdescription";
        public static final String GENERAL_LONG_DESCRIPTION_KEY = "com.syrerio.netview.generallongdescription";
        public static final String CPUS_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.cpusshortdescription";
        public static final String CPUS_LONG_DESCRIPTION_KEY = "com.syrerio.netview.cpuslongdescription";
        public static final String PROCESSES_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.processesshortdescription";
        public static final String PROCESSES_LONG_DESCRIPTION_KEY = "com.syrerio.netview.processeslongdescription";
        public static final String MEMORY_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.memoryshortdescription";
        public static final String MEMORY_LONG_DESCRIPTION_KEY = "com.syrerio.netview.memorylongdescription";
        public static final String PRINTERS_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.printersshortdescription";
        public static final String PRINTERS_LONG_DESCRIPTION_KEY = "com.syrerio.netview.printerslongdescription";
        public static final String DEVICES_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.devicesshortdescription";
        public static final String DEVICES_LONG_DESCRIPTION_KEY = "com.syrerio.netview.deviceslongdescription";
        public static final String STORAGE_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.storageshortdescription";
        public static final String STORAGE_LONG_DESCRIPTION_KEY = "com.syrerio.netview.storagelongdescription";
        public static final String PARTITIONS_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.partitionsshortdescription";
        public static final String PARTITIONS_LONG_DESCRIPTION_KEY = "com.syrerio.netview.partitionslongdescription";
        public static final String FILE_SYSTEMS_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.filesystemsshortdescription";
        public static final String FILE_SYSTEMS_LONG_DESCRIPTION_KEY = "com.syrerio.netview.filesystemslongdescription";
        public static final String SHARED_FILES_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.sharedfilesshortdescription";
        public static final String SHARED_FILES_LONG_DESCRIPTION_KEY = "com.syrerio.netview.sharedfileslongdescription";
        public static final String SERVICES_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.servicesshortdescription";
        public static final String SERVICES_LONG_DESCRIPTION_KEY = "com.syrerio.netview.serviceslongdescription";
        public static final String SERVER_STATISTICS_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.serverstatsshortdescription";
        public static final String SERVER_STATISTICS_LONG_DESCRIPTION_KEY = "com.syrerio.netview.serverstatslongdescription";
        public static final String WORKSTATION_STATISTICS_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.workstationstatsshortdescription";
        public static final String WORKSTATION_STATISTICS_LONG_DESCRIPTION_KEY = "com.syrerio.netview.workstationstatslongdescription";
        public static final String PRINT_QUEUES_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.printqueuesshortdescription";
        public static final String PRINT_QUEUES_LONG_DESCRIPTION_KEY = "com.syrerio.netview.printqueueslongdescription";
        public static final String OTHER_INTERFACES_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.otherinterfacesshortdescription";
        public static final String OTHER_INTERFACES_LONG_DESCRIPTION_KEY = "com.syrerio.netview.otherinterfaceslongdescription";
        public static final String SYSTEM_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.systemshortdescription";
        public static final String SYSTEM_LONG_DESCRIPTION_KEY = "com.syrerio.netview.systemlongdescription";
        public static final String CONNECTIVITY_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.connectivityshortdescription";
        public static final String CONNECTIVITY_LONG_DESCRIPTION_KEY = "com.syrerio.netview.connectivitylongdescription";
        public static final String PING_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.pingshortdescription";
        /**
         * PING_LONG_DESCRIPTION_KEY holds a string ending in "ponglongdescription" while the short
         * one ends in "pingshortdescription"; contents uses the same "pong" string, so the lookup
         * resolves to "Send an ICMP echo request (ping) to a node." Changing only one side would
         * make the lookup miss.
         */
        public static final String PING_LONG_DESCRIPTION_KEY = "com.syrerio.netview.ponglongdescription";
        /**
         * The constant name places KEY before SHORT_DESCRIPTION, unlike its neighbours; the string
         * itself follows the usual pattern.
         */
        public static final String DEMAND_POLL_KEY_SHORT_DESCRIPTION = "com.syrerio.netview.demandpollshortdescription";
        public static final String DEMAND_POLL_LONG_DESCRIPTION_KEY = "com.syrerio.netview.demandpolllongdescription";
        public static final String LOCATE_ROUTE_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.locaterouteshortdescription";
        public static final String LOCATE_ROUTE_LONG_DESCRIPTION_KEY = "com.syrerio.netview.locateroutelongdescription";
        public static final String QUICKTEST_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.quicktestshortdescription";
        public static final String QUICKTEST_LONG_DESCRIPTION_KEY = "com.syrerio.netview.quicktestlongdescription";
        public static final String QUICKTEST_CRITICAL_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.quicktestcriticalshortdescription";
        public static final String QUICKTEST_CRITICAL_LONG_DESCRIPTION_KEY = "com.syrerio.netview.quicktestcriticallongdescription";
        public static final String MPLS_NODE_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.mplsnodeshortdescription";
        public static final String MPLS_NODE_LONG_DESCRIPTION_KEY = "com.syrerio.netview.mplsnodelongdescription";
        public static final String MPLS_INTERFACE_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.mplsinterfaceshortdescription";
        public static final String MPLS_INTERFACE_LONG_DESCRIPTION_KEY = "com.syrerio.netview.mplsinterfacelongdescription";
        public static final String SWITCH_PORTVIEW_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.switchportviewshortdescription";
        public static final String SWITCH_PORTVIEW_LONG_DESCRIPTION_KEY = "com.syrerio.netview.switchportviewlongdescription";
        /**
         * Both switch status strings end in "descriptionkey", matching their rows in contents; the
         * other description strings have no such ending.
         */
        public static final String SWITCH_STATUS_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.switchstatusshortdescriptionkey";
        public static final String SWITCH_STATUS_LONG_DESCRIPTION_KEY = "com.syrerio.netview.switchstatuslongdescriptionkey";
        public static final String SWITCH_MACVIEW_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.switchmacviewshortdescription";
        public static final String SWITCH_MACVIEW_LONG_DESCRIPTION_KEY = "com.syrerio.netview.switchmacviewlongdescription";
        public static final String SWITCH_AVAIL_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.switchavailshortdescription";
        public static final String SWITCH_AVAIL_LONG_DESCRIPTION_KEY = "com.syrerio.netview.switchavaillongdescription";
        public static final String WHAT_IF_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.whatifshortdescription";
        public static final String WHAT_IF_LONG_DESCRIPTION_KEY = "com.syrerio.netview.whatiflongdescription";
        public static final String HOW_COME_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.howcomeshortdescription";
        public static final String HOW_COME_LONG_DESCRIPTION_KEY = "com.syrerio.netview.howcomelongdescription";
        public static final String REAL_IMPACT_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.realimpactshortdescription";
        public static final String REAL_IMPACT_LONG_DESCRIPTION_KEY = "com.syrerio.netview.realimpactlongdescription";
        public static final String DISCOVERY_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.discoveryshortdescription";
        public static final String DISCOVERY_LONG_DESCRIPTION_KEY = "com.syrerio.netview.discoverylongdescription";
        /**
         * These three map to "Get Object from Map", "No object is selected." and "An unspecified
         * failure occurred." respectively.
         */
        public static final String GET_OBJECT_FROM_MAP_KEY = "com.syrerio.netview.getobjectfrommap";
        public static final String NO_OBJECT_IS_SELECTED_KEY = "com.syrerio.netview.noobjectisselected";
        public static final String UNSPECIFIED_FAILURE_KEY = "com.syrerio.netview.unspecifiedfailure";
        /**
         * Status names are keyed by bare digits, so each key equals the decimal text of a status
         * number: UNSET_KEY is "0" and UNREACHABLE_KEY is "9", giving "Unset" and "Unreachable".
         * Only 0 to 9 have rows; a value such as "10" has no entry in contents.
         */
        public static final String UNSET_KEY = "0";
        public static final String UNKNOWN_KEY = "1";
        public static final String UP_KEY = "2";
        public static final String MARGINAL_KEY = "3";
        public static final String CRITICAL_KEY = "4";
        public static final String UNMANAGED_KEY = "5";
        public static final String ACKNOWLEDGED_KEY = "6";
        public static final String USER1_KEY = "7";
        public static final String USER2_KEY = "8";
        public static final String UNREACHABLE_KEY = "9";
    }

    /**
     * ListResourceBundle calls this to build its key-to-text map; it hands back the shared static
     * array itself rather than a copy, so the rows it sees are exactly those set up in the static
     * initializer.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Looks up the key's mnemonic and passes the button, CLASS_NAME, the key and that mnemonic to
     * MnemonicHelper. mnem is null when the key has no entry, such as EDIT_KEY, and that null is
     * passed on unchanged; the key itself must not be null, because Hashtable.get throws
     * NullPointerException for a null key. Example: setMnemonicFor(button, PING_KEY) passes 'g'.
     */
    public static void setMnemonicFor(AbstractButton c, String key) {
        // The cast holds for every entry put in this file, since the static block stores only
        // Character values.
        Character mnem = (Character)mnemonics.get(key);
        MnemonicHelper.setMnemonicFor(c, CLASS_NAME, key, mnem);
    }

    /**
     * Same lookup as the button overload, for the labelled component type; Java picks between the
     * two at compile time from the first argument's static type, and each forwards to the
     * MnemonicHelper overload for that type.
     */
    public static void setMnemonicFor(UilLabelledComponent c, String key) {
        Character mnem = (Character)mnemonics.get(key);
        MnemonicHelper.setMnemonicFor(c, CLASS_NAME, key, mnem);
    }

    /**
     * Returns the stored mnemonic as a one-character String, or null when the key has no entry.
     * Example: getMnemonicFor(WORKSTATION_STATISTICS_KEY) gives "W", while
     * getMnemonicFor(RESTART_KEY) gives null. A null key throws NullPointerException from
     * Hashtable.get instead of returning null.
     */
    public static String getMnemonicFor(String key) {
        Character mnem = (Character)mnemonics.get(key);
        // This check turns a missing entry into a null result; without it mnem.toString() would
        // throw NullPointerException for keys such as MESSAGES_KEY.
        if (null != mnem) {
            return mnem.toString();
        }
        return null;
    }

    /**
     * Fetches text for the key by passing CLASS_NAME, the fully qualified name of this class, to
     * ResourceBundleHelper; with no Locale argument, which locale is used is left to that helper.
     * Callers outside class initialization always find CLASS_NAME set, since it is assigned before
     * initialization completes.
     */
    public static String getLocalizedString(String key) {
        return ResourceBundleHelper.getString(CLASS_NAME, key);
    }

    /**
     * Same lookup with an explicit Locale, passing null as the helper's third argument. This
     * class's name carries no locale suffix, so under standard ResourceBundle naming it is the
     * base bundle for that name.
     */
    public static String getLocalizedString(String key, Locale localizer) {
        return ResourceBundleHelper.getString(CLASS_NAME, key, null, localizer);
    }
    /**
     * Fully qualified name of this bundle, used for resource lookups.
     */
    static Class bundleClass;
    /**
     * CLASS_NAME is computed while this class is still being initialized. bundleClass is always
     * null at this point, so loadClass runs, and Class.forName hands this same class back to the
     * thread that is initializing it instead of waiting. The result is the string
     * "com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle", which every lookup and
     * mnemonic call passes on. The literal must match the class's real package and name. If it
     * does not, forName fails, the NoClassDefFoundError escapes the static initializer, and the
     * class cannot be used at all. This field comes after contents, mnemonics and the static block
     * in the text, so any of those initializers that read CLASS_NAME would see null.
     */
    public static final String CLASS_NAME = (bundleClass == null ? (bundleClass = loadClass("com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle")) : bundleClass).getName();
    /**
     * Turns the checked ClassNotFoundException into an Error, which a static field initializer may
     * throw, whereas a checked exception there would not compile. Class.forName(String) loads
     * through the loader that defined this class and initializes the named class.
     */
    static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Only the message text is carried into the new error.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
