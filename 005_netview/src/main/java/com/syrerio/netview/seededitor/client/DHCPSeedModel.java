/*
 * A SeedModel for DHCP client seeds that drives the given buttons and list.
 */
package com.syrerio.netview.seededitor.client;

import javax.swing.JButton;
import javax.swing.JList;

class DHCPSeedModel extends SeedModel
{
    public DHCPSeedModel(JButton addBtn, JButton removeBtn, JButton editBtn, JList lst)
    {
        super(addBtn, removeBtn, editBtn, lst);
        m_SeedType = SeedFactory.DHCP_CLIENT;
    }
}
