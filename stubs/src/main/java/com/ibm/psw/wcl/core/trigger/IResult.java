/* Stand-in for the WCL result of a handled request. */
package com.ibm.psw.wcl.core.trigger;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;

public interface IResult
{
    boolean isResponseHandled();

    IOutput getOutput(RenderingContext context) throws RendererException;

    Object getComponent();
}
