package com.syrerio.netview.snmp.modules.mibservice.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;

/**
 * English (base) texts of the MIB Loader; the _ja, _ko and _zh_CN bundles hold the same keys.
 */
public class MibLoadResourceBundle extends ListResourceBundle {

  static final Object[][] contents = {
    { Keys.LOADER_TITLE, "Tivoli NetView MIB Loader" },
    { Keys.MIB_LOADER, "MIB Loader" },
    { Keys.LOADED_MIBS, "Loaded MIBs" },
    { Keys.LOAD_BUTTON, "Load..." },
    { Keys.UNLOAD_BUTTON, "Unload" },
    { Keys.CLOSE_BUTTON, "Close" },
    { Keys.LOAD_MIBS, "Load MIBs" },
    { Keys.LOAD_MIBS_BUTTON, "Load" },
    { Keys.LOAD_MIBS_TOOLTIP, "Load the selected MIBs" },
    { Keys.UNLOADING_MIBS, "Unloading MIBs" },
    { Keys.LOADING_MIBS, "Loading MIBs" },
    { Keys.STOP_BUTTON, "Stop" },
    { Keys.OK_BUTTON, "OK" },
    { Keys.CANCEL_BUTTON, "Cancel" },
    { Keys.SUMMARY_LABEL, "Messages" },
    { Keys.OPERATION_COMPLETE, "Complete." },
    { Keys.COMMIT_CHANGE_PROMPT, "\nSelect OK to commit the changes.\n" },
    { Keys.COMMIT_SUCCESS, "\nThe commit was successful.\nSelect Cancel to close the window." },
    { Keys.COMMIT_FAIL, "\nThe commit failed.\nSelect Cancel to close the window." },
    { Keys.PROCESSING_FILE, "Processing file: {0}" },
    { Keys.PROBLEM_PARSING, "There was a problem parsing MIB file {0}.\n" },
    { Keys.FILE_NOTEXIST, "\tFile {0} does not exist. Skipping." },
    { Keys.ERROR_FILEOPENING, "Error opening file {0}." },
    { Keys.NO_VALID_FILES_LOAD, "There are no valid files to load. Exiting." },
    { Keys.PARSING_LOAD, "Parsing the loaded MIBs together with the MIBs selected to load." },
    { Keys.STOPPED, "Stopped." },
    { Keys.FILE_NOT_LOADED, "\tFile {0} is not loaded. Skipping." },
    { Keys.NO_FILES_UNLOAD, "There are no valid files to unload. Exiting." },
    { Keys.RESOLVING_IMPORTS_UNLOAD, "Resolving imports without the MIBs selected to unload." },
    { Keys.ERRORS_ENCOUNTERED_NOCOMMIT, "Errors were found while parsing the MIBs. The changes are not committed." },
    { Keys.IMPORTS_FAILED_NOCOMMIT, "Not all imports were resolved. The changes are not committed." },
    { Keys.COPYING_FILES, "Starting the commit... Copying files." },
    { Keys.ERROR_BACKINGUP, "Error backing up file {0}. The MIB server is not updated. Exiting." },
    { Keys.RESTORING, "Error adding the files to {0}. {1}.bak is restored. Ending the commit." },
    { Keys.ERROR_RESTORING, "Error restoring {0}.bak. Exiting." },
    { Keys.COPY_COMPLETE, "The copy is complete. Refreshing the server." },
    { Keys.LOOKING_UP, "An error occurred while refreshing the server. {0}. Exiting." },
    { Keys.COMIT_COMPLETE, "The commit is complete." },
    { Keys.NO_FILES_TOCOPY, "There are no files to copy. Exiting." },
    { Keys.NO_ACCESS, "The MIB Loader has no access to the MIB database.\n\nExiting." },
    { Keys.RO_ACCESS, "The MIB Loader has read-only access to the MIB database.\n\nPress OK to continue or Cancel to exit." },
    { Keys.DUP, "Skipping duplicate MIB " },
    { Keys.UNABLE_TO_CONTACT_SERVER, "The SNMP server cannot be reached. The changes take effect when the SNMP server is restarted." },
    { Keys.LOADING_FILES, "Loading files." },
    { Keys.RESOLVING_IMPORTS, "Resolving imports." },
    { Keys.FNF, "File {0} was not found. Continuing." },
    { Keys.PARSE_INT, "Parsing was interrupted. {0} errors were found." },
    { Keys.PARSE_ERRORS_COMPLETE, "Parsing completed with {0} errors. The changes cannot be committed." },
    { Keys.RESTART_MIBBROWSERS, "Stop and restart the running MIB browsers to see the changes." },
    { Keys.NO_FILES_NOCOMMIT, "There are no valid files to load or unload. The changes are not committed." },
    { Keys.UNKNOWN_FILE_EXT, "The file extension {1} of {0} is not recognized. Continuing." },
    { Keys.INVALID_FILE, "Input file {0} is not valid. Continuing." },
    { Keys.COMPLETE_NO_ERRORS, "Parsing completed with no errors." },
  };
  static final Hashtable mnemonics = new Hashtable();
  static {
    mnemonics.put(Keys.LOADED_MIBS, new Character('M'));
    mnemonics.put(Keys.LOAD_BUTTON, new Character('L'));
    mnemonics.put(Keys.UNLOAD_BUTTON, new Character('U'));
    mnemonics.put(Keys.CLOSE_BUTTON, new Character('C'));
    mnemonics.put(Keys.LOAD_MIBS_BUTTON, new Character('L'));
    mnemonics.put(Keys.STOP_BUTTON, new Character('S'));
    mnemonics.put(Keys.OK_BUTTON, new Character('O'));
    mnemonics.put(Keys.CANCEL_BUTTON, new Character('C'));
  }

  static final String CLASS_NAME = MibLoadResourceBundle.class.getName();

  public Object[][] getContents() {
    return contents;
  }
  public interface Keys {
    static final String NAMESPACE = "com.syrerio.netview.snmp.modules.mibservice.client";
    static final String LOADER_TITLE = NAMESPACE + ".loaderTitle";
    static final String MIB_LOADER = NAMESPACE + ".mibLoader";
    static final String LOADED_MIBS = NAMESPACE + ".loadedMibs";
    static final String LOAD_BUTTON = NAMESPACE + ".loadButton";
    static final String UNLOAD_BUTTON = NAMESPACE + ".unloadButton";
    static final String CLOSE_BUTTON = NAMESPACE + ".closeButton";
    static final String LOAD_MIBS = NAMESPACE + ".loadMibs";
    static final String LOAD_MIBS_BUTTON = NAMESPACE + ".loadMibsButton";
    static final String LOAD_MIBS_TOOLTIP = NAMESPACE + ".loadMibsToolTip";
    static final String UNLOADING_MIBS = NAMESPACE + ".unloadingMibs";
    static final String LOADING_MIBS = NAMESPACE + ".loadingMibs";
    static final String STOP_BUTTON = NAMESPACE + ".stopButton";
    static final String OK_BUTTON = NAMESPACE + ".okButton";
    static final String CANCEL_BUTTON = NAMESPACE + ".cancelButton";
    static final String SUMMARY_LABEL = NAMESPACE + ".summaryLabel";
    static final String OPERATION_COMPLETE = NAMESPACE + ".operationComplete";
    static final String COMMIT_CHANGE_PROMPT = NAMESPACE + ".commitChangePrompt";
    static final String COMMIT_SUCCESS = NAMESPACE + ".commitSuccess";
    static final String COMMIT_FAIL = NAMESPACE + ".commitFail";
    static final String PROCESSING_FILE = NAMESPACE + ".processingFile";
    static final String PROBLEM_PARSING = NAMESPACE + ".problemParsing";
    static final String FILE_NOTEXIST = NAMESPACE + ".file_notexist";
    static final String ERROR_FILEOPENING = NAMESPACE + ".error_fileopening";
    static final String NO_VALID_FILES_LOAD = NAMESPACE + ".no_valid_files_load";
    static final String PARSING_LOAD = NAMESPACE + ".parsing_load";
    static final String STOPPED = NAMESPACE + ".stopped";
    static final String FILE_NOT_LOADED = NAMESPACE + ".file_not_loaded";
    static final String NO_FILES_UNLOAD = NAMESPACE + ".no_files_unload";
    static final String RESOLVING_IMPORTS_UNLOAD = NAMESPACE + ".resolving_imports_unload";
    static final String ERRORS_ENCOUNTERED_NOCOMMIT = NAMESPACE + ".errors_encountered_nocommit";
    static final String IMPORTS_FAILED_NOCOMMIT = NAMESPACE + ".imports_failed_nocommit";
    static final String COPYING_FILES = NAMESPACE + ".copying_files";
    static final String ERROR_BACKINGUP = NAMESPACE + ".error_backingup";
    static final String RESTORING = NAMESPACE + ".restoring";
    static final String ERROR_RESTORING = NAMESPACE + ".error_restoring";
    static final String COPY_COMPLETE = NAMESPACE + ".copy_complete";
    static final String LOOKING_UP = NAMESPACE + ".looking_up";
    static final String COMIT_COMPLETE = NAMESPACE + ".comit_complete";
    static final String NO_FILES_TOCOPY = NAMESPACE + ".no_files_tocopy";
    static final String NO_ACCESS = NAMESPACE + ".no_access";
    static final String RO_ACCESS = NAMESPACE + ".no_ro_access";
    /**
     * The DUP text ends with a space and has no placeholder.
     */
    static final String DUP = NAMESPACE + ".dup";
    static final String UNABLE_TO_CONTACT_SERVER = NAMESPACE + ".unable_to_contact_server";
    static final String LOADING_FILES = NAMESPACE + ".loading_files";
    static final String RESOLVING_IMPORTS = NAMESPACE + ".resolving_imports";
    static final String FNF = NAMESPACE + ".fnf";
    static final String PARSE_INT = NAMESPACE + ".parse_int";
    static final String PARSE_ERRORS_COMPLETE = NAMESPACE + ".parse_errors_complete";
    static final String RESTART_MIBBROWSERS = NAMESPACE + ".restart_mibbrowsers";
    static final String NO_FILES_NOCOMMIT = NAMESPACE + ".no_files_nocommit";
    static final String UNKNOWN_FILE_EXT = NAMESPACE + ".unknown_file_ext";
    static final String INVALID_FILE = NAMESPACE + ".invalid_file";
    static final String COMPLETE_NO_ERRORS = NAMESPACE + ".complete_no_errors";
  }
  public static void setMnemonicFor(AbstractButton component, String key) {
    MnemonicHelper.setMnemonicFor(component, CLASS_NAME, key, (Character) mnemonics.get(key));
  }
  public static String setMnemonicFor(JFileChooser component, String key) {
    String str = getLocalizedString(key);
    Character mnemonic = (Character) mnemonics.get(key);
    if (null != mnemonic) {
      component.setApproveButtonMnemonic(mnemonic.charValue());
    }
    return str;
  }
  public static void setMnemonicFor(UilLabelledComponent component, String key) {
    MnemonicHelper.setMnemonicFor(component, CLASS_NAME, key, (Character) mnemonics.get(key));
  }
  public static String format(String key) {
    return ResourceBundleHelper.getString(CLASS_NAME, key);
  }
  public static String getLocalizedString(String key) {
    return ResourceBundleHelper.getString(CLASS_NAME, key);
  }
}
