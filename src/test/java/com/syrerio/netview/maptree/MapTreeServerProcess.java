package com.syrerio.netview.maptree;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.Socket;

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
            final int pid = Integer.parseInt(ManagementFactory.getRuntimeMXBean().getName().split("@")[0]);
            MapInfo.removeMapInfo(pid);
            // an entry whose server doesn't answer is left by a killed run, and a lookup by map name
            // may find it first; the server's own purge misses those whose parent had gone when it
            // registered (they stand under pid 1) and runs while the tests start
            for (Object o : MapInfo.getMapInfoVector())
                try { new Socket("127.0.0.1", ((MapInfo)o).getPort()).close(); }
                catch (IOException e) { MapInfo.removeMapInfo(((MapInfo)o).getParentProcessId()); }
            final Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "-Djava.library.path=" + System.getProperty("java.library.path"),
                "com.syrerio.netview.maptree.server.MapTreeServerRunner").inheritIO().start();
            // at exit the server is stopped, and its entry removed once it has ended
            Runtime.getRuntime().addShutdownHook(new Thread() { public void run() {
                try { server.destroy(); server.waitFor(); } catch (InterruptedException e) { }
                MapInfo.removeMapInfo(pid);
            } });
            for (int i = 0; i < 200 && -1 == port; i++)
            {
                Thread.sleep(100);
                port = MapInfo.getServerPort(pid);
            }
        }
        return port;
    }
}
