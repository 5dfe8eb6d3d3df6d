/*
 * ISDN backup seed entry, tagged with the "+" type string. checkSeed accepts a hostname or,
 * failing that, an IP range, and appends an address example when neither passes.
 */
package com.syrerio.netview.seededitor.client;

class ISDNBackupSeed extends Seed
{
    public ISDNBackupSeed(String seedText)
    {
        super(seedText);
        m_TypeString = "+";
        m_Type = SeedFactory.ISDN_BACKUP;
    }

    String getDialogTitle()
    {
        return SeedResourceBundle.format("com.syrerio.netview.seededitor.client.isdnbackup");
    }

    String getInstructions()
    {
        return SeedResourceBundle.format("com.syrerio.netview.seededitor.client.enterisdnbackupaddresses");
    }

    public boolean checkSeed(String seed, boolean wildOK, StringBuffer result)
    {
        boolean valid;
        // validate seed
        valid = checkHostname(seed, wildOK, true, result);
        if (!valid)
            valid = checkIPRange(seed, result);
        // The example is added only when both validations reject the seed.
        if (!valid)
            result.append(SeedResourceBundle.getLocalizedString(
                    "com.syrerio.netview.seededitor.client.examplevalidaddresses"));
        return valid;
    }
}
