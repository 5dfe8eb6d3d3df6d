package com.syrerio.netview.maptree;

import java.io.File;
import java.io.FileFilter;

/**
 * Names the MapInfo files: one file per parent process id, "maptree.<pid>.mapinfo", in the
 * temporary directory that the map servers and their clients of all users share.
 */
class MapInfoFilenameHandler
{
    static final File DIRECTORY = new File(System.getProperty("java.io.tmpdir"));

    static final String PREFIX = "maptree.";

    static final String SUFFIX = ".mapinfo";

    static File[] getMapInfoFiles()
    {
        return DIRECTORY.listFiles(new FileFilter()
            {
                public boolean accept(File f)
                {
                    return f.getName().startsWith(PREFIX) && f.getName().endsWith(SUFFIX);
                }
            });
    }

    static File getMapInfoFile(int parentProcessId)
    {
        return new File(DIRECTORY, PREFIX + parentProcessId + SUFFIX);
    }

    static int getParentProcessId(File f)
    {
        String name = f.getName();
        return Integer.parseInt(name.substring(PREFIX.length(), name.length() - SUFFIX.length()));
    }
}
