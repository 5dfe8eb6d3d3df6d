/* Stand-in for the WCL table cell. */
package com.ibm.psw.wcl.core.cell;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;

public abstract class AWCell
{
    public abstract IOutput getOutput(RenderingContext context) throws RendererException;
}
