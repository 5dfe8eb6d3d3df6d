/*
 * Lets the results table drop out of keyboard focus traversal: it is traversable only while its
 * flag is set and it shows at least one row.
 */
package com.syrerio.netview.maptree.client.symboltable;

import com.syrerio.pfdk.uil.sftable.UilDefaultSFTableModel;
import com.syrerio.pfdk.uil.sftable.UilSFTable;

class SymbolUilSFTable extends UilSFTable
{
    boolean isFocusTraversable = true;

    SymbolUilSFTable(UilDefaultSFTableModel model)
    {
        super(model);
    }

    public boolean isFocusTraversable()
    {
        return(isFocusTraversable && (getCurrentlyDisplayedRows() > 0));
    }

    public void setFocusTraversable(boolean isFocusTraversable)
    {
        this.isFocusTraversable = isFocusTraversable;
    }

}
