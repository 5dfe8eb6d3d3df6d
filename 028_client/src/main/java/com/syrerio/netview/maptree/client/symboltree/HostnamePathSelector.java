package com.syrerio.netview.maptree.client.symboltree;

/**
 * Runs on the Swing thread. The found node is taken as the host's symbol, and its tree parent is
 * the path that gets opened. When no node is found, the root node is selected instead. The wait
 * cursor is cleared either way.
 */
class HostnamePathSelector implements Runnable
{
    /** The path we're going to expand to */
    private final Integer[] parentSymbolIds;

    /** The loader we're using */
    private final HostnamePathLoader loader;

    /**
     * Contructor.
     * 
     * @param loader The loader we're working with
     * @param parentSymbolIds The path we're interested in expanding to
     */
    HostnamePathSelector(HostnamePathLoader loader, Integer[] parentSymbolIds)
    {
        this.loader = loader;
        this.parentSymbolIds = parentSymbolIds;
    }
    
    /**
     * @see java.lang.Runnable#run()
     */
    public void run()
    {
        // Show each of the parent paths of the symbol we just selected
        // Start with the first child
        SymbolTreeNode selectedNode = loader.symbolTree.expandSymbolPath(parentSymbolIds);
        if (selectedNode != null) {
            loader.symbolTree.selectSymbolAndParentPath((SymbolTreeNode)selectedNode.getParent(), selectedNode.getMapTreeSymbol());
        } else {
	        // we did not find this path in our symbol tree.
	        // select the root node.
        	loader.symbolTree.rootNode.select();
        }
        
        // Unset the wait cursor
        loader.symbolTree.mapTreeClient.hideWaitCursor();
    }
}
