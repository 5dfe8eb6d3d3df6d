/* Stand-in for the maker's file-name filter: accepts names that end in "." and a given extension. */
package com.syrerio.io;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts file names ending in "." + extension, ignoring case ("a.xml", "B.XML" for "xml"). */
public class FilenameExtensionFilter implements FilenameFilter
{
    private final String suffix;

    public FilenameExtensionFilter(String extension)
    {
        suffix = "." + extension.toLowerCase();
    }

    public boolean accept(File dir, String name)
    {
        return name.toLowerCase().endsWith(suffix);
    }
}
