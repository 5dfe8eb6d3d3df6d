package com.syrerio.netview.util;

import java.io.File;

/**
 * Watches a file by its modification time.
 */
public class FileWatcher extends AWatcher
{
    private final File file;
    private long lastModified = 0;

    /** For checks by isModified() only. */
    public FileWatcher(File file) {
        this(file, 0, 0);
    }

    public FileWatcher(File file, long delay, long period) {
        super(delay, period);
        this.file = file;
    }

    public synchronized boolean isModified() {
        long time = file.lastModified();
        boolean modified = time != lastModified;
        lastModified = time;
        return modified;
    }
}
