package com.syrerio.netview.httpServiceTests;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/** Needs the setup command (/usr/OV/conf/HttpServiceQuery.properties). */
public class HttpDiscoveryMonitorTest
{
  @Test
  public void liveWebServerIsNormalAndClosedPortCritical() throws Exception
  {
    final ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
    Thread web = new Thread() {
      public void run() {
        try {
          while (true) {
            try (Socket c = server.accept()) {
              BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream()));
              for (String l = in.readLine(); l != null && l.length() > 0; l = in.readLine());
              OutputStream out = c.getOutputStream();
              out.write("HTTP/1.0 200 OK\r\nDate: now\r\nServer: Jetty/4.2.27 (Linux)\r\n\r\n".getBytes());
            }
          }
        } catch (Exception closed) {}
      }
    };
    web.start();
    int closed;
    try (ServerSocket s = new ServerSocket(0)) { closed = s.getLocalPort(); }
    try {
      int port = server.getLocalPort();
      assertEquals(2, new HttpDiscoveryMonitor().nvDiscoverService("127.0.0.1", port + " Jetty", null));
      assertEquals(4, new HttpDiscoveryMonitor().nvCheckServiceStatus("127.0.0.1", closed + " Jetty", null));
    } finally {
      server.close();
    }
  }

  @Test
  public void entryWithoutServiceTypeIsCriticalWithoutConnecting()
  {
    long start = System.currentTimeMillis();
    assertEquals(4, new HttpDiscoveryMonitor().nvDiscoverService("127.0.0.1", "80", null));
    // a service type that HttpServiceQuery.properties has no entry for
    assertEquals(4, new HttpDiscoveryMonitor().nvDiscoverService("127.0.0.1", "80 Nginx", null));
    assertTrue(System.currentTimeMillis() - start < 2000);
  }
}
