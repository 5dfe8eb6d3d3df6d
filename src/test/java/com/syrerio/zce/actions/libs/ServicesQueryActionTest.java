package com.syrerio.zce.actions.libs;

import static org.junit.Assert.*;

import com.syrerio.zce.engine.Engine;
import com.syrerio.zce.engine.Event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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
}
