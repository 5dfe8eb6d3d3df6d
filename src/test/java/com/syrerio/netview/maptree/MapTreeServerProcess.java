package com.syrerio.netview.maptree;

import java.lang.management.ManagementFactory;

/**
 * The map tree server as the README starts it, a child process on the ovw stand-in's map
 * "default"; started once for all the tests of a run.
 */
public class MapTreeServerProcess
{
    private static int port = -1;

    /** The server's port, as it registers it in MapInfo under its parent process (this one). */
    public static synchronized int port() throws Exception
    {
        if (-1 == port)
        {
            int pid = Integer.parseInt(ManagementFactory.getRuntimeMXBean().getName().split("@")[0]);
            MapInfo.removeMapInfo(pid);
            final Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "-Djava.library.path=" + System.getProperty("java.library.path"),
                "com.syrerio.netview.maptree.server.MapTreeServerRunner").inheritIO().start();
            Runtime.getRuntime().addShutdownHook(new Thread() { public void run() { server.destroy(); } });
            for (int i = 0; i < 200 && -1 == port; i++)
            {
                Thread.sleep(100);
                port = MapInfo.getServerPort(pid);
            }
        }
        return port;
    }
}
