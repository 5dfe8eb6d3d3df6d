/*
 * A SeedModel for disable-SNMP-status seeds that drives the given buttons and list.
 */
package com.syrerio.netview.seededitor.client;

import javax.swing.JButton;
import javax.swing.JList;

class DisableSNMPStatusSeedModel extends SeedModel
{
    public DisableSNMPStatusSeedModel(JButton addBtn, JButton removeBtn, JButton editBtn, JList lst)
    {
        super(addBtn, removeBtn, editBtn, lst);
        m_SeedType = SeedFactory.DISABLE_SNMP_STATUS;
    }
}
