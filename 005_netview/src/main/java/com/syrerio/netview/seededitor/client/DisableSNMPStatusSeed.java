/*
 * Seed entry for nodes that have SNMP status checking disabled, tagged with the "^" type string;
 * checkSeed accepts a hostname or, failing that, an IP range.
 */
package com.syrerio.netview.seededitor.client;

class DisableSNMPStatusSeed extends Seed
{
    public DisableSNMPStatusSeed(String seedText)
    {
        super(seedText);
        m_TypeString = "^";
        m_Type = SeedFactory.DISABLE_SNMP_STATUS;
    }

    String getDialogTitle()
    {
        return SeedResourceBundle.format("com.syrerio.netview.seededitor.client.disablesnmpstatuschecking");
    }

    String getInstructions()
    {
        return SeedResourceBundle.format("com.syrerio.netview.seededitor.client.enterdisablesnmpstatusnodes");
    }

    public boolean checkSeed(String seed, boolean wildOK, StringBuffer result)
    {
        boolean valid;
        // validate seed
        valid = checkHostname(seed, wildOK, true, result);
        if (!valid)
            valid = checkIPRange(seed, result);
        // The example text is added only when both checks fail, after whatever those checks put in
        // result.
        if (!valid)
            result.append(SeedResourceBundle.getLocalizedString(
                    "com.syrerio.netview.seededitor.client.examplevalidhostnameaddr"));
        return valid;
    }
}
