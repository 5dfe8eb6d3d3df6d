package com.syrerio.netview.util;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Facts about the running process that Java does not give: the id of the parent process (the
 * ovw session that started a map server), read from /proc/self/stat.
 */
public class UtilInterface
{
    private static int parentPid = -1;

    /**
     * Reads the parent process id once; -1 stays when it can't be read.
     */
    public static synchronized void open()
    {
        if (-1 != parentPid)
        {
            return;
        }
        try
        {
            FileInputStream in = new FileInputStream("/proc/self/stat");
            byte[] b = new byte[1024];
            String stat = new String(b, 0, in.read(b));
            in.close();
            // "pid (command) state ppid ...": the command may hold spaces, so count from its ')'.
            parentPid = Integer.parseInt(stat.substring(stat.lastIndexOf(')') + 2).split(" ")[1]);
        }
        catch (IOException e)
        {
            System.err.println("UtilInterface: " + e);
        }
    }

    public static int getParentPid()
    {
        open();
        return parentPid;
    }
}
