/*
 * A SeedModel for seeds that include nodes in discovery by OID, sharing the pane's buttons and
 * list.
 */
package com.syrerio.netview.seededitor.client;

import javax.swing.JButton;
import javax.swing.JList;

class IncludeOIDDiscoverSeedModel extends SeedModel
{
    public IncludeOIDDiscoverSeedModel(JButton addBtn, JButton removeBtn, JButton editBtn, JList lst)
    {
        super(addBtn, removeBtn, editBtn, lst);
        m_SeedType = SeedFactory.INCLUDE_DISCOVER_OID;
    }
}
