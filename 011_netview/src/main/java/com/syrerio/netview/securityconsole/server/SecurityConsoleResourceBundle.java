/*
 * Supplies the English display strings for the Web Console Security GUI as a ListResourceBundle,
 * with each string keyed by a constant from the nested Keys interface. A static Hashtable maps
 * some of those same keys to mnemonic Characters. A second table maps keys to accelerator
 * KeyStrokes. Static helpers look up strings through ResourceBundleHelper and apply mnemonics
 * through MnemonicHelper. Both helpers identify the bundle by CLASS_NAME. Static fields initialize
 * in source order: contents, mnemonics and its static block, shortcuts, and finally CLASS_NAME,
 * which is resolved by reflection as the class loads.
 */
package com.syrerio.netview.securityconsole.server;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.Hashtable;

/**
* Resource Bundle for the Console GUI
*/
public class SecurityConsoleResourceBundle extends java.util.ListResourceBundle {

   /**
    * Each row pairs a Keys constant with its text, and ListResourceBundle reads these rows through
    * getContents. Texts with numbered placeholders such as {0} or {3} expect the caller to supply
    * that many arguments, in slot order rather than in the order they appear. Embedded \n
    * characters break dialog messages into lines, and \n\n leaves a blank line between paragraphs.
    * Three keys declared in Keys (the SECURITYCONSOLEUI_*_ITEM ones) have no row here. Adding a
    * key means adding both a constant in Keys and a row here.
    */
   static final Object[][] contents = {
          {Keys.SECURITYCONSOLEUI_TITLE_EXTENDED				, "Web Console Security - Tivoli NetView"},
          {Keys.SECURITYCONSOLEUI_TITLE	    					, "Web Console Security"},
          {Keys.SECURITYCONSOLEUI_USER_PANEL_TITLE				, "Users"},
          {Keys.SECURITYCONSOLEUI_ROLE_PANEL_TITLE				, "Roles"},
          {Keys.SECURITYCONSOLEUI_SCOPE_PANEL_TITLE				, "Scopes"},
          {Keys.SECURITYCONSOLEUI_LOAD_TITLE					, "Loading..."},
          {Keys.SECURITYCONSOLEUI_SAVE_TITLE					, "Saving..."},
          {Keys.SECURITYCONSOLEUI_FILE_CHECKER_TITLE			, "File Checker Errors"},
          {Keys.DIALOG_SAVE_MESSAGE 							, "Would you like to save your changes before exiting?"},
          {Keys.DIALOG_SAVE_MESSAGE1	 						, "Would you like to save your changes?"},                       
          {Keys.DIALOG_REMOVE_MESSAGE	 						, "Are you sure you want to remove \"{0}\"?"},
          {Keys.DIALOG_RESTART_MESSAGE 							, "The changes will not take effect until the Web Server is restarted.\n\n" + 
																  "Restart the Web Server?"},
          {Keys.DIALOG_CHECKING_LIST_MESSAGE					, "The following errors were found while parsing files.\n\n" + 
																  "Please fix these errors before using Web Console Security."},
          {Keys.DIALOG_CHECKING_LOG_MESSAGE						, "Errors were found while parsing files.  These errors have been logged.\n\n" +
																  "Please fix these errors before using Web Console Security."},
          {Keys.GENERAL_USER									, "User"},
          {Keys.GENERAL_ROLE									, "Role"},
          {Keys.GENERAL_SCOPE									, "Scope"},
          {Keys.GENERAL_NAME									, "Name"},
          {Keys.GENERAL_PASSWORD								, "Password"},
          {Keys.GENERAL_NETWORK									, "Network"},
          {Keys.GENERAL_LOCATION								, "Location"},
          {Keys.STATUS_LOADING									, "Loading..."},
          {Keys.STATUS_PLACING									, "Placing entries in tree..."},
          {Keys.STATUS_SAVING									, "Saving..."},
          {Keys.STATUS_RESTARTING								, "Restarting Web Server..."},
          {Keys.STATUS_CHECKING									, "Checking file consistency..."},
          {Keys.STATUS_FINISHED									, "   "},
          {Keys.CONSOLE_MENU_SELECTED							, "Selected"},
          {Keys.CONSOLE_MENU_ROLLBACK							, "Revert"},
          {Keys.CONSOLE_MENU_RESTART							, "Restart Web Server"},
          {Keys.CONSOLE_MENU_ADD								, "Add"},
          {Keys.CONSOLE_MENU_REMOVE								, "Remove"},
          {Keys.CONSOLE_TOOLTIP_SAVE							, "Save all changes"},
          {Keys.CONSOLE_TOOLTIP_EXIT							, "Exit"},
          {Keys.CONSOLE_TOOLTIP_COPY							, "Copy the selected item"},
          {Keys.CONSOLE_TOOLTIP_ADD								, "Add a new item to the selected category"},
          {Keys.CONSOLE_TOOLTIP_REMOVE							, "Remove the selected item"},
          {Keys.USERUI_EMPTY_MESSAGE							, "Select a User to edit, copy, or remove."},
          {Keys.USERUI_NEW_USER 		    					, "Add User"},
          {Keys.USERUI_COPY_USER 								, "Copy User"},
          {Keys.USERUI_CHANGE_PASSWORD 							, "Change Password"},
          {Keys.USERUI_NAME_LABEL								, "Name"},
          {Keys.USERUI_NEW_PASSWORD_LABEL						, "New Password"},
          {Keys.USERUI_PASSWORD_LABEL							, "Password"},
          {Keys.USERUI_PASSWORD2_LABEL							, "Confirm Password"},
          {Keys.USERUI_PASSWORD_BUTTON							, "Change..."},
          {Keys.USERUI_ROLES_LABEL								, "Role"},
          {Keys.USERUI_SCOPES_LABEL								, "Scope"},
          {Keys.ROLEUI_EMPTY_MESSAGE							, "Select a Role to edit, copy, or remove."},
          {Keys.ROLEUI_NEW_ROLE 		    					, "Add Role"},
          {Keys.ROLEUI_COPY_ROLE 								, "Copy Role"},
          {Keys.ROLEUI_CHANGE_DESCRIPTION 						, "Change Description"},
          {Keys.ROLEUI_NAME_LABEL								, "Name"},
          {Keys.ROLEUI_DESCRIPTION_LABEL						, "Description"},
          {Keys.ROLEUI_DESCRIPTION_BUTTON						, "Change..."},
          {Keys.ROLEUI_TABLE_NAME_LABEL							, "Name"},
          {Keys.ROLEUI_TABLE_SHORTDESCRIPTION_LABEL				, "Short Description"},
          {Keys.ROLEUI_TABLE_LONGDESCRIPTION_LABEL				, "Long Description"},
          {Keys.ROLEUI_ALLOWSCOPING_LABEL						, "Enable Scoping in Event Browser"},
          {Keys.ROLEUI_ITEMS_LABEL								, "Actions"},
          {Keys.ROLEUI_NONE										, "No role selected"},
          {Keys.SCOPEUI_EMPTY_MESSAGE							, "Select a Scope to edit, copy, or remove."},
          {Keys.SCOPEUI_NEW_SCOPE 		    					, "Add Scope"},
          {Keys.SCOPEUI_COPY_SCOPE 								, "Copy Scope"},
          {Keys.SCOPEUI_NAME_LABEL								, "Name"},
          {Keys.SCOPEUI_ITEMS_LABEL								, "Allowed Networks and Locations"},
          {Keys.SCOPEUI_TABLENAME_LABEL							, "Name"},
          {Keys.SCOPEUI_TABLETYPE_LABEL							, "Type"},
          {Keys.SCOPEUI_LIST_ADD_BUTTON							, "Add"},
          {Keys.SCOPEUI_LIST_REMOVE_BUTTON						, "Remove"},
          {Keys.SCOPEUI_TYPE_LABEL								, "Type"},
          {Keys.SCOPEUI_ADDRNAME_LABEL							, "Network Address or Location"},
          {Keys.SCOPEUI_NETWORK_ITEM							, "Network"},
          {Keys.SCOPEUI_LOCATION_ITEM							, "Location"},
          {Keys.SCOPEUI_ANY_LONGSTRING							, "No scoping restrictions"},
          {Keys.EXC_CANNOT_CHANGE								, "The {0} cannot be changed."},
          {Keys.EXC_NAME_EXISTS									, "A {0} with the name \"{1}\" already exists.\n" +
																  "Select a different name."},
          {Keys.EXC_ILLEGAL_EMPTY								, "The {0} cannot be empty."},
          {Keys.EXC_ILLEGAL_CHAR								, "The character \"{1}\" cannot be used in the {0}."},
          {Keys.EXC_PASSWORDS_NOT_EQUAL							, "The Passwords do not match."},
          {Keys.EXC_INVALID	 									, "The {0} \"{1}\" is invalid."},
          {Keys.EXC_CANNOT_REMOVE								, "The {0} \"{1}\" cannot be removed\n" + 
																  "because it is assigned to {2} \"{3}\"."}, 
          {Keys.EXC_CANNOT_ACT_GENERAL							, "The {0} cannot be modified."}, 
          {Keys.EXC_MUST_SELECT									, "Select a {1} for this {0}."},
          {Keys.EXC_ALREADY_EXISTS								, "The {0} \"{1}\" is already a part of this {2}, and cannot be added again."},
          {Keys.EXC_ITEM_DOES_NOT_EXIST_BUT_WE_WILL_LET_IT_PASS_LOG	, "The {0} \"{1}\" is valid, but has not been discovered."},
          {Keys.EXC_ITEM_DOES_NOT_EXIST_BUT_WE_WILL_LET_IT_PASS_USER	, "The {0} \"{1}\" is valid, but has not been discovered.\n\n" +
                                                                          "Discover it before using this Scope."},
          {Keys.EXC_WEBSERVER_ERROR_STARTING  					, "There has been an error starting the Web Server."},        
          {Keys.EXC_WEBSERVER_ERROR_STOPPING  					, "There has been an error stopping the Web Server."},        
          {Keys.EXC_PROPNAME_MUST_SPECIFY_DIRECTORY     		, "Property {0}, in SecurityConsole.properties, must specify a directory."},
          {Keys.EXC_COMMAND_CANNOT_BE_UNDONE    				, "The command {0} cannot be undone."},
          {Keys.EXC_COMMAND_CANNOT_BE_EXECUTED    				, "The command {0} cannot be executed."},
          {Keys.EXC_GENERIC     								, "Exception: {0}"},
          {Keys.EXC_WRONG_PERMISSION							, "Web Console Security does not have permission to access security files.\n\n" +
																  "Log in as a root user and try again."}, 
   };

/*
 * Mnemonic characters, by key
 */
   static final Hashtable mnemonics = new Hashtable();
   /**
    * Fills the mnemonic table once, at class initialization, before any static helper can read it.
    * Each letter occurs in the English text of its own key, for example 'v' in "Revert" and 'w' in
    * "Password". If a row's text in contents is changed, its letter here should still be one of
    * the characters in the new text.
    */
   static
   {
	   // Entries use the same Keys strings as contents, so a key absent from this table simply has
	   // no mnemonic, and lookups for it return null.
	   mnemonics.put(Keys.CONSOLE_MENU_SELECTED,			new Character('S'));                    
	   mnemonics.put(Keys.CONSOLE_MENU_ROLLBACK,			new Character('v'));                    
	   mnemonics.put(Keys.CONSOLE_MENU_RESTART,				new Character('R'));                    
	   mnemonics.put(Keys.CONSOLE_MENU_ADD,					new Character('A'));                    
	   mnemonics.put(Keys.CONSOLE_MENU_REMOVE,				new Character('R'));                    
	   mnemonics.put(Keys.USERUI_NAME_LABEL,				new Character('N'));                    
	   // Lowercase letters are stored as written because they match the case in which they occur
	   // in the label, as 'w' does in "Password" and 'd' does in "Confirm Password".
	   mnemonics.put(Keys.USERUI_PASSWORD_LABEL,			new Character('w'));                    
	   mnemonics.put(Keys.USERUI_PASSWORD2_LABEL,			new Character('d'));                    
	   mnemonics.put(Keys.USERUI_PASSWORD_BUTTON,			new Character('C'));                    
	   mnemonics.put(Keys.USERUI_ROLES_LABEL,				new Character('R'));                    
	   mnemonics.put(Keys.USERUI_SCOPES_LABEL,				new Character('p'));                    
	   mnemonics.put(Keys.ROLEUI_NAME_LABEL,				new Character('N'));                    
	   mnemonics.put(Keys.ROLEUI_DESCRIPTION_LABEL,			new Character('D'));
	   mnemonics.put(Keys.ROLEUI_DESCRIPTION_BUTTON,		new Character('C'));
	   mnemonics.put(Keys.ROLEUI_ALLOWSCOPING_LABEL,		new Character('E'));
	   mnemonics.put(Keys.ROLEUI_ITEMS_LABEL,				new Character('A'));
	   mnemonics.put(Keys.SCOPEUI_NAME_LABEL,				new Character('N'));                    
	   mnemonics.put(Keys.SCOPEUI_ADDRNAME_LABEL,			new Character('N'));                    
	   mnemonics.put(Keys.SCOPEUI_TYPE_LABEL,				new Character('T'));                    
	   mnemonics.put(Keys.SCOPEUI_ITEMS_LABEL,				new Character('w'));                    
	   mnemonics.put(Keys.SCOPEUI_LIST_ADD_BUTTON,			new Character('A'));                    
	   mnemonics.put(Keys.SCOPEUI_LIST_REMOVE_BUTTON,		new Character('R'));                    
   }

/*
 * Accelerators
 */
	static final Hashtable shortcuts = new Hashtable();

/*
 * The classname that owns these strings (retrieved when the class is loaded)
 */
	final static String CLASS_NAME = getBundleClass().getName();

    /**
     * Implements ListResourceBundle.getContents() to access the contents
     * of the resource bundle
     * <p>
     * @return The contents of the resource bundle
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself rather than a copy, so any caller that writes
        // into it changes the strings this bundle serves.
        return contents;
    }

	/**
	 * Installs a menu accelerator when the shortcuts table holds a KeyStroke for the key. The cast
	 * would fail with ClassCastException if a non-KeyStroke value were ever stored there.
	 */
	public static void setShortcutFor(javax.swing.JMenuItem component, String key)
	{
		javax.swing.KeyStroke keyStroke = (javax.swing.KeyStroke)shortcuts.get(key);
		// A null lookup means there is no accelerator for this key, and the menu item is then left
		// exactly as it was.
		if (null != keyStroke) component.setAccelerator(keyStroke);
	}

/*
 * Simple retriever.
 */
	public static String getLocalizedString(String key)
	{
		// Passes CLASS_NAME as the bundle identity so the helper can locate this bundle. The
		// result for a key without a row, such as SECURITYCONSOLEUI_USER_ITEM, depends on how
		// ResourceBundleHelper handles a missing key.
		return ResourceBundleHelper.getString(CLASS_NAME, key);
	}

/*
 * Get mnemonic for the specified key
 */
	public static Character getMnemonicFor(String key) throws NullPointerException
	{
		// Hashtable.get returns null for a key with no entry, so getMnemonicFor(Keys.GENERAL_USER)
		// yields null while Keys.USERUI_PASSWORD_LABEL yields 'w'. A null key makes Hashtable.get
		// throw NullPointerException, which is what the throws clause declares.
		return (Character)mnemonics.get(key);                                   
	}

/*
 * Set the mnemonic character for the indicated key for the specified button
 */
	public static void setMnemonicFor(javax.swing.AbstractButton button, String key)
	{
		// The mnemonic may be null when the key has no entry, and it is handed to MnemonicHelper
		// unchanged. That helper also receives CLASS_NAME and the key, so it can read the label
		// text from this bundle.
		Character mnemonic = (Character)mnemonics.get(key);
		// The button, label and UilLabelledComponent overloads differ only in the target type
		// handed to MnemonicHelper, so a change to the lookup should be made in all three.
		MnemonicHelper.setMnemonicFor(button, CLASS_NAME, key, mnemonic);
	}

/*
 * Set the mnemonic character for the indicated key for the specified label
 */
	public static void setMnemonicFor(javax.swing.JLabel label, String key)
	{
		// The same key serves as both the text key and the mnemonic key, so the label's mnemonic
		// letter comes from the key's row in the mnemonic table.
		Character mnemonic = (Character)mnemonics.get(key);
		MnemonicHelper.setMnemonicFor(label, CLASS_NAME, key, mnemonic);
	}

/*
 * Set the mnemonic character for the indicated key for the specified UilLabelledComponent.
 */
	public static void setMnemonicFor(com.syrerio.pfdk.uil.util.UilLabelledComponent component, String key)
	{
		// Works like the other overloads, but for a component that carries its own label.
		Character mnemonic = (Character)mnemonics.get(key);
		MnemonicHelper.setMnemonicFor(component, CLASS_NAME, key, mnemonic);
	}

/*
 * Looks up this bundle's class by name.
 */
    private static Class getBundleClass()
    {
        // The literal name must match this class's real package and name. If the class were
        // renamed or moved without updating it, Class.forName would fail while CLASS_NAME is being
        // initialized, and the class could not be loaded.
        return classForName("com.syrerio.netview.securityconsole.server.SecurityConsoleResourceBundle");
    }

/*
 * Used by getBundleClass to do all the error handling
 */
    static Class classForName(String c)
    {
        // Converts the checked ClassNotFoundException into an unchecked Error so the lookup can
        // run inside a static field initializer, where checked exceptions cannot be thrown.
        try
        {
            // When called for this class during its own initialization, forName returns the class
            // already being initialized instead of loading it again.
            return Class.forName(c);
        }
        catch (ClassNotFoundException e)
        {
            // Only the message of the original exception is carried over, because this
            // NoClassDefFoundError is built from a String alone and has no cause attached. Thrown
            // during static initialization, an Error like this propagates as it is, and later uses
            // of the class fail.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


/*
 * Resource keys for this bundle.
 */
    public interface Keys
    {
   
		/**
		 * Used only as a prefix for key strings. It is not the package name, which ends in
		 * securityconsole.server, and changing it changes every key below.
		 */
		public static final String NAMESPACE = "com.syrerio.netview.security.server";

		/**
		 * Each key is NAMESPACE, a dot, and a suffix, so this one is
		 * "com.syrerio.netview.security.server.consoleTitleExtended". Both contents and mnemonics
		 * match on the resulting string, not on the constant name, so two constants with the same
		 * suffix would share one entry.
		 */
		public static final String SECURITYCONSOLEUI_TITLE_EXTENDED            = NAMESPACE+".consoleTitleExtended";
		public static final String SECURITYCONSOLEUI_TITLE            = NAMESPACE+".consoleTitle";
		/**
		 * These three item keys have no row in contents and no mnemonic.
		 */
		public static final String SECURITYCONSOLEUI_USER_ITEM        = NAMESPACE+".consoleUserItem";
		public static final String SECURITYCONSOLEUI_ROLE_ITEM        = NAMESPACE+".consoleRoleItem";
		public static final String SECURITYCONSOLEUI_SCOPE_ITEM       = NAMESPACE+".consoleScopeItem";
		public static final String SECURITYCONSOLEUI_USER_PANEL_TITLE = NAMESPACE+".securityConsoleUIUserPanelTitle";
		public static final String SECURITYCONSOLEUI_ROLE_PANEL_TITLE = NAMESPACE+".securityConsoleUIRolePanelTitle";
		public static final String SECURITYCONSOLEUI_SCOPE_PANEL_TITLE		= NAMESPACE+".securityConsoleUIScopePanelTitle";
		public static final String SECURITYCONSOLEUI_LOAD_TITLE				= NAMESPACE+".securityConsoleUILoadTitle";
		public static final String SECURITYCONSOLEUI_SAVE_TITLE				= NAMESPACE+".securityConsoleUISaveTitle";
		public static final String SECURITYCONSOLEUI_FILE_CHECKER_TITLE		= NAMESPACE+".securityConsoleUIFileCheckerTitle";
		/**
		 * DIALOG_SAVE_MESSAGE and DIALOG_SAVE_MESSAGE1 are separate keys with separate texts: the
		 * first mentions exiting and the second does not.
		 */
		public static final String DIALOG_SAVE_MESSAGE 						= NAMESPACE+".dialogSaveMessage";
		public static final String DIALOG_SAVE_MESSAGE1						= NAMESPACE+".dialogSaveMessage1";
		/**
		 * The text wraps placeholder {0} in escaped quotes, so an argument of "ops" displays as
		 * "ops" in quotation marks.
		 */
		public static final String DIALOG_REMOVE_MESSAGE 					= NAMESPACE+".dialogRemoveMessage";
		public static final String DIALOG_RESTART_MESSAGE		 			= NAMESPACE+".dialogRestartMessage";
		public static final String DIALOG_CHECKING_LIST_MESSAGE 			= NAMESPACE+".dialogCheckingListMessage";
		public static final String DIALOG_CHECKING_LOG_MESSAGE 				= NAMESPACE+".dialogCheckingLogMessage";
		public static final String GENERAL_USER								= NAMESPACE+".generalUser";
		public static final String GENERAL_ROLE								= NAMESPACE+".generalRole";
		public static final String GENERAL_SCOPE							= NAMESPACE+".generalScope";
		public static final String GENERAL_NAME								= NAMESPACE+".generalName";
		public static final String GENERAL_PASSWORD							= NAMESPACE+".generalPassword";
		public static final String GENERAL_NETWORK							= NAMESPACE+".generalNetwork";
		public static final String GENERAL_LOCATION							= NAMESPACE+".generalLocation";
		public static final String STATUS_LOADING							= NAMESPACE+".statusLoading";
		public static final String STATUS_PLACING							= NAMESPACE+".statusPlacing";
		public static final String STATUS_SAVING							= NAMESPACE+".statusSaving";
		public static final String STATUS_RESTARTING						= NAMESPACE+".statusRestarting";
		public static final String STATUS_CHECKING							= NAMESPACE+".statusChecking";
		/**
		 * The text for this key is three blanks rather than an empty string.
		 */
		public static final String STATUS_FINISHED							= NAMESPACE+".statusFinished";
		public static final String CONSOLE_MENU_SELECTED					= NAMESPACE+".consoleMenuSelected";
		public static final String CONSOLE_MENU_ROLLBACK					= NAMESPACE+".consoleMenuRollback";
		public static final String CONSOLE_MENU_RESTART						= NAMESPACE+".consoleMenuRestart";
		public static final String CONSOLE_MENU_ADD							= NAMESPACE+".consoleMenuAdd";
		public static final String CONSOLE_MENU_REMOVE						= NAMESPACE+".consoleMenuRemove";
		public static final String CONSOLE_TOOLTIP_SAVE						= NAMESPACE+".consoleTooltipSave";
		public static final String CONSOLE_TOOLTIP_EXIT						= NAMESPACE+".consoleTooltipExit";
		public static final String CONSOLE_TOOLTIP_COPY						= NAMESPACE+".consoleTooltipCopy";
		public static final String CONSOLE_TOOLTIP_ADD						= NAMESPACE+".consoleTooltipAdd";
		public static final String CONSOLE_TOOLTIP_REMOVE					= NAMESPACE+".consoleTooltipRemove";
		public static final String USERUI_EMPTY_MESSAGE						= NAMESPACE+".userUIEmptyMessage";
		public static final String USERUI_NEW_USER							= NAMESPACE+".userNewUser";
		public static final String USERUI_COPY_USER							= NAMESPACE+".userCopyUser";
		public static final String USERUI_CHANGE_PASSWORD					= NAMESPACE+".userChangePassword";
		/**
		 * The text "Name" is stored under separate keys for general use, users, roles, scopes and
		 * the role and scope tables. Editing one row's text leaves the others unchanged.
		 */
		public static final String USERUI_NAME_LABEL						= NAMESPACE+".userUINameLabel";
		public static final String USERUI_NEW_PASSWORD_LABEL				= NAMESPACE+".userUINewPasswordLabel";
		/**
		 * USERUI_PASSWORD_LABEL and USERUI_NEW_PASSWORD_LABEL have different texts, and only the
		 * former has a mnemonic.
		 */
		public static final String USERUI_PASSWORD_LABEL					= NAMESPACE+".userUIPasswordLabel";
		public static final String USERUI_PASSWORD2_LABEL					= NAMESPACE+".userUIPassword2Label";
		public static final String USERUI_PASSWORD_BUTTON					= NAMESPACE+".userUIPasswordButton";
		public static final String USERUI_ROLES_LABEL						= NAMESPACE+".userUIRolesLabel";
		public static final String USERUI_SCOPES_LABEL						= NAMESPACE+".userUIScopesLabel";
		public static final String ROLEUI_EMPTY_MESSAGE						= NAMESPACE+".roleUIEmptyMessage";
		/**
		 * The Name labels for users, roles and scopes share the mnemonic 'N' but have separate
		 * keys, so each screen's letter can be changed on its own.
		 */
		public static final String ROLEUI_NAME_LABEL     					= NAMESPACE+".roleNameLabel";
		public static final String ROLEUI_NEW_ROLE							= NAMESPACE+".roleNewRole";
		public static final String ROLEUI_COPY_ROLE							= NAMESPACE+".roleCopyRole";
		public static final String ROLEUI_CHANGE_DESCRIPTION 				= NAMESPACE+".roleChangeDescription";
		public static final String ROLEUI_DESCRIPTION_LABEL     			= NAMESPACE+".roleDescriptionLabel";
		public static final String ROLEUI_DESCRIPTION_BUTTON    			= NAMESPACE+".roleDescriptionButton";
		public static final String ROLEUI_TABLE_NAME_LABEL      			= NAMESPACE+".roleTableNameLabel";
		public static final String ROLEUI_TABLE_SHORTDESCRIPTION_LABEL     	= NAMESPACE+".roleTableShortdescriptionLabel";
		public static final String ROLEUI_TABLE_LONGDESCRIPTION_LABEL     	= NAMESPACE+".roleTableLongdescriptionLabel";
		public static final String ROLEUI_ALLOWSCOPING_LABEL    			= NAMESPACE+".roleAllowScopingLabel";
		public static final String ROLEUI_ITEMS_LABEL           			= NAMESPACE+".roleItemsLabel";
		public static final String ROLEUI_NONE								= NAMESPACE+".roleNone";
		public static final String SCOPEUI_EMPTY_MESSAGE					= NAMESPACE+".scopeUIEmptyMessage";
		public static final String SCOPEUI_NEW_SCOPE						= NAMESPACE+".scopeNewScope";
		public static final String SCOPEUI_COPY_SCOPE						= NAMESPACE+".scopeCopyScope";
		public static final String SCOPEUI_NAME_LABEL						= NAMESPACE+".scopeNameLabel";
		public static final String SCOPEUI_ITEMS_LABEL						= NAMESPACE+".scopeItemsLabel";
		public static final String SCOPEUI_TABLENAME_LABEL					= NAMESPACE+".scopeTablenameLabel";
		public static final String SCOPEUI_TABLETYPE_LABEL					= NAMESPACE+".scopeTabletypeLabel";
		public static final String SCOPEUI_LIST_ADD_BUTTON					= NAMESPACE+".scopeListAddButton";
		public static final String SCOPEUI_LIST_REMOVE_BUTTON 				= NAMESPACE+".scopeListRemoveButton";
		public static final String SCOPEUI_TYPE_LABEL						= NAMESPACE+".scopeTypeLabel";
		public static final String SCOPEUI_ADDRNAME_LABEL					= NAMESPACE+".scopeAddrNameLabel";
		public static final String SCOPEUI_NETWORK_ITEM						= NAMESPACE+".scopeNetworkItem";
		public static final String SCOPEUI_LOCATION_ITEM					= NAMESPACE+".scopeLocationItem";
		public static final String SCOPEUI_ANY_LONGSTRING					= NAMESPACE+".scopeAnyLongstring";
		/**
		 * In the EXC_ texts, {0} names a kind of item, such as User, Role or Scope. The later
		 * slots, where a text has them, hold names or a second kind.
		 */
		public static final String EXC_CANNOT_CHANGE						= NAMESPACE+".excCannotChange";
		public static final String EXC_NAME_EXISTS 							= NAMESPACE+".excNameExists";
		/**
		 * The text uses {1} before {0}: arguments ("Name", "/") read as: The character "/" cannot
		 * be used in the Name.
		 */
		public static final String EXC_ILLEGAL_CHAR 						= NAMESPACE+".excIllegalChar";
		public static final String EXC_ILLEGAL_EMPTY 						= NAMESPACE+".excIllegalEmpty";
		public static final String EXC_PASSWORDS_NOT_EQUAL 					= NAMESPACE+".excPasswordsNotEqual";
		public static final String EXC_INVALID 								= NAMESPACE+".excInvalid";
		/**
		 * The text takes four arguments: ("Role", "ops", "User", "viewer") reads as: The Role
		 * "ops" cannot be removed, and on a new line, because it is assigned to User "viewer".
		 */
		public static final String EXC_CANNOT_REMOVE 						= NAMESPACE+".excCannotRemove";
		public static final String EXC_CANNOT_ACT_GENERAL 					= NAMESPACE+".excCannotActGeneral";
		/**
		 * Slot order is reversed in the text: arguments ("User", "Role") read as "Select a Role
		 * for this User."
		 */
		public static final String EXC_MUST_SELECT							= NAMESPACE+".excMustSelect";
		public static final String EXC_ALREADY_EXISTS						= NAMESPACE+".excAlreadyExists";
		/**
		 * The suffix does not follow the constant name, and only the string value is used for
		 * lookup. Renaming the constant leaves lookups unchanged, but changing the suffix does
		 * not.
		 */
		public static final String EXC_ITEM_DOES_NOT_EXIST_BUT_WE_WILL_LET_IT_PASS_LOG	= NAMESPACE+".excComeGetSome";
		/**
		 * Same text as the LOG variant with a second paragraph added. It takes the same two
		 * arguments, the item kind and its name.
		 */
		public static final String EXC_ITEM_DOES_NOT_EXIST_BUT_WE_WILL_LET_IT_PASS_USER	= NAMESPACE+".excGreatGoogilyMoogily";
		public static final String EXC_WEBSERVER_ERROR_STARTING				= NAMESPACE+".excWebserverStarting";
		public static final String EXC_WEBSERVER_ERROR_STOPPING				= NAMESPACE+".excWebserverStopping";
		/**
		 * {0} receives a property name. The text names SecurityConsole.properties as the file that
		 * must hold a directory for it.
		 */
		public static final String EXC_PROPNAME_MUST_SPECIFY_DIRECTORY		= NAMESPACE+".excPropnameMustSpecifyDirectory";
		public static final String EXC_COMMAND_CANNOT_BE_UNDONE			= NAMESPACE+".excCommandCannotBeUndone";
		public static final String EXC_COMMAND_CANNOT_BE_EXECUTED			= NAMESPACE+".excCommandCannotBeExecuted";
		public static final String EXC_GENERIC								= NAMESPACE+".excGeneric";
		/**
		 * Contains no placeholders, so callers pass no arguments.
		 */
		public static final String EXC_WRONG_PERMISSION						= NAMESPACE+".excWrongPermission";
   }
}
