package com.syrerio.netview.util;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Watches a URL by the last modification time its server reports.
 */
public class URLWatcher extends AWatcher
{
    private final URL url;
    private long lastModified = 0;

    public URLWatcher(URL url, long delay, long period) {
        super(delay, period);
        this.url = url;
    }

    public synchronized boolean isModified() {
        long time = 0;
        try {
            URLConnection connection = url.openConnection();
            time = connection.getLastModified();
            connection.getInputStream().close();
        } catch (IOException e) {
            // an unreachable URL counts as unchanged
            return false;
        }
        boolean modified = time != lastModified;
        lastModified = time;
        return modified;
    }
}
