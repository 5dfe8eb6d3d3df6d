package com.syrerio.netview.maptree.server;

/**
 * Starts the map tree server: it connects to the ovw session, loads the map's root submap and
 * serves clients on the port given by the system property portToUse (default: any free port),
 * which it records in the map's MapInfo file.
 */
public class MapTreeServerRunner
{
    public static void main(String[] args)
    {
        MapTreeServer mapTreeServer = new MapTreeServer();
        if (!mapTreeServer.loadTree())
        {
            MapTreeServer.printError("Cannot connect to the ovw map");
            System.exit(1);
        }
        mapTreeServer.serviceClientRequests();
    }
}
