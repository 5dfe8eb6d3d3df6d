/*
 * Entry for including nodes in discovery by address. It sets no m_TypeString. checkSeed runs two
 * pairs of checks in sequence and explains valid input on failure.
 */
package com.syrerio.netview.seededitor.client;

class IncludeIPDiscoverSeed extends Seed
{
    public IncludeIPDiscoverSeed(String seedText)
    {
        super(seedText);
        m_Type = SeedFactory.INCLUDE_DISCOVER_ADDRESS;
    }

    String getDialogTitle()
    {
        return SeedResourceBundle.format("com.syrerio.netview.seededitor.client.includebyaddress");
    }

    String getInstructions()
    {
        return SeedResourceBundle.format("com.syrerio.netview.seededitor.client.enterrangetoinclude");
    }

    public boolean checkSeed(String seed, boolean wildOK, StringBuffer result)
    {
        boolean valid = false;
        // validate seed
        valid = checkHostnameForWild(seed, result);
        if (valid)
            valid = checkHostname(seed, wildOK, true, result);
        // The hostname path can fail at either step; in both cases, the range path is tried.
        if (!valid)
        {
            // checkIPRangeOnly must pass before checkIPRange runs, so a seed has to clear both
            // checks to be accepted as a range.
            valid = checkIPRangeOnly(seed, result);
            if (valid)
                valid = checkIPRange(seed, result);
        }
        if (!valid)
        {
            // On failure, both the range examples and the entry how-to text are appended.
            result.append(SeedResourceBundle.getLocalizedString(
                    "com.syrerio.netview.seededitor.client.examplevalidranges"));
            result.append(SeedResourceBundle.getLocalizedString(
                    "com.syrerio.netview.seededitor.client.howtoenterseed"));
        }
        return valid;
    }
}
