package com.syrerio.netview.servmon;

/**
 * Fields here are implicitly public static final. EventHandler implements this interface to use
 * them unqualified.
 */
interface IServmonConstants
{  
    /**
     * SUCCESS is 1 and FAILURE is 0. EventHandler treats only SUCCESS as success and only negative
     * values as errors.
     */
    int SUCCESS = 1;
    int FAILURE = 0;
    
    /**
     * This value is negative so it falls into EventHandler's error path, which singles it out and
     * stops at once.
     */
    int LOST_CONNECTION_TO_NVCOLD = -100;
	
    // Constants which specify limitations on thread-related parameters.
    int MAX_THREADS = 50;
    int MAX_TIMEOUT = 120;
    
	// Key for secondary IP addresses.
    String SECONDARY_IPADDRS = "SECONDARY_IPADDRS";
	
	// Defines which IServmon operation is in effect
	int SERVICE_MODE_DISCOVER = 1;
	int SERVICE_MODE_STATUS = 2;
	
    // Constants for IP service status values on remote nodes.
    int SERVICE_STATUS_FAILED = 0;    
    int SERVICE_STATUS_UNKNOWN = 1;
    int SERVICE_STATUS_NORMAL = 2;
    int SERVICE_STATUS_MARGINAL = 3;
    int SERVICE_STATUS_CRITICAL = 4;
    int SERVICE_STATUS_UNMANAGED = 5;
    // Min and max range constants for realistic service status values.
    int SERVICE_STATUS_MIN = SERVICE_STATUS_NORMAL;
    /**
     * The range 2..4 covers NORMAL, MARGINAL and CRITICAL; FAILED, UNKNOWN and UNMANAGED lie
     * outside it.
     */
    int SERVICE_STATUS_MAX = SERVICE_STATUS_CRITICAL;

    // Constants for types of ip services criteria allowed with servmon...
    int SERVICE_TYPE_INVALID = 0; 
    int SERVICE_TYPE_RAW_PORT_TEST = 1; 
    int SERVICE_TYPE_CUSTOM_TEST = 2; 
    int SERVICE_TYPE_JAVA_CLASS = 3; 
	
	// Object field identifiers
	int ovwListField = 1;
	/**
	 * Each field identifier is a distinct power of two, so several can share one int mask, e.g.
	 * 2|8 = 10.
	 */
	int ovwNameField = 2;
	int ovwCapabilityField = 4;
	int ovwLocateField = 8;
	int ovwGeneralField = 16;  
	
	// Object field types
	int ovwIntField = 1;
	int ovwBooleanField = 2;
	int ovwStringField = 3;
	int ovwEnumField = 4;
	
	// Null object identifier
	int ovwNullObjectId = 0;
	
	// Status IDs
	int ovwUnknownStatus = 1;
	int ovwNormalStatus = 2;
	int ovwMarginalStatus = 3;
	int ovwCriticalStatus = 4;
	int ovwUnmanagedStatus = 5;
	int ovwAcknowledgeStatus = 6;
	int ovwUser1Status = 7;
	int ovwUser2Status = 8;
	int ovwUnreachableStatus = 9;

    // remote invocation operations supported from the app layer (beyond standard type)
    int SERVMON_OPCODE_DUMP_ALL_NODES = 101;
    int SERVMON_OPCODE_DUMP_MANAGED_NODE_OIDS = 102;
    int SERVMON_OPCODE_DUMP_UNMANAGED_NODE_OIDS = 103;

} // class IServmonConstants
