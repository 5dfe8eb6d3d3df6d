/*
 * Supplies the strings for the "ja" locale for the security console's user, role and scope
 * screens, its dialogs, status bar and error messages, as a ListResourceBundle whose getContents
 * returns one static key/value table. Every key is a string constant in the nested Keys interface,
 * built from one shared prefix. Static helpers look up text through ResourceBundleHelper and
 * keyboard mnemonics through MnemonicHelper, both under the base bundle name held in CLASS_NAME. A
 * further helper sets menu accelerators from a key-to-KeyStroke table. CLASS_NAME is filled by
 * classForName while the class initializes, so a missing base class stops this class from loading
 * at all.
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
 * The ResourceBundle machinery calls getContents to get the key/value pairs, while the static
 * methods serve callers that pass a Keys constant directly. All state here is static, so every
 * instance and every caller share the same tables.
 */
public class SecurityConsoleResourceBundle_ja extends ListResourceBundle {


    /**
     * Holds the lookup keys as compile-time constants. The tables in this class are indexed by the
     * string values, not by the constant names, so two constants with the same value would
     * collide.
     */
    public static interface Keys
    {
        /**
         * Prefix joined to each key's suffix, so SECURITYCONSOLEUI_TITLE is NAMESPACE +
         * ".consoleTitle". Changing it changes every key string in this class at once, including
         * the keys used by mnemonics.
         */
        static final String NAMESPACE = "com.syrerio.netview.security.server"; //$NON-NLS-1$

    	/**
    	 * The extended title's value starts with the same text as the plain title's value and adds
    	 * a suffix. The two are separate keys, so either can be edited alone.
    	 */
    	static final String SECURITYCONSOLEUI_TITLE_EXTENDED = NAMESPACE+".consoleTitleExtended"; //$NON-NLS-1$

    	static final String SECURITYCONSOLEUI_TITLE = NAMESPACE+".consoleTitle"; //$NON-NLS-1$
        static final String SECURITYCONSOLEUI_USER_ITEM = NAMESPACE+".consoleUserItem"; //$NON-NLS-1$
        static final String SECURITYCONSOLEUI_ROLE_ITEM = NAMESPACE+".consoleRoleItem"; //$NON-NLS-1$
        static final String SECURITYCONSOLEUI_SCOPE_ITEM = NAMESPACE+".consoleScopeItem"; //$NON-NLS-1$

        /**
         * The three panel titles hold the same values as GENERAL_USER, GENERAL_ROLE and
         * GENERAL_SCOPE below, but they are separate keys, so changing one pair does not change
         * the other.
         */
        static final String SECURITYCONSOLEUI_USER_PANEL_TITLE = NAMESPACE+".securityConsoleUIUserPanelTitle"; //$NON-NLS-1$
        static final String SECURITYCONSOLEUI_ROLE_PANEL_TITLE = NAMESPACE+".securityConsoleUIRolePanelTitle"; //$NON-NLS-1$
        static final String SECURITYCONSOLEUI_SCOPE_PANEL_TITLE = NAMESPACE+".securityConsoleUIScopePanelTitle"; //$NON-NLS-1$

        /**
         * LOAD_TITLE and SAVE_TITLE hold the same values as STATUS_LOADING and STATUS_SAVING.
         */
        static final String SECURITYCONSOLEUI_LOAD_TITLE = NAMESPACE+".securityConsoleUILoadTitle"; //$NON-NLS-1$
        static final String SECURITYCONSOLEUI_SAVE_TITLE = NAMESPACE+".securityConsoleUISaveTitle"; //$NON-NLS-1$
        static final String SECURITYCONSOLEUI_FILE_CHECKER_TITLE = NAMESPACE+".securityConsoleUIFileCheckerTitle"; //$NON-NLS-1$

        // Dialog boxes
        static final String DIALOG_SAVE_MESSAGE = NAMESPACE+".dialogSaveMessage"; //$NON-NLS-1$
        /**
         * Its value takes one argument, {0}, which sits inside quotation marks in the text.
         */
        static final String DIALOG_REMOVE_MESSAGE = NAMESPACE+".dialogRemoveMessage"; //$NON-NLS-1$
        /**
         * Its value has no markers and holds two \n in a row, which splits the text into two
         * paragraphs.
         */
        static final String DIALOG_RESTART_MESSAGE = NAMESPACE+".dialogRestartMessage"; //$NON-NLS-1$

        /**
         * Neither checking message has markers. Each uses \n\n to split into paragraphs, and both
         * end with the same closing sentence.
         */
        static final String DIALOG_CHECKING_LIST_MESSAGE = NAMESPACE+".dialogCheckingListMessage"; //$NON-NLS-1$
        static final String DIALOG_CHECKING_LOG_MESSAGE = NAMESPACE+".dialogCheckingLogMessage"; //$NON-NLS-1$


        // some of the technical jargon stuff
        static final String GENERAL_USER = NAMESPACE+".generalUser"; //$NON-NLS-1$
        static final String GENERAL_ROLE = NAMESPACE+".generalRole"; //$NON-NLS-1$
        static final String GENERAL_SCOPE = NAMESPACE+".generalScope"; //$NON-NLS-1$
        static final String GENERAL_NAME = NAMESPACE+".generalName"; //$NON-NLS-1$
        static final String GENERAL_PASSWORD = NAMESPACE+".generalPassword"; //$NON-NLS-1$
        static final String GENERAL_NETWORK = NAMESPACE+".generalNetwork"; //$NON-NLS-1$
        static final String GENERAL_LOCATION = NAMESPACE+".generalLocation"; //$NON-NLS-1$


        // Status bar text
        static final String STATUS_LOADING = NAMESPACE+".statusLoading"; //$NON-NLS-1$
        static final String STATUS_PLACING = NAMESPACE+".statusPlacing"; //$NON-NLS-1$
        static final String STATUS_SAVING = NAMESPACE+".statusSaving"; //$NON-NLS-1$
        static final String STATUS_RESTARTING = NAMESPACE+".statusRestarting"; //$NON-NLS-1$
        static final String STATUS_CHECKING = NAMESPACE+".statusChecking"; //$NON-NLS-1$
        /**
         * Its value is three spaces, not an empty string, so a caller that shows it gets a blank
         * but non-empty string.
         */
        static final String STATUS_FINISHED = NAMESPACE+".statusFinished"; //$NON-NLS-1$


        // Main console window
        static final String CONSOLE_MENU_SELECTED = NAMESPACE+".consoleMenuSelected"; //$NON-NLS-1$
        static final String CONSOLE_MENU_ROLLBACK = NAMESPACE+".consoleMenuRollback"; //$NON-NLS-1$
        static final String CONSOLE_MENU_RESTART = NAMESPACE+".consoleMenuRestart"; //$NON-NLS-1$
        static final String CONSOLE_MENU_ADD = NAMESPACE+".consoleMenuAdd"; //$NON-NLS-1$
        static final String CONSOLE_MENU_REMOVE = NAMESPACE+".consoleMenuRemove"; //$NON-NLS-1$


        /**
         * No tooltip key has an entry in mnemonics, so getMnemonicFor returns null for each of
         * them.
         */
        static final String CONSOLE_TOOLTIP_SAVE = NAMESPACE+".consoleTooltipSave"; //$NON-NLS-1$
        static final String CONSOLE_TOOLTIP_EXIT = NAMESPACE+".consoleTooltipExit"; //$NON-NLS-1$
        static final String CONSOLE_TOOLTIP_COPY = NAMESPACE+".consoleTooltipCopy"; //$NON-NLS-1$
        static final String CONSOLE_TOOLTIP_ADD = NAMESPACE+".consoleTooltipAdd"; //$NON-NLS-1$
        static final String CONSOLE_TOOLTIP_REMOVE = NAMESPACE+".consoleTooltipRemove"; //$NON-NLS-1$


        // User UI
        static final String USERUI_EMPTY_MESSAGE = NAMESPACE+".userUIEmptyMessage"; //$NON-NLS-1$

        static final String USERUI_NEW_USER = NAMESPACE+".userNewUser"; //$NON-NLS-1$
        static final String USERUI_COPY_USER = NAMESPACE+".userCopyUser"; //$NON-NLS-1$
        static final String USERUI_CHANGE_PASSWORD = NAMESPACE+".userChangePassword"; //$NON-NLS-1$

        static final String USERUI_NAME_LABEL = NAMESPACE+".userUINameLabel"; //$NON-NLS-1$

        /**
         * The new-password label has no mnemonic entry, unlike the name, password, confirm and
         * button keys near it, so getMnemonicFor returns null for it.
         */
        static final String USERUI_NEW_PASSWORD_LABEL = NAMESPACE+".userUINewPasswordLabel"; //$NON-NLS-1$
        static final String USERUI_PASSWORD_LABEL = NAMESPACE+".userUIPasswordLabel"; //$NON-NLS-1$
        static final String USERUI_PASSWORD2_LABEL = NAMESPACE+".userUIPassword2Label"; //$NON-NLS-1$
        static final String USERUI_PASSWORD_BUTTON = NAMESPACE+".userUIPasswordButton"; //$NON-NLS-1$

        static final String USERUI_ROLES_LABEL = NAMESPACE+".userUIRolesLabel"; //$NON-NLS-1$
        static final String USERUI_SCOPES_LABEL = NAMESPACE+".userUIScopesLabel"; //$NON-NLS-1$


        // Role UI
        static final String ROLEUI_EMPTY_MESSAGE = NAMESPACE+".roleUIEmptyMessage"; //$NON-NLS-1$

        static final String ROLEUI_NAME_LABEL = NAMESPACE+".roleNameLabel"; //$NON-NLS-1$

        static final String ROLEUI_NEW_ROLE = NAMESPACE+".roleNewRole"; //$NON-NLS-1$
        static final String ROLEUI_COPY_ROLE = NAMESPACE+".roleCopyRole"; //$NON-NLS-1$
        static final String ROLEUI_CHANGE_DESCRIPTION = NAMESPACE+".roleChangeDescription"; //$NON-NLS-1$

        static final String ROLEUI_DESCRIPTION_LABEL = NAMESPACE+".roleDescriptionLabel"; //$NON-NLS-1$
        static final String ROLEUI_DESCRIPTION_BUTTON = NAMESPACE+".roleDescriptionButton"; //$NON-NLS-1$

        static final String ROLEUI_TABLE_NAME_LABEL = NAMESPACE+".roleTableNameLabel"; //$NON-NLS-1$
        static final String ROLEUI_TABLE_SHORTDESCRIPTION_LABEL = NAMESPACE+".roleTableShortdescriptionLabel"; //$NON-NLS-1$
        static final String ROLEUI_TABLE_LONGDESCRIPTION_LABEL = NAMESPACE+".roleTableLongdescriptionLabel"; //$NON-NLS-1$

        static final String ROLEUI_ALLOWSCOPING_LABEL = NAMESPACE+".roleAllowScopingLabel"; //$NON-NLS-1$
        static final String ROLEUI_ITEMS_LABEL = NAMESPACE+".roleItemsLabel"; //$NON-NLS-1$

        static final String ROLEUI_NONE = NAMESPACE+".roleNone"; //$NON-NLS-1$


        // Scope UI
        static final String SCOPEUI_EMPTY_MESSAGE = NAMESPACE+".scopeUIEmptyMessage"; //$NON-NLS-1$
        static final String SCOPEUI_NEW_SCOPE = NAMESPACE+".scopeNewScope"; //$NON-NLS-1$
        static final String SCOPEUI_COPY_SCOPE = NAMESPACE+".scopeCopyScope"; //$NON-NLS-1$

        static final String SCOPEUI_NAME_LABEL = NAMESPACE+".scopeNameLabel"; //$NON-NLS-1$
        static final String SCOPEUI_ITEMS_LABEL = NAMESPACE+".scopeItemsLabel"; //$NON-NLS-1$

        static final String SCOPEUI_TABLENAME_LABEL = NAMESPACE+".scopeTablenameLabel"; //$NON-NLS-1$
        static final String SCOPEUI_TABLETYPE_LABEL = NAMESPACE+".scopeTabletypeLabel"; //$NON-NLS-1$

        static final String SCOPEUI_LIST_ADD_BUTTON = NAMESPACE+".scopeListAddButton"; //$NON-NLS-1$
        static final String SCOPEUI_LIST_REMOVE_BUTTON = NAMESPACE+".scopeListRemoveButton"; //$NON-NLS-1$

        static final String SCOPEUI_TYPE_LABEL = NAMESPACE+".scopeTypeLabel"; //$NON-NLS-1$
        static final String SCOPEUI_ADDRNAME_LABEL = NAMESPACE+".scopeAddrNameLabel"; //$NON-NLS-1$

        static final String SCOPEUI_NETWORK_ITEM = NAMESPACE+".scopeNetworkItem"; //$NON-NLS-1$
        static final String SCOPEUI_LOCATION_ITEM = NAMESPACE+".scopeLocationItem"; //$NON-NLS-1$

        static final String SCOPEUI_ANY_LONGSTRING = NAMESPACE+".scopeAnyLongstring"; //$NON-NLS-1$


        // Exceptions
        static final String EXC_CANNOT_CHANGE = NAMESPACE+".excCannotChange"; //$NON-NLS-1$
        /**
         * In its value {1} appears before {0}, and \n breaks the line once. The markers are
         * numbered rather than positional, so the order of arguments a caller passes need not
         * follow their order in the text.
         */
        static final String EXC_NAME_EXISTS = NAMESPACE+".excNameExists"; //$NON-NLS-1$
        /**
         * As with EXC_NAME_EXISTS, {1} comes before {0} in this value. EXC_ILLEGAL_EMPTY takes
         * only {0}, and EXC_PASSWORDS_NOT_EQUAL takes no arguments.
         */
        static final String EXC_ILLEGAL_CHAR = NAMESPACE+".excIllegalChar"; //$NON-NLS-1$
        static final String EXC_ILLEGAL_EMPTY = NAMESPACE+".excIllegalEmpty"; //$NON-NLS-1$
        static final String EXC_PASSWORDS_NOT_EQUAL = NAMESPACE+".excPasswordsNotEqual"; //$NON-NLS-1$
        /**
         * Its value quotes {1} and puts {0} just before it.
         */
        static final String EXC_INVALID = NAMESPACE+".excInvalid"; //$NON-NLS-1$
        /**
         * Its value uses four markers, {0} to {3}, and breaks the line once with \n. A caller must
         * supply four arguments for all of them to be filled.
         */
        static final String EXC_CANNOT_REMOVE = NAMESPACE+".excCannotRemove"; //$NON-NLS-1$
        static final String EXC_CANNOT_ACT_GENERAL = NAMESPACE+".excCannotActGeneral"; //$NON-NLS-1$
        /**
         * EXC_MUST_SELECT uses {0} and {1}. EXC_ALREADY_EXISTS uses three markers, {0}, {1} and
         * {2}, with {1} quoted.
         */
        static final String EXC_MUST_SELECT = NAMESPACE+".excMustSelect"; //$NON-NLS-1$
        static final String EXC_ALREADY_EXISTS = NAMESPACE+".excAlreadyExists";  //$NON-NLS-1$
        /**
         * The key strings for these two constants end in suffixes that do not follow the constant
         * names, so search for the constant, not the key text, to find their uses. The USER form's
         * value is the LOG form's value followed by \n\n and one more sentence.
         */
        static final String EXC_ITEM_DOES_NOT_EXIST_BUT_WE_WILL_LET_IT_PASS_LOG = NAMESPACE+".excComeGetSome"; //$NON-NLS-1$
        static final String EXC_ITEM_DOES_NOT_EXIST_BUT_WE_WILL_LET_IT_PASS_USER = NAMESPACE+".excGreatGoogilyMoogily"; //$NON-NLS-1$

        /**
         * Both web server messages have no markers and take no arguments.
         */
        static final String EXC_WEBSERVER_ERROR_STARTING = NAMESPACE+".excWebserverStarting"; //$NON-NLS-1$
        static final String EXC_WEBSERVER_ERROR_STOPPING = NAMESPACE+".excWebserverStopping"; //$NON-NLS-1$

        /**
         * Its value names the file SecurityConsole.properties literally and takes one argument,
         * {0}.
         */
        static final String EXC_PROPNAME_MUST_SPECIFY_DIRECTORY = NAMESPACE+".excPropnameMustSpecifyDirectory"; //$NON-NLS-1$

        /**
         * The undo and execute messages each take one argument, {0}, set into otherwise fixed
         * text.
         */
        static final String EXC_COMMAND_CANNOT_BE_UNDONE = NAMESPACE+".excCommandCannotBeUndone"; //$NON-NLS-1$
        static final String EXC_COMMAND_CANNOT_BE_EXECUTED = NAMESPACE+".excCommandCannotBeExecuted"; //$NON-NLS-1$

        /**
         * Its value is a fixed prefix followed by a colon and {0}, its only argument.
         */
        static final String EXC_GENERIC = NAMESPACE+".excGeneric"; //$NON-NLS-1$

        /**
         * Its value has no markers and holds \n\n. Its row is the last one in contents and carries
         * no trailing comma.
         */
        static final String EXC_WRONG_PERMISSION = NAMESPACE+".excWrongPermission"; //$NON-NLS-1$
    }

    /**
     * Rows of {key, value}: ListResourceBundle reads index 0 of each row as the key and index 1 as
     * the value. A key missing from these rows is not found in this bundle. If a key were listed
     * twice, the later row would replace the earlier one, so every key appears once.
     */
    static final Object[][] contents = new Object[][] {

        { Keys.SECURITYCONSOLEUI_TITLE_EXTENDED  , "Web \u30b3\u30f3\u30bd\u30fc\u30eb\u30fb\u30bb\u30ad\u30e5\u30ea\u30c6\u30a3\u30fc - Tivoli NetView" },  //$NON-NLS-1$

    	{ Keys.SECURITYCONSOLEUI_TITLE  , "Web \u30b3\u30f3\u30bd\u30fc\u30eb\u30fb\u30bb\u30ad\u30e5\u30ea\u30c6\u30a3\u30fc" },  //$NON-NLS-1$
        { Keys.SECURITYCONSOLEUI_USER_PANEL_TITLE, "\u30e6\u30fc\u30b6\u30fc" }, //$NON-NLS-1$
        { Keys.SECURITYCONSOLEUI_ROLE_PANEL_TITLE, "\u5f79\u5272" }, //$NON-NLS-1$
        { Keys.SECURITYCONSOLEUI_SCOPE_PANEL_TITLE, "\u30b9\u30b3\u30fc\u30d7" }, //$NON-NLS-1$

        { Keys.SECURITYCONSOLEUI_LOAD_TITLE, "\u30ed\u30fc\u30c9\u4e2d..." }, //$NON-NLS-1$
        { Keys.SECURITYCONSOLEUI_SAVE_TITLE, "\u4fdd\u7ba1\u4e2d..." }, //$NON-NLS-1$

        { Keys.SECURITYCONSOLEUI_FILE_CHECKER_TITLE, "\u30d5\u30a1\u30a4\u30eb\u30fb\u30c1\u30a7\u30c3\u30ab\u30fc\u30fb\u30a8\u30e9\u30fc" }, //$NON-NLS-1$


        { Keys.DIALOG_SAVE_MESSAGE, "\u7d42\u4e86\u3059\u308b\u524d\u306b\u5909\u66f4\u3092\u4fdd\u7ba1\u3057\u307e\u3059\u304b?" },  //$NON-NLS-1$
        { Keys.DIALOG_REMOVE_MESSAGE, "\u672c\u5f53\u306b \"{0}\" \u3092\u524a\u9664\u3057\u3066\u3088\u308d\u3057\u3044\u3067\u3059\u304b?" },  //$NON-NLS-1$
        { Keys.DIALOG_RESTART_MESSAGE, "Web \u30b5\u30fc\u30d0\u30fc\u304c\u518d\u59cb\u52d5\u3055\u308c\u308b\u307e\u3067\u5909\u66f4\u306f\u6709\u52b9\u306b\u306a\u308a\u307e\u305b\u3093\u3002\n\nWeb \u30b5\u30fc\u30d0\u30fc\u3092\u518d\u59cb\u52d5\u3057\u307e\u3059\u304b?" },  //$NON-NLS-1$

        { Keys.DIALOG_CHECKING_LIST_MESSAGE, "\u30d5\u30a1\u30a4\u30eb\u306e\u69cb\u6587\u89e3\u6790\u4e2d\u306b\u4ee5\u4e0b\u306e\u30a8\u30e9\u30fc\u304c\u898b\u3064\u304b\u308a\u307e\u3057\u305f\u3002\n\nWeb \u30b3\u30f3\u30bd\u30fc\u30eb\u30fb\u30bb\u30ad\u30e5\u30ea\u30c6\u30a3\u30fc\u3092\u4f7f\u7528\u3059\u308b\u524d\u306b\u3053\u308c\u3089\u306e\u30a8\u30e9\u30fc\u3092\u4fee\u6b63\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },  //$NON-NLS-1$
        { Keys.DIALOG_CHECKING_LOG_MESSAGE, "\u30d5\u30a1\u30a4\u30eb\u306e\u69cb\u6587\u89e3\u6790\u4e2d\u306b\u30a8\u30e9\u30fc\u3092\u691c\u51fa\u3057\u307e\u3057\u305f\u3002  \u30a8\u30e9\u30fc\u306f\u30ed\u30b0\u306b\u66f8\u304d\u8fbc\u307e\u308c\u307e\u3057\u305f\u3002\n\nWeb \u30b3\u30f3\u30bd\u30fc\u30eb\u30fb\u30bb\u30ad\u30e5\u30ea\u30c6\u30a3\u30fc\u3092\u4f7f\u7528\u3059\u308b\u524d\u306b\u3053\u308c\u3089\u306e\u30a8\u30e9\u30fc\u3092\u4fee\u6b63\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },  //$NON-NLS-1$


        { Keys.GENERAL_USER, "\u30e6\u30fc\u30b6\u30fc" }, //$NON-NLS-1$
        { Keys.GENERAL_ROLE, "\u5f79\u5272" }, //$NON-NLS-1$
        { Keys.GENERAL_SCOPE, "\u30b9\u30b3\u30fc\u30d7" }, //$NON-NLS-1$
        { Keys.GENERAL_NAME, "\u540d\u524d" }, //$NON-NLS-1$
        { Keys.GENERAL_PASSWORD, "\u30d1\u30b9\u30ef\u30fc\u30c9" }, //$NON-NLS-1$
        { Keys.GENERAL_NETWORK, "\u30cd\u30c3\u30c8\u30ef\u30fc\u30af" }, //$NON-NLS-1$
        { Keys.GENERAL_LOCATION, "\u30ed\u30b1\u30fc\u30b7\u30e7\u30f3" }, //$NON-NLS-1$


        { Keys.STATUS_LOADING, "\u30ed\u30fc\u30c9\u4e2d..." }, //$NON-NLS-1$
        { Keys.STATUS_PLACING, "\u30c4\u30ea\u30fc\u306b\u30a8\u30f3\u30c8\u30ea\u30fc\u3092\u4f5c\u6210\u4e2d..." }, //$NON-NLS-1$
        { Keys.STATUS_SAVING, "\u4fdd\u7ba1\u4e2d..." }, //$NON-NLS-1$
        { Keys.STATUS_RESTARTING, "Web \u30b5\u30fc\u30d0\u30fc\u306e\u518d\u59cb\u52d5\u4e2d..." }, //$NON-NLS-1$
        { Keys.STATUS_CHECKING, "\u30d5\u30a1\u30a4\u30eb\u306e\u6574\u5408\u6027\u3092\u30c1\u30a7\u30c3\u30af\u4e2d..." }, //$NON-NLS-1$
        { Keys.STATUS_FINISHED, "   " },


        { Keys.CONSOLE_MENU_SELECTED, "\u9078\u629e\u6e08\u307f" }, //$NON-NLS-1$
        {  Keys.CONSOLE_MENU_ROLLBACK, "\u5fa9\u5e30" }, //$NON-NLS-1$
        { Keys.CONSOLE_MENU_RESTART, "Web \u30b5\u30fc\u30d0\u30fc\u306e\u518d\u59cb\u52d5" }, //$NON-NLS-1$
        { Keys.CONSOLE_MENU_ADD, "\u8ffd\u52a0" }, //$NON-NLS-1$
        { Keys.CONSOLE_MENU_REMOVE, "\u9664\u53bb" }, //$NON-NLS-1$


        { Keys.CONSOLE_TOOLTIP_SAVE, "\u3059\u3079\u3066\u306e\u5909\u66f4\u3092\u4fdd\u7ba1" }, //$NON-NLS-1$
        { Keys.CONSOLE_TOOLTIP_EXIT, "\u7d42\u4e86" }, //$NON-NLS-1$
        { Keys.CONSOLE_TOOLTIP_COPY, "\u9078\u629e\u9805\u76ee\u306e\u30b3\u30d4\u30fc" }, //$NON-NLS-1$
        { Keys.CONSOLE_TOOLTIP_ADD, "\u65b0\u898f\u9805\u76ee\u3092\u9078\u629e\u30ab\u30c6\u30b4\u30ea\u30fc\u306b\u8ffd\u52a0" }, //$NON-NLS-1$
        { Keys.CONSOLE_TOOLTIP_REMOVE, "\u9078\u629e\u9805\u76ee\u306e\u9664\u53bb" }, //$NON-NLS-1$


        { Keys.USERUI_EMPTY_MESSAGE, "\u7de8\u96c6\u3001\u30b3\u30d4\u30fc\u3001\u307e\u305f\u306f\u9664\u53bb\u3059\u308b\u30e6\u30fc\u30b6\u30fc\u3092\u9078\u629e\u3057\u307e\u3059\u3002" }, //$NON-NLS-1$

        { Keys.USERUI_NEW_USER, "\u30e6\u30fc\u30b6\u30fc\u306e\u8ffd\u52a0" }, //$NON-NLS-1$
        { Keys.USERUI_COPY_USER, "\u30e6\u30fc\u30b6\u30fc\u306e\u30b3\u30d4\u30fc" }, //$NON-NLS-1$
        { Keys.USERUI_CHANGE_PASSWORD, "\u30d1\u30b9\u30ef\u30fc\u30c9\u306e\u5909\u66f4" }, //$NON-NLS-1$

        { Keys.USERUI_NAME_LABEL, "\u540d\u524d" }, //$NON-NLS-1$

        { Keys.USERUI_NEW_PASSWORD_LABEL, "\u65b0\u898f\u30d1\u30b9\u30ef\u30fc\u30c9" }, //$NON-NLS-1$
        { Keys.USERUI_PASSWORD_LABEL, "\u30d1\u30b9\u30ef\u30fc\u30c9" }, //$NON-NLS-1$
        { Keys.USERUI_PASSWORD2_LABEL, "\u78ba\u8a8d\u30d1\u30b9\u30ef\u30fc\u30c9" }, //$NON-NLS-1$
        { Keys.USERUI_PASSWORD_BUTTON, "\u5909\u66f4..." }, //$NON-NLS-1$

        { Keys.USERUI_ROLES_LABEL, "\u5f79\u5272" }, //$NON-NLS-1$
        { Keys.USERUI_SCOPES_LABEL, "\u30b9\u30b3\u30fc\u30d7" }, //$NON-NLS-1$


        { Keys.ROLEUI_EMPTY_MESSAGE, "\u7de8\u96c6\u3001\u30b3\u30d4\u30fc\u3001\u307e\u305f\u306f\u9664\u53bb\u3059\u308b\u5f79\u5272\u3092\u9078\u629e\u3057\u307e\u3059\u3002" }, //$NON-NLS-1$

        { Keys.ROLEUI_NEW_ROLE, "\u5f79\u5272\u306e\u8ffd\u52a0" }, //$NON-NLS-1$
        { Keys.ROLEUI_COPY_ROLE, "\u5f79\u5272\u306e\u30b3\u30d4\u30fc" }, //$NON-NLS-1$
        { Keys.ROLEUI_CHANGE_DESCRIPTION, "\u5909\u66f4\u8a18\u8ff0" }, //$NON-NLS-1$

        { Keys.ROLEUI_NAME_LABEL, "\u540d\u524d" }, //$NON-NLS-1$

        { Keys.ROLEUI_DESCRIPTION_LABEL, "\u8a18\u8ff0" }, //$NON-NLS-1$
        { Keys.ROLEUI_DESCRIPTION_BUTTON, "\u5909\u66f4..." }, //$NON-NLS-1$

        { Keys.ROLEUI_TABLE_NAME_LABEL, "\u540d\u524d" }, //$NON-NLS-1$
        { Keys.ROLEUI_TABLE_SHORTDESCRIPTION_LABEL, "\u7c21\u7565\u8aac\u660e" }, //$NON-NLS-1$
        { Keys.ROLEUI_TABLE_LONGDESCRIPTION_LABEL, "\u8a73\u7d30\u8aac\u660e" }, //$NON-NLS-1$

        { Keys.ROLEUI_ALLOWSCOPING_LABEL, "\u30a4\u30d9\u30f3\u30c8\u30fb\u30d6\u30e9\u30a6\u30b6\u30fc\u3067\u30b9\u30b3\u30fc\u30d7\u3092\u4f7f\u7528\u53ef\u80fd" }, //$NON-NLS-1$
        { Keys.ROLEUI_ITEMS_LABEL, "\u30a2\u30af\u30b7\u30e7\u30f3" }, //$NON-NLS-1$

        { Keys.ROLEUI_NONE, "\u5f79\u5272\u304c\u9078\u629e\u3055\u308c\u3066\u3044\u307e\u305b\u3093"}, //$NON-NLS-1$


        { Keys.SCOPEUI_EMPTY_MESSAGE, "\u7de8\u96c6\u3001\u30b3\u30d4\u30fc\u3001\u307e\u305f\u306f\u9664\u53bb\u3059\u308b\u30b9\u30b3\u30fc\u30d7\u3092\u9078\u629e\u3057\u307e\u3059\u3002" }, //$NON-NLS-1$
        { Keys.SCOPEUI_NEW_SCOPE, "\u30b9\u30b3\u30fc\u30d7\u306e\u8ffd\u52a0" }, //$NON-NLS-1$
        { Keys.SCOPEUI_COPY_SCOPE, "\u30b9\u30b3\u30fc\u30d7\u306e\u30b3\u30d4\u30fc" }, //$NON-NLS-1$

        { Keys.SCOPEUI_NAME_LABEL, "\u540d\u524d" }, //$NON-NLS-1$
        { Keys.SCOPEUI_ITEMS_LABEL, "\u8a31\u53ef\u3055\u308c\u305f\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u3068\u30ed\u30b1\u30fc\u30b7\u30e7\u30f3" }, //$NON-NLS-1$

        { Keys.SCOPEUI_TABLENAME_LABEL, "\u540d\u524d" }, //$NON-NLS-1$
        { Keys.SCOPEUI_TABLETYPE_LABEL, "\u30bf\u30a4\u30d7" }, //$NON-NLS-1$

        {  Keys.SCOPEUI_LIST_ADD_BUTTON, "\u8ffd\u52a0" }, //$NON-NLS-1$
        {  Keys.SCOPEUI_LIST_REMOVE_BUTTON, "\u9664\u53bb" }, //$NON-NLS-1$

        { Keys.SCOPEUI_TYPE_LABEL, "\u30bf\u30a4\u30d7" }, //$NON-NLS-1$
        { Keys.SCOPEUI_ADDRNAME_LABEL, "\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u30fb\u30a2\u30c9\u30ec\u30b9\u307e\u305f\u306f\u30ed\u30b1\u30fc\u30b7\u30e7\u30f3" }, //$NON-NLS-1$

        { Keys.SCOPEUI_NETWORK_ITEM, "\u30cd\u30c3\u30c8\u30ef\u30fc\u30af" }, //$NON-NLS-1$
        { Keys.SCOPEUI_LOCATION_ITEM, "\u30ed\u30b1\u30fc\u30b7\u30e7\u30f3" }, //$NON-NLS-1$

        { Keys.SCOPEUI_ANY_LONGSTRING, "\u30b9\u30b3\u30fc\u30d7\u5236\u9650\u306a\u3057" }, //$NON-NLS-1$


        { Keys.EXC_CANNOT_CHANGE, "{0} \u306f\u5909\u66f4\u3067\u304d\u307e\u305b\u3093\u3002" }, //$NON-NLS-1$
        { Keys.EXC_NAME_EXISTS, "\"{1}\" \u3068\u3044\u3046\u540d\u524d\u306e {0} \u306f\u3059\u3067\u306b\u5b58\u5728\u3057\u307e\u3059\u3002\n\u5225\u306e\u540d\u524d\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002" }, //$NON-NLS-1$

        { Keys.EXC_ILLEGAL_CHAR, "\u6587\u5b57 \"{1}\" \u306f\u3001{0} \u306b\u4f7f\u7528\u3067\u304d\u307e\u305b\u3093\u3002" }, //$NON-NLS-1$
        { Keys.EXC_ILLEGAL_EMPTY, "{0} \u3092\u7a7a\u306b\u3059\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002" }, //$NON-NLS-1$
        { Keys.EXC_PASSWORDS_NOT_EQUAL, "\u30d1\u30b9\u30ef\u30fc\u30c9\u304c\u4e00\u81f4\u3057\u307e\u305b\u3093\u3002" }, //$NON-NLS-1$

        { Keys.EXC_INVALID, "{0} \"{1}\" \u304c\u7121\u52b9\u3067\u3059\u3002" }, //$NON-NLS-1$
        { Keys.EXC_CANNOT_REMOVE, "{0} \"{1}\" \u3092\u9664\u53bb\u3067\u304d\u307e\u305b\u3093\u3002\n\u3053\u308c\u306f\u3001{2} \"{3}\" \u306b\u5272\u308a\u5f53\u3066\u3089\u308c\u3066\u3044\u307e\u3059\u3002" }, //$NON-NLS-1$
        { Keys.EXC_CANNOT_ACT_GENERAL, "{0} \u306f\u5909\u66f4\u3067\u304d\u307e\u305b\u3093\u3002" }, //$NON-NLS-1$

        { Keys.EXC_MUST_SELECT, "\u3053\u306e {0} \u306e {1} \u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002" }, //$NON-NLS-1$
        {  Keys.EXC_ALREADY_EXISTS, "{0} \"{1}\" \u306f\u3059\u3067\u306b\u3053\u306e {2} \u306e\u4e00\u90e8\u3067\u3042\u308a\u3001\u518d\u5ea6\u8ffd\u52a0\u3059\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002"  }, //$NON-NLS-1$

        { Keys.EXC_ITEM_DOES_NOT_EXIST_BUT_WE_WILL_LET_IT_PASS_LOG, "{0} \"{1}\" \u306f\u6709\u52b9\u3067\u3059\u304c\u3001\u767a\u898b\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002" }, //$NON-NLS-1$
        { Keys.EXC_ITEM_DOES_NOT_EXIST_BUT_WE_WILL_LET_IT_PASS_USER, "{0} \"{1}\" \u306f\u6709\u52b9\u3067\u3059\u304c\u3001\u767a\u898b\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002\n\n\u3053\u306e\u30b9\u30b3\u30fc\u30d7\u3092\u4f7f\u7528\u3059\u308b\u524d\u306b\u767a\u898b\u3057\u3066\u304f\u3060\u3055\u3044\u3002" }, //$NON-NLS-1$

        { Keys.EXC_WEBSERVER_ERROR_STARTING, "Web \u30b5\u30fc\u30d0\u30fc\u306e\u958b\u59cb\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u3042\u308a\u307e\u3057\u305f\u3002" }, //$NON-NLS-1$
        { Keys.EXC_WEBSERVER_ERROR_STOPPING, "Web \u30b5\u30fc\u30d0\u30fc\u306e\u505c\u6b62\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u3042\u308a\u307e\u3057\u305f\u3002" }, //$NON-NLS-1$

        { Keys.EXC_PROPNAME_MUST_SPECIFY_DIRECTORY, "SecurityConsole.properties \u306e\u30d7\u30ed\u30d1\u30c6\u30a3 {0} \u3067\u306f\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u30fc\u3092\u6307\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002" }, //$NON-NLS-1$

        { Keys.EXC_COMMAND_CANNOT_BE_UNDONE, "\u30b3\u30de\u30f3\u30c9 {0} \u306f\u5143\u306b\u623b\u305b\u307e\u305b\u3093\u3002" }, //$NON-NLS-1$
        { Keys.EXC_COMMAND_CANNOT_BE_EXECUTED, "\u30b3\u30de\u30f3\u30c9 {0} \u306f\u5b9f\u884c\u3067\u304d\u307e\u305b\u3093\u3002" }, //$NON-NLS-1$

        { Keys.EXC_GENERIC, "\u4f8b\u5916: {0}" }, //$NON-NLS-1$

        { Keys.EXC_WRONG_PERMISSION, "Web \u30b3\u30f3\u30bd\u30fc\u30eb\u30fb\u30bb\u30ad\u30e5\u30ea\u30c6\u30a3\u30fc\u304c\u30bb\u30ad\u30e5\u30ea\u30c6\u30a3\u30fc\u30fb\u30d5\u30a1\u30a4\u30eb\u3078\u306e\u30a2\u30af\u30bb\u30b9\u6a29\u3092\u6301\u3063\u3066\u3044\u307e\u305b\u3093\u3002\n\n\u30eb\u30fc\u30c8\u30fb\u30e6\u30fc\u30b6\u30fc\u3068\u3057\u3066\u30ed\u30b0\u30a4\u30f3\u3057\u3066\u3001\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002" } //$NON-NLS-1$
    };


    /**
     * Maps a key string to the Character used as its mnemonic. The static block below fills it,
     * and getMnemonicFor and the three setMnemonicFor overloads read it. Hashtable rejects null
     * keys, so each of those lookups throws NullPointerException when given a null key.
     */
    static final Hashtable mnemonics = new Hashtable();
    /**
     * Maps a key string to the KeyStroke that setShortcutFor installs as a menu accelerator. A key
     * absent from it gets no accelerator.
     */
    static final Hashtable shortcuts = new Hashtable();
    /**
     * CLASS_NAME holds the base bundle name, not this class's own name. The call loads the class
     * named "com.syrerio.netview.securityconsole.server.SecurityConsoleResourceBundle", and getName
     * returns that same string, without this class's "_ja" suffix. Setting this field loads the
     * base class, so this class fails to initialize if that class cannot be found. This
     * initializer runs before the classCache declaration further down. It works because classCache
     * has no initializer of its own; adding "= null" there would run after this line and clear the
     * cache it just filled.
     */
    static final String CLASS_NAME = classForName("com.syrerio.netview.securityconsole.server.SecurityConsoleResourceBundle").getName(); //$NON-NLS-1$


    static {
        // Each put pairs a Keys constant with a Latin letter, so
        // getMnemonicFor(Keys.CONSOLE_MENU_ADD) returns 'A'. This block runs during class
        // initialization, after CLASS_NAME is set, so the table is full before any outside call to
        // a static method here can run.
        mnemonics.put(Keys.CONSOLE_MENU_SELECTED, new Character('S'));
        mnemonics.put(Keys.CONSOLE_MENU_ROLLBACK, new Character('v'));
        mnemonics.put(Keys.CONSOLE_MENU_RESTART, new Character('R'));
        mnemonics.put(Keys.CONSOLE_MENU_ADD, new Character('A'));
        mnemonics.put(Keys.CONSOLE_MENU_REMOVE, new Character('R'));

        // The user screen's name, password, confirm, button, roles and scopes keys get letters
        // here. Any other user key yields null from the lookups.
        mnemonics.put(Keys.USERUI_NAME_LABEL, new Character('N'));
        mnemonics.put(Keys.USERUI_PASSWORD_LABEL, new Character('w'));
        mnemonics.put(Keys.USERUI_PASSWORD2_LABEL, new Character('d'));
        mnemonics.put(Keys.USERUI_PASSWORD_BUTTON, new Character('C'));
        mnemonics.put(Keys.USERUI_ROLES_LABEL, new Character('R'));
        mnemonics.put(Keys.USERUI_SCOPES_LABEL, new Character('p'));

        // The role screen's name, description, description button, scoping and items keys get
        // letters. The role table headers and ROLEUI_NONE stay absent.
        mnemonics.put(Keys.ROLEUI_NAME_LABEL, new Character('N'));
        mnemonics.put(Keys.ROLEUI_DESCRIPTION_LABEL, new Character('D'));
        mnemonics.put(Keys.ROLEUI_DESCRIPTION_BUTTON, new Character('C'));
        mnemonics.put(Keys.ROLEUI_ALLOWSCOPING_LABEL, new Character('E'));
        mnemonics.put(Keys.ROLEUI_ITEMS_LABEL, new Character('A'));

        // The scope screen's name, address, type, items and both list button keys get letters.
        // SCOPEUI_TABLENAME_LABEL and SCOPEUI_TABLETYPE_LABEL have none.
        mnemonics.put(Keys.SCOPEUI_NAME_LABEL, new Character('N'));
        mnemonics.put(Keys.SCOPEUI_ADDRNAME_LABEL, new Character('N'));
        mnemonics.put(Keys.SCOPEUI_TYPE_LABEL, new Character('T'));
        mnemonics.put(Keys.SCOPEUI_ITEMS_LABEL, new Character('w'));
        mnemonics.put(Keys.SCOPEUI_LIST_ADD_BUTTON, new Character('A'));
        mnemonics.put(Keys.SCOPEUI_LIST_REMOVE_BUTTON, new Character('R'));
    }


    /**
     * Installs the accelerator stored under key on the menu item. The item is touched only when an
     * entry exists, so an accelerator it already has stays in place when the key is absent. A null
     * key makes Hashtable.get throw NullPointerException before m is used.
     */
    public static void setShortcutFor(JMenuItem m, final String key) {
       KeyStroke shortcut = (KeyStroke) shortcuts.get(key);
       if (null!=shortcut) {
          m.setAccelerator(shortcut);
          return;
       }
       // else do nothing
    }

    /**
     * Looks up text through ResourceBundleHelper, passing the base bundle name in CLASS_NAME
     * rather than this class's name. Which locale variant answers the lookup is therefore left to
     * that helper.
     */
    public static String getLocalizedString(final String key) {
        return ResourceBundleHelper.getString(CLASS_NAME, key);
    }

    /**
     * Returns the Character stored for key, or null when the key has no mnemonic entry, for
     * example any tooltip key. The declared NullPointerException is the one Hashtable.get throws
     * for a null key. The cast matches the Character values the static block stores.
     */
    public static Character getMnemonicFor(final String key) throws NullPointerException {
        return (Character)mnemonics.get(key);
    }

    /**
     * Looks up the letter for key and passes it, with the base bundle name and the key, to
     * MnemonicHelper for a button. For a key absent from mnemonics the letter is null, and the
     * helper receives that null as it is.
     */
    public static void setMnemonicFor(final AbstractButton b, final String key) {
        Character mnemonic = (Character)mnemonics.get(key);
        MnemonicHelper.setMnemonicFor(b, CLASS_NAME, key, mnemonic);
    }

    /**
     * Does the same lookup as the button overload, then calls the JLabel form of
     * MnemonicHelper.setMnemonicFor.
     */
    public static void setMnemonicFor(final JLabel l, final String key) {
        Character mnemonic = (Character)mnemonics.get(key);
        MnemonicHelper.setMnemonicFor(l, CLASS_NAME, key, mnemonic);
    }

    /**
     * Does the same lookup again for the labelled component form of MnemonicHelper.setMnemonicFor.
     * A null key throws NullPointerException here, as it does in the other two overloads.
     */
    public static void setMnemonicFor(final UilLabelledComponent comp, final String key) {
        Character mnemonic = (Character)mnemonics.get(key);
        MnemonicHelper.setMnemonicFor(comp, CLASS_NAME, key, mnemonic);
    }


    /**
     * Loads the named class once and caches it for later calls.
     */
    static Class classCache;
    /**
     * In this code the CLASS_NAME initializer is its only caller. It wraps Class.forName so that a
     * missing class comes out as NoClassDefFoundError, an unchecked Error. A static field
     * initializer may throw that Error, but it could not throw a checked ClassNotFoundException.
     */
    static Class classForName(String theClassName)
    {
        Class tempClass;
        try {
            // Once classCache is set, every later call returns it whatever name is passed. A
            // second call with a different name would get the first class back, not the class it
            // named.
            if (null!=classCache)
                tempClass = classCache;
            else
                tempClass = Class.forName(theClassName);
        }
        catch (ClassNotFoundException e) {
            // Keeps only the message of the ClassNotFoundException; the exception itself is not
            // attached as the cause of the error.
            throw new NoClassDefFoundError(e.getMessage());
        }
        // Stores the class on every path, including a cache hit, where it writes back the value it
        // just read.
        classCache = tempClass;
        return classCache;
     }

    /**
     * ListResourceBundle calls this to build its lookup table. It returns the shared static array
     * itself, not a copy, so every instance of this bundle reads the same rows.
     */
    public Object[][] getContents() {
        return contents;
    }
}
