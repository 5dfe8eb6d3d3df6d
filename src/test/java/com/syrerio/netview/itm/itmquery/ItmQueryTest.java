package com.syrerio.netview.itm.itmquery;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.itm.MonitoringServer;

/** itmquery against the monitoring server stand-in; needs the setup command (/usr/OV/conf). */
public class ItmQueryTest
{
  static final File CONF = new File("/usr/OV/conf/itm_servers.conf");
  MonitoringServer server;
  int soapPort, tmePort;

  @Before
  public void start() throws Exception
  {
    server = new MonitoringServer("itmadmin", "secret",
        new InputStreamReader(MonitoringServer.class.getResourceAsStream("endpoints.txt"), "UTF-8"));
    soapPort = server.listen(0);
    tmePort = server.listen(0);
    CONF.delete();
  }

  @After
  public void stop()
  {
    server.stop();
    CONF.delete();
  }

  /** Runs itmquery with the username and password typed as two lines, one read at a time. */
  static String itmquery(final String typed, String[] args) throws Exception
  {
    InputStream in = System.in;
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setIn(new InputStream() {
      int pos = 0;
      public int read() { return pos < typed.length() ? typed.charAt(pos++) : -1; }
      public int read(byte[] b, int off, int len) {
        int n = 0;
        while (n < len && pos < typed.length()) { b[off + n++] = (byte) typed.charAt(pos++); if (b[off + n - 1] == '\n') break; }
        return n == 0 ? -1 : n;
      }
    });
    System.setOut(new PrintStream(buf, true));
    try {
      ItmQuery.main(args);
    } finally {
      System.setIn(in);
      System.setOut(out);
      Thread.interrupted();
    }
    return buf.toString();
  }

  @Test
  public void addedServerVerifiesAndDumpsEndpointsInAddressOrder() throws Exception
  {
    String out = itmquery("itmadmin\nsecret\n", new String[] { "--add-server", "127.0.0.1", "--port", "" + tmePort, "--verify-server-info" });
    assertTrue(out, out.matches("(?s).*127\\.0\\.0\\.1 \\.\\.\\. (Password: )?Succeeded.*")); // the password prompt's thread may print late
    out = itmquery("", new String[] { "--dump-endpoints" });
    int a = out.indexOf("\n127.0.0.1  # ("), b = out.indexOf("\n127.0.0.2  # (MQ)"), c = out.indexOf("\n127.0.0.10\n");
    assertTrue(out, a > 0 && b > a && c > b);
    itmquery("itmadmin\nsecret\n", new String[] { "--add-server", "http://127.0.0.1", "--port", "" + soapPort });
    out = itmquery("", new String[] { "--dump-endpoints", "--server", "http://127.0.0.1" });
    assertTrue(out, out.endsWith("\n127.0.0.1\n127.0.0.2\n127.0.0.10\n"));
  }

  @Test
  public void wrongPasswordFailsOverSoapAndFramework() throws Exception
  {
    itmquery("itmadmin\nwrong\n", new String[] { "--add-server", "http://127.0.0.1", "--port", "" + soapPort });
    itmquery("itmadmin\nwrong\n", new String[] { "--add-server", "127.0.0.1", "--port", "" + tmePort });
    String out = itmquery("", new String[] { "--verify-server-info" });
    assertTrue(out, out.contains("http://127.0.0.1 ... Failed (Bad username or password.)"));
    assertTrue(out, out.contains("    127.0.0.1 ... Failed (Bad username or password.)"));
    out = itmquery("", new String[] { "--dump-endpoints", "--server", "http://127.0.0.1" });
    assertFalse(out, out.contains("127.0.0.2"));
  }
}
