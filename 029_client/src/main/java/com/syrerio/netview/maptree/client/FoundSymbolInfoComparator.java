package com.syrerio.netview.maptree.client;

import com.syrerio.netview.maptree.FoundSymbolInfo;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders found symbols by the name of their submap, as the collator orders text.
 */
public class FoundSymbolInfoComparator implements Comparator
{
    private final Collator collator;

    public FoundSymbolInfoComparator(Collator collator)
    {
        this.collator = collator;
    }

    public int compare(Object o1, Object o2)
    {
        return collator.compare(((FoundSymbolInfo) o1).getSubmapName(), ((FoundSymbolInfo) o2).getSubmapName());
    }
}
