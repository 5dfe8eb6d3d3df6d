/* Stand-in for the web application's user constants: its release and the trace groups of its code. */
package com.syrerio.nv390.util;

import com.syrerio.netview.ras.ZNVVerRelMod;

public interface IUserConstants
{
    String SV_RELEASE = ZNVVerRelMod.getVRMS();

    /** The trace groups the code creates its JRas loggers under. */
    String[] SV_C = { "NVRas" };
}
