/* Stand-in for the WCL menu model. */
package com.ibm.psw.wcl.components.menu;

public class DefaultMenuModel
{
    final MenuInfo root;

    public DefaultMenuModel(MenuInfo root)
    {
        this.root = root;
    }
}
