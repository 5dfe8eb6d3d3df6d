package com.syrerio.netview.maptree.server;

import com.syrerio.netview.maptree.MapInfo;

import java.util.Vector;

/**
 * Removes the MapInfo entries of map servers whose parent process has ended (Unix: "kill -0"
 * fails for it), except the entry of the current parent process.
 */
class MapInfoPurger extends Thread
{
    private final Vector mapInfoVector;
    private final int currentParentProcessId;

    MapInfoPurger(Vector mapInfoVector, int currentParentProcessId)
    {
        this.mapInfoVector = mapInfoVector;
        this.currentParentProcessId = currentParentProcessId;
    }

    public void run()
    {
        for (int i = 0; i < mapInfoVector.size(); i++)
        {
            int pid = ((MapInfo) mapInfoVector.elementAt(i)).getParentProcessId();
            try
            {
                if (pid != currentParentProcessId
                    && 0 != Runtime.getRuntime().exec(new String[] { "kill", "-0", String.valueOf(pid) }).waitFor())
                {
                    MapInfo.removeMapInfo(pid);
                }
            }
            catch (Exception e)
            {
                MapTreeServer.LOG.error("MapInfoPurger", e);
            }
        }
    }
}
