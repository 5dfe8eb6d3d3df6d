package com.syrerio.netview.snmp.modules.mibservice.client;

import java.io.BufferedReader;

/**
 * Receives what a MibLoader run prints. MibLoader itself is the default handler, which copies the
 * output to standard output.
 */
public interface MibLoaderOutputHandlerInterface
{
    /** Reads the run's output until the run closes it. */
    void outputHandler(BufferedReader reader);

    void processingFile(String filename);

    void errorEncountered(String message);

    void doneProcessing();
}
