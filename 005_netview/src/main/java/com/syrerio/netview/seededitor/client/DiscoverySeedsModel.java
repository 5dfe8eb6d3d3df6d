/*
 * A SeedModel for discovery seeds that drives the given buttons and list, tagged with the
 * discovery type.
 */
package com.syrerio.netview.seededitor.client;

import javax.swing.JButton;
import javax.swing.JList;

class DiscoverySeedsModel extends SeedModel
{
    public DiscoverySeedsModel(JButton addBtn, JButton removeBtn, JButton editBtn, JList lst)
    {
        super(addBtn, removeBtn, editBtn, lst);
        m_SeedType = SeedFactory.DISCOVERY_SEEDS;
    }
}
