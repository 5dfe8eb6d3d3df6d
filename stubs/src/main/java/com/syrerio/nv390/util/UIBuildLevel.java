/* Stand-in for the web application's build level: the build time stamp. */
package com.syrerio.nv390.util;

import com.syrerio.netview.ras.BuildTimeStamp;

public class UIBuildLevel
{
    public static String getUIBuildLevel()
    {
        return BuildTimeStamp.getBuildTimeStamp();
    }
}
