/*
 * A SeedModel for ISDN backup seeds that drives the given buttons and list.
 */
package com.syrerio.netview.seededitor.client;

import javax.swing.JButton;
import javax.swing.JList;

class ISDNBackupSeedModel extends SeedModel
{
    public ISDNBackupSeedModel(JButton addBtn, JButton removeBtn, JButton editBtn, JList lst)
    {
        super(addBtn, removeBtn, editBtn, lst);
        m_SeedType = SeedFactory.ISDN_BACKUP;
    }
}
