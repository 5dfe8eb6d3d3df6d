/*
 * Discovery seed entry with its localized dialog title and instructions. The constructor sets no
 * m_TypeString, so the entry keeps whatever value the Seed constructor leaves. checkSeed accepts a
 * hostname or a single IP address, not a range.
 */
package com.syrerio.netview.seededitor.client;

class DiscoverySeeds extends Seed
{
    public DiscoverySeeds(String seedText)
    {
        super(seedText);
        m_Type = SeedFactory.DISCOVERY_SEEDS;
    }

    String getDialogTitle()
    {
        return SeedResourceBundle.format("com.syrerio.netview.seededitor.client.discoveryseeds");
    }

    String getInstructions()
    {
        return SeedResourceBundle.format("com.syrerio.netview.seededitor.client.enterdiscoveryseeds");
    }

    public boolean checkSeed(String seed, boolean wildOK, StringBuffer result)
    {
        boolean valid = false;
        // validate seed
        valid = checkHostname(seed, wildOK, false, result);
        if (!valid)
            valid = checkIPAddress(seed, wildOK, result);
        if (!valid)
        {
            // On failure, a newline separates the examples from the checks' output, and two
            // separate examples are added: one hostname and one address.
            result.append("\n");
            result.append(SeedResourceBundle.getLocalizedString(
                    "com.syrerio.netview.seededitor.client.examplevalidhostname"));
            result.append(SeedResourceBundle.getLocalizedString(
                    "com.syrerio.netview.seededitor.client.examplevalidaddress"));
        }
        return valid;
    }
}
