/* Stand-in for the older UIL grid-bag helper: the same helper as com.syrerio.pfdk.uil.util's. */
package com.ibm.ps.uil.util;

import java.awt.Container;

public class UilGridBagHelper extends com.syrerio.pfdk.uil.util.UilGridBagHelper
{
    public UilGridBagHelper(Container container)
    {
        super(container);
    }
}
