package com.syrerio.netview.serverconnconfig;

import javax.swing.SwingUtilities;

import org.place.pj.Commandline;

/**
 * Starts the Server Connection Configuration wizard with the panes named on the command line.
 */
public class ServerConnConfig implements ServerConnConfigResourceBundle.Keys {

  static final String HELP_FLAG = "h";
  static final String HELP_LONG_FLAG = "help";
  static final String[] LONG_FLAGS = { HELP_LONG_FLAG, "db2", "itm", "was", "nocancel", "restart", "prompt" };
  static final String[] LONG_OPTIONS = { "propertiesdir", "db2user", "db2file", "sqlfile" };

  static final String USAGE = "Usage: java com.syrerio.netview.serverconnconfig.ServerConnConfig\n" +
                              " [-h | --help] [--db2] [--itm] [--was] [--nocancel] [--restart] [--prompt]\n" +
                              " [--propertiesdir dir] [--db2user user] [--db2file file] [--sqlfile file]\n" +
                              "Where:\n" +
                              "  --db2, --itm, --was  show the DB2 server, monitoring servers, WebSphere server panes\n" +
                              "  --nocancel           no Cancel button; the DB2 and WebSphere panes can be skipped\n" +
                              "  --restart            register or restart tdwdaemon and nvexportd after saving\n" +
                              "  --prompt             ask before registering or restarting them\n" +
                              "  --propertiesdir      directory of the configuration files (/usr/OV/conf/)\n" +
                              "  --db2user            DB2 user for the database scripts\n" +
                              "  --db2file            write the DB2 settings to this file instead of creating the database\n" +
                              "  --sqlfile            output file of the database scripts (/usr/OV/log/nvcreatedb2.log)\n";

  static final int WIDTH = 600;
  static final int HEIGHT = 450;

  public static void main(String[] args) throws Exception {
    Commandline cl = new Commandline(args, HELP_FLAG, "", LONG_FLAGS, LONG_OPTIONS);
    if (cl.hasOption(HELP_FLAG) || cl.hasOption(HELP_LONG_FLAG)) {
      System.out.print(USAGE);
      System.exit(0);
    }
    ServerConnConfigPane.showDB2Pane = cl.hasOption("db2");
    ServerConnConfigPane.showITMPane = cl.hasOption("itm");
    ServerConnConfigPane.showWasPane = cl.hasOption("was");
    if (!ServerConnConfigPane.showDB2Pane && !ServerConnConfigPane.showITMPane && !ServerConnConfigPane.showWasPane) {
      System.err.println(ServerConnConfigResourceBundle.getLocalizedString(NO_DATA_ENTRY));
      System.err.print(USAGE);
      System.exit(1);
    }
    ServerConnConfigPane.displayCancelBtn = !cl.hasOption("nocancel");
    if (cl.hasOption("propertiesdir")) ServerConnConfigPane.propertiesDir = cl.getOption("propertiesdir");
    ServerConnConfigPane.db2User = cl.getOption("db2user");
    ServerConnConfigPane.db2File = cl.getOption("db2file");
    if (cl.hasOption("sqlfile")) ServerConnConfigPane.sqlFile = cl.getOption("sqlfile");
    DB2InputPane.enableRestart(cl.hasOption("restart"));
    DB2InputPane.enablePromptToRestart(cl.hasOption("prompt"));
    WasInputPane.enableRestart(cl.hasOption("restart"));
    WasInputPane.enablePromptToRestart(cl.hasOption("prompt"));
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        new ServerConnConfigRunner(WIDTH, HEIGHT).setVisible(true);
      }
    });
  }

  /**
   * Ends the program with the status of the last DB2 save (DB2InputPane.DB2_NOOP when none ran).
   */
  static void exit() {
    System.exit(DB2InputPane.exitStatus);
  }
}
