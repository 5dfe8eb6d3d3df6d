/*
 * Supplies the Simplified Chinese texts and the button mnemonic letters for the seed file editor's
 * labels, prompts, tool tips and error messages, each stored under a string key taken from the
 * nested Keys interface. The standard resource bundle machinery calls getContents for the key/text
 * pairs, while the static helpers hand lookups to ResourceBundleHelper and MnemonicHelper together
 * with the base bundle's class name. That name comes from loading the base class by name during
 * static initialization, so the base class must be present before any helper here can run.
 */
package com.syrerio.netview.seededitor.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;

/**
 * Because the class name ends in _zh_CN, ResourceBundle lookup picks this class for the zh_CN
 * locale when asked for the SeedResourceBundle base name.
 */
public class SeedResourceBundle_zh_CN extends ListResourceBundle
{
	/**
	 * Each row pairs a key from Keys with its text. Several texts start or end with a line break,
	 * so the pieces can be joined into one dialog message and still stand on separate lines.
	 */
	static final Object[][] contents =
	{
		{Keys.ADD1, "添加"},
		{Keys.REMOVE1, "除去"},
		{Keys.EDIT1, "编辑"},
		{Keys.ADD2, "添加"},
		{Keys.REMOVE2, "除去"},
		{Keys.EDIT2, "编辑"},
		{Keys.DISCOVERY, "发现"},
		{Keys.FILTER_BY_ADDRESS, "按 IP 地址限制"},
		{Keys.FILTER_BY_ADDR_INCLUDE, "包含"},
		{Keys.FILTER_BY_ADDR_EXCLUDE, "排除"},
		{Keys.FILTER_BY_OID_INCLUDE, "包含"},
		{Keys.FILTER_BY_OID_EXCLUDE, "排除"},
		{Keys.FILTER_BY_OID, "按 OID 限制"},
		{Keys.STATUS_CHECKING, "启用 SNMP 状态检查"},
		{Keys.NODES_TO_DISCOVER, "包含"},
		{Keys.NODES_TO_EXCLUDE, "排除"},
		{Keys.SPECIAL_FEATURES, "监视特殊设备"},
		{Keys.DHCP_CLIENTS, "监视 DHCP 客户机"},
		{Keys.SNMP_STATUS_CHECKING, "启用 SNMP 状态检查：包含"},
		{Keys.DISABLE_SNMP_STATUS_CHECKING, "启用 SNMP 状态检查：排除"},
		{Keys.HSRP, "监视 HSRP 接口"},
		{Keys.ISDN_BACKUP, "监视 ISDN 备份接口"},

		{Keys.NODES, "节点"},
		{Keys.ENTER_VALID_HOSTNAME, "输入有效的主机名。\n"},
		{Keys.ENTER_VALID_HOSTNAME_RANGE, "输入有效的主机名范围。\n"},
		{Keys.ENTER_VALID_ADDRESS, "输入有效的 IP 地址。\n"},
		{Keys.OR_ENTER_VALID_ADDRESS, "或输入有效的 IP 地址。\n"},
		{Keys.EXAMPLE_VALID_ADDRESS, "有效 IP 地址的示例是 122.123.124.80。\n"},
		{Keys.EXAMPLE_VALID_HOSTNAME, "有效主机名的示例是 name.domain.com。\n"},
		{Keys.ENTER_VALID_OID, "输入有效的对象标识或对象标识范围。\n"},
		{Keys.OR_ENTER_VALID_OID, "或输入有效的对象标识或对象标识范围。\n"},
		{Keys.ENTER_VALID_ADDRESSES, "输入有效 IP 地址或 IP 地址范围。\n"},
		{Keys.OR_ENTER_VALID_ADDRESSES, "或输入有效 IP 地址或 IP 地址范围。\n"},
		{Keys.OR_ENTER_VALID_ADDRESS_RANGE, "或输入有效的 IP 地址范围。\n"},
		{Keys.ENTER_VALID_ADDRESS_RANGE, "输入有效的 IP 地址范围。\n"},
		{Keys.HOW_TO_ENTER_SEED, "\n在“设置初始发现种子”下输入单个主机名或 IP 地址。"},
		{Keys.EXAMPLE_VALID_ADDRESSES, "\n有效条目的示例是：\n\n122.123.124.80\n100.200.3-20.*\n122.123.124.10-80\n188.199.*.*。\n"},
		{Keys.EXAMPLE_VALID_HOSTNAME_ADDR, "\n有效条目的示例是：\n\nname.domain.com\n*.domain.com\n100.200.3-20.*\n122.123.124.10-80\n188.199.*.*。\n"},
		{Keys.EXAMPLE_VALID_RANGES, "\n有效条目的示例是：\n\n*.domain.com\n100.200.3-20.*\n122.123.124.10-80\n188.199.*.*。\n"},
		{Keys.EXAMPLE_VALID_OIDS, "\n有效条目的示例是：\n\n1.3.6.1.4.1.2.6.66\n1.3.6.1.4.1.2.*\n"},
		{Keys.APPLICATION_TITLE, "网络监视器种子文件编辑器 -- Tivoli NetView"},
		{Keys.INCLUDE_BY_ADDRESS, "按 IP 地址限制发现：包含"},
		{Keys.ENTER_RANGE_TO_INCLUDE, "输入主机名或 IP 地址的范围，以此来限制发现"},
		{Keys.EXCLUDE_BY_ADDRESS, "按 IP 地址限制发现：排除"},
		{Keys.ENTER_NODES_TO_EXCLUDE, "输入要从发现中排除的主机名、IP 地址或范围"},
		{Keys.INCLUDE_BY_OID, "按 OID 限制发现：包含"},
		{Keys.ENTER_OID_TO_INCLUDE, "输入 SNMP 对象标识或范围，以此来限制发现"},
		{Keys.EXCLUDE_BY_OID, "按 OID 限制发现：排除"},
		{Keys.ENTER_OID_TO_EXCLUDE, "输入要从发现中排除的 SNMP 对象标识或范围"},
		{Keys.ENTER_DHCP_CLIENTS, "输入要监视的 IP 地址或范围"},
		{Keys.ENTER_SNMP_STATUS_NODES, "输入要用 SNMP 来进行状态检查的主机名、IP 地址或范围"},
		{Keys.ENTER_DISABLE_SNMP_STATUS_NODES, "输入要从 SNMP 状态检查中排除的主机名、IP 地址或范围"},
		{Keys.ENTER_HSRP_ADDRESSES, "输入要监视的 IP 地址或范围"},
		{Keys.ENTER_ISDNBACKUP_ADDRESSES, "输入要监视的 IP 地址或范围"},
		{Keys.CANNOT_READ_FILE, "无法读取下列文件：\n\n"},
		{Keys.CANNOT_WRITE_FILE, "无法写入下列文件：\n\n"},
		{Keys.USE_FILE_SAVE_AS, "\n请使用“文件”->“另存为”，保存到另一个文件"},
		{Keys.CREATE_SEED_FILE, "创建新的种子文件"},
		{Keys.OPEN_SEED_FILE, "打开现有的种子文件"},
		{Keys.SAVE_SEED_FILE, "保存活动的种子文件"},
		{Keys.SAVE_AS_SEED_FILE, "用新名称保存活动的种子文件"},
		{Keys.UPDATE_NETMON, "更新网络监视器"},
		{Keys.UPDATE_NETMON_MESSAGE, "要将种子文件的更改情况通知网络监视器吗？"},
		{Keys.USE_SEED_FILE, "将此种子文件用于发现"},
		{Keys.LIMIT_DISCOVERY, "发现仅限于此种子文件"},
		{Keys.HELP_SEED_FILE, "帮助"},
		{Keys.DISCOVERY_FILTERS_KEY, "限制发现"},
		{Keys.DISCOVERY_SEEDS_KEY, "设置初始发现种子"},
		{Keys.ENTER_DISCOVERY_SEEDS_KEY, "输入要发现的主机名或 IP 地址"},
		{Keys.RECYCLE_NETMON_INFO_KEY, "必须停止并重新启动网络监视器\n以使非发现性更改生效。"},
		{Keys.USE_SEED_FILE_MSG_KEY, "将此种子文件用于发现？"},
		{Keys.RESTART_NETMON_MSG_KEY, "停止并重新启动更改过的网络监视器？"}
	};

	/**
	 * Maps a key to the letter used as the button's mnemonic. Only nine keys have an entry, and
	 * UPDATE_NETMON and USE_SEED_FILE share the letter U.
	 */
	static final Hashtable mnemonics = new Hashtable();
	static
	{
		mnemonics.put(Keys.ADD1, new Character('A'));
		mnemonics.put(Keys.REMOVE1, new Character('R'));
		mnemonics.put(Keys.EDIT1, new Character('E'));
		// ADD1 and ADD2 both show the same Chinese label, but their different letters (A and D)
		// still tell the two buttons apart. For example, setMnemonicFor(button, Keys.ADD2) passes
		// 'D' on.
		mnemonics.put(Keys.ADD2, new Character('D'));
		mnemonics.put(Keys.REMOVE2, new Character('M'));
		mnemonics.put(Keys.EDIT2, new Character('T'));
		mnemonics.put(Keys.UPDATE_NETMON, new Character('U'));
		mnemonics.put(Keys.USE_SEED_FILE, new Character('U'));
		mnemonics.put(Keys.LIMIT_DISCOVERY, new Character('L'));
	}

	/**
	 * ListResourceBundle calls this to build its key table. Every call returns the same static
	 * array rather than a copy.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
	/**
	 * Looks up the letter for mnemonicKey in the static table and passes the button, the base
	 * bundle name, the key and that letter to MnemonicHelper, which does the actual work on the
	 * button.
	 */
	public static void setMnemonicFor(final AbstractButton abstractButton, final String mnemonicKey)
	{
		// A key with no entry yields null, which is passed on unchanged. Because Hashtable refuses
		// null keys, a null mnemonicKey throws NullPointerException here.
		Character mnemonic = (Character)(mnemonics.get(mnemonicKey));

		MnemonicHelper.setMnemonicFor(abstractButton, CLASS_NAME,
			mnemonicKey, mnemonic);
	}
	/**
	 * Does no formatting itself: it returns exactly what getLocalizedString returns, since both
	 * make the same ResourceBundleHelper call with the base bundle name.
	 */
	public static String format(final String key)
	{
		return ResourceBundleHelper.getString(CLASS_NAME, key);
	}
    
    public static String getLocalizedString(final String key)
    {
        return ResourceBundleHelper.getString(CLASS_NAME, key);
    }

	/**
	 * Interface fields are implicitly public static final. Each value is the package-name prefix
	 * plus a literal suffix, which is a constant expression, so callers that use it get the text
	 * copied in at compile time. ADD1, for example, becomes the package name followed by ".add1".
	 */
	public interface Keys 
	{
		/**
		 * Editing this prefix or any suffix changes the key under which contents stores its text.
		 * Classes compiled against the old value keep it until they are recompiled.
		 */
		String NAMESPACE = "com.syrerio.netview.seededitor.client";
		String ADD1 = NAMESPACE + ".add1";
		String REMOVE1 = NAMESPACE + ".remove1";
		String EDIT1 = NAMESPACE + ".edit1";

		String ADD2 = NAMESPACE + ".add2";
		String REMOVE2 = NAMESPACE + ".remove2";
		String EDIT2 = NAMESPACE + ".edit2";
		String DISCOVERY = NAMESPACE + ".discovery";
		String FILTER_BY_ADDRESS = NAMESPACE + ".filterbyaddress";
		String FILTER_BY_ADDR_INCLUDE = NAMESPACE +".filterbyaddrinclude";
		String FILTER_BY_ADDR_EXCLUDE = NAMESPACE +".filterbyaddrexclude";
		String FILTER_BY_OID_INCLUDE = NAMESPACE +".filterbyoidinclude";
		String FILTER_BY_OID_EXCLUDE = NAMESPACE +".filterbyoidexclude";
		String FILTER_BY_OID = NAMESPACE + ".filterbyoid";
		String STATUS_CHECKING = NAMESPACE + ".statuschecking";
		String NODES_TO_DISCOVER = NAMESPACE +".nodestodiscover";
		String NODES_TO_EXCLUDE = NAMESPACE + ".nodestoexclude";
		String SPECIAL_FEATURES = NAMESPACE + ".specialfeatures";
		String DHCP_CLIENTS = NAMESPACE + ".dhcpclients";
		String SNMP_STATUS_CHECKING = NAMESPACE + ".snmpstatuschecking";
		String DISABLE_SNMP_STATUS_CHECKING = NAMESPACE + ".disablesnmpstatuschecking";
		String HSRP = NAMESPACE + ".hsrp";
		String ISDN_BACKUP = NAMESPACE + ".isdnbackup";

		String NODES = NAMESPACE + ".nodes";
		String ENTER_VALID_HOSTNAME = NAMESPACE + ".entervalidhostname";
		String ENTER_VALID_HOSTNAME_RANGE = NAMESPACE + ".entervalidhostnamerange";
		String ENTER_VALID_ADDRESS = NAMESPACE + ".entervalidaddress";
		String OR_ENTER_VALID_ADDRESS = NAMESPACE + ".orentervalidaddress";
		String EXAMPLE_VALID_HOSTNAME = NAMESPACE + ".examplevalidhostname";
		String EXAMPLE_VALID_ADDRESS = NAMESPACE + ".examplevalidaddress";
		String ENTER_VALID_OID = NAMESPACE + ".entervalidoid";
		String OR_ENTER_VALID_OID = NAMESPACE + ".orentervalidoid";
		String ENTER_VALID_ADDRESSES = NAMESPACE + ".entervalidaddresses";
		String OR_ENTER_VALID_ADDRESSES = NAMESPACE + ".orentervalidaddresses";
		String OR_ENTER_VALID_ADDRESS_RANGE = NAMESPACE + ".orentervalidaddressrange";
		String HOW_TO_ENTER_SEED = NAMESPACE + ".howtoenterseed";
		String ENTER_VALID_ADDRESS_RANGE = NAMESPACE + ".entervalidaddressrange";
		String EXAMPLE_VALID_HOSTNAME_ADDR = NAMESPACE + ".examplevalidhostnameaddr";
		String EXAMPLE_VALID_ADDRESSES = NAMESPACE + ".examplevalidaddresses";
		String EXAMPLE_VALID_RANGES = NAMESPACE + ".examplevalidranges";
		String EXAMPLE_VALID_OIDS = NAMESPACE + ".examplevalidoids";
		String APPLICATION_TITLE = NAMESPACE + ".apptitle";
		String INCLUDE_BY_ADDRESS = NAMESPACE + ".includebyaddress";
		String ENTER_RANGE_TO_INCLUDE = NAMESPACE + ".enterrangetoinclude";
		String EXCLUDE_BY_ADDRESS = NAMESPACE + ".excludebyaddress";
		String ENTER_NODES_TO_EXCLUDE = NAMESPACE + ".enternodestoexclude";
		String INCLUDE_BY_OID = NAMESPACE + ".includebyoid";
		String ENTER_OID_TO_INCLUDE = NAMESPACE + ".enteroidtoinclude";
		String EXCLUDE_BY_OID = NAMESPACE + ".excludebyoid";
		String ENTER_OID_TO_EXCLUDE = NAMESPACE + ".enteroidtoexclude";
		String ENTER_DHCP_CLIENTS = NAMESPACE + ".enterdhcpclients";
		String ENTER_SNMP_STATUS_NODES = NAMESPACE + ".entersnmpstatusnodes";
		String ENTER_DISABLE_SNMP_STATUS_NODES = NAMESPACE + ".enterdisablesnmpstatusnodes";
		String ENTER_HSRP_ADDRESSES = NAMESPACE + ".enterhsrpaddresses";
		String ENTER_ISDNBACKUP_ADDRESSES = NAMESPACE + ".enterisdnbackupaddresses";
		String CANNOT_READ_FILE = NAMESPACE + ".cannotreadfile";
		String CANNOT_WRITE_FILE = NAMESPACE + ".cannotwritefile";
		/**
		 * The suffix contains "->" and spaces-free English text, but it is only an opaque key
		 * string; nothing parses it.
		 */
		String USE_FILE_SAVE_AS = NAMESPACE + ".pleaseusefile->saveastosavetoanotherfile";
		String CREATE_SEED_FILE = NAMESPACE + ".createseedfile";
		String OPEN_SEED_FILE = NAMESPACE + ".openseedfile";
		String SAVE_SEED_FILE = NAMESPACE + ".saveseedfile";
		String SAVE_AS_SEED_FILE = NAMESPACE + ".saveasseedfile";

		String UPDATE_NETMON = NAMESPACE + ".updatenetmon";
		String UPDATE_NETMON_MESSAGE = NAMESPACE + ".updatenetmonmessage";
		String USE_SEED_FILE = NAMESPACE + ".useseedfile";
		String LIMIT_DISCOVERY = NAMESPACE + ".limitdiscovery";
		String HELP_SEED_FILE = NAMESPACE + ".help";

		String DISCOVERY_FILTERS_KEY = NAMESPACE +".discoveryfilters";
		String DISCOVERY_SEEDS_KEY = NAMESPACE + ".discoveryseeds";
		String ENTER_DISCOVERY_SEEDS_KEY = NAMESPACE + ".enterdiscoveryseeds";
		String RECYCLE_NETMON_INFO_KEY = NAMESPACE + ".recyclenetmoninfo";
		String USE_SEED_FILE_MSG_KEY =  NAMESPACE + ".useseedfilemsg";
		String RESTART_NETMON_MSG_KEY = NAMESPACE + ".restartnetmon";
	}

	/**
	 * Has no initializer, so it is still null when the CLASS_NAME initializer below runs. That
	 * initializer therefore always loads the base class once and caches it here.
	 */
	static Class seedResourceBundleClass;
	// Strings and mnemonics are looked up under the base bundle's name
	static final String CLASS_NAME = (seedResourceBundleClass == null ?
		seedResourceBundleClass =
		classForName("com.syrerio.netview.seededitor.client.SeedResourceBundle") : seedResourceBundleClass).getName();

	/**
	 * Turns the checked ClassNotFoundException into an unchecked error, so the call can sit inside
	 * a static field initializer, where checked exceptions are not allowed.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException exception)
		{
			// The error is thrown during static initialization, and because it is already an Error
			// the JVM rethrows it as it is instead of wrapping it. After that the class is marked
			// as failed, and later uses also fail with NoClassDefFoundError.
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}

}
