package com.syrerio.netview.maptree.client.symboltree;

import javax.swing.tree.DefaultTreeModel;

/**
 * Runs on the Swing thread after NodeChildrenLoader has added children. nodeStructureChanged makes
 * the tree reread the node's whole subtree.
 */
class NodeStructureUpdater implements Runnable
{
    private final NodeChildrenLoader loader;
    
    NodeStructureUpdater(NodeChildrenLoader loader)
    {
        super();
        this.loader = loader;
    }
    
    /**
     * @see java.lang.Runnable#run()
     */
    public void run()
    {
        // Notify the tree model that its children have changed
        ((DefaultTreeModel) loader.tree.getModel()).nodeStructureChanged(loader.node);
        
        // Unset the wait cursor
        loader.symbolTree.mapTreeClient.hideWaitCursor();
    }
}
