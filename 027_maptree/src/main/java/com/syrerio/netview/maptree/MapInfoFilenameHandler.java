package com.syrerio.netview.maptree;

import java.io.File;
import java.io.FileFilter;

/**
 * Names the MapInfo files: one file per parent process id, "<pid>.mapinfo", in the map server
 * directory /usr/OV/tmp/maptree.
 */
class MapInfoFilenameHandler
{
    static final File DIRECTORY = new File(File.separator + "usr" + File.separator + "OV"
                                           + File.separator + "tmp" + File.separator + "maptree");

    static final String SUFFIX = ".mapinfo";

    /**
     * Returns null when the directory does not exist yet.
     */
    static File[] getMapInfoFiles()
    {
        return DIRECTORY.listFiles(new FileFilter()
            {
                public boolean accept(File f)
                {
                    return f.getName().endsWith(SUFFIX);
                }
            });
    }

    /**
     * Creates the directory if needed, so the file can be written.
     */
    static File getMapInfoFile(int parentProcessId)
    {
        DIRECTORY.mkdirs();
        return new File(DIRECTORY, parentProcessId + SUFFIX);
    }

    static int getParentProcessId(File f)
    {
        String name = f.getName();
        return Integer.parseInt(name.substring(0, name.length() - SUFFIX.length()));
    }
}
