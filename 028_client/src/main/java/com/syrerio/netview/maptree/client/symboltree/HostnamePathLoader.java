package com.syrerio.netview.maptree.client.symboltree;

import javax.swing.SwingUtilities;

/**
 * This class is used to load the symbol tree
 * along a missing hostname path.
 * <p>
 * We do most of the work of the expand on this
 * thread and then jump back to the UI thread
 * to actually show the selected path in the
 * symbol tree itself once it's all available
 * in the MapTreeClient cache.
 */
class HostnamePathLoader extends Thread {
    /** The hostname to use to select the tree node */
    private final String hostnameOrIPAddress;
    
    /** The symbol tree we're working on */
    final SymbolTree symbolTree;
    
    /**
     * Contructor.
     * 
     * @param symbolTree The tree we're working on
     * @param hostnameOrIPAddress The hostname or IP-address to use to expand the tree
     */
    HostnamePathLoader(SymbolTree symbolTree, String hostnameOrIPAddress)
    {
        super();
        
        // The path lookup and submap caching in run() both happen on this thread. Only the
        // selector posted with invokeLater touches the tree. Both branches clear the wait cursor
        // that SymbolTree showed before starting this thread.
        this.symbolTree = symbolTree;
        this.hostnameOrIPAddress = hostnameOrIPAddress;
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
        // Get the parent path for this hostname
        Integer[] parentSymbolIds = symbolTree.mapTreeClient.getNodeParentPath(hostnameOrIPAddress);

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
            SwingUtilities.invokeLater(new HostnamePathSelector(this, parentSymbolIds));
        }
    }
}
