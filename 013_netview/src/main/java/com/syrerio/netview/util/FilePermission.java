package com.syrerio.netview.util;

import java.io.File;

/**
 * Grants or takes away read, write or execute permission on a file, for the owner alone
 * (<code>who</code> 1) or for everybody (any other value). Each call returns false when the
 * permission could not be changed, for example when the file does not exist.
 */
public class FilePermission
{
    public static boolean setRead(String fileName, int who) { return new File(fileName).setReadable(true, 1 == who); }

    public static boolean clearRead(String fileName, int who) { return new File(fileName).setReadable(false, 1 == who); }

    public static boolean setWrite(String fileName, int who) { return new File(fileName).setWritable(true, 1 == who); }

    public static boolean clearWrite(String fileName, int who) { return new File(fileName).setWritable(false, 1 == who); }

    public static boolean setExec(String fileName, int who) { return new File(fileName).setExecutable(true, 1 == who); }
}
