/*
 * Orders a vector of map tree symbols by one of the columns listed in SORT_DATA, chosen through
 * sortingIndex. getSortedSymbols copies the vector into two arrays and runs shuttlesort over them.
 * Each comparison goes through compare, which reads the value for the current column with
 * getSymbolAttributeValue. The comparison rule is chosen by the class stored in that column's row.
 * The sorting index is the only mutable state, and every lookup in SORT_DATA depends on it.
 */
package com.syrerio.netview.maptree.client;

import com.syrerio.netview.client.DottedNumber;

import java.text.Collator;
import java.util.Date;
import java.util.Vector;

public class SubmapSorter
{
    /**
     * Each row is a menu label, then the symbol attribute name or null, then the class that picks
     * the comparison. Rows with a null attribute are resolved by label in getSymbolAttributeValue.
     * The 13 rows give valid indexes 0 to 12, and 12 is "None".
     */
    private static final Object SORT_DATA[][] =
    {
        {"Label", null, java.lang.String.class},
        {"Object Name", "Selection Name", java.lang.String.class},
        {"IP Address", "IP Address", com.syrerio.netview.client.DottedNumber.class},
        {"MAC Address", "SNMP ifPhysAddr", com.syrerio.netview.client.DottedNumber.class},
        {"Subnet Mask", "IP Subnet Mask", com.syrerio.netview.client.DottedNumber.class},
        {"System Object ID", "SNMP sysObjectID", com.syrerio.netview.client.DottedNumber.class},
        {"System Location", "SNMP sysLocation", java.lang.String.class},
        {"System Description", "SNMP sysDescr", java.lang.String.class},
        {"System Contact", "SNMP sysContact", java.lang.String.class},
        {"Vendor", "vendor", java.lang.String.class},
        {"Type", null, java.lang.String.class},
        {"Status", null, java.lang.Integer.class},
        {"None", null, java.lang.String.class},
    };
    /**
     * The row of SORT_DATA in use. A value outside 0 to 12 makes every getter throw
     * ArrayIndexOutOfBoundsException.
     */
    private int sortingIndex;
    /**
     * Locale-aware string comparison from the default locale, used for the string, symbol and
     * fallback comparisons.
     */
    private Collator collator;

    SubmapSorter(int index)
    {
        sortingIndex = index;
        collator = Collator.getInstance();
    }

    /**
     * The array position of each label equals the sorting index that selects it, so a caller can
     * pass the chosen position straight to setSortingIndex.
     */
    public static String[] getSortLabels()
    {
        String labels[] = new String[SORT_DATA.length];
        for(int i = 0; i < SORT_DATA.length; i++)
            labels[i] = (String)SORT_DATA[i][0];

        return labels;
    }

    public void setSortingIndex(int index)
    {
        sortingIndex = index;
    }

    public int getSortingIndex()
    {
        return sortingIndex;
    }

    public Vector getSortedSymbols(Vector vector)
    {
        // With "None" selected, the caller's own vector comes back unchanged, not a copy.
        if(getSortingLabel().equals("None"))
            return vector;
        // Both arrays start with the same order because shuttlesort reads and writes them
        // alternately at each level. The final result lands in sortedSymbols.
        MapTreeSymbol symbols[] = new MapTreeSymbol[vector.size()];
        MapTreeSymbol sortedSymbols[] = new MapTreeSymbol[vector.size()];
        for(int i = 0; i < symbols.length; i++)
        {
            symbols[i] = (MapTreeSymbol)vector.elementAt(i);
            sortedSymbols[i] = (MapTreeSymbol)vector.elementAt(i);
        }

        shuttlesort(symbols, sortedSymbols, 0, symbols.length);
        Vector sortedVector = new Vector(symbols.length);
        for(int j = 0; j < symbols.length; j++)
            sortedVector.addElement(sortedSymbols[j]);

        return sortedVector;
    }

    /**
     * Forces the label column for one sort and then restores the previous index, so the caller's
     * chosen column is left as it was.
     */
    public Vector getSymbolsSortedByLabel(Vector vector)
    {
        int previousIndex = getSortingIndex();
        setSortingIndex(0);
        Vector sortedVector = getSortedSymbols(vector);
        setSortingIndex(previousIndex);
        return sortedVector;
    }

    private String getSortingLabel()
    {
        return (String)SORT_DATA[sortingIndex][0];
    }

    private String getSortingField()
    {
        return (String)SORT_DATA[sortingIndex][1];
    }

    private Class getSortingClass()
    {
        return (Class)SORT_DATA[sortingIndex][2];
    }

    /**
     * Picks the value to compare, first by attribute name and then, for null-attribute rows, by
     * label. A "None" row leaves the value null.
     */
    private Object getSymbolAttributeValue(MapTreeSymbol symbol)
    {
        Class sortingClass = getSortingClass();
        String field = getSortingField();
        Object value = null;
        if(field != null)
            value = symbol.getAttribute(field);
        else
        if(getSortingLabel().equals("Label"))
            value = symbol.getLabel();
        else
        if(getSortingLabel().equals("Type"))
            value = symbol.getSymbolType();
        else
        if(getSortingLabel().equals("Status"))
            value = new Integer(symbol.getStatus());
        // A missing value becomes an empty string, so the casts and the DottedNumber constructor
        // below receive a non-null value.
        if(value == null)
            value = "";
        // Attribute text for dotted-number columns is wrapped here, so compare can use
        // getSortValue.
        if(sortingClass == com.syrerio.netview.client.DottedNumber.class)
            return new DottedNumber((String)value);
        else
            return value;
    }

    // Merge sort that alternates the roles of the two arrays at each level of recursion.
    private void shuttlesort(MapTreeSymbol from[], MapTreeSymbol to[], int low, int high)
    {
        // A range of zero or one element is already sorted.
        if(high - low < 2)
            return;
        // For example, low 0 and high 5 give middle 2, so the halves are [0,2) and [2,5).
        int middle = (low + high) / 2;
        // The arrays are swapped so each half is sorted into from, which this level then merges
        // into to.
        shuttlesort(to, from, low, middle);
        shuttlesort(to, from, middle, high);
        int p = low;
        int q = middle;
        // For ranges of four or more, when the last left item is not greater than the first right
        // item the halves are already in order, so they are copied instead of merged.
        if(high - low < 4 || compare(from[middle - 1], from[middle]) > 0)
        {
            for(int i = low; i < high; i++)
                if(q < high && (p >= middle || compare(from[p], from[q]) > 0))
                    to[i] = from[q++];
                else
                    to[i] = from[p++];

        } else
        {
            for(int i = low; i < high; i++)
                to[i] = from[i];

        }
    }

    /**
     * Returns exactly -1, 0 or 1. The branch is chosen by the column's class, and each value is
     * fetched anew for every comparison.
     */
    private int compare(MapTreeSymbol symbol1, MapTreeSymbol symbol2)
    {
        Class sortingClass = getSortingClass();
        if(sortingClass == java.lang.String.class)
        {
            String value1 = (String)getSymbolAttributeValue(symbol1);
            String value2 = (String)getSymbolAttributeValue(symbol2);
            int result = collator.compare(value1, value2);
            if(result < 0)
                return -1;
            if(result > 0)
                return 1;
            else
                return 0;
        }
        if(sortingClass == com.syrerio.netview.maptree.client.MapTreeSymbol.class)
        {
            MapTreeSymbol value1 = (MapTreeSymbol)getSymbolAttributeValue(symbol1);
            MapTreeSymbol value2 = (MapTreeSymbol)getSymbolAttributeValue(symbol2);
            int result = collator.compare(value1.getLabel(), value2.getLabel());
            if(result < 0)
                return -1;
            if(result > 0)
                return 1;
            else
                return 0;
        }
        if(sortingClass == com.syrerio.netview.client.DottedNumber.class)
        {
            DottedNumber value1 = (DottedNumber)getSymbolAttributeValue(symbol1);
            DottedNumber value2 = (DottedNumber)getSymbolAttributeValue(symbol2);
            int result = value1.getSortValue().compareTo(value2.getSortValue());
            if(result < 0)
                return -1;
            if(result > 0)
                return 1;
            else
                return 0;
        }
        // Status is stored as Integer, whose superclass is Number, so it is compared here by
        // double value.
        if(sortingClass.getSuperclass() == java.lang.Number.class)
        {
            double value1 = ((Number)getSymbolAttributeValue(symbol1)).doubleValue();
            double value2 = ((Number)getSymbolAttributeValue(symbol2)).doubleValue();
            if(value1 < value2)
                return -1;
            if(value1 > value2)
                return 1;
            else
                return 0;
        }
        if(sortingClass == java.util.Date.class)
        {
            long time1 = ((Date)getSymbolAttributeValue(symbol1)).getTime();
            long time2 = ((Date)getSymbolAttributeValue(symbol2)).getTime();
            if(time1 < time2)
                return -1;
            if(time1 > time2)
                return 1;
            else
                return 0;
        }
        if(sortingClass == java.lang.Boolean.class)
        {
            boolean value1 = ((Boolean)getSymbolAttributeValue(symbol1)).booleanValue();
            boolean value2 = ((Boolean)getSymbolAttributeValue(symbol2)).booleanValue();
            if(value1 == value2)
                return 0;
            return !value1 ? -1 : 1;
        }
        // Any other class is compared by the collator on its toString text.
        String text1 = getSymbolAttributeValue(symbol1).toString();
        String text2 = getSymbolAttributeValue(symbol2).toString();
        int result = collator.compare(text1, text2);
        if(result < 0)
            return -1;
        return result <= 0 ? 0 : 1;
    }
}
