package com.syrerio.netview.maptree.client.symboltree;

import com.syrerio.netview.maptree.client.IPropertyTable;
import com.syrerio.netview.maptree.client.MapConnectionSymbol;
import com.syrerio.netview.maptree.client.MapTreeClient;
import com.syrerio.netview.maptree.client.MapTreeSymbol;
import com.syrerio.netview.maptree.client.SubmapInfo;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.apache.log4j.Category;

/**
 * Tree node for one map symbol. Its children are built lazily from the symbol's child submap by
 * populateChildren().
 */
class SymbolTreeNode extends DefaultMutableTreeNode
{        
    private MapTreeSymbol mapTreeSymbol;
    private MapTreeClient mapTreeClient;
    private SymbolTree symbolTree;
    private boolean populated = false; 
    /**
     * Shared registry of every node built, keyed by symbol. A later node for the same symbol
     * replaces the earlier entry. Nothing in this class removes entries.
     */
    private static Hashtable mapTreeSymbolToSymbolTreeNodeHashtable = new Hashtable();
    /**
     * Resolves the Class through classForName on first use and caches it in symbolTreeNodeClass.
     */
    static final Category LOG =
        Category.getInstance((SymbolTreeNode.symbolTreeNodeClass == null
                              ? (SymbolTreeNode.symbolTreeNodeClass =
                                 classForName("com.syrerio.netview.maptree.client.symboltree.SymbolTreeNode"))
                              : SymbolTreeNode.symbolTreeNodeClass).getName());
    /**
     * Has no initializer on purpose. The value assigned while LOG is built must survive, and an "=
     * null" here would run after it and clear it.
     */
    static Class symbolTreeNodeClass;
    
    SymbolTreeNode(MapTreeSymbol mapTreeSymbol, MapTreeClient mapTreeClient, SymbolTree symbolTree)
    {
        this.mapTreeSymbol = mapTreeSymbol;
        this.mapTreeClient = mapTreeClient;
        this.symbolTree = symbolTree;
        // Every new node registers itself, so getSymbolTreeNode finds nodes created by
        // populateChildren and by addMetaConnNode alike.
        mapTreeSymbolToSymbolTreeNodeHashtable.put(mapTreeSymbol, this);
    }
    
    public static SymbolTreeNode getSymbolTreeNode(MapTreeSymbol mapTreeSymbol)
    {
        return (SymbolTreeNode) mapTreeSymbolToSymbolTreeNodeHashtable.get(mapTreeSymbol);
    }
    
    public MapTreeSymbol getMapTreeSymbol() {
        return mapTreeSymbol;
    }
    
    /* (non-Javadoc)
     * @see javax.swing.tree.DefaultMutableTreeNode#isLeaf()
     */
    public boolean isLeaf() {
        
        // Always false, so the tree draws every node as expandable before its children are known.
        return false;
    }

    /* (non-Javadoc)
     * @see javax.swing.tree.DefaultMutableTreeNode#getAllowsChildren()
     */
    public boolean getAllowsChildren() {
        
        // A child submap id of 0 means the symbol has no child submap.
        return (0 != mapTreeSymbol.getChildSubmapId());        
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        
        // The displayed text is the normalized label plus one trailing space.
        return mapTreeSymbol.getNormalizedLabel() + ' ';
    }

    public void select()
    {
        if (LOG.isDebugEnabled())
            LOG.debug("Selecting symbol " + mapTreeSymbol.getLabel());
        // The property table can be null before one is attached. Selection then only logs.
        IPropertyTable pt = symbolTree.getPropertyTable();
        if (null != pt)
            pt.openSymbol(mapTreeSymbol);
    }

    public void deselect()
    {
        // no-op
    }
    public boolean containsCachedSubmap() {
        
        int submapId = mapTreeSymbol.getChildSubmapId();
        // An id of 0 short-circuits, so the cache is never asked about submap 0.
        return (0 != submapId && null != mapTreeClient.getCachedSubmapInfo(submapId));
    }
    
    /**
     * Attempts to populate the children of the node represented by this SymbolTreeNode.  These children will end up
     * being the symbols of the child submap that have a child submap themselves.  The symbol corresponding to this node
     * will be set as the parent of the submap that gets populated if it is not already set as the parent.
     * @return Returns true if the children were populated as part of this request and the child submap has symbols;
     * false if there was nothing to populate or it had already been done.
     */
    public boolean populateChildren()
    {
        if (LOG.isDebugEnabled())
            LOG.debug("Entering populateChildren()");
        boolean retVal = false;
        
        // Skip only if already populated and either children exist or there is no child submap. A
        // populated node that got no children but has a submap is rebuilt. Because it has no
        // children at that point, the rebuild adds no duplicates.
        if (populated && (0 != getChildCount() || 0 == mapTreeSymbol.getChildSubmapId()))
        {
            // It's already been done, no need to do it again (unless we didn't have any children earlier but now we do.)
            return retVal;
        }
        int childSubmapId = mapTreeSymbol.getChildSubmapId();
        Vector subnetSymbols = null;
        
        if (0 != childSubmapId)
        {
            subnetSymbols = mapTreeClient.getSubmapSymbolsSortedByLabel(childSubmapId);
            
            for (int i = 0; i < subnetSymbols.size(); i++)
            {
                MapTreeSymbol subnetSymbol = (MapTreeSymbol) subnetSymbols.elementAt(i);
                // Only symbols that have their own child submap become tree nodes. Leaf symbols of
                // the submap are left out.
                if (subnetSymbol.getChildSubmapId() > 0) {
                    // Plain add() fires no TreeModelEvent, unlike insertNodeInto in
                    // addMetaConnNode.
                    add(new SymbolTreeNode(subnetSymbol, mapTreeClient, symbolTree));
                }
            }
        }
        populated = true;
        // True when the submap returned any symbols, even if none of them qualified as a child
        // node.
        retVal = (null != subnetSymbols && subnetSymbols.size() > 0);
        if (retVal)
        {
            // Reached only when the child submap returned symbols. childSubmapId is therefore
            // non-zero here.
            SubmapInfo submapInfo = mapTreeClient.getSubmapInfo(childSubmapId);
            // Put symbol that this SymbolTreeNode represents as the parent of the submap in the backend if needed, and cache it.
            mapTreeClient.setParentNetworkSymbolIfNeeded(submapInfo, mapTreeSymbol);
            // Let the submap info know that we (this SymbolTreeNode) are referencing it.
            submapInfo.addTreeNodeReference(this);
        }        
        return retVal;
    }
    
    public SymbolTreeNode addMetaConnNode(MapConnectionSymbol mapConnectionSymbol)
    {
        // Builds a synthetic symbol carrying the connection's label, status and child submap.
        // Creating the node also registers it in the static table.
        MapTreeSymbol newMapTreeSymbol = new MapTreeSymbol(mapTreeClient, mapConnectionSymbol.getLabel(), "Network", "Generic", mapConnectionSymbol.getStatus(), 0, 0, mapConnectionSymbol.getChildSubmapId());
        SymbolTreeNode symbolTreeNode = new SymbolTreeNode(newMapTreeSymbol, mapTreeClient, symbolTree); 
        DefaultTreeModel treeModel = (DefaultTreeModel) symbolTree.getModel();
        // Inserting through the model notifies listeners, so the tree shows the new last child at
        // once.
        treeModel.insertNodeInto(symbolTreeNode, this, this.getChildCount());
        return symbolTreeNode;
    }
    
    public boolean isPopulated() { return populated; }
    
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException exc) {
            // Rethrown unchecked so it can be used while initializing the static LOG.
            throw new NoClassDefFoundError(exc.getMessage());
        }
   }


}
