/*
 * Composite command: child commands can be added, removed, and iterated.
 */
package com.syrerio.netview.securityconsole.server;

import java.util.Iterator;

public interface IMacroCommand extends ISimpleCommand {

    boolean add(ISimpleCommand cmd);

    boolean remove(ISimpleCommand cmd);

    Iterator commandIterator();
}
