package com.syrerio.netview.maptree.client;

/**
 * A table told of the rows of a property set as they are fetched.
 */
public interface RowChangeListener
{
    void openRowUpdates();

    void updateRowData(MapTreeSymbol mapTreeSymbol, Object[] rowData);

    void closeRowUpdates();
}
