/*
 * Supplies Korean text for the event-forwarding configuration wizard as a ListResourceBundle whose
 * entries are keyed by the constants in Keys. A static table gives mnemonic characters for some of
 * those keys. The static helpers never read this class's own entries directly: they pass the base
 * bundle's class name to ResourceBundleHelper and MnemonicHelper together with a key. Static
 * fields initialize in declaration order, so the text array and the mnemonic table exist before
 * CLASS_NAME loads the base class.
 */
package com.syrerio.netview.tecadconfig;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;

public class TecadConfigResourceBundle_ko extends ListResourceBundle
{

    /**
     * Each row pairs a key with its text. Keys constants are compile-time constants, so the rows
     * do not depend on Keys being initialized at runtime. Backslashes and quotes inside the
     * strings are Java escapes.
     */
    static final Object[][] contents = {
	{ Keys.TITLE_KEY, "IBM Tivoli Enterprise Console로 전달되는 이벤트 구성" },
	{ Keys.WELCOME_TEXT_KEY, "Tivoli NetView용 IBM Tivoli Enterprise Console로 전달되는 이벤트를 구성하려면 다음을 누르십시오. 종료하려면 취소를 누르십시오." },
	{ Keys.PROMPT_TO_UPGRADE_TEXT_KEY, "이벤트 전달이 아직 새로운 이벤트 클래스 구조 및 향상된 기본 이벤트 전달을 사용하도록 업그레이드되지 않았습니다.\n지금 업그레이드하시겠습니까?\n\n경고: 현재 이벤트 전달 설정값이 포함된 구성 파일이 아카이브되어 대체됩니다.\n아카이브된 파일은 \\usr\\ov\\conf\\tec*.v6_archive에 있습니다." },
	{ Keys.START_CONFIGURE_TEXT_KEY, "이벤트 전달 설정값이 업그레이드되었습니다.\n이벤트 전달 구성을 계속하려면 다음을 누르십시오.\n종료하려면 취소를 누르십시오." },
	{ Keys.IS_TME_TEXT_KEY, "이벤트 전달에 대한 통신 방법을 선택하십시오.\n\n참고: TME 통신의 경우, 이 시스템은 Tivoli 엔드포인트여야 합니다." },
	{ Keys.SERVER_NAME_TEXT_KEY, "IBM Tivoli Enterprise Console 서버의 이름을 입력하십시오." },
	{ Keys.SERVER_OS_TEXT_KEY, "IBM Tivoli Enterprise Console 서버의 운영 체제는 무엇입니까?" },
	{ Keys.UNIX_SERVER_PORT_TEXT_KEY, "IBM Tivoli Enterprise Console 서버가 인식하는 포트를 입력하십시오.\nPort Mapper를 사용 중인 경우 \"0\"을 입력하십시오." },
	{ Keys.WINDOWS_SERVER_PORT_TEXT_KEY, "IBM Tivoli Enterprise Console 서버가 인식하는 포트를 입력하십시오." },
	{ Keys.CHOOSE_EVENTS_TEXT_KEY, "IBM Tivoli Enterprise Console 서버로 전달할 이벤트를 선택하십시오." },
	{ Keys.EVENTS_KEY, "이벤트" },
	{ Keys.CHOOSE_SMARTSETS_TEXT_KEY, "각 이벤트에 대해 이벤트가 전달되어야 하는 노드가 포함된 SmartSet을 선택하십시오. 모든 노드에 대해 전달되어야 하는 이벤트의 경우에는 SmartSet을 선택하지 마십시오." },
	{ Keys.SMARTSETS_KEY, "SmartSet" },
	{ Keys.FINISH_CONFIGURE_TEXT_KEY, "IBM Tivoli Enterprise Console로 전달되는 이벤트를 구성하려면 다음을 누르십시오.\n\n\n주:\n\n구성을 변경할 수 있도록 이벤트를 IBM Tivoli Enterprise Console로 전달하는 서비스는 중지됩니다. " },
	{ Keys.TME_WHAT_TO_DO_PANE1_TEXT_KEY, "IBM Tivoli Enterprise Console에 이벤트를 전달하기 전에 먼저 TMR 서버 구성에 대한 문서를 읽으십시오." },
	{ Keys.PROMPT_TO_START_TEXT_KEY, "IBM Tivoli Enterprise Console에 이벤트를 전달하시겠습니까?" },
	{ Keys.FINISH_TEXT_KEY, "IBM Tivoli Enterprise Console에 대한 이벤트 전달 구성이 완료되었습니다. " },
	{ Keys.NON_TME_KEY, "비TME" },
	{ Keys.TME_KEY, "TME" },
	{ Keys.UNIX_KEY, "UNIX" },
	{ Keys.WINDOWS_KEY, "Windows" },
	{ Keys.YES_KEY, "예" },
	{ Keys.NO_KEY, "아니오" },
	{ Keys.CANCEL_KEY, "취소" },
	{ Keys.BACK_KEY, "< 뒤로" },
	{ Keys.NEXT_KEY, "다음 >" },
	{ Keys.FINISH_KEY, "완료" },
	{ Keys.OVERRIDE_DEFAULT_FORWARDING_KEY, "기본 이벤트 전달의 겹쳐쓰기 사용" },
	{ Keys.OVERRIDE_WARNING_KEY, "경고: 기본 이벤트 전달을 겹쳐쓰면 IBM Tivoli Enterprise Console에 오류 작동이 발생할 수 있습니다." },
	{ Keys.INVALID_HOSTNAME_OR_IPADDRESS_KEY, "호스트 이름이나 IP 주소가 {0}인 노드를 찾을 수 없습니다. " },
	{ Keys.VERIFYING_HOSTNAME_OR_IP_ADDRESS_KEY, "호스트 이름 또는 IP 주소 검증 중.." },
	{ Keys.ENABLED_TEXT_KEY, "IBM Tivoli Enterprise Console로 이벤트를 전달하시겠습니까?" }
    };

    /**
     * Maps a key string to the mnemonic Character for the component labelled by that key. Keys
     * missing from this table, such as the title key, give null to the setMnemonicFor helpers.
     */
    static final Hashtable mnemonics = new Hashtable();
    static {
	// These literal keys spell the same strings as the matching Keys constants, for example
	// Keys.CANCEL_KEY, so callers can pass either.
	mnemonics
		.put(
			"com.syrerio.netview.tecadconfig.cancel",
			new Character(
				'C'));

	mnemonics
		.put(
			"com.syrerio.netview.tecadconfig.next",
			new Character(
				'N'));

	mnemonics
		.put(
			"com.syrerio.netview.tecadconfig.back",
			new Character(
				'B'));

	mnemonics
		.put(
			"com.syrerio.netview.tecadconfig.yes",
			new Character(
				'Y'));

	mnemonics
		.put(
			"com.syrerio.netview.tecadconfig.no",
			new Character(
				'o'));

	mnemonics
		.put(
			"com.syrerio.netview.tecadconfig.finish",
			new Character(
				'F'));
	// This entry uses the same character as the "no" entry above; each is looked up separately by
	// its own key.
	mnemonics
		.put(
			"com.syrerio.netview.tecadconfig.overridedefaultforwarding",
			new Character(
				'o'));
    }

    /**
     * Holds the loaded base bundle class. When CLASS_NAME is initialized this field is still null,
     * because no code has assigned it yet.
     */
    static java.lang.Class tecadConfigResourceBundleClass;

    /**
     * The null check therefore always loads the base class, named without the "_ko" suffix, and
     * keeps its name. Helpers then look keys up by that base name rather than by this class's
     * name. If the class cannot be found, classForName throws NoClassDefFoundError while this
     * class is being initialized.
     */
    static final String CLASS_NAME = tecadConfigResourceBundleClass == null ? (tecadConfigResourceBundleClass = classForName("com.syrerio.netview.tecadconfig.TecadConfigResourceBundle"))
	    .getName()
	    : tecadConfigResourceBundleClass
		    .getName();

    /**
     * Every key is NAMESPACE plus a lowercase suffix, such as
     * "com.syrerio.netview.tecadconfig.next".
     */
    public interface Keys
    {

	public static final String NAMESPACE = "com.syrerio.netview.tecadconfig";

	public static final String TITLE_KEY = NAMESPACE
		+ ".title";

	public static final String WELCOME_TEXT_KEY = NAMESPACE
		+ ".welcometext";

	public static final String PROMPT_TO_UPGRADE_TEXT_KEY = NAMESPACE
		+ ".upgradesettingstext";

	public static final String START_CONFIGURE_TEXT_KEY = NAMESPACE
		+ ".startconfiguretext";

	public static final String IS_TME_TEXT_KEY = NAMESPACE
		+ ".istmetext";

	public static final String SERVER_NAME_TEXT_KEY = NAMESPACE
		+ ".servernametext";

	public static final String SERVER_OS_TEXT_KEY = NAMESPACE
		+ ".serverostext";

	public static final String UNIX_SERVER_PORT_TEXT_KEY = NAMESPACE
		+ ".unixserverporttext";

	public static final String WINDOWS_SERVER_PORT_TEXT_KEY = NAMESPACE
		+ ".windowsserverporttext";

	public static final String CHOOSE_EVENTS_TEXT_KEY = NAMESPACE
		+ ".chooseeventstext";

	public static final String EVENTS_KEY = NAMESPACE
		+ ".events";

	public static final String CHOOSE_SMARTSETS_TEXT_KEY = NAMESPACE
		+ ".choosesmartsetstext";

	public static final String SMARTSETS_KEY = NAMESPACE
		+ ".smartsets";

	public static final String FINISH_CONFIGURE_TEXT_KEY = NAMESPACE
		+ ".finishconfiguretext";

	public static final String TME_WHAT_TO_DO_PANE1_TEXT_KEY = NAMESPACE
		+ ".tmewhattodopane1text";


	public static final String PROMPT_TO_START_TEXT_KEY = NAMESPACE
		+ ".prompttostarttext";


	public static final String FINISH_TEXT_KEY = NAMESPACE
		+ ".finishtext";


	public static final String NON_TME_KEY = NAMESPACE
		+ ".nontme";

	public static final String TME_KEY = NAMESPACE
		+ ".tme";

	public static final String UNIX_KEY = NAMESPACE
		+ ".unix";

	public static final String WINDOWS_KEY = NAMESPACE
		+ ".windows";

	public static final String YES_KEY = NAMESPACE
		+ ".yes";

	public static final String NO_KEY = NAMESPACE
		+ ".no";

	public static final String CANCEL_KEY = NAMESPACE
		+ ".cancel";

	public static final String BACK_KEY = NAMESPACE
		+ ".back";

	public static final String NEXT_KEY = NAMESPACE
		+ ".next";

	public static final String FINISH_KEY = NAMESPACE
		+ ".finish";

	public static final String OVERRIDE_DEFAULT_FORWARDING_KEY = NAMESPACE
		+ ".overridedefaultforwarding";

	public static final String OVERRIDE_WARNING_KEY = NAMESPACE
		+ ".overridewarning";

	/**
	 * The {0} in this entry is a placeholder meant to be filled by format with args[0].
	 */
	public static final String INVALID_HOSTNAME_OR_IPADDRESS_KEY = NAMESPACE
		+ ".invalidhostnameoripaddress";

	public static final String VERIFYING_HOSTNAME_OR_IP_ADDRESS_KEY = NAMESPACE
		+ ".verifyinghostnameoripaddress";

	public static final String ENABLED_TEXT_KEY = NAMESPACE
		+ ".enabledtext";

    }

    /**
     * Returns the shared static array itself, not a copy. ListResourceBundle reads it to build its
     * key lookup.
     */
    public Object[][] getContents()
    {
	return contents;
    }

    /**
     * Looks up the mnemonic for the key and hands the button, the base bundle name, the key and
     * the possibly null character to MnemonicHelper.
     */
    public static void setMnemonicFor(AbstractButton comp, String key)
    {
	Character ch = (Character) mnemonics.get(key);
	MnemonicHelper.setMnemonicFor(comp, CLASS_NAME, key, ch);
    }

    /**
     * Same lookup as the button overload, for the labelled-component type.
     */
    public static void setMnemonicFor(UilLabelledComponent comp, String key)
    {
	Character ch = (Character) mnemonics.get(key);
	MnemonicHelper.setMnemonicFor(comp, CLASS_NAME, key, ch);
    }

    /**
     * Resolves the key against the base bundle name, not directly against this Korean class.
     */
    public static String getLocalizedString(String key)
    {
	return ResourceBundleHelper.getString(CLASS_NAME, key);
    }

    /**
     * The args fill the numbered placeholders of the entry found under key, for example {0} in the
     * invalid host name entry.
     */
    public static String format(String key, Object[] args)
    {
	return ResourceBundleHelper.format(CLASS_NAME, key, args);
    }

    /**
     * Only the CLASS_NAME initializer calls this.
     */
    static java.lang.Class classForName(String className)
    {
	try
	{
	    return Class.forName(className);
	}
	catch (ClassNotFoundException ex)
	{
	    // Turns the checked exception into an Error so the static field initializer can call this
	    // method without a throws clause; the original message is kept.
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }

}
