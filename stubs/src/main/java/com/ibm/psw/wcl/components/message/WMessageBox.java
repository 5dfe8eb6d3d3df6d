/* Stand-in for the WCL message box: its messages, one a line. */
package com.ibm.psw.wcl.components.message;

import java.util.ArrayList;
import java.util.List;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;

public class WMessageBox extends WComponent
{
    private final List messages = new ArrayList();

    public void addMessage(String message)
    {
        messages.add(message);
    }

    public void render(RenderingContext context, StringBuffer out)
    {
        for (int i = 0; i < messages.size(); i++)
            out.append("<p class=\"message\">").append(escape((String) messages.get(i))).append("</p>\n");
    }
}
