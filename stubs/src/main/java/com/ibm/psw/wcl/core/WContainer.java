/* Stand-in for the WCL container: components shown one after the other. */
package com.ibm.psw.wcl.core;

import java.util.ArrayList;
import java.util.List;

import com.ibm.psw.wcl.core.renderer.RendererException;

public class WContainer extends WComponent
{
    private final List children = new ArrayList();

    public void add(WComponent component)
    {
        children.add(component);
    }

    public void add(WComponent component, int index)
    {
        children.add(index, component);
    }

    public List getChildren()
    {
        return children;
    }

    public void render(RenderingContext context, StringBuffer out) throws RendererException
    {
        for (int i = 0; i < children.size(); i++)
            ((WComponent) children.get(i)).render(context, out);
    }
}
