/* Stand-in for the WCL hyperlink. */
package com.ibm.psw.wcl.core.markup;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;

public class WHyperlink extends WComponent
{
    private final String url;
    private final String text;
    private String target = null;

    public WHyperlink(String url, String text)
    {
        this.url = url;
        this.text = text;
    }

    public void setTarget(String target)
    {
        this.target = target;
    }

    public void render(RenderingContext context, StringBuffer out)
    {
        out.append("<a href=\"").append(escape(url)).append('"');
        if (null != target)
            out.append(" target=\"").append(escape(target)).append('"');
        out.append('>').append(escape(text)).append("</a>");
    }
}
