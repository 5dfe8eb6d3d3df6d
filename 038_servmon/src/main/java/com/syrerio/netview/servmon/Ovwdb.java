/*
 * Wraps the ovwdb daemon's native client calls behind one shared instance. A caller gets it from
 * createInstance, calls OvwdbInit once to load the sniffovwdbjni library and connect, makes
 * synchronized database calls, and finally calls OvwDone to release the connection. Most wrappers
 * log their arguments, pass them to a static native method, and, when the result signals failure
 * (0, -1, null or false depending on the call, or a nonzero status for calls that return one), ask
 * Servmon to shut down if the failure is a lost daemon connection. The initialized flag is the
 * only per-instance state and pairs OvwdbInit with OvwDone.
 */
package com.syrerio.netview.servmon;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

/**
 *            NV/390 Sniffer
 * 
 *   Description:<BR>
 * <P>
 * <EM> This class sets up the routines that will communicate with the ovwdb
 * daemon. It is a wrapper to all of the public functions that ovwdb provides to
 * clients who want to communicate with it.
 * 
 * </EM> </P>
 */
public class Ovwdb implements IServmonConstants
{

    // Ovwdb class constants

    public static final int                  OVW_SUCCESS = 0;
    /**
     * Status codes as the native layer reports them; OVW_DB_CONNECTION_LOST is the one that the
     * wrappers below treat as unrecoverable and turn into a shutdown.
     */
    public static final int                  OVW_OUT_OF_MEMORY=3;
    public static final int                  OVW_DB_ALREADY_INITIALIZED=20;
    public static final int                  OVW_DB_CONNECT_ERROR=21;
    public static final int                  OVW_DB_CONNECTION_LOST=23;
    
	// Class variables
	
	static final NvLogger LOG = new NvLogger(Ovwdb.class);
	/**
	 * Null until createInstance runs and again after destroyInstance, so getInstance can return
	 * null in either window.
	 */
	private static Ovwdb		   instance = null;
	
    /**
     * True only between a successful OvwdbInit and the next OvwDone; it stops a second init and
     * keeps OvwDone from calling the native done without a prior init.
     */
    private boolean          initialized;

	/**
	 * Method Name: createInstance
	 * 
	 * @return Ovwdb instance
     * 
	 */
    public static Ovwdb createInstance()  {
    	NvTrace trace = new NvTrace("createInstance");
    	LOG.entry(trace);
    	
    	// Repeated calls return the same object, so its initialized flag and open connection carry
    	// over between callers.
    	if (null == instance) {
    		instance = new Ovwdb();
    	}
    	LOG.exit(trace, instance);
    	return instance;
    }

	/**
	 * Method Name: destroyInstance
	 * 
	 * @return none
     * 
	 */
    public static void destroyInstance()  {
    	NvTrace trace = new NvTrace("destroyInstance");
    	
    	LOG.entry(trace);
    	// Only the reference is dropped; OvwDone is not called, so a connection opened through
    	// this instance stays open unless OvwDone ran first.
    	instance = null;
    	LOG.exit(trace);		
    }
    
	/**
	 * Method Name: getInstance
	 * 
	 * @return ovwdb instance
     * 
	 */
    public static Ovwdb getInstance() {
    	return instance;
    }	
	
	/**
	 * Method Name: Ovwdb
	 * 
	 * Purpose: Constructor to set ovw initstate to false.
	 */
    private Ovwdb()
    {
    	NvTrace trace = new NvTrace("Ovwdb");

        LOG.entry(trace);
        
        initialized = false;

        LOG.exit(trace);
    }  

    private static native int jniOvwdbInit();
    
    /**
     * Method Name: OvwdbInit
     * 
     * Purpose: Calls jniOvwdbInit()
     */
    public int OvwdbInit()
    {
    	NvTrace trace = new NvTrace("OvwdbInit");

        LOG.entry(trace);
        
        // Stays -1 when already initialized, so a second call returns -1 rather than OVW_SUCCESS
        // even though the connection is up.
        int rc = -1;
        
        if (false == initialized) 
        {
            // The library must be loaded before the first native call; System.loadLibrary throws
            // UnsatisfiedLinkError if it cannot be found.
            System.loadLibrary("sniffovwdbjni");
            rc = jniOvwdbInit();
            // Only success sets the flag, so after a failed init the next call tries loadLibrary
            // and jniOvwdbInit again.
            if (rc == OVW_SUCCESS)
            {
                initialized = true;
            }
        }
        
        LOG.exit(trace, rc);
        return rc;
    }
    
    private static native int jniOvwError();
    
    /**
     * Method Name: OvwError
     * 
     * Purpose: Calls jniOvwError()
     */
    public synchronized int OvwError()
    {
    	NvTrace trace = new NvTrace("OvwError");

        LOG.entry(trace);
        
        // Returns the native side's last error code; the wrappers below call the native method
        // directly to tell a lost connection apart from other failures.
        int rc = jniOvwError();
        
        LOG.exit(trace, rc);
        return rc;
    }
    
    private static native void jniOvwDone();
    
    /**
     * Method Name: OvwDone
     * 
     * Purpose: Calls jniOvwDone()
     */
    public synchronized void OvwDone() 
    {
    	NvTrace trace = new NvTrace("OvwDone");

    	LOG.entry(trace);
    	
        if (initialized) 
        {
            // The flag is cleared after the native done, so a later OvwdbInit connects again.
            jniOvwDone();
            initialized = false;
        }  

        LOG.exit(trace);
    }
    
    private static native int jniOvwdbFieldNameToFieldId(String fieldName);
    
    /**
     * Method Name: OvwdbFieldNameToFieldId
     * 
     * Purpose: Calls jniOvwdbFieldNameToFieldId()
     */
    public synchronized int OvwdbFieldNameToFieldId(String fieldName)
    {
    	Object[] parms={fieldName};
    	NvTrace	trace = new NvTrace("OvwdbFieldNameToFieldId",parms);

    	LOG.entry(trace);

        int rc = jniOvwdbFieldNameToFieldId(fieldName);
        
        // A field id of 0 means the lookup failed; only then is the error code read, and only
        // OVW_DB_CONNECTION_LOST leads to shutdown, while other failures return 0 to the caller.
        if(rc==0 && jniOvwError()==OVW_DB_CONNECTION_LOST) {
            //Unrecoverable error
        	Servmon.getInstance().panicShutdownHandler("Lost connection to the ovwdb daemon.");
        }
        
      LOG.exit(trace, rc);
        return rc;
    }
    
    private static native int jniOvwdbCreateField
        (String objectSelectionName, int fieldType, int fieldWidth);
    
    /**
     * Method Name: OvwdbCreateField
     * 
     * @param objectSelectionName
     * @param fieldType
     * @param fieldWidth
     * @return fieldID of the created field.
     */
    public synchronized int OvwdbCreateField
        (String objectSelectionName, int fieldType, int fieldWidth)
    {
    	// Primitive arguments are boxed only so the trace can record them.
    	Object[] parms={objectSelectionName,new Integer(fieldType),
        		new Integer(fieldWidth)};
    	NvTrace	trace = new NvTrace("OvwdbCreateField",parms);

    	LOG.entry(trace);

        int rc = jniOvwdbCreateField
            (objectSelectionName, fieldType, fieldWidth);
        
        // Same check as the name lookup: a returned field id of 0 is the failure signal.
        if(rc==0 && jniOvwError()==OVW_DB_CONNECTION_LOST) {
            //Unrecoverable error
        	Servmon.getInstance().panicShutdownHandler("Lost connection to the ovwdb daemon.");
        }
        
        LOG.exit(trace, rc);
        return rc;
    }
     
    private static native int jniOvwdbDeleteObject(int objectID);
    
    /**
     * Method Name: OvwdbDeleteObject
     * 
     * @param nodeObjectId
     */
    public synchronized int OvwdbDeleteObject(int nodeObjectId)
    {
    	Object[] parms={new Integer(nodeObjectId)};
    	NvTrace	trace = new NvTrace("OvwdbDeleteObject",parms);

    	LOG.entry(trace);

        int rc = jniOvwdbDeleteObject(nodeObjectId);
        
        // Here the native result is itself the status, so it is compared with
        // OVW_DB_CONNECTION_LOST directly instead of querying jniOvwError.
        if(rc!=0 && rc==OVW_DB_CONNECTION_LOST) {
            //Unrecoverable error
        	Servmon.getInstance().panicShutdownHandler("Lost connection to the ovwdb daemon.");
        }
        
      LOG.exit(trace, rc);
        return rc;
    }
    
    private static native int jniOvwdbGetNodeObjectValues
        (NodeObject nodeObject, int nodeObjectId, boolean bGetRelatedInfo);
    
    /**
     * Method Name: OvwdbGetNodeObjectValues
     * 
     * @param nodeObject
     * @param nodeObjectId
     * @param bGetRelatedInfo
     */
    public synchronized int OvwdbGetNodeObjectValues
        (NodeObject nodeObject, int nodeObjectId, boolean bGetRelatedInfo)
    {
    	Object[] parms={nodeObject,new Integer(nodeObjectId)};
    	NvTrace	trace = new NvTrace("OvwdbGetNodeObjectValues",parms);

    	LOG.entry(trace);

        // The native side fills the caller's nodeObject in place; the int result is the status.
        int rc = jniOvwdbGetNodeObjectValues
            (nodeObject, nodeObjectId, bGetRelatedInfo);
        
        if(rc!=0 && rc==OVW_DB_CONNECTION_LOST) {
            //Unrecoverable error
        	Servmon.getInstance().panicShutdownHandler("Lost connection to the ovwdb daemon.");
        }
        
       LOG.exit(trace, rc);
        return rc;
    }
    
    private static native int jniOvwdbListIpNodes(ObjectIdList objectIdList);
    
    /**
     * Method Name: OvwdbListIpNodes
     * 
     * @return Object ID List of IP nodes
     */
    public synchronized ObjectIdList OvwdbListIpNodes()
    {
        int rc=-1;
        ObjectIdList objectIdList = new ObjectIdList();
        // The list is returned even on failure; if the native side never sized it, getCount gives
        // 0 and getNodesArray gives null, as the ObjectIdList constructor leaves them.
        rc = jniOvwdbListIpNodes(objectIdList);
        
        if(rc!=0 && rc==OVW_DB_CONNECTION_LOST) {
            //Unrecoverable error
        	Servmon.getInstance().panicShutdownHandler("Lost connection to the ovwdb daemon.");
        }
        
        return objectIdList;
    }
    
    private static native String jniOvwdbObjectIdToSelectionName(int objectId);
    
    /**
     * Method Name: OvwdbObjectIdToSelectionName
     * 
     * @param objectId
     */
    public synchronized String OvwdbObjectIdToSelectionName(int objectId)
    {
    	Object[] parms={new Integer(objectId)};
    	NvTrace	trace = new NvTrace("OvwdbObjectIdToSelectionName",parms);

    	LOG.entry(trace);

        String selectionName = jniOvwdbObjectIdToSelectionName(objectId);
        
        // A null selection name is the failure signal; a non-null name skips the error query.
        if(selectionName==null && jniOvwError()==OVW_DB_CONNECTION_LOST) {
            //Unrecoverable error
        	Servmon.getInstance().panicShutdownHandler("Lost connection to the ovwdb daemon.");
        }
        
      LOG.exit(trace, selectionName);
	    return selectionName;
    }
    
    private static native int jniOvwdbSelectionNameToObjectId(String selectionName);
    
    /**
     * Method Name: OvwdbSelectionNameToObjectId
     * 
     * @param selectionName
     */
    public synchronized int OvwdbSelectionNameToObjectId(String selectionName)
    {
    	Object[] parms={selectionName};
    	NvTrace	trace = new NvTrace("OvwdbSelectionNameToObjectId",parms);

    	LOG.entry(trace);

        int rc=jniOvwdbSelectionNameToObjectId(selectionName);
        
        // An object id of 0 means no object was found for the name.
        if(rc==0 && jniOvwError()==OVW_DB_CONNECTION_LOST) {
            //Unrecoverable error
        	Servmon.getInstance().panicShutdownHandler("Lost connection to the ovwdb daemon.");
        }
        
      LOG.exit(trace, rc);
        return rc;
    }
    
    private static native boolean jniOvwdbGetFieldBooleanValue
        (int nodeObjectId, int fieldId);
    
    /**
     * Method Name: OvwdbGetFieldBooleanValue
     * 
     * @param nodeObjectId
     * @param fieldId
     */
    public synchronized boolean OvwdbGetFieldBooleanValue
        (int nodeObjectId, int fieldId)
    {
    	Object[] parms={new Integer(nodeObjectId),new Integer(fieldId)};
    	NvTrace	trace = new NvTrace("OvwdbGetFieldBooleanValue",parms);

    	LOG.entry(trace);
      
        boolean rc = jniOvwdbGetFieldBooleanValue(nodeObjectId, fieldId);
        
        // false is both a valid field value and the failure signal, so every false result reads
        // the error code; a false with any other error is returned as the field value.
        if(rc==false && jniOvwError()==OVW_DB_CONNECTION_LOST) {
            //Unrecoverable error
        	Servmon.getInstance().panicShutdownHandler("Lost connection to the ovwdb daemon.");
        }
        
        LOG.exit(trace, rc);
        return rc;
    }
    
    private static native int jniOvwdbSetFieldBooleanValue
        (int nodeObjectId, int fieldId, boolean bFieldValue);
    
    /**
     * Method Name: OvwdbSetFieldBooleanValue
     * 
     * @param nodeObjectId
     * @param fieldId
     * @param bFieldValue
     */
    public synchronized int OvwdbSetFieldBooleanValue
        (int nodeObjectId, int fieldId, boolean bFieldValue)
    {
    	Object[] parms={new Integer(nodeObjectId),new Integer(fieldId),
    			new Boolean(bFieldValue)};
    	NvTrace	trace = new NvTrace("OvwdbSetFieldBooleanValue",parms);

    	LOG.entry(trace);
    	  
        int rc = jniOvwdbSetFieldBooleanValue
            (nodeObjectId, fieldId, bFieldValue);
        
        // The set calls report failure with -1, unlike the lookups that use 0.
        if(rc==-1 && jniOvwError()==OVW_DB_CONNECTION_LOST) {
            //Unrecoverable error
        	Servmon.getInstance().panicShutdownHandler("Lost connection to the ovwdb daemon.");
        }
        
        LOG.exit(trace, rc);
        return rc;
    }
    
    private static native int jniOvwdbGetFieldIntegerValue
        (int nodeObjectId, int fieldId);
    
    /**
     * Method Name: OvwdbGetFieldIntegerValue
     * 
     * @param nodeObjectId
     * @param fieldId
     */
    public synchronized int OvwdbGetFieldIntegerValue
        (int nodeObjectId, int fieldId)
    {
    	Object[] parms={new Integer(nodeObjectId),new Integer(fieldId)};
    	NvTrace	trace = new NvTrace("OvwdbGetFieldIntegerValue",parms);

    	LOG.entry(trace);
    	  
        int rc = jniOvwdbGetFieldIntegerValue(nodeObjectId, fieldId);
        
        // -1 is the failure signal, so a field that really holds -1 also causes an error query; it
        // is returned unchanged unless the connection was lost.
        if(rc==-1 && jniOvwError()==OVW_DB_CONNECTION_LOST) {
            //Unrecoverable error
        	Servmon.getInstance().panicShutdownHandler("Lost connection to the ovwdb daemon.");
        }
        
      LOG.exit(trace, rc);
        return rc;
    }
    
    private static native int jniOvwdbSetFieldIntegerValue
        (int nodeObjectId, int fieldId, int fieldValue);
    
    /**
     * Method Name: OvwdbSetFieldIntegerValue
     * 
     * @param nodeObjectId
     * @param fieldId
     * @param fieldValue
     */
    public synchronized int OvwdbSetFieldIntegerValue
        (int nodeObjectId, int fieldId, int fieldValue)
    {
    	Object[] parms={new Integer(nodeObjectId),new Integer(fieldId),
    			new Integer(fieldValue)};
    	NvTrace	trace = new NvTrace("OvwdbSetFieldIntegerValue",parms);

    	LOG.entry(trace);
    	  
        int rc = jniOvwdbSetFieldIntegerValue
            (nodeObjectId, fieldId, fieldValue);
        
        if(rc==-1 && jniOvwError()==OVW_DB_CONNECTION_LOST) {
            //Unrecoverable error
        	Servmon.getInstance().panicShutdownHandler("Lost connection to the ovwdb daemon.");
        }
        
        LOG.exit(trace, rc);
        return rc;
    }
    
    private static native int jniOvwdbGetFieldEnumByValue
        (int nodeObjectId, int fieldId);
    
    /**
     * Method Name: OvwdbGetFieldEnumByValue
     * 
     * @param nodeObjectId
     * @param fieldId
     */
    public synchronized int OvwdbGetFieldEnumByValue
        (int nodeObjectId, int fieldId)
    {
    	Object[] parms={new Integer(nodeObjectId),new Integer(fieldId)};
    	NvTrace	trace = new NvTrace("OvwdbGetFieldEnumByValue",parms);

    	LOG.entry(trace);
    	  
        int rc = jniOvwdbGetFieldEnumByValue(nodeObjectId, fieldId);
        
        // Same -1 convention as the integer getter, applied to the enum ordinal read from the
        // field.
        if(rc==-1 && jniOvwError()==OVW_DB_CONNECTION_LOST) {
            //Unrecoverable error
        	Servmon.getInstance().panicShutdownHandler("Lost connection to the ovwdb daemon.");
        }
        
      LOG.exit(trace, rc);
        return rc;
    }
    
    private static native int jniOvwdbSetFieldEnumByValue
        (int nodeObjectId, int fieldId, int enumValue);
    
    /**
     * Method Name: OvwdbSetFieldEnumByValue
     * 
     * @param nodeObjectId
     * @param fieldId
     * @param enumValue
     */
    public synchronized int OvwdbSetFieldEnumByValue
        (int nodeObjectId, int fieldId, int enumValue)
    {
    	Object[] parms={new Integer(nodeObjectId),new Integer(fieldId),
    			new Integer(enumValue)};
    	NvTrace	trace = new NvTrace("OvwdbSetFieldEnumByValue",parms);

    	LOG.entry(trace);
    	  
        // The enum is passed by its numeric value, not by name.
        int rc = jniOvwdbSetFieldEnumByValue
            (nodeObjectId, fieldId, enumValue);
        
        if(rc==-1 && jniOvwError()==OVW_DB_CONNECTION_LOST) {
            //Unrecoverable error
        	Servmon.getInstance().panicShutdownHandler("Lost connection to the ovwdb daemon.");
        }
        
      LOG.exit(trace, rc);
        return rc;
    }
    
    private static native int  jniOvwdbCreateObjectBySelectionName
        (String name);
    
    /**
     * Method Name: OvwdbCreateObjectBySelectionName
     * 
     * @param name
     */
    public synchronized int OvwdbCreateObjectBySelectionName(String name)
    {
    	Object[] parms={name};
    	NvTrace	trace = new NvTrace("OvwdbCreateObjectBySelectionName",parms);

    	LOG.entry(trace);

        int rc=jniOvwdbCreateObjectBySelectionName(name);
        
        // 0 is the failure signal for object creation, as for the other calls returning an object
        // id.
        if(rc==0 && jniOvwError()==OVW_DB_CONNECTION_LOST) {
            //Unrecoverable error
        	Servmon.getInstance().panicShutdownHandler("Lost connection to the ovwdb daemon.");
        }
        
      LOG.exit(trace, rc);
        return rc;
    }
    
	private static native int jniOvwdbUnsetFieldValue
		(int nodeObjectId, int fieldId);

	/**
	 * Method Name: OvwdbUnsetFieldValue
	 * 
	 * @param nodeObjectId
	 * @param fieldId
	 */
	public synchronized int OvwdbUnsetFieldValue(int nodeObjectId, int fieldId)
	{
    	Object[] parms={new Integer(nodeObjectId),new Integer(fieldId)};
    	NvTrace	trace = new NvTrace("OvwdbUnsetFieldValue",parms);

		LOG.entry(trace);
		
		int rc = jniOvwdbUnsetFieldValue(nodeObjectId, fieldId);
        
        // Unlike the set calls, this one treats 0 as failure, so a -1 result is passed back
        // without any connection check.
        if(rc==0 && jniOvwError()==OVW_DB_CONNECTION_LOST) {
            //Unrecoverable error
        	Servmon.getInstance().panicShutdownHandler("Lost connection to the ovwdb daemon.");
        }
        
      LOG.exit(trace, rc);
        return rc;
        
	}

	/**
	 * Method Name: OvwIsIdNull
	 * 
	 * Purpose: An object or field id of ovwNullObjectId (0) is the null id.
	 */
	public boolean OvwIsIdNull(int objectId)
	{
		// The null id is the ovwNullObjectId constant inherited from IServmonConstants; no native
		// call is made.
		return objectId == ovwNullObjectId;
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so callers
	 * need no try/catch; the original message is kept.
	 */
	static Class classForName(String className) 
	{
		try 
		{
			return Class.forName(className);
		} 
		catch (ClassNotFoundException e) 
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
