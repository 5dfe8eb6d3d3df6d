package com.syrerio.netview.maptree;

/**
 * Types of the events a map server sends on a client's event connection. The web server hands
 * them on to its clients as distributed events of the same type.
 */
public interface MapServerConstants
{
    public static final int SYMBOL_CREATED_EVENT = 1;
    public static final int SYMBOL_DELETED_EVENT = 2;
    public static final int SYMBOL_STATUS_CHANGE_EVENT = 3;
    public static final int SYMBOL_MOVED_EVENT = 4;
    public static final int SYMBOL_NORMALIZE_CHANGE_EVENT = 5;
    public static final int SUBMAP_CREATED_EVENT = 6;
    public static final int SUBMAP_DELETED_EVENT = 7;
    public static final int SUBMAP_AUTO_LAYOUT_CHANGE_EVENT = 8;
    public static final int SUBMAP_SYMBOLS_REPOSITIONED_EVENT = 9;
    public static final int MAP_OPEN_EVENT = 10;
    public static final int MAP_CLOSE_EVENT = 11;
    public static final int END_SESSION_EVENT = 12;
    public static final int OTHER_SYMBOLS_EVENT = 13;
    public static final int NETWORK_CREATED_EVENT = 20;
    public static final int INTERFACES_CREATED_EVENT = 21;
    public static final int INTERFACES_DELETED_EVENT = 22;

    /**
     * Kinds of symbols, as a symbol on a map server connection starts.
     */
    public static final int NODE_SYMBOL = 1;
    public static final int CONNECTION_SYMBOL = 2;

    /**
     * The channel of the distributed events; the Submap Explorer listens on it.
     */
    public static final String EVENT_CHANNEL = "SubmapExplorer";
}
