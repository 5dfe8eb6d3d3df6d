/*
 * Entry for including nodes in discovery by OID, tagged with the "@oid " type string, trailing
 * space included. checkSeed accepts only OID ranges.
 */
package com.syrerio.netview.seededitor.client;

class IncludeOIDDiscoverSeed extends Seed
{
    public IncludeOIDDiscoverSeed(String seedText)
    {
        super(seedText);
        m_TypeString = "@oid ";
        m_Type = SeedFactory.INCLUDE_DISCOVER_OID;
    }

    String getDialogTitle()
    {
        return SeedResourceBundle.format("com.syrerio.netview.seededitor.client.includebyoid");
    }

    String getInstructions()
    {
        return SeedResourceBundle.format("com.syrerio.netview.seededitor.client.enteroidtoinclude");
    }

    public boolean checkSeed(String seed, boolean wildOK, StringBuffer result)
    {
        boolean valid = false;
        // validate seed
        valid = checkOIDRange(seed, result);
        if (!valid)
            result.append(SeedResourceBundle.getLocalizedString(
                    "com.syrerio.netview.seededitor.client.examplevalidoids"));
        return valid;
    }
}
