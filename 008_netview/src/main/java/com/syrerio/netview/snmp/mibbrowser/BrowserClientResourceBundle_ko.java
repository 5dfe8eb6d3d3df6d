/*
 * Supplies the Korean text for the SNMP MIB browser's client as a ListResourceBundle. A two-column
 * table pairs each key constant from the nested Keys interface with its localized string, and some
 * of those strings carry numbered placeholders such as {0} to be filled later. A second table
 * pairs a subset of the same keys with keyboard mnemonic characters. Static helpers look up text
 * and apply mnemonics by passing the key, the mnemonic and the base bundle name held in CLASS_NAME
 * to shared helper classes. All static state is built once, in textual order, when the class is
 * initialized: the string table, the mnemonic table, the block that fills it, then CLASS_NAME.
 */
package com.syrerio.netview.snmp.mibbrowser;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/**
 * Resources for Browser client.
 */
public class BrowserClientResourceBundle_ko extends ListResourceBundle
{

    /*
     * Begin localization.
     */
    static final Object contents[][] = {
        {Keys.BROWSER_TITLE, "Tivoli NetView MIB 브라우저"},
        {Keys.APPLY_BUTTON, "적용"},
		{Keys.REFRESH_BUTTON, "화면 갱신"},
		{Keys.LOCATION_BUTTON, "화면 갱신"},
        {Keys.CANCEL_BUTTON, "뒤로"},
        {Keys.STOP_BUTTON, "중지"},
        {Keys.STOPGRAPH_BUTTON, "중지"},
        {Keys.RESTARTGRAPH_BUTTON, "시작"},
        {Keys.WALK_BUTTON, "훑어보기"},
        {Keys.VIEW_BUTTON, "보기"},
        {Keys.GRAPH_BUTTON, "그래프"},
        {Keys.FILTER_BUTTON, "필터"},
        {Keys.SELECTALLFILTER_BUTTON, "모두 선택"},
        {Keys.FILTERPANEL_TITLE,
         "{0} MIB 인스턴스를 그래프로 표시하도록 선택"},
        {Keys.FILTERTABLE_COLNAME, "MIB 인스턴스"},
        {Keys.GRAPHCHOICETABLE_COLNAME, "MIB를 그래프로 표시하도록 선택"},
        {Keys.OI_LABEL, "오브젝트 ID"},
        {Keys.NAME_LABEL, "기호 이름"},
        {Keys.VALUE_LABEL, "값"},
        {Keys.TYPE_LABEL, "기본 구문"},
        {Keys.ACCESS_LABEL, "액세스"},
        {Keys.DESC_LABEL, "설명"},
        {Keys.START_APPLY_MSG, "적용 작업 시작 중..."},
        {Keys.END_APPLY_MSG, "적용 작업이 완료되었습니다."},
        {Keys.START_SEND_MSG, "서버로 데이터 전송 중..."},
        {Keys.END_SEND_MSG, "응답이 수신되었습니다."},
        {Keys.START_RESET_MSG, "데이터를 위해 서버에 액세스 중..."},
        {Keys.END_RESET_MSG, "새로 고침 작업이 완료되었습니다."},
        {Keys.ACCESS_DATA_MSG, "디바이스에 데이터를 얻기 위해 액세스 중..."},
        {Keys.START_TABLE_GET_MSG, "테이블 행에 대한 데이터 검색 중..."},
        {Keys.END_TABLE_GET_MSG, "데이터가 검색되었습니다."},
        {Keys.START_TABLE_FORMAT_MSG, "테이블 포맷 중..."},
        {Keys.END_TABLE_FORMAT_MSG, "테이블이 포맷되었습니다."},
        {Keys.DEV_LABEL, "개발자"},
        {Keys.DATA_RECEIVE_ERROR,
         "데이터 수신 중 오류가 발생했습니다."},
        {Keys.METADATA_START,
         "메타데이터를 위해 서버에 액세스 중... {0} 항목이 남아 있습니다."},
        {Keys.METADATA_END,
         "메타데이터가 수신되었습니다."},
        {Keys.SORT_START,
         "항목 정렬 중..."},
        {Keys.SORT_END,
         "정렬이 완료되었습니다."},
        {Keys.FOLDER_ADDITION_START,
         "탐색 트리에 항목 추가 중..."},
        {Keys.FOLDER_ADDITION_END,
         "폴더 확장이 완료되었습니다."},
        {Keys.NO_SERVICE,
         "서버에서 브라우저 메타데이터 서비스를 사용할 수 없습니다. 잠시 후에 다시 시도하십시오."},
        {Keys.INSTRUCTION_LABEL,
         "행을 편집하려면 테이블을 누르십시오."},
        {Keys.NAC_NODE,
         "이름 또는 IP 주소"},

        {Keys.NAC_READ_COMM,
         "커뮤니티 이름 읽기"},
        {Keys.NAC_WRITE_COMM,
         "커뮤니티 이름 쓰기"},
        {Keys.NAC_USE_DEFAULT_READ,
         "기본값 사용"},
        {Keys.NAC_USE_DEFAULT_WRITE,
         "기본값 사용"},
        {Keys.END_OF_QUERY,
         "조회의 끝"},
        {Keys.WALKING_SNMP_TREE,
         "SNMP 트리 훑어보는 중..."},
        {Keys.WALK_DONE,
         "훑어보기 완료"},
        {Keys.DISPLAY_NAME_KEY,
         "MIB 브라우저"},
        {Keys.SHORT_DESCRIPTION_KEY,
         "MIB 브라우저"},
        {Keys.TOOLS_SHORT_DESCRIPTION_KEY,
         "도구..MIB 브라우저"},
        {Keys.OBJECT_SHORT_DESCRIPTION_KEY,
         "오브젝트..MIB 브라우저"},
        {Keys.LONG_DESCRIPTION_KEY,
         "SNMP 노드의 MIB 찾아보기"},
        {Keys.NO_VALUES,
         "값 없음"},
        {Keys.PLEASE_WAIT_FOR_VALUES,
         "데이터를 검색 중이므로 잠시만 기다리십시오..."},
        {Keys.DONE,
         "완료"},
        {Keys.SCOPE_MESSAGE,
         "범위 제한"},
        {Keys.TARGET_NOT_FOUND,
         "{0} 대상 호스트 이름 및 IP 주소를 찾을 수 없습니다. "},
        {Keys.NOT_IN_SCOPE,
         "{0} 대상 호스트 이름 및 IP 주소가 찾을 수 없거나 사용자의 범위 안에 없습니다."},
        {Keys.CONNECT_ERROR_DIA,
         "서버에 연결 중 다음 오류가 발생했습니다:\n\n{0} {1}:{2}.\n\n재시도하려면 확인을 누르고 종료하려면 취소를 누르십시오."},
        {Keys.CONNECT_ERROR_TITLE,
         "서버 연결 중 오류"},
        {Keys.GRAPH_XAXIS_LABEL,
         "시간"},
        {Keys.ENTER_TARGET,
         "대상 호스트 이름이나 IP 주소를 입력하십시오."},
        {Keys.ENTER_COMMUNITY,
         "커뮤니티 이름을 입력하십시오."},
        {Keys.SESSION_ERROR,
         "\n{0}에 연결 중 오류가 발생했습니다. \n\n {1} \n\n 대상을 다시 입력하십시오."},
        {Keys.SNMPV1,
         "버전 1"},
        {Keys.SNMPV2,
         "버전 2"},
        {Keys.SNMPV3,
         "버전 3"},
        {Keys.SNMP_VER,
         "SNMP 버전"},
        {Keys.NAC_USE_DEFAULT_SNMP,
         "기본값 사용"},
        {Keys.SNMPSERVER_ERROR,
         "다음 오류가 발생했습니다.\n\n{0}.\t \n\n"},
        {Keys.CONNECT_ERROR_SIMPLE,
         "서버에 연결 중 다음 오류가 발생했습니다:\n\n{0} {1}:{2}.\n\nMIB 브라우저를 종료합니다."},
        {Keys.CONNECT_ERROR_SIMPLE_NOEXIT,
         "서버에 연결 중 다음 오류가 발생했습니다:\n\n{0} {1}:{2}.\n\n"},
        {Keys.SNMPSERVER_ERROR_EXIT,
         "다음 오류가 발생했습니다.\n\n{0}.\t \n\nMIB 브라우저를 종료합니다."},
        {Keys.MIBSERVICE_SNMPSERVER_ERROR_EXIT,
         "다음 오류가 발생했습니다.\n\nMIB {0}.\t \n\nMIB 브라우저를 종료합니다."},
        {Keys.MIBBROWSER_TITLE,
         "Tivoli NetView MIB 브라우저"},
        {Keys.MIBWAITMESSAGE,
         "SNMP 서버에 접속 중"},
        {Keys.NOT_SUPPORTED,
         "지원되지 않음"},
        {Keys.NO_VALUES_RETURNED,
         "에이전트에서 값이 리턴되지 않습니다."},
        {Keys.TIMEOUT,
         "요청이 시간초과되었습니다."},
        {Keys.TIMEOUT_CLARIFY,
         "유효하지 않은 커뮤니티 이름 또는 호스트 이름으로 인해 시간초과가 발생할 수 있습니다."},
        {Keys.SET_FAILED,
         "설정 작업이 실패했습니다."},
        {Keys.NO_TABLE_INDEX,
         "테이블에 색인이 없습니다. 테이블을 표시할 수 없습니다."},
        {Keys.NO_DATA_RETURNED,
         "테이블에 대한 데이터가 리턴되지 않습니다."},
        {Keys.ERROR_CREATING_TABLE,
         "테이블을 작성하는 중 오류가 발생했습니다. 테이블을 표시할 수 없습니다."},
        {Keys.SESSION_CLOSED,
         "세션이 닫혔습니다."},
        {Keys.SEND_ERROR,
         "송신 오류입니다."},
        {Keys.NO_SUCH_OBJECT,
         "존재하지 않는 오브젝트입니다."},
        {Keys.NO_SUCH_INSTANCE,
         "존재하지 않는 인스턴스입니다."},
        {Keys.OPERATION_COMPLETE,
         "작업 완료"},
 		 {Keys.STOPRESTART_MIBBROWSER,
 		 "MIB 브라우저를 중지하고 다시 시작한 후, 다시 시도하십시오."},
 		 {Keys.RESTART_MIBBROWSER,
 		 "MIB 브라우저를 다시 시작한 후, 다시 시도하십시오."},
 		 {Keys.SERVER_MIBTREE_UPDATED,
 		 "MIB 서버의 MIB 트리가 갱신되었을 수 있습니다."},
 		{Keys.WAIT,
 		 "잠시 기다려 주십시오."},
   };

    // hash table of keys and corresponding mnemonics (characters)
    static final Hashtable mnemonics = new Hashtable();

    // prime the table of mnemonics
    static {
        // Runs once during class initialization, after the mnemonics table is created and before
        // any setMnemonicFor call can read it. Only the keys put here have a mnemonic; any other
        // key, such as OI_LABEL, is absent from the table. The table is indexed by key, so one
        // character can appear under several keys, as 'S' does for the stop, stop-graph and
        // select-all buttons.
        mnemonics.put(Keys.APPLY_BUTTON, new Character('A'));
        mnemonics.put(Keys.REFRESH_BUTTON, new Character('e'));
        mnemonics.put(Keys.CANCEL_BUTTON, new Character('B'));
        mnemonics.put(Keys.STOP_BUTTON, new Character('S'));
        mnemonics.put(Keys.STOPGRAPH_BUTTON, new Character('S'));
        mnemonics.put(Keys.SELECTALLFILTER_BUTTON, new Character('S'));
        mnemonics.put(Keys.RESTARTGRAPH_BUTTON, new Character('t'));
        mnemonics.put(Keys.WALK_BUTTON, new Character('W'));
        mnemonics.put(Keys.VIEW_BUTTON, new Character('V'));
        mnemonics.put(Keys.GRAPH_BUTTON, new Character('G'));
        mnemonics.put(Keys.FILTER_BUTTON, new Character('F'));
        // LOCATION_BUTTON has its own entry, separate from REFRESH_BUTTON's 'e', even though the
        // two keys map to the same text in contents, so each key gets its own character.
        mnemonics.put(Keys.LOCATION_BUTTON, new Character('R'));
        // The same table serves all three setMnemonicFor overloads. A key listed here therefore
        // gets this character whether it is applied to a button, a JLabel or a
        // UilLabelledComponent.
        mnemonics.put(Keys.NAC_NODE, new Character('N'));
        mnemonics.put(Keys.NAC_READ_COMM, new Character('m'));
        mnemonics.put(Keys.NAC_WRITE_COMM, new Character('y'));
        mnemonics.put(Keys.SNMP_VER, new Character('P'));
        // The three use-default keys map to the same text in contents but receive different
        // characters here: 'D', 'l' and 'U'.
        mnemonics.put(Keys.NAC_USE_DEFAULT_READ, new Character('D'));
        mnemonics.put(Keys.NAC_USE_DEFAULT_WRITE, new Character('l'));
        mnemonics.put(Keys.NAC_USE_DEFAULT_SNMP, new Character('U'));
    }

    /**
     * Name of the base resource bundle class, passed to the helper
     * classes to identify this bundle.
     */
    static final String CLASS_NAME =
        classForName("com.syrerio.netview.snmp.mibbrowser.BrowserClientResourceBundle")
            .getName();

    /**
     * @return the lookup table
     */
    public Object[][] getContents()
    {
        // ListResourceBundle calls this to build its key lookup, and throws NullPointerException
        // for a null key or value, so every row must hold a non-null key followed by a non-null
        // value. The method returns the shared static array itself, so a caller that alters its
        // rows changes the shared table.
        return contents;
    }

    /**
     * Return a localized version of the requested string.
     * @param key key of string desired
     * @return localized version of requested string.
     */
    public static String getLocalizedString( String key )
    {
        // Passes CLASS_NAME, the base bundle's name rather than this class's name, together with
        // the key. Which locale's table answers, and what comes back for an unknown key, are
        // decided by ResourceBundleHelper, not here.
        return ResourceBundleHelper.getString( CLASS_NAME, key );
    }

    /**
     * Return a formatted version of the requested string.
     * @param key key of the format string.
     * @param values objects to be used to populate format string.
     * @return formatted version of requested string.
     */
    public static String format( String key, Object[] values )
    {
        // Delegates the same way as getLocalizedString, with values supplying the placeholders.
        // For example, CONNECT_ERROR_DIA contains {0}, {1} and {2}, so it needs three values,
        // while FILTERPANEL_TITLE contains only {0} and needs one.
        return ResourceBundleHelper.format( CLASS_NAME, key, values );
    }

    /**
     * Set the mnemonic for the given key onto the given abstract button.
     * @param button AbstractButton to set mnemonic for.
     * @param key key of button.
     */
    public static void setMnemonicFor( AbstractButton button, String key )
    {
        // A key with no entry in the mnemonics table yields null here, and that null is passed on
        // unchanged. The cast cannot fail because the static block stores only Character values.
        Character mnemonic = (Character) mnemonics.get( key );
        // The helper receives the key and CLASS_NAME along with the character, so MnemonicHelper
        // alone decides how a null mnemonic is handled.
        MnemonicHelper.setMnemonicFor( button, CLASS_NAME, key, mnemonic );
    }

    /**
     * Set the mnemonic for the given key onto the given label.
     * @param label JLabel to set mnemonic for.
     * @param key key of component.
     */
    public static void setMnemonicFor( JLabel label, String key )
    {
        // Performs the same lookup as the AbstractButton overload. Only the target component type
        // differs, and that type selects the matching MnemonicHelper overload at compile time.
        Character mnemonic = (Character) mnemonics.get( key );
        MnemonicHelper.setMnemonicFor( label, CLASS_NAME, key, mnemonic );
    }

    /**
     * Set the mnemonic for the given key onto the given labelled componenet.
     * @param labelled UilLabelledComponent to set mnemonic for.
     * @param key key of component.
     */
    public static void setMnemonicFor( UilLabelledComponent labelled, String key )
    {
        // A third copy of the same lookup, for UilLabelledComponent. A key added to the static
        // block reaches all three overloads at once.
        Character mnemonic = (Character) mnemonics.get( key );
        MnemonicHelper.setMnemonicFor( labelled, CLASS_NAME, key, mnemonic );
    }

    /**
     * Defeat "throws ClassNotFoundException" in {@link java.lang.Class}.
     * @param name Java class name (never a primitive)
     * @return a Class object associated with the given name
     * @see java.lang.Class
     * @see java.lang.ClassNotFoundException
     * @see java.lang.NoClassDefFoundError
     */
    static Class classForName( String name )
    {
        // A static field initializer may not throw a checked exception. This wrapper lets
        // CLASS_NAME be computed in a single expression while loading failures still surface.
        Class clazz = null;
        try {
            // Class.forName with one argument loads and initializes the named class through this
            // class's loader.
            clazz = Class.forName( name );
        } catch( ClassNotFoundException cnfe ) {
            // turn checked into unchecked ...
            throw new NoClassDefFoundError( cnfe.getMessage() );
        }
        // Reached only when loading succeeded, so the returned value is never null. On failure a
        // NoClassDefFoundError is thrown instead, carrying only the original message. Because that
        // is an Error, the JVM does not wrap it when it escapes the CLASS_NAME initializer, and
        // this class's initialization fails with it directly.
        return clazz;
    }

	/**
	 * Fields declared in an interface are implicitly public, static and final, and these are
	 * compile-time constants. Classes that use them copy the text in when they are compiled, so
	 * changing a value requires recompiling those classes. Each value is NAMESPACE, a dot and a
	 * suffix, written out in full rather than built from NAMESPACE. The same constants index both
	 * contents and the mnemonics table.
	 */
	public interface Keys
	{
		/**
		 * Namespace prefix shared by all keys of this resource bundle.
		 */
		static final String NAMESPACE =
			"com.syrerio.netview.snmp.mibbrowser";

		/**
		 * MIBBROWSER_TITLE, further down, maps to the same text in contents under a different key,
		 * so the two titles can be changed independently.
		 */
		static final String BROWSER_TITLE = "com.syrerio.netview.snmp.mibbrowser.browserTitle";
		static final String APPLY_BUTTON = "com.syrerio.netview.snmp.mibbrowser.applyButton";
		static final String REFRESH_BUTTON = "com.syrerio.netview.snmp.mibbrowser.refreshButton";
		static final String LOCATION_BUTTON = "com.syrerio.netview.snmp.mibbrowser.locationButton";
		static final String CANCEL_BUTTON = "com.syrerio.netview.snmp.mibbrowser.cancelButton";
		static final String WALK_BUTTON = "com.syrerio.netview.snmp.mibbrowser.walkButton";
		static final String STOP_BUTTON = "com.syrerio.netview.snmp.mibbrowser.stopButton";
		static final String STOPGRAPH_BUTTON = "com.syrerio.netview.snmp.mibbrowser.stopGraphButton";
		static final String RESTARTGRAPH_BUTTON = "com.syrerio.netview.snmp.mibbrowser.restartGraphButton";
		static final String VIEW_BUTTON = "com.syrerio.netview.snmp.mibbrowser.viewButton";
		static final String GRAPH_BUTTON = "com.syrerio.netview.snmp.mibbrowser.graphButton";
		static final String FILTER_BUTTON = "com.syrerio.netview.snmp.mibbrowser.filterButton";
		static final String SELECTALLFILTER_BUTTON = "com.syrerio.netview.snmp.mibbrowser.selectAllFilterButton";
		/**
		 * The text for this key holds a {0} placeholder, so it is read through format with one
		 * value, as its Javadoc-style counterpart in format shows.
		 */
		static final String FILTERPANEL_TITLE = "com.syrerio.netview.snmp.mibbrowser.filterPanelTitle";
		static final String FILTERTABLE_COLNAME = "com.syrerio.netview.snmp.mibbrowser.filterTableColName";
		static final String GRAPHCHOICETABLE_COLNAME = "com.syrerio.netview.snmp.mibbrowser.graphChoiceTableColName";
		static final String OI_LABEL = "com.syrerio.netview.snmp.mibbrowser.oiLabel";
		static final String NAME_LABEL = "com.syrerio.netview.snmp.mibbrowser.nameLabel";
		static final String VALUE_LABEL = "com.syrerio.netview.snmp.mibbrowser.valueLabel";
		static final String TYPE_LABEL = "com.syrerio.netview.snmp.mibbrowser.typeLabel";
		static final String ACCESS_LABEL = "com.syrerio.netview.snmp.mibbrowser.accessLabel";
		static final String DESC_LABEL = "com.syrerio.netview.snmp.mibbrowser.descLabel";
		static final String START_APPLY_MSG = "com.syrerio.netview.snmp.mibbrowser.startApplyMsg";
		static final String END_APPLY_MSG = "com.syrerio.netview.snmp.mibbrowser.endApplyMsg";
		static final String START_SEND_MSG = "com.syrerio.netview.snmp.mibbrowser.startSendMsg";
		static final String END_SEND_MSG = "com.syrerio.netview.snmp.mibbrowser.endSendMsg";
		static final String START_RESET_MSG = "com.syrerio.netview.snmp.mibbrowser.startResetMsg";
		static final String END_RESET_MSG = "com.syrerio.netview.snmp.mibbrowser.endResetMsg";
		static final String ACCESS_DATA_MSG = "com.syrerio.netview.snmp.mibbrowser.accessDataMsg";
		static final String START_TABLE_GET_MSG = "com.syrerio.netview.snmp.mibbrowser.startTableGetMsg";
		static final String END_TABLE_GET_MSG = "com.syrerio.netview.snmp.mibbrowser.endTableGetMsg";
		static final String START_TABLE_FORMAT_MSG = "com.syrerio.netview.snmp.mibbrowser.startTableFormatMsg";
		static final String END_TABLE_FORMAT_MSG = "com.syrerio.netview.snmp.mibbrowser.endTableFormatMsg";
		static final String DEV_LABEL = "com.syrerio.netview.snmp.mibbrowser.devLabel";
		static final String DATA_RECEIVE_ERROR = "com.syrerio.netview.snmp.mibbrowser.dataReceiveError";
		/**
		 * The text for METADATA_START also takes one value through format; its partner
		 * METADATA_END has no placeholder.
		 */
		static final String METADATA_START = "com.syrerio.netview.snmp.mibbrowser.metadataStart";
		static final String METADATA_END = "com.syrerio.netview.snmp.mibbrowser.metadataEnd";
		static final String SORT_START = "com.syrerio.netview.snmp.mibbrowser.sortStart";
		static final String SORT_END = "com.syrerio.netview.snmp.mibbrowser.sortEnd";
		static final String FOLDER_ADDITION_START = "com.syrerio.netview.snmp.mibbrowser.folderAdditionStart";
		static final String FOLDER_ADDITION_END = "com.syrerio.netview.snmp.mibbrowser.folderAdditionEnd";
		static final String NO_SERVICE = "com.syrerio.netview.snmp.mibbrowser.noService";
		static final String INSTRUCTION_LABEL = "com.syrerio.netview.snmp.mibbrowser.instructionLabel";
		/**
		 * The suffix after NAMESPACE can differ from the constant's name, as nameOrIPAddress does
		 * here. The bundle matches the key text, not the constant name, and both sides stay in
		 * step because they share this constant.
		 */
		static final String NAC_NODE = "com.syrerio.netview.snmp.mibbrowser.nameOrIPAddress";
		static final String NAC_READ_COMM = "com.syrerio.netview.snmp.mibbrowser.readCommunityName";
		static final String NAC_WRITE_COMM = "com.syrerio.netview.snmp.mibbrowser.writeCommunityName";
		static final String NAC_USE_DEFAULT_READ = "com.syrerio.netview.snmp.mibbrowser.useDefaultRead";
		static final String NAC_USE_DEFAULT_WRITE = "com.syrerio.netview.snmp.mibbrowser.useDefaultWrite";
		static final String END_OF_QUERY = "com.syrerio.netview.snmp.mibbrowser.endOfQuery";
		static final String WALKING_SNMP_TREE = "com.syrerio.netview.snmp.mibbrowser.walkingSnmpTree";
		static final String WALK_DONE = "com.syrerio.netview.snmp.mibbrowser.walkDone";
		static final String DISPLAY_NAME_KEY = "com.syrerio.netview.snmp.mibbrowser.displayNameKey";
		static final String SHORT_DESCRIPTION_KEY = "com.syrerio.netview.snmp.mibbrowser.shortDescriptionKey";
		/**
		 * The suffix keeps "toolsshortDescriptionKey" exactly as written. A lookup succeeds only
		 * when the key text matches the contents entry character for character, which holds here
		 * because both use this constant.
		 */
		static final String TOOLS_SHORT_DESCRIPTION_KEY  = "com.syrerio.netview.snmp.mibbrowser.toolsshortDescriptionKey";
		static final String OBJECT_SHORT_DESCRIPTION_KEY  = "com.syrerio.netview.snmp.mibbrowser.objectshortDescriptionKey";
		static final String LONG_DESCRIPTION_KEY = "com.syrerio.netview.snmp.mibbrowser.longDescriptionKey";
		static final String NO_VALUES = "com.syrerio.netview.snmp.mibbrowser.noValues";
		static final String PLEASE_WAIT_FOR_VALUES = "com.syrerio.netview.snmp.mibbrowser.pleaseWaitForValues";
		static final String DONE = "com.syrerio.netview.snmp.mibbrowser.done";
		/**
		 * From here on most suffixes are lowercase words joined by underscores. Any spelling works
		 * as long as the constant is used on both the lookup side and the contents side.
		 */
		static final String SCOPE_MESSAGE = "com.syrerio.netview.snmp.mibbrowser.scope_message";
		static final String NOT_IN_SCOPE = "com.syrerio.netview.snmp.mibbrowser.not_in_scope";
		/**
		 * TARGET_NOT_FOUND and NOT_IN_SCOPE each map to text with a single {0} placeholder, so
		 * each takes one value through format.
		 */
		static final String TARGET_NOT_FOUND = "com.syrerio.netview.snmp.mibbrowser.target_not_found";
		static final String CONNECT_ERROR_DIA = "com.syrerio.netview.snmp.mibbrowser.connect_error_dia";
		static final String CONNECT_ERROR_TITLE = "com.syrerio.netview.snmp.mibbrowser.connect_error_title";
		static final String GRAPH_XAXIS_LABEL = "com.syrerio.netview.snmp.mibbrowser.graphXaxisLabel";
		static final String ENTER_TARGET = "com.syrerio.netview.snmp.mibbrowser.enter_target";
		static final String ENTER_COMMUNITY = "com.syrerio.netview.snmp.mibbrowser.enter_community";
		/**
		 * SESSION_ERROR maps to text with two placeholders, {0} and {1}, so format needs two
		 * values for it.
		 */
		static final String SESSION_ERROR = "com.syrerio.netview.snmp.mibbrowser.session_error";
		/**
		 * SNMPV1, SNMPV2 and SNMPV3 have no mnemonic entries. Among the version-related keys, only
		 * SNMP_VER and NAC_USE_DEFAULT_SNMP receive characters in the static block.
		 */
		static final String SNMPV1 = "com.syrerio.netview.snmp.mibbrowser.snmpv1";
		static final String SNMPV2 = "com.syrerio.netview.snmp.mibbrowser.snmpv2";
		static final String SNMPV3 = "com.syrerio.netview.snmp.mibbrowser.snmpv3";
		static final String SNMP_VER = "com.syrerio.netview.snmp.mibbrowser.snmp_ver";
		static final String NAC_USE_DEFAULT_SNMP="com.syrerio.netview.snmp.mibbrowser.nac_use_default_snmp";
		/**
		 * SNMPSERVER_ERROR and SNMPSERVER_ERROR_EXIT each take one value. CONNECT_ERROR_SIMPLE and
		 * CONNECT_ERROR_SIMPLE_NOEXIT take three, like CONNECT_ERROR_DIA.
		 */
		static final String SNMPSERVER_ERROR = "com.syrerio.netview.snmp.mibbrowser.snmpserver_error";
		static final String CONNECT_ERROR_SIMPLE  = "com.syrerio.netview.snmp.mibbrowser.connect_error_simple";
		static final String CONNECT_ERROR_SIMPLE_NOEXIT="com.syrerio.netview.snmp.mibbrowser.connect_error_simple_noexit";
		static final String SNMPSERVER_ERROR_EXIT  = "com.syrerio.netview.snmp.mibbrowser.snmpserver_error_exit";
		/**
		 * The text for this key also holds one placeholder, {0}, which follows a fixed prefix
		 * within the same string.
		 */
		static final String MIBSERVICE_SNMPSERVER_ERROR_EXIT = "com.syrerio.netview.snmp.mibbrowser.mibservice_snmpserver_error_exit";
		static final String MIBBROWSER_TITLE = "com.syrerio.netview.snmp.mibbrowser.mibbrowser_title";
		static final String MIBWAITMESSAGE = "com.syrerio.netview.snmp.mibbrowser.mibwaitmessage";
		static final String NOT_SUPPORTED = "com.syrerio.netview.snmp.mibbrowser.not_supported";
		static final String NO_VALUES_RETURNED = "com.syrerio.netview.snmp.mibbrowser.no_values_returned";
		static final String TIMEOUT = "com.syrerio.netview.snmp.mibbrowser.timeout";
		static final String TIMEOUT_CLARIFY = "com.syrerio.netview.snmp.mibbrowser.timeout_clarify";
		static final String SET_FAILED = "com.syrerio.netview.snmp.mibbrowser.set_failed";
		static final String NO_TABLE_INDEX = "com.syrerio.netview.snmp.mibbrowser.no_table_index";
		static final String NO_DATA_RETURNED = "com.syrerio.netview.snmp.mibbrowser.no_data_returned";
		static final String ERROR_CREATING_TABLE = "com.syrerio.netview.snmp.mibbrowser.error_creating_table";
		static final String SESSION_CLOSED = "com.syrerio.netview.snmp.mibbrowser.session_closed";
		static final String SEND_ERROR = "com.syrerio.netview.snmp.mibbrowser.send_error";
		static final String NO_SUCH_OBJECT = "com.syrerio.netview.snmp.mibbrowser.no_such_object";
		static final String NO_SUCH_INSTANCE = "com.syrerio.netview.snmp.mibbrowser.no_such_instance";
		static final String OPERATION_COMPLETE = "com.syrerio.netview.snmp.mibbrowser.operation_complete";
		static final String STOPRESTART_MIBBROWSER = "com.syrerio.netview.snmp.mibbrowser.stoprestart_mibbrowser";
		static final String RESTART_MIBBROWSER = "com.syrerio.netview.snmp.mibbrowser.restart_mibbrowser";
		static final String SERVER_MIBTREE_UPDATED = "com.syrerio.netview.snmp.mibbrowser.server_mibtree_updated";
		/**
		 * Adding a key requires a constant here and a row in contents. It also needs a put in the
		 * static block only if it should carry a mnemonic; without one, setMnemonicFor passes null
		 * to MnemonicHelper.
		 */
		static final String WAIT = "com.syrerio.netview.snmp.mibbrowser.wait";
	}

}
