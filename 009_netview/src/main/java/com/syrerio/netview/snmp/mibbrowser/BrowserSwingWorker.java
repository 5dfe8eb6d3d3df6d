package com.syrerio.netview.snmp.mibbrowser;

import com.syrerio.netview.util.SwingWorker;

/**
 * A browser task off the event thread whose progress shows on the console: with
 * stopProgressWhenFinished, the console's progress stops once the task has finished.
 */
public abstract class BrowserSwingWorker extends SwingWorker
{
    protected final BrowserConsole console;
    private final boolean stopProgressWhenFinished;

    public BrowserSwingWorker(BrowserConsole console, boolean stopProgressWhenFinished)
    {
        this.console = console;
        this.stopProgressWhenFinished = stopProgressWhenFinished;
    }

    public void stopProgress()
    {
        if (stopProgressWhenFinished && null != console) console.stopProgress();
    }
}
