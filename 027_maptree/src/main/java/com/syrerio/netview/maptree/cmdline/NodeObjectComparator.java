package com.syrerio.netview.maptree.cmdline;

import com.syrerio.netview.ovwdb2.OVwObject;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders node objects by IP Hostname.
 */
class NodeObjectComparator implements Comparator
{
    private final Collator collator;

    NodeObjectComparator(Collator collator)
    {
        this.collator = collator;
    }

    public int compare(Object o1, Object o2)
    {
        return collator.compare(String.valueOf(((OVwObject) o1).get("IP Hostname")),
                                String.valueOf(((OVwObject) o2).get("IP Hostname")));
    }
}
