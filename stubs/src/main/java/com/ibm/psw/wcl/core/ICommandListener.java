/* Stand-in for the WCL command listener. */
package com.ibm.psw.wcl.core;

public interface ICommandListener
{
    void commandPerformed(CommandEvent event);
}
