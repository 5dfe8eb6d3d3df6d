package com.syrerio.netview.serverconnconfig;

/**
 * Contains all the information needed to create an NV topology database.
 */
public class DB2Info
{
  /**
   * Database entry.
   */
  private Entry entry;

  /**
   * DB2 user account passed to the remote creation script.
   */
  private String db2User;

  /**
   * Flag set to true if logging is enabled.
   */
  private boolean enableLogging;

  /**
   * File where output is redirected.
   */
  private String logFile;

  /**
   * Location of NV db2 scripts.
   */
  private String scriptPath;

  /**
   * Defaults assume the Unix install layout. Logging is off, so logFile is not written until
   * enableLogging(true) is called.
   */
  public DB2Info()
  {
    entry      = null;
    db2User    = null;
    // Kept with a trailing slash because DB2Database appends script names directly to it. Database
    // creation on Windows does not use it.
    scriptPath = "/usr/OV/install/tools/tdwconfig/";
    enableLogging = false;
    logFile    = "/usr/OV/log/nvcreatedb2.log";
  }

  /**
   * Sets DB2 database entry.
   */
  public void setEntry( Entry entry )
  {
    this.entry = entry;
  }

  /**
   * Returns DB2 database entry.
   */
  public Entry getEntry()
  {
    return entry;
  }

  /**
   * Sets the DB2 user account.
   */
  public void setDB2User( String db2User )
  {
    // Used only when creating a database on a remote host from Unix, where it is passed before the
    // database arguments.
    this.db2User = db2User;
  }

  /**
   * Returns the DB2 user account.
   */
  public String getDB2User()
  {
    return db2User;
  }

  /**
   * Sets the path to the NV db2 scripts.
   */
  public void setScriptPath( String scriptPath )
  {
    this.scriptPath = scriptPath;
  }

  /**
   * Returns the path to the NV DB2 scripts.
   */
  public String getScriptPath()
  {
    return scriptPath;
  }

  /**
   * Sets flag enabling output redirection.
   */
  public void enableLogging( boolean enableLogging )
  {
    this.enableLogging = enableLogging;
  }

  /**
   * Returns flag enabling output redirection.
   */
  public boolean isLogging()
  {
    return enableLogging;
  }

  /**
   * Sets name of the log file.
   */
  public void setLogFile( String logFile )
  {
    this.logFile = logFile;
  }

  /**
   * Returns name of the log file.
   */
  public String getLogFile()
  {
    return logFile;
  }


}
