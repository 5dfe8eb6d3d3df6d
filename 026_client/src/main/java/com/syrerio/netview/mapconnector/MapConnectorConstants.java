package com.syrerio.netview.mapconnector;

/**
 * Constants of the open-map list, for its servlet and its clients.
 */
public interface MapConnectorConstants
{
    /** The servlet that lists the open maps: a map element per map, holding its map-name, permissions and port. */
    public static final String MAP_CONNECTOR_PATH = "/netview/MapConnector";
}
