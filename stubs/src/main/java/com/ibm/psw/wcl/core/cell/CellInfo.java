/* Stand-in for the WCL cell information: the model value shown in a cell. */
package com.ibm.psw.wcl.core.cell;

public class CellInfo
{
    private final Object value;

    public CellInfo(Object value)
    {
        this.value = value;
    }

    public Object getValue()
    {
        return value;
    }
}
