package com.syrerio.netview.util;

import java.io.Serializable;
import java.util.Vector;

/**
 * A table of rows (Vectors) with a fixed number of columns; row 0 holds the column headers.
 */
public class TableData implements Serializable
{
    private final Vector rows;
    private final int cols;

    public TableData(int rows, int cols)
    {
        this.rows = new Vector(rows);
        this.cols = cols;
    }

    public void add(Vector row)
    {
        rows.add(row);
    }

    public Vector get(int row)
    {
        return (Vector)rows.get(row);
    }

    public Object get(int row, int col)
    {
        return get(row).get(col);
    }

    public Vector rowAt(int row)
    {
        return get(row);
    }

    public int rowSize()
    {
        return rows.size();
    }

    public int colSize()
    {
        return cols;
    }

    public String toString()
    {
        return rows.toString();
    }
}
