package com.syrerio.netview.securityconsole.server;

/*
    Worker that loads all
    persistent objects.
*/
public class LoadAllWorker extends Worker {

    /**
     * Runs the full load as a worker rather than inline.
     */
    public LoadAllWorker() {
        super(new LoadAllCommand());
    }
}
