/* Stand-in for the older UIL titled panel bean: the same panel as com.syrerio.pfdk.uil.util's. */
package com.ibm.ps.uil.util;

import com.syrerio.pfdk.uil.util.UilTitledPanel;

public class UilTitledPanelBean extends UilTitledPanel
{
    public UilTitledPanelBean(String title, int justification)
    {
        super(title, justification);
    }
}
