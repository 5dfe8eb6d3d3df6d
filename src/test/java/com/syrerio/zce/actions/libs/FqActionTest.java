package com.syrerio.zce.actions.libs;

import static org.junit.Assert.*;

import com.syrerio.zce.engine.Engine;
import com.syrerio.zce.engine.Event;

import org.junit.Test;

/** fqAction as the correlation engine stand-in loads it and hands it events. */
public class FqActionTest
{
  static String forwarded(Engine engine, String event) throws Exception
  {
    engine.receive(event);
    Event e = Engine.next(5000);
    assertNotNull("not forwarded: " + event, e);
    return Engine.text(e);
  }

  @Test
  public void forwardsTheFullyQualifiedHostName() throws Exception
  {
    assertEquals("TEC_ITS_NODE_STATUS;hostname='node1.lab.example';origin=127.0.0.1;fqhostname=node1.lab.example;END",
        forwarded(new Engine(fqAction.class.getName()), "TEC_ITS_NODE_STATUS;hostname='node1.lab.example';origin=127.0.0.1;END"));
  }

  @Test
  public void forwardsOtherEventsUnchanged() throws Exception
  {
    Engine engine = new Engine(fqAction.class.getName());
    String[] events = {
      "TEC_ITS_NODE_STATUS;hostname=mystery;END",        // no domain
      "TEC_ITS_NODE_STATUS;hostname='127.0.0.1';END",    // an address
      "TEC_ITS_NODE_STATUS;hostname=node1.;END",         // nothing after the period
      "TEC_ITS_NODE_STATUS;origin=127.0.0.1;END" };      // no hostname slot
    for (String event : events)
      assertEquals(event, forwarded(engine, event));
  }
}
