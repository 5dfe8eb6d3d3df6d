/*
 * The smallest command contract: one execute step that may throw any exception.
 */
package com.syrerio.netview.securityconsole.server;

public interface ISimpleCommand {

    void execute() throws Exception;
}
