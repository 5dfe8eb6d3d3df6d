/*
 * Supplies the Japanese text for the seed file editor client as a ListResourceBundle. Each key in
 * the nested Keys interface is the package name plus a suffix, and the contents table pairs those
 * keys with Japanese labels, prompts and error messages. A separate static table gives keyboard
 * mnemonic letters for nine of the keys. The static helpers do not read this bundle's table
 * directly: they pass the key, together with the class name of SeedResourceBundle, to
 * ResourceBundleHelper or MnemonicHelper.
 */
package com.syrerio.netview.seededitor.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;

/**
 * The _ja suffix follows the standard ResourceBundle naming for the Japanese-locale variant of a
 * base bundle named SeedResourceBundle, which is the name the helpers below pass on.
 */
public class SeedResourceBundle_ja extends ListResourceBundle{

	/**
	 * Every key is prefixed with NAMESPACE, so "add1" becomes
	 * "com.syrerio.netview.seededitor.client.add1". A key string must stay exactly as written here,
	 * including odd characters such as "->", or lookups by that key will not match.
	 */
	public interface Keys {
		/**
		 * NAMESPACE is the package name. Changing it changes every key string below, so any other
		 * table or caller still using the old strings would stop matching.
		 */
		String NAMESPACE = "com.syrerio.netview.seededitor.client";
		
		String ADD1 = NAMESPACE + ".add1";
		String REMOVE1 = NAMESPACE + ".remove1";
		String EDIT1 = NAMESPACE + ".edit1";
		String ADD2 = NAMESPACE + ".add2";
		String REMOVE2 = NAMESPACE + ".remove2";
		String EDIT2 = NAMESPACE + ".edit2";
		String DISCOVERY = NAMESPACE + ".discovery";
		
		String FILTER_BY_ADDRESS = NAMESPACE +  ".filterbyaddress";
		String FILTER_BY_ADDR_INCLUDE = NAMESPACE +  ".filterbyaddrinclude";
		String FILTER_BY_ADDR_EXCLUDE = NAMESPACE +  ".filterbyaddrexclude";
		/**
		 * The OID include and exclude keys are separate from the address ones even though their
		 * texts below are the same words, so the two filter types can be worded differently later
		 * without touching callers.
		 */
		String FILTER_BY_OID_INCLUDE = NAMESPACE +  ".filterbyoidinclude";
		String FILTER_BY_OID_EXCLUDE = NAMESPACE +  ".filterbyoidexclude";
		String FILTER_BY_OID = NAMESPACE +  ".filterbyoid";
		
		String STATUS_CHECKING = NAMESPACE + ".statuschecking";
		String NODES_TO_DISCOVER = NAMESPACE + ".nodestodiscover";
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
		String USE_FILE_SAVE_AS = NAMESPACE + ".pleaseusefile->saveastosavetoanotherfile";
		
		String CREATE_SEED_FILE= NAMESPACE + ".createseedfile";
		String OPEN_SEED_FILE= NAMESPACE + ".openseedfile";
		String SAVE_SEED_FILE= NAMESPACE + ".saveseedfile";
		String SAVE_AS_SEED_FILE= NAMESPACE + ".saveasseedfile";
		String UPDATE_NETMON= NAMESPACE + ".updatenetmon";
		String UPDATE_NETMON_MESSAGE= NAMESPACE + ".updatenetmonmessage";
		String USE_SEED_FILE= NAMESPACE + ".useseedfile";
		String LIMIT_DISCOVERY= NAMESPACE + ".limitdiscovery";
		String HELP_SEED_FILE= NAMESPACE + ".help";
		
		String DISCOVERY_FILTERS_KEY= NAMESPACE + ".discoveryfilters";
		String DISCOVERY_SEEDS_KEY= NAMESPACE + ".discoveryseeds";
		String ENTER_DISCOVERY_SEEDS_KEY= NAMESPACE + ".enterdiscoveryseeds";
		
		String RECYCLE_NETMON_INFO_KEY= NAMESPACE + ".recyclenetmoninfo";
		String USE_SEED_FILE_MSG_KEY= NAMESPACE + ".useseedfilemsg";
		String RESTART_NETMON_MSG_KEY= NAMESPACE + ".restartnetmon";
	}

	/**
	 * Each row is a {key, value} pair. ListResourceBundle builds its lookup map from these rows on
	 * first access and throws NullPointerException if either column is null. Every key appears
	 * only once here; if a key were repeated, the later row would replace the earlier one. Several
	 * keys share one text, e.g. FILTER_BY_ADDR_INCLUDE, FILTER_BY_OID_INCLUDE and
	 * NODES_TO_DISCOVER all map to 含む.
	 */
	static final Object[][] contents = new Object[][]{
		{Keys.ADD1,"追加"},
		{Keys.REMOVE1,"除去"},
		{Keys.EDIT1,"編集"},
		{Keys.ADD2,"追加"},
		{Keys.REMOVE2,"除去"},
		{Keys.EDIT2,"編集"},
		{Keys.DISCOVERY,"発見"},
			
		{Keys.FILTER_BY_ADDRESS,"IP アドレスで制限"},
		{Keys.FILTER_BY_ADDR_INCLUDE,"含む"},
		{Keys.FILTER_BY_ADDR_EXCLUDE,"除外"},
		{Keys.FILTER_BY_OID_INCLUDE,"含む"},
		{Keys.FILTER_BY_OID_EXCLUDE,"除外"},
		{Keys.FILTER_BY_OID,"OID で制限"},


		{Keys.STATUS_CHECKING,"SNMP 状況チェックを使用可能"},
		{Keys.NODES_TO_DISCOVER,"含む"},
		{Keys.NODES_TO_EXCLUDE,"除外"},
			
		{Keys.SPECIAL_FEATURES,"特殊デバイスのモニター"},
		{Keys.DHCP_CLIENTS,"DHCP クライアントのモニター"},
		{Keys.SNMP_STATUS_CHECKING,"SNMP 状況チェックを使用可能: 含む"},
		{Keys.DISABLE_SNMP_STATUS_CHECKING,"SNMP 状況チェックを使用可能: 除外"},
		{Keys.HSRP,"HSRP インターフェースのモニター"},
		{Keys.ISDN_BACKUP,"ISDN バックアップのインターフェース"},
			

		{Keys.NODES,"ノード"},

		{Keys.ENTER_VALID_HOSTNAME,"有効なホスト名を入力してください。\n"},
		{Keys.ENTER_VALID_HOSTNAME_RANGE,"有効なホスト名の範囲を入力してください。\n"},
		{Keys.ENTER_VALID_ADDRESS,"有効な IP アドレスを入力してください。\n"},
		{Keys.OR_ENTER_VALID_ADDRESS,"あるいは有効な IP アドレスを入力してください。\n"},
		{Keys.EXAMPLE_VALID_HOSTNAME,"有効な Hostname の例は name.domain.com. です。\n"},
		{Keys.EXAMPLE_VALID_ADDRESS,"有効な IP アドレスの例は 122.123.124.80 です。\n"},
		{Keys.ENTER_VALID_OID,"有効なオブジェクト ID またはオブジェクト ID 範囲を入力してください。\n"},
		{Keys.OR_ENTER_VALID_OID,"あるいは有効なオブジェクト ID またはオブジェクト ID 範囲を入力してください。\n"},
		{Keys.ENTER_VALID_ADDRESSES,"有効な IP アドレスまたは IP アドレス範囲を入力してください。\n"},
		{Keys.OR_ENTER_VALID_ADDRESSES,"あるいは有効な IP アドレスまたは IP アドレス範囲を入力してください。\n"},
		{Keys.OR_ENTER_VALID_ADDRESS_RANGE,"あるいは有効な IP アドレスの範囲を入力してください。\n"},
		{Keys.ENTER_VALID_ADDRESS_RANGE,"有効な IP アドレス範囲を入力してください。\n"},
		{Keys.HOW_TO_ENTER_SEED,"\n単一のホスト名または IP アドレスを初期発見シードの設定の下に入力してください。"},

		{Keys.EXAMPLE_VALID_ADDRESSES,"\n有効なエントリーの例: \n\n122.123.124.80\n100.200.3-20.*\n122.123.124.10-80\n188.199.*.*.\n"},
		{Keys.EXAMPLE_VALID_HOSTNAME_ADDR,"\n有効なエントリーの例: \n\nname.domain.com\n*.domain.com\n100.200.3-20.*\n122.123.124.10-80\n188.199.*.*.\n"},
		{Keys.EXAMPLE_VALID_RANGES,"\n有効なエントリーの例: \n\n*.domain.com\n100.200.3-20.*\n122.123.124.10-80\n188.199.*.*.\n"},			
		{Keys.EXAMPLE_VALID_OIDS,"\n有効なエントリーの例: \n\n1.3.6.1.4.1.2.6.66\n1.3.6.1.4.1.2.*\n"},
		{Keys.APPLICATION_TITLE,"ネットワーク・モニター・シード・ファイル・エディター -Tivoli NetView"},

		{Keys.INCLUDE_BY_ADDRESS,"IP アドレスによる発見の制限: 含む"},
		{Keys.ENTER_RANGE_TO_INCLUDE,"発見制限のためのホスト名または IP アドレス範囲を入力してください。"},
		{Keys.EXCLUDE_BY_ADDRESS,"IP アドレスによる発見の制限: 除外"},
		{Keys.ENTER_NODES_TO_EXCLUDE,"発見から除外するホスト名、IP アドレス、または IP アドレスを入力してください。"},

		{Keys.INCLUDE_BY_OID,"OID による発見の制限: 含む"},
		{Keys.ENTER_OID_TO_INCLUDE,"発見制限のための SNMP オブジェクト ID または範囲を入力してください"},
		{Keys.EXCLUDE_BY_OID,"OID による発見の制限: 除外"},
		{Keys.ENTER_OID_TO_EXCLUDE,"発見から除外する SNMP オブジェクト ID または ID の範囲を入力してください。"},
		
		{Keys.ENTER_DHCP_CLIENTS,"モニターする IP アドレスまたは範囲を入力してください。"},
		{Keys.ENTER_SNMP_STATUS_NODES,"SNMP 状況検査の対象に含めるホスト名、IP アドレス、または範囲を入力してください。"},
		{Keys.ENTER_DISABLE_SNMP_STATUS_NODES,"SNMP 状況検査から除外するホスト名、IP アドレス、または範囲を入力してください。"},
		{Keys.ENTER_HSRP_ADDRESSES,"モニターする IP アドレスまたは範囲を入力してください。"},
		{Keys.ENTER_ISDNBACKUP_ADDRESSES,"モニターする IP アドレスまたは範囲を入力してください。"},
			
		{Keys.CANNOT_READ_FILE,"次のファイルを読み取れませんでした。\n\n"},
		{Keys.CANNOT_WRITE_FILE,"次のファイルに書き込めませんでした。\n\n"},
		{Keys.USE_FILE_SAVE_AS,"\n別のファイルへ別名保管するには ファイル->別名保管を行ってください。"},
			
		{Keys.CREATE_SEED_FILE ,"新規シード・ファイルを作成"},
		{Keys.OPEN_SEED_FILE ,"既存のシード・ファイルをオープン"},
		{Keys.SAVE_SEED_FILE ,"活動中のシード・ファイルを保管"},
		{Keys.SAVE_AS_SEED_FILE ,"活動中のシード・ファイルを新しい名前で保管"},
		{Keys.UPDATE_NETMON ,"ネットワーク・モニターを更新"},
		{Keys.UPDATE_NETMON_MESSAGE ,"ネットワーク・モニターにシード・ファイルの変更を通知しますか?"},
		{Keys.USE_SEED_FILE ,"このシード・ファイルを発見に使用"},
		{Keys.LIMIT_DISCOVERY ,"このシード・ファイルに発見を制限"},
		{Keys.HELP_SEED_FILE ,"ヘルプ"},
		
		{Keys.DISCOVERY_FILTERS_KEY ,"発見の制限"},
		{Keys.DISCOVERY_SEEDS_KEY ,"初期発見シードの設定"},
		{Keys.ENTER_DISCOVERY_SEEDS_KEY ,"発見するホスト名または IP アドレスを入力してください。"},
		{Keys.RECYCLE_NETMON_INFO_KEY ,"非発見変更を有効にするには、ネットワーク・モニターを停止して、\n再始動する必要があります。"},
		{Keys.USE_SEED_FILE_MSG_KEY ,"このシード・ファイルを発見に使用しますか?"},
		{Keys.RESTART_NETMON_MSG_KEY ,"ネットワーク・モニターを停止して、この変更内容で再始動しますか?"}

	};
	
	/**
	 * This is a raw Hashtable from Keys constants to Character values. Keys without an entry give
	 * null from get. It is declared before the static block because static initializers run in
	 * textual order, and the block needs the table to exist already.
	 */
	static final Hashtable mnemonics = new Hashtable();
	/**
	 * This names the base SeedResourceBundle class, not this _ja class, so every helper lookup
	 * goes through the base bundle name.
	 */
	static final String CLASS_NAME = SeedResourceBundle.class.getName();
	
	
	static {
		// ADD1 and ADD2 have the same label, 追加, but get different letters, A and D, so the two
		// buttons can still be told apart from the keyboard.
		mnemonics.put(Keys.ADD1, new Character('A') );
		mnemonics.put(Keys.REMOVE1, new Character('R') );
		mnemonics.put(Keys.EDIT1, new Character('E') );
		mnemonics.put(Keys.ADD2, new Character('D') );
		mnemonics.put(Keys.REMOVE2, new Character('M') );
		mnemonics.put(Keys.EDIT2, new Character('T') );
		mnemonics.put(Keys.UPDATE_NETMON, new Character('U') );
		mnemonics.put(Keys.USE_SEED_FILE, new Character('U') );
		mnemonics.put(Keys.LIMIT_DISCOVERY, new Character('L') );
	}
	
    /**
     * Returns the same static array on every call, not a copy. The superclass reads it when it
     * builds its lookup.
     */
    public Object[][] getContents() {
         return contents;
    }
     
	/**
	 * Looks up the mnemonic letter for the key, e.g. EDIT1 gives 'E', while DISCOVERY has no entry
	 * and gives null. It then hands that letter, the base class name and the key to
	 * MnemonicHelper.
	 */
	public static void setMnemonicFor(AbstractButton pButton,String pResourceKey)
	{
		// Every value this class puts in the table is a Character, so the cast holds for those
		// entries. A null pResourceKey throws NullPointerException here in Hashtable.get, before
		// MnemonicHelper is reached.
		Character c = (Character) mnemonics.get(pResourceKey);
		MnemonicHelper.setMnemonicFor(pButton, CLASS_NAME ,pResourceKey ,c );
	}	

	/**
	 * No argument substitution happens here despite the name. The body is the same as
	 * getLocalizedString, so the result is whatever ResourceBundleHelper returns for the base
	 * class name and key.
	 */
	public static String format(String pResourceKey)
	{
		return ResourceBundleHelper.getString(CLASS_NAME ,pResourceKey);
	}	

	/**
	 * Values in the contents table keep their embedded line breaks. For example, CANNOT_READ_FILE
	 * ends in two, leaving a blank line before any following text, and EXAMPLE_VALID_OIDS starts
	 * with one.
	 */
	public static String getLocalizedString(String pResourceKey)
	{
		return ResourceBundleHelper.getString(CLASS_NAME ,pResourceKey);
	}
}
