/*
 * Extends simple execution with executable and undoable queries, undo, cloning, and a settable
 * name.
 */
package com.syrerio.netview.securityconsole.server;

public interface ICommand extends Cloneable, ISimpleCommand {

    boolean isExecutable();

    boolean isUndoable();

    void undo() throws Exception;

    Object clone();

    String getName();

    void setName(String name);
}
