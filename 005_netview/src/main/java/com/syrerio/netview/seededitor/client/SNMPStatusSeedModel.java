package com.syrerio.netview.seededitor.client;

import javax.swing.JButton;
import javax.swing.JList;

class SNMPStatusSeedModel extends SeedModel
{
    public SNMPStatusSeedModel(JButton addBtn, JButton removeBtn, JButton editBtn, JList lst)
    {
        super(addBtn, removeBtn, editBtn, lst);
        // Kept equal to SNMPStatusSeed's m_Type (6) so model and seed agree.
        m_SeedType = SeedFactory.SNMP_STATUS;
    }
}
