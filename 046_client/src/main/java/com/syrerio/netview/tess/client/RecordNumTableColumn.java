package com.syrerio.netview.tess.client;

/**
 * This class represents a column for the record number
 * field.
 */
class RecordNumTableColumn extends MyTableColumn
{

    /**
     * Constructor.
     */
    public RecordNumTableColumn(int colNum)
    {
        super(colNum);
        xmlTag = "eventNumber";
    }

    /**
     * Init.
     */
    public void init()
    {
        // Always hidden with zero width. No shared state is kept.
        init(0, false);
    }

    /**
     * Return cell value.
     */
    public String getValue(Object value)
    {
        // The value must be a String, else ClassCastException.
        return (String)value;
    }
}
