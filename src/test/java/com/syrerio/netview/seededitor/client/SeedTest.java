package com.syrerio.netview.seededitor.client;

import static org.junit.Assert.*;

import org.junit.Test;

/** The seed kinds' validators and the reading and writing of seed file lines. */
public class SeedTest implements SeedResourceBundle.Keys
{
  static String text(String key)
  {
    return SeedResourceBundle.getLocalizedString(key);
  }

  @Test
  public void includeTakesHostAndAddressRangesOnly()
  {
    Seed seed = new IncludeIPDiscoverSeed("");
    StringBuffer err = new StringBuffer();
    assertTrue(seed.checkSeed("*.lab.example", true, err));
    assertTrue(seed.checkSeed("100.200.3-20.*", true, err));

    err = new StringBuffer();
    assertFalse(seed.checkSeed("10.1.1.1", true, err));
    assertTrue(err.toString().startsWith(text(ENTER_VALID_HOSTNAME_RANGE) + text(OR_ENTER_VALID_ADDRESS_RANGE)));
    assertTrue(err.toString().endsWith(text(HOW_TO_ENTER_SEED)));

    err = new StringBuffer();
    assertFalse(seed.checkSeed("10.1.20-5.*", true, err));
    assertFalse(seed.checkSeed("10.1.*", true, err));
    assertTrue(err.toString().contains(text(OR_ENTER_VALID_ADDRESSES)));
  }

  @Test
  public void discoverySeedIsOneHostOrAddress()
  {
    Seed seed = new DiscoverySeeds("");
    assertTrue(seed.checkSeed("node1.lab.example", true, new StringBuffer()));
    assertTrue(seed.checkSeed("127.0.0.1", true, new StringBuffer()));
    StringBuffer err = new StringBuffer();
    assertFalse(seed.checkSeed("127.0.0.256", true, err));
    assertFalse(seed.checkSeed("node_1..example", true, new StringBuffer()));
    assertTrue(err.toString().startsWith(text(ENTER_VALID_HOSTNAME) + text(OR_ENTER_VALID_ADDRESS)));

    seed = new IncludeOIDDiscoverSeed("");
    assertTrue(seed.checkSeed("1.3.6.1.4.1.2.*", true, new StringBuffer()));
    err = new StringBuffer();
    assertFalse(seed.checkSeed("1.3.x.1", true, err));
    assertTrue(err.toString().startsWith(text(ENTER_VALID_OID)));
  }

  @Test
  public void seedLinesReadAsTheirKindAndWriteBack()
  {
    String[] lines = { "node1.lab.example", "10.1.*.* # lab", "!10.1.1.9", "@oid 1.3.6.1.4.1.2.*", "!@oid 1.3.6.1.4.1.9.*",
                       "&router1.lab.example", "^10.1.1-9.*", "%10.1.2.1", "+10.1.3.1" };
    for (int i = 0; i < lines.length; i++) {
      Seed seed = SeedFactory.createSeed(lines[i]);
      assertEquals(lines[i], i < 5 ? i : i + 1, seed.getType());
      assertEquals(lines[i], seed.toSeedFileString());
    }
    assertEquals(SeedFactory.LIMIT_DISCOVERY, SeedFactory.createSeed("@limit_discovery").getType());
    assertNull(SeedFactory.createSeed("# comment"));
    assertNull(SeedFactory.createSeed("10.1.300.*"));
  }
}
