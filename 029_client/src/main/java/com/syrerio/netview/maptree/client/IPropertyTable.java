package com.syrerio.netview.maptree.client;

/**
 * The panel that shows the open submap.
 */
public interface IPropertyTable
{
    void openSymbol(MapTreeSymbol symbol);

    void highlightSymbol(MapTreeSymbol symbol);

    void nodeDoubleClicked(MapTreeSymbol symbol);

    void connectionDoubleClicked(MapConnectionSymbol connectionSymbol);
}
