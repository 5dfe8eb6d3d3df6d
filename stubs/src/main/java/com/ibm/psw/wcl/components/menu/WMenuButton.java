/* Stand-in for the WCL menu button: a list of the menu's items and a button that submits the chosen one. */
package com.ibm.psw.wcl.components.menu;

import java.util.ArrayList;
import java.util.List;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.trigger.TriggerException;

/** The list is the form field named by the id, the button the field id + ".go"; a disabled item fires nothing. */
public class WMenuButton extends WComponent
{
    private final String label;
    private final DefaultMenuModel model;
    private final List listeners = new ArrayList();

    public WMenuButton(String label, DefaultMenuModel model)
    {
        this.label = label;
        this.model = model;
    }

    public void addCommandListener(ICommandListener listener)
    {
        listeners.add(listener);
    }

    public void render(RenderingContext context, StringBuffer out)
    {
        out.append("<select name=\"").append(getId()).append("\">");
        for (int i = 0; i < model.root.children.size(); i++)
        {
            MenuItemInfo item = (MenuItemInfo) model.root.children.get(i);
            out.append("<option value=\"").append(escape(item.command)).append('"').append(item.enabled ? "" : " disabled")
                .append('>').append(escape(item.label)).append("</option>");
        }
        out.append("</select><input type=\"submit\" name=\"").append(getId()).append(".go\" value=\"").append(escape(label)).append("\">");
    }

    public void fire(TriggerContext context) throws TriggerException
    {
        if (null == context.getRequest().getParameter(getId() + ".go"))
            return;
        String command = context.getRequest().getParameter(getId());
        for (int i = 0; i < model.root.children.size(); i++)
        {
            MenuItemInfo item = (MenuItemInfo) model.root.children.get(i);
            if (item.command.equals(command))
            {
                for (int j = 0; item.enabled && j < listeners.size(); j++)
                    ((ICommandListener) listeners.get(j)).commandPerformed(new CommandEvent(this, context, command));
                return;
            }
        }
        throw new TriggerException("No menu item " + command);
    }
}
