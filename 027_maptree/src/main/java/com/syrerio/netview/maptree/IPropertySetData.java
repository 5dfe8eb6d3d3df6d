package com.syrerio.netview.maptree;

import java.util.List;

/**
 * Told of each row of property-set cell data as it is read.
 */
public interface IPropertySetData
{
    /**
     * @param cellData the row's cells (Strings), in column order
     */
    void rowAdded(int symbolId, List cellData);
}
