/* Stand-in for the WCL button: a submit button whose name is its command. */
package com.ibm.psw.wcl.core.form;

import java.util.ArrayList;
import java.util.List;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;

public class WButton extends WComponent
{
    private final String name;
    private final String label;
    private final List listeners = new ArrayList();

    public WButton(String name, String label)
    {
        this.name = name;
        this.label = label;
    }

    public void addCommandListener(ICommandListener listener)
    {
        listeners.add(listener);
    }

    public void render(RenderingContext context, StringBuffer out)
    {
        out.append("<input type=\"submit\" name=\"").append(escape(name)).append("\" value=\"").append(escape(label)).append("\">");
    }

    public void fire(TriggerContext context)
    {
        if (null != context.getRequest().getParameter(name))
            for (int i = 0; i < listeners.size(); i++)
                ((ICommandListener) listeners.get(i)).commandPerformed(new CommandEvent(this, context, name));
    }
}
