/* Stand-in for the WCL text cell. */
package com.ibm.psw.wcl.core.cell;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.renderer.output.DocumentOutput;
import com.ibm.psw.wcl.core.renderer.output.IOutput;

public class DefaultCell extends AWCell
{
    private String text = "";

    public void setText(String text)
    {
        this.text = text;
    }

    public IOutput getOutput(RenderingContext context)
    {
        return new DocumentOutput(WComponent.escape(text));
    }
}
