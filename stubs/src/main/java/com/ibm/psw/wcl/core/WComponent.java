/* Stand-in for the WCL component base: an id, children for a request's walk, and its HTML. */
package com.ibm.psw.wcl.core;

import java.util.Collections;
import java.util.List;

import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.trigger.TriggerException;

public abstract class WComponent
{
    private static int count = 0;

    private final String id;

    protected WComponent()
    {
        synchronized (WComponent.class)
        {
            id = "w" + ++count;
        }
    }

    /** The name of this component's form fields and of its page. */
    public String getId()
    {
        return id;
    }

    /** The components inside this one that a request may reach. */
    public List getChildren()
    {
        return Collections.EMPTY_LIST;
    }

    public abstract void render(RenderingContext context, StringBuffer out) throws RendererException;

    /** Takes this component's form values from a request, before any command of it fires. */
    public void readState(TriggerContext context) throws TriggerException
    {
    }

    /** Fires this component's command when the request submitted it. */
    public void fire(TriggerContext context) throws TriggerException
    {
    }

    public static String escape(String text)
    {
        StringBuffer out = new StringBuffer();
        for (int i = 0; null != text && i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == '<') out.append("&lt;");
            else if (c == '>') out.append("&gt;");
            else if (c == '&') out.append("&amp;");
            else if (c == '"') out.append("&quot;");
            else out.append(c);
        }
        return out.toString();
    }
}
