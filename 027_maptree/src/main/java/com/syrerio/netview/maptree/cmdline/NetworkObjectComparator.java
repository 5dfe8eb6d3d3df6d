package com.syrerio.netview.maptree.cmdline;

import com.syrerio.netview.ovwdb2.OVwObject;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders network objects by Selection Name.
 */
class NetworkObjectComparator implements Comparator
{
    private final Collator collator;

    NetworkObjectComparator(Collator collator)
    {
        this.collator = collator;
    }

    public int compare(Object o1, Object o2)
    {
        return collator.compare(String.valueOf(((OVwObject) o1).get("Selection Name")),
                                String.valueOf(((OVwObject) o2).get("Selection Name")));
    }
}
