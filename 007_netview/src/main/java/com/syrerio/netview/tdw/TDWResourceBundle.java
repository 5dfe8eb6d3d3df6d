package com.syrerio.netview.tdw;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * English (base) messages of the TDW daemon; the _ko and _zh_CN bundles hold the same keys.
 */
public class TDWResourceBundle extends ListResourceBundle
{
  static final Object[][] contents =
  {
    { Keys.INITIALIZE, "The TDW daemon is initializing..." },
    { Keys.ERRORRECOV_ERROR, "The TDW daemon got an error starting the ErrorRecoverer." },
    { Keys.HELPER_ERROR, "The TDW daemon got an error starting the TDWHelper." },
    { Keys.WATCHER_ERROR, "The TDW daemon got an error starting the SocketWatcher." },
    { Keys.INIT_COMPLETE, "The TDW daemon initialization is complete." },
    { Keys.ACK_ERROR, "The TDW daemon got an error opening the acknowledgment socket." },
    { Keys.NETMON_ERROR, "The TDW daemon got an error opening the socket to netmon." },
    { Keys.SOCKET_ERROR, "The TDW daemon got an error opening a socket." },
    { Keys.SHUTDOWN_INIT, "The TDW daemon is shutting down..." },
    { Keys.SHUTDOWN_COMP, "The TDW daemon shutdown is complete." },
    { Keys.HARD_SHUTDOWN, "The TDW daemon is shutting down because it cannot connect to the database. Check the database connection." },
    { Keys.SQLERROR, "The TDW daemon got an SQL error." },
    { Keys.CONN_ERROR, "The TDW daemon got an error starting the connection to the database." },
    { Keys.FILE_ERROR, "The TDW daemon got an error opening the error file." },
    { Keys.READER_ERROR, "The TDW daemon got an error processing the netmon socket." },
    { Keys.ACK_PROCESS, "The TDW daemon got an error processing the acknowledgment socket." },
    { Keys.JNI_ERROR, "The TDW daemon got an error calling the JNI library." }
  };

  static final String CLASS_NAME = TDWResourceBundle.class.getName();

  public Object[][] getContents()
  {
    return contents;
  }

  public static String getLocalizedString(String key)
  {
    return ResourceBundleHelper.getString(CLASS_NAME, key);
  }

  public interface Keys
  {
    String NAMESPACE = "com.syrerio.netview.tdw";

    String INITIALIZE = NAMESPACE + ".initialize";
    String ERRORRECOV_ERROR = NAMESPACE + ".errorrecov_error";
    String HELPER_ERROR = NAMESPACE + ".helper_error";
    String WATCHER_ERROR = NAMESPACE + ".watcher_error";
    String INIT_COMPLETE = NAMESPACE + ".initialize_complete";
    String ACK_ERROR = NAMESPACE + ".ackerror";
    String NETMON_ERROR = NAMESPACE + ".netmonerror";
    String SOCKET_ERROR = NAMESPACE + ".socketerror";
    String SHUTDOWN_INIT = NAMESPACE + ".shutdown_init";
    String SHUTDOWN_COMP = NAMESPACE + ".shutdown_comp";
    String HARD_SHUTDOWN = NAMESPACE + ".hardshutdown";
    String SQLERROR = NAMESPACE + ".sqlerror";
    String CONN_ERROR = NAMESPACE + ".conn_error";
    String FILE_ERROR = NAMESPACE + ".file_error";
    String READER_ERROR = NAMESPACE + ".reader_error";
    String ACK_PROCESS = NAMESPACE + ".ack_process";
    String JNI_ERROR = NAMESPACE + ".jni_error";
  }
}
