/* Stand-in for the framework ORB: holds the TME host and login of ORB.init's properties for the calls made through it. */
package com.syrerio.framework.runtime;

import java.util.Properties;

public class Orb {

    /** The ORB set up last on each thread; Dir.getDir() logs in through it. */
    static final ThreadLocal current = new ThreadLocal();

    final OrbDelegate delegate;

    Orb(OrbDelegate delegate) {
        this.delegate = delegate;
    }

    /** Each init makes a connection of its own here, so there is nothing to switch. */
    public static void setMultipleConnectionMode() {
    }

    /** Reads TMEHost ("host:port"), TMEUser and TMEPswd. */
    public static Orb init(String[] args, Properties props) {
        String hostPort = props.getProperty("TMEHost");
        int colon = hostPort.lastIndexOf(':');
        Orb orb = new Orb(new OrbDelegate(hostPort.substring(0, colon), Integer.parseInt(hostPort.substring(colon + 1)),
                props.getProperty("TMEUser"), props.getProperty("TMEPswd")));
        current.set(orb);
        return orb;
    }

    public static Orb currentOrb() {
        return (Orb) current.get();
    }

    public OrbDelegate getDelegate() {
        return delegate;
    }

    public void disconnect() {
        if (current.get() == this) current.set(null);
    }
}
