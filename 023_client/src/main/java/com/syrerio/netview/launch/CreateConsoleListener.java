package com.syrerio.netview.launch;

/**
 * Told of each Web Console the launcher starts for it.
 */
public interface CreateConsoleListener {
    void consoleCreated(Process console);
}
