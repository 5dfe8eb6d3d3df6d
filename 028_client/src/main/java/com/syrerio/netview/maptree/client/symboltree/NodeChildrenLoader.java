package com.syrerio.netview.maptree.client.symboltree;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

/**
 * This class is used to load the children of a symbol tree node
 * in another thread.  As soon as the load is done
 * on the child nodes, we jump back to the UI thread to insert
 * the children into the tree.
 */
class NodeChildrenLoader extends Thread {
    /** The node we're working on */
    final SymbolTreeNode node;
    
    /** The tree the node lives in */
    final JTree tree;
    
    /** The symbol tree we're a part of */
    final SymbolTree symbolTree;
    
    /**
     * Constructor.
     * 
     * @param symbolTree The symbol tree we're part of.
     * @param node The node we're loading.
     * @param tree The tree the node lives in.
     */
    NodeChildrenLoader(SymbolTree symbolTree, SymbolTreeNode node, JTree tree)
    {
        super();
        this.symbolTree = symbolTree;
        this.node = node;
        this.tree = tree;
    }

    /*
     * When finished loading the child nodes,
     * we insert the child nodes into the tree.
     */
    public void run()
    {
        // populateChildren runs on this thread. True means the model must be told, and that is
        // done on the Swing thread.
        if (node.populateChildren())
        {
            SwingUtilities.invokeLater(new NodeStructureUpdater(this));
        } else {
            // Nothing changed, so the only work left is clearing the wait cursor, posted to the
            // Swing thread.
            symbolTree.mapTreeClient.hideWaitCursorInSwing();
        }
    }
}
