package com.syrerio.netview.maptree.client;

/**
 * The tree of the map's submaps.
 */
public interface ISymbolTree
{
    void expandPathToSymbol(int symbolId, int parentSubmapId);

    /**
     * @return the symbol of the tree node above the symbol's node, or null at the root
     */
    Object getParent(Object mapTreeSymbol);

    /**
     * Selects the symbol's node, below its parent's node.
     */
    void setSelection(Object mapTreeSymbol, Object parentMapTreeSymbol);

    /**
     * @return the tree's symbol for the connection below the parent, or null
     */
    MapTreeSymbol getMetaConnSymbol(MapConnectionSymbol mapConnectionSymbol, MapTreeSymbol parentMapTreeSymbol);
}
