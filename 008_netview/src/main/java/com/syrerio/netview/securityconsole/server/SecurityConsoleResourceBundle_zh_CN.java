/*
 * Supplies the Simplified Chinese texts of the security console as a ListResourceBundle, plus
 * static helpers that attach mnemonics, menu accelerators and localized strings to Swing
 * components. Every key is a constant from the nested Keys interface, built by appending a suffix
 * to NAMESPACE, and the same constants index the contents array, the mnemonics table and the
 * shortcuts table. String lookups and mnemonic setters hand CLASS_NAME, the name of the base
 * bundle class loaded by loadClass during static initialization, to ResourceBundleHelper or
 * MnemonicHelper rather than naming this class. The mnemonics table is filled once in the static
 * block, while this class adds nothing to shortcuts.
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
 * This class holds all literals used in the Security Console UI that
 * may differ according to country and language. If a literal is
 * changed by a translator, simply translate the value whereby keeping
 * the key unchanged. References to specific literals in source code
 * are made via constants defined in the interface Keys.
 */

public class SecurityConsoleResourceBundle_zh_CN extends ListResourceBundle {

    /**
     * Contents
     */
    static final Object[][] contents =
    {
        {Keys.SECURITYCONSOLEUI_TITLE_EXTENDED, "Web 控制台安全性 -- Tivoli NetView"},
        {Keys.SECURITYCONSOLEUI_TITLE, "Web 控制台安全性"},
        {Keys.SECURITYCONSOLEUI_USER_PANEL_TITLE, "用户"},
        {Keys.SECURITYCONSOLEUI_ROLE_PANEL_TITLE, "角色"},
        {Keys.SECURITYCONSOLEUI_SCOPE_PANEL_TITLE, "作用域"},
        {Keys.SECURITYCONSOLEUI_LOAD_TITLE, "正在装入..."},
        {Keys.SECURITYCONSOLEUI_SAVE_TITLE, "正在保存..."},
        {Keys.SECURITYCONSOLEUI_FILE_CHECKER_TITLE, "文件检查程序错误"},
        {Keys.DIALOG_SAVE_MESSAGE, "要在退出之前保存您所做的更改吗？"},
        {Keys.DIALOG_REMOVE_MESSAGE, "确定要除去“{0}”吗？"},
        {Keys.DIALOG_RESTART_MESSAGE, "Web 服务器重新启动之后，更改才会生效。\n\n重新启动 Web 服务器吗？"},
        {Keys.DIALOG_CHECKING_LIST_MESSAGE, "分析文件时，找到以下错误。\n\n请在使用 Web 控制台安全性之前更正这些错误。"},
        {Keys.DIALOG_CHECKING_LOG_MESSAGE, "分析文件时发现错误。已记录这些错误。\n\n请在使用 Web 控制台安全性之前更正这些错误。"},
        {Keys.GENERAL_USER, "用户"},
        {Keys.GENERAL_ROLE, "角色"},
        {Keys.GENERAL_SCOPE, "作用域"},
        {Keys.GENERAL_NAME, "名称"},
        {Keys.GENERAL_PASSWORD, "密码"},
        {Keys.GENERAL_NETWORK, "网络"},
        {Keys.GENERAL_LOCATION, "位置"},
        {Keys.STATUS_LOADING, "正在装入..."},
        {Keys.STATUS_PLACING, "正在将条目放入树中..."},
        {Keys.STATUS_SAVING, "正在保存..."},
        {Keys.STATUS_RESTARTING, "正在重新启动 Web 服务器..."},
        {Keys.STATUS_CHECKING, "正在检查文件一致性..."},
        {Keys.STATUS_FINISHED, "\t "},

        {Keys.CONSOLE_MENU_SELECTED, "选定的项(S)"},
        {Keys.CONSOLE_MENU_ROLLBACK, "回复(V)"},
        {Keys.CONSOLE_MENU_RESTART, "重新启动 Web 服务器(R)"},
        {Keys.CONSOLE_MENU_ADD, "添加(A)"},
        {Keys.CONSOLE_MENU_REMOVE, "除去(R)"},

        {Keys.CONSOLE_TOOLTIP_SAVE, "保存所有更改"},
        {Keys.CONSOLE_TOOLTIP_EXIT, "退出"},
        {Keys.CONSOLE_TOOLTIP_COPY, "复制选定的项"},
        {Keys.CONSOLE_TOOLTIP_ADD, "将新的项添加到选定的类别中"},
        {Keys.CONSOLE_TOOLTIP_REMOVE, "除去选定的项"},

        {Keys.USERUI_EMPTY_MESSAGE, "选择要编辑、复制或除去的用户。"},
        {Keys.USERUI_NEW_USER, "添加用户"},
        {Keys.USERUI_COPY_USER, "复制用户"},
        {Keys.USERUI_CHANGE_PASSWORD, "更改密码"},
        {Keys.USERUI_NAME_LABEL, "名称(N)"},
        {Keys.USERUI_NEW_PASSWORD_LABEL, "新密码"},
        {Keys.USERUI_PASSWORD_LABEL, "密码(W)"},
        {Keys.USERUI_PASSWORD2_LABEL, "确认密码(D)"},
        {Keys.USERUI_PASSWORD_BUTTON, "更改(C)..."},
        {Keys.USERUI_ROLES_LABEL, "角色(R)"},
        {Keys.USERUI_SCOPES_LABEL, "作用域(P)"},

        {Keys.ROLEUI_EMPTY_MESSAGE, "选择要编辑、复制或除去的角色。"},
        {Keys.ROLEUI_NEW_ROLE, "添加角色"},
        {Keys.ROLEUI_COPY_ROLE, "复制角色"},
        {Keys.ROLEUI_CHANGE_DESCRIPTION, "更改描述"},
        {Keys.ROLEUI_NAME_LABEL, "名称(N)"},
        {Keys.ROLEUI_DESCRIPTION_LABEL, "描述(D)"},
        {Keys.ROLEUI_DESCRIPTION_BUTTON, "更改(C)..."},
        {Keys.ROLEUI_TABLE_NAME_LABEL, "名称"},
        {Keys.ROLEUI_TABLE_SHORTDESCRIPTION_LABEL, "简短描述"},
        {Keys.ROLEUI_TABLE_LONGDESCRIPTION_LABEL, "详细描述"},
        {Keys.ROLEUI_ALLOWSCOPING_LABEL, "在事件浏览器中启用作用域(E)"},
        {Keys.ROLEUI_ITEMS_LABEL, "操作(A)"},
        {Keys.ROLEUI_NONE, "未选择角色"},

        {Keys.SCOPEUI_EMPTY_MESSAGE, "选择要编辑、复制或除去的作用域。"},
        {Keys.SCOPEUI_NEW_SCOPE, "添加作用域"},
        {Keys.SCOPEUI_COPY_SCOPE, "复制作用域"},
        {Keys.SCOPEUI_NAME_LABEL, "名称(N)"},
        {Keys.SCOPEUI_ITEMS_LABEL, "允许的网络和位置(W)"},
        {Keys.SCOPEUI_TABLENAME_LABEL, "名称"},
        {Keys.SCOPEUI_TABLETYPE_LABEL, "类型"},
        {Keys.SCOPEUI_LIST_ADD_BUTTON, "添加(A)"},
        {Keys.SCOPEUI_LIST_REMOVE_BUTTON, "除去(R)"},
        {Keys.SCOPEUI_TYPE_LABEL, "类型(T)"},
        {Keys.SCOPEUI_ADDRNAME_LABEL, "网络地址或位置(N)"},
        {Keys.SCOPEUI_NETWORK_ITEM, "网络"},
        {Keys.SCOPEUI_LOCATION_ITEM, "位置"},
        {Keys.SCOPEUI_ANY_LONGSTRING, "无作用域限制"},

        {Keys.EXC_CANNOT_CHANGE, "无法更改{0}。"},
        {Keys.EXC_NAME_EXISTS, "名称为“{1}”的{0}已经存在。\n请选择不同的名称。"},
        {Keys.EXC_ILLEGAL_EMPTY, "{0}不能为空。"},
        {Keys.EXC_ILLEGAL_CHAR, "{0}中不能使用字符“{1}”。"},
        {Keys.EXC_PASSWORDS_NOT_EQUAL, "密码不匹配。"},
        {Keys.EXC_INVALID, "{0}“{1}”是无效的。"},
        {Keys.EXC_CANNOT_REMOVE, "不能除去{0}“{1}”，\n因为它已指定为{2}“{3}”。"},
        {Keys.EXC_CANNOT_ACT_GENERAL, "无法修改{0}。"},
        {Keys.EXC_MUST_SELECT, "为此{0}选择 {1}。"},
        {Keys.EXC_ALREADY_EXISTS, "{0}“{1}”已经是此{2}的一部分，不能再次添加。"},
        {Keys.EXC_ITEM_DOES_NOT_EXIST_BUT_WE_WILL_LET_IT_PASS_LOG, "{0}“{1}”有效，但是还未被发现。"},
        {Keys.EXC_ITEM_DOES_NOT_EXIST_BUT_WE_WILL_LET_IT_PASS_USER, "{0}“{1}”有效，但是还未被发现。\n\n请在使用此作用域之前发现它。"},
        {Keys.EXC_WEBSERVER_ERROR_STARTING, "启动 Web 服务器时出错。"},
        {Keys.EXC_WEBSERVER_ERROR_STOPPING, "停止 Web 服务器时出错。"},
        {Keys.EXC_PROPNAME_MUST_SPECIFY_DIRECTORY, "在 SecurityConsole.properties 中的属性 {0} 必须指定目录。"},
        {Keys.EXC_COMMAND_CANNOT_BE_UNDONE, "无法撤销命令 {0}。"},
        {Keys.EXC_COMMAND_CANNOT_BE_EXECUTED, "无法执行命令 {0}。"},
        {Keys.EXC_GENERIC, "异常：{0}"},
        {Keys.EXC_WRONG_PERMISSION, "Web 控制台安全性没有访问安全性文件的许可权。\n\n请以 root 用户身份登录，并重试。"}

    };


    /**
     * Assign mnemonic keys to the displayed literals of objects.
     */

    static final Hashtable mnemonics = new Hashtable();
    static {
	// Each character matches the letter in parentheses at the end of the Chinese text for the same
	// key, for example "选定的项(S)" gives 'S'. If a translator changes that letter, the entry here
	// has to change with it.
	mnemonics.put(Keys.CONSOLE_MENU_SELECTED, new Character('S'));
	// Stored as a lower-case 'v' although the text shows "(V)". The Character is passed on
	// unchanged, so how case is treated depends on MnemonicHelper.
	mnemonics.put(Keys.CONSOLE_MENU_ROLLBACK, new Character('v'));
	mnemonics.put(Keys.CONSOLE_MENU_RESTART, new Character('R'));
	mnemonics.put(Keys.CONSOLE_MENU_ADD, new Character('A'));
	// The restart item above also uses 'R'. The table is keyed by bundle key, not by character, so
	// both entries exist side by side.
	mnemonics.put(Keys.CONSOLE_MENU_REMOVE, new Character('R'));

	// User panel labels. The letters follow the parenthesised suffixes "(N)", "(W)", "(D)", "(C)",
	// "(R)" and "(P)".
	mnemonics.put(Keys.USERUI_NAME_LABEL, new Character('N'));
	mnemonics.put(Keys.USERUI_PASSWORD_LABEL, new Character('w'));
	mnemonics.put(Keys.USERUI_PASSWORD2_LABEL, new Character('d'));
	mnemonics.put(Keys.USERUI_PASSWORD_BUTTON, new Character('C'));
	mnemonics.put(Keys.USERUI_ROLES_LABEL, new Character('R'));
	mnemonics.put(Keys.USERUI_SCOPES_LABEL, new Character('p'));

	// Role panel labels. These reuse 'N' and 'C' from the user panel, which is harmless because
	// each panel is a separate set of components.
	mnemonics.put(Keys.ROLEUI_NAME_LABEL, new Character('N'));
	mnemonics.put(Keys.ROLEUI_DESCRIPTION_LABEL, new Character('D'));
	mnemonics.put(Keys.ROLEUI_DESCRIPTION_BUTTON, new Character('C'));
	mnemonics.put(Keys.ROLEUI_ALLOWSCOPING_LABEL, new Character('E'));
	mnemonics.put(Keys.ROLEUI_ITEMS_LABEL, new Character('A'));

	// Scope panel labels. Both this key and SCOPEUI_ADDRNAME_LABEL map to 'N', matching "名称(N)"
	// and "网络地址或位置(N)".
	mnemonics.put(Keys.SCOPEUI_NAME_LABEL,new Character('N'));
	mnemonics.put(Keys.SCOPEUI_ADDRNAME_LABEL, new Character('N'));
	mnemonics.put(Keys.SCOPEUI_TYPE_LABEL, new Character('T'));
	mnemonics.put(Keys.SCOPEUI_ITEMS_LABEL, new Character('w'));
	mnemonics.put(Keys.SCOPEUI_LIST_ADD_BUTTON, new Character('A'));
	mnemonics.put(Keys.SCOPEUI_LIST_REMOVE_BUTTON, new Character('R'));

    }


    /**
     * Shortcut keys for the displayed literals of objects.
     * These are used in menus.
     */

    static final Hashtable shortcuts = new Hashtable();




    /**
     * Returns the shared static array itself, from which ListResourceBundle builds its key lookup.
     * A key declared in Keys but missing from the array is not found in this bundle. When the
     * bundle is obtained through ResourceBundle.getBundle, that lookup falls back to the parent
     * bundle, and it ends in a MissingResourceException if no bundle has the key.
     */
    public Object[][] getContents() {
        return contents;
    }


    /**
     * Bundle key constants shared by the UI code, this bundle and its locale siblings. Only the
     * string values are matched at lookup time, so renaming a constant is local, but changing a
     * value breaks every bundle that uses the old string.
     */
    public interface Keys {

        /**
         * Prefix of every key. For example, SECURITYCONSOLEUI_TITLE resolves to
         * "com.syrerio.netview.security.server.consoleTitle".
         */
        public static final String NAMESPACE = "com.syrerio.netview.security.server";

	/**
	 * Main window
	 */
	public static final String SECURITYCONSOLEUI_TITLE_EXTENDED =
	    NAMESPACE + ".consoleTitleExtended";
	public static final String SECURITYCONSOLEUI_TITLE =
	    NAMESPACE + ".consoleTitle";
	/**
	 * This key and the two role and scope item keys below have no entry in this bundle's contents.
	 * A lookup in this locale therefore relies on the parent chain.
	 */
	public static final String SECURITYCONSOLEUI_USER_ITEM =
	    NAMESPACE + ".consoleUserItem";
	public static final String SECURITYCONSOLEUI_ROLE_ITEM =
	    NAMESPACE + ".consoleRoleItem";
	public static final String SECURITYCONSOLEUI_SCOPE_ITEM =
	    NAMESPACE + ".consoleScopeItem";
	public static final String SECURITYCONSOLEUI_USER_PANEL_TITLE =
	    NAMESPACE + ".securityConsoleUIUserPanelTitle";
	public static final String SECURITYCONSOLEUI_ROLE_PANEL_TITLE =
	    NAMESPACE + ".securityConsoleUIRolePanelTitle";
	public static final String SECURITYCONSOLEUI_SCOPE_PANEL_TITLE =
	    NAMESPACE + ".securityConsoleUIScopePanelTitle";

	public static final String SECURITYCONSOLEUI_LOAD_TITLE =
	    NAMESPACE + ".securityConsoleUILoadTitle";
	public static final String SECURITYCONSOLEUI_SAVE_TITLE =
	    NAMESPACE + ".securityConsoleUISaveTitle";
	public static final String SECURITYCONSOLEUI_FILE_CHECKER_TITLE =
	    NAMESPACE + ".securityConsoleUIFileCheckerTitle";


	public static final String DIALOG_SAVE_MESSAGE =
	    NAMESPACE + ".dialogSaveMessage";
	public static final String DIALOG_REMOVE_MESSAGE =
	    NAMESPACE + ".dialogRemoveMessage";
	public static final String DIALOG_RESTART_MESSAGE =
	    NAMESPACE + ".dialogRestartMessage";
	public static final String DIALOG_CHECKING_LIST_MESSAGE =
	    NAMESPACE + ".dialogCheckingListMessage";
	public static final String DIALOG_CHECKING_LOG_MESSAGE =
	    NAMESPACE + ".dialogCheckingLogMessage";


	public static final String GENERAL_USER =
	    NAMESPACE + ".generalUser";
	public static final String GENERAL_ROLE =
	    NAMESPACE + ".generalRole";
	public static final String GENERAL_SCOPE =
	    NAMESPACE + ".generalScope";

	public static final String GENERAL_NAME =
	    NAMESPACE + ".generalName";
	public static final String GENERAL_PASSWORD =
	    NAMESPACE + ".generalPassword";
	public static final String GENERAL_NETWORK =
	    NAMESPACE + ".generalNetwork";
	public static final String GENERAL_LOCATION =
	    NAMESPACE + ".generalLocation";


	public static final String STATUS_LOADING =
	    NAMESPACE + ".statusLoading";
	public static final String STATUS_PLACING =
	    NAMESPACE + ".statusPlacing";
	public static final String STATUS_SAVING =
	    NAMESPACE + ".statusSaving";
	public static final String STATUS_RESTARTING =
	    NAMESPACE + ".statusRestarting";
	public static final String STATUS_CHECKING =
	    NAMESPACE + ".statusChecking";
	/**
	 * Maps to a tab followed by a space, so the status line looks blank while the text is still
	 * non-empty.
	 */
	public static final String STATUS_FINISHED =
	    NAMESPACE + ".statusFinished";


	/**
	 * Console menu and tooltips
	 */
	public static final String CONSOLE_MENU_SELECTED =
	    NAMESPACE + ".consoleMenuSelected";
	public static final String CONSOLE_MENU_ROLLBACK =
	    NAMESPACE + ".consoleMenuRollback";
	public static final String CONSOLE_MENU_RESTART =
	    NAMESPACE + ".consoleMenuRestart";
	public static final String CONSOLE_MENU_ADD =
	    NAMESPACE + ".consoleMenuAdd";
	public static final String CONSOLE_MENU_REMOVE =
	    NAMESPACE + ".consoleMenuRemove";

	public static final String CONSOLE_TOOLTIP_SAVE =
	    NAMESPACE + ".consoleTooltipSave";
	public static final String CONSOLE_TOOLTIP_EXIT =
	    NAMESPACE + ".consoleTooltipExit";
	public static final String CONSOLE_TOOLTIP_COPY =
	    NAMESPACE + ".consoleTooltipCopy";
	public static final String CONSOLE_TOOLTIP_ADD =
	    NAMESPACE + ".consoleTooltipAdd";
	public static final String CONSOLE_TOOLTIP_REMOVE =
	    NAMESPACE + ".consoleTooltipRemove";


	/**
	 * User UI
	 */
	public static final String USERUI_EMPTY_MESSAGE =
	    NAMESPACE + ".userUIEmptyMessage";
	/**
	 * Key suffixes do not always mirror the constant name, here ".userNewUser" without "UI".
	 * Callers must always go through the constant and never retype the string.
	 */
	public static final String USERUI_NEW_USER =
	    NAMESPACE + ".userNewUser";
	public static final String USERUI_COPY_USER =
	    NAMESPACE + ".userCopyUser";
	public static final String USERUI_CHANGE_PASSWORD =
	    NAMESPACE + ".userChangePassword";

	public static final String USERUI_NAME_LABEL =
	    NAMESPACE + ".userUINameLabel";
	public static final String USERUI_NEW_PASSWORD_LABEL =
	    NAMESPACE + ".userUINewPasswordLabel";
	public static final String USERUI_PASSWORD_LABEL =
	    NAMESPACE + ".userUIPasswordLabel";
	public static final String USERUI_PASSWORD2_LABEL =
	    NAMESPACE + ".userUIPassword2Label";
	/**
	 * Shares the text "更改(C)..." and mnemonic 'C' with ROLEUI_DESCRIPTION_BUTTON but is a distinct
	 * key, so the two can be translated apart.
	 */
	public static final String USERUI_PASSWORD_BUTTON =
	    NAMESPACE + ".userUIPasswordButton";
	public static final String USERUI_ROLES_LABEL =
	    NAMESPACE + ".userUIRolesLabel";
	public static final String USERUI_SCOPES_LABEL =
	    NAMESPACE + ".userUIScopesLabel";


	/**
	 * Role UI
	 */
	public static final String ROLEUI_EMPTY_MESSAGE =
	    NAMESPACE + ".roleUIEmptyMessage";
	public static final String ROLEUI_NAME_LABEL =
	    NAMESPACE + ".roleNameLabel";
	public static final String ROLEUI_NEW_ROLE =
	    NAMESPACE + ".roleNewRole";
	public static final String ROLEUI_COPY_ROLE =
	    NAMESPACE + ".roleCopyRole";
	public static final String ROLEUI_CHANGE_DESCRIPTION =
	    NAMESPACE + ".roleChangeDescription";
	public static final String ROLEUI_DESCRIPTION_LABEL =
	    NAMESPACE + ".roleDescriptionLabel";
	public static final String ROLEUI_DESCRIPTION_BUTTON =
	    NAMESPACE + ".roleDescriptionButton";
	public static final String ROLEUI_TABLE_NAME_LABEL =
	    NAMESPACE + ".roleTableNameLabel";
	public static final String ROLEUI_TABLE_SHORTDESCRIPTION_LABEL =
	    NAMESPACE + ".roleTableShortdescriptionLabel";
	public static final String ROLEUI_TABLE_LONGDESCRIPTION_LABEL =
	    NAMESPACE + ".roleTableLongdescriptionLabel";
	public static final String ROLEUI_ALLOWSCOPING_LABEL =
	    NAMESPACE + ".roleAllowScopingLabel";
	public static final String ROLEUI_ITEMS_LABEL =
	    NAMESPACE + ".roleItemsLabel";
	public static final String ROLEUI_NONE =
	    NAMESPACE + ".roleNone";


	/**
	 * Scope UI
	 */
	public static final String SCOPEUI_EMPTY_MESSAGE =
	    NAMESPACE + ".scopeUIEmptyMessage";
	public static final String SCOPEUI_NEW_SCOPE =
	    NAMESPACE + ".scopeNewScope";
	public static final String SCOPEUI_COPY_SCOPE =
	    NAMESPACE + ".scopeCopyScope";
	public static final String SCOPEUI_NAME_LABEL =
	    NAMESPACE + ".scopeNameLabel";
	public static final String SCOPEUI_ITEMS_LABEL =
	    NAMESPACE + ".scopeItemsLabel";
	public static final String SCOPEUI_TABLENAME_LABEL =
	    NAMESPACE + ".scopeTablenameLabel";
	public static final String SCOPEUI_TABLETYPE_LABEL =
	    NAMESPACE + ".scopeTabletypeLabel";
	public static final String SCOPEUI_LIST_ADD_BUTTON =
	    NAMESPACE + ".scopeListAddButton";
	public static final String SCOPEUI_LIST_REMOVE_BUTTON =
	    NAMESPACE + ".scopeListRemoveButton";
	public static final String SCOPEUI_TYPE_LABEL =
	    NAMESPACE + ".scopeTypeLabel";
	public static final String SCOPEUI_ADDRNAME_LABEL =
	    NAMESPACE + ".scopeAddrNameLabel";
	public static final String SCOPEUI_NETWORK_ITEM =
	    NAMESPACE + ".scopeNetworkItem";
	public static final String SCOPEUI_LOCATION_ITEM =
	    NAMESPACE + ".scopeLocationItem";
	public static final String SCOPEUI_ANY_LONGSTRING =
	    NAMESPACE + ".scopeAnyLongstring";


	/**
	 * Exception messages
	 */
	public static final String EXC_CANNOT_CHANGE =
	    NAMESPACE + ".excCannotChange";
	public static final String EXC_NAME_EXISTS =
	    NAMESPACE + ".excNameExists";
	public static final String EXC_ILLEGAL_CHAR =
	    NAMESPACE + ".excIllegalChar";
	public static final String EXC_ILLEGAL_EMPTY =
	    NAMESPACE + ".excIllegalEmpty";
	public static final String EXC_PASSWORDS_NOT_EQUAL =
	    NAMESPACE + ".excPasswordsNotEqual";
	public static final String EXC_INVALID =
	    NAMESPACE + ".excInvalid";
	/**
	 * Takes four arguments: {0} and {1} are the kind and name of the item being removed, and {2}
	 * and {3} are the kind and name of the item it is assigned to.
	 */
	public static final String EXC_CANNOT_REMOVE =
	    NAMESPACE + ".excCannotRemove";
	public static final String EXC_CANNOT_ACT_GENERAL =
	    NAMESPACE + ".excCannotActGeneral";
	public static final String EXC_MUST_SELECT =
	    NAMESPACE + ".excMustSelect";
	public static final String EXC_ALREADY_EXISTS =
	    NAMESPACE + ".excAlreadyExists";
	/**
	 * The key value uses an unusual suffix as it stands; the text is the one-line variant. Its
	 * companion below appends a second paragraph asking the user to discover the item before using
	 * the scope.
	 */
	public static final String EXC_ITEM_DOES_NOT_EXIST_BUT_WE_WILL_LET_IT_PASS_LOG =
	    NAMESPACE + ".excComeGetSome";
	public static final String EXC_ITEM_DOES_NOT_EXIST_BUT_WE_WILL_LET_IT_PASS_USER =
	    NAMESPACE + ".excGreatGoogilyMoogily";
	public static final String EXC_WEBSERVER_ERROR_STARTING =
	    NAMESPACE + ".excWebserverStarting";
	public static final String EXC_WEBSERVER_ERROR_STOPPING =
	    NAMESPACE + ".excWebserverStopping";
	/**
	 * Its text names the properties file SecurityConsole.properties literally, and {0} is the
	 * property name.
	 */
	public static final String EXC_PROPNAME_MUST_SPECIFY_DIRECTORY =
	    NAMESPACE + ".excPropnameMustSpecifyDirectory";
	public static final String EXC_COMMAND_CANNOT_BE_UNDONE =
	    NAMESPACE + ".excCommandCannotBeUndone";
	public static final String EXC_COMMAND_CANNOT_BE_EXECUTED =
	    NAMESPACE + ".excCommandCannotBeExecuted";
	public static final String EXC_GENERIC =
	    NAMESPACE + ".excGeneric";
	public static final String EXC_WRONG_PERMISSION =
	    NAMESPACE + ".excWrongPermission";


    }



    /**
     * Set the shortcut for a menu item.
     */
    public static void setShortcutFor(JMenuItem item, String key) {
	// Looks up the accelerator by bundle key. A null key makes Hashtable.get throw
	// NullPointerException, and a stored value that is not a KeyStroke fails the cast with
	// ClassCastException.
	KeyStroke stroke = (KeyStroke)shortcuts.get(key);
	// Keys with no entry leave the item's existing accelerator untouched instead of clearing it.
	if (null != stroke) {
	    item.setAccelerator(stroke);
	}
    }



    /**
     * Get the localized string.
     */
    public static String getLocalizedString(String key) {
	// Passes the base bundle name, not this class's name, so this lookup is not tied to the zh_CN
	// variant. Which locale's text comes back is decided inside ResourceBundleHelper.
	return ResourceBundleHelper.getString(CLASS_NAME, key);
    }



    /**
     * Get the Mnemonic object.
     */
    public static Character getMnemonicFor(String key)
	throws NullPointerException
    {
	// Returns null for keys without a mnemonic entry. A null key throws NullPointerException from
	// Hashtable.get, which is what the throws clause declares.
	return ((Character)mnemonics.get(key));
    }



    /**
     * Set the mnemonic for a button
     */
    public static void setMnemonicFor(AbstractButton button, String key) {
        // The mnemonic is null for keys missing from the table, and it is passed on as null.
        // MnemonicHelper also receives CLASS_NAME and the key so it can resolve the matching label
        // text itself.
        Character mnemonic = (Character)mnemonics.get(key);
	MnemonicHelper.setMnemonicFor(button, CLASS_NAME, key, mnemonic);
    }



    /**
     * Set the mnemonic for a label
     */
    public static void setMnemonicFor(JLabel label, String key) {
        // Same lookup as the button overload, applied to a JLabel. Null handling is again left to
        // MnemonicHelper.
        Character mnemonic = (Character)mnemonics.get(key);
	MnemonicHelper.setMnemonicFor(label, CLASS_NAME, key, mnemonic);
    }



    /**
     * Set the mnemonic for a labelled component
     */
    public static void setMnemonicFor(UilLabelledComponent comp, String key) {
        // Same lookup for a UilLabelledComponent, which carries its own label. The Character,
        // possibly null, is handed over with the base bundle name and key.
        Character mnemonic = (Character)mnemonics.get(key);
	MnemonicHelper.setMnemonicFor(comp, CLASS_NAME, key, mnemonic);
    }


    /**
     * Name of the base bundle class used for lookups.
     */
    static Class cachedSecurityConsoleClass;
    /**
     * Runs during static initialization, after the contents and mnemonics setup earlier in the
     * class. cachedSecurityConsoleClass has no initializer and is still null at this point, so the
     * first branch loads the base class, caches it and takes its name. If loading fails, the
     * NoClassDefFoundError from loadClass aborts initialization of this class, and later uses of
     * the class then fail as well.
     */
    static final String CLASS_NAME =
	(null == cachedSecurityConsoleClass)
	? ((cachedSecurityConsoleClass=
	    loadClass("com.syrerio.netview.securityconsole.server.SecurityConsoleResourceBundle")).getName())
	: cachedSecurityConsoleClass.getName();

    /**
     * Wraps the checked ClassNotFoundException in NoClassDefFoundError so the call can sit in a
     * static field initializer, which cannot throw checked exceptions. The original message is
     * kept, but the cause is not attached.
     */
    static Class loadClass(String className) {
        try {
            // Class.forName with a single argument uses this class's loader and also initializes
            // the named class. The base bundle's static setup therefore runs before CLASS_NAME
            // receives its value.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
