/*
 * A SeedModel for seeds that exclude nodes from discovery by address, sharing the pane's buttons
 * and list.
 */
package com.syrerio.netview.seededitor.client;

import javax.swing.JButton;
import javax.swing.JList;

class ExcludeIPDiscoverSeedModel extends SeedModel
{
    public ExcludeIPDiscoverSeedModel(JButton addBtn, JButton removeBtn, JButton editBtn, JList lst)
    {
        super(addBtn, removeBtn, editBtn, lst);
        m_SeedType = SeedFactory.EXCLUDE_DISCOVER_ADDRESS;
    }
}
