/* Stand-in for the WCL frameset layout: an HTML frameset of its frames and nested framesets. */
package com.ibm.psw.wcl.core.layout;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.renderer.RendererException;

public class WFramesetLayout extends WContainer
{
    private String frameBorder = null;
    private String rows = "";
    private String columns = "";

    public void setFrameBorder(String frameBorder)
    {
        this.frameBorder = frameBorder;
    }

    public void addRow(String height)
    {
        rows += (rows.length() == 0 ? "" : ",") + height;
    }

    public void addColumn(String width)
    {
        columns += (columns.length() == 0 ? "" : ",") + width;
    }

    public void render(RenderingContext context, StringBuffer out) throws RendererException
    {
        out.append("<frameset");
        if (rows.length() > 0)
            out.append(" rows=\"").append(rows).append('"');
        if (columns.length() > 0)
            out.append(" cols=\"").append(columns).append('"');
        if (null != frameBorder)
            out.append(" frameborder=\"").append(frameBorder).append("\" border=\"").append(frameBorder).append('"');
        out.append(">\n");
        super.render(context, out);
        out.append("</frameset>\n");
    }
}
