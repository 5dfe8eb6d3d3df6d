/*
 * Supplies the Korean text for the web console security screens as a ListResourceBundle, plus
 * static helpers that look up strings, mnemonics and accelerators by key. Each key is a constant
 * from the nested Keys interface, formed by appending a suffix to one shared NAMESPACE, and the
 * same constants index the contents table, the mnemonics table and the shortcuts table. String
 * lookups go through ResourceBundleHelper with CLASS_NAME. Mnemonic and accelerator lookups read
 * the static Hashtables directly and pass the result to MnemonicHelper or to the menu item. All
 * state is static and is set once during class initialization, in textual order.
 */
package com.syrerio.netview.securityconsole.server;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * There is no explicit constructor, so the compiler supplies the public no-argument constructor
 * that ResourceBundle needs in order to create a ListResourceBundle subclass by name. Only
 * getContents is an instance method; the helpers below are static and work on the shared tables
 * without a bundle instance.
 */
public class SecurityConsoleResourceBundle_ko extends ListResourceBundle {

	/** 
	* Hold the contents which consists of String key and value pairs.
	*/
	static final Object[][] contents = { {Keys.SECURITYCONSOLEUI_TITLE_EXTENDED, "웹 콘솔 보안 - Tivoli NetView"}, 
		                                 {Keys.SECURITYCONSOLEUI_TITLE, "웹 콘솔 보안"},
		                                 {Keys.SECURITYCONSOLEUI_USER_PANEL_TITLE, "사용자"},
		                                 {Keys.SECURITYCONSOLEUI_ROLE_PANEL_TITLE, "역할"},
		                                 {Keys.SECURITYCONSOLEUI_SCOPE_PANEL_TITLE, "범위"},
			                             {Keys.SECURITYCONSOLEUI_LOAD_TITLE, "로드 중..."},
			                             {Keys.SECURITYCONSOLEUI_SAVE_TITLE, "저장 중..."},
			                             {Keys.SECURITYCONSOLEUI_FILE_CHECKER_TITLE, "파일 검사기 오류"},
			                             {Keys.DIALOG_SAVE_MESSAGE, "종료하기 전에 변경사항을 저장하시겠습니까?"},
			                             {Keys.DIALOG_REMOVE_MESSAGE, "\"{0}\"을(를) 제거하시겠습니까?"},
			                             {Keys.DIALOG_RESTART_MESSAGE, "변경사항을 적용하려면 웹 서버를 다시 시작해야 합니다.\n\n웹 서버를 다시 시작하시겠습니까?"},
			                             {Keys.DIALOG_CHECKING_LIST_MESSAGE, "파일을 구문분석하는 동안 다음 오류가 발견되었습니다.\n\n웹 콘솔 보안을 사용하기 전에 이 오류를 정정하십시오."},
			                             {Keys.DIALOG_CHECKING_LOG_MESSAGE, "파일을 구문분석하는 동안 오류가 발견되었습니다. 이 오류는 로그되었습니다.\n\n웹 콘솔 보안을 사용하기 전에 이 오류를 정정하십시오."},
			                             {Keys.GENERAL_USER, "사용자"},
			                             {Keys.GENERAL_ROLE, "역할"},
			                             {Keys.GENERAL_SCOPE, "범위"},
			                             {Keys.GENERAL_NAME, "이름"},
			                             {Keys.GENERAL_PASSWORD, "암호"},
			                             {Keys.GENERAL_NETWORK, "네트워크"},
			                             {Keys.GENERAL_LOCATION, "위치"},
			                             {Keys.STATUS_LOADING, "로드 중..."},
			                             {Keys.STATUS_PLACING, "트리에 항목을 넣는 중..."},
			                             {Keys.STATUS_SAVING, "저장 중..."},
			                             {Keys.STATUS_RESTARTING, "웹 서버를 다시 시작하는 중..."},
			                             {Keys.STATUS_CHECKING, "파일 일관성 점검 중..."},
			                             {Keys.STATUS_FINISHED, "   "},
			                             {Keys.CONSOLE_MENU_SELECTED, "선택"},
			                             {Keys.CONSOLE_MENU_ROLLBACK, "복귀"},
			                             {Keys.CONSOLE_MENU_RESTART, "웹 서버 다시 시작"},
			                             {Keys.CONSOLE_MENU_ADD, "추가"},
			                             {Keys.CONSOLE_MENU_REMOVE, "제거"},
			                             {Keys.CONSOLE_TOOLTIP_SAVE, "모든 변경사항 저장"},
			                             {Keys.CONSOLE_TOOLTIP_EXIT, "종료"},
			                             {Keys.CONSOLE_TOOLTIP_COPY, "선택한 항목 복사"},
			                             {Keys.CONSOLE_TOOLTIP_ADD, "새 항목을 선택한 범주에 추가"},
			                             {Keys.CONSOLE_TOOLTIP_REMOVE, "선택한 항목 제거"},			
			                             {Keys.USERUI_EMPTY_MESSAGE, "편집, 복사 또는 제거할 사용자 선택"},
			                             {Keys.USERUI_NEW_USER, "사용자 추가"},
			                             {Keys.USERUI_COPY_USER, "사용자 복사"},
			                             {Keys.USERUI_CHANGE_PASSWORD, "암호 변경"},
			                             {Keys.USERUI_NAME_LABEL, "이름"},
			                             {Keys.USERUI_NEW_PASSWORD_LABEL, "새 암호"},
			                             {Keys.USERUI_PASSWORD_LABEL, "암호"},
			                             {Keys.USERUI_PASSWORD2_LABEL, "암호 확인"},
			                             {Keys.USERUI_PASSWORD_BUTTON, "변경"},
			                             {Keys.USERUI_ROLES_LABEL, "역할"},
			                             {Keys.USERUI_SCOPES_LABEL, "범위"},
			                             {Keys.ROLEUI_EMPTY_MESSAGE, "편집, 복사 또는 제거할 역할 선택"},
			                             {Keys.ROLEUI_NAME_LABEL, "이름"},
			                             {Keys.ROLEUI_NEW_ROLE, "역할 추가"},
			                             {Keys.ROLEUI_COPY_ROLE, "역할 복사"},
			                             {Keys.ROLEUI_CHANGE_DESCRIPTION, "설명 변경"},
			                             {Keys.ROLEUI_DESCRIPTION_LABEL, "설명"},
			                             {Keys.ROLEUI_DESCRIPTION_BUTTON, "변경"},
			                             {Keys.ROLEUI_TABLE_NAME_LABEL, "이름"},
			                             {Keys.ROLEUI_TABLE_SHORTDESCRIPTION_LABEL, "짧은 설명"},
			                             {Keys.ROLEUI_TABLE_LONGDESCRIPTION_LABEL, "긴 설명"},
			                             {Keys.ROLEUI_ALLOWSCOPING_LABEL, "이벤트 브라우저에 범위 지정 사용"},
			                             {Keys.ROLEUI_ITEMS_LABEL, "조치"},
			                             {Keys.ROLEUI_NONE, "선택한 역할 없음"},
			                             {Keys.SCOPEUI_EMPTY_MESSAGE, "편집, 복사 또는 제거할 범위 선택"},
			                             {Keys.SCOPEUI_NEW_SCOPE, "범위 추가"},
			                             {Keys.SCOPEUI_COPY_SCOPE, "범위 복사"},
			                             {Keys.SCOPEUI_NAME_LABEL, "이름"},
			                             {Keys.SCOPEUI_ITEMS_LABEL, "허용된 네트워크 및 위치"},
			                             {Keys.SCOPEUI_TABLENAME_LABEL, "이름"},
			                             {Keys.SCOPEUI_TABLETYPE_LABEL, "유형"},
			                             {Keys.SCOPEUI_LIST_ADD_BUTTON, "추가"},
			                             {Keys.SCOPEUI_LIST_REMOVE_BUTTON, "제거"},
			                             {Keys.SCOPEUI_TYPE_LABEL, "유형"},
			                             {Keys.SCOPEUI_ADDRNAME_LABEL, "네트워크 주소 또는 위치"},
			                             {Keys.SCOPEUI_NETWORK_ITEM, "네트워크"},
			                             {Keys.SCOPEUI_LOCATION_ITEM, "위치"},
			                             {Keys.SCOPEUI_ANY_LONGSTRING, "범위 지정 제한 없음"},
			                             {Keys.EXC_CANNOT_CHANGE, "{0}은(는) 변경할 수 없습니다."},
			                             {Keys.EXC_NAME_EXISTS, "\"{1}\" 이름을 가진 {0}이(가) 이미 있습니다.\n다른 이름을 선택하십시오."},
			                             {Keys.EXC_ILLEGAL_EMPTY, "{0}에 값을 입력해야 합니다."},
			                             {Keys.EXC_ILLEGAL_CHAR, "\"{1}\" 문자는 {0}에서 사용할 수 없습니다."},
			                             {Keys.EXC_PASSWORDS_NOT_EQUAL, "암호가 일치하지 않습니다."},
			                             {Keys.EXC_INVALID, "{0} \"{1}\"은(는) 유효하지 않습니다."},
			                             {Keys.EXC_CANNOT_REMOVE, "{0} \"{1}\"은(는) {2} \"{3}\"(으)로\n지정되었으므로 제거할 수 없습니다."},
			                             {Keys.EXC_CANNOT_ACT_GENERAL, "{0}은(는) 수정할 수 없습니다."},
			                             {Keys.EXC_MUST_SELECT, "{0}에 대해 {1}을(를) 선택하십시오."},
			                             {Keys.EXC_ALREADY_EXISTS, "{0} \"{1}\"은(는) 이미 {2}의 일부이므로, 다시 추가할 수 없습니다."},
			                             {Keys.EXC_ITEM_DOES_NOT_EXIST_BUT_WE_WILL_LET_IT_PASS_LOG, "{0} \"{1}\"은(는) 유효하지만, 발견할 수 없습니다."},
			                             {Keys.EXC_ITEM_DOES_NOT_EXIST_BUT_WE_WILL_LET_IT_PASS_USER, "{0} \"{1}\"은(는) 유효하지만, 발견할 수 없습니다.\n\n이 범위를 사용하기 전에 발견하십시오."},
			                             {Keys.EXC_WEBSERVER_ERROR_STARTING, "웹 서버를 시작하는 중에 오류가 발생했습니다."},
			                             {Keys.EXC_WEBSERVER_ERROR_STOPPING, "웹 서버를 중지하는 중에 오류가 발생했습니다."},
			                             {Keys.EXC_PROPNAME_MUST_SPECIFY_DIRECTORY, "SecurityConsole.properties 파일에서, {0} 특성이 디렉토리를 지정해야 합니다."},
			                             {Keys.EXC_COMMAND_CANNOT_BE_UNDONE, "{0} 명령을 실행취소할 수 없습니다."},
			                             {Keys.EXC_COMMAND_CANNOT_BE_EXECUTED, "{0} 명령은 실행할 수 없습니다."},
			                             {Keys.EXC_GENERIC, "예외: {0}"},
			                             {Keys.EXC_WRONG_PERMISSION, "웹 콘솔 보안에는 보안 파일에 액세스할 수 있는 권한이 없습니다.\n\n루트 사용자로 로그인하고 다시 시도하십시오."},
	};

	/** 
	* Hold the mnemonics where the key is the name of the control found
	* in Keys and the value is the mnemonic for the key
	*/
	static final Hashtable mnemonics = new Hashtable();
	static {
		// Each entry maps a Keys constant to the boxed character used as that control's keyboard
		// mnemonic. No tooltip, status or exception key appears here, so getMnemonicFor returns
		// null for those keys. Hashtable rejects null keys and values, so every constant and
		// character put here must be non-null. Putting the same key twice would keep only the
		// later character.
		mnemonics.put(Keys.CONSOLE_MENU_SELECTED, new Character('S'));
		mnemonics.put(Keys.CONSOLE_MENU_ROLLBACK, new Character('v'));
		mnemonics.put(Keys.CONSOLE_MENU_RESTART, new Character('R'));
		mnemonics.put(Keys.CONSOLE_MENU_ADD, new Character('A'));
        // Menu entries and dialog labels share one flat table, so a key from any panel resolves
        // here no matter which window asks.
        mnemonics.put(Keys.CONSOLE_MENU_REMOVE, new Character('R'));
		// The label text for these user panel keys comes from contents under the same constant, so
		// renaming a key's suffix moves the string and its mnemonic together.
		mnemonics.put(Keys.USERUI_NAME_LABEL, new Character('N'));
		mnemonics.put(Keys.USERUI_PASSWORD_LABEL, new Character('w'));
		mnemonics.put(Keys.USERUI_PASSWORD2_LABEL, new Character('d'));
		mnemonics.put(Keys.USERUI_PASSWORD_BUTTON, new Character('C'));
		mnemonics.put(Keys.USERUI_ROLES_LABEL, new Character('R'));
		mnemonics.put(Keys.USERUI_SCOPES_LABEL, new Character('p'));
		mnemonics.put(Keys.ROLEUI_NAME_LABEL, new Character('N'));
		mnemonics.put(Keys.ROLEUI_DESCRIPTION_LABEL, new Character('D'));
		mnemonics.put(Keys.ROLEUI_DESCRIPTION_BUTTON, new Character('C'));
		mnemonics.put(Keys.ROLEUI_ALLOWSCOPING_LABEL, new Character('E'));
		mnemonics.put(Keys.ROLEUI_ITEMS_LABEL, new Character('A'));
		// Labels that read alike still have distinct keys: SCOPEUI_NAME_LABEL ends in
		// .scopeNameLabel and ROLEUI_NAME_LABEL in .roleNameLabel, so each panel keeps its own
		// entry and neither overwrites the other.
		mnemonics.put(Keys.SCOPEUI_NAME_LABEL, new Character('N'));
		mnemonics.put(Keys.SCOPEUI_ADDRNAME_LABEL, new Character('N'));
		mnemonics.put(Keys.SCOPEUI_TYPE_LABEL, new Character('T'));
		mnemonics.put(Keys.SCOPEUI_ITEMS_LABEL, new Character('w'));
        mnemonics.put(Keys.SCOPEUI_LIST_ADD_BUTTON, new Character('A'));
		mnemonics.put(Keys.SCOPEUI_LIST_REMOVE_BUTTON, new Character('R'));
	}

	/**
	* Hold the accelerators where the key is the name of the control found
	* in Keys and the value is the KeyStroke accelerator for that control
	*/
	static final Hashtable shortcuts = new Hashtable();

	/**
	 * Returns the shared static array itself, not a copy, so any change to its rows would be seen
	 * by every later caller. ListResourceBundle reads it on the first key lookup and builds its
	 * own map, so each row must hold a non-null String key and a non-null value. In
	 * EXC_NAME_EXISTS, {1} comes before {0}: the index, not the position in the sentence, picks
	 * the argument, so the second argument is the name shown in quotes.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/** 
	* Apply an accelerator to a menu item based on a key.
	* @param item the menu item to apply an accelerator to
	* @param key  the id for this string
	*/  
	public static void setShortcutFor(JMenuItem item, String key) {
		// Reads the KeyStroke registered under the key. A key with no entry yields null, and a
		// null key makes Hashtable throw NullPointerException.
		KeyStroke stroke = (KeyStroke) shortcuts.get(key);
		// A stroke is applied only when one is found; otherwise the item keeps the accelerator it
		// already had, so calling this for a key without a shortcut changes nothing.
		if (null != stroke) {
			item.setAccelerator(stroke);
		}
	}
	
	/** 
	* Look up a localized string based on a key.
	* @param key  the key for this string
	*/  
	public static String getLocalizedString(String key) {
		// Passes CLASS_NAME, the family name without the _ko suffix, rather than this class's own
		// name. The lookup is therefore made by base bundle name, and which locale variant answers
		// is up to ResourceBundleHelper.
		return ResourceBundleHelper.getString(CLASS_NAME, key);
	}

	/** 
	* Look up a mnemonic based on a key.
	* @param key  the id for this string
	* @throws NullPointerException if the key is null
	*/  
	public static Character getMnemonicFor(String key) throws NullPointerException {
		// A plain Hashtable read. A key with no mnemonic, such as Keys.CONSOLE_TOOLTIP_SAVE,
		// returns null, so callers must check the result before unboxing it to a char.
		return (Character) mnemonics.get(key);
	}

	/** 
	* Apply a mnemonic to a button based on a key
	* @param b the button to apply a mnemonic to
	* @param key the id for this string
	*/
	public static void setMnemonicFor(AbstractButton b, String key) {
		// The character is looked up here rather than in MnemonicHelper and may be null when the
		// key has no entry. It is passed on unchecked, together with CLASS_NAME and the key.
		Character ch = (Character) mnemonics.get(key);
		MnemonicHelper.setMnemonicFor(b, CLASS_NAME, key, ch);
	}

	/** 
	* Apply a mnemonic to a label based on a key
	* @param l the label to apply a mnemonic to
	* @param key the id for this string
	*/
	public static void setMnemonicFor(JLabel l, String key) {
		// Same steps as the button overload; Java picks this overload at compile time when the
		// argument's static type is JLabel.
		Character ch = (Character) mnemonics.get(key);
		MnemonicHelper.setMnemonicFor(l, CLASS_NAME, key, ch);
	}

	/** 
	* Apply a mnemonic to a labelled component based on a key
	* @param luc the labelled component to apply a mnemonic to
	* @param key the id for this string
	*/
	public static void setMnemonicFor(UilLabelledComponent luc, String key) {
		// This overload is chosen for UilLabelledComponent arguments. The lookup and hand-off
		// match the other two, so a character added to mnemonics reaches all three kinds of
		// control.
		Character ch = (Character) mnemonics.get(key);
		MnemonicHelper.setMnemonicFor(luc, CLASS_NAME, key, ch);
	}

	/**
	 * Initialized after contents, mnemonics and shortcuts; no initializer above reads it, only the
	 * methods do, so the order causes no null read. Class.forName loads and initializes the base
	 * bundle class, and getName returns the same fully qualified string. A missing base class
	 * therefore makes this class fail to initialize, rather than handing out the name of a class
	 * that does not exist.
	 */
	static final String CLASS_NAME = classForName("com.syrerio.netview.securityconsole.server.SecurityConsoleResourceBundle").getName();

	// Loads a class by name, turning a missing class into an error.
	static Class classForName(String className) {
		try {
			// Class.forName(String) uses the defining loader of this class, so the base bundle
			// must be visible to that loader.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// NoClassDefFoundError is an Error, so when this runs inside CLASS_NAME's static
			// initializer it propagates unwrapped, and every later use of this class also fails.
			// Only the message of the ClassNotFoundException is kept; it is not attached as the
			// cause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * All keys are NAMESPACE plus a suffix. For example, SECURITYCONSOLEUI_TITLE is
	 * "com.syrerio.netview.security.server.consoleTitle".
	 */
	public interface Keys {
		/**
		 * Every constant here is a compile-time constant expression, a literal joined to
		 * NAMESPACE, so javac inlines the final strings into contents, into the mnemonics block
		 * and into other classes that use them. Those classes must be recompiled to see a changed
		 * NAMESPACE or suffix.
		 */
		public static final String NAMESPACE = "com.syrerio.netview.security.server";
		
		/**
		 * Keys only need to be unique strings. Two constants with the same suffix would collide in
		 * both contents and mnemonics.
		 */
		public static final String SECURITYCONSOLEUI_TITLE_EXTENDED = NAMESPACE + ".consoleTitleExtended";
		public static final String SECURITYCONSOLEUI_TITLE = NAMESPACE + ".consoleTitle";
		public static final String SECURITYCONSOLEUI_USER_ITEM = NAMESPACE + ".consoleUserItem";
		public static final String SECURITYCONSOLEUI_ROLE_ITEM = NAMESPACE + ".consoleRoleItem";
		public static final String SECURITYCONSOLEUI_SCOPE_ITEM = NAMESPACE + ".consoleScopeItem";
		public static final String SECURITYCONSOLEUI_USER_PANEL_TITLE = NAMESPACE + ".securityConsoleUIUserPanelTitle";
		public static final String SECURITYCONSOLEUI_ROLE_PANEL_TITLE = NAMESPACE + ".securityConsoleUIRolePanelTitle";
		public static final String SECURITYCONSOLEUI_SCOPE_PANEL_TITLE = NAMESPACE + ".securityConsoleUIScopePanelTitle";
		public static final String SECURITYCONSOLEUI_LOAD_TITLE = NAMESPACE + ".securityConsoleUILoadTitle";
		public static final String SECURITYCONSOLEUI_SAVE_TITLE = NAMESPACE + ".securityConsoleUISaveTitle";
		public static final String SECURITYCONSOLEUI_FILE_CHECKER_TITLE = NAMESPACE + ".securityConsoleUIFileCheckerTitle";
		public static final String DIALOG_SAVE_MESSAGE = NAMESPACE + ".dialogSaveMessage";
		public static final String DIALOG_REMOVE_MESSAGE = NAMESPACE + ".dialogRemoveMessage";
		public static final String DIALOG_RESTART_MESSAGE = NAMESPACE + ".dialogRestartMessage";
		public static final String DIALOG_CHECKING_LIST_MESSAGE = NAMESPACE + ".dialogCheckingListMessage";
		public static final String DIALOG_CHECKING_LOG_MESSAGE = NAMESPACE + ".dialogCheckingLogMessage";
		public static final String GENERAL_USER = NAMESPACE + ".generalUser";
		public static final String GENERAL_ROLE = NAMESPACE + ".generalRole";
		public static final String GENERAL_SCOPE = NAMESPACE + ".generalScope";
		public static final String GENERAL_NAME = NAMESPACE + ".generalName";
		public static final String GENERAL_PASSWORD = NAMESPACE + ".generalPassword";
		public static final String GENERAL_NETWORK = NAMESPACE + ".generalNetwork";
		public static final String GENERAL_LOCATION = NAMESPACE + ".generalLocation";
		public static final String STATUS_LOADING = NAMESPACE + ".statusLoading";
		public static final String STATUS_PLACING = NAMESPACE + ".statusPlacing";
		public static final String STATUS_SAVING = NAMESPACE + ".statusSaving";
		public static final String STATUS_RESTARTING = NAMESPACE + ".statusRestarting";
		public static final String STATUS_CHECKING = NAMESPACE + ".statusChecking";
		public static final String STATUS_FINISHED = NAMESPACE + ".statusFinished";
		/**
		 * Each menu key serves both as the contents key for the menu text and as the mnemonics
		 * key, so one constant drives the label and its letter.
		 */
		public static final String CONSOLE_MENU_SELECTED = NAMESPACE + ".consoleMenuSelected";
		public static final String CONSOLE_MENU_ROLLBACK = NAMESPACE + ".consoleMenuRollback";
		public static final String CONSOLE_MENU_RESTART = NAMESPACE + ".consoleMenuRestart";
		public static final String CONSOLE_MENU_ADD = NAMESPACE + ".consoleMenuAdd";
        public static final String CONSOLE_MENU_REMOVE = NAMESPACE + ".consoleMenuRemove";
		public static final String CONSOLE_TOOLTIP_SAVE = NAMESPACE + ".consoleTooltipSave";
		public static final String CONSOLE_TOOLTIP_EXIT = NAMESPACE + ".consoleTooltipExit";
		public static final String CONSOLE_TOOLTIP_COPY = NAMESPACE + ".consoleTooltipCopy";
		public static final String CONSOLE_TOOLTIP_ADD = NAMESPACE + ".consoleTooltipAdd";
		public static final String CONSOLE_TOOLTIP_REMOVE = NAMESPACE + ".consoleTooltipRemove";
		/**
		 * Panel-specific keys have their own suffixes even where another panel shows the same
		 * text, so one panel's wording can change without touching the others.
		 */
		public static final String USERUI_EMPTY_MESSAGE = NAMESPACE + ".userUIEmptyMessage";
		public static final String USERUI_NEW_USER = NAMESPACE + ".userNewUser";
		public static final String USERUI_COPY_USER = NAMESPACE + ".userCopyUser";
		public static final String USERUI_CHANGE_PASSWORD = NAMESPACE + ".userChangePassword";
		public static final String USERUI_NAME_LABEL = NAMESPACE + ".userUINameLabel";
		public static final String USERUI_NEW_PASSWORD_LABEL = NAMESPACE + ".userUINewPasswordLabel";
		public static final String USERUI_PASSWORD_LABEL = NAMESPACE + ".userUIPasswordLabel";
		public static final String USERUI_PASSWORD2_LABEL = NAMESPACE + ".userUIPassword2Label";
		public static final String USERUI_PASSWORD_BUTTON = NAMESPACE + ".userUIPasswordButton";
		public static final String USERUI_ROLES_LABEL = NAMESPACE + ".userUIRolesLabel";
		public static final String USERUI_SCOPES_LABEL = NAMESPACE + ".userUIScopesLabel";
		public static final String ROLEUI_EMPTY_MESSAGE = NAMESPACE + ".roleUIEmptyMessage";
		public static final String ROLEUI_NAME_LABEL = NAMESPACE + ".roleNameLabel";
		public static final String ROLEUI_NEW_ROLE = NAMESPACE + ".roleNewRole";
		public static final String ROLEUI_COPY_ROLE = NAMESPACE + ".roleCopyRole";
		public static final String ROLEUI_CHANGE_DESCRIPTION = NAMESPACE + ".roleChangeDescription";
		public static final String ROLEUI_DESCRIPTION_LABEL = NAMESPACE + ".roleDescriptionLabel";
		public static final String ROLEUI_DESCRIPTION_BUTTON = NAMESPACE + ".roleDescriptionButton";
		public static final String ROLEUI_TABLE_NAME_LABEL = NAMESPACE + ".roleTableNameLabel";
		public static final String ROLEUI_TABLE_SHORTDESCRIPTION_LABEL = NAMESPACE + ".roleTableShortdescriptionLabel";
		public static final String ROLEUI_TABLE_LONGDESCRIPTION_LABEL = NAMESPACE + ".roleTableLongdescriptionLabel";
		public static final String ROLEUI_ALLOWSCOPING_LABEL = NAMESPACE + ".roleAllowScopingLabel";
		public static final String ROLEUI_ITEMS_LABEL = NAMESPACE + ".roleItemsLabel";
		public static final String ROLEUI_NONE = NAMESPACE + ".roleNone";
		public static final String SCOPEUI_EMPTY_MESSAGE = NAMESPACE + ".scopeUIEmptyMessage";
		public static final String SCOPEUI_NEW_SCOPE = NAMESPACE + ".scopeNewScope";
		public static final String SCOPEUI_COPY_SCOPE = NAMESPACE + ".scopeCopyScope";
		public static final String SCOPEUI_NAME_LABEL = NAMESPACE + ".scopeNameLabel";
		public static final String SCOPEUI_ITEMS_LABEL = NAMESPACE + ".scopeItemsLabel";
		public static final String SCOPEUI_TABLENAME_LABEL = NAMESPACE + ".scopeTablenameLabel";
		public static final String SCOPEUI_TABLETYPE_LABEL = NAMESPACE + ".scopeTabletypeLabel";
		public static final String SCOPEUI_LIST_ADD_BUTTON = NAMESPACE + ".scopeListAddButton";
		public static final String SCOPEUI_LIST_REMOVE_BUTTON = NAMESPACE + ".scopeListRemoveButton";
		public static final String SCOPEUI_TYPE_LABEL = NAMESPACE + ".scopeTypeLabel";
		public static final String SCOPEUI_ADDRNAME_LABEL = NAMESPACE + ".scopeAddrNameLabel";
		public static final String SCOPEUI_NETWORK_ITEM = NAMESPACE + ".scopeNetworkItem";
		public static final String SCOPEUI_LOCATION_ITEM = NAMESPACE + ".scopeLocationItem";
		public static final String SCOPEUI_ANY_LONGSTRING = NAMESPACE + ".scopeAnyLongstring";
		/**
		 * Exception message keys map to texts with numbered placeholders. For example,
		 * EXC_CANNOT_REMOVE expects four arguments, {0} to {3}, and EXC_GENERIC expects one.
		 */
		public static final String EXC_CANNOT_CHANGE = NAMESPACE + ".excCannotChange";
		public static final String EXC_NAME_EXISTS = NAMESPACE + ".excNameExists";
		public static final String EXC_ILLEGAL_CHAR = NAMESPACE + ".excIllegalChar";
		public static final String EXC_ILLEGAL_EMPTY = NAMESPACE + ".excIllegalEmpty";
		public static final String EXC_PASSWORDS_NOT_EQUAL = NAMESPACE + ".excPasswordsNotEqual";
		public static final String EXC_INVALID = NAMESPACE + ".excInvalid";
		public static final String EXC_CANNOT_REMOVE = NAMESPACE + ".excCannotRemove";
		public static final String EXC_CANNOT_ACT_GENERAL = NAMESPACE + ".excCannotActGeneral";
		public static final String EXC_MUST_SELECT = NAMESPACE + ".excMustSelect";
		public static final String EXC_ALREADY_EXISTS = NAMESPACE + ".excAlreadyExists";
		/**
		 * The suffix of this key does not follow the constant's name, and only the string value
		 * matters to lookups. The contents row and every caller must use the constant, not a key
		 * rebuilt from its name.
		 */
		public static final String EXC_ITEM_DOES_NOT_EXIST_BUT_WE_WILL_LET_IT_PASS_LOG = NAMESPACE + ".excComeGetSome";
		public static final String EXC_ITEM_DOES_NOT_EXIST_BUT_WE_WILL_LET_IT_PASS_USER = NAMESPACE + ".excGreatGoogilyMoogily";
		public static final String EXC_WEBSERVER_ERROR_STARTING = NAMESPACE + ".excWebserverStarting";
		public static final String EXC_WEBSERVER_ERROR_STOPPING = NAMESPACE + ".excWebserverStopping";
		public static final String EXC_PROPNAME_MUST_SPECIFY_DIRECTORY = NAMESPACE + ".excPropnameMustSpecifyDirectory";
		public static final String EXC_COMMAND_CANNOT_BE_UNDONE = NAMESPACE + ".excCommandCannotBeUndone";
		public static final String EXC_COMMAND_CANNOT_BE_EXECUTED = NAMESPACE + ".excCommandCannotBeExecuted";
		public static final String EXC_GENERIC = NAMESPACE + ".excGeneric";
		/**
		 * A new key needs a constant here and a row in contents, plus a mnemonics entry if its
		 * control takes a mnemonic.
		 */
		public static final String EXC_WRONG_PERMISSION = NAMESPACE + ".excWrongPermission";
	}

}
