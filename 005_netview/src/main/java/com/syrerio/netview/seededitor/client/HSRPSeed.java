/*
 * HSRP seed entry, tagged with the "%" type string. checkSeed tries a hostname first and then an
 * IP range, and appends an address example on failure.
 */
package com.syrerio.netview.seededitor.client;

class HSRPSeed extends Seed
{
    public HSRPSeed(String seedText)
    {
        super(seedText);
        m_TypeString = "%";
        m_Type = SeedFactory.HSRP;
    }

    String getDialogTitle()
    {
        return SeedResourceBundle.format("com.syrerio.netview.seededitor.client.hsrp");
    }

    String getInstructions()
    {
        return SeedResourceBundle.format("com.syrerio.netview.seededitor.client.enterhsrpaddresses");
    }

    public boolean checkSeed(String seed, boolean wildOK, StringBuffer result)
    {
        boolean valid;
        // validate seed
        valid = checkHostname(seed, wildOK, true, result);
        if (!valid)
            valid = checkIPRange(seed, result);
        // The address example is appended only after both checks reject the seed.
        if (!valid)
            result.append(SeedResourceBundle.getLocalizedString(
                    "com.syrerio.netview.seededitor.client.examplevalidaddresses"));
        return valid;
    }
}
