package com.syrerio.netview.maptree.client;

import java.util.Arrays;

/**
 * Which symbol statuses a submap shows; all of them at first.
 */
public class SymbolStatusFilter
{
    private final boolean[] isVisible = new boolean[MapSymbol.STATUS_VALUES_ARRAY_SIZE];

    public SymbolStatusFilter()
    {
        Arrays.fill(isVisible, true);
    }

    public boolean isStatusTypeVisible(int statusType)
    {
        return isVisible[statusType];
    }

    public void setStatusTypeVisibility(int statusType, boolean isVisible)
    {
        this.isVisible[statusType] = isVisible;
    }
}
