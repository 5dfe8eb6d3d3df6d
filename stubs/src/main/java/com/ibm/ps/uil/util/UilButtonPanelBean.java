/* Stand-in for the older UIL button panel bean: the same panel as com.syrerio.pfdk.uil.util's. */
package com.ibm.ps.uil.util;

import com.syrerio.pfdk.uil.util.UilButtonPanel;

public class UilButtonPanelBean extends UilButtonPanel
{
}
