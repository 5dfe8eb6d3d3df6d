package com.syrerio.netview.maptree.client.symboltree;

import com.syrerio.netview.maptree.client.IPropertyTable;
import com.syrerio.netview.maptree.client.MapConnectionSymbol;
import com.syrerio.netview.maptree.client.MapSymbol;
import com.syrerio.netview.maptree.client.MapTreeClient;
import com.syrerio.netview.maptree.client.MapTreeSymbol;
import com.syrerio.netview.maptree.client.SubmapInfo;

import java.util.Hashtable;

import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.log4j.Category;

/**
 * JTree node for one MapTreeSymbol. Its children are built lazily from the symbol's child submap
 * by populateChildren.
 */
class SymbolTreeNode extends DefaultMutableTreeNode {

    private MapTreeSymbol mapTreeSymbol = null;
    private MapTreeClient mapTreeClient;
    private SymbolTree symbolTree;

    private boolean populated = false;
    
    /**
     * A mapping of MapSymbols to their corresponding node objects in the JTree.
     */
    private static Hashtable mapSymbolToSymbolTreeNodeHashtable = new Hashtable();


    static Class symbolTreeNodeClass;
    /**
     * The log category is named after this class's fully qualified name. The Class object is
     * resolved once through classForName and cached in symbolTreeNodeClass.
     */
    static final Category LOG = Category.getInstance( (symbolTreeNodeClass == null 
            ? (symbolTreeNodeClass = classForName("com.syrerio.netview.maptree.client.symboltree.SymbolTreeNode")) 
            : symbolTreeNodeClass).getName());


    /**
     * Creates a new node for the JTree and puts the map symbol to node
     * association in the mapping of map symbols to nodes.
     * 
     * @param newMapSymbol
     *            the new map symbol
     * @param mapTreeClient
     * @param symbolTree
     */
    SymbolTreeNode(MapTreeSymbol newMapSymbol, MapTreeClient mapTreeClient, SymbolTree symbolTree) {
        this.mapTreeSymbol = newMapSymbol;
        this.mapTreeClient = mapTreeClient;
        this.symbolTree = symbolTree;
        
        // Every construction registers this node under the symbol. A later node for an equal
        // symbol replaces the earlier entry, and lookup uses the symbol's equals and hashCode.
        mapSymbolToSymbolTreeNodeHashtable.put(newMapSymbol, this);
    }

    
    /**
     * Creates a new node for the JTree wrapping the connection symbol in a
     * meta connection, and puts the connection symbol to node association in
     * the mapping of map symbols to nodes.
     * 
     * @param newConnSymbol
     *            the new map connection symbol
     * @param mapTreeClient
     * @param symbolTree
     */
    SymbolTreeNode(MapConnectionSymbol newConnSymbol, MapTreeClient mapTreeClient, SymbolTree symbolTree) {
        // The node holds a MetaConnSymbol wrapper, but the table key is the unwrapped connection
        // symbol. getSymbolTreeNode relies on this.
        this.mapTreeSymbol = new MetaConnSymbol(mapTreeClient, newConnSymbol);
        this.mapTreeClient = mapTreeClient;
        this.symbolTree = symbolTree;
        
        mapSymbolToSymbolTreeNodeHashtable.put(newConnSymbol, this);
    }

    
    /**
     * Returns the node last registered for the symbol, or null if there is none. A MetaConnSymbol
     * is unwrapped first to match the key the connection constructor used. A null argument reaches
     * Hashtable.get and throws NullPointerException.
     */
    public static SymbolTreeNode getSymbolTreeNode(MapSymbol mapSymbol)
    {
        SymbolTreeNode existingNode = null;
        
        if (mapSymbol instanceof MetaConnSymbol)
        {
            existingNode = (SymbolTreeNode)mapSymbolToSymbolTreeNodeHashtable.get(((MetaConnSymbol)mapSymbol).getMapConnectionSymbol());
        }
        else
        {
            existingNode = (SymbolTreeNode)mapSymbolToSymbolTreeNodeHashtable.get(mapSymbol);
        }
        
        return existingNode;
    }
    
    
    /**
     * 
     * @return the MapSymbol represented by this tree node
     */
    public MapTreeSymbol getMapTreeSymbol() {
        return mapTreeSymbol;
    }

    /**
     * Opens the symbol in the property table. Nothing is opened when the tree has no property
     * table.
     */
    public void select() {
        if (LOG.isDebugEnabled())  {
            LOG.debug("Selecting symbol " + mapTreeSymbol.getLabel());
        }

        // Raise panel corresponding to this symbol, if any
        IPropertyTable propertyTable = symbolTree.getPropertyTable();
        if (propertyTable != null)  {
            propertyTable.openSymbol(mapTreeSymbol);
        }
    }

    public void deselect() {
    }

    /**
     * True only when the symbol has a nonzero child submap id and the client already holds that
     * submap in its cache. An id of 0 means there is no child submap.
     */
    public boolean containsCachedSubmap() {
        
        int childSubmapId = mapTreeSymbol.getChildSubmapId();
        boolean isPopulated = (0 != childSubmapId) && null != mapTreeClient.getCachedSubmapInfo(childSubmapId);
        return isPopulated;
    }
    
    
    /**
     * 
     * @return true if the children under this node were populated.
     */
    synchronized public boolean populateChildren()
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering populateChildren()");
        }
        
        // True only when this call fetched a non-empty symbol list. A node already populated with
        // children returns false and is not registered on the submap again. If all 3 fetched
        // symbols have child submap id 0, none is added but this still returns true, and the next
        // call fetches again because the child count is still 0.
        boolean isPopulated = false;
        
        // Build children once, or again if none were built for a node with a child submap
        if (!populated ||
            (0 == getChildCount()) && (0 != mapTreeSymbol.getChildSubmapId()) ) {
            
            MapSymbol[] symbols = null;
            if (0 != mapTreeSymbol.getChildSubmapId()) {
                // Children are added in this label order.
                symbols = mapTreeClient.getSubmapTreeSymbolsSortedByLabel(mapTreeSymbol.getChildSubmapId());
                for (int i = 0; i < symbols.length; i++) {
                    // Only ids above zero get a node here, while other checks in this class test
                    // for nonzero.
                    MapSymbol mapSymbol = symbols[i];
                    
                    // Only show symbols that have a child submap.
                    if (mapSymbol.getChildSubmapId() > 0)
                    {
                        SymbolTreeNode newTreeNode = null;
    
                        if (mapSymbol instanceof MapConnectionSymbol) {
                            // Connection symbols need to be represented as MetaConnSymbols.
                            MapConnectionSymbol mapConnection = (MapConnectionSymbol)mapSymbol;                            
                            // Goes through the connection constructor, so the node is keyed by the
                            // raw connection symbol.
                            newTreeNode = new SymbolTreeNode(mapConnection, mapTreeClient, symbolTree);
                        }
                        else {
                            // Any symbol that is not a connection must be a MapTreeSymbol, or this
                            // cast throws ClassCastException.
                            newTreeNode = new SymbolTreeNode((MapTreeSymbol)mapSymbol, mapTreeClient, symbolTree);
                        }
    
                        this.add(newTreeNode);
                    }
                }
            }
            
            // Set even when the child submap id is 0, so such a node is never fetched again.
            populated = true;

            isPopulated = (null != symbols) && (symbols.length > 0);
        }
            
        if (isPopulated)
        {
            // Add this as a tree node reference so the submap can be updated when something
            // changes.
            SubmapInfo submapInfo = mapTreeClient.getSubmapInfo(mapTreeSymbol.getChildSubmapId());
            mapTreeClient.setParentNetworkSymbolIfNeeded(submapInfo, mapTreeSymbol);
            submapInfo.addTreeNodeReference(this);
        }
        
        return isPopulated;
    }
    
    
    synchronized public boolean isPopulated()
    {
        return populated;
    }
    
    /**
     * Returning false keeps every node expandable before populateChildren has built anything.
     */
    public boolean isLeaf() {
        // Folders never are leaf nodes
        return false;
    }
    
    public boolean getAllowsChildren()
    {
        // Only a symbol with a nonzero child submap id may have children.
        boolean allowChildren = 0 != mapTreeSymbol.getChildSubmapId();
        return allowChildren;
    }

    public String toString() {
        // A space is appended to the normalized label, so "Root" displays as "Root ".
        return mapTreeSymbol.getNormalizedLabel() + " ";
    }


    /**
     * Gets the Class object for a given name.
     * 
     * @param s
     *            class name to return
     * @return Class object for name passed in
     */
    static Class classForName(String s) {
        // Turns the checked exception into an Error, so the static LOG initializer needs no try
        // block.
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException exception) {
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }   
}
