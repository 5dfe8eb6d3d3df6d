/*
 * A command meant to run on a thread, with result retrieval and interruption.
 */
package com.syrerio.netview.securityconsole.server;

public interface IThreadedCommand extends ISimpleCommand {

    Object get();

    void interrupt();
}
