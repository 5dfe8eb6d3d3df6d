/* Stand-in for the WCL box layout: its components in one HTML table row or column. */
package com.ibm.psw.wcl.core.layout;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.renderer.RendererException;

public class WBoxLayout extends WContainer
{
    private final boolean horizontal;
    private String width = "100%";
    private int gap = 0;

    /** A vertical box. */
    public WBoxLayout()
    {
        this("vertical");
    }

    /** orientation: "horizontal" or "vertical". */
    public WBoxLayout(String orientation)
    {
        horizontal = "horizontal".equals(orientation);
    }

    /** null: as wide as the components. */
    public void setWidth(String width)
    {
        this.width = width;
    }

    public void setGap(int gap)
    {
        this.gap = gap;
    }

    public void render(RenderingContext context, StringBuffer out) throws RendererException
    {
        out.append("<table cellpadding=\"0\" cellspacing=\"").append(gap).append('"');
        if (null != width)
            out.append(" width=\"").append(width).append('"');
        out.append(">").append(horizontal ? "<tr>" : "");
        for (int i = 0; i < getChildren().size(); i++)
        {
            out.append(horizontal ? "<td>" : "<tr><td>");
            ((WComponent) getChildren().get(i)).render(context, out);
            out.append(horizontal ? "</td>" : "</td></tr>");
        }
        out.append(horizontal ? "</tr>" : "").append("</table>\n");
    }
}
