package com.syrerio.netview.tess.client;

/**
 * This class represents a column for the nvcorrd event ID, which a resolve event names to remove
 * its event's row. The cell keeps the raw text.
 */
class CorrdEventIDTableColumn extends MyTableColumn
{
    public CorrdEventIDTableColumn(int colNum)
    {
        super(colNum);
        xmlTag = "nvcorrdEventId";
    }

    public void init()
    {
        // Always hidden with zero width, like the record number.
        init(0, false);
    }
}
