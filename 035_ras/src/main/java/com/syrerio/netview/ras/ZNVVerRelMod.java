/*
 * Returns fixed version, release, modification and service-level strings; getVRMS gives them
 * joined as one dotted string.
 */
package com.syrerio.netview.ras;

public class ZNVVerRelMod {
    public static String getVersion() {
        return "6";
    }
    public static String getRelease() {
        return "1";
    }
    public static String getModifer() {
        return "0";
    }
    public static String getServiceLvl() {
        return "22";
    }
    public static String getVRMS() {
        return "6.1.0.22";
    }
}
