package com.syrerio.netview.tecadconfig;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;

/** 
 * Resources for the TecadConfig Configuration panels.
 */

public class TecadConfigResourceBundle_zh_CN extends ListResourceBundle {
    
    /**
     * Rows are {key, value} pairs. Keys come from Keys, and a lookup only finds a row when the key
     * string matches exactly. Backslashes are doubled so the text shows single ones, and the {0}
     * in INVALID_HOSTNAME_OR_IPADDRESS_KEY is a placeholder filled by format.
     */
    static final Object[][] contents = {

	// LOCALIZE THIS

		{TecadConfigResourceBundle_zh_CN.Keys.TITLE_KEY, "配置将事件转发至 IBM Tivoli Enterprise Console"},
		{TecadConfigResourceBundle_zh_CN.Keys.WELCOME_TEXT_KEY, "单击“下一步”，为 Tivoli NetView 配置将事件转发至 IBM Tivoli Enterprise Console。单击“取消”退出。"},
		{TecadConfigResourceBundle_zh_CN.Keys.PROMPT_TO_UPGRADE_TEXT_KEY, 
		"事件转发尚未升级至可使用新事件类结构和改进的缺省事件转发。\n" +
		"现在升级？\n\n" +
		"警告：将归档并替换包含当前事件转发设置的配置文件。\n" +
		"可以在 \\usr\\ov\\conf\\tec*.v6_archive 下查找归档文件。"},
		{TecadConfigResourceBundle_zh_CN.Keys.START_CONFIGURE_TEXT_KEY, 
		"事件转发设置已升级。\n" +
		"单击“下一步”可继续配置事件转发。\n" +
		"单击“取消”退出。"},
		{TecadConfigResourceBundle_zh_CN.Keys.IS_TME_TEXT_KEY, 
		"选择事件转发的通讯方法。\n\n" + 
		"注意：对于 TME 通信，此机器必须是 Tivoli 端点。"},
		{TecadConfigResourceBundle_zh_CN.Keys.SERVER_NAME_TEXT_KEY, 
		"输入 IBM Tivoli Enterprise Console 服务器名。"},
		{TecadConfigResourceBundle_zh_CN.Keys.SERVER_OS_TEXT_KEY, 
		"IBM Tivoli Enterprise Console 服务器使用什么操作系统？"},
		{TecadConfigResourceBundle_zh_CN.Keys.UNIX_SERVER_PORT_TEXT_KEY, 
		"输入 IBM Tivoli Enterprise Console 服务器正在侦听的端口。\n如果使用“端口映射器”则输入“0”。"},
		{TecadConfigResourceBundle_zh_CN.Keys.WINDOWS_SERVER_PORT_TEXT_KEY, 
		"输入 IBM Tivoli Enterprise Console 服务器正在侦听的端口。"},
		{TecadConfigResourceBundle_zh_CN.Keys.CHOOSE_EVENTS_TEXT_KEY, 
		"选择转发到 IBM Tivoli Enterprise Console 服务器的事件。"},
		{TecadConfigResourceBundle_zh_CN.Keys.EVENTS_KEY, 
		"事件"},
		{TecadConfigResourceBundle_zh_CN.Keys.CHOOSE_SMARTSETS_TEXT_KEY, 
		"为每个事件选择 SmartSets，它包含应转发事件的节点。" + 
		"如果应为所有节点转发该事件，则不要为事件选择任何 SmartSets。"},
		{TecadConfigResourceBundle_zh_CN.Keys.SMARTSETS_KEY, 
		"SmartSets"},
		{TecadConfigResourceBundle_zh_CN.Keys.FINISH_CONFIGURE_TEXT_KEY, 
		"单击“下一步”，配置将事件转发至 IBM Tivoli Enterprise Console。\n\n\n" +
		"注意：\n\n" +
		"向 IBM Tivoli Enterprise Console 转发事件的服务将被停止，以便能对配置进行更改。"},
		{TecadConfigResourceBundle_zh_CN.Keys.TME_WHAT_TO_DO_PANE1_TEXT_KEY, 
		"在将事件转发至 IBM Tivoli Enterprise Console 之前，" +
		"请阅读有关配置 TMR 服务器的文档。"},
		{TecadConfigResourceBundle_zh_CN.Keys.PROMPT_TO_START_TEXT_KEY, 
		"开始向 IBM Tivoli Enterprise Console 转发事件吗？"},
		{TecadConfigResourceBundle_zh_CN.Keys.FINISH_TEXT_KEY, 
		"已完成向 IBM Tivoli Enterprise Console 转发事件的配置。"},

	// DO NOT LOCALIZE


		{TecadConfigResourceBundle_zh_CN.Keys.NON_TME_KEY, "Non-TME"},
		{TecadConfigResourceBundle_zh_CN.Keys.TME_KEY, "TME"},
		{TecadConfigResourceBundle_zh_CN.Keys.UNIX_KEY, "UNIX"},
		{TecadConfigResourceBundle_zh_CN.Keys.WINDOWS_KEY, "Windows"},

		{TecadConfigResourceBundle_zh_CN.Keys.YES_KEY, "是(Y)"},
		{TecadConfigResourceBundle_zh_CN.Keys.NO_KEY, "否(O)"},
		{TecadConfigResourceBundle_zh_CN.Keys.CANCEL_KEY, "取消(C)"},

		{TecadConfigResourceBundle_zh_CN.Keys.BACK_KEY, "< 上一步(B)"},
		{TecadConfigResourceBundle_zh_CN.Keys.NEXT_KEY, "下一步(N) >"},
		{TecadConfigResourceBundle_zh_CN.Keys.FINISH_KEY, "完成(F)"},
		{TecadConfigResourceBundle_zh_CN.Keys.OVERRIDE_DEFAULT_FORWARDING_KEY,
		 "启用对缺省事件转发的覆盖(O)"},
		{TecadConfigResourceBundle_zh_CN.Keys.OVERRIDE_WARNING_KEY,
		 "警告：对缺省事件转发的覆盖将导致 IBM Tivoli Enterprise Console 中的错误行为。"},
		{TecadConfigResourceBundle_zh_CN.Keys.INVALID_HOSTNAME_OR_IPADDRESS_KEY,
		 "未找到具有主机名或 IP 地址的节点 {0}。"},
		{TecadConfigResourceBundle_zh_CN.Keys.VERIFYING_HOSTNAME_OR_IP_ADDRESS_KEY,
		 "正在验证主机名或 IP 地址..."},

		{TecadConfigResourceBundle_zh_CN.Keys.ENABLED_TEXT_KEY,
		 "将事件转发到 IBM Tivoli Enterprise Console？"},



    };


    /**
     * Bundles are looked up by these string values, so each value must stay identical to the key
     * used in the other locale bundles. The NAMESPACE prefix keeps them from clashing with keys
     * from other packages.
     */
    public interface Keys {
	// All message keys will have this prefix
	static final String NAMESPACE = "com.syrerio.netview.tecadconfig";

	// Title used in the title bar of console utility windows for product
	static final String TITLE_KEY = NAMESPACE + ".title";

	// Text displayed to user for selecting various options for this utility
	static final String WELCOME_TEXT_KEY = NAMESPACE + ".welcometext";
	static final String PROMPT_TO_UPGRADE_TEXT_KEY = NAMESPACE + ".upgradesettingstext";
	static final String START_CONFIGURE_TEXT_KEY = NAMESPACE + ".startconfiguretext";
	static final String IS_TME_TEXT_KEY = NAMESPACE + ".istmetext";
	static final String SERVER_NAME_TEXT_KEY = NAMESPACE + ".servernametext";
	static final String SERVER_OS_TEXT_KEY = NAMESPACE + ".serverostext";
	static final String UNIX_SERVER_PORT_TEXT_KEY = NAMESPACE + ".unixserverporttext";
	static final String WINDOWS_SERVER_PORT_TEXT_KEY = NAMESPACE + ".windowsserverporttext";
	static final String CHOOSE_EVENTS_TEXT_KEY = NAMESPACE + ".chooseeventstext";
	static final String EVENTS_KEY = NAMESPACE + ".events";
	static final String CHOOSE_SMARTSETS_TEXT_KEY = NAMESPACE + ".choosesmartsetstext";
	static final String SMARTSETS_KEY = NAMESPACE + ".smartsets";
	static final String FINISH_CONFIGURE_TEXT_KEY = NAMESPACE + ".finishconfiguretext";
	static final String TME_WHAT_TO_DO_PANE1_TEXT_KEY = NAMESPACE + ".tmewhattodopane1text";
	static final String PROMPT_TO_START_TEXT_KEY = NAMESPACE + ".prompttostarttext";
	static final String FINISH_TEXT_KEY = NAMESPACE + ".finishtext";

	// Choices and labels for selecting various options for this utility
	static final String NON_TME_KEY = NAMESPACE + ".nontme";
	static final String TME_KEY = NAMESPACE + ".tme";
	static final String UNIX_KEY = NAMESPACE + ".unix";
	static final String WINDOWS_KEY = NAMESPACE + ".windows";
	static final String YES_KEY = NAMESPACE + ".yes";
	static final String NO_KEY = NAMESPACE + ".no";

	// Labels for pane buttons
	static final String CANCEL_KEY = NAMESPACE + ".cancel";
	static final String BACK_KEY = NAMESPACE + ".back";
	static final String NEXT_KEY = NAMESPACE + ".next";
	static final String FINISH_KEY = NAMESPACE + ".finish";

	/**
	 * Its mnemonic is 'o', the same letter as NO_KEY.
	 */
	static final String OVERRIDE_DEFAULT_FORWARDING_KEY = NAMESPACE + ".overridedefaultforwarding";
	static final String OVERRIDE_WARNING_KEY = NAMESPACE + ".overridewarning";

	/**
	 * The text for this key contains {0}, so read it through format rather than
	 * getLocalizedString.
	 */
	static final String INVALID_HOSTNAME_OR_IPADDRESS_KEY = NAMESPACE + ".invalidhostnameoripaddress";
	static final String VERIFYING_HOSTNAME_OR_IP_ADDRESS_KEY = NAMESPACE + ".verifyinghostnameoripaddress";
	// Prompt asking whether events should be forwarded
	static final String ENABLED_TEXT_KEY = NAMESPACE + ".enabledtext";

    };

    /**
     * Returns the shared static array itself, not a copy.
     */
    public Object[][] getContents() {
	return contents;
    }

    //
    //  Convenience Methods
    //


    /**
     * Set a single character mnemonic on the specified button.  The
     * mnemonic is looked up in this class's mnemonic table.
     *
     * @param button the <code>AbstractButton</code> to set the
     * mnemonic on
     * @param tag the resource tag for which this keystroke is used
     */
    static public void setMnemonicFor(AbstractButton button, String tag) {
	Character m = (Character)mnemonics.get(tag);
	// CLASS_NAME is the base bundle's name, not this locale class's name. m is null for any tag
	// with no entry in the mnemonics table.
	MnemonicHelper.setMnemonicFor(button, CLASS_NAME, tag, m);
    }


    /**
     * Set a single character mnemonic on the specified labeled component.  The
     * mnemonic is looked up in this class's mnemonic table.
     *
     * @param label the <code>UilLabelledComponent</code> to set the
     * mnemonic on
     * @param tag the resource tag for which this keystroke is used
     */
    static public void setMnemonicFor(UilLabelledComponent label, String tag) {
	Character m = (Character)mnemonics.get(tag);
	// Same lookup as the button overload; m is null for tags not in the table.
	MnemonicHelper.setMnemonicFor(label, CLASS_NAME, tag, m);
    }


    /**
     * Get a string from this product's localized resource bundle.
     */
    static public String getLocalizedString(String key) {
	// Passes the base bundle name, not this class's name, so the lookup is not tied to this locale
	// class.
	return ResourceBundleHelper.getString(CLASS_NAME, key);
    }


    /**
     * Arguments fill the numbered placeholders in the entry. For example,
     * INVALID_HOSTNAME_OR_IPADDRESS_KEY with one argument puts it at {0}.
     */
    static public String format(String key, Object[] arguments) {
	return ResourceBundleHelper.format(CLASS_NAME, key, arguments);
    }


    //
    //  Internal Stuff
    //


    static final Hashtable mnemonics = new Hashtable();
    static {
	// Each letter here matches the letter in parentheses in the label text, so change both
	// together.
	mnemonics.put(Keys.CANCEL_KEY, new Character('C'));
	mnemonics.put(Keys.NEXT_KEY, new Character('N'));
	mnemonics.put(Keys.BACK_KEY, new Character('B'));
	mnemonics.put(Keys.YES_KEY, new Character('Y'));
	// Lowercase 'o' goes with the "(O)" in the NO_KEY label.
	mnemonics.put(Keys.NO_KEY, new Character('o'));
	mnemonics.put(Keys.FINISH_KEY, new Character('F'));
	// The same 'o' as NO_KEY, matching the "(O)" in this label.
	mnemonics.put(Keys.OVERRIDE_DEFAULT_FORWARDING_KEY, new Character('o'));

    }

    /**
     * The base bundle class name.
     */
    final static String CLASS_NAME = classForName("com.syrerio.netview.tecadconfig.TecadConfigResourceBundle").getName();


    /**
     * Get the class object for the specified class name.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            // Class.forName throws a checked exception, which a static field initializer cannot
            // throw. Rethrowing it as an Error means a missing base bundle class makes this class
            // fail to initialise rather than leave CLASS_NAME null.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


}
