/*
 * A SeedModel for seeds that exclude nodes from discovery by OID, sharing the pane's buttons and
 * list.
 */
package com.syrerio.netview.seededitor.client;

import javax.swing.JButton;
import javax.swing.JList;

class ExcludeOIDDiscoverSeedModel extends SeedModel
{
    public ExcludeOIDDiscoverSeedModel(JButton addBtn, JButton removeBtn, JButton editBtn, JList lst)
    {
        super(addBtn, removeBtn, editBtn, lst);
        m_SeedType = SeedFactory.EXCLUDE_DISCOVER_OID;
    }
}
