package com.syrerio.netview.nvsniffer;

/**
 * This interface holds constants used in NvService and NvSniffer
 * and their derived classes.
 */
interface NvSnifferConstants {
    /**
     * FAILURE is 0, while the nvcold calls in NvSniffer return 0 for success and the field lookups
     * return 0 for "not found". Compare each result against the convention of the call that
     * produced it.
     */
    public static final int    SUCCESS                      =       1;       // almost every method will return this
    public static final int    FAILURE                      =       0;       // almost every method will return this
    public static final int    MAX_THREADS                  =       50;      // the max number of threads available for this application
    public static final int    MAX_SERVICES                 =       100;     // cannot define more than this number of services in a config file
    public static final int    MAX_STRING_LEN               =       128;     // max number of chars allowed for any single parm in a line in the config file
    public static final int    MAX_TIMEOUT                  =       120;     // max time allowed for nvsniffer to execute

    public static final int    SERVICE_LIST_SMARTSET_NODES  =       1;       // check all nodes currently in this SmartSet
    public static final int    SERVICE_LIST_ALL_NODES       =       2;       // recompute status for all nodes in the database

    /** the sniff mode values */
    public static final int    NVSNIFFER_MODE_DISCOVER      =       1;
    public static final int    NVSNIFFER_MODE_STATUS        =       2;

    /**
     * service status test values
     */
    public static final int SERVICE_STATUS_FAILED    = 0;
    public static final int SERVICE_STATUS_UNKNOWN   = 1;
    public static final int SERVICE_STATUS_NORMAL    = 2;
    public static final int SERVICE_STATUS_MARGINAL  = 3;
    public static final int SERVICE_STATUS_CRITICAL  = 4;
    public static final int SERVICE_STATUS_UNMANAGED = 5;

    /** the same status values under the short names NvService uses */
    public static final int NORMAL    = SERVICE_STATUS_NORMAL;
    public static final int MARGINAL  = SERVICE_STATUS_MARGINAL;
    public static final int CRITICAL  = SERVICE_STATUS_CRITICAL;
    public static final int UNMANAGED = SERVICE_STATUS_UNMANAGED;

    /**
     * MIN and MAX bound the range 2 to 4 (normal, marginal, critical). Unknown, unmanaged and
     * failed fall outside it.
     */
    public static final int SERVICE_STATUS_MIN = SERVICE_STATUS_NORMAL;
    public static final int SERVICE_STATUS_MAX = SERVICE_STATUS_CRITICAL;

    /**
     * types of service test supported.
     */
    public static final int SERVICE_TYPE_INVALID        = 0;
    public static final int SERVICE_TYPE_RAW_PORT_TEST  = 1;
    public static final int SERVICE_TYPE_CUSTOM_TEST    = 2;


    // field flags
    public static final int   ovwListField      = 0x0001 ;
    public static final int   ovwNameField      = 0x0002 ;
    public static final int   ovwCapabilityField    = 0x0004 ;
    public static final int   ovwLocateField    = 0x0008 ;
    public static final int   ovwGeneralField   = 0x0010 ;

    // field types
    public static final int   ovwIntField       = 1 ;
    public static final int   ovwBooleanField   = 2 ;
    public static final int   ovwStringField    = 3 ;
    public static final int   ovwEnumField      = 4 ;

    /**
     * loadNodesSmartSets returns without loading when given this value.
     */
    public static final int   ovwNullObjectId       = 0 ;
    public static final int   ovwUnknownStatus      = 1 ;
    public static final int   ovwNormalStatus       = 2 ;
    public static final int   ovwMarginalStatus     = 3 ;
    public static final int   ovwCriticalStatus     = 4 ;
    public static final int   ovwUnmanagedStatus    = 5 ;
    public static final int   ovwAcknowledgeStatus  = 6 ;
    public static final int   ovwUser1Status        = 7 ;
    public static final int   ovwUser2Status        = 8 ;
    public static final int   ovwUnreachableStatus  = 9 ;
}
