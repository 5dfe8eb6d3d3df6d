/* Stand-in for the WCL page: an HTML document whose form posts back to the page's own action URL. */
package com.ibm.psw.wcl.core;

import com.ibm.psw.wcl.core.layout.WFramesetLayout;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.DocumentOutput;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.skins.base.BaseComponentStyleInfo;

public class WPage extends WContainer
{
    private String title = "";
    private BaseComponentStyleInfo styleInfo = null;

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setStyleInfo(BaseComponentStyleInfo styleInfo)
    {
        this.styleInfo = styleInfo;
    }

    /** The URL that shows this page again; the page is saved with the context's pages. */
    public String getURL(RenderingContext context)
    {
        context.addPage(this);
        return context.getActionURL(getId());
    }

    public IOutput getOutput(RenderingContext context) throws RendererException
    {
        StringBuffer out = new StringBuffer();
        render(context, out);
        return new DocumentOutput(out.toString());
    }

    public void render(RenderingContext context, StringBuffer out) throws RendererException
    {
        out.append("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"><title>")
            .append(escape(title)).append("</title>");
        if (null != styleInfo)
            out.append("<style type=\"text/css\">").append(styleInfo.getStyleSheet()).append("</style>");
        out.append("</head>\n");
        if (!getChildren().isEmpty() && getChildren().get(0) instanceof WFramesetLayout)
            super.render(context, out);
        else
        {
            out.append("<body class=\"page1\"><form method=\"post\" action=\"").append(escape(getURL(context))).append("\">\n");
            super.render(context, out);
            out.append("</form></body>");
        }
        out.append("</html>\n");
    }
}
