package com.syrerio.netview.client;

/**
 * A table cell that shows one text and sorts by a number, e.g. a localized severity name that
 * sorts by its code, or a formatted time that sorts by its milliseconds.
 */
public class CellSorter implements Comparable {

    private final String text;
    private final long sortValue;

    public CellSorter(String text, long sortValue) {
        this.text = text;
        this.sortValue = sortValue;
    }

    public long getSortValue() {
        return sortValue;
    }

    public int compareTo(Object o) {
        long other = ((CellSorter) o).sortValue;
        return sortValue < other ? -1 : (sortValue == other ? 0 : 1);
    }

    public String toString() {
        return text;
    }
}
