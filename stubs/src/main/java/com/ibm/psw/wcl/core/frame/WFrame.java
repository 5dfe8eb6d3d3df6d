/* Stand-in for the WCL frame: an HTML frame showing a URL or a page. */
package com.ibm.psw.wcl.core.frame;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WPage;

public class WFrame extends WComponent
{
    private final String url;
    private final WPage page;
    private String name = getId();
    private boolean resizable = true;
    private boolean scrollable = true;

    public WFrame(String url)
    {
        this.url = url;
        this.page = null;
    }

    public WFrame(WPage page)
    {
        this.url = null;
        this.page = page;
    }

    public void setResizable(boolean resizable)
    {
        this.resizable = resizable;
    }

    public void setScrollable(boolean scrollable)
    {
        this.scrollable = scrollable;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void render(RenderingContext context, StringBuffer out)
    {
        out.append("<frame name=\"").append(escape(name)).append("\" src=\"")
            .append(escape(null == page ? url : page.getURL(context))).append("\" scrolling=\"")
            .append(scrollable ? "auto" : "no").append('"').append(resizable ? "" : " noresize").append(">\n");
    }
}
