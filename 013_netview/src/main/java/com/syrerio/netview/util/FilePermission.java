package com.syrerio.netview.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Grants or takes away read, write or execute permission on a file, for the owner alone
 * (<code>who</code> 1) or for everybody (any other value). A clear that follows a set of the same
 * permission on the file puts back the mode the file had before that set. Each call returns false
 * when the permission could not be changed, for example when the file does not exist.
 */
public class FilePermission
{
    /** The mode of a file before a set, by file name and permission, until the clear that undoes it. */
    private static final Map before = new HashMap();

    public static boolean setRead(String fileName, int who) { keep(fileName, "r"); return new File(fileName).setReadable(true, 1 == who); }

    public static boolean clearRead(String fileName, int who) { return before.containsKey(fileName + ":r") ? restore(fileName, "r") : new File(fileName).setReadable(false, 1 == who); }

    public static boolean setWrite(String fileName, int who) { keep(fileName, "w"); return new File(fileName).setWritable(true, 1 == who); }

    public static boolean clearWrite(String fileName, int who) { return before.containsKey(fileName + ":w") ? restore(fileName, "w") : new File(fileName).setWritable(false, 1 == who); }

    public static boolean setExec(String fileName, int who) { return new File(fileName).setExecutable(true, 1 == who); }

    private static void keep(String fileName, String permission)
    {
        try {
            before.put(fileName + ":" + permission, Files.getPosixFilePermissions(Paths.get(fileName)));
        } catch (IOException e) {
            before.remove(fileName + ":" + permission);
        }
    }

    private static boolean restore(String fileName, String permission)
    {
        try {
            Files.setPosixFilePermissions(Paths.get(fileName), (Set)before.remove(fileName + ":" + permission));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
