package com.syrerio.netview.itm.servmon;

import static org.junit.Assert.*;

import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.syrerio.netview.itm.ItmServerInfoConfigurator;

import stubs.itm.MonitoringServer;

/** The servmon plug-in as servmon calls it (host, servmon.conf argument, the node's addresses) against the
 *  monitoring server stand-in's framework requests; needs the setup command (/usr/OV/conf). */
public class DiscoveryMonitorTest
{
  static final Path CONF = Paths.get("/usr/OV/conf/itm_servers.conf");
  byte[] saved;
  MonitoringServer server;

  @BeforeClass
  public static void requeryOnEachCall() { System.setProperty("itmQueryIntervalInMinutes", "0"); }

  @AfterClass
  public static void defaultInterval() { System.clearProperty("itmQueryIntervalInMinutes"); }

  static void servers(int port)
  {
    ItmServerInfoConfigurator servers = new ItmServerInfoConfigurator();
    servers.addServerEntry("127.0.0.1", port, "itmadmin", "secret");
    servers.save();
  }

  @Before
  public void start() throws Exception
  {
    saved = Files.exists(CONF) ? Files.readAllBytes(CONF) : null;
    server = new MonitoringServer("itmadmin", "secret",
        new InputStreamReader(MonitoringServer.class.getResourceAsStream("endpoints.txt"), "UTF-8"));
    servers(server.listen(0));
  }

  @After
  public void stop() throws Exception
  {
    server.stop();
    if (saved == null) Files.deleteIfExists(CONF); else Files.write(CONF, saved);
    Thread.interrupted(); // the ORB login thread interrupts its caller when done
  }

  @Test
  public void endpointAndProductOnItAreNormal()
  {
    assertEquals(2, new DiscoveryMonitor().nvDiscoverService("localhost", null, new String[] { "192.0.2.1", "127.0.0.1" }));
    assertEquals(2, new DiscoveryMonitor().nvCheckServiceStatus("loopback2", "MQ", new String[] { "127.0.0.2" }));
  }

  @Test
  public void otherOrUnknownProductAndUnreachableServerAreCritical() throws Exception
  {
    assertEquals(4, new DiscoveryMonitor().nvDiscoverService("localhost", "MQ", new String[] { "127.0.0.1" }));
    DiscoveryMonitor unknown = new DiscoveryMonitor();
    assertEquals(4, unknown.nvDiscoverService("localhost", "NoSuchProduct", new String[] { "127.0.0.1" }));
    assertEquals(4, unknown.nvDiscoverService("localhost", null, new String[] { "127.0.0.1" })); // keeps its first call's choice
    int closed;
    try (ServerSocket s = new ServerSocket(0)) { closed = s.getLocalPort(); }
    servers(closed);
    assertEquals(4, new DiscoveryMonitor().nvDiscoverService("localhost", null, new String[] { "127.0.0.1" }));
  }
}
