package com.syrerio.netview.seededitor.client;

class SNMPStatusSeed extends Seed
{
    public SNMPStatusSeed(String seedText)
    {
        super(seedText);
        // The include side of SNMP status checking; the exclude side is DisableSNMPStatusSeed ("^").
        m_TypeString = "&";
        m_Type = SeedFactory.SNMP_STATUS;
    }

    String getDialogTitle()
    {
        return SeedResourceBundle.format("com.syrerio.netview.seededitor.client.snmpstatuschecking");
    }

    String getInstructions()
    {
        return SeedResourceBundle.format("com.syrerio.netview.seededitor.client.entersnmpstatusnodes");
    }

    /**
     * Accepts a hostname or an address range, as the exclude side does.
     */
    public boolean checkSeed(String seed, boolean wildOK, StringBuffer result)
    {
        boolean valid;
        valid = checkHostname(seed, wildOK, true, result);
        if (!valid)
            valid = checkIPRange(seed, result);
        if (!valid)
            result.append(SeedResourceBundle.getLocalizedString(
                    "com.syrerio.netview.seededitor.client.examplevalidhostnameaddr"));
        return valid;
    }
}
