package com.syrerio.zce.actions.libs;

import static org.junit.Assert.*;

import com.syrerio.zce.actions.util.HttpHelper;
import com.syrerio.zce.actions.util.MyAuthenticator;
import com.syrerio.zce.engine.Engine;
import com.syrerio.zce.engine.Event;

import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.snmp.SnmpVarBind;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * ServicesQueryAction in the correlation engine stand-in, over the NetView host stand-in (setup
 * command; servmon.conf names isService_SSH, which is set on node1 and router1 of 127.0.0.0).
 */
public class ServicesQueryActionTest
{
  /** The TEC text of the events forwarded for these, until none comes for 3 s. */
  static List<String> forwarded(String... events) throws Exception
  {
    Engine engine = new Engine(ServicesQueryAction.class.getName());
    for (String event : events)
      engine.receive(event);
    List<String> out = new ArrayList<String>();
    for (Event e; (e = Engine.next(3000)) != null;)
      out.add(Engine.text(e));
    return out;
  }

  @Test
  public void nodeDownGivesTheImpactOnItsServices() throws Exception
  {
    assertEquals(Arrays.asList("TEC_ITS_NODE_SERVICE_IMPACT;hostname=node1.lab.example;msg=\"The SSH service is unavailable.\";"
        + "category=98;sub_source=SSH;source=NV6K;origin=127.0.0.1;adapter_host=nvserver;nvhostname=nvserver;END"),
      forwarded("TEC_ITS_NODE_STATUS;hostname='node1.lab.example';status=DOWN;source=NV6K;origin=127.0.0.1;adapter_host=nvserver;nvhostname=nvserver;END"));
  }

  @Test
  public void subnetDownListsTheNodesOfEachService() throws Exception
  {
    List<String> out = forwarded("TEC_ITS_SUBNET_CONNECTIVITY;subnetaddr='127.0.0.0';source=NV6K;END");
    assertEquals(1, out.size());
    assertTrue(out.get(0), out.get(0).matches("TEC_ITS_SUBNET_SERVICE_IMPACT;nodelist=\\[('node1.lab.example','router1.lab.example'|"
        + "'router1.lab.example','node1.lab.example')\\];msg=\"The SSH service is unavailable on 1 or more servers in the affected subnet.\";"
        + "category=98;sub_source=SSH;source=NV6K;END"));
  }

  @Test
  public void eventsWithoutServicesGiveNone() throws Exception
  {
    assertEquals(Collections.emptyList(), forwarded(
        "TEC_ITS_NODE_STATUS;hostname=unknown.lab.example;END",     // no such node
        "TEC_ITS_ROUTER_STATUS;origin=127.0.0.3;END",               // no hostname slot
        "TEC_ITS_SUBNET_CONNECTIVITY;subnetaddr=10.9.9.0;END",      // no such network
        "TEC_ITS_NODE_UP;hostname=node1.lab.example;END"));         // not a status event
  }

  /** The WebSphere credentials of the configuration file go to the server they are for only. */
  @Test
  public void serverCredentialsGoToThatServerOnly() throws Exception
  {
    File conf = File.createTempFile("nvexportd", ".properties");
    conf.deleteOnExit();
    FileWriter w = new FileWriter(conf);
    w.write("WebsphereUser=d2FzYWRtaW4=\nWebspherePassword=c2VjcmV0\n");   // wasadmin, secret
    w.close();
    URL server = new URL("http://was.lab.example:9080/nvexport");
    Authenticator.setDefault(new MyAuthenticator(conf.getPath(), server));
    try {
      PasswordAuthentication pa = Authenticator.requestPasswordAuthentication("was.lab.example", null, 9080, "http",
          "WAS", "basic", server, Authenticator.RequestorType.SERVER);
      assertEquals("wasadmin", pa.getUserName());
      assertEquals("secret", new String(pa.getPassword()));
      // a redirect to another host, and a proxy on the way
      assertNull(Authenticator.requestPasswordAuthentication("node1.lab.example", null, 80, "http",
          "node1", "basic", new URL("http://node1.lab.example/"), Authenticator.RequestorType.SERVER));
      assertNull(Authenticator.requestPasswordAuthentication("proxy.lab.example", null, 3128, "http",
          "proxy", "basic", server, Authenticator.RequestorType.PROXY));
    } finally {
      Authenticator.setDefault(null);
    }
  }

  /** The serialized reply a server gives to an HttpHelper request. */
  static Object reply(final Object answer) throws Exception
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    out.writeObject(answer);
    out.close();
    final InputStream in = new ByteArrayInputStream(bytes.toByteArray());
    HttpHelper http = new HttpHelper("127.0.0.1", 8080, "/netview/snmpservice/", new URLStreamHandler() {
      protected URLConnection openConnection(URL url)
      {
        return new URLConnection(url) {
          public void connect() {}
          public InputStream getInputStream() { return in; }
          public String getHeaderField(int n) { return 0 == n ? "HTTP/1.1 200 OK" : null; }
          public String getContentType() { return "application/x-java-serialized-object"; }
        };
      }
    });
    assertEquals(200, http.doGet());
    return http.getSerialObjectContent();
  }

  /** A reply of the SNMP service is read; a class that no server reply holds is refused. */
  @Test
  public void serializedRepliesHoldOnlyReplyClasses() throws Exception
  {
    Vector varBinds = new Vector();
    varBinds.add(new SnmpVarBind(new OID("1.3.6.1.2.1.1.1.0"), new OctetString("Linux".getBytes())));
    varBinds.add(new SnmpVarBind(new OID("1.3.6.1.2.1.1.3.0"), Long.valueOf(28818)));
    varBinds.add(new SnmpVarBind(new OID("1.3.6.1.2.1.2.2.1.1.1"), Integer.valueOf(1)));
    assertEquals(varBinds.toString(), reply(varBinds).toString());
    try {
      fail("read " + reply(new File("/usr/OV/conf")));
    } catch (IOException e) {
      assertTrue(e.toString(), e.getMessage().contains("java.io.File"));
    }
  }
}
