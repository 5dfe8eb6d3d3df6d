/* Stand-in for the WCL HTML cell renderer: shows the cell's value as its text. */
package com.ibm.psw.wcl.renderers.cell.html;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.cell.DefaultCell;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;

public class HTMLDefaultCellRenderer
{
    public IOutput renderCell(RenderingContext context, AWCell cell, CellInfo cellInfo) throws RendererException
    {
        ((DefaultCell) cell).setText(String.valueOf(cellInfo.getValue()));
        return cell.getOutput(context);
    }
}
