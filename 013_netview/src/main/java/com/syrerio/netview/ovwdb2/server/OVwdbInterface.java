package com.syrerio.netview.ovwdb2.server;

import com.syrerio.netview.ovwdb2.FieldInfoHashtable;
import com.syrerio.netview.ovwdb2.OVwFieldInfo;
import com.syrerio.netview.ovwdb2.OVwFieldTypeEnum;

import java.util.Properties;

/**
 * ovwdbApi Java library entry point for use by NetView servlets
 * 
 * Implements:
 * <UL>
 * <LI>OVwdbDataSourceFactory</LI>
 * <LI>OVwdbDataSource</LI>
 * </UL> 
 * NOTE:  
 * <UL>
 * <LI>This is a singleton class.</LI>
 * <LI>getNodeServiceInfo is not synchronized.</LI>
 * </UL>
 */
public class OVwdbInterface implements OVwdbDataSourceFactory, OVwdbDataSource {
	
	/**
	 * Shared singleton. It stays null until init succeeds in createInstance.
	 */
	private static OVwdbInterface instance = null;

	/* Define some return codes from C */
	public static final int OVW_SUCCESS = 0;
    /**
     * Return codes of the native open. Only OVW_SUCCESS and OVW_DB_ALREADY_INITIALIZED count as an
     * open session.
     */
    public static final int OVW_DB_ALREADY_INITIALIZED = 20;
    public static final int OVW_OUT_OF_MEMORY = 3;
    public static final int OVW_DB_CONNECT_ERROR = 21;
    public static final int OVW_DB_CONNECTION_LOST = 23;
    
	/**
	 * initialized is a flag indicating that open() was called successfully
	 */
	private boolean initialized = false;

	/**
	 * The nodeServiceInfo property holds a reference to the service information of the node.
	 */
	private NodeServiceInfo nodeServiceInfo;
	
	/**
	 * OVwdbInterface private constructor
	 */
	private OVwdbInterface() {
		super();
	}
	
    /**
     * Synchronized. The first call loads the library and opens the session. On failure the
     * instance stays null so a later call tries again, and the caller gets a
     * NullPointerException carrying the message.
     */
    public static synchronized OVwdbInterface createInstance() throws NullPointerException {
    	
    	if (null == instance) {
			OVwdbInterface created = new OVwdbInterface();
			if ( false == created.init() ) {
				throw new java.lang.NullPointerException("failed to initialize database connection");
			}
			instance = created;
    	}
    	
    	return instance;
    }

	/*(non-Javadoc)
	 * @see java.lang.Object#finalize()
	 */
	public void finalize() 
	{
		fini();
	}

	/*(non-Javadoc)
	 * @see com.syrerio.netview.ovwdb2.server.OVwdbDataSourceFactory#createOVwdbDataSource()
	 */
	public OVwdbDataSource createOVwdbDataSource() {
		// Returns the shared instance, which is null until createInstance has succeeded.
		return instance;
	}

    /**
     * Opens an ovwdbApi session to an ovwdb database.
     * @return return code from the native library
     */
	private native int open();
    
    /**
     * Closes an ovwdbApi session to an ovwdb database.
     */
	private native void close();
	
    /**
     * Populates the internal field info cache
     */
	private native void openFieldInfoCache();
		
    // OVwdbDataSource API methods
    
    /**
     * Returns the list of interface ids for the specified node id.
     * @param nodeId
     * @return int[] list of interface ids
     */
    public native int[] getNodeInterfaceObjectIds(int nodeId);
    
    /**
     * Returns the list of interface ids on the specified network id.
     * @param networkId
     * @return int[] list of interface ids
     */
    public native int[] getNetworkInterfaceObjectIds(int networkId);

    /**
     * Returns the values of an integer field for a group of objects given their object ids.
     * @param objectIds - the set of object ids whose field values are needed
     * @param field - the integer field that information is being retrieved for
     * @return int[] - value of the fields that were requested
     */
    public native int[] getIntFieldValuesByObjects(int[] objectIds, int field);
    
	/**
	 * Returns the values of a boolean field for a group of objects given their object ids.
	 * @param objectIds - The set of object ids whose field values are needed
	 * @param field - The boolean field that information is being retrieved for
	 * @param defaultValue - Value to be used when a field value cannot be retrieved
	 * @return boolean[] - value of the fields that were requested
	 */
    public native boolean[] getBooleanFieldValuesByObjects(int[] objectIds, int field, boolean defaultValue);

    /**
     * Returns the list of object ids which have the specified capability.
     * @param capability
     * @return int[]
     */
    public native int[] getObjectsByCapability(int capability);
    
    /**
     * Returns the field name/value properties for the specified object.
     * @param objectId
     * @return Properties
     */
    public native Properties getObjectFieldValues(int objectId);
    
    /**
     * @param name - selection name
     * @return object id
     */
    public native int selectionNameToObjectId(String name);
    
    /**
     * @param id - object id
     * @return selection name string
     */
    public native String objectIdToSelectionName(int id);
    
    /**
     * @param hostname - hostname string
     * @return object id
     */
    public native int hostNameToObjectId(String hostname);
    
    /**
     * @param ipaddr - ip address string
     * @return object id
     */
    public native int ipAddressToObjectId(String ipaddr);

    /**
     * Returns the IP address field value of the specified object.
     * @param id - object id
     * @return String
     */
    public native String getIPAddressFieldValue(int id);

    /**
     * @param macAddr - mac address string
     * @return object id
     */
    public native int macAddressToObjectId(String macAddr);

    /**
     * Creates a new NodeServiceInfo, has the native code fill it through addNodeService
     * and returns it.
     * @param id - object id
     * @return NodeServiceInfo - a reference to this instance's node service information.
     */
    public NodeServiceInfo getNodeServiceInfo(int id) 
    {
    	// Each call replaces the shared field that addNodeService fills. Callers must not run this
    	// on several threads at once, or one result can receive another id's services.
    	this.nodeServiceInfo = new NodeServiceInfo();
    	this.getNodeServiceInfoInternal(id);
    	return this.nodeServiceInfo;
    }
    
    /**
     * This method attempts to resolve the hostname or IP address that was passed in to an entry in the database.
     * 
     * @param reqtarget - The host name or IP address entered by the user
     * @param choice - the kind of entity to resolve to
     * @return - selection name of matching entity
     */
    public native String resolveTarget(String reqtarget, String choice);
    
	/**
	 * @param id
	 * @return int
	 */
	private native int getNodeServiceInfoInternal(int id);

	/**
	 * Loads the native library and opens the database session once.
	 * @return true if the session is open
	 */
	private boolean init()
	{
		if (!initialized) {
			// The library must be loaded before the first native call. ovwdbjni maps to
			// libovwdbjni.so on Unix and ovwdbjni.dll on Windows.
			System.loadLibrary("ovwdbjni");
			int rc = open();
			if (rc == OVW_SUCCESS) {
				// The field info cache is filled only after a fresh open. An already initialized
				// session is accepted without refilling it.
				openFieldInfoCache();
			}
			// Any other return code leaves initialized false, so a later init retries the load and
			// open.
			initialized = rc == OVW_SUCCESS || rc == OVW_DB_ALREADY_INITIALIZED;
		}
		return initialized;
	}

	/**
	 * Closes the database session if it was opened.
	 */
	private void fini()
	{
		// close runs only for a session that init accepted. finalize reaches here too.
		if (initialized) {
			close();
		}
	}

	/**
	 * Registers an integer field in the field info table.
	 */
	private synchronized void addIntFieldInfo(String name, int fieldId, int flags)
	{
		// No Java code in this class calls the add* methods or addNodeService. Keep their names
		// and signatures if native code looks them up.
		FieldInfoHashtable.add(fieldId, new OVwFieldInfo(name, fieldId, OVwFieldTypeEnum.INT_FIELD, flags, null));
	}

	/**
	 * Registers a boolean field in the field info table.
	 */
	private synchronized void addBooleanFieldInfo(String name, int fieldId, int flags)
	{
		FieldInfoHashtable.add(fieldId, new OVwFieldInfo(name, fieldId, OVwFieldTypeEnum.BOOLEAN_FIELD, flags, null));
	}

	/**
	 * Registers a string field in the field info table.
	 */
	private synchronized void addStringFieldInfo(String name, int fieldId, int flags)
	{
		FieldInfoHashtable.add(fieldId, new OVwFieldInfo(name, fieldId, OVwFieldTypeEnum.STRING_FIELD, flags, null));
	}

	/**
	 * Registers an enumerated field and its values in the field info table.
	 */
	private synchronized void addEnumFieldInfo(String name, int fieldId, int flags, String[] enumValues)
	{
		// Only enum fields carry a value list; the other add* methods pass null.
		FieldInfoHashtable.add(fieldId, new OVwFieldInfo(name, fieldId, OVwFieldTypeEnum.ENUM_FIELD, flags, enumValues));
	}

	/**
	 * Adds a service to the node service information being built.
	 */
	private void addNodeService(String name, int status, int downTime)
	{
		// nodeServiceInfo is null until getNodeServiceInfo has set it. Before that this call
		// throws NullPointerException.
		nodeServiceInfo.addService(name, status, downTime);
	}

	private void printError(String message)
	{
		System.out.println(message);
	}

    public static void main (String[] args)
    {
    }
}
