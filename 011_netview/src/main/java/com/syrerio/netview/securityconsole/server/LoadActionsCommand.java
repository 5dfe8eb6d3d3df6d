/*
 * Loads every Action from its data manager and keeps the result for getValue.
 */
package com.syrerio.netview.securityconsole.server;

/**
 * Loads all Action objects.
 */
public class LoadActionsCommand implements ISimpleCommand {

    /**
     * Looked up on construction, so DMserver must be ready before the command is created.
     */
    ActionDM dm = (ActionDM) (DMserver.instance()).getDMobjectForClass(com.syrerio.netview.securityconsole.server.Action.class);
    private Object value = null;

    public void execute() throws Exception {
        setValue(dm.loadAll());
    }

    public synchronized Object getValue() {
        return value;
    }

    private synchronized void setValue(Object v) {
        value = v;
    }
}
