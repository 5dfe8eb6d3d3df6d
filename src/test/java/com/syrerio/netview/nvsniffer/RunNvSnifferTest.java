package com.syrerio.netview.nvsniffer;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import stubs.ovwdb.ObjectDatabase;

/** nvsniffer as a command over the NetView host stand-in (setup command; node1.lab.example is 127.0.0.1). */
public class RunNvSnifferTest
{
  static String run(File dir, String... args) throws Exception
  {
    String[] cmd = new String[args.length + 5];
    cmd[0] = System.getProperty("java.home") + "/bin/java";
    cmd[1] = "-Djava.library.path=" + System.getProperty("java.library.path");
    cmd[2] = "-cp";
    cmd[3] = System.getProperty("java.class.path");
    cmd[4] = RunNvSniffer.class.getName();
    System.arraycopy(args, 0, cmd, 5, args.length);
    File log = new File(dir, "nvsniffer.log");
    log.delete();
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(new File(dir, "out.txt")).start();
    assertEquals(0, p.waitFor());
    return new String(Files.readAllBytes(log.toPath()), "UTF-8");
  }

  @Test
  public void discoversAnOpenPortThenStatusMarksItCritical() throws Exception
  {
    File dir = Files.createTempDirectory("nvsniffer").toFile();
    String id = Long.toString(System.currentTimeMillis(), 36), field = "isNvs" + id, set = "Nvs" + id + "_Servers";
    File conf = new File(dir, "nvsniffer.conf");
    ServerSocket service = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
    try (FileWriter w = new FileWriter(conf)) {
      w.write("# test service\n" + field + "|" + service.getLocalPort() + "|" + set + "|Nvs " + id + "|||*\n");
    }
    String log = run(dir, "-c", conf.getPath(), "-l", new File(dir, "nvsniffer.log").getPath(), "-T", "2");
    assertTrue(log, log.contains("node object 104 has a status of Critical; skipping it."));
    ObjectDatabase db = ObjectDatabase.open();
    assertEquals("TRUE", db.get(101, field));
    assertNull(db.get(102, field));
    assertEquals("(\"" + field + "\" = \"TRUE\")", db.smartSet(set).rule);
    assertEquals(Arrays.asList(101), db.resolve(set));
    int svc = db.objectId("node1.lab.example:" + set + ".CF");
    assertEquals("Normal", db.get(svc, "Service Status"));

    service.close();
    run(dir, "-s", "-c", conf.getPath(), "-l", new File(dir, "nvsniffer.log").getPath(), "-T", "2");
    assertEquals("Critical", db.get(svc, "Service Status"));
    String events = new String(Files.readAllBytes(new File("/usr/OV/tmp/events.log").toPath()), "UTF-8");
    assertTrue(events, events.contains("SDWN_EV\tnode1.lab.example\tService Nvs " + id + " Critical\t" + svc + " 101 Nvs " + id + " 2 4"));
  }

  @Test
  public void recreatesANonServiceSmartSetOfTheSameNameAsAServiceSmartSet() throws Exception
  {
    File dir = Files.createTempDirectory("nvsniffer").toFile();
    String id = Long.toString(System.currentTimeMillis(), 36), field = "isNvu" + id, set = "Nvu" + id + "_Servers";
    ObjectDatabase db = ObjectDatabase.open();
    assertTrue(db.addSmartSet(set, "user set", "(\"" + field + "\" = \"TRUE\")", 0, null, null));
    File conf = new File(dir, "nvsniffer.conf");
    try (FileWriter w = new FileWriter(conf)) {
      w.write(field + "|1|" + set + "|Nvu " + id + "|||*\n");
    }
    run(dir, "-c", conf.getPath(), "-l", new File(dir, "nvsniffer.log").getPath(), "-T", "2");
    assertEquals(1, db.smartSet(set).isService);
    assertEquals(field, db.smartSet(set).attribute);
    assertEquals("Nvu " + id, db.smartSet(set).label);
  }
}
