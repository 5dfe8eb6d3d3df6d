/* Stand-in for the WCL table column. */
package com.ibm.psw.wcl.components.table;

public class WTableColumn
{
    private final int modelIndex;

    WTableColumn(int modelIndex)
    {
        this.modelIndex = modelIndex;
    }

    public int getModelIndex()
    {
        return modelIndex;
    }
}
