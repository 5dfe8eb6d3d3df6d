package com.syrerio.netview.maptree.client.symboltree;

import javax.swing.SwingUtilities;

/**
 * This class is used to load the symbol tree
 * along a missing symbol path based on the 
 * MapTreeClient symbol-id and submap-id.
 * <p>
 * We do most of the work of the expand on this
 * thread and then jump back to the UI thread
 * to actually show the selected path and symbol
 * in the symbol tree itself once it's all available
 * in the MapTreeClient cache.
 */
class SymbolPathLoader extends Thread {
    /** The symbol-id to use to select the symbol in the tree */
    final int symbolId;

    /** The submap-id to use to select the symbol in the tree */
    final int submapId;

    /** The symbol tree we're working on */
    final SymbolTree symbolTree;

    /**
     * Contructor.
     * 
     * @param symbolTree The tree we're working on
     * @param symbolId The symbol-id of the symbol we want to expand to
     * @param submapId The submap-id of the symbol's submap 
     */
    SymbolPathLoader(SymbolTree symbolTree, int symbolId, int submapId)
    {
        // Started from expandPathToSymbol after the wait cursor is shown. Each outcome of run()
        // clears it, either directly through hideWaitCursorInSwing or later in SymbolPathSelector.
        super();

        this.symbolTree = symbolTree;
        // SymbolPathSelector reads symbolId and submapId again, both to check the found node and
        // to fetch the symbol from the cache.
        this.symbolId = symbolId;
        this.submapId = submapId;
    }
    
    /**
     * Run the loader.
     * <p>
     * When finished getting the parent symbol path, it caches
     * all of those submaps and then calls back on the UI thread
     * to select the path and actual symbol.
     */
    public void run()
    {
        // Get the parent path for this symbol
        Integer[] parentSymbolIds = symbolTree.mapTreeClient.getSymbolParentPath(symbolId, submapId);

        // Make sure we actually found a path to this symbol
        if (
            (null == parentSymbolIds) 
            ||
            !symbolTree.mapTreeClient.cacheParentPathSubmaps(parentSymbolIds)
           ) 
        {
            // Couldn't find it.  Kick off on the swing thread to hide the wait cursor
            symbolTree.mapTreeClient.hideWaitCursorInSwing();
        }
        else
        {
            // Found it. Run the final-expand-select-process on the UI thread
            SwingUtilities.invokeLater(new SymbolPathSelector(this, parentSymbolIds));
        }
    }
}
