/*
 * Holds the labels, button texts, progress messages and prompts for the server connection
 * configuration dialogs, together with keyboard mnemonics for some of them. Texts live in a
 * ListResourceBundle table keyed by constants from the nested Keys interface, and a separate
 * static map assigns a mnemonic letter to a subset of those keys. Callers fetch text through
 * getLocalizedString or format, and call setMnemonicFor on a Swing button or labelled bean to
 * apply a mnemonic, which also appends "(X)" to the shown text when the text lacks that letter.
 * All lookups go through ResourceBundleHelper under the name held in CLASS_NAME.
 */
package com.syrerio.netview.serverconnconfig;

import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;

public class ServerConnConfigResourceBundle extends ListResourceBundle
{
    /**
     * Each key is NAMESPACE plus a dotted suffix, e.g. PORT_LABEL is
     * "com.syrerio.netview.serverconnconfig.port". The same constant indexes both the mnemonics
     * map and the contents table, so a key has a mnemonic only if it is also put into mnemonics
     * below.
     */
    public interface Keys
    {
        // -- Namespace ---------------------------------------------------------

        final static String NAMESPACE = "com.syrerio.netview.serverconnconfig";

        // -- Keys --------------------------------------------------------------

        final static String LONG_TITLE_KEY              = NAMESPACE + ".long_title";
        final static String SHORT_TITLE_KEY             = NAMESPACE + ".short_title";
        final static String CONFIRM                     = NAMESPACE + ".confirm";

        final static String CANCEL_KEY                  = NAMESPACE + ".cancel";
        final static String CLOSE_KEY                   = NAMESPACE + ".close";
        final static String BACK_KEY                    = NAMESPACE + ".back";
        final static String NEXT_KEY                    = NAMESPACE + ".next";
        final static String FINISH_KEY                  = NAMESPACE + ".finish";
        final static String ADD_KEY                     = NAMESPACE + ".add";
        final static String REMOVE_KEY                  = NAMESPACE + ".remove";
        final static String EDIT_KEY                    = NAMESPACE + ".edit";
        final static String OK_KEY                      = NAMESPACE + ".ok";
        final static String SAVE_KEY                    = NAMESPACE + ".save";
        final static String RECREATE_DB_KEY             = NAMESPACE + ".recreate_db";
        final static String RETRY_KEY                   = NAMESPACE + ".retry";
        final static String CREATE_DB_KEY               = NAMESPACE + ".create_db";
        final static String DISCARD_CHANGES_KEY         = NAMESPACE + ".discard_changes";

        final static String NO_DATA_ENTRY               = NAMESPACE + ".no_data_entry";
        /**
         * The text for this key names the Save, Discard Changes and Retry buttons, whose own
         * labels come from SAVE_KEY, DISCARD_CHANGES_KEY and RETRY_KEY; a translation has to keep
         * the quoted names in step with those labels.
         */
        final static String SAVE_SETTINGS_ANYWAY        = NAMESPACE + ".save_settings";

        final static String DB2_LABEL                   = NAMESPACE + ".db2_label";
        final static String DB2_DESCRIPTION             = NAMESPACE + ".db2_description";
        final static String DB2_DESCRIPTION_AIX_ONLY    = NAMESPACE + ".db2_descr_aix";
        final static String ITM_LABEL                   = NAMESPACE + ".itm_label";
        final static String ITM_DESCRIPTION             = NAMESPACE + ".itm_description";
        final static String ITM_DIALOG_LABEL           = NAMESPACE + ".itm_dialog_label";
        final static String ITM_DIALOG_DESCRIPTION      = NAMESPACE + ".itm_dialog_descr";
        final static String WAS_LABEL                   = NAMESPACE + ".was_label";
        final static String WAS_DESCRIPTION             = NAMESPACE + ".was_description";
        final static String SKIP_CONFIG_LABEL           = NAMESPACE + ".skip_server";

        final static String DATABASE_NAME_LABEL         = NAMESPACE + ".db_name";
        final static String REMOTE_SERVER_LABEL         = NAMESPACE + ".remote_server";
        final static String REMOTE_NODE_NAME_LABEL      = NAMESPACE + ".node_name";
        final static String FULL_HOSTNAME_LABEL         = NAMESPACE + ".full_hostname";
        final static String HOSTNAME_IPADDR_LABEL       = NAMESPACE + ".hostname_addr";
        final static String PORT_LABEL                  = NAMESPACE + ".port";
        final static String USER_LABEL                  = NAMESPACE + ".user";
        final static String PASSWORD_LABEL              = NAMESPACE + ".password";
        final static String WORKING_MSG                 = NAMESPACE + ".working_msg";

        final static String WAS_RESTART_DAEMON          = NAMESPACE + ".was_restart";
        final static String WAS_REGISTER_DAEMON         = NAMESPACE + ".was_registern";
        final static String WAS_STOP_NVEXPORTD_MSG      = NAMESPACE + ".was_stop_nvx";
        final static String WAS_REG_NVEXPORTD_MSG       = NAMESPACE + ".was_reg_nvx";
        final static String WAS_START_NVEXPORTD_MSG     = NAMESPACE + ".was_start_nvx";
        final static String SNMPCOLL_STOP_DAEMON_MSG    = NAMESPACE + ".snmpcoll_stop";
        final static String SNMPCOLL_START_DAEMON_MSG   = NAMESPACE + ".snmpcoll_start";
        final static String DB2_WORKING_MSG             = NAMESPACE + ".db2_working";
        final static String DB2_REG_TDWDAEMON_MSG       = NAMESPACE + ".db2_reg_tdw";
        final static String DB2_START_TDWDAEMON_MSG     = NAMESPACE + ".db2_start_tdw";
        final static String DB2_STOP_TDWDAEMON_MSG      = NAMESPACE + ".db2_stop_tdw";
        final static String DB2_INIT_TDWDAEMON_MSG      = NAMESPACE + ".db2_init_tdw";
        final static String DB2_START_NETMON_MSG        = NAMESPACE + ".db2_start_netmon";
        final static String DB2_STOP_NETMON_MSG         = NAMESPACE + ".db2_stop_netmon";
        final static String DB2_RESTART_DAEMON          = NAMESPACE + ".db2_restart";
        final static String DB2_REGISTER_DAEMON         = NAMESPACE + ".db2_register";
        /**
         * The text for this key has one placeholder, {0}, for the name of a file to consult, so it
         * is meant for format rather than getLocalizedString.
         */
        final static String DB2_DATABASE_NOT_CREATED_MSG_KEY =
          NAMESPACE + ".db2_not_created";
        /**
         * The text for this key names the Save, Recreate Database and Retry buttons, matching
         * SAVE_KEY, RECREATE_DB_KEY and RETRY_KEY.
         */
        final static String DB2_DATABASE_EXISTS_MSG_KEY =
          NAMESPACE + ".db2_exists";
        final static String DB2_DATABASE_RECREATE_WARNING_KEY 
          = NAMESPACE + ".db2_warning";
        final static String DB2_DATABASE_NOT_EXISTS_MSG_KEY =
          NAMESPACE + ".db2_not_exists";

        /**
         * The texts for these two keys take the rejected name as {0}; PORT_ERROR_MSG and
         * DB2_VALID_NAME_MSG have no placeholder and can be read with getLocalizedString.
         */
        final static String DB2_DBNAME_ERROR_MSG        = NAMESPACE + ".dbname_error_msg";
        final static String DB2_NODENAME_ERROR_MSG      = NAMESPACE + ".nodename_error_msg";
        final static String DB2_VALID_NAME_MSG          = NAMESPACE + ".valid_name_msg";
        final static String PORT_ERROR_MSG              = NAMESPACE + ".port_error_msg";

        /**
         * {0} receives the hostname that was rejected.
         */
        final static String FULL_HOSTNAME_ERROR_MSG      = NAMESPACE + ".full_host_errmsg";
      }

    //-- List of keys mapped to mnemonics (characters) that will be displayed
    //-- in conjunction with the localized String values in the list of key/value
    //-- pairs below.
    final static Hashtable mnemonics;

    //-- Initialize the above structure
    static
    {
      // Maps a key String to a Character. Keys absent from the map, such as OK_KEY or SAVE_KEY,
      // get no mnemonic, and setMnemonicFor then leaves their component untouched. The map holds
      // one letter per key, but several keys share a letter, e.g. 'C' for CANCEL_KEY and CLOSE_KEY
      // and 'H' for both hostname labels.
      mnemonics = new Hashtable();

      // Button mnemonics; closes the panel
      mnemonics.put(Keys.CANCEL_KEY, new Character('C'));
      mnemonics.put(Keys.CLOSE_KEY, new Character('C'));

      // Button mnemonics; page navigation
      mnemonics.put(Keys.BACK_KEY, new Character('B'));
      mnemonics.put(Keys.NEXT_KEY, new Character('N'));
      mnemonics.put(Keys.FINISH_KEY, new Character('F'));

      // Button mnemonics; list editing
      mnemonics.put(Keys.ADD_KEY, new Character('A'));
      mnemonics.put(Keys.REMOVE_KEY, new Character('R'));
      // 'P' matches the first letter of this key's text "Properties...", so
      // updateStringWithMnemonic finds it at index 0 and no "(P)" is appended.
      mnemonics.put(Keys.EDIT_KEY, new Character('P'));

      mnemonics.put(Keys.SKIP_CONFIG_LABEL, new Character('S'));

      mnemonics.put(Keys.DATABASE_NAME_LABEL, new Character('D'));
      mnemonics.put(Keys.REMOTE_SERVER_LABEL, new Character('R'));
      // Lowercase letters still match: "Remote Node Name" has no 'M', but the 'm' at index 4 is
      // found on the second search, so nothing is appended. 't' for "Port" is found at index 3 the
      // same way.
      mnemonics.put(Keys.REMOTE_NODE_NAME_LABEL, new Character('m'));
      mnemonics.put(Keys.FULL_HOSTNAME_LABEL, new Character('H'));
      mnemonics.put(Keys.HOSTNAME_IPADDR_LABEL, new Character('H'));
      mnemonics.put(Keys.PORT_LABEL, new Character('t'));
      mnemonics.put(Keys.USER_LABEL, new Character('U'));
      mnemonics.put(Keys.PASSWORD_LABEL, new Character('P'));
    }

    /**
     * Rows are {key, text} pairs read by ListResourceBundle through getContents. Texts use \n to
     * break lines in dialogs and {n} placeholders where a caller must use format.
     */
    final static Object[][] contents = {

      //=========  GUI strings =====================================//
      { Keys.LONG_TITLE_KEY,        "IBM Tivoli NetView" },
      { Keys.SHORT_TITLE_KEY,       "IBM Tivoli NetView" },
      { Keys.CONFIRM,               "Are you sure you want to close the window?" },

      { Keys.CANCEL_KEY,            "Cancel" },
      { Keys.CLOSE_KEY,             "Close" },
      { Keys.BACK_KEY,              "< Back" },
      { Keys.NEXT_KEY,              "Next >" },
      { Keys.FINISH_KEY,            "Finish" },
      { Keys.ADD_KEY,               "Add..." },
      { Keys.REMOVE_KEY,            "Remove" },
      { Keys.EDIT_KEY,              "Properties..." },
      { Keys.OK_KEY,                "OK" },
      { Keys.SAVE_KEY,              "Save" },
      { Keys.RECREATE_DB_KEY,       "Recreate Database" },
      { Keys.RETRY_KEY,             "Retry" },
      { Keys.CREATE_DB_KEY,         "Create Database" },
      { Keys.DISCARD_CHANGES_KEY,   "Discard Changes" },

      { Keys.NO_DATA_ENTRY,         "No type of Server Connection Information to enter was specified." },
      { Keys.SAVE_SETTINGS_ANYWAY,  "Click \"Save\" to save the settings anyway.\nClick \"Discard Changes\" to continue without saving the settings.\nClick \"Retry\" to modify the settings and try again." },

      { Keys.DB2_LABEL,             "DB2 Server" },
      { Keys.DB2_DESCRIPTION,       "Enter the Database Name, User ID, and Password for the DB2 Server to which NetView will export Availability or Collected data for use in Tivoli Enterprise Data Warehouse.\n\nIf the DB2 Server is remote then enter the Remote Node Name, Hostname or IP Address, and Port as well." },
      { Keys.DB2_DESCRIPTION_AIX_ONLY,
                                    "Enter the Database Name, Remote Node Name, Hostname or IP Address, Port, User ID, and Password for the DB2 Server to which NetView will export Availability or Collected data for use in Tivoli Enterprise Data Warehouse." },
      { Keys.ITM_LABEL,             "IBM Tivoli Monitoring Servers" },
      { Keys.ITM_DESCRIPTION,       "Enter the IBM Tivoli Monitoring Servers which IBM Tivoli NetView will query." },
      { Keys.ITM_DIALOG_LABEL,      "IBM Tivoli Monitoring Server" },
      { Keys.ITM_DIALOG_DESCRIPTION,
                                    "Enter the Hostname or IP Address, User ID, and Password for the IBM Tivoli Monitoring Server." },
      { Keys.WAS_LABEL,             "WebSphere Server" },
      { Keys.WAS_DESCRIPTION,       "Enter the Fully Qualified Hostname, User ID, and Password for the WebSphere Server to which NetView will export data." },

      { Keys.SKIP_CONFIG_LABEL,           "Skip this Configuration" },

      { Keys.DATABASE_NAME_LABEL,         "Database Name" },
      { Keys.REMOTE_SERVER_LABEL,         "Remote Server" },
      { Keys.REMOTE_NODE_NAME_LABEL,      "Remote Node Name" },
      { Keys.FULL_HOSTNAME_LABEL,         "Fully Qualified Hostname" },
      { Keys.HOSTNAME_IPADDR_LABEL,       "Hostname or IP Address" },
      { Keys.PORT_LABEL,                  "Port" },
      { Keys.USER_LABEL,                  "User ID" },
      { Keys.PASSWORD_LABEL,              "Password" },

      { Keys.WORKING_MSG,                 "Verifying the settings..." },

      { Keys.WAS_RESTART_DAEMON,          "Stop and restart the daemon that exports data\nto WebSphere with the new settings?" },
      { Keys.WAS_REGISTER_DAEMON,         "Register the daemon that exports data\nto WebSphere and start it?" },
      { Keys.WAS_STOP_NVEXPORTD_MSG,      "Stopping the WebSphere daemon..." },
      { Keys.WAS_REG_NVEXPORTD_MSG,       "Registering the WebSphere daemon..." },
      { Keys.WAS_START_NVEXPORTD_MSG,     "Starting the WebSphere daemon..." },
      { Keys.SNMPCOLL_STOP_DAEMON_MSG,    "Stopping the SNMPCollect daemon..." },
      { Keys.SNMPCOLL_START_DAEMON_MSG,   "Starting the SNMPCollect daemon..." },
      { Keys.DB2_WORKING_MSG,             "Creating the warehouse database..." },
      { Keys.DB2_REG_TDWDAEMON_MSG,       "Registering the Data Warehouse daemon..." },
      { Keys.DB2_START_TDWDAEMON_MSG,     "Starting the Data Warehouse daemon..." },
      { Keys.DB2_STOP_TDWDAEMON_MSG,      "Stopping the Data Warehouse daemon..." },
      { Keys.DB2_INIT_TDWDAEMON_MSG,      "Initializing the Data Warehouse daemon..." },
      { Keys.DB2_START_NETMON_MSG,        "Starting the netmon daemon..." },
      { Keys.DB2_STOP_NETMON_MSG,         "Stopping the netmon daemon..." },
      { Keys.DB2_RESTART_DAEMON,          "Stop and restart the Data Warehouse\ndaemon with the new settings?" },
      { Keys.DB2_REGISTER_DAEMON,         "Register the Data Warehouse daemon and start it?" },

      { Keys.DB2_DATABASE_NOT_CREATED_MSG_KEY,
                                          "Creation of the warehouse database failed.\n\nSee the file {0} for more details." },

      { Keys.DB2_DATABASE_EXISTS_MSG_KEY, "The warehouse database already exists.\n\nClick \"Save\" to update the saved User ID or Password only.\nClick \"Recreate Database\" to also delete and recreate the database.\nClick \"Retry\" to modify the settings and try again." },
      { Keys.DB2_DATABASE_RECREATE_WARNING_KEY,
                                          "Warning: If \"Recreate Database\" is chosen the SNMPCollect daemon\nwill be stopped and restarted." },
      { Keys.DB2_DATABASE_NOT_EXISTS_MSG_KEY,
                                          "The warehouse database does not exist.\n\nClick \"Create Database\" to create the database.\nClick \"Retry\" to modify the settings and try again." },

      { Keys.DB2_DBNAME_ERROR_MSG,        "\"{0}\" is not a valid Database Name." },
      { Keys.DB2_NODENAME_ERROR_MSG,      "\"{0}\" is not a valid Remote Node Name." },

      { Keys.DB2_VALID_NAME_MSG,          "Enter a name that is 1 to 8 characters in length\nusing only the characters a-z, A-Z, 0-9, @, #, and $\nand not starting with the characters 0-9." },
      { Keys.PORT_ERROR_MSG,              "Enter a number for the Port." },

      { Keys.FULL_HOSTNAME_ERROR_MSG,     "The Hostname \"{0}\" is not valid.\n\nEnter a fully qualified Hostname such as \"abc.xyz.com\"." },
    }; // end of contents

    //-- Method used to set the mnemonic for the components.
    public static void setMnemonicFor(
      AbstractButton button,
      String key)
    {
      // A key with no entry gives null, and the method then does nothing, not even set the text.
      Character theMnemonic = (Character) mnemonics.get(key);
      if (null != theMnemonic)
      {
        // For AbstractButton.setMnemonic(char), Swing maps a lowercase letter a to z to the
        // uppercase key code.
        button.setMnemonic(theMnemonic.charValue());
        // The text changes only when the bundle's string lacks the letter; otherwise the button
        // keeps the text the caller set earlier.
        String newText = updateStringWithMnemonic(CLASS_NAME, key, theMnemonic);
        if (null != newText)
          button.setText(newText);
      }
    }

    //-- Method used to set the mnemonic for the components.
    public static void setMnemonicFor(
      UilLabelledComponentBean label,
      String key)
    {
      Character theMnemonic = (Character) mnemonics.get(key);
      if (null != theMnemonic)
      {
        // Unlike the button overload, the Character object itself is passed to the bean.
        label.setDisplayedMnemonic(theMnemonic);

        // Update the label
        String newString = updateStringWithMnemonic(CLASS_NAME, key, theMnemonic);
        // A null result means the letter already occurs in the text, so the label keeps its
        // current text.
        if (null != newString)
          label.setText(newString);
      }
    }

        //-- Method that will add the mnemonic character enclosed in parentheses
        //-- ( e.g. (Y) ) if the string does not contain the mnemonic character
        //-- as part of the string value.
    public static String updateStringWithMnemonic(
      String className,
      String key,
      Character theMnemonic)
    {
      // className chooses which bundle is searched, so any bundle name works here, though both
      // setMnemonicFor overloads pass this class's CLASS_NAME.
      String currentString = ResourceBundleHelper.getString(className, key);
      // The search ignores case in two steps: indexOf with the uppercase letter first, and only if
      // that gives -1, indexOf with the lowercase letter. For 'C' and "Cancel" the first step
      // finds index 0.
      int possibleIndex =
        currentString.indexOf(Character.toUpperCase(theMnemonic.charValue()));
      if (possibleIndex < 0)
        possibleIndex =
          currentString.indexOf(Character.toLowerCase(theMnemonic.charValue()));

            //-- When the string does not have the mnemonic as part of the value
            //-- then add to the string the mnemonic character surrounded by
            //-- parentheses.
      String newString = null;
      // Worked example: a text "Annuler" with mnemonic 'C' has neither 'C' nor 'c', so the result
      // is "Annuler(C)"; "Cancel" with 'C' gives null.
      if (possibleIndex < 0)
      {
        final StringBuffer temp = new StringBuffer();
        temp.append(currentString);
        temp.append('(');

                //-- The mnemonic characters appear upper-cased so that the
                //-- strings look consistent.
        temp.append(Character.toUpperCase(theMnemonic.charValue()));
        temp.append(')');
        newString = temp.toString();
      }

      // Null stands for "leave the text as it is", and both callers check for it before calling
      // setText.
      return newString;
    }

      //----------------------------------------------------------------------------
      // Instance implementation:
      //----------------------------------------------------------------------------

    //-- Return the strings in the namespace defined.
    public Object[][] getContents() {
      // Hands out the shared static array itself, not a copy.
      return contents;
    }

    //-- Look up the localized string, or format it with the given arguments

    public static String getLocalizedString(String key) {
      // Returns the raw text with placeholders such as {0} unfilled; keys whose text has them
      // should go through format.
      return ResourceBundleHelper.getString(CLASS_NAME, key);
    }

    public static String format(String key, Object args[]) {
      return ResourceBundleHelper.format(CLASS_NAME, key, args);
    }

      //----------------------------------------------------------------------------
      // Static initialization:
      //----------------------------------------------------------------------------

    final static String CLASS_NAME = loadClass(
      "com.syrerio.netview.serverconnconfig.ServerConnConfigResourceBundle").getName();

    /**
     * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError, an
     * unchecked Error, so the CLASS_NAME initializer needs no try block. The name given is this
     * class's own, so getName returns the same literal.
     */
    static Class loadClass(String name) {
      try {
        return Class.forName(name);
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
}
