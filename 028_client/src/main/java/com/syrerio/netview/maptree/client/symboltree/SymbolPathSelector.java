package com.syrerio.netview.maptree.client.symboltree;

import com.syrerio.netview.maptree.client.MapTreeSymbol;

class SymbolPathSelector implements Runnable
{
    /** The path we're going to expand to */
    private final Integer[] parentSymbolIds;

    /** The loader we're using */
    private final SymbolPathLoader loader;

    /**
     * Contructor.
     * 
     * @param loader The loader we're working with
     * @param parentSymbolIds The path we're interested in expanding to
     */
    SymbolPathSelector(SymbolPathLoader loader, Integer[] parentSymbolIds)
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

        // When no node is found, nothing is selected, unlike HostnamePathSelector, which falls
        // back to the root. The cursor is still cleared.
        if (selectedNode != null) {
        	// Did we find the actual tree node we were looking for?
        	MapTreeSymbol mapTreeSymbol = selectedNode.getMapTreeSymbol();
        	// A matching id means the walk reached the symbol itself, so its tree parent is opened
        	// and the symbol highlighted.
        	if (mapTreeSymbol.getSymbolId() == loader.symbolId) {
        		// yup, we found it!  select it and it's parent.
		        loader.symbolTree.selectSymbolAndParentPath((SymbolTreeNode)selectedNode.getParent(), mapTreeSymbol);        	
        	} else {
		        // we couldn't find the actual tree node we were looking for
		        // but we expanded as far as we could and are now selecting it's
		        // parent - namely the one we did find in the symbol path
	        	MapTreeSymbol cachedMapTreeSymbol = loader.symbolTree.mapTreeClient.getCachedMapTreeSymbol(loader.symbolId, loader.submapId);
		        // Here the found node is treated as the parent, and the symbol comes from the
		        // cache. If the symbol is not cached, only the path is shown.
		        loader.symbolTree.selectSymbolAndParentPath(selectedNode, cachedMapTreeSymbol);
        	}
        }
        
        // Unset the wait cursor
        loader.symbolTree.mapTreeClient.hideWaitCursor();
    }
}
