package com.syrerio.netview.maptree.server;

class OvwMapOpenEvent extends OvwEvent
{
    /**
     * @param rootSubmap the root submap, or null when it is not loaded yet
     */
    OvwMapOpenEvent(Submap rootSubmap, String mapName)
    {
        super(MAP_OPEN_EVENT);
        add("mapName", mapName);
        add("rootSubmapId", new Integer(null == rootSubmap ? 0 : rootSubmap.getId()));
    }
}
