/* Stand-in for the WCL menu item: a command and its label. */
package com.ibm.psw.wcl.components.menu;

public class MenuItemInfo
{
    final String command;
    final String label;
    boolean enabled = true;

    public MenuItemInfo(String command, String label)
    {
        this.command = command;
        this.label = label;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }
}
