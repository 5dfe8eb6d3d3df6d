/*
 * Supplies Simplified Chinese text for the MIB browser's window titles, buttons, field labels,
 * progress messages and error dialogs, along with a table of keyboard mnemonic characters. The
 * nested Keys interface builds every message key by appending a dotted suffix to NAMESPACE.
 * contents pairs those keys with translated text and hands them to java.util.ListResourceBundle
 * through getContents. The static helpers never read contents directly. They pass the base
 * bundle's class name and a key to ResourceBundleHelper or MnemonicHelper, and the setMnemonicFor
 * overloads first look up the key's character in mnemonics.
 */
package com.syrerio.netview.snmp.mibbrowser;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;

/**
 * java.util.ResourceBundle's locale lookup treats this class as the zh_CN variant of
 * BrowserClientResourceBundle, because its name is that base name plus the _zh_CN suffix. A key
 * missing here is then searched for in any less specific bundles of that chain.
 */
public class BrowserClientResourceBundle_zh_CN extends java.util.ListResourceBundle
{
	/** Constant strings used as property keys for the MIB browser messages.
	 */
	public interface Keys
	{
		/**
		 * Every key below starts with this prefix. For example, BROWSER_TITLE becomes
		 * com.syrerio.netview.snmp.mibbrowser.browserTitle. Changing this value changes every full
		 * key string at once.
		 */
		public static final String NAMESPACE = "com.syrerio.netview.snmp.mibbrowser";

		public static final String BROWSER_TITLE = NAMESPACE + ".browserTitle";

		/**
		 * Button label keys. Each of these twelve button keys also has an entry in mnemonics,
		 * under the same constant.
		 */
		public static final String APPLY_BUTTON = NAMESPACE + ".applyButton";
		public static final String REFRESH_BUTTON = NAMESPACE + ".refreshButton";
		public static final String LOCATION_BUTTON = NAMESPACE + ".locationButton";
		public static final String CANCEL_BUTTON = NAMESPACE + ".cancelButton";
		public static final String WALK_BUTTON = NAMESPACE + ".walkButton";
		public static final String STOP_BUTTON = NAMESPACE + ".stopButton";
		public static final String STOPGRAPH_BUTTON = NAMESPACE + ".stopGraphButton";
		public static final String RESTARTGRAPH_BUTTON = NAMESPACE + ".restartGraphButton";
		public static final String VIEW_BUTTON = NAMESPACE + ".viewButton";
		public static final String GRAPH_BUTTON = NAMESPACE + ".graphButton";
		public static final String FILTER_BUTTON = NAMESPACE + ".filterButton";
		public static final String SELECTALLFILTER_BUTTON = NAMESPACE + ".selectAllFilterButton";
		
		/**
		 * The text under FILTERPANEL_TITLE has a {0} placeholder, so it needs an argument passed
		 * through format.
		 */
		public static final String FILTERPANEL_TITLE = NAMESPACE + ".filterPanelTitle";
		public static final String FILTERTABLE_COLNAME = NAMESPACE + ".filterTableColName";
		public static final String GRAPHCHOICETABLE_COLNAME = NAMESPACE + ".graphChoiceTableColName";

		public static final String OI_LABEL = NAMESPACE + ".oiLabel";
		public static final String NAME_LABEL = NAMESPACE + ".nameLabel";
		public static final String VALUE_LABEL = NAMESPACE + ".valueLabel";
		public static final String TYPE_LABEL = NAMESPACE + ".typeLabel";
		public static final String ACCESS_LABEL = NAMESPACE + ".accessLabel";
		public static final String DESC_LABEL = NAMESPACE + ".descLabel";

		/**
		 * Progress messages come in START/END pairs with the same stem, such as START_APPLY_MSG
		 * and END_APPLY_MSG.
		 */
		public static final String START_APPLY_MSG = NAMESPACE + ".startApplyMsg";
		public static final String END_APPLY_MSG = NAMESPACE + ".endApplyMsg";
		public static final String START_SEND_MSG = NAMESPACE + ".startSendMsg";
		public static final String END_SEND_MSG = NAMESPACE + ".endSendMsg";
		public static final String START_RESET_MSG = NAMESPACE + ".startResetMsg";
		public static final String END_RESET_MSG = NAMESPACE + ".endResetMsg";
		public static final String ACCESS_DATA_MSG = NAMESPACE + ".accessDataMsg";
		public static final String START_TABLE_GET_MSG = NAMESPACE + ".startTableGetMsg";
		public static final String END_TABLE_GET_MSG = NAMESPACE + ".endTableGetMsg";
		public static final String START_TABLE_FORMAT_MSG = NAMESPACE + ".startTableFormatMsg";
		public static final String END_TABLE_FORMAT_MSG = NAMESPACE + ".endTableFormatMsg";
		public static final String DEV_LABEL = NAMESPACE + ".devLabel";
		public static final String DATA_RECEIVE_ERROR = NAMESPACE + ".dataReceiveError";
		/**
		 * The text under METADATA_START takes one argument in its {0} placeholder. METADATA_END
		 * takes none.
		 */
		public static final String METADATA_START = NAMESPACE + ".metadataStart";
		public static final String METADATA_END = NAMESPACE + ".metadataEnd";
		public static final String SORT_START = NAMESPACE + ".sortStart";
		public static final String SORT_END = NAMESPACE + ".sortEnd";	
		public static final String FOLDER_ADDITION_START = NAMESPACE + ".folderAdditionStart";
		public static final String FOLDER_ADDITION_END = NAMESPACE + ".folderAdditionEnd";
		public static final String NO_SERVICE = NAMESPACE + ".noService";
		public static final String INSTRUCTION_LABEL = NAMESPACE + ".instructionLabel";

		/**
		 * These suffixes do not follow the constant names. For example, NAC_NODE ends in
		 * nameOrIPAddress. Search by the suffix string, not the constant name, when tracing a full
		 * key.
		 */
		public static final String NAC_NODE = NAMESPACE + ".nameOrIPAddress";
		public static final String NAC_READ_COMM = NAMESPACE + ".readCommunityName";
		public static final String NAC_WRITE_COMM = NAMESPACE + ".writeCommunityName";
		public static final String NAC_USE_DEFAULT_READ  = NAMESPACE + ".useDefaultRead";
		public static final String NAC_USE_DEFAULT_WRITE = NAMESPACE + ".useDefaultWrite";
		
		public static final String END_OF_QUERY = NAMESPACE + ".endOfQuery";
		public static final String WALKING_SNMP_TREE = NAMESPACE + ".walkingSnmpTree";
		public static final String WALK_DONE = NAMESPACE + ".walkDone";
		public static final String DISPLAY_NAME_KEY = NAMESPACE + ".displayNameKey";
		public static final String SHORT_DESCRIPTION_KEY = NAMESPACE + ".shortDescriptionKey";
		public static final String TOOLS_SHORT_DESCRIPTION_KEY = NAMESPACE + ".toolsshortDescriptionKey";
		public static final String OBJECT_SHORT_DESCRIPTION_KEY = NAMESPACE + ".objectshortDescriptionKey";
		public static final String LONG_DESCRIPTION_KEY = NAMESPACE + ".longDescriptionKey";
		public static final String NO_VALUES = NAMESPACE + ".noValues";
		public static final String PLEASE_WAIT_FOR_VALUES = NAMESPACE + ".pleaseWaitForValues";
		public static final String DONE = NAMESPACE + ".done";

		// Messages (text, errors, etc.) that appear in text windows or dialog boxes
		public static final String SCOPE_MESSAGE = NAMESPACE + ".scope_message";
		/**
		 * From here on the suffixes use underscores, such as not_in_scope, instead of the camel
		 * case above. The full key is still NAMESPACE plus the suffix. NOT_IN_SCOPE and
		 * TARGET_NOT_FOUND each take one argument.
		 */
		public static final String NOT_IN_SCOPE = NAMESPACE + ".not_in_scope";
		public static final String TARGET_NOT_FOUND = NAMESPACE + ".target_not_found";
		/**
		 * The CONNECT_ERROR_DIA text takes three arguments, laid out as {0} {1}：{2}. SESSION_ERROR
		 * takes two.
		 */
		public static final String CONNECT_ERROR_DIA = NAMESPACE + ".connect_error_dia";
		public static final String CONNECT_ERROR_TITLE = NAMESPACE + ".connect_error_title";
		public static final String GRAPH_XAXIS_LABEL = NAMESPACE + ".graphXaxisLabel";
		public static final String ENTER_TARGET = NAMESPACE + ".enter_target";
		public static final String ENTER_COMMUNITY = NAMESPACE + ".enter_community";
		public static final String SESSION_ERROR = NAMESPACE + ".session_error";

		// SNMP versions
		public static final String SNMPV1 = NAMESPACE + ".snmpv1";
		public static final String SNMPV2 = NAMESPACE + ".snmpv2";
		public static final String SNMPV3 = NAMESPACE + ".snmpv3";
		public static final String SNMP_VER = NAMESPACE + ".snmp_ver";
		public static final String NAC_USE_DEFAULT_SNMP = NAMESPACE + ".nac_use_default_snmp";

		/**
		 * SNMPSERVER_ERROR and the two *_ERROR_EXIT keys take one argument. CONNECT_ERROR_SIMPLE
		 * and CONNECT_ERROR_SIMPLE_NOEXIT take three, in the same layout as CONNECT_ERROR_DIA.
		 */
		public static final String SNMPSERVER_ERROR = NAMESPACE + ".snmpserver_error";
		public static final String CONNECT_ERROR_SIMPLE = NAMESPACE + ".connect_error_simple";
		public static final String CONNECT_ERROR_SIMPLE_NOEXIT = NAMESPACE + ".connect_error_simple_noexit";
		public static final String SNMPSERVER_ERROR_EXIT = NAMESPACE + ".snmpserver_error_exit";
		public static final String MIBSERVICE_SNMPSERVER_ERROR_EXIT = NAMESPACE + ".mibservice_snmpserver_error_exit";
		public static final String MIBBROWSER_TITLE = NAMESPACE + ".mibbrowser_title";
		public static final String MIBWAITMESSAGE = NAMESPACE + ".mibwaitmessage";

		// Error messages from various mibbrowser classes
		public static final String NOT_SUPPORTED = NAMESPACE + ".not_supported";
		public static final String NO_VALUES_RETURNED = NAMESPACE + ".no_values_returned";
		public static final String TIMEOUT = NAMESPACE + ".timeout";
		public static final String TIMEOUT_CLARIFY = NAMESPACE + ".timeout_clarify";
		public static final String SET_FAILED = NAMESPACE + ".set_failed";
		public static final String NO_TABLE_INDEX = NAMESPACE + ".no_table_index";
		public static final String NO_DATA_RETURNED = NAMESPACE + ".no_data_returned";
		public static final String ERROR_CREATING_TABLE = NAMESPACE + ".error_creating_table";
		public static final String SESSION_CLOSED = NAMESPACE + ".session_closed";
		public static final String SEND_ERROR = NAMESPACE + ".send_error";
		public static final String NO_SUCH_OBJECT = NAMESPACE + ".no_such_object";
		public static final String NO_SUCH_INSTANCE = NAMESPACE + ".no_such_instance";
		public static final String OPERATION_COMPLETE = NAMESPACE + ".operation_complete";
		public static final String STOPRESTART_MIBBROWSER = NAMESPACE + ".stoprestart_mibbrowser";
		public static final String RESTART_MIBBROWSER = NAMESPACE + ".restart_mibbrowser";
		public static final String SERVER_MIBTREE_UPDATED = NAMESPACE + ".server_mibtree_updated";

		public static final String WAIT = NAMESPACE + ".wait";
		
		// end of Keys
	}

    /**
     * Each row is a {key, translated text} pair. ListResourceBundle reads the rows when the bundle
     * is first queried, and it requires every key to be a non-null String and every value to be
     * non-null. Row order does not affect lookup. Texts ending in a letter in parentheses show the
     * mnemonic that mnemonics assigns to the same key. For example, 应用(A) goes with 'A', although
     * some letters are stored in lower case there, such as 'e' for 刷新(E).
     */
    static final Object[][] contents = {
		{Keys.BROWSER_TITLE, "Tivoli NetView MIB 浏览器"},

		{Keys.APPLY_BUTTON, "应用(A)"},
		{Keys.REFRESH_BUTTON, "刷新(E)"},
		{Keys.LOCATION_BUTTON, "刷新(R)"},
		{Keys.CANCEL_BUTTON, "返回(B)"},
		{Keys.STOP_BUTTON, "停止(S)"},
		{Keys.STOPGRAPH_BUTTON, "停止(S)"},
		{Keys.RESTARTGRAPH_BUTTON, "启动(T)"},
		{Keys.WALK_BUTTON, "遍历(W)"},
		{Keys.VIEW_BUTTON, "查看(V)"},
		{Keys.GRAPH_BUTTON, "图(G)"},
		{Keys.FILTER_BUTTON, "过滤(F)"},
		{Keys.SELECTALLFILTER_BUTTON, "全部选中(S)"},
		{Keys.FILTERPANEL_TITLE, "选择 {0} MIB 实例到图"},
		{Keys.FILTERTABLE_COLNAME, "MIB 实例"},
		{Keys.GRAPHCHOICETABLE_COLNAME, "选择要图形化的 MIB"},
		{Keys.OI_LABEL, "对象标识"},
		{Keys.NAME_LABEL, "符号名称"},
		{Keys.VALUE_LABEL, "值"},
		{Keys.TYPE_LABEL, "库语法"},
		{Keys.ACCESS_LABEL, "访问"},
		{Keys.DESC_LABEL, "描述"},
		{Keys.START_APPLY_MSG, "正在启动“应用”操作..."},
		{Keys.END_APPLY_MSG, "“应用”操作已完成。"},
		{Keys.START_SEND_MSG, "正在将数据发送到服务器..."},
		{Keys.END_SEND_MSG, "已收到响应..."},
		{Keys.START_RESET_MSG, "正在访问服务器以获取数据..."},
		{Keys.END_RESET_MSG, "“刷新”操作已完成。"},
		{Keys.ACCESS_DATA_MSG, "正在访问设备以获取数据..."},
		{Keys.START_TABLE_GET_MSG, "正在检索数据，以获取表行..."},
		{Keys.END_TABLE_GET_MSG, "已检索到数据..."},
		{Keys.START_TABLE_FORMAT_MSG, "正在格式化表..."},
		{Keys.END_TABLE_FORMAT_MSG, "表已格式化。"},
		{Keys.DEV_LABEL, "开发者"},
		{Keys.DATA_RECEIVE_ERROR, "接收数据时出错。"},
		{Keys.METADATA_START, "正在访问服务器以获取元数据，还剩 {0} 项..."},
		{Keys.METADATA_END, "已收到元数据。"},
		{Keys.SORT_START, "正在对项进行排序..."},
		{Keys.SORT_END, "已完成排序。"},
		{Keys.FOLDER_ADDITION_START, "正在向导航树添加项..."},
		{Keys.FOLDER_ADDITION_END, "文件夹展开已完成。"},
		{Keys.NO_SERVICE, "浏览器元数据服务在服务器上不可用；稍后请重试。"},
		{Keys.INSTRUCTION_LABEL, "在表上单击以编辑行。"},
		{Keys.NAC_NODE, "名称或 IP 地址(N)"},
		{Keys.NAC_READ_COMM, "读取共用名(M)"},
		{Keys.NAC_WRITE_COMM, "写入共用名(Y)"},
		{Keys.NAC_USE_DEFAULT_READ, "使用缺省值(D)"},
		{Keys.NAC_USE_DEFAULT_WRITE, "使用缺省值(L)"},
		{Keys.END_OF_QUERY, "查询结束"},
		{Keys.WALKING_SNMP_TREE, "正在遍历 SNMP 树 ..."},
		{Keys.WALK_DONE, "遍历完成。"},

		{Keys.DISPLAY_NAME_KEY, "MIB 浏览器"},
		{Keys.SHORT_DESCRIPTION_KEY, "MIB 浏览器"},
		{Keys.TOOLS_SHORT_DESCRIPTION_KEY, "工具..MIB 浏览器"},
		{Keys.OBJECT_SHORT_DESCRIPTION_KEY, "对象..MIB 浏览器"},
		{Keys.LONG_DESCRIPTION_KEY, "浏览 MIB，寻找 SNMP 节点。"},
		{Keys.NO_VALUES, "无值"},
		{Keys.PLEASE_WAIT_FOR_VALUES, "正在检索数据，请稍候..."},
		{Keys.DONE, "完成"},
		{Keys.SCOPE_MESSAGE, "作用域限制"},
		{Keys.TARGET_NOT_FOUND, "未找到目标主机名或 IP 地址 {0}。"},
		{Keys.NOT_IN_SCOPE, "未找到目标主机名或 IP 地址 {0}，或者不在用户的作用域之内。"},

		{Keys.CONNECT_ERROR_DIA, "尝试连接服务器时遇到以下错误：\n\n{0} {1}：{2}。\n\n按“确定”重试，或按“取消”退出。"},
		{Keys.CONNECT_ERROR_TITLE, "连接服务器时出错"},
		{Keys.GRAPH_XAXIS_LABEL, "时间"},
		{Keys.ENTER_TARGET, "请输入一个目标作为主机名或 IP 地址。"},
		{Keys.ENTER_COMMUNITY, "请输入共用名。"},
		{Keys.SESSION_ERROR, "\n与 {0} 进行连接时遇到错误\n\n {1}。\n\n 请重新输入目标。"},
		{Keys.SNMPV1, "版本 1"},
		{Keys.SNMPV2, "版本 2"},
		{Keys.SNMPV3, "版本 3"},
		{Keys.SNMP_VER, "SNMP 版本(P)"},
		{Keys.NAC_USE_DEFAULT_SNMP, "使用缺省值(U)"},
		{Keys.SNMPSERVER_ERROR, "遇到以下错误：\n\n{0}。\n\n"},
		{Keys.CONNECT_ERROR_SIMPLE, "尝试连接服务器时遇到以下错误：\n\n{0} {1}：{2}。\n\n正在退出 MIB 浏览器。"},
		{Keys.CONNECT_ERROR_SIMPLE_NOEXIT, "尝试连接服务器时遇到以下错误：\n\n{0} {1}：{2}。\n\n"},
		{Keys.SNMPSERVER_ERROR_EXIT, "遇到以下错误：\n\n{0}。\n\n正在退出 MIB 浏览器。"},
		{Keys.MIBSERVICE_SNMPSERVER_ERROR_EXIT, "遇到以下错误：\n\nMIB {0}。\n\n正在退出 MIB 浏览器。"},
		{Keys.MIBBROWSER_TITLE, "Tivoli NetView MIB 浏览器"},
		{Keys.MIBWAITMESSAGE, "正在联系 SNMP 服务器。"},
			
		// Error messages from various mibbrowser classes
		{Keys.NOT_SUPPORTED, "不受支持"},
		{Keys.NO_VALUES_RETURNED, "未从代理程序返回任何值。"},
		{Keys.TIMEOUT, "请求已超时。"},
		{Keys.TIMEOUT_CLARIFY, "超时可能由无效共用名或主机名引起。"},
		{Keys.SET_FAILED, "“设置”操作已失败。"},
		{Keys.NO_TABLE_INDEX, "该表不包含索引。无法显示该表。"},
		{Keys.NO_DATA_RETURNED, "未为表返回数据。"},
		{Keys.ERROR_CREATING_TABLE, "创建表时遇到错误。无法显示该表。"},
		{Keys.SESSION_CLOSED, "会话已关闭。"},
		{Keys.SEND_ERROR, "发送错误。"},
		{Keys.NO_SUCH_OBJECT, "无此对象。"},
		{Keys.NO_SUCH_INSTANCE, "无此实例。"},
		{Keys.OPERATION_COMPLETE, "操作完成"},
		{Keys.STOPRESTART_MIBBROWSER, "停止并重新启动 MIB 浏览器并重试。"},
		{Keys.RESTART_MIBBROWSER, "重新启动 MIB 浏览器并重试"},
		{Keys.SERVER_MIBTREE_UPDATED, "MIB 服务器的 MIB 树可能已更新。"},

		{Keys.WAIT, "请稍候。"},

    };

    // Mnemonic character for each labelled control key
    static final java.util.Hashtable mnemonics = new java.util.Hashtable();
    static {
        // Filled once, when the class is initialized. Each key maps to a Character matching the
        // letter in parentheses in that key's text in contents. STOP_BUTTON, STOPGRAPH_BUTTON and
        // SELECTALLFILTER_BUTTON all map to 'S', matching their labels 停止(S) and 全部选中(S).
        mnemonics.put(Keys.APPLY_BUTTON, Character.valueOf('A'));
        // Stored in lower case although the label reads (E). RESTARTGRAPH_BUTTON, NAC_READ_COMM,
        // NAC_WRITE_COMM and NAC_USE_DEFAULT_WRITE do the same, so MnemonicHelper's handling of
        // the character decides how case plays out.
        mnemonics.put(Keys.REFRESH_BUTTON, Character.valueOf('e'));
        mnemonics.put(Keys.CANCEL_BUTTON, Character.valueOf('B'));
        mnemonics.put(Keys.STOP_BUTTON, Character.valueOf('S'));
        mnemonics.put(Keys.STOPGRAPH_BUTTON, Character.valueOf('S'));
        mnemonics.put(Keys.SELECTALLFILTER_BUTTON, Character.valueOf('S'));
        mnemonics.put(Keys.RESTARTGRAPH_BUTTON, Character.valueOf('t'));
        mnemonics.put(Keys.WALK_BUTTON, Character.valueOf('W'));
        mnemonics.put(Keys.VIEW_BUTTON, Character.valueOf('V'));
        mnemonics.put(Keys.GRAPH_BUTTON, Character.valueOf('G'));
        mnemonics.put(Keys.FILTER_BUTTON, Character.valueOf('F'));
        mnemonics.put(Keys.LOCATION_BUTTON, Character.valueOf('R'));

        // These keys are for labels and input fields, not buttons. Lookup in setMnemonicFor is by
        // key alone, so any of the three overloads can use them.
        mnemonics.put(Keys.NAC_NODE, Character.valueOf('N'));
        mnemonics.put(Keys.NAC_READ_COMM, Character.valueOf('m'));
        mnemonics.put(Keys.NAC_WRITE_COMM, Character.valueOf('y'));
        mnemonics.put(Keys.SNMP_VER, Character.valueOf('P'));
        mnemonics.put(Keys.NAC_USE_DEFAULT_READ, Character.valueOf('D'));
        mnemonics.put(Keys.NAC_USE_DEFAULT_WRITE, Character.valueOf('l'));
        mnemonics.put(Keys.NAC_USE_DEFAULT_SNMP, Character.valueOf('U'));

    }

    /**
     * Holds the base bundle's class name, not the name of this zh_CN class. Every helper below
     * passes it on, so any choice of locale variant happens inside ResourceBundleHelper and
     * MnemonicHelper, not here.
     */
    static final String CLASS_NAME = BrowserClientResourceBundle.class.getName();

    /**
     * Returns the same static contents array on every call, with no copy. ListResourceBundle calls
     * this to build its key-to-value table.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Delegates with the base bundle name from CLASS_NAME. The result therefore depends on
     * ResourceBundleHelper's lookup and need not come from this class's contents.
     */
    public static String getLocalizedString(String key) {
       return ResourceBundleHelper.getString(CLASS_NAME, key);
    }
    /**
     * args are for the {n} placeholders in the key's text, in order. For example, TARGET_NOT_FOUND
     * has a single {0} and takes one element, while CONNECT_ERROR_DIA has {0}, {1} and {2} and
     * takes three.
     */
    public static String format(String key, Object[] args) {
        return ResourceBundleHelper.format(CLASS_NAME, key, args);
    }
    /**
     * Looks up the key's Character in mnemonics, cast because the Hashtable is raw. A key with no
     * entry yields null, which is passed on unchanged, and a null key makes Hashtable.get throw
     * NullPointerException before MnemonicHelper is reached.
     */
    public static void setMnemonicFor(javax.swing.AbstractButton button, String key) {
        Character value = (Character) mnemonics.get(key);
        MnemonicHelper.setMnemonicFor(button, CLASS_NAME, key, value);
    }
    /**
     * Same lookup as the button overload, applied to a JLabel. A key absent from mnemonics again
     * passes a null Character on.
     */
    public static void setMnemonicFor(javax.swing.JLabel label, String key) {
        Character value = (Character)mnemonics.get(key);
        MnemonicHelper.setMnemonicFor(label, CLASS_NAME, key, value);
    }
    /**
     * Same lookup, applied to the labelled component type. What happens with a null Character is
     * left to MnemonicHelper.
     */
    public static void setMnemonicFor(com.syrerio.pfdk.uil.util.UilLabelledComponent component, String key) {
        Character value = (Character)mnemonics.get(key);
        MnemonicHelper.setMnemonicFor(component, CLASS_NAME, key, value);
    }
}
