package com.syrerio.netview.maptree.client;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders MapSymbols by label, as the collator orders text.
 */
public class MapSymbolLabelComparator implements Comparator
{
    private final Collator collator;

    public MapSymbolLabelComparator(Collator collator)
    {
        this.collator = collator;
    }

    public int compare(Object o1, Object o2)
    {
        return collator.compare(((MapSymbol) o1).getLabel(), ((MapSymbol) o2).getLabel());
    }
}
