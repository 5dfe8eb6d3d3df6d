/*
 * A SeedModel for HSRP seeds that drives the given buttons and list.
 */
package com.syrerio.netview.seededitor.client;

import javax.swing.JButton;
import javax.swing.JList;

class HSRPSeedModel extends SeedModel
{
    public HSRPSeedModel(JButton addBtn, JButton removeBtn, JButton editBtn, JList lst)
    {
        super(addBtn, removeBtn, editBtn, lst);
        m_SeedType = SeedFactory.HSRP;
    }
}
