/* Stand-in for the WCL menu: a label and its items. */
package com.ibm.psw.wcl.components.menu;

import java.util.ArrayList;
import java.util.List;

public class MenuInfo
{
    final List children = new ArrayList();

    /** label: the menu's own label (an unshown root here). */
    public MenuInfo(String label)
    {
    }

    public void addChild(MenuItemInfo item)
    {
        children.add(item);
    }
}
