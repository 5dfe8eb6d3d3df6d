/*
 * Entry for excluding nodes from discovery by OID. Its type string is "!@oid " with a trailing
 * space. checkSeed accepts only what checkOIDRange accepts.
 */
package com.syrerio.netview.seededitor.client;

class ExcludeOIDDiscoverSeed extends Seed
{
    public ExcludeOIDDiscoverSeed(String seedText)
    {
        super(seedText);
        m_TypeString = "!@oid ";
        m_Type = SeedFactory.EXCLUDE_DISCOVER_OID;
    }

    String getDialogTitle()
    {
        return SeedResourceBundle.format("com.syrerio.netview.seededitor.client.excludebyoid");
    }

    String getInstructions()
    {
        return SeedResourceBundle.format("com.syrerio.netview.seededitor.client.enteroidtoexclude");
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
