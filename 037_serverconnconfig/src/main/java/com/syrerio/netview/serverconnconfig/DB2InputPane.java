package com.syrerio.netview.serverconnconfig;

import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.util.SwingWorker;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Input pane for the DB2 (TDW) database connection configuration.
*/ 
class DB2InputPane extends InputPane {
  /**
   * Shared by every instance. enableRestart allows the tdwdaemon register/restart step after a
   * successful save, and enablePromptToRestart makes that step ask the user first. Both start off.
   */
  static boolean enableRestart = false;
  static boolean enablePromptToRestart = false;
  ////////////////
  // Class variables
  static final int DB2_SUCCESS = 0;
  /**
   * Result codes returned by save() and kept in exitStatus. Only DB2_SUCCESS means the
   * configuration was saved.
   */
  static final int DB2_DISPLAY_FAILURE = 1;
  static final int DB2_SAVE_FAILURE = 2;
  static final int DB2_DB_FAILURE = 3;
  /**
   * DB2_NOOP stays in exitStatus until a save has finished.
   */
  static final int DB2_NOOP = 4;
  /**
   * Database action codes passed to save() as createDB. They reuse the numbers of the result codes
   * above but form a separate set.
   */
  static final int DB2_NO_CREATE = 0;
  static final int DB2_CREATE = 1;
  static final int DB2_RECREATE = 2;
  /**
   * On Unix this prefixes ovstop/ovstart, giving "/usr/OV/bin/ovstop". On Windows an empty prefix
   * is used instead, so the bare command name is run.
   */
  static final String commandPath = new StringBuffer().append(File.separator).
      append("usr").append(File.separator).append("OV").append(File.separator).
      append("bin").append(File.separator).toString();
  /**
   * On Windows the nvDrive value is put in front of this path before it is passed on.
   */
  static final String lrfPath = new StringBuffer().append(File.separator).
      append("usr").append(File.separator).append("OV").append(File.separator).
      append("lrf").append(File.separator).toString();
  /**
   * Static, so the result of the latest save stays readable after the worker finishes, even from
   * outside this pane.
   */
  protected static int exitStatus = DB2_NOOP;
  protected static String exitMessage = "";

  /////////////////
  // Define which UI elements should be displayed.
  /**
   * This method determines whether the skip configuration checkbox is
   * displayed.
   *
   * @return boolean Whether or not to display the checkbox.
  */
  protected boolean showSkipCheckbox() {
    // The skip checkbox appears only when the parent shows no Cancel button.
    return (!ServerConnConfigPane.displayCancelBtn);
  }

  /**
   * This method determines whether the Database name field is
   * displayed.
   *
   * @return boolean Whether or not to display the name field.
  */
  protected boolean showDbName() {
    return true;
  }

  /**
   * This method determines whether the remote host name checkbox is
   * displayed.
   *
   * @return boolean Whether or not to display the remote host name field.
  */
  protected boolean showRemoteHostCheckbox() {
    // Never shown on AIX.
    return (!ServerConnConfigPane.isAix);
  }

  /**
   * This method determines whether the node name field is
   * displayed.
   *
   * @return boolean Whether or not to display the node name field.
  */
  protected boolean showNodeName() {
    return true;
  }

  /**
   * This method determines whether the host name field is
   * displayed.
   *
   * @return boolean Whether or not to display the host name field.
  */
  protected boolean showHost() {
    return true;
  }

  /**
   * This method determines whether the port number field is
   * displayed.
   *
   * @return boolean Whether or not to display the port number field name.
  */
  protected boolean showPort() {
    return true;
  }

  /**
   * This method determines whether the user name field is
   * displayed.
   *
   * @return boolean Whether or not to display the user name field name.
  */
  protected boolean showUser() {
    return true;
  }

  /**
   * This method determines whether the password field is
   * displayed.
   *
   * @return boolean Whether or not to display the password field name.
  */
  protected boolean showPassword() {
    return true;
  }

  ////////////////
  // Individual methods
  /**
   * This method retrieves the class name for the IConnectionData instance
   * that is specific to the particular tab pane.
   *
   * @return String    The value of class name for this tab pane.
  */
  protected String getClassPropertyKey() {
    // Property key naming the IConnectionData class this pane loads.
    return "com.syrerio.netview.serverconnconfig.tdwClassName";
  }

  ////////////////
  // Constructor
  public DB2InputPane(String propPrefix, ServerConnConfigPane parent) {
    // pass required parameters to parent class
    super(propPrefix, parent,
      ServerConnConfigResourceBundle.getLocalizedString
          ("com.syrerio.netview.serverconnconfig.db2_label"),
      ServerConnConfigResourceBundle.getLocalizedString
          (ServerConnConfigPane.isAix ?
            "com.syrerio.netview.serverconnconfig.db2_descr_aix" :
            "com.syrerio.netview.serverconnconfig.db2_description"));
  }

  ////////////////
  public void init() {
    // reset the entries
    entry = null;
    // Both stay null when there are no stored entries, and displayEntry then receives null.
    oldEntry = null;
    // retrieve the previous config
    Collection c = connectionData.getEntries();
    if (c != null) {
      Iterator it = c.iterator();
      if (it.hasNext()) {
        entry = (Entry)it.next();
        // oldEntry refers to the same object as entry, not a copy. Only the first stored entry is
        // ever used.
        oldEntry = entry;
      }
    }
    // update db2user, if necessary
    if (ServerConnConfigPane.db2User != null && entry != null) entry.setUser(ServerConnConfigPane.db2User);
    // update the UI with the source
    displayEntry(entry);
  }

  static void enableRestart(boolean enable) {
    enableRestart = enable;
  }

  static void enablePromptToRestart(boolean enable) {
    enablePromptToRestart = enable;
  }

  ////////////////
  // Validation methods
  protected boolean verifyName(String name) {
    // A valid name has 1 to 8 characters. The first is a letter, @, # or $, and the rest may also
    // be digits. "TDW$1" passes; "1TDW" and the nine-character "NETVIEWDB" fail, and so does null.
    boolean isValid = (name != null && name.length() > 0 && name.length() < 9);
    for (int idx = 0; isValid && idx < name.length(); ++idx) {
      char c = name.charAt(idx);
      if (idx == 0) {
        isValid = ((c >= 'A' && c <= 'Z') ||
                   (c >= 'a' && c <= 'z') ||
                   (c == '@') || (c == '#') || (c == '$'));
      }
      else {
        isValid = ((c >= 'A' && c <= 'Z') ||
                   (c >= 'a' && c <= 'z') ||
                   (c >= '0' && c <= '9') ||
                   (c == '@') || (c == '#') || (c == '$'));
      }
    }
    return isValid;
  }

  protected boolean verifyEntry(StringBuffer errors) {
    // verify the common fields
    boolean isValid = super.verifyEntry(errors);
    // Database and node names are checked only when the common fields passed and configuration is
    // not skipped.
    if (isValid && !skipConfig()) {
      // verify the database and node names
      String name = getDbName();
      String node = getNodeName();
      // Checking stops at the first bad name, so only one message is built and only one field gets
      // focus.
      isValid = verifyName(name);
      if (isValid == false) {
        errors.append(
            ServerConnConfigResourceBundle.format
            ("com.syrerio.netview.serverconnconfig.dbname_error_msg",
             new Object[] { name } ));
        errors.append(new StringBuffer().append("\n\n").
            append(ServerConnConfigResourceBundle.getLocalizedString
            ("com.syrerio.netview.serverconnconfig.valid_name_msg")).toString());
        getFocusForDbName();
      }
      else {
        // A null node name is accepted, but an empty one fails verifyName.
        isValid = (node == null) || verifyName(node);
        if (isValid == false) {
          errors.append(
              ServerConnConfigResourceBundle.format
              ("com.syrerio.netview.serverconnconfig.nodename_error_msg",
               new Object[] { node } ));
          errors.append(new StringBuffer().append("\n\n").
              append(ServerConnConfigResourceBundle.getLocalizedString
              ("com.syrerio.netview.serverconnconfig.valid_name_msg")).toString());
          getFocusForNodeName();
        }
      }
    }
    return isValid;
  }

  // overridden apply method.
  public void apply() {
    StringBuffer errMsgBuf = new StringBuffer("");
    // verify contents of all fields
    if (!verifyEntry(errMsgBuf)) {
      JOptionPane.showMessageDialog(this, 
          errMsgBuf,
          UIResourceBundle.getLocalizedString
          ("com.syrerio.netview.client.error"), 
          JOptionPane.ERROR_MESSAGE);
    } else {
      // A null new entry means there is nothing to save, so the wizard just moves to the next
      // pane.
      entry = getNewEntry();
      // no new entry: nothing to save, go on to the next pane
      if (entry == null) parent.showNext();
      else verifyAndSave();
    }
  }

  private void verifyAndSave() {
    // Verification runs on a worker thread behind a progress dialog and wait cursor, and
    // finished() takes both down again.
    final PulsatingWickyDialog pwd = new PulsatingWickyDialog(this, 
      ServerConnConfigResourceBundle.getLocalizedString(
      "com.syrerio.netview.serverconnconfig.short_title"),
      ServerConnConfigResourceBundle.getLocalizedString(
      "com.syrerio.netview.serverconnconfig.working_msg"),
      null, null);
    // Put up wait cursor during Worker thread processing 
    parent.showWaitCursor();
    (new SwingWorker() {
        public Object construct() {
          pwd.start(false);
          // verify the entry
          swingWorkerErrorMsg = new StringBuffer("");
          // swingWorkerErrorMsg carries text from construct() to finished(): the error on failure,
          // the verify output on success.
          return new Boolean(connectionData.verify(entry, swingWorkerErrorMsg));
        }
      public void finished() {
        // stop the monitor
        pwd.stop();
        // Remove wait cursor from client pane. 
        parent.hideWaitCursor();
        if (getValue().equals(Boolean.FALSE)) {
          // display the error message
          String msg = swingWorkerErrorMsg.toString();
          String title = UIResourceBundle.getLocalizedString(
              "com.syrerio.netview.client.error");
          JOptionPane.showMessageDialog(DB2InputPane.this, msg, title,
              JOptionPane.ERROR_MESSAGE);
        } else {
          // check if db exists and ask the user what to do
          boolean proceed = false;
          int status = DB2_NO_CREATE;
          boolean stopDaemons = false;
          // Existence is read from the verify text: if it contains "not" anywhere, the database
          // counts as absent.
          boolean exists = (swingWorkerErrorMsg.toString().indexOf("not") == -1);
          if (exists) {
            // the database already exists
            String msg = ServerConnConfigResourceBundle.getLocalizedString
                ("com.syrerio.netview.serverconnconfig.db2_exists");
            // Daemons must be stopped only when the database is built now (no db2File script) and
            // tdwdaemon is enabled. In that case the warning is added to the message.
            boolean daemonsToStop = ((ServerConnConfigPane.db2File == null ||
                ServerConnConfigPane.db2File.equals(""))
                && BasePane.IsDaemonEnabled("tdwdaemon"));
            if (daemonsToStop) {
              msg = new StringBuffer().append(msg).append("\n\n").
                  append(ServerConnConfigResourceBundle.getLocalizedString("com.syrerio.netview.serverconnconfig.db2_warning")).toString();
            }
            String title = UIResourceBundle.getLocalizedString(
                "com.syrerio.netview.client.warning");
            Object[] labels = new Object[] {
              ServerConnConfigResourceBundle.getLocalizedString("com.syrerio.netview.serverconnconfig.save"),
              ServerConnConfigResourceBundle.getLocalizedString("com.syrerio.netview.serverconnconfig.recreate_db"),
              ServerConnConfigResourceBundle.getLocalizedString("com.syrerio.netview.serverconnconfig.retry")
            };
            // Choice 0 saves only and 1 recreates. Retry or any other result leaves proceed false,
            // so the pane stays open for editing.
            int ret = showQuestionDialog(msg, title, JOptionPane.NO_OPTION,
                labels);
            if (ret == 0) {
              // save only
              proceed = true;
            } else if (ret == 1) {
              // recreate
              proceed = true;
              status = DB2_RECREATE;
              // Daemons are stopped only for a recreate, never for save only.
              stopDaemons = daemonsToStop;
            } 
          } else {
            String msg = ServerConnConfigResourceBundle.getLocalizedString
                ("com.syrerio.netview.serverconnconfig.db2_not_exists");
            String title = UIResourceBundle.getLocalizedString(
                "com.syrerio.netview.client.warning");
            Object[] labels = new Object[] {
              ServerConnConfigResourceBundle.getLocalizedString
                  ("com.syrerio.netview.serverconnconfig.create_db"),
              ServerConnConfigResourceBundle.getLocalizedString
                  ("com.syrerio.netview.serverconnconfig.retry")
            };
            // Only choice 0 creates; anything else returns to the pane without saving.
            int ret = showQuestionDialog(msg, title, JOptionPane.YES_OPTION,labels);
            if (ret == 0) {
              proceed = true;
              status = DB2_CREATE;
            }
          }
          if (proceed)
            saveAndRegisterOrRestart(status, stopDaemons);
        }
      }
    }).start();
  }

  // we need to save and run the script
  final void saveAndRegisterOrRestart(final int createDB, final boolean stopDaemons) {
    // display a monitor if necessary
    final boolean displayMonitor = ((ServerConnConfigPane.db2File == null ||
        ServerConnConfigPane.db2File.equals("")) && (createDB != DB2_NO_CREATE));
    // Put up wait cursor during Worker thread processing 
    parent.showWaitCursor();
    // The monitor is shown only when a database is really built now: no db2File script is set and
    // createDB is not DB2_NO_CREATE.
    final PulsatingWickyDialog pwd = new PulsatingWickyDialog(this,
        ServerConnConfigResourceBundle.getLocalizedString(
        "com.syrerio.netview.serverconnconfig.short_title"),
        ServerConnConfigResourceBundle.getLocalizedString(
        "com.syrerio.netview.serverconnconfig.db2_working"),
        null, null);
    // Create a thread to write the file and if necessary, run the script
    (new SwingWorker() {
      public Object construct() {
        // display given monitor
        if (displayMonitor) pwd.start(false);            
        // save the configuration, stopping the daemons if requested
        swingWorkerErrorMsg = new StringBuffer("");
        // save() runs off the event thread because ovstop and database creation wait on external
        // processes.
        return new Integer(save(createDB, stopDaemons, swingWorkerErrorMsg));
      }
      public void finished() {
        // stop the monitor
        if (displayMonitor) pwd.stop();
        // Remove wait cursor from client pane.
        parent.hideWaitCursor();
        exitStatus = ((Integer)getValue()).intValue();
        // send out an error message if the save was unsuccessful
        if (exitStatus != DB2_SUCCESS) {
          exitMessage = swingWorkerErrorMsg.toString();
          String title = UIResourceBundle.getLocalizedString(
              "com.syrerio.netview.client.error");
          JOptionPane.showMessageDialog(DB2InputPane.this, exitMessage, title,
              JOptionPane.ERROR_MESSAGE);
        }
        // restart netview
        boolean restarting = stopDaemons;
        // Daemons stopped for a recreate are started again whether or not the save succeeded.
        if (stopDaemons) {
          // start the daemons stopped before the database was recreated
          registerOrRestart(true, true);
        } else if (enableRestart && exitStatus == DB2_SUCCESS) {
          // Otherwise tdwdaemon is restarted if already registered, or registered if not. This
          // happens only when enabled and the save succeeded, and the prompt wording follows that
          // state.
          boolean tdwdaemonRegistered = BasePane.IsDaemonEnabled("tdwdaemon");
          // before registering, make sure the user wants to restart
          int ret = JOptionPane.YES_OPTION;
          if (enablePromptToRestart == true) {
            String msg = ServerConnConfigResourceBundle.getLocalizedString(
                tdwdaemonRegistered? "com.syrerio.netview.serverconnconfig.db2_restart" : "com.syrerio.netview.serverconnconfig.db2_register");
            String title = UIResourceBundle.getLocalizedString(
                "com.syrerio.netview.client.warning");
            ret = JOptionPane.showConfirmDialog(DB2InputPane.this, msg,
              title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
          }
          if (ret == JOptionPane.YES_OPTION) {
            restarting = true;
            registerOrRestart(tdwdaemonRegistered, false);
          }
        }
        // registerOrRestart calls showNext itself when it finishes, so it is called here only when
        // no restart was started; this avoids advancing twice.
        if (restarting == false) parent.showNext();
      }
    }).start();
  }

  // save the config file; if necessary, create the database
  public int save(int createDB, boolean stopDaemons, StringBuffer errMsgBuf) {
    // This local shadows the static exitStatus; the caller stores the returned value.
    int exitStatus = DB2_SAVE_FAILURE;
    Vector v = new Vector();
    v.addElement(entry);
    // The saved configuration always holds exactly one entry, the current one.
    connectionData.setEntries(v);
    StringBuffer errMsgBufTemp = new StringBuffer("");
    // The configuration file is written first, and database work happens only after it saves. With
    // a db2File set, the database step goes into that script for later and the result is success
    // without touching the database.
    if (!connectionData.save(errMsgBufTemp)) {
      // the save was not successful -- report the error & exit
      errMsgBuf.append(errMsgBufTemp);
    } else if (createDB == DB2_NO_CREATE) {
      exitStatus = DB2_SUCCESS;
    } else if (ServerConnConfigPane.db2File != null &&    
        !ServerConnConfigPane.db2File.equals("")) {
      exitStatus = DB2_SUCCESS;
      // write the information to a script for later execution
      DB2Database.writeTempFile(entry, ServerConnConfigPane.db2File);
    } else {
      // stop the netview daemons using ovstop
      if (stopDaemons) {
        // tdwdaemon, netmon and snmpcollect are stopped in that order, each waited for. An
        // exception skips the remaining stops, is only logged, and database creation still goes
        // ahead.
        try {
          String cmdPath = 
              (ServerConnConfigPane.isWindows == false)? commandPath : "";
          System.out.println(new StringBuffer().append("\n").
            append(ServerConnConfigResourceBundle.getLocalizedString(
            "com.syrerio.netview.serverconnconfig.db2_stop_tdw")).
            append("\n").toString());
          DB2Database.ExecProcessAndLogOutput(
              new String[] { 
                new StringBuffer().append(cmdPath).append("ovstop").toString(),
                "tdwdaemon"}, false, null);
          System.out.println(new StringBuffer().append("\n").
            append(ServerConnConfigResourceBundle.getLocalizedString(
            "com.syrerio.netview.serverconnconfig.db2_stop_netmon")).
            append("\n").toString());
          DB2Database.ExecProcessAndLogOutput(
              new String[] {
                new StringBuffer().append(cmdPath).append("ovstop").toString(),
                "netmon" }, false, null);
          System.out.println(new StringBuffer().append("\n").
            append(ServerConnConfigResourceBundle.getLocalizedString(
            "com.syrerio.netview.serverconnconfig.snmpcoll_stop")).
            append("\n").toString());
          DB2Database.ExecProcessAndLogOutput(
              new String[] {
                new StringBuffer().append(cmdPath).append("ovstop").toString(),
                "snmpcollect" }, false, null);
        } catch(Exception e) {
          log.error("Error stopping tdwdaemon, netmon, and/or snmpcollect", e);
        }
      }
      // create the database
      DB2Info db2Info = new DB2Info();
      db2Info.setEntry(entry);
      db2Info.setDB2User(ServerConnConfigPane.db2User);
      // On Unix the creation scripts are in /usr/OV/install/tools/tdwconfig/; on Windows the path
      // is empty.
      String path = (ServerConnConfigPane.isWindows == false) ? 
          new StringBuffer().append(File.separator).append("usr").
          append(File.separator).append("OV").append(File.separator).
          append("install").append(File.separator).append("tools").
          append(File.separator).append("tdwconfig").
          append(File.separator).toString() : "";
      db2Info.setScriptPath(path);
      db2Info.enableLogging(true);
      // SQL output is logged to sqlFile, and that file name is given in the error message if
      // creation fails.
      db2Info.setLogFile(ServerConnConfigPane.sqlFile);
      if (DB2Database.createDatabase(db2Info) == false) {
        exitStatus = DB2_DB_FAILURE;
        errMsgBuf.append(ServerConnConfigResourceBundle.format(
            "com.syrerio.netview.serverconnconfig.db2_not_created",
            new Object[] { ServerConnConfigPane.sqlFile }));
      } else {
        exitStatus = DB2_SUCCESS;
      }
    }
    return exitStatus;
  }

  /**
   * startDaemons true starts the three daemons that save() stopped, in the same order. Otherwise
   * tdwdaemon is restarted or registered depending on tdwdaemonRegistered. Either way the wizard
   * then moves to the next pane.
   */
  final void registerOrRestart(final boolean tdwdaemonRegistered, final boolean startDaemons) {
    // Set wait cursor on client.
    parent.showWaitCursor();
    // Start or register the daemons in a worker thread.
    (new SwingWorker() {
      public Object construct() { 
        String cmdPath = (ServerConnConfigPane.isWindows == false) ?
            commandPath : "";
        String lrfDir = ServerConnConfigPane.isWindows?
            new StringBuffer().append(ServerConnConfigPane.nvDrive).
            append(lrfPath).toString() : lrfPath;
        if (startDaemons) {
          // start daemons using ovstart
          try {
            System.out.println(new StringBuffer().append("\n").
              append(ServerConnConfigResourceBundle.getLocalizedString(
              "com.syrerio.netview.serverconnconfig.db2_start_tdw")).
              append("\n").toString());
            DB2Database.ExecProcessAndLogOutput(
                new String[] { 
                  new StringBuffer().append(cmdPath).append("ovstart").toString(),
                  "tdwdaemon"}, false, null);
            System.out.println(new StringBuffer().append("\n").
              append(ServerConnConfigResourceBundle.getLocalizedString(
              "com.syrerio.netview.serverconnconfig.db2_start_netmon")).
              append("\n").toString());
            DB2Database.ExecProcessAndLogOutput(
                new String[] {
                  new StringBuffer().append(cmdPath).append("ovstart").toString(),
                  "netmon" }, false, null);
            System.out.println(new StringBuffer().append("\n").
              append(ServerConnConfigResourceBundle.getLocalizedString(
              "com.syrerio.netview.serverconnconfig.snmpcoll_start")).
              append("\n").toString());
            DB2Database.ExecProcessAndLogOutput(
                new String[] {
                  new StringBuffer().append(cmdPath).append("ovstart").toString(),
                  "snmpcollect" }, false, null);
          } catch(Exception e) {
            log.error("Error stopping tdwdaemon, netmon, and/or snmpcollect", e);
          }
        } else {
          // register or restart tdwdaemon
          DB2Database.registerOrRestartTDW(cmdPath, lrfDir, 
              tdwdaemonRegistered, false, true);
        }
        return null; 
      }
      public void finished() {
        // Remove wait cursor.
        parent.hideWaitCursor();
        // Always advances once the worker ends, whether or not the commands succeeded.
        parent.showNext();
      }
    }
    ).start();
  }
}
