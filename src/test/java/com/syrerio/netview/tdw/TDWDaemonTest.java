package com.syrerio.netview.tdw;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.Socket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/** The TDW daemon over the DB2 stand-in (setup command: /usr/OV/db2/NVTDW.sql, tdwdaemon-log4j.properties). */
public class TDWDaemonTest
{
  final String id = Long.toString(System.nanoTime(), 36);
  final long now = System.currentTimeMillis() / 1000;

  @After
  public void closeDatabase() { new DbHelper().closeDBConnections(); }

  /** The error log of the hour the given number of hours ago, named as TDWHelper reads it. */
  static File errorLog(int hoursAgo)
  {
    Calendar cal = Calendar.getInstance();
    cal.add(Calendar.HOUR_OF_DAY, -hoursAgo);
    return new File(String.format("/usr/OV/log/TDWError_%02d%02d%02d.log", cal.get(Calendar.MONTH), cal.get(Calendar.DATE), cal.get(Calendar.HOUR_OF_DAY)));
  }

  static void append(File f, String line) throws Exception { try (FileWriter w = new FileWriter(f, true)) { w.write(line + "\n"); } }

  static String read(File f) throws Exception { return f.exists() ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : ""; }

  static int count(String host) throws Exception
  {
    Class.forName("com.ibm.db2.jcc.DB2Driver");
    try (Connection c = DriverManager.getConnection("jdbc:db2://127.0.0.1:50000/NVTDW", "", "")) {
      ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM TDW.MSMT WHERE HOSTNAME = '" + host + "'");
      rs.next();
      return rs.getInt(1);
    }
  }

  @Test
  public void storesAndAcknowledgesNetmonRecordsAndStopsCleanly() throws Exception
  {
    File log = new File("/usr/OV/log/tdwdaemon.log");
    long logStart = log.length();
    Process daemon = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.library.path=" + System.getProperty("java.library.path"),
        "-cp", System.getProperty("java.class.path"), TDW_Daemon.class.getName()).redirectErrorStream(true)
      .redirectOutput(File.createTempFile("tdwdaemon", ".out")).start();
    String acks = "";
    try {
      for (long end = System.currentTimeMillis() + 30000; !read(log).substring((int) logStart).contains("initialization is complete"); Thread.sleep(100))
        assertTrue("daemon started", System.currentTimeMillis() < end);
      try (Socket ack = new Socket("127.0.0.1", 1675)) {
        Thread.sleep(1000);   // netmon's ack connection is taken before the records come
        try (Socket data = new Socket("127.0.0.1", 1674)) {
          OutputStream out = data.getOutputStream();
          out.write(("Initialize\n" + now + ",a" + id + ",127.0.0.1,Node,Up,1\n" + now + ",a" + id + ",127.0.0.1,Interface,Down,2\n"
                     + now + ",a" + id + ",127.0.0.1,Node,Up,0\n" + "b" + id + " broken\n" + "notatime,b" + id + ",127.0.0.1,Node,Up,3\n").getBytes());
          out.flush();
          ack.setSoTimeout(10000);
          InputStream in = ack.getInputStream();
          while (!acks.equals("1,2,3,"))
            acks += (char) in.read();
          for (long end = System.currentTimeMillis() + 30000; !read(errorLog(0)).contains("notatime,b" + id); Thread.sleep(100))
            assertTrue("malformed records logged", System.currentTimeMillis() < end);
        }
      }
    } finally {
      daemon.destroy();
      daemon.waitFor();
    }
    assertEquals("1,2,3,", acks);
    assertTrue(read(log).substring((int) logStart).contains("The TDW daemon shutdown is complete."));
    assertEquals(3, count("a" + id));
    assertTrue(read(errorLog(0)).contains("b" + id + " broken\nnotatime,b" + id + ",127.0.0.1,Node,Up,3\n"));
  }

  @Test
  public void errorLogsOfEarlierHoursAreLoadedAndDeleted() throws Exception
  {
    File older = errorLog(2), current = errorLog(0), previous = errorLog(1);
    append(older, now + ",o" + id + ",127.0.0.1,Node,Up,1");
    append(current, now + ",c" + id + ",127.0.0.1,Node,Up,1");
    new ErrorRecoverer(new DbHelper()).run();
    assertEquals(1, count("o" + id));
    assertFalse(older.exists());
    assertEquals(0, count("c" + id));
    assertTrue(read(current).contains(",c" + id + ","));

    // the hourly reload takes the previous hour's log; a record that fails again is dropped
    append(previous, now + ",p" + id + ",127.0.0.1,Node,Up,1");
    append(previous, "p" + id + " broken");
    new TDWHelper(new DbHelper()).checkForNetmonErrorLog();
    assertEquals(1, count("p" + id));
    assertFalse(previous.exists());
    assertFalse(read(current).contains("p" + id + " broken"));
  }

  @Test
  public void recordsStillQueuedAreHandedOnAtShutdown()
  {
    SocketWatcher.recordList = new Vector(Arrays.asList("r1", "r2"));
    assertEquals(Arrays.asList("r1", "r2"), SocketWatcher.shutdown());
    SocketWatcher.shutdown = false;
  }

  @Test
  public void purgeDropsOnlyMeasurementsOlderThanTheStorageTime() throws Exception
  {
    DbHelper db = new DbHelper();
    assertEquals(1, db.persistRecord((now - 31 * 86400) + ",old" + id + ",127.0.0.1,Node,Down,1", false));
    assertEquals(1, db.persistRecord((now - 29 * 86400) + ",new" + id + ",127.0.0.1,Node,Down,2", false));
    db.purgeOldMsmts("30");
    assertEquals(0, count("old" + id));
    assertEquals(1, count("new" + id));
  }
}
