package com.syrerio.netview.snmpServiceTest;

import static org.junit.Assert.*;

import org.junit.Test;

/** Needs snmpd on 127.0.0.1:161 (community from /usr/OV/conf/ovsnmp.conf) and nothing on 127.0.0.2:161. */
public class SnmpAttributeDiscoveryMonitorTest
{
  @Test
  public void agentWithTheSubtreeIsNormalOtherwiseCritical()
  {
    assertEquals(2, new SnmpAttributeDiscoveryMonitor().nvDiscoverService("127.0.0.1", ".1.3.6.1.2.1.1", null));
    assertEquals(4, new SnmpAttributeDiscoveryMonitor().nvCheckServiceStatus("127.0.0.2", "1.3.6.1.2.1.1", null));
  }

  @Test
  public void answerOutsideTheSubtreeOrNoOidIsCritical()
  {
    assertEquals(4, new SnmpAttributeDiscoveryMonitor().nvDiscoverService("127.0.0.1", "1.3.6.1.2.1.1.9999", null));
    assertEquals(4, new SnmpAttributeDiscoveryMonitor().nvDiscoverService("127.0.0.1", null, null));
  }
}
