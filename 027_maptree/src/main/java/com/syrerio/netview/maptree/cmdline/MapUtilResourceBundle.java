package com.syrerio.netview.maptree.cmdline;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * Default English strings of nvmaputil.
 */
public class MapUtilResourceBundle extends ListResourceBundle
{
    static final Object[][] contents = {
        { Keys.NAMESPACE + ".scope",                         "Scope" },
        { Keys.NAMESPACE + ".scopedefinition",               "Scope definition" },
        { Keys.NAMESPACE + ".location",                      "Location" },
        { Keys.NAMESPACE + ".constituentnetwork",            "Constituent network" },
        { Keys.NAMESPACE + ".network",                       "Network" },
        { Keys.NAMESPACE + ".resolvedinscopenetworks",       "Resolved in scope networks" },
        { Keys.NAMESPACE + ".networkaddress",                "Network address" },
        { Keys.NAMESPACE + ".resolvedinscopenodes",          "Resolved in scope nodes" },
        { Keys.NAMESPACE + ".hostname",                      "Hostname" },
        { Keys.NAMESPACE + ".interface",                     "Interface" },
        { Keys.NAMESPACE + ".routerhostname",                "Router hostname" },
        { Keys.NAMESPACE + ".resolvedinscoperouteroverlaps", "Resolved in scope router overlaps" },
        { Keys.NAMESPACE + ".nodehostname",                  "Node hostname" },
        { Keys.NAMESPACE + ".resolvedinscopenodeoverlaps",   "Resolved in scope node overlaps" },
        { Keys.NAMESPACE + ".overlappedscope",               "Overlapped scope" },
        { Keys.NAMESPACE + ".overlappedinterface",           "Overlapped interface" },
        { Keys.NAMESPACE + ".resolvedinscopeinterfaces",     "Resolved in scope interfaces" },
        { Keys.NAMESPACE + ".mutuallyexclusiveerror:",       "These options may not be used together:" },
        { Keys.NAMESPACE + ".nosuchmapopened",               "The map {0} is not open read/write." },
        { Keys.NAMESPACE + ".objectsdonotexistswarning",     "These objects do not exist:" }
    };

    static final String CLASS_NAME = MapUtilResourceBundle.class.getName();

    public Object[][] getContents()
    {
        return contents;
    }

    public static String getLocalizedString(String key)
    {
        return ResourceBundleHelper.getString(CLASS_NAME, key);
    }

    public static String format(String key, Object[] args)
    {
        return ResourceBundleHelper.format(CLASS_NAME, key, args);
    }

    /**
     * Implemented by NVMapUtil; every key starts with NAMESPACE.
     */
    public interface Keys
    {
        static final String NAMESPACE = "com.syrerio.netview.maptree.cmdline";
    }
}
