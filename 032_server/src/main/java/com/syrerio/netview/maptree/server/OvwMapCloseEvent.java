package com.syrerio.netview.maptree.server;

class OvwMapCloseEvent extends OvwEvent
{
    /**
     * @param rootSubmap the root submap, or null when it was not loaded
     */
    OvwMapCloseEvent(Submap rootSubmap, String mapName)
    {
        super(MAP_CLOSE_EVENT);
        add("mapName", mapName);
        add("rootSubmapId", new Integer(null == rootSubmap ? 0 : rootSubmap.getId()));
    }
}
