/*
 * A SeedModel for seeds that include nodes in discovery by address, sharing the pane's buttons and
 * list.
 */
package com.syrerio.netview.seededitor.client;

import javax.swing.JButton;
import javax.swing.JList;

class IncludeIPDiscoverSeedModel extends SeedModel
{
    public IncludeIPDiscoverSeedModel(JButton addBtn, JButton removeBtn, JButton editBtn, JList lst)
    {
        super(addBtn, removeBtn, editBtn, lst);
        m_SeedType = SeedFactory.INCLUDE_DISCOVER_ADDRESS;
    }

}
