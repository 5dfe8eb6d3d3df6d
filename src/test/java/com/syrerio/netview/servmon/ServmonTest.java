package com.syrerio.netview.servmon;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Test;

import stubs.ovwdb.ObjectDatabase;

/** servmon as a daemon over the NetView host stand-in (setup command; node1.lab.example is 127.0.0.1). */
public class ServmonTest
{
  static void waitFor(String what, Callable<Boolean> done) throws Exception
  {
    for (long end = System.currentTimeMillis() + 30000; !done.call(); Thread.sleep(200))
      if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
  }

  static String read(String file) throws Exception { return new String(Files.readAllBytes(new File(file).toPath()), "UTF-8"); }

  static void event(String... args) throws Exception
  {
    String[] cmd = new String[args.length + 1];
    cmd[0] = "/usr/OV/bin/event";
    System.arraycopy(args, 0, cmd, 1, args.length);
    assertEquals(0, new ProcessBuilder(cmd).start().waitFor());
  }

  /** servmon over one servmon.conf entry (log as in servmon-log4j.properties, output in dir). */
  static Process servmon(File dir, String entry) throws Exception
  {
    File conf = new File(dir, "servmon.conf");
    try (FileWriter w = new FileWriter(conf)) { w.write(entry + "\n"); }
    return new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
        "-Djava.library.path=" + System.getProperty("java.library.path"), "-cp", System.getProperty("java.class.path"),
        Servmon.class.getName(), "-c", conf.getPath(), "-t", "2", "-n", "2")
      .redirectErrorStream(true).redirectOutput(new File(dir, "out.txt")).start();
  }

  /** Waits until node1 has a Normal service object of the set, then stops servmon. */
  static void discoversNode1(Process servmon, String set) throws Exception
  {
    try {
      final ObjectDatabase db = ObjectDatabase.open();
      final String svcName = "node1.lab.example:" + set + ".CF";
      waitFor("discovery", () -> db.objectId(svcName) != 0 && "Normal".equals(db.get(db.objectId(svcName), "Service Status")));
    } finally {
      servmon.destroy();
      servmon.waitFor();
    }
  }

  @Test
  public void quotedPortWithTypeIsTested() throws Exception
  {
    String id = Long.toString(System.currentTimeMillis(), 36), set = "Svq" + id + "_Servers";
    try (ServerSocket service = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
      discoversNode1(servmon(Files.createTempDirectory("servmon").toFile(),
          "isSvq" + id + "|'" + service.getLocalPort() + "t'|" + set + "|Svq " + id + "|||*|20"), set);
    }
  }

  @Test
  public void customTestWritingMuchToStderrPasses() throws Exception
  {
    File dir = Files.createTempDirectory("servmon").toFile(), test = new File(dir, "chatty.sh");
    try (FileWriter w = new FileWriter(test)) { w.write("#!/bin/sh\nhead -c 100000 /dev/zero | tr '\\0' x >&2\nexit 2\n"); }
    assertTrue(test.setExecutable(true));
    String id = Long.toString(System.currentTimeMillis(), 36), set = "Svc" + id + "_Servers";
    discoversNode1(servmon(dir, "isSvc" + id + "||" + set + "|Svc " + id + "|" + test + "|" + test + "|*|20"), set);
  }

  @Test
  public void discoversPollsAndReactsToNodeEvents() throws Exception
  {
    File dir = Files.createTempDirectory("servmon").toFile();
    String id = Long.toString(System.currentTimeMillis(), 36), field = "isSvm" + id, set = "Svm" + id + "_Servers";
    final String log = new File(dir, "servmon.log").getPath();
    ServerSocket service = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
    File conf = new File(dir, "servmon.conf"), logConf = new File(dir, "log4j.properties");
    try (FileWriter w = new FileWriter(conf)) {
      w.write(field + "|" + service.getLocalPort() + "|" + set + "|Svm " + id + "|||*|20\n");
    }
    try (FileWriter w = new FileWriter(logConf)) {
      w.write("log4j.rootLogger=MAX#com.syrerio.netview.log4j.NvLevel, F\nlog4j.appender.F=org.apache.log4j.FileAppender\n" +
              "log4j.appender.F.File=" + log + "\nlog4j.appender.F.layout=org.apache.log4j.PatternLayout\n" +
              "log4j.renderer.com.syrerio.netview.log4j.NvTrace=com.syrerio.netview.log4j.NvTraceRenderer\n");
    }
    Process servmon = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
        "-Djava.library.path=" + System.getProperty("java.library.path"), "-cp", System.getProperty("java.class.path"),
        Servmon.class.getName(), "-c", conf.getPath(), "-l", logConf.getPath(), "-t", "2", "-n", "2")
      .redirectErrorStream(true).redirectOutput(new File(dir, "out.txt")).start();
    try {
      final ObjectDatabase db = ObjectDatabase.open();
      final String svcName = "node1.lab.example:" + set + ".CF";
      waitFor("discovery", () -> db.objectId(svcName) != 0 && "Normal".equals(db.get(db.objectId(svcName), "Service Status")));
      assertEquals("TRUE", db.get(101, field));
      assertNull(db.get(102, field));
      assertEquals(field, db.smartSet(set).attribute);
      final int svc = db.objectId(svcName);
      waitFor("SmartSet member", () -> read(log).contains("entering objectAdded, with argument(s): 101, " + set));

      service.close();
      event("-e", "OV_Node_Force_Poll", "-h", "node1.lab.example");
      waitFor("status poll", () -> "Critical".equals(db.get(svc, "Service Status")));
      waitFor("event", () -> read("/usr/OV/tmp/events.log").contains("SDWN_EV\tnode1.lab.example\tService Svm " + id + " Critical"));

      event("-e", "OV_Node_Down", "-h", "127.0.0.1");
      waitFor("node down", () -> read(log).contains("changed node 101's status to Critical"));
    } finally {
      servmon.destroy();
      servmon.waitFor();
      ObjectDatabase db = ObjectDatabase.open(); // node1 back up for the tests after this one
      db.set(101, db.field("IP Status").id, "Normal");
    }
    assertTrue(read(log).contains("servmon daemon shutdown complete"));
  }
}
