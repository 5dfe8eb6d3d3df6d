package com.syrerio.netview.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

import org.apache.log4j.Category;

/**
 * Locks shared by the processes that read and write the security files (the
 * web server's realm and the Security Console): acquire/release guard one
 * read or write of the files; acquireSecurity/releaseSecurity are held while a
 * Security Console edits them. Each is an exclusive lock on a file in the
 * temporary directory, so it holds across processes; acquiring a lock this
 * process already holds fails.
 */
public class Lock
{
    static final Category LOG = Category.getInstance(Lock.class.getName());

    private static final String[] NAMES = { "netview.lock", "netview.security.lock" };
    private static final FileLock[] held = new FileLock[2];

    public static boolean acquire() {
        return take(0);
    }

    public static void release() {
        free(0);
    }

    public static boolean acquireSecurity() {
        return take(1);
    }

    public static void releaseSecurity() {
        free(1);
    }

    private static synchronized boolean take(int i) {
        if (null != held[i]) return false;
        try {
            File file = new File(System.getProperty("java.io.tmpdir"), NAMES[i]);
            FileChannel channel = new RandomAccessFile(file, "rw").getChannel();
            try {
                held[i] = channel.tryLock();
            } catch (IOException e) {
                channel.close();
                throw e;
            }
            if (null == held[i]) channel.close();
        } catch (IOException e) {
            LOG.error("cannot lock " + NAMES[i] + " -- " + e);
        }
        return null != held[i];
    }

    private static synchronized void free(int i) {
        if (null == held[i]) return;
        try {
            held[i].channel().close();
        } catch (IOException e) {
            LOG.warn("cannot unlock " + NAMES[i] + " -- " + e);
        }
        held[i] = null;
    }
}
