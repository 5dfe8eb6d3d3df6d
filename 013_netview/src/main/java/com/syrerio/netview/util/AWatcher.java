package com.syrerio.netview.util;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Watches a resource for changes: once started, checks it after delay
 * milliseconds and then every period milliseconds, and tells the listeners
 * each time isModified() finds it changed.
 */
public abstract class AWatcher
{
    private final Vector listeners = new Vector(3);
    private final long delay;
    private final long period;

    protected AWatcher(long delay, long period) {
        this.delay = delay;
        this.period = period;
    }

    /** True when the resource changed since the last check (the first check of an existing resource counts). */
    public abstract boolean isModified();

    public void addListener(ResourceChangeListener listener) {
        listeners.addElement(listener);
    }

    public void start() {
        new Timer(true).schedule(new TimerTask() {
            public void run() {
                if (isModified()) {
                    ResourceChangeEvent event = new ResourceChangeEvent(AWatcher.this);
                    for (int i = 0; i < listeners.size(); i++)
                        ((ResourceChangeListener) listeners.elementAt(i)).changed(event);
                }
            }
        }, delay, period);
    }
}
