package com.syrerio.netview.util;

import javax.swing.SwingUtilities;

/**
 * Runs construct() on a thread of its own, then finished() on the event
 * dispatch thread; getValue() returns what construct() returned, get() waits
 * for it.
 */
public abstract class SwingWorker
{
    private Object value;
    private Thread thread;

    /** Computes the value; runs off the event dispatch thread. */
    public abstract Object construct();

    /** Runs on the event dispatch thread after construct() has returned. */
    public void finished() {
    }

    protected synchronized Object getValue() {
        return value;
    }

    private synchronized void setValue(Object value) {
        this.value = value;
    }

    /** Starts the work thread. */
    public void start() {
        execute();
    }

    /** Starts the work thread. */
    public synchronized void execute() {
        thread = new Thread(new Runnable() {
            public void run() {
                try {
                    setValue(construct());
                } finally {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            finished();
                        }
                    });
                }
            }
        });
        thread.start();
    }

    /** Interrupts the work thread, if started. */
    public synchronized void interrupt() {
        if (null != thread) thread.interrupt();
    }

    /** Waits for construct() to return and returns its value; null if the waiting thread is interrupted. */
    public Object get() {
        Thread t;
        synchronized (this) {
            t = thread;
        }
        try {
            if (null != t) t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        return getValue();
    }
}
