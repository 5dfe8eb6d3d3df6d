/*
 * Supplies the string table for one locale of the diagnostics client's resource bundle family,
 * along with static helpers that look up those strings and keyboard mnemonics. The resource bundle
 * machinery reads the key/value rows in contents through getContents. The nested Keys interface
 * repeats the same key strings as named constants, so callers and the table refer to identical
 * text. A separate static table, mnemonics, maps some of those keys to single characters; the
 * setMnemonicFor overloads pass these to MnemonicHelper, and getMnemonicFor returns them as
 * strings. Every helper names the bundle by CLASS_NAME, which is resolved once from the base
 * bundle class, so ResourceBundleHelper receives the family base name rather than this class's own
 * name.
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
 * Korean resource bundle
 */
public class DiagnosticsResourceBundle_ko extends ListResourceBundle {
	/**
	 * Each row is a {key, value} pair, and ListResourceBundle builds its lookup from column 0 to
	 * column 1. A key here must equal, character for character, the matching Keys constant, or a
	 * lookup with that constant finds nothing in this bundle. Most values are Unicode-escaped so
	 * the source stays ASCII, while a few, such as the "Ping", "CPU" and "LAN Manager" values, are
	 * plain ASCII. The last ten rows use the bare digit strings "0" to "9" as keys instead of
	 * namespaced keys.
	 */
	static final Object[][] contents = {
		{ "com.syrerio.netview.displayName", "\uC9C4\uB2E8" },
		{ "com.syrerio.netview.shortDescription", "\uC9C4\uB2E8" },
		{ "com.syrerio.netview.longDescription", "\uB178\uB4DC\uB098 IP \uC8FC\uC18C \uC9C4\uB2E8" },
		{ "com.syrerio.netview.edit", "\uD3B8\uC9D1..." },
		{ "com.syrerio.netview.enteranodenameoripaddress", "\uB178\uB4DC \uC774\uB984 \uB610\uB294 IP \uC8FC\uC18C \uC785\uB825" },
		{ "com.syrerio.netview.nameoripaddress", "\uC774\uB984 \uB610\uB294 IP \uC8FC\uC18C" },
		{ "com.syrerio.netview.tonameoripaddress", "\uB300\uC0C1 \uC774\uB984 \uB610\uB294 IP \uC8FC\uC18C" },
		{ "com.syrerio.netview.test", "\uD14C\uC2A4\uD2B8" },
		{ "com.syrerio.netview.locateroute", "\uB77C\uC6B0\uD2B8 \uCC3E\uAE30" },
		{ "com.syrerio.netview.restart", "\uC7AC\uC2DC\uC791" },
		{ "com.syrerio.netview.ping", "Ping" },
		{ "com.syrerio.netview.quicktest", "\uBE60\uB978 \uD14C\uC2A4\uD2B8" },
		{ "com.syrerio.netview.quicktestcritical", "\uC704\uD5D8\uD55C \uC0C1\uD0DC\uB9CC \uBE60\uB978 \uD14C\uC2A4\uD2B8" },
		{ "com.syrerio.netview.demandpoll", "\uD3F4\uB9C1 \uC694\uCCAD" },
		{ "com.syrerio.netview.connectivity", "\uC5F0\uACB0\uC131" },
		{ "com.syrerio.netview.addresses", "\uC8FC\uC18C" },
		{ "com.syrerio.netview.networkinterfaces", "\uC778\uD130\uD398\uC774\uC2A4" },
		{ "com.syrerio.netview.routingtable", "\uB77C\uC6B0\uD305 \uD14C\uC774\uBE14" },
		{ "com.syrerio.netview.arpcache", "ARP \uCE90\uC2DC" },
		{ "com.syrerio.netview.ipservices", "IP \uC11C\uBE44\uC2A4" },
		{ "com.syrerio.netview.tcpconnections", "TCP \uC5F0\uACB0" },
		{ "com.syrerio.netview.general", "\uC77C\uBC18" },
		{ "com.syrerio.netview.cpus", "CPU" },
		{ "com.syrerio.netview.processes", "\uD504\uB85C\uC138\uC2A4" },
		{ "com.syrerio.netview.memory", "\uBA54\uBAA8\uB9AC" },
		{ "com.syrerio.netview.printers", "\uD504\uB9B0\uD130" },
		{ "com.syrerio.netview.devices", "\uB514\uBC14\uC774\uC2A4" },
		{ "com.syrerio.netview.storage", "\uC800\uC7A5\uC601\uC5ED" },
		{ "com.syrerio.netview.partitions", "\uD30C\uD2F0\uC158" },
		{ "com.syrerio.netview.filesystems", "\uD30C\uC77C \uC2DC\uC2A4\uD15C" },
		{ "com.syrerio.netview.sharedfiles", "\uACF5\uC720 \uD30C\uC77C" },
		{ "com.syrerio.netview.services", "\uC11C\uBE44\uC2A4" },
		{ "com.syrerio.netview.serverstatistics", "\uC11C\uBC84 \uD1B5\uACC4" },
		{ "com.syrerio.netview.workstationstatistics", "\uC6CC\uD06C\uC2A4\uD14C\uC774\uC158 \uD1B5\uACC4" },
		{ "com.syrerio.netview.printqueues", "\uC778\uC1C4 \uD050" },
		{ "com.syrerio.netview.otherinterfaces", "\uC778\uD130\uD398\uC774\uC2A4" },
		{ "com.syrerio.netview.system", "\uC2DC\uC2A4\uD15C" },
		{ "com.syrerio.netview.network", "\uB124\uD2B8\uC6CC\uD06C" },
		{ "com.syrerio.netview.lanmanager", "LAN Manager" },
		{ "com.syrerio.netview.other", "\uAE30\uD0C0" },
		{ "com.syrerio.netview.messages", "\uBA54\uC2DC\uC9C0" },
		{ "com.syrerio.netview.stop", "\uC911\uC9C0" },
		{ "com.syrerio.netview.objectname", "\uC624\uBE0C\uC81D\uD2B8 \uC774\uB984" },
		{ "com.syrerio.netview.toobjectname", "\uB300\uC0C1 \uC624\uBE0C\uC81D\uD2B8 \uC774\uB984" },
		{ "com.syrerio.netview.enteradestinationnodenameoripaddress", "\uB300\uC0C1 \uB178\uB4DC \uC774\uB984 \uBC0F IP \uC8FC\uC18C \uC785\uB825" },
		{ "com.syrerio.netview.mpls_key", "MPLS" },
		{ "com.syrerio.netview.mpls_node_key", "MPLS \uB178\uB4DC \uBCF4\uAE30" },
		{ "com.syrerio.netview.mpls_interface_key", "MPLS \uC778\uD130\uD398\uC774\uC2A4 \uBCF4\uAE30" },
		{ "com.syrerio.netview.switch_key", "\uC2A4\uC704\uCE58 \uAD00\uB9AC" },
		{ "com.syrerio.netview.switch_portview_key", "\uD3EC\uD2B8 \uBCF4\uAE30" },
		{ "com.syrerio.netview.switch_status_key", "\uC2A4\uC704\uCE58 \uC0C1\uD0DC" },
		{ "com.syrerio.netview.switch_macview_key", "MAC \uBCF4\uAE30" },
		{ "com.syrerio.netview.switch_avail_key", "\uBE44\uD65C\uC131 \uD3EC\uD2B8" },
		{ "com.syrerio.netview.itsl2_key", "\uACC4\uCE35 2" },
		{ "com.syrerio.netview.what_if_key", "\uC601\uD5A5 \uBD84\uC11D" },
		{ "com.syrerio.netview.how_come_key", "\uC7AC\uAC10\uC9C0" },
		{ "com.syrerio.netview.real_impact_key", "\uC601\uD5A5 \uBD84\uC11D(\uCEE4\uB125\uD130)" },
		{ "com.syrerio.netview.discovery_key", "\uAC10\uC9C0" },
		{ "com.syrerio.netview.addressesshortdescription", "\uB124\uD2B8\uC6CC\uD06C \uC8FC\uC18C \uD45C\uC2DC" },
		{ "com.syrerio.netview.addresseslongdescription", "SNMP \uB178\uB4DC\uC758 IP \uBC0F \uB9C1\uD06C \uC8FC\uC18C \uD45C\uC2DC" },
		{ "com.syrerio.netview.netinterfacesshortdescription", "\uB124\uD2B8\uC6CC\uD06C \uC778\uD130\uD398\uC774\uC2A4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.netinterfaceslongdescription", "SNMP \uB178\uB4DC\uC758 \uB124\uD2B8\uC6CC\uD06C \uC778\uD130\uD398\uC774\uC2A4 \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.routingtableshortdescription", "\uB77C\uC6B0\uD305 \uD14C\uC774\uBE14 \uD45C\uC2DC" },
		{ "com.syrerio.netview.routingtablelongdescription", "SNMP \uB178\uB4DC\uC758 \uAC8C\uC774\uD2B8\uC6E8\uC774 \uB77C\uC6B0\uD305 \uD14C\uC774\uBE14 \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.arpcacheshortdescription", "ARP \uCE90\uC2DC \uD45C\uC2DC" },
		{ "com.syrerio.netview.arpcachelongdescription", "SNMP \uB178\uB4DC\uC758 \uC8FC\uC18C \uBCC0\uD658\uD45C \uD45C\uC2DC" },
		{ "com.syrerio.netview.ipservicesshortdescription", "IP \uC11C\uBE44\uC2A4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.ipserviceslongdescription", "SNMP \uB178\uB4DC\uC5D0\uC11C \uC0AC\uC6A9 \uAC00\uB2A5\uD55C \uC11C\uBE44\uC2A4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.tcpconnectionsshortdescription", "TCP \uC5F0\uACB0 \uD45C\uC2DC" },
		{ "com.syrerio.netview.tcpconnectionslongdescription", "SNMP \uB178\uB4DC\uC758 TCP \uC5F0\uACB0 \uD14C\uC774\uBE14 \uD45C\uC2DC" },
		{ "com.syrerio.netview.generalshortdescription", "\uC77C\uBC18 MIB \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.generallongdescription", "SNMP \uB178\uB4DC\uC758 \uC77C\uBC18 MIB \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.cpusshortdescription", "CPU \uBC0F \uB85C\uB4DC \uD3C9\uADE0 \uD45C\uC2DC" },
		{ "com.syrerio.netview.cpuslongdescription", "SNMP \uB178\uB4DC\uC758 CPU \uBC0F \uBD84\uB2F9 \uB85C\uB4DC \uD3C9\uADE0 \uC2DD\uBCC4" },
		{ "com.syrerio.netview.processesshortdescription", "\uD504\uB85C\uC138\uC2A4 \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.processeslongdescription", "SNMP \uB178\uB4DC\uC758 \uD504\uB85C\uC138\uC2A4 \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.memoryshortdescription", "\uBA54\uBAA8\uB9AC \uD45C\uC2DC" },
		{ "com.syrerio.netview.memorylongdescription", "SNMP \uB178\uB4DC\uC758 \uBA54\uBAA8\uB9AC \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.printersshortdescription", "\uD504\uB9B0\uD130 \uD45C\uC2DC" },
		{ "com.syrerio.netview.printerslongdescription", "SNMP \uB178\uB4DC\uC758 \uD504\uB9B0\uD130 \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.devicesshortdescription", "\uB514\uBC14\uC774\uC2A4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.deviceslongdescription", "SNMP \uB178\uB4DC\uC758 \uB514\uBC14\uC774\uC2A4 \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.storageshortdescription", "\uC800\uC7A5\uC601\uC5ED \uD45C\uC2DC" },
		{ "com.syrerio.netview.storagelongdescription", "SNMP \uB178\uB4DC\uC5D0 \uC788\uB294 \uC800\uC7A5\uC601\uC5ED \uB514\uBC14\uC774\uC2A4\uC5D0 \uB300\uD55C \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.partitionsshortdescription", "\uB514\uC2A4\uD06C \uD30C\uD2F0\uC158 \uD45C\uC2DC" },
		{ "com.syrerio.netview.partitionslongdescription", "SNMP \uB178\uB4DC\uC758 \uB514\uC2A4\uD06C \uD30C\uD2F0\uC158 \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.filesystemsshortdescription", "\uD30C\uC77C \uC2DC\uC2A4\uD15C \uD45C\uC2DC" },
		{ "com.syrerio.netview.filesystemslongdescription", "SNMP \uB178\uB4DC\uC758 \uD30C\uC77C \uC2DC\uC2A4\uD15C \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.sharedfilesshortdescription", "\uACF5\uC720 \uD30C\uC77C \uD45C\uC2DC" },
		{ "com.syrerio.netview.sharedfileslongdescription", "SNMP \uB178\uB4DC\uC758 \uACF5\uC720 \uD30C\uC77C \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.servicesshortdescription", "\uC11C\uBE44\uC2A4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.serviceslongdescription", "PC \uB178\uB4DC\uC5D0\uC11C \uC0AC\uC6A9\uD560 \uC218 \uC788\uB294 \uC11C\uBE44\uC2A4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.serverstatsshortdescription", "\uC11C\uBC84 \uD1B5\uACC4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.serverstatslongdescription", "PC \uB178\uB4DC\uC758 LAN Manager \uC11C\uBC84 \uC131\uB2A5 \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.workstationstatsshortdescription", "\uC6CC\uD06C\uC2A4\uD14C\uC774\uC158 \uD1B5\uACC4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.workstationstatslongdescription", "PC \uB178\uB4DC\uC758 LAN Manager \uC6CC\uD06C\uC2A4\uD14C\uC774\uC158 \uC131\uB2A5 \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.printqueuesshortdescription", "\uC778\uC1C4 \uD050 \uD45C\uC2DC" },
		{ "com.syrerio.netview.printqueueslongdescription", "PC \uB178\uB4DC\uC758 LAN Manager \uC778\uC1C4 \uD050 \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.otherinterfacesshortdescription", "MIB \uC778\uD130\uD398\uC774\uC2A4 \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.otherinterfaceslongdescription", "SNMP \uB178\uB4DC\uC758 MIB \uC778\uD130\uD398\uC774\uC2A4 \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.systemshortdescription", "MIB \uC2DC\uC2A4\uD15C \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.systemlongdescription", "SNMP \uB178\uB4DC\uC758 MIB \uC2DC\uC2A4\uD15C \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.connectivityshortdescription", "\uC5F0\uACB0 \uD14C\uC2A4\uD2B8" },
		{ "com.syrerio.netview.connectivitylongdescription", "\uB9E4\uB2C8\uC800\uC640 \uB178\uB4DC \uC0AC\uC774\uC758 \uB124\uD2B8\uC6CC\uD06C \uC5F0\uACB0 \uD14C\uC2A4\uD2B8" },
		{ "com.syrerio.netview.pingshortdescription", "Ping" },
		{ "com.syrerio.netview.ponglongdescription", "\uB178\uB4DC\uB85C ICMP \uC5D0\uCF54 \uC694\uCCAD(ping) \uBCF4\uB0B4\uAE30" },
		{ "com.syrerio.netview.demandpollshortdescription", "\uD3F4\uB9C1 \uC694\uCCAD" },
		{ "com.syrerio.netview.demandpolllongdescription", "\uC0C1\uD0DC \uC815\uBCF4\uB97C \uC5BB\uAE30 \uC704\uD574 \uAD00\uB9AC \uB178\uB4DC \uD3F4\uB9C1" },
		{ "com.syrerio.netview.locaterouteshortdescription", "\uB77C\uC6B0\uD2B8 \uCC3E\uAE30" },
		{ "com.syrerio.netview.locateroutelongdescription", "\uB450 \uB178\uB4DC \uAC04\uC758 IP \uB77C\uC6B0\uD2B8 \uCC3E\uAE30" },
		{ "com.syrerio.netview.quicktestshortdescription", "\uBE60\uB978 \uD14C\uC2A4\uD2B8" },
		{ "com.syrerio.netview.quicktestlongdescription", "\uC0C1\uD0DC \uC815\uBCF4\uB97C \uC5BB\uAE30 \uC704\uD574 \uB178\uB4DC\uC5D0 \uC788\uB294 \uBAA8\uB4E0 \uAD00\uB9AC \uC778\uD130\uD398\uC774\uC2A4 \uD3F4\uB9C1" },
		{ "com.syrerio.netview.quicktestcriticalshortdescription", "\uC704\uD5D8\uD55C \uC0C1\uD0DC\uB9CC \uBE60\uB978 \uD14C\uC2A4\uD2B8" },
		{ "com.syrerio.netview.quicktestcriticallongdescription", "\uC0C1\uD0DC \uC815\uBCF4\uB97C \uC5BB\uAE30 \uC704\uD574 \uB178\uB4DC\uC5D0 \uC788\uB294 \uBAA8\uB4E0 \uC704\uD5D8 \uAD00\uB9AC \uC778\uD130\uD398\uC774\uC2A4 \uD3F4\uB9C1" },
		{ "com.syrerio.netview.mplsnodeshortdescription", "MPLS \uB178\uB4DC \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.mplsnodelongdescription", "MPLS \uB178\uB4DC\uC758 MPLS \uD2B9\uC815 \uB178\uB4DC \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.mplsinterfaceshortdescription", "MPLS \uC778\uD130\uD398\uC774\uC2A4 \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.mplsinterfacelongdescription", "MPLS \uB178\uB4DC\uC5D0 \uC788\uB294 \uC778\uD130\uD398\uC774\uC2A4\uC5D0 \uB300\uD55C MPLS \uD2B9\uC815 \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.switchportviewshortdescription", "\uD3EC\uD2B8 \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.switchportviewlongdescription", "\uC2A4\uC704\uCE58\uC5D0 \uB300\uD55C \uD3EC\uD2B8 \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.switchstatusshortdescriptionkey", "\uD3EC\uD2B8 \uC0C1\uD0DC \uD45C\uC2DC" },
		{ "com.syrerio.netview.switchstatuslongdescriptionkey", "\uC2A4\uC704\uCE58\uC5D0 \uB300\uD55C \uD3EC\uD2B8 \uC0C1\uD0DC \uC815\uBCF4 \uD45C\uC2DC" },
		{ "com.syrerio.netview.switchmacviewshortdescription", "MAC \uBCF4\uAE30 \uD45C\uC2DC" },
		{ "com.syrerio.netview.switchmacviewlongdescription", "\uC2A4\uC704\uCE58\uC5D0 \uC788\uB294 \uBAA8\uB4E0 \uD3EC\uD2B8\uC758 MAC \uBC0F IP \uC8FC\uC18C \uD45C\uC2DC" },
		{ "com.syrerio.netview.switchavailshortdescription", "\uBE44\uD65C\uC131 \uD3EC\uD2B8 \uD45C\uC2DC" },
		{ "com.syrerio.netview.switchavaillongdescription", "\uC2A4\uC704\uCE58\uC5D0 \uC788\uB294 \uBE44\uD65C\uC131 \uD3EC\uD2B8 \uBAA9\uB85D \uD45C\uC2DC" },
		{ "com.syrerio.netview.whatifshortdescription", "\uC601\uD5A5 \uBD84\uC11D" },
		{ "com.syrerio.netview.whatiflongdescription", "\uC601\uD5A5 \uBD84\uC11D" },
		{ "com.syrerio.netview.howcomeshortdescription", "\uC7AC\uAC10\uC9C0" },
		{ "com.syrerio.netview.howcomelongdescription", "\uACC4\uCE35 2\uC5D0 \uB300\uD55C \uC7AC\uAC10\uC9C0 \uC2DC\uB3C4" },
		{ "com.syrerio.netview.realimpactshortdescription", "\uC601\uD5A5 \uBD84\uC11D(\uCEE4\uB125\uD130)" },
		{ "com.syrerio.netview.realimpactlongdescription", "\uC601\uD5A5 \uBD84\uC11D(\uCEE4\uB125\uD130\uB9CC \uD45C\uC2DC)" },
		{ "com.syrerio.netview.discoveryshortdescription", "\uAC10\uC9C0" },
		{ "com.syrerio.netview.discoverylongdescription", "\uAC10\uC9C0" },
		{ "com.syrerio.netview.getobjectfrommap", "\uB9F5\uC5D0\uC11C \uC624\uBE0C\uC81D\uD2B8 \uBC1B\uAE30" },
		{ "com.syrerio.netview.noobjectisselected", "\uC624\uBE0C\uC81D\uD2B8\uAC00 \uC120\uD0DD\uB418\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4." },
		{ "com.syrerio.netview.unspecifiedfailure", "\uC9C0\uC815\uB418\uC9C0 \uC54A\uC740 \uC7A5\uC560\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },
		{ "0", "\uC124\uC815 \uCDE8\uC18C" },
		{ "1", "\uC54C \uC218 \uC5C6\uC74C" },
		{ "2", "\uAC00\uB3D9" },
		{ "3", "\uC81C\uD55C" },
		{ "4", "\uC704\uD5D8" },
		{ "5", "\uAD00\uB9AC \uCDE8\uC18C" },
		{ "6", "\uC218\uC2E0\uD655\uC778" },
		{ "7", "\uC0AC\uC6A9\uC790 1" },
		{ "8", "\uC0AC\uC6A9\uC790 2" },
		{ "9", "\uB3C4\uB2EC \uBD88\uAC00\uB2A5" }
	};

	/**
	 * Named constants for the keys used in contents, listed in the same order as its rows; callers
	 * pass these to getLocalizedString and the mnemonic helpers. Interface fields are implicitly
	 * public static final, so the written modifiers add nothing. These values are compile-time
	 * constant strings, so the compiler copies them into each calling class. A changed string here
	 * reaches those callers only after they are recompiled, and the matching row in contents must
	 * change with it.
	 */
	public interface Keys {
		/**
		 * Every namespaced key below begins with this prefix, while the digit status keys at the
		 * end do not. Nothing in this class builds keys from this constant; each key is written
		 * out in full.
		 */
		public static final String NAMESPACE = "com.syrerio.netview";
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
		 * From here the key strings themselves end in "_key", unlike the entries above. That
		 * suffix is part of the lookup key, so a new contents row for one of these must keep it.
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
		public static final String ADDRESSES_SHORT_DESCRIPTION = "com.syrerio.netview.addressesshortdescription";
		public static final String ADDRESSES_LONG_DESCRIPTION = "com.syrerio.netview.addresseslongdescription";
		/**
		 * This key string uses "netinterfaces" while NETWORK_INTERFACES_KEY uses
		 * "networkinterfaces". The label key and its description keys are separate entries, and
		 * neither is derived from the other.
		 */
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
		/**
		 * The description keys use "serverstats" while SERVER_STATISTICS_KEY uses
		 * "serverstatistics", and the workstation keys below follow the same pattern. Only the
		 * exact string matters when contents is searched.
		 */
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
		 * The constant's name says ping, but its value is the "ponglongdescription" string, which
		 * is also the key written in contents. The two sides match only as written, so renaming
		 * the string on either side alone makes the lookup miss.
		 */
		public static final String PING_LONG_DESCRIPTION_KEY = "com.syrerio.netview.ponglongdescription";
		/**
		 * The name puts KEY before SHORT_DESCRIPTION, unlike its neighbours. Callers must use this
		 * exact identifier, because there is no DEMAND_POLL_SHORT_DESCRIPTION_KEY field.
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
		 * The switch status description strings end in "key" inside the value as well, and
		 * contents uses the same spelling.
		 */
		public static final String SWITCH_STATUS_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.switchstatusshortdescriptionkey";
		public static final String SWITCH_STATUS_LONG_DESCRIPTION_KEY = "com.syrerio.netview.switchstatuslongdescriptionkey";
		public static final String SWITCH_MACVIEW_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.switchmacviewshortdescription";
		public static final String SWITCH_MACVIEW_LONG_DESCRIPTION_KEY = "com.syrerio.netview.switchmacviewlongdescription";
		public static final String SWITCH_AVAIL_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.switchavailshortdescription";
		public static final String SWITCH_AVAIL_LONG_DESCRIPTION_KEY = "com.syrerio.netview.switchavaillongdescription";

		/**
		 * Descriptions for the what-if, how-come, real-impact and discovery entries. In contents,
		 * the what-if short and long values are the same escaped text, and so are the two
		 * discovery values.
		 */
		public static final String WHAT_IF_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.whatifshortdescription";
		public static final String WHAT_IF_LONG_DESCRIPTION_KEY = "com.syrerio.netview.whatiflongdescription";
		public static final String HOW_COME_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.howcomeshortdescription";
		public static final String HOW_COME_LONG_DESCRIPTION_KEY = "com.syrerio.netview.howcomelongdescription";
		public static final String REAL_IMPACT_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.realimpactshortdescription";
		public static final String REAL_IMPACT_LONG_DESCRIPTION_KEY = "com.syrerio.netview.realimpactlongdescription";
		public static final String DISCOVERY_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.discoveryshortdescription";
		public static final String DISCOVERY_LONG_DESCRIPTION_KEY = "com.syrerio.netview.discoverylongdescription";

		/**
		 * Key for the get-object label and keys for two message texts. Of these three, only
		 * GET_OBJECT_FROM_MAP_KEY also has an entry in mnemonics.
		 */
		public static final String GET_OBJECT_FROM_MAP_KEY = "com.syrerio.netview.getobjectfrommap";
		public static final String NO_OBJECT_IS_SELECTED_KEY = "com.syrerio.netview.noobjectisselected";
		public static final String UNSPECIFIED_FAILURE_KEY = "com.syrerio.netview.unspecifiedfailure";

		/**
		 * Status label keys are the bare decimal digits 0 to 9 rather than namespaced strings. A
		 * lookup that starts from an int status code must first turn it into its decimal string;
		 * for example, 4 becomes "4" and selects the CRITICAL_KEY row. A code of 10 or more, or a
		 * negative code, has no row in this bundle.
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
	 * Maps a key string to the Character used as that key's mnemonic. The static block below fills
	 * this raw Hashtable once, and the methods in this class only read it afterwards. A key with
	 * no entry, such as EDIT_KEY or STOP_KEY, makes get return null. Hashtable rejects null keys,
	 * so any helper here called with a null key throws NullPointerException at its get call.
	 */
	static final Hashtable mnemonics = new Hashtable();  
	static {
		// Letters are stored per key with no check for clashes, and the same letter recurs across
		// groups. For example, 'C' serves ARP_CACHE_KEY, CPUS_KEY and CONNECTIVITY_KEY, and 'N'
		// serves both NETWORK_KEY and MPLS_NODE_KEY. Whether two items a caller shows together
		// collide depends only on which keys that caller uses.
		mnemonics.put(Keys.NETWORK_KEY, new Character('N'));  
		
		/* network */
		mnemonics.put(Keys.ADDRESSES_KEY, new Character('A'));
		mnemonics.put(Keys.NETWORK_INTERFACES_KEY, new Character('I'));
		mnemonics.put(Keys.ROUTING_TABLE_KEY, new Character('R'));
		mnemonics.put(Keys.ARP_CACHE_KEY, new Character('C'));
		mnemonics.put(Keys.IP_SERVICES_KEY, new Character('S'));
		mnemonics.put(Keys.TCP_CONNECTIONS_KEY, new Character('T'));
		
		/* system */
		mnemonics.put(Keys.SYSTEM_KEY, new Character('S'));
		mnemonics.put(Keys.GENERAL_KEY, new Character('G'));
		mnemonics.put(Keys.CPUS_KEY, new Character('C'));
		mnemonics.put(Keys.PROCESSES_KEY, new Character('P'));
		mnemonics.put(Keys.MEMORY_KEY, new Character('M'));
		// Lowercase letters such as 'r', 't' and 'n' are stored exactly as written, because this
		// table does no case conversion. Any mapping from these characters to key codes or label
		// positions is left to MnemonicHelper.
		mnemonics.put(Keys.PRINTERS_KEY, new Character('r'));
		mnemonics.put(Keys.DEVICES_KEY, new Character('D'));
		mnemonics.put(Keys.STORAGE_KEY, new Character('t'));
		mnemonics.put(Keys.PARTITIONS_KEY, new Character('n'));
		mnemonics.put(Keys.FILE_SYSTEMS_KEY, new Character('F'));
                
		// LAN_MANAGER_KEY starts another group of entries. SHARED_FILES_KEY below reuses 'F',
		// which FILE_SYSTEMS_KEY already holds above, and SERVER_STATISTICS_KEY reuses 'S'.
		mnemonics.put(Keys.LAN_MANAGER_KEY, new Character('L'));
		mnemonics.put(Keys.SHARED_FILES_KEY, new Character('F'));
		mnemonics.put(Keys.SERVICES_KEY, new Character('c'));
		mnemonics.put(Keys.SERVER_STATISTICS_KEY, new Character('S'));
		mnemonics.put(Keys.WORKSTATION_STATISTICS_KEY, new Character('W'));
		mnemonics.put(Keys.PRINT_QUEUES_KEY, new Character('Q'));
                
		mnemonics.put(Keys.OTHER_KEY, new Character('O'));
		mnemonics.put(Keys.OTHER_INTERFACES_KEY, new Character('I'));
		// SYSTEM_KEY was already put with 'S' in the system group above. Hashtable.put replaces
		// the earlier value with this one, which is the same letter, so the table still holds a
		// single entry for that key.
		mnemonics.put(Keys.SYSTEM_KEY, new Character('S'));
		
                /* test */
		mnemonics.put(Keys.TEST_KEY, new Character('T'));
		// TEST_KEY, put just above, and QUICKTEST_CRITICAL_KEY below both map to 'T', while
		// LOCATE_ROUTE_KEY shares 'L' with LAN_MANAGER_KEY.
		mnemonics.put(Keys.CONNECTIVITY_KEY, new Character('C'));
		// PING_KEY maps to lowercase 'g' rather than 'P', which PROCESSES_KEY and
		// SWITCH_PORTVIEW_KEY use.
		mnemonics.put(Keys.PING_KEY, new Character('g'));
		mnemonics.put(Keys.DEMAND_POLL_KEY, new Character('D'));
		mnemonics.put(Keys.LOCATE_ROUTE_KEY, new Character('L'));
		mnemonics.put(Keys.QUICKTEST_KEY, new Character('Q'));
		mnemonics.put(Keys.QUICKTEST_CRITICAL_KEY, new Character('T'));

		// MPLS_KEY shares 'M' with MEMORY_KEY, and MPLS_INTERFACE_KEY shares 'I' with the
		// interface keys above.
		mnemonics.put(Keys.MPLS_KEY, new Character('M'));
		mnemonics.put(Keys.MPLS_NODE_KEY, new Character('N'));
		mnemonics.put(Keys.MPLS_INTERFACE_KEY, new Character('I'));
		
		// SWITCH_KEY maps to lowercase 'w'; the four switch view keys below take 'P', 'S', 'M' and
		// 'I'.
		mnemonics.put(Keys.SWITCH_KEY, new Character('w'));
		mnemonics.put(Keys.SWITCH_PORTVIEW_KEY, new Character('P'));
		mnemonics.put(Keys.SWITCH_STATUS_KEY, new Character('S'));
		mnemonics.put(Keys.SWITCH_MACVIEW_KEY, new Character('M'));
		// 'I' is now held by NETWORK_INTERFACES_KEY, OTHER_INTERFACES_KEY, MPLS_INTERFACE_KEY,
		// SWITCH_AVAIL_KEY and, next, WHAT_IF_KEY.
		mnemonics.put(Keys.SWITCH_AVAIL_KEY, new Character('I'));
		
		// ITSL2_KEY uses the digit '2' rather than a letter. A Character holds any char, so digits
		// are stored exactly like letters.
		mnemonics.put(Keys.ITSL2_KEY, new Character('2'));
		mnemonics.put(Keys.WHAT_IF_KEY, new Character('I'));
		mnemonics.put(Keys.HOW_COME_KEY, new Character('R'));
		mnemonics.put(Keys.REAL_IMPACT_KEY, new Character('c'));
		mnemonics.put(Keys.DISCOVERY_KEY, new Character('D'));


		// These four label keys get mnemonics, but the related
		// ENTER_A_NODE_NAME_OR_IP_ADDRESS_KEY, OBJECT_NAME_KEY and TO_OBJECT_NAME_KEY do not, so
		// lookups for those keys return null.
		mnemonics.put(Keys.DISPLAY_NAME_KEY, new Character('D'));
		mnemonics.put(Keys.NAME_OR_IP_ADDRESS_KEY, new Character('N'));
		mnemonics.put(Keys.TO_NAME_OR_IP_ADDRESS_KEY, new Character('T'));
		mnemonics.put(Keys.GET_OBJECT_FROM_MAP_KEY, new Character('G'));
	}


	/**
	 * Class.forName loads and initializes the base bundle class named here, and getName returns
	 * that same string. Because the field needs a method call, it is not a compile-time constant;
	 * it is set during static initialization after contents and mnemonics, in textual order. If
	 * the base class cannot be found, loadClass throws NoClassDefFoundError. Since that is an
	 * Error, it propagates from initialization unwrapped and leaves this class unusable. Callers
	 * therefore get the family base name, not this class's "_ko" name.
	 */
	public final static String CLASS_NAME = loadClass("com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle").getName();



	/** Gets the contents */
	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy. ListResourceBundle reads it when it
		// first needs its lookup table, so changes made to the array after that point are not seen
		// through this bundle.
		return contents;
	}

	/** Sets the mnemonic and mnemonic index for button. */
	public static void setMnemonicFor(AbstractButton button, String key) {      
		// The cast is safe only because the static block stores Character values alone. The value
		// is null for keys without an entry, or when the key is null.
		Character mnemonic = (Character) mnemonics.get(key);
		// Passes the looked-up Character together with the base bundle name and the key, possibly
		// as null. What the helper does with a null mnemonic or with the bundle name depends on
		// MnemonicHelper, not on this class.
		MnemonicHelper.setMnemonicFor(button, CLASS_NAME, key, mnemonic);
	}


	/** Sets the mnemonic and mnemonic index of labelled component. */
	public static void setMnemonicFor(UilLabelledComponent component, String key) {
		// Uses the same lookup as the button overload, so both kinds of component get the same
		// letter for a given key.
		Character mnemonic = (Character) mnemonics.get(key);
		// Delegates to the MnemonicHelper overload for labelled components. The key and base
		// bundle name are forwarded unchanged, so the helper can find the matching label text
		// itself.
		MnemonicHelper.setMnemonicFor(component, CLASS_NAME, key, mnemonic);
	}


	/** Gets the mnemonic character for the given key */   
	public static String getMnemonicFor( String key ) {   
		// Reads the table directly and does not consult the locale or ResourceBundleHelper, so the
		// result is the same whichever locale is active.
		Character mnemonic = (Character) mnemonics.get(key);
		// Starts as null so that a key with no mnemonic entry returns null rather than an empty
		// string.
		String mnemonicString = null;
		// Guards the toString call, which would otherwise throw on a missing entry.
		if( null != mnemonic ) {
			// Character.toString gives a one-character string. For example, CPUS_KEY yields "C"
			// and ITSL2_KEY yields "2".
			mnemonicString = mnemonic.toString();   
		}
		// Returns either null or a string of exactly one character.
		return mnemonicString;         
	}


	/** Gets the localized string contained in this bundle. */
	public static String getLocalizedString(String key) {
		// Looks up the key through ResourceBundleHelper using the base bundle name. The locale
		// used, and the result for an unknown key, depend on that helper; this method adds no
		// handling of its own.
		return ResourceBundleHelper.getString( CLASS_NAME, key );
	}

	
	/** Gets the localized string contained in this bundle for the specified locale. */
	public static String getLocalizedString( String key, Locale locale ) {
		// Same as the one-argument form, but passes the caller's locale explicitly and null for
		// the helper's third parameter. For example, an explicit Locale lets a caller fetch text
		// for a language other than the one the helper would pick.
		return ResourceBundleHelper.getString( CLASS_NAME, key, null, locale );
	}


	/** Load the class via the current classloader.
	 * <P>This version swallows the ClassNotFoundException and replaces
	 * it with NoClassDefFoundError. */  
	static Class loadClass(String name) {
		// This exists because a static field initializer cannot throw a checked exception, so
		// CLASS_NAME could not call Class.forName directly.
		try { 
			// The one-argument Class.forName uses the class loader of this class and also
			// initializes the loaded class.
			return Class.forName(name);
		} catch(ClassNotFoundException e) { 
			// The checked ClassNotFoundException is rethrown as an unchecked Error that carries
			// only its message. During static initialization, that Error then escapes as is.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
