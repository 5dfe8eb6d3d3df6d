package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.maptree.client.MapConnectionSymbol;
import com.syrerio.netview.maptree.client.MapTreeSymbol;

/** Interface for listening to mouse clicks on symbols.
 */
public interface ISymbolMouseListener {
    /**
     * Node and connection double clicks arrive on separate methods, each typed to its own symbol
     * class.
     */
    public void clearAllSelections();
    public void nodeDoubleClicked(MapTreeSymbol symbol);
    public void connectionDoubleClicked(MapConnectionSymbol symbol);
} /* ISymbolMouseListener */
