/* Stand-in for the WCL titled layout: a title and a description above its components. */
package com.ibm.psw.wcl.core.layout;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.renderer.RendererException;

public class WTitledLayout extends WContainer
{
    private final String title;
    private final String description;

    public WTitledLayout(String title, String description)
    {
        this.title = title;
        this.description = description;
    }

    public void render(RenderingContext context, StringBuffer out) throws RendererException
    {
        out.append("<h1>").append(escape(title)).append("</h1>\n<p>").append(escape(description)).append("</p>\n");
        super.render(context, out);
    }
}
