/* Stand-in for the older UIL labelled component bean: the same component as com.syrerio.pfdk.uil.util's. */
package com.ibm.ps.uil.util;

import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import javax.swing.JComponent;

public class UilLabelledComponentBean extends UilLabelledComponent
{
    public UilLabelledComponentBean(String text, JComponent component)
    {
        super(text, component);
    }
}
