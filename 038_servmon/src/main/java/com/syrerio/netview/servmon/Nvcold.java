package com.syrerio.netview.servmon;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

/**
 *            NV/390 Sniffer
 *   <p><B><I>Description:</I></B></p>
 *        This class sets up the routines that will communicate with
 *         the nvcold daemon.  It is a wrapper to all of the public functions 
 *          nvcold provides to clients who want to communicate with it.
 */
public class Nvcold implements IServmonConstants {

	// Nvcold class constants
	
	public static final int 	NV_COLLECTION_SUCCESS = 0;
	public static final int 	NV_COLLECTION_ALREADY_INITIALIZED = 1;
	public static final int 	NV_COLLECTION_CONNECTION_LOST = 5;

	// Class variables
	
	static final NvLogger 		LOG 		= new NvLogger(Nvcold.class);
	/**
	 * Shared instance; null until createInstance runs and again after destroyInstance.
	 */
	private static Nvcold        instance = null;
	
    // Attributes   
    
    // Socket used for NVCOLD listening
	private int        		    socketFd;   

    // Methods
    
    private Nvcold(){
    	NvTrace	trace = new NvTrace("Nvcold");

        LOG.entry(trace);
        
        // -1 means no collection channel is open; nvCollectionOpen and nvCollectionDone both test
        // for it.
        socketFd = -1;   
        
        LOG.exit(trace);
    } //end constructor
    
    /**
     * Method: createInstance
     * 
     * @return instance - the Nvcold instance
     * 
     * Description:
     * 
     *   Return the Nvcold instance to the caller
     * 
     */
    
    public static Nvcold createInstance()  {
    	NvTrace trace = new NvTrace("createInstance");
    	LOG.entry(trace);
    	
    	// Repeated calls return the same object until destroyInstance clears it.
    	if (null == instance) {
    		instance = new Nvcold();
    	}
    	LOG.exit(trace, instance);
    	return instance;
    }
    
    /**
     * Method: destroyInstance
     * 
     * Description:
     * 
     *   Destroys the Nvcold instance
     * 
     */
    
    public static void destroyInstance()  {
    	NvTrace trace = new NvTrace("destroyInstance");
    	
    	LOG.entry(trace);
    	// Only drops the reference and does not close the channel, so call nvCollectionDone first
    	// if one is open.
    	instance = null;
    	LOG.exit(trace);		
    }
    
    /**
     * Method: getInstance
     * 
     * Description:
     * 
     *   Get the Nvcold instance
     * 
     */
    
    public static Nvcold getInstance() {
    	// Returns null before createInstance or after destroyInstance.
    	return instance;
    }	
    
    /**
     * Native side of nvCollectionOpen
     */ 
    
    private static synchronized native int jniNvCollectionOpen();

    /**
     * Method: getEventChannel 
     * 
     *@see #socketFd
     */ 

    public synchronized int getEventChannel(){
    	return socketFd;
    }
    
    /**
     * Method: nvCollectionOpen 
     * 
     *@see #socketFd
     */ 
    
    public int nvCollectionOpen()
    {
    	NvTrace	trace = new NvTrace("nvCollectionOpen");

    	LOG.entry(trace); 
           
        // Opens only once. While socketFd holds anything other than -1, later calls return it
        // without loading the library or calling native code again. A -1 from the native side
        // leaves the channel unopened, so the next call tries again.
        if (-1 == socketFd)
        {
            // This is the only place this class loads its native library, so nvCollectionOpen has
            // to run before the other collection calls.
            System.loadLibrary("sniffnvcoldjni");
            socketFd = jniNvCollectionOpen();
        }
        
        LOG.exit(trace, socketFd);
        return socketFd;
    }

    /**
     * Native side of nvCollectionDone
     */
    
    private static synchronized native void jniNvCollectionDone();

    /**
     * Method: nvCollectionDone 
     * 
     *@see #socketFd
     */
    
    public void nvCollectionDone()
    {
    	NvTrace	trace = new NvTrace("nvCollectionDone");

    	LOG.entry(trace); 
        
        // The native close runs only when a channel is open, so a second nvCollectionDone does not
        // call it again.
        if (-1 != socketFd)
        {
            jniNvCollectionDone();
        }    

        // Reset in every case so a later nvCollectionOpen opens a fresh channel.
        socketFd = -1;  
        LOG.exit(trace);
    }
    
    /**
     * Native side of nvCollectionGetInfo
     */
    
    private static synchronized native int jniNvCollectionGetInfo(ServiceSmartSet set, String node);

    /**
     * Method: nvCollectionGetInfo 
     * 
     *@see #socketFd
     */
    
    public int nvCollectionGetInfo(ServiceSmartSet set, String node)
    {
    	Object[] parms={set,node};
    	NvTrace	trace = new NvTrace("nvCollectionGetInfo",parms);

    	LOG.entry(trace); 
    	// The native methods are static synchronized, so native calls are serialized on the class
    	// lock even though this wrapper is not synchronized.
    	int rc=jniNvCollectionGetInfo(set,node);
    	     	
    	// Only a lost connection triggers shutdown; any other nonzero code is just returned to the
    	// caller.
    	if(rc!=NV_COLLECTION_SUCCESS) {
    		// Unrecoverable error 
    		if(rc==NV_COLLECTION_CONNECTION_LOST) {
    			Servmon.getInstance().panicShutdownHandler("Lost connection to nvcold daemon.");
    		}
    	}
    	LOG.exit(trace,rc);
    	return rc;
    }
    
    /**
     * Native side of nvCollectionAdd
     */
    
    private static synchronized native int jniNvCollectionAdd
    	(String registryKey, String className, String valueObject, 
         int valueLength, String node, String itemListName); 

    /**
     * Method: nvCollectionAdd 
     * 
     *@see #socketFd
     */
    
    public int 
    nvCollectionAdd
	    (String registryKey, String className, String valueObject, 
	     int valueLength, String node, String itemListName)
    {
    	Object[] parms={registryKey,className,valueObject,new Integer(valueLength),node,itemListName};
    	NvTrace	trace = new NvTrace("nvCollectionAdd",parms);

    	LOG.entry(trace); 
    	int rc=jniNvCollectionAdd(registryKey,className,valueObject,valueLength,node,itemListName);
    	     	
    	// Only a lost connection triggers shutdown; any other nonzero code is just returned to the
    	// caller.
    	if(rc!=NV_COLLECTION_SUCCESS) {
    		// Unrecoverable error 
    		if(rc==NV_COLLECTION_CONNECTION_LOST) {
    			Servmon.getInstance().panicShutdownHandler("Lost connection to nvcold daemon.");
    		}
    	}
    	LOG.exit(trace,rc);
    	return rc;
    }

    /**
     * Native side of nvCollectionDelete
     */
    
    private static synchronized native int 
    jniNvCollectionDelete
	    (String registryKey, int valueLength);
    
    /**
     * Method: nvCollectionDelete 
     * 
     *@see #socketFd
     */

    public int 
    nvCollectionDelete(String registryKey, int valueLength)
    {
    	Object[] parms={registryKey,new Integer(valueLength)};
    	NvTrace	trace = new NvTrace("nvCollectionDelete",parms);

    	LOG.entry(trace); 
    	int rc=jniNvCollectionDelete(registryKey,valueLength);
    	     	
    	// Only a lost connection triggers shutdown; any other nonzero code is just returned to the
    	// caller.
    	if(rc!=NV_COLLECTION_SUCCESS) {
    		// Unrecoverable error 
    		if(rc==NV_COLLECTION_CONNECTION_LOST) {
    			Servmon.getInstance().panicShutdownHandler("Lost connection to nvcold daemon.");
    		}
    	}
    	LOG.exit(trace,rc);
    	return rc;
    }

    /**
     * Native side of nvCollectionResolve
     */

    private static synchronized native int 
    jniNvCollectionResolve(ObjectIdList interfaceObjectIdList, String app);
    
    /**
     * Method: nvCollectionResolve 
     * 
     *@see #socketFd
     */

    public synchronized ObjectIdList 
    nvCollectionResolve(String app)
    {
    	Object[] parms={app};
    	NvTrace	trace = new NvTrace("nvCollectionResolve",parms);

    	LOG.entry(trace); 
    	// The native side fills this new list. It is returned even when status is nonzero, and if
    	// no count was set it stays empty with count 0.
    	ObjectIdList rc=new ObjectIdList();
    	int status=jniNvCollectionResolve(rc,app);
    	     	
    	if(status!=NV_COLLECTION_SUCCESS) {
    		// Unrecoverable error 
    		if(status==NV_COLLECTION_CONNECTION_LOST) {
    			Servmon.getInstance().panicShutdownHandler("Lost connection to nvcold daemon.");
    		}
    	}
    	LOG.exit(trace,rc);
    	return rc;
    }
		
	/**
	 * Looks up a class by name, turning ClassNotFoundException into NoClassDefFoundError so
	 * callers need not handle a checked exception.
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
} //end Nvcold
