/*
 * Supplies the Simplified Chinese (zh_CN) text for the diagnostics client through two static
 * tables. The first is a key/label table served through the ListResourceBundle contract. The
 * second maps some of the same keys to a single mnemonic character. The nested Keys interface
 * builds each namespaced key by appending a suffix to one shared namespace string. Labels,
 * mnemonics and constants stay linked only by exact string equality of those keys. Static helpers
 * read the mnemonic table directly and pass text lookups to ResourceBundleHelper under the base
 * bundle name held in CLASS_NAME. All state is static and filled once during class initialization,
 * and the methods shown only read it afterward.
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
 * Extending ListResourceBundle means the bundle machinery calls getContents to build its key
 * lookup. The class name is the base name DiagnosticsResourceBundle plus the "_zh_CN" suffix,
 * which is the ResourceBundle naming convention for the zh_CN locale of that base bundle.
 */
public class DiagnosticsResourceBundle_zh_CN extends ListResourceBundle
{
	/**
	 * Each row is a two-element pair {key, value}: ListResourceBundle reads column 0 as the String
	 * key and column 1 as the value, and throws NullPointerException if either is null. If two
	 * rows share a key, the later row replaces the earlier one while the lookup is loaded. Keys
	 * are matched exactly, so each row's key must equal its Keys constant character for character;
	 * e.g. Keys.PING_KEY is NAMESPACE + ".ping", i.e. "com.syrerio.netview.ping", which is the
	 * Ping row. The rows under the status heading use bare digit keys with no namespace.
	 */
	static final Object[][] contents = 
	{
		{ "com.syrerio.netview.displayName", "诊断" },
		{ "com.syrerio.netview.shortDescription", "诊断" },
		{ "com.syrerio.netview.longDescription", "对节点或 IP 地址的诊断" },
		{ "com.syrerio.netview.edit", "编辑..." },
		{ "com.syrerio.netview.enteranodenameoripaddress", "输入节点名称或 IP 地址" },
		{ "com.syrerio.netview.nameoripaddress", "名称或 IP 地址" },
		{ "com.syrerio.netview.tonameoripaddress", "目的地名称或 IP 地址" },
		{ "com.syrerio.netview.test", "测试" },
		{ "com.syrerio.netview.locateroute", "定位路由" },
		{ "com.syrerio.netview.restart", "重新启动" },
		{ "com.syrerio.netview.ping", "Ping" },
		{ "com.syrerio.netview.quicktest", "快速测试" },
		{ "com.syrerio.netview.quicktestcritical", "快速测试临界事件" },
		{ "com.syrerio.netview.demandpoll", "要求轮询" },
		{ "com.syrerio.netview.connectivity", "连通性" },
		{ "com.syrerio.netview.addresses", "地址" },
		{ "com.syrerio.netview.networkinterfaces", "接口" },
		{ "com.syrerio.netview.routingtable", "路由表" },
		{ "com.syrerio.netview.arpcache", "ARP 高速缓存" },
		{ "com.syrerio.netview.ipservices", "IP 服务" },
		{ "com.syrerio.netview.tcpconnections", "TCP 连接" },
		{ "com.syrerio.netview.general", "常规" },
		{ "com.syrerio.netview.cpus", "CPU" },
		{ "com.syrerio.netview.processes", "进程" },
		{ "com.syrerio.netview.memory", "内存" },
		{ "com.syrerio.netview.printers", "打印机" },
		{ "com.syrerio.netview.devices", "设备" },
		{ "com.syrerio.netview.storage", "存储器" },
		{ "com.syrerio.netview.partitions", "分区" },
		{ "com.syrerio.netview.filesystems", "文件系统" },
		{ "com.syrerio.netview.sharedfiles", "共享文件" },
		{ "com.syrerio.netview.services", "服务" },	
		{ "com.syrerio.netview.serverstatistics", "服务器统计信息" },
		{ "com.syrerio.netview.workstationstatistics", "工作站统计信息" },
		{ "com.syrerio.netview.printqueues", "打印队列" },
		{ "com.syrerio.netview.otherinterfaces", "接口" },
		{ "com.syrerio.netview.system", "系统" },
		{ "com.syrerio.netview.network", "网络" },
		{ "com.syrerio.netview.lanmanager", "LAN Manager" },
		{ "com.syrerio.netview.other", "其它" },
		{ "com.syrerio.netview.messages", "消息" },
		{ "com.syrerio.netview.stop", "停止" },
		{ "com.syrerio.netview.objectname", "对象名称" },
		{ "com.syrerio.netview.toobjectname", "目的地对象名称" },
		{ "com.syrerio.netview.enteradestinationnodenameoripaddress", "输入目的地节点名称或 IP 地址" },
		{ "com.syrerio.netview.mpls_key", "MPLS" },
		{ "com.syrerio.netview.mpls_node_key", "MPLS 节点视图" },
		{ "com.syrerio.netview.mpls_interface_key", "MPLS 接口视图" },
		{ "com.syrerio.netview.switch_key", "交换机管理" },
		{ "com.syrerio.netview.switch_portview_key", "端口视图" },
		{ "com.syrerio.netview.switch_status_key", "交换机状态" },
		{ "com.syrerio.netview.switch_macview_key", "MAC 视图" },
		{ "com.syrerio.netview.switch_avail_key", "非活动端口" },	
		{ "com.syrerio.netview.itsl2_key", "第 2 层" },
		{ "com.syrerio.netview.what_if_key", "冲突分析(I)" },
		{ "com.syrerio.netview.how_come_key", "重新发现(R)" },
		{ "com.syrerio.netview.real_impact_key", "冲突分析（连接器）(c)" },
		{ "com.syrerio.netview.discovery_key", "发现(D)" },
		/* Help Links */
		{ "com.syrerio.netview.addressesshortdescription", "显示网络地址" },
		{ "com.syrerio.netview.addresseslongdescription", "显示 SNMP 节点的 IP 和链接地址。" },
		{ "com.syrerio.netview.netinterfacesshortdescription", "显示网络接口" },
		{ "com.syrerio.netview.netinterfaceslongdescription", "显示 SNMP 节点的网络接口信息。" },
		{ "com.syrerio.netview.routingtableshortdescription", "显示路由表" },
		{ "com.syrerio.netview.routingtablelongdescription", "显示 SNMP 节点的网关路由表信息。" },
		{ "com.syrerio.netview.arpcacheshortdescription", "显示 ARP 高速缓存" },
		{ "com.syrerio.netview.arpcachelongdescription", "显示 SNMP 节点的地址转换表。" },
		{ "com.syrerio.netview.ipservicesshortdescription", "显示 IP 服务" },
		{ "com.syrerio.netview.ipserviceslongdescription", "显示 SNMP 节点上可用的服务。" },
		{ "com.syrerio.netview.tcpconnectionsshortdescription", "显示 TCP 连接" },
		{ "com.syrerio.netview.tcpconnectionslongdescription", "显示 SNMP 节点的 TCP 连接表。" },
		{ "com.syrerio.netview.generalshortdescription", "显示常规 MIB 信息" },
		{ "com.syrerio.netview.generallongdescription", "显示 SNMP 节点的常规 MIB 信息。" },
		{ "com.syrerio.netview.cpusshortdescription", "显示 CPU 和负载平均值" },
		{ "com.syrerio.netview.cpuslongdescription", "指示 SNMP 节点的 CPU 和一分钟负载平均值。" },
		{ "com.syrerio.netview.processesshortdescription", "显示进程信息" },
		{ "com.syrerio.netview.processeslongdescription", "显示 SNMP 节点的进程信息。" },
		{ "com.syrerio.netview.memoryshortdescription", "显示内存" },
		{ "com.syrerio.netview.memorylongdescription", "显示 SNMP 节点的内存信息。" },
		{ "com.syrerio.netview.printersshortdescription", "显示打印机" },
		{ "com.syrerio.netview.printerslongdescription", "显示 SNMP 节点的打印机信息。" },
		{ "com.syrerio.netview.devicesshortdescription", "显示设备" },
		{ "com.syrerio.netview.deviceslongdescription", "显示 SNMP 节点的设备信息。" },
		{ "com.syrerio.netview.storageshortdescription", "显示存储器" },
		{ "com.syrerio.netview.storagelongdescription", "显示关于 SNMP 节点上的存储设备的信息。" },
		{ "com.syrerio.netview.partitionsshortdescription", "显示磁盘分区" },
		{ "com.syrerio.netview.partitionslongdescription", "显示 SNMP 节点的磁盘分区信息。" },
		{ "com.syrerio.netview.filesystemsshortdescription", "显示文件系统" },
		{ "com.syrerio.netview.filesystemslongdescription", "显示 SNMP 节点的文件系统信息。" },
		{ "com.syrerio.netview.sharedfilesshortdescription", "显示共享文件" },
		{ "com.syrerio.netview.sharedfileslongdescription", "显示 SNMP 节点的共享文件信息。" },
		{ "com.syrerio.netview.servicesshortdescription", "显示服务" },
		{ "com.syrerio.netview.serviceslongdescription", "显示 PC 节点上可用的服务。" },
		{ "com.syrerio.netview.serverstatsshortdescription", "显示服务器统计信息" },
		{ "com.syrerio.netview.serverstatslongdescription", "显示 PC 节点的 Lan Manager 服务器的性能信息。" },
		{ "com.syrerio.netview.workstationstatsshortdescription", "显示工作站统计信息" },
		{ "com.syrerio.netview.workstationstatslongdescription", "显示 PC 节点的 Lan Manager 工作站的性能信息。" },
		{ "com.syrerio.netview.printqueuesshortdescription", "显示打印队列" },
		{ "com.syrerio.netview.printqueueslongdescription", "显示 PC 节点的 Lan Manager 打印队列的信息。" },
		{ "com.syrerio.netview.otherinterfacesshortdescription", "显示 MIB 接口信息" },
		{ "com.syrerio.netview.otherinterfaceslongdescription", "显示 SNMP 节点的 MIB 接口信息。" },
		{ "com.syrerio.netview.systemshortdescription", "显示 MIB 系统信息" },
		{ "com.syrerio.netview.systemlongdescription", "显示 SNMP 节点的 MIB 系统信息。" },
		{ "com.syrerio.netview.connectivityshortdescription", "测试连通性" },
		{ "com.syrerio.netview.connectivitylongdescription", "测试管理器和节点之间的网络连通性。" },
		{ "com.syrerio.netview.pingshortdescription", "Ping" },
		{ "com.syrerio.netview.ponglongdescription", "向节点发送 ICMP 回送请求（ping）。" },
		{ "com.syrerio.netview.demandpollshortdescription", "要求轮询" },
		{ "com.syrerio.netview.demandpolllongdescription", "轮询管理节点以获取状态信息。" },
		{ "com.syrerio.netview.locaterouteshortdescription", "定位路由" },
		{ "com.syrerio.netview.locateroutelongdescription", "查找两个节点之间的 IP 路由。" },
		{ "com.syrerio.netview.quicktestshortdescription", "快速测试" },
		{ "com.syrerio.netview.quicktestlongdescription", "轮询节点上的所有受管接口以获取状态信息。" },
		{ "com.syrerio.netview.quicktestcriticalshortdescription", "快速测试临界事件" },
		{ "com.syrerio.netview.quicktestcriticallongdescription", "轮询节点上的所有临界受管接口以获取状态信息。" },
		{ "com.syrerio.netview.mplsnodeshortdescription", "显示 MPLS 节点信息" },
		{ "com.syrerio.netview.mplsnodelongdescription", "显示 MPLS 节点的特定于 MPLS 的节点信息。" },
		{ "com.syrerio.netview.mplsinterfaceshortdescription", "显示 MPLS 接口信息" },
		{ "com.syrerio.netview.mplsinterfacelongdescription", "显示关于 MPLS 节点上接口的特定于 MPLS 的信息。" },
		{ "com.syrerio.netview.switchportviewshortdescription", "显示端口信息" },
		{ "com.syrerio.netview.switchportviewlongdescription", "显示交换机的的端口信息。" },
		{ "com.syrerio.netview.switchstatusshortdescriptionkey", "显示端口状态" },
		{ "com.syrerio.netview.switchstatuslongdescriptionkey", "显示交换机的端口状态信息。" },
		{ "com.syrerio.netview.switchmacviewshortdescription", "显示 MAC 视图" },
		{ "com.syrerio.netview.switchmacviewlongdescription", "显示交换机上所有端口的 MAC 和 IP 地址。" },
		{ "com.syrerio.netview.switchavailshortdescription", "显示非活动端口" },
		{ "com.syrerio.netview.switchavaillongdescription", "显示交换机上的非活动端口列表。" },
		{ "com.syrerio.netview.whatifshortdescription", "冲突分析" },		
		{ "com.syrerio.netview.whatiflongdescription", "冲突分析" },		
		{ "com.syrerio.netview.howcomeshortdescription", "重新发现" },		
		{ "com.syrerio.netview.howcomelongdescription", "尝试重新发现第 2 层" },		
		{ "com.syrerio.netview.realimpactshortdescription", "冲突分析（连接器）" },		
		{ "com.syrerio.netview.realimpactlongdescription", "冲突分析（仅显示连接器）" },		
		{ "com.syrerio.netview.discoveryshortdescription", "发现" },		
		{ "com.syrerio.netview.discoverylongdescription", "发现" },		
		{ "com.syrerio.netview.getobjectfrommap", "从图获取对象" },
		{ "com.syrerio.netview.noobjectisselected", "未选择对象。" },	
		{ "com.syrerio.netview.unspecifiedfailure", "发生了未指定的故障。" },
		
		/* Resource Status Strings  */
		{ "0", "未设置"},
		{ "1", "未知"},
		{ "2", "运行"},
		{ "3", "边缘"},
		{ "4", "临界"},
		{ "5", "不受管"},
		{ "6", "已受理"},
		{ "7", "用户1"},
		{ "8", "用户2"},
		{ "9", "不可到达的"},
	};

	/**
	 * Maps a key String to a Character mnemonic; it is a raw, synchronized Hashtable filled only
	 * by the static block below. Hashtable rejects null keys and values, so each key given to get
	 * or put must be non-null. A key that is never put here has no mnemonic and get returns null
	 * for it. Nothing enforces unique letters: 'S', for instance, is given to IP_SERVICES_KEY,
	 * SYSTEM_KEY, SERVER_STATISTICS_KEY and SWITCH_STATUS_KEY.
	 */
	static final Hashtable mnemonics = new Hashtable();
	
	/**
	 * Runs once at class initialization, after contents and mnemonics exist, because static
	 * initializers run in textual order. CLASS_NAME is declared further down and is still null
	 * while this block runs, so code added here must not read it. A second put for the same key
	 * replaces the first, so the last put for a key decides its mnemonic.
	 */
	static 
	{
		// Labels are Chinese while the letters are Latin, so for many rows the letter does not
		// occur in the label; e.g. NETWORK_KEY gets 'N' while its label in contents is 网络.
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.NETWORK_KEY, new Character( 'N' ));
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.ADDRESSES_KEY, new Character( 'A' ));
		// NETWORK_INTERFACES_KEY and OTHER_INTERFACES_KEY both get 'I', and their labels in
		// contents are the same text as well, though their keys differ.
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.NETWORK_INTERFACES_KEY, new Character( 'I' ));	
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.ROUTING_TABLE_KEY, new Character( 'R' ));
		// ARP_CACHE_KEY gets 'C', a letter absent from its label "ARP 高速缓存"; CPUS_KEY below also
		// gets 'C' and its label "CPU" does contain it.
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.ARP_CACHE_KEY, new Character( 'C' ));
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.IP_SERVICES_KEY, new Character( 'S' ));
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.TCP_CONNECTIONS_KEY, new Character( 'T' ));	
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.SYSTEM_KEY, new Character( 'S' ));
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.GENERAL_KEY, new Character( 'G' ));
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.CPUS_KEY, new Character( 'C' ));	
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.PROCESSES_KEY, new Character( 'P' ));
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.MEMORY_KEY, new Character( 'M' ));
		// The Character is stored as given, lowercase included; this class applies no case
		// conversion before handing it to MnemonicHelper.
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.PRINTERS_KEY, new Character( 'r' ));	
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.DEVICES_KEY, new Character( 'D' ));
		// STORAGE_KEY 't', PARTITIONS_KEY 'n' and SERVICES_KEY 'c' are also lowercase letters,
		// stored exactly as written.
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.STORAGE_KEY, new Character( 't' ));
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.PARTITIONS_KEY, new Character( 'n' ));
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.FILE_SYSTEMS_KEY, new Character( 'F' ));
		// LAN_MANAGER_KEY gets 'L', which does occur in its label "LAN Manager", as that label is
		// Latin text.
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.LAN_MANAGER_KEY, new Character( 'L' ));
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.SHARED_FILES_KEY, new Character( 'F' ));
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.SERVICES_KEY, new Character( 'c' ));
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.SERVER_STATISTICS_KEY, new Character( 'S' ));
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.WORKSTATION_STATISTICS_KEY, new Character( 'W' ));
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.PRINT_QUEUES_KEY, new Character( 'Q' ));
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.OTHER_KEY, new Character( 'O' ));
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.OTHER_INTERFACES_KEY, new Character( 'I' ));
		// SYSTEM_KEY was already put above with the same 'S', so this put leaves its mapping
		// unchanged.
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.SYSTEM_KEY, new Character( 'S' ));
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.TEST_KEY, new Character( 'T' ));
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.CONNECTIVITY_KEY, new Character( 'C' ));
		// With this entry getMnemonicFor(Keys.PING_KEY) returns "g", a letter that does occur in
		// the label "Ping".
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.PING_KEY, new Character( 'g' ));
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.DEMAND_POLL_KEY, new Character( 'D' ));
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.LOCATE_ROUTE_KEY, new Character( 'L' ));
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.QUICKTEST_KEY, new Character( 'Q' ));
		// QUICKTEST_CRITICAL_KEY gets 'T' while QUICKTEST_KEY gets 'Q', so the two quick-test
		// labels carry different letters.
		mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.QUICKTEST_CRITICAL_KEY, new Character( 'T' ));
        mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.MPLS_KEY, new Character( 'M' ));
        mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.MPLS_NODE_KEY, new Character( 'N' ));
        mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.MPLS_INTERFACE_KEY, new Character( 'I' ));
        // SWITCH_KEY uses lowercase 'w', unlike the uppercase letters given to its sub-entries
        // below.
        mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.SWITCH_KEY, new Character( 'w' ));
        mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.SWITCH_PORTVIEW_KEY, new Character( 'P' ));
        mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.SWITCH_STATUS_KEY, new Character( 'S' ));
        mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.SWITCH_MACVIEW_KEY, new Character( 'M' ));
        mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.SWITCH_AVAIL_KEY, new Character( 'I' ));	
        // This mnemonic is the digit '2', which occurs in its label "第 2 层". The Character
        // constructor accepts any char, not only letters.
        mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.ITSL2_KEY, new Character(  '2' ));
        // The four entries from WHAT_IF_KEY to DISCOVERY_KEY use the letter shown in parentheses
        // at the end of the matching contents label: "(I)" gives 'I', "(R)" gives 'R', "(c)" gives
        // 'c' and "(D)" gives 'D'. Changing a label's letter without changing the put here, or the
        // other way round, breaks that match.
        mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.WHAT_IF_KEY, new Character( 'I' ));
        mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.HOW_COME_KEY, new Character( 'R' ));
        mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.REAL_IMPACT_KEY, new Character( 'c' ));
        mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.DISCOVERY_KEY, new Character( 'D' ));
        // DISPLAY_NAME_KEY carries the camel-case ".displayName" suffix, so this entry resolves
        // only through that constant and not through a lower-case spelling of the key.
        mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.DISPLAY_NAME_KEY, new Character( 'D' ));
        // NAME_OR_IP_ADDRESS_KEY ('N') and TO_NAME_OR_IP_ADDRESS_KEY ('T') give the two
        // name-or-address labels different letters.
        mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.NAME_OR_IP_ADDRESS_KEY, new Character( 'N' ));  
        mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.TO_NAME_OR_IP_ADDRESS_KEY, new Character( 'T' ));  
        // This is the last put. The block makes 50 puts covering 49 distinct keys, since
        // SYSTEM_KEY appears twice, so the table ends with 49 entries.
        mnemonics.put(com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle_zh_CN.Keys.GET_OBJECT_FROM_MAP_KEY, new Character( 'G' ));
	}

	/**
	 * Returns the resources defined in this ResourceBundle that are used
	 * by Diagnostics.
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array itself, not a copy. ListResourceBundle calls this when
		// it builds its lookup, and handleGetObject then answers from that lookup rather than from
		// this array.
		return contents;
	}
	/**
	 * Sets the mnemonic for an AbstractButton from the mnemonic
	 * associated with the key, or null if there is none.
	 */
	public static void setMnemonicFor( AbstractButton button, String key )
	{
		// Hashtable.get throws NullPointerException for a null key, so key must be non-null. Only
		// Characters are ever put, so the cast cannot fail. An unknown key yields a null mnemonic,
		// which is passed on unchanged.
		Character mnemonic = (Character) mnemonics.get( key );
		// MnemonicHelper receives CLASS_NAME, the key and the looked-up Character. Both
		// setMnemonicFor overloads pass it the same three values and differ only in the component
		// type.
		MnemonicHelper.setMnemonicFor( button, CLASS_NAME, key, mnemonic );
	}
	/**
	 * Sets the mnemonic for an UilLabelledComponent from the mnemonic
	 * associated with the key, or null if there is none.
	 */
	public static void setMnemonicFor( UilLabelledComponent button, String key )
	{
		// Same lookup as the AbstractButton overload: a null key throws NullPointerException, and
		// a key that was never put gives null.
		Character mnemonic = (Character) mnemonics.get( key );
		// Java chooses between this overload and the AbstractButton one by the static type of the
		// first argument at compile time.
		MnemonicHelper.setMnemonicFor( button, CLASS_NAME, key, mnemonic );
	}

	/**
	 * Gets the mnemonic for  the key passed in
	 * if one exists from the DiagnosticsResourceBundle, null else.
	 */
	public static String getMnemonicFor( String key )
	{
		// Follows the same non-null key rule as the setters. For example,
		// getMnemonicFor(Keys.ARP_CACHE_KEY) finds 'C' and returns "C".
		// getMnemonicFor(Keys.EDIT_KEY) finds nothing, because EDIT_KEY is never put, and returns
		// null.
		Character mnemonic = (Character) mnemonics.get( key );
		// The null check separates a key with no mnemonic from one that has a mnemonic; calling
		// toString on a null Character would throw.
		if ( null != mnemonic)
		{
			// Character.toString gives a one-character String; e.g. SWITCH_KEY's 'w' becomes "w".
			return mnemonic.toString();
		}
		// Null here means only that the key has no entry in the mnemonic table. It does not mean
		// the key is missing from contents: RESTART_KEY, for instance, has a label but returns
		// null.
		return null;
	}

	
	/**
	 * Used to get the string contents of a resource with the specified key
	 * for the current default locale.
	 */
	public static String getLocalizedString( String key )
	{
		// Only CLASS_NAME and the key are passed, so which locale's text comes back is decided
		// inside ResourceBundleHelper; this method never reads contents directly.
		return ResourceBundleHelper.getString( CLASS_NAME, key );
	}
	/**
	 * Used to get the string contents of a resource with the specified key
	 * for the specified locale.
	 */
	public static String getLocalizedString( String key, Locale l )
	{
		// Passes null as the third argument and the caller's Locale as the fourth. Under the
		// standard ResourceBundle naming convention, DiagnosticsResourceBundle's name with the
		// Locale zh_CN is the pairing that corresponds to this class.
		return ResourceBundleHelper.getString( CLASS_NAME, key, null, l );
	}
	// Base bundle name; lookups go through the locale-independent bundle.
	public static final String CLASS_NAME = DiagnosticsResourceBundle.class.getName();

	/**
	 * Standard tags for DiagnosticsResourceBundle keys
	 */
	public interface Keys
	{
		/**
		 * Each namespaced key below is NAMESPACE plus a dot and a suffix. Because NAMESPACE is a
		 * compile-time constant, each concatenation is a constant expression that gets inlined
		 * into classes using it, so changing a value needs those classes recompiled. Interface
		 * fields are implicitly public, static and final.
		 */
		public static final String NAMESPACE    				= "com.syrerio.netview";
		/**
		 * Keys are case-sensitive: this one is "com.syrerio.netview.displayName" with a capital N,
		 * and ".displayname" would not match the contents entry.
		 */
		public static final String DISPLAY_NAME_KEY				= Keys.NAMESPACE + ".displayName";
		/**
		 * SHORT_DESCRIPTION_KEY and LONG_DESCRIPTION_KEY use camel-case suffixes, like
		 * DISPLAY_NAME_KEY. The per-feature description keys further down are all lowercase
		 * instead.
		 */
		public static final String SHORT_DESCRIPTION_KEY		= Keys.NAMESPACE + ".shortDescription";
		public static final String LONG_DESCRIPTION_KEY			= Keys.NAMESPACE + ".longDescription";
		/**
		 * EDIT_KEY has a label in contents but no mnemonic entry.
		 */
		public static final String EDIT_KEY						= Keys.NAMESPACE + ".edit";
		/**
		 * The suffix drops every separator between words, giving ".enteranodenameoripaddress", and
		 * the contents row is spelled the same way.
		 */
		public static final String ENTER_A_NODE_NAME_OR_IP_ADDRESS_KEY			= Keys.NAMESPACE + ".enteranodenameoripaddress";
		public static final String NAME_OR_IP_ADDRESS_KEY		= Keys.NAMESPACE + ".nameoripaddress";
		public static final String TO_NAME_OR_IP_ADDRESS_KEY	= Keys.NAMESPACE + ".tonameoripaddress";
		public static final String TEST_KEY			            = Keys.NAMESPACE + ".test";
		public static final String LOCATE_ROUTE_KEY			    = Keys.NAMESPACE + ".locateroute";
		/**
		 * RESTART_KEY has a label but is never put into the mnemonic table, so getMnemonicFor
		 * returns null for it.
		 */
		public static final String RESTART_KEY				    = Keys.NAMESPACE + ".restart";
		public static final String PING_KEY				        = Keys.NAMESPACE + ".ping";
		public static final String QUICKTEST_KEY				= Keys.NAMESPACE + ".quicktest";
		public static final String QUICKTEST_CRITICAL_KEY		= Keys.NAMESPACE + ".quicktestcritical";
		public static final String DEMAND_POLL_KEY   			= Keys.NAMESPACE + ".demandpoll";
 		/**
 		 * The connectivity suffix is the plain lowercase word, and this key carries the mnemonic
 		 * 'C'.
 		 */
 		public static final String CONNECTIVITY_KEY  			= Keys.NAMESPACE + ".connectivity";
		public static final String ADDRESSES_KEY  			    = Keys.NAMESPACE + ".addresses";
		public static final String NETWORK_INTERFACES_KEY       = Keys.NAMESPACE + ".networkinterfaces";
		public static final String ROUTING_TABLE_KEY            = Keys.NAMESPACE + ".routingtable";
		public static final String ARP_CACHE_KEY                = Keys.NAMESPACE + ".arpcache";
		public static final String IP_SERVICES_KEY              = Keys.NAMESPACE + ".ipservices";
		public static final String TCP_CONNECTIONS_KEY          = Keys.NAMESPACE + ".tcpconnections";
		public static final String GENERAL_KEY			        = Keys.NAMESPACE + ".general";
		public static final String CPUS_KEY			            = Keys.NAMESPACE + ".cpus";
		public static final String PROCESSES_KEY			    = Keys.NAMESPACE + ".processes";
		public static final String MEMORY_KEY               	= Keys.NAMESPACE + ".memory";
		public static final String PRINTERS_KEY			        = Keys.NAMESPACE + ".printers";
		public static final String DEVICES_KEY			        = Keys.NAMESPACE + ".devices";
		public static final String STORAGE_KEY			        = Keys.NAMESPACE + ".storage";
		public static final String PARTITIONS_KEY			    = Keys.NAMESPACE + ".partitions";
		public static final String FILE_SYSTEMS_KEY             = Keys.NAMESPACE + ".filesystems";
		public static final String SHARED_FILES_KEY             = Keys.NAMESPACE + ".sharedfiles";
		public static final String SERVICES_KEY                 = Keys.NAMESPACE + ".services";
		public static final String SERVER_STATISTICS_KEY        = Keys.NAMESPACE + ".serverstatistics";
		public static final String WORKSTATION_STATISTICS_KEY   = Keys.NAMESPACE + ".workstationstatistics";
		public static final String PRINT_QUEUES_KEY             = Keys.NAMESPACE + ".printqueues";
		/**
		 * OTHER_INTERFACES_KEY is a separate key from NETWORK_INTERFACES_KEY, with its own
		 * contents row and mnemonic entry, even though both rows hold the same label text.
		 */
		public static final String OTHER_INTERFACES_KEY         = Keys.NAMESPACE + ".otherinterfaces";
		public static final String SYSTEM_KEY       	        = Keys.NAMESPACE + ".system";
		public static final String NETWORK_KEY     	            = Keys.NAMESPACE + ".network";
		public static final String LAN_MANAGER_KEY              = Keys.NAMESPACE + ".lanmanager";
		public static final String OTHER_KEY     	            = Keys.NAMESPACE + ".other";
		/**
		 * MESSAGES_KEY, STOP_KEY, OBJECT_NAME_KEY and TO_OBJECT_NAME_KEY have labels but no
		 * mnemonics.
		 */
		public static final String MESSAGES_KEY                 = Keys.NAMESPACE + ".messages";
		public static final String STOP_KEY			            = Keys.NAMESPACE + ".stop";
		public static final String OBJECT_NAME_KEY				= Keys.NAMESPACE + ".objectname";
		public static final String TO_OBJECT_NAME_KEY			= Keys.NAMESPACE + ".toobjectname";
		/**
		 * This suffix, ".enteradestinationnodenameoripaddress", also runs all its words together
		 * and must match its contents row exactly.
		 */
		public static final String ENTER_A_DESTINATION_NODE_NAME_OR_IP_ADDRESS_KEY			= Keys.NAMESPACE + ".enteradestinationnodenameoripaddress";
		/**
		 * From MPLS_KEY through DISCOVERY_KEY the suffixes keep underscores and end in "_key",
		 * e.g. ".mpls_node_key". The contents rows use the same spelling, so a new key in this
		 * group must copy that style to match.
		 */
		public static final String MPLS_KEY			            = Keys.NAMESPACE + ".mpls_key";
		public static final String MPLS_NODE_KEY			    = Keys.NAMESPACE + ".mpls_node_key";
		public static final String MPLS_INTERFACE_KEY			= Keys.NAMESPACE + ".mpls_interface_key";
		public static final String SWITCH_KEY			        = Keys.NAMESPACE + ".switch_key";
		public static final String SWITCH_PORTVIEW_KEY          = Keys.NAMESPACE + ".switch_portview_key";		
		public static final String SWITCH_STATUS_KEY            = Keys.NAMESPACE + ".switch_status_key";		
		public static final String SWITCH_MACVIEW_KEY           = Keys.NAMESPACE + ".switch_macview_key";		
		public static final String SWITCH_AVAIL_KEY             = Keys.NAMESPACE + ".switch_avail_key";
		/**
		 * This line has a tab between NAMESPACE and the plus sign. That is only whitespace, and
		 * the value is ".itsl2_key" appended like the others.
		 */
		public static final String ITSL2_KEY					= Keys.NAMESPACE	+ ".itsl2_key";
		public static final String WHAT_IF_KEY					= Keys.NAMESPACE + ".what_if_key";
		public static final String HOW_COME_KEY					= Keys.NAMESPACE + ".how_come_key";
		public static final String REAL_IMPACT_KEY				= Keys.NAMESPACE + ".real_impact_key";
		public static final String DISCOVERY_KEY				= Keys.NAMESPACE + ".discovery_key";
		/* Help Keys */
		public static final String ADDRESSES_SHORT_DESCRIPTION	= Keys.NAMESPACE + ".addressesshortdescription";
		/**
		 * Help keys come in short/long pairs: a feature part followed by "shortdescription" or
		 * "longdescription", with no "_key" ending. None of them has a mnemonic.
		 */
		public static final String ADDRESSES_LONG_DESCRIPTION	= Keys.NAMESPACE + ".addresseslongdescription";
		/**
		 * The feature part here is "netinterfaces", not "networkinterfaces", so this key differs
		 * from NETWORK_INTERFACES_KEY's suffix and must match its own contents row.
		 */
		public static final String NETWORK_INTERFACES_SHORT_DESCRIPTION	= Keys.NAMESPACE + ".netinterfacesshortdescription";
		public static final String NETWORK_INTERFACES_LONG_DESCRIPTION	= Keys.NAMESPACE + ".netinterfaceslongdescription";
		public static final String ROUTING_TABLE_SHORT_DESCRIPTION_KEY	= Keys.NAMESPACE + ".routingtableshortdescription";
		public static final String ROUTING_TABLE_LONG_DESCRIPTION_KEY	= Keys.NAMESPACE + ".routingtablelongdescription";
		public static final String ARP_CACHE_SHORT_DESCRIPTION_KEY	= Keys.NAMESPACE + ".arpcacheshortdescription";
		public static final String ARP_CACHE_LONG_DESCRIPTION_KEY	= Keys.NAMESPACE + ".arpcachelongdescription";
		public static final String IP_SERVICES_SHORT_DESCRIPTION_KEY	= Keys.NAMESPACE + ".ipservicesshortdescription";
		public static final String IP_SERVICES_LONG_DESCRIPTION_KEY	= Keys.NAMESPACE + ".ipserviceslongdescription";
		public static final String TCP_CONNECTIONS_SHORT_DESCRIPTION_KEY	= Keys.NAMESPACE + ".tcpconnectionsshortdescription";
		public static final String TCP_CONNECTIONS_LONG_DESCRIPTION_KEY	= Keys.NAMESPACE + ".tcpconnectionslongdescription";
		public static final String GENERAL_SHORT_DESCRIPTION_KEY	= Keys.NAMESPACE + ".generalshortdescription";
		public static final String GENERAL_LONG_DESCRIPTION_KEY	= Keys.NAMESPACE + ".generallongdescription";
		public static final String CPUS_SHORT_DESCRIPTION_KEY	= Keys.NAMESPACE + ".cpusshortdescription";
		public static final String CPUS_LONG_DESCRIPTION_KEY	= Keys.NAMESPACE + ".cpuslongdescription";
		public static final String PROCESSES_SHORT_DESCRIPTION_KEY	= Keys.NAMESPACE + ".processesshortdescription";
		public static final String PROCESSES_LONG_DESCRIPTION_KEY	= Keys.NAMESPACE + ".processeslongdescription";
		public static final String MEMORY_SHORT_DESCRIPTION_KEY	= Keys.NAMESPACE + ".memoryshortdescription";
		public static final String MEMORY_LONG_DESCRIPTION_KEY	= Keys.NAMESPACE + ".memorylongdescription";
		public static final String PRINTERS_SHORT_DESCRIPTION_KEY	= Keys.NAMESPACE + ".printersshortdescription";
		public static final String PRINTERS_LONG_DESCRIPTION_KEY	= Keys.NAMESPACE + ".printerslongdescription";
		public static final String DEVICES_SHORT_DESCRIPTION_KEY	= Keys.NAMESPACE + ".devicesshortdescription";
		public static final String DEVICES_LONG_DESCRIPTION_KEY	= Keys.NAMESPACE + ".deviceslongdescription";
		public static final String STORAGE_SHORT_DESCRIPTION_KEY	= Keys.NAMESPACE + ".storageshortdescription";
		public static final String STORAGE_LONG_DESCRIPTION_KEY	= Keys.NAMESPACE + ".storagelongdescription";
		public static final String PARTITIONS_SHORT_DESCRIPTION_KEY	= Keys.NAMESPACE + ".partitionsshortdescription";
		public static final String PARTITIONS_LONG_DESCRIPTION_KEY	= Keys.NAMESPACE + ".partitionslongdescription";
		public static final String FILE_SYSTEMS_SHORT_DESCRIPTION_KEY	= Keys.NAMESPACE + ".filesystemsshortdescription";
		public static final String FILE_SYSTEMS_LONG_DESCRIPTION_KEY	= Keys.NAMESPACE + ".filesystemslongdescription";
		public static final String SHARED_FILES_SHORT_DESCRIPTION_KEY	= Keys.NAMESPACE + ".sharedfilesshortdescription";
		public static final String SHARED_FILES_LONG_DESCRIPTION_KEY	= Keys.NAMESPACE + ".sharedfileslongdescription";
		public static final String SERVICES_SHORT_DESCRIPTION_KEY	= Keys.NAMESPACE + ".servicesshortdescription";
		public static final String SERVICES_LONG_DESCRIPTION_KEY	= Keys.NAMESPACE + ".serviceslongdescription";
		/**
		 * The feature part is shortened to "serverstats", and "workstationstats" below likewise,
		 * while SERVER_STATISTICS_KEY and WORKSTATION_STATISTICS_KEY use the full words.
		 */
		public static final String SERVER_STATISTICS_SHORT_DESCRIPTION_KEY	= Keys.NAMESPACE + ".serverstatsshortdescription";
		public static final String SERVER_STATISTICS_LONG_DESCRIPTION_KEY	= Keys.NAMESPACE + ".serverstatslongdescription";
		public static final String WORKSTATION_STATISTICS_SHORT_DESCRIPTION_KEY	= Keys.NAMESPACE + ".workstationstatsshortdescription";
		public static final String WORKSTATION_STATISTICS_LONG_DESCRIPTION_KEY	= Keys.NAMESPACE + ".workstationstatslongdescription";
		public static final String PRINT_QUEUES_SHORT_DESCRIPTION_KEY	= Keys.NAMESPACE + ".printqueuesshortdescription";
		public static final String PRINT_QUEUES_LONG_DESCRIPTION_KEY	= Keys.NAMESPACE + ".printqueueslongdescription";
		public static final String OTHER_INTERFACES_SHORT_DESCRIPTION_KEY	= Keys.NAMESPACE + ".otherinterfacesshortdescription";
		public static final String OTHER_INTERFACES_LONG_DESCRIPTION_KEY	= Keys.NAMESPACE + ".otherinterfaceslongdescription";
		public static final String SYSTEM_SHORT_DESCRIPTION_KEY	= Keys.NAMESPACE + ".systemshortdescription";
		public static final String SYSTEM_LONG_DESCRIPTION_KEY	= Keys.NAMESPACE + ".systemlongdescription";
		public static final String CONNECTIVITY_SHORT_DESCRIPTION_KEY	= Keys.NAMESPACE + ".connectivityshortdescription";
		public static final String CONNECTIVITY_LONG_DESCRIPTION_KEY	= Keys.NAMESPACE + ".connectivitylongdescription";
		public static final String PING_SHORT_DESCRIPTION_KEY	= Keys.NAMESPACE + ".pingshortdescription";
		/**
		 * The suffix is ".ponglongdescription", which is the spelling of the contents row, so a
		 * lookup with this constant finds it. The constant and the row have to be changed
		 * together.
		 */
		public static final String PING_LONG_DESCRIPTION_KEY	= Keys.NAMESPACE + ".ponglongdescription";
		/**
		 * This constant's name puts _KEY before _SHORT_DESCRIPTION. Its value still follows the
		 * help pattern, ".demandpollshortdescription".
		 */
		public static final String DEMAND_POLL_KEY_SHORT_DESCRIPTION = Keys.NAMESPACE + ".demandpollshortdescription";
		public static final String DEMAND_POLL_LONG_DESCRIPTION_KEY = Keys.NAMESPACE + ".demandpolllongdescription";
		public static final String LOCATE_ROUTE_SHORT_DESCRIPTION_KEY = Keys.NAMESPACE + ".locaterouteshortdescription";
		public static final String LOCATE_ROUTE_LONG_DESCRIPTION_KEY = Keys.NAMESPACE + ".locateroutelongdescription";
		public static final String QUICKTEST_SHORT_DESCRIPTION_KEY = Keys.NAMESPACE + ".quicktestshortdescription";
		public static final String QUICKTEST_LONG_DESCRIPTION_KEY = Keys.NAMESPACE + ".quicktestlongdescription";
		public static final String QUICKTEST_CRITICAL_SHORT_DESCRIPTION_KEY = Keys.NAMESPACE + ".quicktestcriticalshortdescription";
		public static final String QUICKTEST_CRITICAL_LONG_DESCRIPTION_KEY = Keys.NAMESPACE + ".quicktestcriticallongdescription";
		public static final String MPLS_NODE_SHORT_DESCRIPTION_KEY = Keys.NAMESPACE + ".mplsnodeshortdescription";
		public static final String MPLS_NODE_LONG_DESCRIPTION_KEY = Keys.NAMESPACE + ".mplsnodelongdescription";
		public static final String MPLS_INTERFACE_SHORT_DESCRIPTION_KEY = Keys.NAMESPACE + ".mplsinterfaceshortdescription";
		public static final String MPLS_INTERFACE_LONG_DESCRIPTION_KEY = Keys.NAMESPACE + ".mplsinterfacelongdescription";
		public static final String SWITCH_PORTVIEW_SHORT_DESCRIPTION_KEY = Keys.NAMESPACE + ".switchportviewshortdescription";
		public static final String SWITCH_PORTVIEW_LONG_DESCRIPTION_KEY = Keys.NAMESPACE + ".switchportviewlongdescription";
		/**
		 * Both switch-status help suffixes end with "key" after "description", e.g.
		 * ".switchstatusshortdescriptionkey", matching their contents rows.
		 */
		public static final String SWITCH_STATUS_SHORT_DESCRIPTION_KEY = Keys.NAMESPACE + ".switchstatusshortdescriptionkey";
		public static final String SWITCH_STATUS_LONG_DESCRIPTION_KEY = Keys.NAMESPACE + ".switchstatuslongdescriptionkey";
		public static final String SWITCH_MACVIEW_SHORT_DESCRIPTION_KEY = Keys.NAMESPACE + ".switchmacviewshortdescription";
		public static final String SWITCH_MACVIEW_LONG_DESCRIPTION_KEY = Keys.NAMESPACE + ".switchmacviewlongdescription";
		public static final String SWITCH_AVAIL_SHORT_DESCRIPTION_KEY = Keys.NAMESPACE + ".switchavailshortdescription";
		public static final String SWITCH_AVAIL_LONG_DESCRIPTION_KEY = Keys.NAMESPACE + ".switchavaillongdescription";
		/**
		 * The short and long texts for WHAT_IF are identical in contents, as are those for
		 * DISCOVERY, so either key returns the same label.
		 */
		public static final String WHAT_IF_SHORT_DESCRIPTION_KEY = Keys.NAMESPACE + ".whatifshortdescription";
		public static final String WHAT_IF_LONG_DESCRIPTION_KEY = Keys.NAMESPACE + ".whatiflongdescription";
		public static final String HOW_COME_SHORT_DESCRIPTION_KEY = Keys.NAMESPACE + ".howcomeshortdescription";
		public static final String HOW_COME_LONG_DESCRIPTION_KEY = Keys.NAMESPACE + ".howcomelongdescription";
		public static final String REAL_IMPACT_SHORT_DESCRIPTION_KEY = Keys.NAMESPACE + ".realimpactshortdescription";
		public static final String REAL_IMPACT_LONG_DESCRIPTION_KEY = Keys.NAMESPACE + ".realimpactlongdescription";
		public static final String DISCOVERY_SHORT_DESCRIPTION_KEY = Keys.NAMESPACE + ".discoveryshortdescription";
		public static final String DISCOVERY_LONG_DESCRIPTION_KEY = Keys.NAMESPACE + ".discoverylongdescription";
		/**
		 * GET_OBJECT_FROM_MAP_KEY is the only key in this closing group with a mnemonic, 'G'.
		 * NO_OBJECT_IS_SELECTED_KEY and UNSPECIFIED_FAILURE_KEY have none.
		 */
		public static final String GET_OBJECT_FROM_MAP_KEY		= Keys.NAMESPACE + ".getobjectfrommap";
		public static final String NO_OBJECT_IS_SELECTED_KEY	= Keys.NAMESPACE + ".noobjectisselected";
		public static final String UNSPECIFIED_FAILURE_KEY		= Keys.NAMESPACE + ".unspecifiedfailure";
		
		/*  Resource Status Keys  */
		public static final String UNSET_KEY = "0";
		/**
		 * Status keys are bare decimal digit strings with no NAMESPACE prefix. They match the last
		 * ten contents rows, "0" through "9"; e.g. getLocalizedString(Keys.CRITICAL_KEY) asks for
		 * the key "4".
		 */
		public static final String UNKNOWN_KEY = "1";	
		public static final String UP_KEY = "2"; 
		public static final String MARGINAL_KEY = "3";
		public static final String CRITICAL_KEY = "4";
		/**
		 * UNMANAGED_KEY is "5"; like the other status keys it has no mnemonic entry.
		 */
		public static final String UNMANAGED_KEY = "5";    
		public static final String ACKNOWLEDGED_KEY = "6";
		public static final String USER1_KEY = "7"; 
		public static final String USER2_KEY = "8"; 
		/**
		 * UNREACHABLE_KEY is "9", the last status key. A further status needs both a constant here
		 * and a row in contents, and as keys are compared as strings, "10" would simply be another
		 * distinct key.
		 */
		public static final String UNREACHABLE_KEY = "9"; 
	}
}
