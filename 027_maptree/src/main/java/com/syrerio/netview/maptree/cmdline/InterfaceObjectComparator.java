package com.syrerio.netview.maptree.cmdline;

import com.syrerio.netview.ovwdb2.OVwObject;

import java.util.Comparator;
import java.util.StringTokenizer;

/**
 * Orders interface objects by IP Address, number by number (10.1.1.9 before 10.1.1.10).
 */
class InterfaceObjectComparator implements Comparator
{
    public int compare(Object o1, Object o2)
    {
        StringTokenizer a1 = new StringTokenizer(String.valueOf(((OVwObject) o1).get("IP Address")), ".");
        StringTokenizer a2 = new StringTokenizer(String.valueOf(((OVwObject) o2).get("IP Address")), ".");
        while (a1.hasMoreTokens() && a2.hasMoreTokens())
        {
            String t1 = a1.nextToken();
            String t2 = a2.nextToken();
            int difference;
            try
            {
                difference = Integer.parseInt(t1) - Integer.parseInt(t2);
            }
            catch (NumberFormatException e)
            {
                difference = t1.compareTo(t2);
            }
            if (0 != difference)
            {
                return difference;
            }
        }
        return a1.countTokens() - a2.countTokens();
    }
}
