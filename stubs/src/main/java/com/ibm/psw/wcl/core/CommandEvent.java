/* Stand-in for the WCL command event: the command a request submitted to a component. */
package com.ibm.psw.wcl.core;

import java.util.EventObject;

public class CommandEvent extends EventObject
{
    private final TriggerContext triggerContext;
    private final String commandName;

    public CommandEvent(Object source, TriggerContext triggerContext, String commandName)
    {
        super(source);
        this.triggerContext = triggerContext;
        this.commandName = commandName;
    }

    public TriggerContext getTriggerContext()
    {
        return triggerContext;
    }

    public String getCommandName()
    {
        return commandName;
    }
}
