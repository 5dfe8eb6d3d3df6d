/*
 * DHCP client seed entry: the constructor tags it with the "@" type string and the DHCP client
 * type, and flags it as NT-only; the getters return its localized dialog title and instructions.
 */
package com.syrerio.netview.seededitor.client;

class DHCPSeed extends Seed
{
    public DHCPSeed(String seedText)
    {
        super(seedText);
        m_TypeString = "@";
        availableOnlyOnNT = true;
        m_Type = SeedFactory.DHCP_CLIENT;
    }

    String getDialogTitle()
    {
        return SeedResourceBundle.format("com.syrerio.netview.seededitor.client.dhcpclients");
    }

    String getInstructions()
    {
        return SeedResourceBundle.format("com.syrerio.netview.seededitor.client.enterdhcpclients");
    }
}
