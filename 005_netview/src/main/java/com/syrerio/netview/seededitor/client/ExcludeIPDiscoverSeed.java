/*
 * Entry for nodes excluded from discovery by address, tagged with the "!" type string; checkSeed
 * accepts a hostname or, failing that, an IP range.
 */
package com.syrerio.netview.seededitor.client;

class ExcludeIPDiscoverSeed extends Seed
{
    public ExcludeIPDiscoverSeed(String seedText)
    {
        super(seedText);
        m_TypeString = "!";
        m_Type = SeedFactory.EXCLUDE_DISCOVER_ADDRESS;
    }

    String getDialogTitle()
    {
        return SeedResourceBundle.format("com.syrerio.netview.seededitor.client.excludebyaddress");
    }

    String getInstructions()
    {
        return SeedResourceBundle.format("com.syrerio.netview.seededitor.client.enternodestoexclude");
    }

    public boolean checkSeed(String seed, boolean wildOK, StringBuffer result)
    {
        boolean valid;
        // validate seed
        valid = checkHostname(seed, wildOK, true, result);
        if (!valid)
            valid = checkIPRange(seed, result);
        // The combined hostname-or-address example is added only when both checks reject the seed.
        if (!valid)
            result.append(SeedResourceBundle.getLocalizedString(
                    "com.syrerio.netview.seededitor.client.examplevalidhostnameaddr"));
        return valid;
    }
}
