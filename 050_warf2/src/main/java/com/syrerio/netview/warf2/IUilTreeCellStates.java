package com.syrerio.netview.warf2;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The states of the nodes of a property sheet tree that its cell renderer shows.
 */
public interface IUilTreeCellStates
{
    boolean isTreeNodeBusy(DefaultMutableTreeNode node);

    boolean isTreeNodePreviouslyVisited(DefaultMutableTreeNode node);
}
