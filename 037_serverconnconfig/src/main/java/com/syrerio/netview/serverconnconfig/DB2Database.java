package com.syrerio.netview.serverconnconfig;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * Used to execute some DB2 commands
 */
public class DB2Database implements ServerConnConfigResourceBundle.Keys {

  static final Category log = Category.getInstance(DB2Database.class.getName());

  static final String HELP_FLAG  = "h";
  static final String HELP_LONG_FLAG = "help";

  static final String FLAGS = HELP_FLAG;
  static final String OPTIONS = "";
  static final String[] LONG_FLAGS = { HELP_LONG_FLAG };
  static final String[] LONG_OPTIONS = { };

  static final String USAGE = "Usage: java com.syrerio.netview.serverconnconfig.DB2Database" + '\n' +
                              " [-h | --help]" +	'\n';

  /** This is the operating system name */
  static final String osName  = System.getProperty("os.name");

  /** This is true if we're running on AIX */
  static final boolean isAix = (osName != null) && (osName.indexOf("AIX") >= 0);

  /** This is true if we're running on Windows */
  static final boolean isWindows = (null != osName && osName.startsWith("Windows"));


  /**
   * Tests for local host
   *
   * @param hostname           hostname to test
   * @return true if local host
   */
  private static boolean isLocalHost( String hostname ) {
    // True only when the address the name resolves to equals the address from getLocalHost(). A
    // name that cannot be resolved is treated as remote.
    boolean result = false;
    try {
      InetAddress addr1 = InetAddress.getByName( hostname );
      InetAddress addr2 = InetAddress.getLocalHost();
      result = addr1.equals( addr2 );
    }
    catch ( UnknownHostException e ) {
      // assume that not local host
    }

    return result;
  }


  /**
   * Reads the process's standard output while its error output is read in the background, so the
   * command never blocks on either, and closes its streams.
   *
   * @return the lines of standard output, then those of standard error.
   */
  static Vector readOutputThenError(Process process) throws IOException, InterruptedException {
    Vector lines = new Vector();
    final Vector errLines = new Vector();
    final IOException[] errFailure = new IOException[1];

    BufferedReader userInput =
      new BufferedReader(new InputStreamReader(process.getInputStream()));

    final BufferedReader errInput =
      new BufferedReader(new InputStreamReader(process.getErrorStream()));

    try {
      Thread errReader = new Thread() {
        public void run() {
          try {
            String errLine = errInput.readLine();
            while (errLine != null) {
              errLines.addElement(errLine);
              errLine = errInput.readLine();
            }
          }
          catch (IOException e) {
            errFailure[0] = e;
          }
        }
      };
      errReader.start();

      // Get the output from the command first.
      String currentLine = userInput.readLine();
      while(currentLine != null) {
        lines.addElement(currentLine);
        currentLine = userInput.readLine();
      }

      // Get the error output from the command after.
      errReader.join();
      if (errFailure[0] != null) {
        throw errFailure[0];
      }
      lines.addAll(errLines);
    }
    finally {
      process.getOutputStream().close();
      userInput.close();
      errInput.close();
    }
    return lines;
  }


  /**
   * Executes a process and optionally redirects its output.
   *
   * @param cmd                Command and its arguments.
   * @param echoOutput         If echoOutput is true, then the output is sent to stdout or
   *                           logFile if defined.
   * @param logFile            Redirect output to this file.
   * @return true if process completed without error, false otherwise.
   */
  static boolean ExecProcessAndLogOutput( String[] cmd, boolean echoOutput, String logFile )
    throws Exception {
    // Stdout and stderr are read together, but the collected lines list standard output
    // first, whatever the interleaving was. Exceptions from exec, reading or waitFor propagate to
    // the caller. The result reflects only the exit code; a failure while writing logFile is
    // swallowed and does not change it.
    boolean rc = true;

    Process tmpProcess = Runtime.getRuntime().exec(cmd);

    Vector lines = readOutputThenError(tmpProcess);

    // Wait until process exits, then check exit value.
    tmpProcess.waitFor();
    // Return exit value
    rc = (tmpProcess.exitValue() == 0);

    if (echoOutput) {
      if (logFile == null) {
        int i;
        for ( i = 0; i < lines.size(); i++ ) {
          System.out.println((String)lines.elementAt(i));
        }
      }
      else {
        PrintWriter out = null;
        try {
          // Opened without append, so each call replaces the previous contents of logFile.
          FileOutputStream fos = new FileOutputStream(logFile);
          if (fos != null) {
            out = new PrintWriter(fos);
            if (out != null) {
              int i;
              for ( i = 0; i < lines.size(); i++ ) {
                out.println((String)lines.elementAt(i));
              }
              out.close();
            }
          }
        }
        catch (IOException ioe) {
          if (out != null) {
            out.close();
          }
        }
      }
    }

    return( rc );

  }





  /**
   * Creates a network topology database.
   *
   * @param db2Info            See DB2Info class
   * @return true if db created, false otherwise
   */
  public static boolean createDatabase(DB2Info db2Info)
  {
    boolean rc = false;

    Entry entry         = db2Info.getEntry();
    // A null hostname counts as local, so the local creation script is chosen without any lookup.
    boolean createLocal = (entry.getHostname()==null || isLocalHost(entry.getHostname()));

    try {
      Vector cmd = new Vector();


      // Create the database.
      String userOutputStr = "";
      String scriptPath    = "";

      // The display strings carry a "<password>" placeholder; the real password goes only into
      // args, which feeds the process argument list.
      String userInput     = " "  + entry.getDBName() +
                             " "  + entry.getUser() +
                             " " + "<password>" + " ";
      Vector args = new Vector();
      args.addElement(entry.getDBName());
      args.addElement(entry.getUser());
      args.addElement(entry.getPassword());

      String remoteUserInput; // Used only for the output.
      remoteUserInput = " "  + entry.getNodeName() +
                        " "  + entry.getHostname() +
                        " " + new Integer(entry.getPort()).toString() + " ";
      Vector remArgs = new Vector();
      remArgs.addElement(entry.getNodeName());
      remArgs.addElement(entry.getHostname());
      remArgs.addElement(new Integer(entry.getPort()).toString());

      // Argument order expected by the scripts: database name, user and password. For remote
      // creation these are followed by node name, host name and port, for example "NODE1 dbhost
      // 50000". The AIX local script also takes the remote arguments. The remote Unix script takes
      // the DB2 user before all of them.
      if (isWindows) {
        // On Windows scriptPath stays empty, so the batch files are named without a directory.
        userOutputStr += scriptPath + " db2cmd /c /w /i ";
        cmd.addElement("db2cmd");
        cmd.addElement("/c");
        cmd.addElement("/w");
        cmd.addElement("/i");
        if (createLocal) {
          userOutputStr += " netview_sql.bat ";
          userOutputStr += userInput;
          cmd.addElement("netview_sql.bat");
          cmd.addAll(args);
        }
        else {
          userOutputStr += " netview_sql_remote.bat ";
          userOutputStr += userInput;
          userOutputStr += remoteUserInput;
          cmd.addElement("netview_sql_remote.bat");
          cmd.addAll(args);
          cmd.addAll(remArgs);
        }
      }
      else {
        // The returned path is concatenated directly with the script name, so it must end with a
        // separator.
        scriptPath = db2Info.getScriptPath();
        userOutputStr += " /bin/ksh ";
        cmd.addElement("/bin/ksh");
        if (createLocal) {
          if (!isAix) {
            userOutputStr += " " + scriptPath + "nvtdw_sqlcreatedb_unix.sh ";
            userOutputStr += userInput;
            cmd.addElement( scriptPath + "nvtdw_sqlcreatedb_unix.sh" );
            cmd.addAll(args);
          }
          else {
            userOutputStr += " " + scriptPath + "nvtdw_sqlcreatedb_aix.sh ";
            userOutputStr += userInput;
            userOutputStr += remoteUserInput;
            cmd.addElement( scriptPath + "nvtdw_sqlcreatedb_aix.sh" );
            cmd.addAll(args);
            cmd.addAll(remArgs);
          }
        }
        else {
          userOutputStr += " " + scriptPath + "nvtdw_sqlcreatedb_remote.sh ";
          userOutputStr += userInput;
          userOutputStr += remoteUserInput;
          cmd.addElement( scriptPath + "nvtdw_sqlcreatedb_remote.sh" );
          cmd.addElement( db2Info.getDB2User() );
          cmd.addAll(args);
          cmd.addAll(remArgs);
        }
      }

      if (db2Info.isLogging()) {
        System.out.println("\n" + ServerConnConfigResourceBundle.getLocalizedString("com.syrerio.netview.serverconnconfig.db2_working") + '\n');
      }

      String command[] = new String[cmd.size()];
      int count = 0;
      Iterator it = cmd.iterator();
      while (it.hasNext() ) {
        command[count] = (String)it.next();
        count++;
      }

      rc = ExecProcessAndLogOutput( command, db2Info.isLogging(), db2Info.getLogFile() );

    }
    catch (Exception ex) {

      // Any failure, including a process that cannot be started, is logged and reported as false.
      log.error("Error creating DB2 database", ex);

    }

    return( rc );

  }


  /**
   * Register the tdwdaemon to be started along with the rest of the daemons. Or,
   * stops the tdwdaemon and then starts it again.
   *
   * @param binDir          install bin directory
   * @param lrfDir          tdwdaemon.lrf file directory
   * @param stopRestart     Stop and restart the tdwdaemon.
   * @param stopPMF         Stop the process after registering
   * @param trace           print to stdout the details of the registration
   */
  public static void registerOrRestartTDW( String binDir, String lrfDir,
                                           boolean stopRestart,
                                           boolean stopPMF,
                                           boolean trace) {
    // binDir and lrfDir are joined directly to file names, so both must end with a separator. Exit
    // codes are not checked, so a failed step does not stop later ones. With stopRestart only
    // tdwdaemon is stopped and started. Otherwise netmon is stopped, tdwdaemon is registered and
    // started, and netmon is started again and sent action 500.
    try {
      String[] execArray;
      if ( stopRestart ) {
        if (trace) {
          System.out.println("\n" + ServerConnConfigResourceBundle.getLocalizedString("com.syrerio.netview.serverconnconfig.db2_stop_tdw") + '\n');
        }

        execArray = new String[2];
        execArray[0] = binDir + "ovstop";
        execArray[1] = "tdwdaemon";
        ExecProcessAndLogOutput(execArray, trace, null);
      }
      else {   // Register the stuff
        if (trace) {
          System.out.println("\n" + ServerConnConfigResourceBundle.getLocalizedString("com.syrerio.netview.serverconnconfig.db2_stop_netmon") + '\n');
        }

        execArray = new String[2];
        execArray[0] = binDir + "ovstop";
        execArray[1] = "netmon";
        ExecProcessAndLogOutput(execArray, trace, null);

        if (trace) {
          System.out.println("\n" + ServerConnConfigResourceBundle.getLocalizedString("com.syrerio.netview.serverconnconfig.db2_reg_tdw") + '\n');
        }

        // Register the tdwdaemon object from its lrf file.
        execArray = new String[2];
        execArray[0] = binDir + "ovaddobj";
        execArray[1] = lrfDir + "tdwdaemon.lrf";
        ExecProcessAndLogOutput( execArray, trace, null );
      }

      if (trace) {
        System.out.println("\n" + ServerConnConfigResourceBundle.getLocalizedString("com.syrerio.netview.serverconnconfig.db2_start_tdw") + '\n');
      }

      execArray = new String[2];
      execArray[0] = binDir + "ovstart";
      execArray[1] = "tdwdaemon";
      ExecProcessAndLogOutput(execArray, trace, null);

      if (!stopRestart) {
        if (trace) {
          System.out.println("\n" + ServerConnConfigResourceBundle.getLocalizedString("com.syrerio.netview.serverconnconfig.db2_start_netmon") + '\n');
        }

        execArray = new String[2];
        execArray[0] = binDir + "ovstart";
        execArray[1] = "netmon";
        ExecProcessAndLogOutput(execArray, trace, null);

        if (trace) {
          System.out.println("\n" + ServerConnConfigResourceBundle.getLocalizedString("com.syrerio.netview.serverconnconfig.db2_init_tdw") + '\n');
        }

        // Initialize the tdwdaemon through netmon action 500.
        if (isWindows) {
          execArray = new String[2];
          execArray[0] = binDir + "netmonaction.bat";
          execArray[1] = "500";
        }
        else {
          execArray = new String[2];
          execArray[0] = binDir + "netmon";
          execArray[1] = "-a 500";
        }
        ExecProcessAndLogOutput(execArray, trace, null);

        // If stopping the tdwdaemon, stop netmon first.
        if ( stopPMF ) {
          execArray = new String[2];
          execArray[0] = binDir + "ovstop";
          execArray[1] = "netmon";
          // These stops pass false for echoOutput, so their output is never echoed, even with
          // trace set.
          ExecProcessAndLogOutput(execArray, false, null);
        }
      }

      if ( stopPMF ) {
        // Stop the process
        execArray = new String[2];
        execArray[0] = binDir + "ovstop";
        execArray[1] = "tdwdaemon";
        ExecProcessAndLogOutput(execArray, false, null);
      }

    }
    catch (Exception ex) {

      log.error("Error registering or stopping and restarting tdwdaemon", ex);

    }

  }


  /**
   * Writes the entry to a file used to create the topology database.
   *
   * @param entry              Entry object
   * @param filename           write to this file
   * @return true if successful
   */
  public static boolean writeTempFile(Entry entry, String filename)
  {
    boolean rc = false;
    // For a local host, the node name, host name and port are cleared on the caller's Entry itself
    // before writing. The file then holds "null", "null" and "0" on those lines.
    boolean lh = (entry.getHostname()==null || isLocalHost(entry.getHostname()));

    PrintWriter out = null;

    if ( lh ) {
      entry.setNodeName(null);
      entry.setHostname(null);
      entry.setPort(0);
    }

    rc = true;
    try {
      FileOutputStream fos = new FileOutputStream(filename);
      if (fos != null) {
        out = new PrintWriter(fos);
        if (out != null) {
          // One value per line in this order: database name, node name, host name, port, user,
          // password. An existing file is overwritten.
          out.println(entry.getDBName());
          out.println(entry.getNodeName());
          out.println(entry.getHostname());
          out.println(new Integer(entry.getPort()).toString());
          out.println(entry.getUser());
          out.println(entry.getPassword());
          out.close();
        }
      }
    }
    catch (IOException ioe) {
      // A missing directory or unwritable file arrives here as a FileNotFoundException, which is a
      // subclass of IOException.
      rc = false;
      if (out != null) {
        out.close();
      }
      log.error("Error writing to file " + filename + ": \n" + ioe);
    }

    return( rc );

  }
}
