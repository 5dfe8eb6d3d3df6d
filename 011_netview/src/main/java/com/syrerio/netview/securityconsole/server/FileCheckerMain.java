/*
 * Runs the file checker from the command line. main parses short flags a, r, s and u to choose
 * which checks to run, plus help, version, trace and logconfig options. Logging is configured
 * before anything is logged. Help and version exit at once, and otherwise each selected check's
 * count is logged, then the total, then every collected error message. Any exception prints itself
 * with the usage text and exits with status 1.
 */
package com.syrerio.netview.securityconsole.server;

import java.util.Iterator;

import org.apache.log4j.Category;
import org.apache.log4j.Level;
import org.apache.log4j.PropertyConfigurator;
import org.place.pj.Commandline;

/**
 *  Main class for running the FileChecker tool from the command line
 *
 *
 */
public class FileCheckerMain {
  /**
   * Messages are logged under FileChecker's category name, so they follow that logger's
   * configuration.
   */
  static final Category LOG = Category.getInstance(FileChecker.class.getName());

  static final String HELP_FLAG = "h";
  static final String CHECK_ACTIONS_FLAG = "a";
  static final String CHECK_ROLES_FLAG = "r";
  static final String CHECK_SCOPES_FLAG = "s";
  static final String CHECK_USERS_FLAG = "u";

  static final String HELP_LONG_FLAG = "help";
  static final String VERSION_LONG_FLAG = "version";
  static final String TRACE_LONG_FLAG = "trace";
  static final String LOG4J_LONG_OPTION = "logconfig";
  /**
   * The short flags concatenate to "harsu", and each takes no value.
   */
  static final String FLAGS = HELP_FLAG + CHECK_ACTIONS_FLAG + CHECK_ROLES_FLAG + CHECK_SCOPES_FLAG + CHECK_USERS_FLAG;
  static final String OPTIONS = "";
  static final String[] LONG_FLAGS = new String[] {
      HELP_LONG_FLAG, VERSION_LONG_FLAG, TRACE_LONG_FLAG };
  /**
   * The logconfig option is the only one that takes a value: the path of a log4j properties file.
   */
  static final String[] LONG_OPTIONS = new String[] {
      LOG4J_LONG_OPTION };
  static final String USAGE =
      "Usage: java com.syrerio.netview.securityconsole.FileChecker\n"
      + " [-" + HELP_FLAG + " | --" + HELP_LONG_FLAG + "]"
      + " [-" + CHECK_ACTIONS_FLAG + "]"
      + " [-" + CHECK_ROLES_FLAG + "]"
      + " [-" + CHECK_SCOPES_FLAG + "]"
      + " [-" + CHECK_USERS_FLAG + "]"
      + " [--" + LOG4J_LONG_OPTION + " log4j_config_file]"
      + " [--" + TRACE_LONG_FLAG + "]"
      + " [--" + VERSION_LONG_FLAG + "]\n\n"
      + " [-" + CHECK_ACTIONS_FLAG + " ]           check actions\n"
      + " [-" + CHECK_ROLES_FLAG + " ]           check roles\n"
      + " [-" + CHECK_SCOPES_FLAG + " ]           check scopes\n"
      + " [-" + CHECK_USERS_FLAG + " ]           check users\n"
      + "  -" + HELP_FLAG + ", --" + HELP_LONG_FLAG + "     display this help and exit\n"
      + "  --" + LOG4J_LONG_OPTION + "    name of log4j configuration file\n"
      + "  --" + TRACE_LONG_FLAG + "        turn on tracing\n"
      + "  --" + VERSION_LONG_FLAG + "      display version information and exit\n";

  /**
   *  Main entry point
   *
   */
  public static void main( String[] args )
  {
    try {
      Commandline cl = new Commandline(args,
          FLAGS, OPTIONS,
          LONG_FLAGS, LONG_OPTIONS);
    
      // Logging is configured first, so all later messages, including the help exit, go through
      // the chosen configuration.
      if (cl.hasOption(LOG4J_LONG_OPTION)) {
        PropertyConfigurator.configure(cl.getOption(LOG4J_LONG_OPTION));
      }

      // Trace lowers both the hierarchy threshold and the root level to ALL, so debug output from
      // every logger appears.
      if (cl.hasOption(TRACE_LONG_FLAG)) {
        Category.getDefaultHierarchy().setThreshold(Level.ALL);
        Category.getRoot().setLevel(Level.ALL);
      }

      LOG.info("entering main");
   
      // Help is handled before any check runs and ends the process with status 0.
      if (cl.hasOption(HELP_FLAG) || cl.hasOption(HELP_LONG_FLAG)) {
        exit(0, USAGE);
      }
  
      if (cl.hasOption(VERSION_LONG_FLAG)) {
        exit(0, "?");
      }
  
      FileChecker fc = new FileChecker();
  
      // The checks are independent and run in the order a, r, s, u; with no check flag only the
      // total is logged.
      if (cl.hasOption(CHECK_ACTIONS_FLAG)) {
        log("Actions:\t", fc.checkActions());
      }
      if (cl.hasOption(CHECK_ROLES_FLAG)) {
        log("Roles:\t", fc.checkRoles());
      }
      if (cl.hasOption(CHECK_SCOPES_FLAG)) {
        log("Scopes:\t", fc.checkScopes());
      }
      if (cl.hasOption(CHECK_USERS_FLAG)) {
        log("Users:\t", fc.checkUsers());
      }
      // The total is read from the checker after the selected checks, so it covers every check
      // that ran.
      log("Total:\t", fc.getErrorCount());
   
      // The individual messages are logged at error level after all the counts.
      for (Iterator errIterator = fc.getErrorIterator(); errIterator.hasNext();) {
        FileCheckerError err = (FileCheckerError) errIterator.next();
        LOG.error(err.getMessage());
      }

    } catch (Exception e) {
      // This also catches failures from the checker itself, so every failure exits with status 1
      // after printing the usage text.
      exit(1, e + "\n" + USAGE);
    }
  }

  /**
   * Picks singular or plural: 1 gives "Roles:\t 1 error.", while 0 or 2 give "... errors.".
   */
  private static void log(String category, int num) {
    if (1 == num) {
      LOG.info(category + " " + num + " error.");
    }
    else {
      LOG.info(category + " " + num + " errors.");
    }
  }

  /**
   * The message is logged and also printed to stderr before exiting, so it is seen even when
   * logging is off.
   */
  private static void exit(int status, String message) {
    LOG.error("exit status=`" + status + "' " + message);
    System.err.println(message);
    System.exit(status);
  }
}
