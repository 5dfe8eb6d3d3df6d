package com.syrerio.netview.serverconnconfig;

import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;

/**
 * This is the resource bundle for the ServerConnConfigPanel class
 */
public class ServerConnConfigResourceBundle extends ListResourceBundle  {
  /**
   * Returns the shared static table itself. Every row pairs a key from Keys with its default
   * English text.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Texts containing {0} are templates for format(). Embedded \n breaks the message across lines
   * in dialogs. Each key may appear only once. Translated bundles look texts up by the same key
   * strings, so a changed key string leaves their entry unused.
   */
  static final Object[][] contents = {
    {Keys.LONG_TITLE_KEY, "IBM Tivoli NetView"},
    {Keys.SHORT_TITLE_KEY, "IBM Tivoli NetView"},
    {Keys.CONFIRM, "Are you sure you want to close the window?"},
    {Keys.CANCEL_KEY, "Cancel"},
    {Keys.CLOSE_KEY, "Close"},
    {Keys.BACK_KEY, "< Back"},
    {Keys.NEXT_KEY, "Next >"},
    {Keys.FINISH_KEY, "Finish"},
    {Keys.ADD_KEY, "Add..."},
    {Keys.REMOVE_KEY, "Remove"},
    {Keys.EDIT_KEY, "Properties..."},
    {Keys.OK_KEY, "OK"},
    {Keys.SAVE_KEY, "Save"},
    {Keys.RECREATE_DB_KEY, "Recreate Database"},
    {Keys.RETRY_KEY, "Retry"},
    {Keys.CREATE_DB_KEY, "Create Database"},
    {Keys.DISCARD_CHANGES_KEY, "Discard Changes"},
    {Keys.NO_DATA_ENTRY, "No type of Server Connection " +
                         "Information to enter was specified."},
    {Keys.SAVE_SETTINGS_ANYWAY, "Click \"Save\" to save the settings anyway." +
                                "\nClick \"Discard Changes\"" +
                                " to continue without saving the settings." +
                                "\nClick \"Retry\" to modify the settings" +
                                " and try again."},
    {Keys.DB2_LABEL, "DB2 Server"},
    {Keys.DB2_DESCRIPTION, "Enter the Database Name, User ID, and Password" +
                           " for the DB2 Server to which NetView will export" +
                           " Availability or Collected data for use" + 
                           " in Tivoli Enterprise Data Warehouse.\n\n" + 
                           "If the DB2 Server is remote then enter the Remote" + 
                           " Node Name, Hostname or IP Address, and Port as well."},
    {Keys.DB2_DESCRIPTION_AIX_ONLY, "Enter the Database Name, Remote Node" +    
                           " Name, Hostname or IP Address, Port, User ID," +
                           " and Password for the DB2 Server to which" +
                           " NetView will export Availability or Collected" +
                           " data for use in Tivoli Enterprise Data Warehouse."},
    {Keys.ITM_LABEL, "IBM Tivoli Monitoring Servers"},
    {Keys.ITM_DESCRIPTION, "Enter the IBM Tivoli Monitoring Servers" +
                           " which IBM Tivoli NetView will query."},
    {Keys.ITM_DIALOG_LABEL, "IBM Tivoli Monitoring Server"},
    {Keys.ITM_DIALOG_DESCRIPTION, "Enter the Hostname or IP Address," +
                                  " User ID, and Password for the IBM Tivoli" +
                                  " Monitoring Server."},
    {Keys.WAS_LABEL, "WebSphere Server"},
    {Keys.WAS_DESCRIPTION, "Enter the Fully Qualified Hostname," +
                           " User ID, and Password for the WebSphere Server" +
                           " to which NetView will export data."},
    {Keys.SKIP_CONFIG_LABEL, "Skip this Configuration"},
    {Keys.DATABASE_NAME_LABEL, "Database Name"},
    {Keys.REMOTE_SERVER_LABEL, "Remote Server"},
    {Keys.REMOTE_NODE_NAME_LABEL, "Remote Node Name"},
    {Keys.FULL_HOSTNAME_LABEL, "Fully Qualified Hostname"},
    {Keys.HOSTNAME_IPADDR_LABEL, "Hostname or IP Address"},
    {Keys.PORT_LABEL, "Port"},
    {Keys.USER_LABEL, "User ID"},
    {Keys.PASSWORD_LABEL, "Password"},
    {Keys.WORKING_MSG, "Verifying the settings..."},
    {Keys.WAS_RESTART_DAEMON, "Stop and restart the daemon that exports" +
                             " data\nto WebSphere with the new settings?"},
    {Keys.WAS_REGISTER_DAEMON, "Register the daemon that exports data" +
                               "\nto WebSphere and start it?"},
    {Keys.WAS_STOP_NVEXPORTD_MSG, "Stopping the WebSphere daemon..."},
    {Keys.WAS_REG_NVEXPORTD_MSG, "Registering the WebSphere daemon..."},
    {Keys.WAS_START_NVEXPORTD_MSG, "Starting the WebSphere daemon..."},
    {Keys.SNMPCOLL_STOP_DAEMON_MSG, "Stopping the SNMPCollect daemon..."},
    {Keys.SNMPCOLL_START_DAEMON_MSG, "Starting the SNMPCollect daemon..."},
    {Keys.DB2_WORKING_MSG, "Creating the warehouse database..."},
    {Keys.DB2_REG_TDWDAEMON_MSG, "Registering the Data Warehouse daemon..."},
    {Keys.DB2_START_TDWDAEMON_MSG, "Starting the Data Warehouse daemon..."},
    {Keys.DB2_STOP_TDWDAEMON_MSG, "Stopping the Data Warehouse daemon..."},
    {Keys.DB2_INIT_TDWDAEMON_MSG, "Initializing the Data Warehouse daemon..."},
    {Keys.DB2_START_NETMON_MSG, "Starting the netmon daemon..."},
    {Keys.DB2_STOP_NETMON_MSG, "Stopping the netmon daemon..."},
    {Keys.DB2_RESTART_DAEMON, "Stop and restart the Data Warehouse\n" +
                              "daemon with the new settings?"},
    {Keys.DB2_REGISTER_DAEMON, "Register the Data Warehouse daemon" +
                               " and start it?"},
    {Keys.DB2_DATABASE_NOT_CREATED_MSG_KEY, "Creation of the warehouse " +
                               "database failed.\n\n" +
                               "See the file {0} for more details."},
    {Keys.DB2_DATABASE_EXISTS_MSG_KEY, "The warehouse database already" +
                               " exists.\n\nClick \"Save\" to update " +
                               "the saved User ID or Password only." +
                               "\nClick \"Recreate Database\" to also " +
                               "delete and recreate the database." +
                               "\nClick \"Retry\" to modify the settings " + 
                               "and try again."},
    {Keys.DB2_DATABASE_RECREATE_WARNING_KEY, "Warning: If \"Recreate Database\"" +
                               " is chosen the Netmon and SNMPCollect \n" +
                               "daemonswill be stopped and restarted."},
    {Keys.DB2_DATABASE_NOT_EXISTS_MSG_KEY, "The warehouse database " +
                               "does not exist.\n\nClick \"Create Database\"" +
                               " to create the database.\nClick \"Retry\" " +
                               "to modify the settings and try again."},
    {Keys.DB2_DBNAME_ERROR_MSG, "\"{0}\" is not a valid Database Name."},
    {Keys.DB2_NODENAME_ERROR_MSG, "\"{0}\" is not a valid Remote Node Name."},
    {Keys.DB2_VALID_NAME_MSG, "Enter a name that is 1 to 8 characters" +
                               " in length\nusing only the characters a-z, " +
                               "A-Z, 0-9, @, #, and $\nand not starting with " +
                               "the characters 0-9."},
    {Keys.PORT_ERROR_MSG, "Enter a number for the Port."},
    {Keys.FULL_HOSTNAME_ERROR_MSG, "The Hostname \"{0}\" is not valid.\n\n" +
                               "Enter a fully qualified Hostname " +
                               "such as \"abc.xyz.com\"."}

  };

  /**
    * Nmemonics for labels and buttons.
    */
  static final Hashtable mnemonics;
  static {
    // Only keys listed here get a mnemonic. For any other key, both setMnemonicFor methods leave
    // the component untouched. Values must be Character, because the lookups cast to it.
    mnemonics = new Hashtable();
    // Default mnemonics, keyed by the resource keys declared in Keys.
    mnemonics.put(Keys.CANCEL_KEY, new Character('C'));
    // Close shares 'C' with Cancel, and other letters repeat below too. Each entry is independent,
    // because the map is looked up per key.
    mnemonics.put(Keys.CLOSE_KEY, new Character('C'));
    mnemonics.put(Keys.BACK_KEY, new Character('B'));
    mnemonics.put(Keys.NEXT_KEY, new Character('N'));
    mnemonics.put(Keys.FINISH_KEY, new Character('F'));
    mnemonics.put(Keys.ADD_KEY, new Character('A'));
    mnemonics.put(Keys.REMOVE_KEY, new Character('R'));
    mnemonics.put(Keys.EDIT_KEY, new Character('P'));
    mnemonics.put(Keys.SKIP_CONFIG_LABEL, new Character('S'));
    mnemonics.put(Keys.DATABASE_NAME_LABEL, new Character('D'));
    mnemonics.put(Keys.REMOTE_SERVER_LABEL, new Character('R'));
    // The lower-case letter still matches in either case, because updateStringWithMnemonic checks
    // both. For example, "Remote Node Name" contains 'm', so the text is left as it is.
    mnemonics.put(Keys.REMOTE_NODE_NAME_LABEL, new Character('m'));
    mnemonics.put(Keys.FULL_HOSTNAME_LABEL, new Character('H'));
    mnemonics.put(Keys.HOSTNAME_IPADDR_LABEL, new Character('H'));
    // 't' occurs in "Port", so the English label needs no appended mnemonic.
    mnemonics.put(Keys.PORT_LABEL, new Character('t'));
    mnemonics.put(Keys.USER_LABEL, new Character('U'));
    mnemonics.put(Keys.PASSWORD_LABEL, new Character('P'));
  }

  /**
   * Static initializers run in textual order, so contents and mnemonics are already set when this
   * line runs. Class.forName on the class currently being initialized returns it on the same
   * thread. If the lookup fails, class initialization fails with NoClassDefFoundError.
   */
  static final String CLASS_NAME = 
                        loadClass("com.syrerio.netview.serverconnconfig." +
                                  "ServerConnConfigResourceBundle").getName();
  /**
    * keys to be used with ServerConnConfigResourceBundle
    */
  public interface Keys {
    /**
     * Every key is prefixed with the package name, which keeps the keys distinct from those of
     * other bundles read through ResourceBundleHelper.
     */
    static final String NAMESPACE = "com.syrerio.netview.serverconnconfig";

    /* Application title shown in the ServerConnConfig Window */
    final static String LONG_TITLE_KEY = NAMESPACE + ".long_title";

    /* Short application title */
    final static String SHORT_TITLE_KEY = NAMESPACE + ".short_title";

    /* Asks the user to confirm closing of the window */
    final static String CONFIRM =
              NAMESPACE + ".confirm";

    /* Cancel Button Translate to: True Type Font locale label for Cancel */
    final static String CANCEL_KEY = NAMESPACE + ".cancel";

    /* Close Button Translate to: True Type Font locale label for Close */
    final static String CLOSE_KEY = NAMESPACE + ".close";

    /* Back Button Translate to: True Type Font locale label for Back */
    final static String BACK_KEY = NAMESPACE + ".back";

    /* Next Button Translate to: True Type Font locale label for Next */
    final static String NEXT_KEY = NAMESPACE + ".next";

    /* Finish Button Translate to: True Type Font locale label for Finish */
    final static String FINISH_KEY = NAMESPACE + ".finish";

    /* Add Button Translate to: True Type Font locale label for Add */
    final static String ADD_KEY = NAMESPACE + ".add";

    /* Remove Button Translate to: True Type Font locale label for Remove */
    final static String REMOVE_KEY = NAMESPACE + ".remove";

    /* Edit Button Translate to: True Type Font locale label for Edit */
    final static String EDIT_KEY = NAMESPACE + ".edit";

    /* Ok Button Translate to: True Type Font locale label for Ok */
    final static String OK_KEY = NAMESPACE + ".ok";

    /* Save Button Translate to: True Type Font locale label for Save */
    final static String SAVE_KEY = NAMESPACE + ".save";

    /* Recreate Database Button Label.  This is a button that will be
       enabled if the user is entering data for a database server that
       already has the database that he has indicated.  This button would
       recreate the database. */
    final static String RECREATE_DB_KEY = NAMESPACE + ".recreate_db";

    /* Retry Button Translate to: True Type Font locale label for Retry */
    final static String RETRY_KEY = NAMESPACE + ".retry";

    /* Create Database Button Label.  This is a button that will be
       enabled if the user is entering data for a database server that
       does not yet have the database that he has indicated.  This button would
       create the database. */
    final static String CREATE_DB_KEY = NAMESPACE + ".create_db";

    /* Discard Changes Button Translate to: True Type Font locale label for
       Discard Changes */
    final static String DISCARD_CHANGES_KEY = NAMESPACE + ".discard_changes";

    /* No data of any kind was entered. */
    final static String NO_DATA_ENTRY = NAMESPACE + ".no_data_entry";

    /* Message to ask the user if he'd like to proceed with the entered data.
       This will be appended to a message stating that something went wrong
       with the passed-in data. */
    final static String SAVE_SETTINGS_ANYWAY =
	              NAMESPACE + ".save_settings";

    /* Label for the DB2 section of the Server Connection Configuration. */
    final static String DB2_LABEL = NAMESPACE + ".db2_label";

    /* The description in the DB2 section of the Server Connection
       Configuration. */
    final static String DB2_DESCRIPTION =
	              NAMESPACE + ".db2_description";

    /* The description in the DB2 section of the Server Connection
       Configuration for DB2 Server running on AIX with remote client 
       installed on Windows. */
    final static String DB2_DESCRIPTION_AIX_ONLY =
                      NAMESPACE + ".db2_descr_aix";
  
    /* Label for the ITM section of the Server Connection Configuration. */
    final static String ITM_LABEL = NAMESPACE + ".itm_label";
  
    /* The description in the ITM section of the Server Connection
       Configuration. */
    final static String ITM_DESCRIPTION =
	              NAMESPACE + ".itm_description";
  
    /* Label for the ITM section of the Server Connection Configuration
       shown in the dialog window entry. */
    final static String ITM_DIALOG_LABEL =
	              NAMESPACE + ".itm_dialog_label";

    /* The description for the ITM section of the Server Connection 
       Configuration shown in the dialog window entry. */
    final static String ITM_DIALOG_DESCRIPTION =
	              NAMESPACE + ".itm_dialog_descr";
  
    /* Label for the WAS section of the Server Connection Configuration. */
    final static String WAS_LABEL = NAMESPACE + ".was_label";
  
    /* The description in the WAS section of the Server Connection
       Configuration. */
    final static String WAS_DESCRIPTION =
	              NAMESPACE + ".was_description";
  
    /* Skip this configuration */
    final static String SKIP_CONFIG_LABEL =
	              NAMESPACE + ".skip_server";

    /**
     * Database Name field label.
     */
    final static String DATABASE_NAME_LABEL =
                      NAMESPACE + ".db_name";

    /**
     * Remote Server label.
     */
    final static String REMOTE_SERVER_LABEL =
                      NAMESPACE + ".remote_server";

    /**
     * Remote Node Name field label.
     */
    final static String REMOTE_NODE_NAME_LABEL =
                      NAMESPACE + ".node_name";

    /* Fully qualified hostname label */
    final static String FULL_HOSTNAME_LABEL =
	              NAMESPACE + ".full_hostname";

    /* Hostname or IP Address */
    final static String HOSTNAME_IPADDR_LABEL =
                      NAMESPACE + ".hostname_addr";

    /* Port label */
    final static String PORT_LABEL =
                      NAMESPACE + ".port";

    /* User ID label */
    final static String USER_LABEL =
	              NAMESPACE + ".user";

    /* Password label */
    final static String PASSWORD_LABEL =
                      NAMESPACE + ".password";
  
    /* This label will be displayed while the user's configuration choices
       are being verified. */
    final static String WORKING_MSG =
	              NAMESPACE + ".working_msg";

    /* This label will ask the user if he wants to restart the given software
       server. */
    final static String WAS_RESTART_DAEMON =
	              NAMESPACE + ".was_restart";
    
    /* This label asks the user if he wants to register the given daemon. */
    final static String WAS_REGISTER_DAEMON =
	              NAMESPACE + ".was_registern";

    /* This gives info to the user that the nvexportd daemon is being
       stopped. */
    final static String WAS_STOP_NVEXPORTD_MSG =
	              NAMESPACE + ".was_stop_nvx";

    /* This gives info to the user that the nvexportd daemon is being
       registered. */
    final static String WAS_REG_NVEXPORTD_MSG =
	              NAMESPACE + ".was_reg_nvx";

    /* This gives info to the user that the nvexportd daemon is being
       started. */
    final static String WAS_START_NVEXPORTD_MSG =
	              NAMESPACE + ".was_start_nvx";
  
    /* This gives info to the user that the snmpcollect daemon is being
       stopped. */
    final static String SNMPCOLL_STOP_DAEMON_MSG =
	              NAMESPACE + ".snmpcoll_stop";
  
    /* This gives info to the user that the snmpcollect daemon is being
       started. */
    final static String SNMPCOLL_START_DAEMON_MSG =
	              NAMESPACE + ".snmpcoll_start";

     /* While the warehouse database is being create this label
         will be displayed.  This may take some time. */
    final static String DB2_WORKING_MSG =
	              NAMESPACE + ".db2_working";

    /* This gives info to the user that the tdw daemon is being
       registered. */
    final static String DB2_REG_TDWDAEMON_MSG =
	              NAMESPACE + ".db2_reg_tdw";

    /* This gives info to the user that the tdw daemon is being
       started. */
    final static String DB2_START_TDWDAEMON_MSG =
	              NAMESPACE + ".db2_start_tdw";
  
    /* This gives info to the user that the tdw daemon is being
       stopped. */
    final static String DB2_STOP_TDWDAEMON_MSG =
	              NAMESPACE + ".db2_stop_tdw";

    /* This gives info to the user that the tdw daemon is being
       initialized. */
    final static String DB2_INIT_TDWDAEMON_MSG =
	              NAMESPACE + ".db2_init_tdw";

    /* This gives info to the user that the netmon daemon is being
       started. */
    final static String DB2_START_NETMON_MSG =
	              NAMESPACE + ".db2_start_netmon";
  
    /* This gives info to the user that the netmon daemon is being
       stopped. */
    final static String DB2_STOP_NETMON_MSG =
	              NAMESPACE + ".db2_stop_netmon";

    /* This label will ask the user if he wants to restart the given software
       server. */
    final static String DB2_RESTART_DAEMON =
	              NAMESPACE + ".db2_restart";
    
    /* This label asks the user if he wants to register the given daemon. */
    final static String DB2_REGISTER_DAEMON =
	              NAMESPACE + ".db2_register";

    /* If the creation of the DB2 database fails, this message will be displayed
       to the user to show them where to look for trace data. */
    final static String DB2_DATABASE_NOT_CREATED_MSG_KEY = 
              NAMESPACE + ".db2_not_created";

    /* If the user specified the DB2 server to which the warehouse database
       will be exported, and that server already has a database with that same
       name on it, then this message will be displayed to the user to notify
       him of this fact, and to suggest further action. */
    final static String DB2_DATABASE_EXISTS_MSG_KEY = 
              NAMESPACE + ".db2_exists";

    /* If the "Recreate Database" function is chosen, which will delete the
       existing database and recreate it, a Warning dialog will be displayed
       which warns the user that the Netmon and SNMPCollect services will be
       stopped and restarted. */
    final static String DB2_DATABASE_RECREATE_WARNING_KEY = 
              NAMESPACE + ".db2_warning";

    /* If the user specified the remote DB2 server to which the warehouse
       database will be exported, and that server does not have a database
       with that name on it, then this message will be displayed to the user
       to notify him of this fact, and to suggest further action. */
    final static String DB2_DATABASE_NOT_EXISTS_MSG_KEY = 
              NAMESPACE + ".db2_not_exists";

    /**
     * Shown when a Database Name is rejected. {0} is filled with the rejected name through
     * format().
     */
    final static String DB2_DBNAME_ERROR_MSG = 
                             NAMESPACE + ".dbname_error_msg";

    /**
     * Shown when a Remote Node Name is rejected. {0} is filled with the rejected name.
     */
    final static String DB2_NODENAME_ERROR_MSG = 
                             NAMESPACE + ".nodename_error_msg";

    /**
     * This text carries no placeholder and spells out the naming rule of 1 to 8 characters from
     * a-z, A-Z, 0-9, @, # and $, with no leading digit.
     */
    final static String DB2_VALID_NAME_MSG =
                             NAMESPACE + ".valid_name_msg";

    /**
     * Port error text. It has no placeholder.
     */
    final static String PORT_ERROR_MSG =
                             NAMESPACE + ".port_error_msg";

    /**
     * {0} is filled with the rejected hostname.
     */
    final static String FULL_HOSTNAME_ERROR_MSG =
                             NAMESPACE + ".full_host_errmsg";

  }

  /** Utility method to set the mnemonic for <code>AbstractButton</code>. */
  public static void setMnemonicFor(AbstractButton b, String key) {
    // A key without a mnemonic yields null, and the button is then left unchanged.
    Character mnemonic = (Character)mnemonics.get(key);
    if (null != mnemonic) {
	b.setMnemonic(mnemonic.charValue());

	// Null means the localized text already contains the letter, so the current button text is
	// kept.
	String tx = updateStringWithMnemonic(CLASS_NAME, key, mnemonic);
	if (tx != null) {
	  b.setText(tx);
	}
    }
  }

  /** Utility method to set the mnemonic for <code>UilLabelledComponentBean</code>. */
  public static void setMnemonicFor(UilLabelledComponentBean b, String key) {
    Character mnemonic = (Character)mnemonics.get(key);
    if (null != mnemonic) {
	b.setDisplayedMnemonic(mnemonic);

	// Same rule as for buttons: the text is replaced only when the letter is missing from it.
	String tx = updateStringWithMnemonic(CLASS_NAME, key, mnemonic);
	if (tx != null) {
	  b.setText(tx);          
	}
    }
  }

  /** Returns the localized string with its mnemonic appended in parentheses,
    * or null if the string already contains the mnemonic character.
    */
  public static String updateStringWithMnemonic(String className, 
						String key, 
						Character mnemonic) {
    // The text is always read from the bundle named by className, whatever text the component
    // currently shows.
    String tx = ResourceBundleHelper.getString(className, key);
    // The check ignores case. The mnemonic counts as present if either its upper-case or
    // lower-case form occurs anywhere in the text.
    if (tx.indexOf(Character.toUpperCase(mnemonic.charValue())) < 0 && 
	tx.indexOf(Character.toLowerCase(mnemonic.charValue())) < 0) {
	// Example: a translated Cancel text "Annuler" contains neither 'C' nor 'c', so it becomes
	// "Annuler(C)", with no space before the parenthesis and the letter always in upper case.
	tx += "(" + Character.toUpperCase(mnemonic.charValue()) + ")";
	return tx;
    }
    return null;
  }

  /**
   * Plain lookup in this bundle. Texts with {0} should go through format() instead.
   */
  public static String getLocalizedString(String key) {
      return ResourceBundleHelper.getString(CLASS_NAME, key);
  }

  /**
   * args fill the {0} placeholders, for example the rejected name in DB2_DBNAME_ERROR_MSG or the
   * file name in DB2_DATABASE_NOT_CREATED_MSG_KEY.
   */
  public static String format(String key, Object[] args) {
      return ResourceBundleHelper.format(CLASS_NAME, key, args);
  }

  /**
   * The checked ClassNotFoundException is rethrown as an Error. This lets the method be called
   * from a static field initializer, which cannot throw checked exceptions.
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    }  catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
